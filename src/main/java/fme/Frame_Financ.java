/*
 * Builds the financing plan page from two panels. The upper one holds the plan table in a viewport
 * with a permanent horizontal scrollbar, plus a notes label. The lower one holds a wrapping text
 * area for the justification. setComponentSize fits the table to a row count, stacks the notes
 * under it, moves the lower panel below and stores the page height that getPreferredSize returns.
 * Data come from the public CBData_Financ and CBData_Contas fields, which are set from outside.
 * set_params may replace the table heading.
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
 * Serves the pages FinancInd, FinancAgr and FinaJovem, which differ only in the data fields and
 * the DESIGN parameter.
 */
public class Frame_Financ extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Financ = null;
	private JLabel jLabel_Financ = null;
	private JScrollPane jScrollPane_Financ = null;
	private JTable_Tip jTable_Financ = null;
	public  JLabel jLabel_nota = null;
	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;

	// tags FinancInd, FinancAgr e FinaJovem: cada página tem o seu quadro e o seu registo de contas
	public CBTabela_Financ CBData_Financ = null;
	public CBRegisto_Contas CBData_Contas = null;

	/**
	 * This is the default table heading, captured in initialize before any set_params call.
	 */
	private String design = null;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_Financ() {
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		// Without a DESIGN parameter the default heading is put back, so a heading from earlier
		// parameters does not remain.
		jLabel_Financ.setText((params.get("DESIGN") != null) ? (String) params.get("DESIGN") : design);
	}

	// quadro de linhas fixas com as notas por baixo
	public void setComponentSize(int linhas, int n_notas) {
		// The fixed part equals the initial 41 px height when there are no rows, and each row adds
		// 18; for example, 5 rows give 131.
		jScrollPane_Financ.setSize(610, 20 + 4 + 17 + 18 * linhas);
		// The notes start 6 below the table at 36+131+6=173 and take 13 px per note.
		jLabel_nota.setBounds(14, jScrollPane_Financ.getY() + jScrollPane_Financ.getHeight() + 6, 610, 13 * n_notas);
		// The panel reaches 12 below the notes; with 2 notes that is 173+26+12=211.
		jPanel_Financ.setSize(640, jLabel_nota.getY() + jLabel_nota.getHeight() + 12);
		// The justification panel follows 10 below, at y=50+211+10=271.
		jPanel_Fundam.setLocation(15, jPanel_Financ.getY() + jPanel_Financ.getHeight() + 10);
		// The page height becomes 271+250+20=541.
		my_height = jPanel_Fundam.getY() + jPanel_Fundam.getHeight() + 20;
		this.revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		// The page starts at 670x600, but getPreferredSize reports 670x470 until setComponentSize
		// runs.
		this.setSize(670, 600);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Both captures must run after getJContentPane has created the labels.
		design = jLabel_Financ.getText();
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   PLANO DE FINANCIAMENTO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Financ(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Financ() {
		if (jPanel_Financ == null) {
			jLabel_Financ = new JLabel();
			jLabel_Financ.setText("Plano de Financiamento (em euros)");
			jLabel_Financ.setBounds(12, 10, 420, 18);
			jLabel_Financ.setFont(fmeFrame.letra_titulo);

			jLabel_nota = new JLabel();
			jLabel_nota.setBounds(14, 83, 610, 0);
			jLabel_nota.setFont(fmeFrame.letra);
			jLabel_nota.setVerticalAlignment(JLabel.TOP);

			jPanel_Financ = new JPanel();
			jPanel_Financ.setLayout(null);
			jPanel_Financ.setBounds(15, 50, 640, 95);
			jPanel_Financ.setBorder(fmeFrame.bordo_gravado);
			jPanel_Financ.add(jLabel_Financ, null);
			jPanel_Financ.add(getJScrollPane_Financ(), null);
			jPanel_Financ.add(jLabel_nota, null);
		}
		return jPanel_Financ;
	}

	public JScrollPane getJScrollPane_Financ() {
		if (jScrollPane_Financ == null) {
			jScrollPane_Financ = new JScrollPane();
			jScrollPane_Financ.setBounds(14, 36, 610, 41);
			jScrollPane_Financ.setViewportView(getJTable_Financ());
			// The horizontal scrollbar is always shown because the table can be wider than 610;
			// print_page adds that excess.
			jScrollPane_Financ.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Financ.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Financ.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Financ;
	}

	public JTable_Tip getJTable_Financ() {
		if (jTable_Financ == null) {
			jTable_Financ = new JTable_Tip(20);
			jTable_Financ.setRowHeight(18);
		}
		return jTable_Financ;
	}

	private JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setText("Fundamentação do Plano de Financiamento");
			jLabel_Fundam.setBounds(12, 10, 609, 18);
			jLabel_Fundam.setFont(fmeFrame.letra_titulo);

			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(15, 155, 640, 250);
			jPanel_Fundam.setName("fundament_texto");
			jPanel_Fundam.setBorder(fmeFrame.bordo_gravado);
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	private JScrollPane getJScrollPane_Fundam() {
		if (jScrollPane_Fundam == null) {
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(15, 36, 606, 200);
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
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	public void print_page() {
		// dx is the part of the table beyond its scroll pane, or 0 when it fits.
		imprime(jPanel_Financ.getWidth(), Math.max(0, jTable_Financ.getWidth() - jScrollPane_Financ.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		// Each data object is cleared only if it has been set.
		if (CBData_Financ != null)
			CBData_Financ.clear();
		if (CBData_Contas != null)
			CBData_Contas.clear();
	}

	public CHValid_Grp validar_pg() {
		// Returns null without a financing table. The accounts are validated only when set,
		// labelled with the justification heading.
		if (CBData_Financ == null)
			return null;
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Financ.getPagina()));
		grp.add_grp(CBData_Financ.validar(null, jLabel_Financ.getText()));
		if (CBData_Contas != null)
			grp.add_grp(CBData_Contas.validar(null, jLabel_Fundam.getText()));
		return grp;
	}
}
