/*
 * Lays out a results table and, below it, an optional justification text area. The table's scroll
 * pane is sized from outside by row count and visible value columns. set_params and
 * setComponentSize both end in refresh. refresh hides or shows the text panel, moves it under the
 * table panel, and recomputes the preferred width and height that getPreferredSize reports. The
 * data objects CBData_RentAgr and CBData_RentText are assigned from outside, and clearing and
 * validation skip whichever is null.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * Página RentAgr2 / RentJovem / RentGest2: quadro de rentabilidade (linhas fixas, alimentado
 * também pelas tabelas de animais e de vendas/custos) e a fundamentação dos valores.
 */
public class Frame_RentAgr2 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	public  JPanel jPanel_RentAgr = null;
	public  JLabel jLabel_RentAgr = null;
	public  JScrollPane jScrollPane_RentAgr = null;
	public  JTable_Tip jTable_RentAgr = null;
	public  JPanel jPanel_Fundam = null;
	public  JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;

	public  CBTabela_RentAgr CBData_RentAgr = null;
	public  CBRegisto_RentText CBData_RentText = null;

	private String design1 = null;
	private String design2 = null;

	/**
	 * This flag stays true unless a FUNDAM parameter is given with any value other than "S"; for
	 * example, "N" hides the justification panel.
	 */
	public boolean fundam = true;

	// largura de referência do quadro com as 21 colunas de valores (cerca de 60 pixels por coluna)
	private static final int LARGURA_21 = 1422;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_RentAgr2() {
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		jLabel_RentAgr.setText((params.get("DESIGN1") != null) ? (String) params.get("DESIGN1") : design1);
		jLabel_Fundam.setText((params.get("DESIGN2") != null) ? (String) params.get("DESIGN2") : design2);
		// Evaluated before refresh, so the new flag decides visibility and height in the same
		// call.
		fundam = (params.get("FUNDAM") == null || ((String) params.get("FUNDAM")).equals("S"));
		refresh();
	}

	// dimensiona o quadro: linhas fixas e colunas de valores visíveis (as fracções das colunas
	// preenchem a largura do quadro, que cresce quando são muitos os anos)
	public void setComponentSize(int linhas, int colunas) {
		// With 21 columns the factor is 0.1138+0.0422×21=1.0, giving 1422. Ten columns give
		// 0.5358×1422≈761. Five give about 461, which the 610 minimum raises to 610.
		int w = Math.max(610, (int) (LARGURA_21 * (0.1138 + 0.0422 * colunas)));
		// Has 18 pixels per row, the table's row height. For example, 12 rows give
		// 36+4+18+216=274.
		jScrollPane_RentAgr.setBounds(14, 36, w, 36 + 4 + 18 + 18 * linhas);
		// Makes the panel 30 wider than the scroll pane (14 left, 16 right) and as tall as
		// 36+274+12=322 for 12 rows.
		jPanel_RentAgr.setSize(w + 30, jScrollPane_RentAgr.getY() + jScrollPane_RentAgr.getHeight() + 12);
		refresh();
	}

	private void refresh() {
		jPanel_Fundam.setVisible(fundam);
		// Placed 10 pixels below the table panel even while hidden, so showing it later needs no
		// new position.
		jPanel_Fundam.setLocation(15, jPanel_RentAgr.getY() + jPanel_RentAgr.getHeight() + 10);
		// With the initial bounds, the panel sits at 50+400+10=460, so the height is
		// 460+262+30=752 with justification and 450+30=480 without.
		my_height = (fundam ? jPanel_Fundam.getY() + jPanel_Fundam.getHeight()
				: jPanel_RentAgr.getY() + jPanel_RentAgr.getHeight()) + 30;
		// Never below 670. A 761-pixel scroll pane makes the panel 791 wide, giving 15+791+15=821.
		my_width = Math.max(670, jPanel_RentAgr.getX() + jPanel_RentAgr.getWidth() + 15);
		this.revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		this.setSize(670, 900);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

		design1 = jLabel_RentAgr.getText();
		design2 = jLabel_Fundam.getText();
		titulo = jLabel_PAG.getText();
		// Runs once with fundam still true, so the preferred size matches the layout before any
		// set_params call.
		refresh();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   RENTABILIDADE DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_RentAgr(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}

	public JPanel getJPanel_RentAgr() {
		if (jPanel_RentAgr == null) {
			jLabel_RentAgr = new JLabel();
			jLabel_RentAgr.setText("Resultados Previsionais (em euros)");
			jLabel_RentAgr.setBounds(12, 10, 420, 18);
			jLabel_RentAgr.setFont(fmeFrame.letra_titulo);

			jPanel_RentAgr = new JPanel();
			jPanel_RentAgr.setLayout(null);
			jPanel_RentAgr.setBounds(15, 50, 640, 400);
			jPanel_RentAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_RentAgr.add(jLabel_RentAgr, null);
			jPanel_RentAgr.add(getJScrollPane_RentAgr(), null);
		}
		return jPanel_RentAgr;
	}

	public JScrollPane getJScrollPane_RentAgr() {
		if (jScrollPane_RentAgr == null) {
			jScrollPane_RentAgr = new JScrollPane();
			jScrollPane_RentAgr.setBounds(14, 36, 610, 350);
			jScrollPane_RentAgr.setViewportView(getJTable_RentAgr());
			jScrollPane_RentAgr.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// Has no vertical bar, so the table relies on setComponentSize to make the pane tall
			// enough for every row. The horizontal bar is always shown for wide tables.
			jScrollPane_RentAgr.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_RentAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_RentAgr;
	}

	public JTable_Tip getJTable_RentAgr() {
		if (jTable_RentAgr == null) {
			jTable_RentAgr = new JTable_Tip(36);
			jTable_RentAgr.setRowHeight(18);
		}
		return jTable_RentAgr;
	}

	public JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setText("Fundamentação dos valores apresentados");
			jLabel_Fundam.setBounds(12, 10, 616, 18);
			jLabel_Fundam.setFont(fmeFrame.letra_titulo);

			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(15, 460, 640, 262);
			jPanel_Fundam.setBorder(fmeFrame.bordo_gravado);
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	private JScrollPane getJScrollPane_Fundam() {
		if (jScrollPane_Fundam == null) {
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(15, 36, 610, 210);
			jScrollPane_Fundam.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Fundam.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
		}
		return jScrollPane_Fundam;
	}

	public JTextArea getJTextArea_Fundam() {
		if (jTextArea_Fundam == null) {
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			// Wraps at word boundaries, so the scroll pane only ever needs its vertical bar.
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		// Bases the print width on the table panel, which setComponentSize may have widened, and
		// the table's overflow past its scroll pane.
		imprime(jPanel_RentAgr.getWidth(), Math.max(0, jTable_RentAgr.getWidth() - jScrollPane_RentAgr.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// ***********************************************************************************************
	// Métodos da classe Pagina
	// ***********************************************************************************************

	public void clear_page() {
		// Clears each data object only when it has been assigned.
		if (CBData_RentAgr != null)
			CBData_RentAgr.clear();
		if (CBData_RentText != null)
			CBData_RentText.clear();
	}

	public CHValid_Grp validar_pg() {
		// Returns no group at all when no table data is attached. The justification text is
		// validated only when its record exists, under the justification title.
		if (CBData_RentAgr == null) return null;
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_RentAgr.getPagina()));
		grp.add_grp(CBData_RentAgr.validar(null, jLabel_RentAgr.getText()));
		if (CBData_RentText != null)
			grp.add_grp(CBData_RentText.validar(null, jLabel_Fundam.getText()));
		return grp;
	}

}
