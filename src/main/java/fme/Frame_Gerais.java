/*
 * Builds the page for the general data of an operation as a fixed-position Swing form: a
 * designation field, a choice between two typology options, and a panel with investment amounts
 * and start and end dates. The constructor runs initialize, which builds the whole content pane
 * through lazy getters; each getter creates its component only on the first call. It then runs
 * refresh, which stacks four panels vertically. Validation, clearing and printing hand off to the
 * CBData objects and to a CHPrint handler. The static f points to the most recently constructed
 * page.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/*
 *  Classe que cria a pagina Geral para a interface grafica do ljPRODER
 *
 */
public class Frame_Gerais extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	private JPanel jpanelMelhorCond2 = null;

	private JLabel jlabelDadosGerais1 = null;

	private JTextField jtextDesignacao = null;

	// Frame teste para tipologia
	private JPanel jPanel_Inv2 = null;

	private JLabel jLabel_Inv2 = null;

	private JLabel jmelhoriacondseg = null;

	private JCheckBox jMelhoriaCondSeg = null;
	/**
	 * Never shown on the page but placed in the typology group. Selecting it is the only way,
	 * through this group, to leave both visible typology boxes unchecked, because a ButtonGroup
	 * keeps one member selected.
	 */
	public JCheckBox jTipologia_clear= new JCheckBox();
	/**
	 * Makes the two typology checkboxes mutually exclusive, so they behave like radio buttons.
	 */
	private ButtonGroup jButtonGroup_Tipologia = null;

	private JLabel jlabelConcreReab = null;

	private JCheckBox jcheckOperReab = null;
	private JCheckBox jcheckOperReab_clear = new JCheckBox();

	private JLabel jLabel = null;

	/**
	 * Added to the content pane by getJContentPane, but initialize hides it and places it far
	 * outside the visible area.
	 */
	private JCheckBox ClrescolhasPaneis = new JCheckBox();
	// clear all_cheek Boxes

	private JLabel jlabelloca = null;

	private JTextField jtextnut2 = null;

	private JLabel jlabelloca1 = null;

	private JTextField jtextnut21 = null;

	private JPanel jpanelMelhorCond21 = null;

	private JLabel jlabelDadosGerais11 = null;

	private JTextField jtextnut211 = null;

	/**
	 * Assigned in the constructor, so after several constructions it refers to the last one.
	 */
	public static Frame_Gerais f = null;
	/**
	 * The order of this list sets the top-to-bottom order that refresh uses when stacking the
	 * panels.
	 */
	private Vector<JPanel> panels = null;
	/**
	 * Layout constants for refresh: the first panel's y, the shared x, the vertical gap between
	 * panels, and a width forced on every stacked panel.
	 */
	private int top = 50;
	private int left = 15;
	private int gap = 10;
	private int width = 640;

	private JPanel jpanelMelhorCond211 = null;

	private JLabel jlabelDadosGerais111 = null;

	private JTextField jtextnut2111 = null;

	private JPanel jPanel_Calendariza2 = null;

	private JLabel jLabel_34121 = null;

	private JLabel jLabel_34221 = null;

	private JFormattedTextField jTextField_InvTotal = null;

	private JFormattedTextField jTextField_InvEleg = null;

	private JLabel jLabel_InvTotal = null;

	private JLabel jLabel_InvEleg = null;

	private JPanel jPanel_Calendar = null;

	private JLabel jLabel_Calendar = null;

	private JLabel jLabel_Inicio = null;

	private JFormattedTextField jTextField_Inicio = null;
	private JLabel jLabel_InicioFmt = null;

	private JLabel jLabel_Fim = null;

	private JFormattedTextField jTextField_Fim = null;
	private JLabel jLabel_FimFmt = null;

	private JFormattedTextField jTextField_DataFinal21 = null;

	private JLabel jLabel_341111 = null;

	private JFormattedTextField jTextField_DataFinal111 = null;

	private JLabel jLabel_342111 = null;

	private JTextField jtextAnoConcl11 = null;

	private JTextField jtextAnoConcl111 = null;

	/**
	 * This is the default constructor
	 */
	public Frame_Gerais() {
		super();

		// Builds every component before f is published and before refresh positions the panels.
		initialize();
		f = this;
		refresh();
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		// Re-layout happens only once CBData.Gerais exists and is started. This avoids touching
		// data that is null during start-up.
		if (CBData.Gerais != null && CBData.Gerais.started) refresh();
	}

	public void refresh() {
		// The list is rebuilt on each call, so repeated refreshes do not accumulate entries.
		panels = new Vector<>();
		panels.add(getJpanelMelhorCond2());
		panels.add(getJPanel_Inv2());
		panels.add(this.getJpanelMelhorCond211());
		panels.add(getJPanel_Calendar());

		// These panels are already children of the content pane. Container.add first removes a
		// component from its current parent, so re-adding moves it to the end of the child order
		// instead of duplicating it.
		getJContentPane().add(getJPanel_Inv2());

		getJContentPane().add(getJpanelMelhorCond2());
		getJContentPane().add(getJpanelMelhorCond211());
		getJContentPane().add(getJPanel_Calendar());

		// Only the panel heights from the getters survive here; the x, y and width are
		// overwritten. Example: the designation panel sits at y 50 with height 42, so typology
		// gets y 50+42+10=102. With typology height 213, the investment header gets y 325. With
		// that height of 23, the calendar gets y 358.
		panels.elementAt(0).setBounds(new Rectangle(left, top, width, panels.elementAt(0).getHeight()));
		for (int i = 1; i < panels.size(); i++) {
			panels.elementAt(i).setBounds(new Rectangle(left, panels.elementAt(i - 1).getY() + panels.elementAt(i - 1).getHeight() + gap, width,
					panels.elementAt(i).getHeight()));
		}

		// The panels were moved by hand under a null layout, so the frame is resized and repainted
		// to show the new positions.
		this.setSize(getPreferredSize());
		this.repaint();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// jLabel_PAG and titulo are not declared in this class, so they are inherited fields
			// that this page fills in.
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.add(jLabel_PAG, null);
			
			jmelhoriacondseg = new JLabel();
			jmelhoriacondseg.setFont(fmeFrame.letra);
			jmelhoriacondseg.setBounds(new Rectangle(202, 13, 318, 32));
			jmelhoriacondseg
					.setText("<html>Construção e requalificação de caminhos agrícolas para utilização pública</html>");

			jmelhoriacondseg.setVisible(false);

			jContentPane = new JPanel();
			// With a null layout, each child is drawn only at the bounds set on it. That is why
			// every getter calls setBounds and refresh recomputes the positions.
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(661, 459));
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Inv2(), null);
			jContentPane.add(getJpanelMelhorCond2(), null);
			jContentPane.add(this.getJpanelMelhorCond211(), null);
			jContentPane.add(getJPanel_Calendar(), null);

			// Added in its hidden, off-screen state set by initialize, so it never shows.
			jContentPane.add(ClrescolhasPaneis, null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		ClrescolhasPaneis.setBounds(new Rectangle(1345, 3000, 21, 21)); ClrescolhasPaneis.setVisible(false);
		this.setSize(new Dimension(573, 467));
		// getJContentPane runs here for the first time, and every panel and field on the page is
		// created through its getters.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Copies the page title text. This depends on jLabel_PAG, which only exists after the
		// content pane has been built on the line above.
		titulo = jLabel_PAG.getText();
	}

	/**
	 * This method initializes jpanelMelhorCond2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJpanelMelhorCond2() {
		if (jpanelMelhorCond2 == null) {

			// The NUT II and NUT III labels and fields are created hidden. Only the designation
			// label and field are visible in this panel.
			jlabelloca1 = new JLabel();
			jlabelloca1.setBounds(new Rectangle(280, 38, 61, 24));
			jlabelloca1.setText("      NUT III");
			jlabelloca1.setVisible(false);
			jlabelloca = new JLabel();
			jlabelloca.setBounds(new Rectangle(8, 37, 145, 23));
			jlabelloca.setText("Localização          NUT II");
			jlabelloca.setVisible(false);

			jlabelDadosGerais1 = new JLabel();
			jlabelDadosGerais1.setBounds(new Rectangle(5, 14, 149, 18));
			jlabelDadosGerais1.setText("Designação da  operação");
			jpanelMelhorCond2 = new JPanel();
			jpanelMelhorCond2.setLayout(null);
			jpanelMelhorCond2.setBorder(BorderFactory.createEtchedBorder());
			// Only the height of 42 matters after refresh. The location set next is replaced by
			// the stacked position.
			jpanelMelhorCond2.setSize(new Dimension(638, 42));
			jpanelMelhorCond2.setLocation(new Point(7, 24));
			jpanelMelhorCond2.add(jlabelDadosGerais1, null);
			jpanelMelhorCond2.add(getJtextDesignacao(), null);
			jpanelMelhorCond2.add(jlabelloca, null);
			jpanelMelhorCond2.add(getJtextnut2(), null);
			jpanelMelhorCond2.add(jlabelloca1, null);
			jpanelMelhorCond2.add(getJtextnut21(), null);

		}
		return jpanelMelhorCond2;
	}

	/**
	 * This method initializes jtextDesignacao
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtextDesignacao() {
		if (jtextDesignacao == null) {
			jtextDesignacao = new JTextField();
			jtextDesignacao.setBounds(new Rectangle(158, 15, 386, 18));
			jtextDesignacao.setFont(fmeFrame.letra);
		}
		return jtextDesignacao;
	}


	/**
	 * This method initializes jPanel_Inv2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Inv2() {
		if (jPanel_Inv2 == null) {
			jlabelConcreReab = new JLabel();
			jlabelConcreReab.setBounds(new Rectangle(156, 122, 322, 85));
			jlabelConcreReab.setText("<html>b) Melhoramento de variedades já caracterizadas, nomeadamente através da "
							+ "sua inclusão em sistemas de certificação dos materiais de propagação e de " 
							+ "certificação dos seus produtos finais e, sempre que possível, a realização "
							+ "de acções destinadas a promover a sua valorização económica"
							+ " - MELHORAMENTO </html>");
			jlabelConcreReab.setFont(fmeFrame.letra);
			// Reassigns jmelhoriacondseg to the text of option a). getJContentPane builds its own
			// label for this field before this panel exists, and that label is then replaced here.
			jmelhoriacondseg = new JLabel();
			jmelhoriacondseg.setBounds(new Rectangle(156, 22, 318, 89));
			jmelhoriacondseg.setText("<html>a) Prospecção, colheita, caracterização e avaliação, conservação e multiplicação das variedades locais de espécies vegetais não incluídas nas variedades inventariadas e caracterizadas pela Direcção-Geral de Agricultura e Desenvolvimento Rural (DGADR), divulgadas no site da DGADR"+
					  " - CONSERVAÇÃO</html>");
			jmelhoriacondseg.setFont(fmeFrame.letra);
			jLabel_Inv2 = new JLabel();
			jLabel_Inv2.setBounds(new Rectangle(9, 49, 135, 43));
			jLabel_Inv2
					.setText("<html>Tipologia da operação a que se candidata:");
			jLabel_Inv2.setFont(fmeFrame.letra_titulo);
			jPanel_Inv2 = new JPanel();
			jPanel_Inv2.setLayout(null);
			jPanel_Inv2.setBorder(BorderFactory.createEtchedBorder());
			// The height of 213 is kept by refresh and fits both option labels. The width and
			// location are replaced.
			jPanel_Inv2.setSize(new Dimension(600, 213));
			jPanel_Inv2.setLocation(new Point(2, 116));
			jPanel_Inv2.add(jLabel_Inv2, null);
			jPanel_Inv2.add(jmelhoriacondseg, null);
			

			// Each checkbox sits at the right edge, level with its option label: this one with
			// option a), the one at y 164 with option b).
			jPanel_Inv2.add(getJMelhoriaCondSeg(), null);

			jPanel_Inv2.add(jlabelConcreReab, null);

			jPanel_Inv2.add(getJcheckOperReab(), null);
			// Must run after both checkboxes exist. getJButtonGroup_Tipologia reads the fields
			// directly rather than through their getters, and ButtonGroup.add silently ignores
			// null, so calling it earlier would leave the boxes ungrouped.
			getJButtonGroup_Tipologia();
		}
		return jPanel_Inv2;
	}

	/**
	 * This method initializes jMelhoriaCondSeg
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJMelhoriaCondSeg() {
		if (jMelhoriaCondSeg == null) {
			jMelhoriaCondSeg = new JCheckBox();
			// Option a) checkbox. Its label text is empty because the description lives in the
			// separate label to its left.
			jMelhoriaCondSeg.setBounds(new Rectangle(562, 48, 23, 17));
			jMelhoriaCondSeg.setText("");

		}

		return jMelhoriaCondSeg;
	}


	/**
	 * This method initializes jcheckOperReab
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJcheckOperReab() {
		if (jcheckOperReab == null) {

			jcheckOperReab = new JCheckBox();
			// Option b) checkbox. It belongs to the same group, so checking it unchecks option a).
			jcheckOperReab.setBounds(new Rectangle(561, 164, 23, 17));

		}


		return jcheckOperReab;
	}
	

	/**
	 * This method initializes jtextnut2
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtextnut2() {
		if (jtextnut2 == null) {
			jtextnut2 = new JTextField();
			jtextnut2.setBounds(new Rectangle(156, 37, 120, 23));
			jtextnut2.setFont(fmeFrame.letra);
			// Read-only and hidden. Any text in it has to be set by code, not typed by the user.
			jtextnut2.setEditable(false);
			jtextnut2.setForeground(Color.BLACK);
			jtextnut2.setVisible(false);
		}
		return jtextnut2;
	}

	/**
	 * This method initializes jButtonGroup_Tipologia
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Tipologia() {
		if (jButtonGroup_Tipologia == null) {
			// Grouping happens once; later calls return the same group without re-adding members.
			jButtonGroup_Tipologia = new ButtonGroup();
			jButtonGroup_Tipologia.add(jMelhoriaCondSeg);
			jButtonGroup_Tipologia.add(jcheckOperReab);
			
			jButtonGroup_Tipologia.add(this.jTipologia_clear);
		}
		return jButtonGroup_Tipologia;
	}



	/**
	 * This method initializes jtextnut21
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtextnut21() {
		if (jtextnut21 == null) {
			jtextnut21 = new JTextField();
			// Hidden read-only NUT III field, placed to the right of its label at x 280.
			jtextnut21.setBounds(new Rectangle(343, 39, 140, 24));
			jtextnut21.setVisible(false);
			jtextnut21.setFont(fmeFrame.letra);
			jtextnut21.setEditable(false);
			jtextnut21.setForeground(Color.BLACK);
		}
		return jtextnut21;
	}

	/**
	 * This method initializes jtextnut211
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJtextnut211() {
		if (jtextnut211 == null) {
			jtextnut211 = new JTextField();
			jtextnut211.setBounds(new Rectangle(399, 81, 140, 24));

		}
		return jtextnut211;
	}

	/** Valida Pág. Gerais */
	public CHValid_Grp validar_pg() {
		// Collects both validation results under the page caption. It requires CBData.Gerais and
		// CBData.ProjInd1 to be non-null, since both are called directly.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas
				.getCaption("Gerais"));

		// The general data is validated with validar_1, and the investment and schedule data with
		// validar_3 under its own section name.
		grp.add_grp(CBData.Gerais.validar_1(null, "Gerais"));
		grp.add_grp(CBData.ProjInd1.validar_3(null,
				"Investimento e Calendarização"));

		return grp;
	}

	public void clear_page() {
		// Only the data objects are cleared here; this method does not reset the on-screen fields
		// themselves.
		CBData.ProjInd1.clear();
		CBData.Gerais.clear();

	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		// A new handler is created on each print and kept in print_handler, which print reads.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the output to the calendar panel's width. After refresh that width is 640, so the
		// target is (int)(1.027*640)-10 = 657-10 = 647.
		print_handler.scaleToWidth(((int) (1.027 * getJPanel_Calendar().getWidth())) - 10);
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the promoter's name taken from CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();

	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Requires print_page to have run first, so that print_handler holds the handler for the
		// current page.
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * This method initializes jpanelMelhorCond211
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJpanelMelhorCond211() {
		if (jpanelMelhorCond211 == null) {

			jlabelDadosGerais111 = new JLabel();
			jlabelDadosGerais111.setBounds(new Rectangle(136, 1, 213, 18));
			jlabelDadosGerais111.setText("Investimento e Calendarização");
			jpanelMelhorCond211 = new JPanel();
			jpanelMelhorCond211.setLayout(null);
			jpanelMelhorCond211.setBorder(BorderFactory.createEtchedBorder());
			// Only the height of 23 is kept by refresh. It makes this a thin title strip between
			// the typology and calendar panels.
			jpanelMelhorCond211.setBounds(new Rectangle(5, 330, 547, 23));
			jpanelMelhorCond211.add(jlabelDadosGerais111, null);
			jpanelMelhorCond211.add(getJtextnut2111(), null);
		}
		return jpanelMelhorCond211;
	}

	/**
	 * This method initializes jtextnut2111
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJtextnut2111() {
		if (jtextnut2111 == null) {
			jtextnut2111 = new JTextField();
			jtextnut2111.setBounds(new Rectangle(399, 81, 140, 24));

		}
		return jtextnut2111;
	}

	/**
	 * This method initializes jPanel_Calendar
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Calendar() {
		if (jPanel_Calendar == null) {
			// The calendar panel uses two columns. Amounts use labels at x 15 and fields at x 126;
			// dates use labels at x 316, fields at x 470 and a format hint at x 556.
			jLabel_Calendar = new JLabel();
			jLabel_Calendar.setText("Investimento e Calendarização");
			jLabel_Calendar.setBounds(12, 10, 301, 18);
			jLabel_Calendar.setFont(fmeFrame.letra_titulo);
			
			jLabel_InvTotal = new JLabel();
			jLabel_InvTotal.setBounds(15, 38, 109, 18);
			jLabel_InvTotal.setText("Investimento Total");
			jLabel_InvTotal.setFont(fmeFrame.letra);
			
			jLabel_InvEleg = new JLabel();
			jLabel_InvEleg.setBounds(15, 65, 109, 18);
			jLabel_InvEleg.setText("Investimento Elegivel");
			jLabel_InvEleg.setFont(fmeFrame.letra);
			
			jLabel_Inicio = new JLabel();
			jLabel_Inicio.setBounds(316, 38, 150, 18);
			jLabel_Inicio.setText("Data de Início do Investimento");
			jLabel_Inicio.setFont(fmeFrame.letra);
			
			jLabel_InicioFmt = new JLabel();
			jLabel_InicioFmt.setBounds(556, 38, 70, 18);
			jLabel_InicioFmt.setText("(aaaa-mm-dd)");
			jLabel_InicioFmt.setFont(fmeFrame.letra);
			
			jLabel_Fim = new JLabel();
			jLabel_Fim.setBounds(316, 65, 150, 18);
			jLabel_Fim.setText("Data de Fim do Investimento");
			jLabel_Fim.setFont(fmeFrame.letra);
			
			jLabel_FimFmt = new JLabel();
			jLabel_FimFmt.setBounds(556, 65, 70, 18);
			jLabel_FimFmt.setText("(aaaa-mm-dd)");
			jLabel_FimFmt.setFont(fmeFrame.letra);
			
			jPanel_Calendar = new JPanel();
			jPanel_Calendar.setLayout(null);
			// The height of 92 keeps both rows of fields inside the panel. The width of 650 is
			// narrowed to 640 by refresh.
			jPanel_Calendar.setBounds(11, 358, 650, 92);
			jPanel_Calendar.setBorder(fmeFrame.bordo_gravado);
			
			jPanel_Calendar.add(jLabel_Calendar);
			
			jPanel_Calendar.add(jLabel_Inicio);
			// Each date field is added between its label and its format hint, which keeps the
			// three side by side on the same row.
			jPanel_Calendar.add(getJTextField_Inicio());
			jPanel_Calendar.add(jLabel_InicioFmt);
			
			jPanel_Calendar.add(jLabel_Fim);
			jPanel_Calendar.add(getJTextField_Fim());
			jPanel_Calendar.add(jLabel_FimFmt);
			
			jPanel_Calendar.add(jLabel_InvTotal);
			jPanel_Calendar.add(jLabel_InvEleg);
			jPanel_Calendar.add(getJTextField_InvTotal());
			jPanel_Calendar.add(getJTextField_InvEleg());
			
		}
		return jPanel_Calendar;
	}
	
	/**
	 * This method initializes jTextField_Inicio
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_Inicio() {
		if (jTextField_Inicio == null) {
			// Created without a formatter. The year-month-day layout is conveyed only by the hint
			// label beside it.
			jTextField_Inicio = new JFormattedTextField();
			jTextField_Inicio.setBounds(470, 38, 81, 18);
			jTextField_Inicio.setBorder(fmeFrame.bordo_simples);
			jTextField_Inicio.setFont(fmeFrame.letra);
		}
		return jTextField_Inicio;
	}
	
	/**
	 * This method initializes jTextField_InvTotal
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_InvTotal() {
		if (jTextField_InvTotal == null) {
			jTextField_InvTotal = new JFormattedTextField();
			jTextField_InvTotal.setBounds(126, 38, 81, 18);
			jTextField_InvTotal.setBorder(fmeFrame.bordo_simples);
			jTextField_InvTotal.setHorizontalAlignment(SwingConstants.CENTER);
			jTextField_InvTotal.setFont(fmeFrame.letra);
			// Not editable and not focusable, so the user can neither type nor tab into it. Its
			// text must be set by code.
			jTextField_InvTotal.setEditable(false);
			jTextField_InvTotal.setFocusable(false);
			jTextField_InvTotal.setForeground(Color.BLACK);
		}
		return jTextField_InvTotal;
	}

	/**
	 * This method initializes jTextField_InvEleg
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_InvEleg() {
		if (jTextField_InvEleg == null) {
			// Same read-only setup as the total investment field, one row below it.
			jTextField_InvEleg = new JFormattedTextField();
			jTextField_InvEleg.setBounds(126, 65, 81, 18);
			jTextField_InvEleg.setBorder(fmeFrame.bordo_simples);
			jTextField_InvEleg.setHorizontalAlignment(SwingConstants.CENTER);
			jTextField_InvEleg.setFont(fmeFrame.letra);
			jTextField_InvEleg.setEditable(false);
			jTextField_InvEleg.setFocusable(false);
			jTextField_InvEleg.setForeground(Color.BLACK);
		}
		return jTextField_InvEleg;
	}

	/**
	 * This method initializes jTextField_Fim
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_Fim() {
		if (jTextField_Fim == null) {
			// Editable end date, matching the start date field, with its own format hint label at
			// x 556.
			jTextField_Fim = new JFormattedTextField();
			jTextField_Fim.setBounds(470, 65, 81, 18);
			jTextField_Fim.setBorder(fmeFrame.bordo_simples);
			jTextField_Fim.setFont(fmeFrame.letra);
		}
		return jTextField_Fim;
	}

	/**
	 * This method initializes jTextField_DataFinal21
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	private JFormattedTextField getJTextField_DataFinal21() {
		if (jTextField_DataFinal21 == null) {
			jTextField_DataFinal21 = new JFormattedTextField();
			jTextField_DataFinal21.setBounds(new Rectangle(456, 12, 94, 17));
			jTextField_DataFinal21.setEditable(true);
		}
		return jTextField_DataFinal21;
	}

	/**
	 * This method initializes jTextField_DataFinal111
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	private JFormattedTextField getJTextField_DataFinal111() {
		if (jTextField_DataFinal111 == null) {
			jTextField_DataFinal111 = new JFormattedTextField();
			jTextField_DataFinal111.setBounds(new Rectangle(456, 33, 95, 17));
			jTextField_DataFinal111.setEditable(true);
		}
		return jTextField_DataFinal111;
	}

	/**
	 * This method initializes jtextAnoConcl11
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJtextAnoConcl11() {
		if (jtextAnoConcl11 == null) {
			jtextAnoConcl11 = new JTextField();
			jtextAnoConcl11.setBounds(new Rectangle(133, 12, 96, 15));
		}
		return jtextAnoConcl11;
	}

	/**
	 * This method initializes jtextAnoConcl111
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJtextAnoConcl111() {
		if (jtextAnoConcl111 == null) {
			jtextAnoConcl111 = new JTextField();
			jtextAnoConcl111.setBounds(new Rectangle(133, 34, 96, 15));
		}
		return jtextAnoConcl111;
	}


}
