/*
 * Builds the "enquadramento da operação" form page: a title label, a panel with a read-only
 * designation field and an editable period field, and a panel with a word-wrapping description
 * text area. Each getter creates its component once and returns the same instance afterwards. The
 * constructor builds everything through initialize, publishes the instance in the static f, then
 * calls refresh to stack the two panels vertically. clear_page and validar_pg work on the two
 * public data holders CBData_PlanoAcc and CBData_Desc. print_page configures a CHPrint handler,
 * and print delegates each page request to it.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Frame_PlanoAccao extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jpanelMelhorCond2 = null;
	private JLabel jlabelDadosGerais1 = null;
	private JTextField jtextDesignacao = null;
	private JLabel jLabel = null;
	private JCheckBox ClrescolhasPaneis = new JCheckBox();
	private JLabel jlabelloca1 = null;
	private JTextField jTexPeriodo = null;

	private JPanel jpanelMelhorCond21 = null;
	private JLabel jlabelDadosGerais11 = null;
	private JTextField jtextnut211 = null;

	/**
	 * Set in the constructor to the most recently built instance, so constructing a second page
	 * replaces the reference.
	 */
	public static Frame_PlanoAccao f = null;

	/**
	 * Rebuilt by each refresh call with the panels in display order; left, top, gap and width
	 * below are the layout parameters refresh applies to them.
	 */
	private Vector<JPanel> panels = null;
	private int top = 50;
	private int left = 15;
	private int gap = 10;
	private int width = 640;
	private JPanel jPanel_Calendariza2 = null;
	private JLabel jLabel_34121 = null;
	private JLabel jLabel_34221 = null;
	private JFormattedTextField jTextField_DataFinal21 = null;
	private JLabel jLabel_341111 = null;
	private JFormattedTextField jTextField_DataFinal111 = null;
	private JLabel jLabel_342111 = null;
	private JTextField jtextAnoConcl11 = null;
	private JTextField jtextAnoConcl111 = null;
	private JPanel jPanel_Txt = null;
	private JLabel jLabel_Design = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;

	/**
	 * Nothing in this class assigns these two holders, yet clear_page and validar_pg dereference
	 * them without a null check, so both must be set before either method runs.
	 */
	public CBRegisto_Desc CBData_Desc = null;
	public CBRegisto_PlanoAccao CBData_PlanoAcc = null;

	/**
	 * initialize must come first because refresh reads the panels and the content pane that
	 * initialize creates.
	 */
	public Frame_PlanoAccao() {
		initialize();
		f = this;
		this.refresh();
	}

	/**
	 * Re-lays out the page only once a promoter record exists and is marked started; otherwise the
	 * positions from construction stay.
	 */
	public void set_params(HashMap params) {
		super.set_params(params);
		if (CBData.Promotor != null && CBData.Promotor.started)
			this.refresh();
	}

	/**
	 * Each panel keeps its own height while its x becomes left and its width becomes 640. The
	 * first panel starts at y=50 with height 85, so the text panel lands at 50+85+10=145.
	 */
	public void refresh() {
		panels = new Vector<JPanel>();
		panels.add(getJpanelMelhorCond2());
		panels.add(getJPanel_Txt());

		// Swing removes a component from its current parent before adding it, so re-adding on
		// every refresh does not duplicate the panels.
		this.getJContentPane().add(getJpanelMelhorCond2());
		this.getJContentPane().add(getJPanel_Txt());
		// stack the panels vertically, separated by gap
		panels.elementAt(0).setBounds(new Rectangle(left, top, width, panels.elementAt(0).getHeight()));
		for (int i = 1; i < panels.size(); i++)
			panels.elementAt(i).setBounds(
					new Rectangle(left, panels.elementAt(i - 1).getY() + panels.elementAt(i - 1).getHeight() + gap, width,
							panels.elementAt(i).getHeight()));
		// The frame is resized to its preferred size after the panels move so the new layout is
		// shown, then repainted.
		this.setSize(this.getPreferredSize());
		this.repaint();
	}

	/**
	 * The content pane uses a null layout, so every child is placed only by the explicit bounds
	 * set on it; jLabel_PAG is created here, and initialize reads its text afterwards.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   ENQUANDRAMENTO DA OPERAÇÃO");

			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.add(jLabel_PAG, null);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(661, 681));

			jContentPane.add(jLabel_PAG, null);

			jContentPane.add(getJpanelMelhorCond2(), null);
			jContentPane.add(ClrescolhasPaneis, null);
			jContentPane.add(getJPanel_Txt(), null);

		}
		return jContentPane;
	}

	private void initialize() {

		// The checkbox is hidden and placed far outside the 661x681 content pane, so it is never
		// seen on the page.
		ClrescolhasPaneis.setBounds(new Rectangle(1345, 3000, 21, 21)); ClrescolhasPaneis.setVisible(false);
		this.setSize(new Dimension(573, 467));
		// getJContentPane must run before titulo is read below, since it is what creates
		// jLabel_PAG.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// The page title is taken from the header label's text, leading spaces included.
		titulo = jLabel_PAG.getText();

	}

	private JPanel getJpanelMelhorCond2() {
		if (jpanelMelhorCond2 == null) {

			jlabelloca1 = new JLabel();
			jlabelloca1.setBounds(new Rectangle(9, 41, 282, 30));
			jlabelloca1.setText("<html><Center>Período a que se refere o Plano de acção<br> (meses)</html>");

			jlabelDadosGerais1 = new JLabel();
			jlabelDadosGerais1.setBounds(new Rectangle(5, 14, 149, 18));
			jlabelDadosGerais1.setText("Designação da  operação");
			jpanelMelhorCond2 = new JPanel();
			jpanelMelhorCond2.setLayout(null);
			jpanelMelhorCond2.setName("des_JPanel");
			jpanelMelhorCond2.setBorder(BorderFactory.createEtchedBorder());
			// The size and location set here apply only until refresh runs, which forces the width
			// to 640 and the position to (15, 50); the height of 85 is kept.
			jpanelMelhorCond2.setSize(new Dimension(638, 85));
			jpanelMelhorCond2.setLocation(new Point(8, 42));
			jpanelMelhorCond2.add(jlabelDadosGerais1, null);
			jpanelMelhorCond2.add(getJtextDesignacao(), null);
			jpanelMelhorCond2.add(jlabelloca1, null);
			jpanelMelhorCond2.add(getJTexPeriodo(), null);

		}
		return jpanelMelhorCond2;
	}

	public JTextField getJtextDesignacao() {
		if (jtextDesignacao == null) {
			jtextDesignacao = new JTextField();
			jtextDesignacao.setBounds(new Rectangle(158, 15, 386, 18));
			jtextDesignacao.setFont(fmeFrame.letra);
			// The designation is display-only, while the period field next to it accepts typing.
			jtextDesignacao.setEditable(false);
		}
		return jtextDesignacao;
	}

	public JTextField getJTexPeriodo() {
		if (jTexPeriodo == null) {
			jTexPeriodo = new JTextField();
			jTexPeriodo.setBounds(new Rectangle(297, 41, 92, 24));
			jTexPeriodo.setFont(fmeFrame.letra);
			jTexPeriodo.setEditable(true);
			jTexPeriodo.setForeground(Color.black);
		}
		return jTexPeriodo;
	}

	private JTextField getJtextnut211() {
		if (jtextnut211 == null) {

			jtextnut211 = new JTextField();

			jtextnut211.setBounds(new Rectangle(399, 81, 140, 24));

		}
		return jtextnut211;

	}

	public void clear_page() {
		CBData_PlanoAcc.clear();
		CBData_Desc.clear();
	}

	/**
	 * The group caption comes from the page key stored in CBData_Desc.pag. The two checks are
	 * labelled with the texts of the designation and description labels, so validation messages
	 * follow those labels.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Desc.pag));
		grp.add_grp(CBData_PlanoAcc.validar_1(null, jlabelDadosGerais1.getText()));
		grp.add_grp(CBData_Desc.validar(null, jLabel_Design.getText()));
		return grp;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// The print width follows the first panel. After refresh that panel is 640 wide, so the
		// scale target is (int)(1.027*640)-10 = 657-10 = 647.
		print_handler.scaleToWidth((int) (1.027 * this.getJpanelMelhorCond2().getWidth()) - 10);
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * print_handler is only created in print_page, so print_page must run before the printing
	 * system calls this.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	private JFormattedTextField getJTextField_DataFinal21() {
		if (jTextField_DataFinal21 == null) {
			jTextField_DataFinal21 = new JFormattedTextField();
			jTextField_DataFinal21.setBounds(new Rectangle(456, 12, 94, 17));
			jTextField_DataFinal21.setEditable(true);

		}
		return jTextField_DataFinal21;
	}

	private JFormattedTextField getJTextField_DataFinal111() {
		if (jTextField_DataFinal111 == null) {
			jTextField_DataFinal111 = new JFormattedTextField();
			jTextField_DataFinal111.setBounds(new Rectangle(456, 33, 95, 17));
			jTextField_DataFinal111.setEditable(true);
		}
		return jTextField_DataFinal111;
	}

	private JTextField getJtextAnoConcl11() {
		if (jtextAnoConcl11 == null) {
			jtextAnoConcl11 = new JTextField();
			jtextAnoConcl11.setBounds(new Rectangle(133, 12, 96, 15));

		}
		return jtextAnoConcl11;
	}

	private JTextField getJtextAnoConcl111() {
		if (jtextAnoConcl111 == null) {
			jtextAnoConcl111 = new JTextField();
			jtextAnoConcl111.setBounds(new Rectangle(133, 34, 96, 15));

		}
		return jtextAnoConcl111;
	}

	private JPanel getJPanel_Txt() {
		if (jPanel_Txt == null) {
			jLabel_Design = new JLabel();
			jLabel_Design.setText("Descrição detalhada da Operação");
			jLabel_Design.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Design.setFont(fmeFrame.letra_titulo);
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			// The y of 135 here is replaced by refresh, which puts this panel at y=145 below the
			// first panel.
			jPanel_Txt.setBounds(new Rectangle(11, 135, 637, 519));
			jPanel_Txt.setName("txt_texto");
			jPanel_Txt.setBorder(fmeFrame.bordo_gravado);
			jPanel_Txt.add(jLabel_Design, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
		}
		return jPanel_Txt;
	}

	private JScrollPane getJScrollPane_Txt() {
		if (jScrollPane_Txt == null) {
			jScrollPane_Txt = new JScrollPane();
			jScrollPane_Txt.setBounds(new Rectangle(15, 35, 610, 468));
			jScrollPane_Txt.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Txt.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
			jScrollPane_Txt.setPreferredSize(new java.awt.Dimension(250, 250));
		}
		return jScrollPane_Txt;
	}

	/**
	 * Public so other code can read and fill the description text; the lines wrap at word
	 * boundaries, so no horizontal scrolling is needed.
	 */
	public JTextArea getJTextArea_Txt() {
		if (jTextArea_Txt == null) {
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setFont(fmeFrame.letra);
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Txt;
	}

}
