/*
 * Builds a page with one titled panel holding a table in a viewport without scrollbars.
 * setComponentSize fits the table to a row and column count and records the page extent in
 * my_width and my_height, which getPreferredSize returns. Until that call the page keeps its
 * initial 670x470. The table, its validation and the width rule come from tabela, validar and
 * largura, which Frame_DemoRes overrides to reuse the same page. clear_page and validar_pg act
 * only through these methods.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

// página de um quadro de linhas fixas (Balanco; Frame_DemoRes muda os textos, a tabela e a largura)
public class Frame_Balanco extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Quadro = null;
	private JLabel jLabel_Quadro = null;
	private JScrollPane jScrollPane_Quadro = null;
	private JTable_Tip jTable_Quadro = null;
	private final String tag;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_Balanco() {
		this("Balanco", "   BALANÇO", "Balanço (em euros)");
	}

	Frame_Balanco(String tag, String banner, String texto) {
		super();
		this.tag = tag;
		initialize();
		jLabel_PAG.setText(banner);
		jLabel_Quadro.setText(texto);
		titulo = banner;
	}

	// largura do quadro para o número de colunas (o balanço ocupa sempre a largura disponível)
	int largura(int colunas) {
		return 610;
	}

	public void setComponentSize(int linhas, int colunas) {
		// Height is 24 plus 18 per row, matching the 18 px row height; for example, 10 rows give
		// 204. Width comes from largura, so a subclass can make the table wider.
		jScrollPane_Quadro.setBounds(14, 36, largura(colunas), 24 + 18 * linhas);
		// The panel is 30 wider than the table and reaches 12 below it; with 10 rows that is
		// 36+204+12=252 high.
		jPanel_Quadro.setSize(jScrollPane_Quadro.getWidth() + 30, jScrollPane_Quadro.getY() + jScrollPane_Quadro.getHeight() + 12);
		// The page height is the panel bottom plus 20: 50+252+20=322. With the 610 width, the page
		// width is 15+640+15=670.
		my_height = jPanel_Quadro.getY() + jPanel_Quadro.getHeight() + 20;
		my_width = jPanel_Quadro.getX() + jPanel_Quadro.getWidth() + 15;
		// Revalidates so the container asks again for the new preferred size.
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
			jContentPane.add(getJPanel_Quadro(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Quadro() {
		if (jPanel_Quadro == null) {
			jLabel_Quadro = new JLabel();
			jLabel_Quadro.setBounds(12, 10, 420, 18);
			jLabel_Quadro.setFont(fmeFrame.letra_titulo);

			jPanel_Quadro = new JPanel();
			jPanel_Quadro.setLayout(null);
			jPanel_Quadro.setBounds(15, 50, 640, 72);
			jPanel_Quadro.setBorder(fmeFrame.bordo_gravado);
			jPanel_Quadro.add(jLabel_Quadro, null);
			jPanel_Quadro.add(getJScrollPane_Balanco(), null);
		}
		return jPanel_Quadro;
	}

	public JScrollPane getJScrollPane_Balanco() {
		if (jScrollPane_Quadro == null) {
			jScrollPane_Quadro = new JScrollPane();
			jScrollPane_Quadro.setBounds(14, 36, 610, 24);
			jScrollPane_Quadro.setViewportView(getJTable_Balanco());
			// No scrollbars are shown, so the table only shows every row and column once
			// setComponentSize has sized it.
			jScrollPane_Quadro.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Quadro.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Quadro.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Quadro;
	}

	public JTable_Tip getJTable_Balanco() {
		if (jTable_Quadro == null) {
			jTable_Quadro = new JTable_Tip(20);
			jTable_Quadro.setRowHeight(18);
		}
		return jTable_Quadro;
	}

	public void print_page() {
		// dx is how far the table is wider than its scroll pane, or 0 when it fits; imprime adds
		// it to the panel width.
		imprime(jPanel_Quadro.getWidth(), Math.max(0, jTable_Quadro.getWidth() - jScrollPane_Quadro.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// a tabela da página e a sua validação
	CBTabela tabela() {
		return CBData.Balanco;
	}

	CHValid_Grp validar(String texto) {
		return CBData.Balanco.validar(null, texto);
	}

	public void clear_page() {
		// Does nothing when the page has no table.
		if (tabela() != null)
			tabela().clear();
	}

	public CHValid_Grp validar_pg() {
		// The caption is looked up by the tag given to the constructor, and the table's errors are
		// labelled with the panel heading.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(validar(jLabel_Quadro.getText()));
		return grp;
	}
}
