/*
 * Builds a page with a fixed-row table of yearly cost variation and is also the base for
 * Frame_VariaProv. That subclass passes its own tag, banner and caption and overrides tabela and
 * validar, so clearing and validation reach its own table. The constructor builds the components
 * before it sets their texts. setComponentSize must then size the scroll pane to the row count,
 * because vertical scrolling is disabled, and it recomputes the preferred height. Printing reports
 * how far the table extends past the scroll pane.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Página VariaCust: variação dos custos face à pré-operação, por ano (quadro de linhas fixas).
 * Frame_VariaProv é a mesma página para os proveitos.
 */
public class Frame_VariaCust extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Varia = null;
	private JLabel jLabel_Varia = null;
	private JScrollPane jScrollPane_Varia = null;
	private JTable_Tip jTable_Varia = null;
	/**
	 * Page key, used only to look up the validation group caption in validar_pg.
	 */
	private final String tag;

	/**
	 * Starting size only; setComponentSize recomputes the height from the row count.
	 */
	private int my_height = 470;
	private int my_width = 670;

	public Frame_VariaCust() {
		this("VariaCust", "   VARIAÇÃO DE CUSTOS", "Variação dos Custos face à Pré-Operação (em euros)");
	}

	/**
	 * Package-private so subclasses can supply their own page. initialize must run before the
	 * label texts are set, because it creates the labels.
	 */
	Frame_VariaCust(String tag, String banner, String texto) {
		super();
		this.tag = tag;
		initialize();
		jLabel_PAG.setText(banner);
		jLabel_Varia.setText(texto);
		titulo = banner;
	}

	// dimensiona o quadro para as linhas fixas (pode ser chamado com 0 linhas)
	public void setComponentSize(int linhas) {
		// Example: 5 rows give a pane height of 36+4+18+90 = 148, a panel height of 36+148+12 =
		// 196 and a preferred height of 50+196+30 = 276. With 0 rows the pane is still 58 pixels
		// high.
		jScrollPane_Varia.setBounds(14, 36, 610, 36 + 4 + 18 + 18 * linhas);
		jPanel_Varia.setSize(640, jScrollPane_Varia.getY() + jScrollPane_Varia.getHeight() + 12);
		my_height = jPanel_Varia.getY() + jPanel_Varia.getHeight() + 30;
		// Revalidating lets the enclosing layout pick up the new preferred size.
		this.revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Varia(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Varia() {
		if (jPanel_Varia == null) {
			jLabel_Varia = new JLabel();
			jLabel_Varia.setBounds(12, 10, 420, 18);
			jLabel_Varia.setFont(fmeFrame.letra_titulo);

			jPanel_Varia = new JPanel();
			jPanel_Varia.setLayout(null);
			jPanel_Varia.setBounds(15, 50, 640, 400);
			jPanel_Varia.setBorder(fmeFrame.bordo_gravado);
			jPanel_Varia.add(jLabel_Varia, null);
			jPanel_Varia.add(getJScrollPane_VariaCust(), null);
		}
		return jPanel_Varia;
	}

	public JScrollPane getJScrollPane_VariaCust() {
		if (jScrollPane_Varia == null) {
			jScrollPane_Varia = new JScrollPane();
			jScrollPane_Varia.setBounds(14, 36, 610, 350);
			jScrollPane_Varia.setViewportView(getJTable_VariaCust());
			jScrollPane_Varia.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// Vertical scrolling is off, so rows beyond the height set by setComponentSize cannot
			// be scrolled to.
			jScrollPane_Varia.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Varia.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Varia;
	}

	public JTable_Tip getJTable_VariaCust() {
		if (jTable_Varia == null) {
			jTable_Varia = new JTable_Tip(36);
			// A row height of 18 matches the per-row term used in setComponentSize.
			jTable_Varia.setRowHeight(18);
		}
		return jTable_Varia;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		// The second argument is the table width hidden beyond the pane: a 900 pixel table in the
		// 610 pixel pane gives 290, and the value is 0 when the table fits.
		imprime(jPanel_Varia.getWidth(), Math.max(0, jTable_Varia.getWidth() - jScrollPane_Varia.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// ***********************************************************************************************
	// Métodos da classe Pagina
	// ***********************************************************************************************

	// a tabela da página e a sua validação
	CBTabela tabela() {
		// Overridden by Frame_VariaProv. clear_page and validar_pg go through tabela and validar,
		// so the subclass reuses them unchanged.
		return CBData.VariaCust;
	}

	CHValid_Grp validar(String texto) {
		return CBData.VariaCust.validar(null, texto);
	}

	public void clear_page() {
		// Nothing is cleared while the page's table field is null.
		if (tabela() != null)
			tabela().clear();
	}

	public CHValid_Grp validar_pg() {
		// Paginas.getCaption yields an empty caption when the tag is not among the loaded pages.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(validar(jLabel_Varia.getText()));
		return grp;
	}

}
