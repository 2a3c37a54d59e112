/*
 * A fixed-size form page for describing an operation: its designation and nature, investment
 * totals and dates, paired yes/no answers, a location table and two questions about tree removal.
 * The constructor runs initialize, which builds the whole component tree through lazy getters.
 * Each getter creates its widget on the first call and returns the cached one after that.
 * set_params relabels the location panel, shows or hides the table's GEO button and, once
 * CBData.LocalAgr has started, asks it to rebuild its columns. Clearing and validation go to the
 * CBData.ProjAgr and CBData.LocalAgr stores, and printing goes through a CHPrint handler.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_ProjAgr extends DefaultFrame implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;
	private JLabel jLabel_Designacao = null;
	private JTextField jTextField_Designacao = null;
	private JLabel jLabel_Natureza = null;
	private SteppedComboBox jComboBox_Natureza;
	private JPanel jPanel_Calendar = null;
	private JLabel jLabel_Calendar = null;
	private JLabel jLabel_Inicio = null;
	private JFormattedTextField jTextField_Inicio = null;
	private JLabel jLabel_InicioFmt = null;
	private JLabel jLabel_Fim = null;
	private JFormattedTextField jTextField_Fim = null;
	private JLabel jLabel_FimFmt = null;
	private JFormattedTextField jTextField_InvTotal = null;
	private JFormattedTextField jTextField_InvEleg = null;
	private JFormattedTextField jTextField_AnoCruzeiro = null;
	private JFormattedTextField jTextField_AnoFimProj = null;
	private JLabel jLabel_InvTotal = null;
	private JLabel jLabel_InvEleg = null;
	private JLabel jLabel_AnoCruzeiro = null;
	private JLabel jLabel_AnoFimProj = null;
	private JPanel jPanel_Sectores = null;
	private JLabel jLabel_Sectores = null;
	private JLabel jLabel_Fileira = null;
	private JCheckBox jCheckBox_Fileira_Sim = null;
	private JCheckBox jCheckBox_Fileira_Nao = null;
	/**
	 * Created eagerly and never added to any panel, this box is the third member of the Fileira
	 * button group. Selecting it through the group deselects both visible Sim and Não boxes, so
	 * the pair can return to an unanswered state. A ButtonGroup on its own cannot deselect
	 * everything.
	 */
	public  JCheckBox jCheckBox_Fileira_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Fileira = null;
	private JLabel jLabel_HortFrut = null;
	private JLabel jLabel_AssocOP = null;
	private JCheckBox jCheckBox_AssocOP_Nao = null;
	private JCheckBox jCheckBox_AssocOP_Sim = null;
	/**
	 * Hidden third member of the AssocOP group. As with the Fileira pair, selecting it clears both
	 * visible answers.
	 */
	public  JCheckBox jCheckBox_AssocOP_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_AssocOP = null;
	private JPanel jPanel_PromLocal = null;
	private JLabel jLabel_PromLocal = null;
	private JScrollPane jScrollPane_PromLocal = null;
	private JTable_Tip jTable_PromLocal = null;
	private JPanel jPanel_Corte = null;
	private JLabel jLabel_Corte = null;
	private JLabel jLabel_CortOli = null;
	private JCheckBox jCheckBox_CortOli_Sim = null;
	private JCheckBox jCheckBox_CortOli_Nao = null;
	/**
	 * Hidden third member of the CortOli group, used to leave both Sim and Não unselected.
	 */
	public  JCheckBox jCheckBox_CortOli_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_CortOli = null;
	private JLabel jLabel_CortSob = null;
	private JCheckBox jCheckBox_CortSob_Sim = null;
	private JCheckBox jCheckBox_CortSob_Nao = null;
	/**
	 * Hidden third member of the CortSob group, used to leave both Sim and Não unselected.
	 */
	public  JCheckBox jCheckBox_CortSob_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_CortSob = null;
	
	/**
	 * Keeps the location panel's default caption, captured in initialize, so set_params can put it
	 * back when a call carries no DESIGN entry.
	 */
	private String design = null;
	/**
	 * Mirrors the visibility last given to the table's GEO button by set_params. It is true only
	 * when the GEO parameter equals "S".
	 */
	public boolean geo = false;
	
	// construtor
	
	public Frame_ProjAgr(){
		// initialize must run in the constructor because set_params and the validation and print
		// methods all use labels and the table that it creates.
		initialize();		
	}

	/**
	 * The superclass handles the parameters first. The method then changes the location caption: a
	 * DESIGN value replaces it, and a missing one restores the default kept in design.
	 */
	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		jLabel_PromLocal.setText(params.get("DESIGN") == null ? design : (String) params.get("DESIGN"));
		// The assignment inside the argument keeps geo and the button's visibility in step. For
		// example, GEO "S" shows the button and sets geo to true, while GEO "N" or no GEO entry
		// hides it and sets geo to false.
		jTable_PromLocal.display_button(JTable_Tip.GEO_BUTTON, geo = (params.get("GEO") != null && ((String) params.get("GEO")).equals("S")));
		// actualizar, se for o caso
		if(CBData.LocalAgr != null && CBData.LocalAgr.started)
			CBData.LocalAgr.on_update_colunas();
	}
	
	// inicializar
	
	private void initialize() {
		// The fixed 670×814 size matches the absolute panel layout. The last panel ends at y 784,
		// and the 30 pixels left over leave a bottom margin.
		setSize(670,814);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		// A null layout means every child is placed only by its setBounds values. Changing a size
		// or position here means adjusting the neighbouring bounds by hand.
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
		setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE) );
		
		// These reads only work after getJContentPane has run on the line above, because that call
		// creates jLabel_PAG and jLabel_PromLocal. Reading them earlier would hit null labels.
		design = jLabel_PromLocal.getText();
		titulo = jLabel_PAG.getText();
	}
	
	// jContentPane
	
	private JPanel getJContentPane() {
		// Builds the page once. The panels stack vertically with 10-pixel gaps: Projecto at y 50
		// (height 100), Sectores at 160 (72), Calendar at 242 (124), PromLocal at 376 (298) and
		// Corte at 684 (100). The order in which they are added does not follow this visual order,
		// because absolute bounds decide placement.
		if (jContentPane == null){
			// jLabel_PAG is not declared in this class and is inherited. Its text later becomes
			// the page title in initialize.
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_Calendar(), null);
			jContentPane.add(getJPanel_Sectores(), null);
			jContentPane.add(getJPanel_PromLocal(), null);
			jContentPane.add(getJPanel_Corte(), null);
		}
		return jContentPane;
	}
	
	// jPanel Projecto
	
	private JPanel getJPanel_Projecto() {
		// Builds the description panel with its title, the designation text field and the nature
		// combo box, all placed at absolute coordinates inside the panel.
		if (jPanel_Projecto == null) {
			jLabel_Projecto = new JLabel();
			jLabel_Projecto.setText("Descrição da Operação");
			jLabel_Projecto.setBounds(12, 10, 301, 18);
			jLabel_Projecto.setFont(fmeFrame.letra_titulo);
			
			jLabel_Designacao = new JLabel();
			jLabel_Designacao.setBounds(14, 38, 60, 18);
			jLabel_Designacao.setText("Designação");
			jLabel_Designacao.setFont(fmeFrame.letra);
			
			jLabel_Natureza = new JLabel();
			jLabel_Natureza.setBounds(14, 66, 60, 18);
			jLabel_Natureza.setText("Natureza");
			jLabel_Natureza.setFont(fmeFrame.letra);
			
			jPanel_Projecto = new JPanel();
			jPanel_Projecto.setLayout(null);
			jPanel_Projecto.setBounds(15, 50, 640, 100);
			jPanel_Projecto.setBorder(fmeFrame.bordo_gravado);
			
			jPanel_Projecto.add(jLabel_Projecto);
			jPanel_Projecto.add(jLabel_Designacao);
			jPanel_Projecto.add(getJTextField_Designacao());
			jPanel_Projecto.add(jLabel_Natureza);
			jPanel_Projecto.add(getJComboBox_Natureza());
		}
		return jPanel_Projecto;
	}
	
	public JTextField getJTextField_Designacao() {
		if (jTextField_Designacao == null) {
			jTextField_Designacao = new JTextField();
			jTextField_Designacao.setBounds(78, 38, 546, 18);
			jTextField_Designacao.setBorder(fmeFrame.bordo_simples);
			jTextField_Designacao.setFont(fmeFrame.letra);
		}
		return jTextField_Designacao;
	}
	
	// jPanel Calendarização
	
	private JPanel getJPanel_Calendar() {
		// Builds the investment and calendar panel in two columns. The left column (x 15 to 207)
		// holds the total and eligible investment and the cruise year, and the right column (x 316
		// to 626) holds the start and end dates with their yyyy-mm-dd hint labels and the end
		// year.
		if (jPanel_Calendar == null) {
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
			
			jLabel_AnoCruzeiro = new JLabel();
			jLabel_AnoCruzeiro.setBounds(15, 90, 109, 18);
			jLabel_AnoCruzeiro.setText("Ano Cruzeiro");
			jLabel_AnoCruzeiro.setFont(fmeFrame.letra);
			
			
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
			
			jLabel_AnoFimProj = new JLabel();
			jLabel_AnoFimProj.setBounds(316, 90, 150, 18);
			jLabel_AnoFimProj.setText("Ano de Termo da Operação");
			jLabel_AnoFimProj.setFont(fmeFrame.letra);
			
			jPanel_Calendar = new JPanel();
			jPanel_Calendar.setLayout(null);
			jPanel_Calendar.setBounds(15, 242, 640, 124);
			jPanel_Calendar.setBorder(fmeFrame.bordo_gravado);
			
			jPanel_Calendar.add(jLabel_Calendar);
			jPanel_Calendar.add(jLabel_Inicio);
			jPanel_Calendar.add(getJTextField_Inicio());
			jPanel_Calendar.add(jLabel_InicioFmt);
			jPanel_Calendar.add(jLabel_Fim);
			jPanel_Calendar.add(getJTextField_Fim());
			jPanel_Calendar.add(jLabel_FimFmt);
			jPanel_Calendar.add(jLabel_AnoFimProj);
			jPanel_Calendar.add(jLabel_AnoCruzeiro);
			jPanel_Calendar.add(jLabel_InvTotal);
			jPanel_Calendar.add(jLabel_InvEleg);
			jPanel_Calendar.add(getJTextField_AnoFimProj());
			jPanel_Calendar.add(getJTextField_AnoCruzeiro());
			jPanel_Calendar.add(getJTextField_InvTotal());
			jPanel_Calendar.add(getJTextField_InvEleg());
		}
		return jPanel_Calendar;
	}
	
	public JFormattedTextField getJTextField_Inicio() {
		if (jTextField_Inicio == null) {
			jTextField_Inicio = new JFormattedTextField();
			jTextField_Inicio.setBounds(470, 38, 81, 18);
			jTextField_Inicio.setBorder(fmeFrame.bordo_simples);
			jTextField_Inicio.setFont(fmeFrame.letra);
		}
		return jTextField_Inicio;
	}
	
	public JFormattedTextField getJTextField_InvTotal() {
		if (jTextField_InvTotal == null) {
			jTextField_InvTotal = new JFormattedTextField();
			jTextField_InvTotal.setBounds(126, 38, 81, 18);
			jTextField_InvTotal.setBorder(fmeFrame.bordo_simples);
			jTextField_InvTotal.setHorizontalAlignment(JFormattedTextField.CENTER);
			jTextField_InvTotal.setFont(fmeFrame.letra);
			// Not editable and not focusable, so the user can neither type nor tab into the total.
			// Its value has to be written by code, and the forced black foreground keeps it
			// readable even though it cannot be edited.
			jTextField_InvTotal.setEditable(false);
			jTextField_InvTotal.setFocusable(false);
			jTextField_InvTotal.setForeground(Color.BLACK);
		}
		return jTextField_InvTotal;
	}
	
	public JFormattedTextField getJTextField_InvEleg() {
		if (jTextField_InvEleg == null) {
			jTextField_InvEleg = new JFormattedTextField();
			jTextField_InvEleg.setBounds(126, 65, 81, 18);
			jTextField_InvEleg.setBorder(fmeFrame.bordo_simples);
			jTextField_InvEleg.setHorizontalAlignment(JFormattedTextField.CENTER);
			jTextField_InvEleg.setFont(fmeFrame.letra);
			// Display-only in the same way as the total investment field.
			jTextField_InvEleg.setEditable(false);
			jTextField_InvEleg.setFocusable(false);
			jTextField_InvEleg.setForeground(Color.BLACK);
		}
		return jTextField_InvEleg;
	}
	
	public JFormattedTextField getJTextField_AnoCruzeiro() {
		if (jTextField_AnoCruzeiro == null) {
			jTextField_AnoCruzeiro = new JFormattedTextField();
			jTextField_AnoCruzeiro.setBounds(126, 90, 81, 18);
			jTextField_AnoCruzeiro.setBorder(fmeFrame.bordo_simples);
			jTextField_AnoCruzeiro.setFont(fmeFrame.letra);
		}
		return jTextField_AnoCruzeiro;
	}
	
	public JFormattedTextField getJTextField_AnoFimProj() {
		if (jTextField_AnoFimProj == null) {
			jTextField_AnoFimProj = new JFormattedTextField();
			jTextField_AnoFimProj.setBounds(470, 90, 81, 18);
			jTextField_AnoFimProj.setBorder(fmeFrame.bordo_simples);
			jTextField_AnoFimProj.setFont(fmeFrame.letra);
		}
		return jTextField_AnoFimProj;
	}
	
	public JFormattedTextField getJTextField_Fim() {
		if (jTextField_Fim == null) {
			jTextField_Fim = new JFormattedTextField();
			jTextField_Fim.setBounds(470, 65, 81, 18);
			jTextField_Fim.setBorder(fmeFrame.bordo_simples);
			jTextField_Fim.setFont(fmeFrame.letra);
		}
		return jTextField_Fim;
	}
	
	// jPanel Fileiras
	
	private JPanel getJPanel_Sectores() {
		// The Sectores panel holds two yes/no pairs side by side: strategic chain on the left and
		// producer-organisation membership on the right, under the fruit and vegetable heading.
		if (jPanel_Sectores == null) {
			jLabel_Sectores = new JLabel();
			jLabel_Sectores.setBounds(12, 10, 218, 18);
			jLabel_Sectores.setText("Fileiras de Actividade");
			jLabel_Sectores.setFont(fmeFrame.letra_titulo);
			
			jLabel_HortFrut = new JLabel();
			jLabel_HortFrut.setBounds(288, 10, 322, 18);
			jLabel_HortFrut.setText("Exploração no âmbito do sector Hortícola / Frutícola");
			jLabel_HortFrut.setFont(fmeFrame.letra_titulo);
			
			jLabel_Fileira = new JLabel();
			jLabel_Fileira.setBounds(14, 38, 106, 18);
			jLabel_Fileira.setText("Fileira Estratégica ?");
			jLabel_Fileira.setFont(fmeFrame.letra);
			
			jLabel_AssocOP = new JLabel();
			jLabel_AssocOP.setBounds(290, 38, 240, 18);
			jLabel_AssocOP.setText("Associado de uma Organização de Produtores ?");
			jLabel_AssocOP.setFont(fmeFrame.letra);
			
			jPanel_Sectores = new JPanel();
			jPanel_Sectores.setLayout(null);
			jPanel_Sectores.setBounds(15, 160, 640, 72);
			jPanel_Sectores.setBorder(fmeFrame.bordo_gravado);
			
			jPanel_Sectores.add(jLabel_Sectores, null);
			jPanel_Sectores.add(jLabel_Fileira, null);
			jPanel_Sectores.add(getJCheckBox_Fileira_Sim(), null);
			jPanel_Sectores.add(getJCheckBox_Fileira_Nao(), null);
			// The group getter reads the checkbox fields directly, so it must run after both
			// getters above have created the boxes. The group itself is not a component and is
			// never added to the panel.
			getJButtonGroup_Fileira();
			jPanel_Sectores.add(jLabel_HortFrut, null);
			jPanel_Sectores.add(jLabel_AssocOP, null);
			jPanel_Sectores.add(getJCheckBox_AssocOP_Nao(), null);
			jPanel_Sectores.add(getJCheckBox_AssocOP_Sim(), null);
			// As with the Fileira group, this call depends on the AssocOP boxes already existing.
			// It also puts the hidden Clear box in the group.
			getJButtonGroup_AssocOP();
		}
		return jPanel_Sectores;
	}
	
	public JCheckBox getJCheckBox_AssocOP_Nao() {
		if (jCheckBox_AssocOP_Nao == null) {
			jCheckBox_AssocOP_Nao = new JCheckBox();
			// Não sits to the right of Sim (x 580 versus 530), even though its getter is called
			// first when the panel is filled.
			jCheckBox_AssocOP_Nao.setBounds(580, 38, 50, 18);
			jCheckBox_AssocOP_Nao.setText("Não");
			jCheckBox_AssocOP_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_AssocOP_Nao;
	}
	
	public JCheckBox getJCheckBox_AssocOP_Sim() {
		if (jCheckBox_AssocOP_Sim == null) {
			jCheckBox_AssocOP_Sim = new JCheckBox();
			jCheckBox_AssocOP_Sim.setBounds(530, 38, 50, 18);
			jCheckBox_AssocOP_Sim.setText("Sim");
			jCheckBox_AssocOP_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_AssocOP_Sim;
	}
	
	/**
	 * Makes Sim, Não and the hidden Clear box mutually exclusive. At most one can be selected, and
	 * selecting Clear deselects both visible answers.
	 */
	private ButtonGroup getJButtonGroup_AssocOP() {
		if (jButtonGroup_AssocOP == null) {
			jButtonGroup_AssocOP = new ButtonGroup();
			jButtonGroup_AssocOP.add(jCheckBox_AssocOP_Sim);
			jButtonGroup_AssocOP.add(jCheckBox_AssocOP_Nao);
			jButtonGroup_AssocOP.add(jCheckBox_AssocOP_Clear);
		}
		return jButtonGroup_AssocOP;
	}
	
	// impressão
	public void print_page() {
		// The caption is read from the current page of fmeFrame.Paginas and feeds both the header
		// title and the footer page number.
		String caption = fmeFrame.Paginas.getCaption();
		// A new handler is created on every print. The print callback below uses whichever handler
		// was created last, so print_page must run before print is called.
		print_handler = new CHPrint(this);
		print_handler.start();
		// dimensões relativas
		print_handler.dx_expand = Math.max(0, jTable_PromLocal.getWidth() - jScrollPane_PromLocal.getWidth());
		int w = jPanel_PromLocal.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(w * 1.05));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;		
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the "nome" value from the promoter data.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;		
		print_handler.print_page();
	}
	
	/**
	 * This is the printing callback. It depends on print_handler having been set by print_page;
	 * otherwise the field holds whatever the superclass left there.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
    }	
	
	
	// gestão de dados e validação
	
	public void clear_page() {
		// Clears both data stores behind this page: the operation data and the location rows.
		CBData.ProjAgr.clear();
		CBData.LocalAgr.clear();
	}
	
	/**
	 * Builds one validation group titled with the page caption. Four subgroups follow in screen
	 * order: description, calendar, location table and tree removal. Each subgroup is captioned
	 * with its panel title, and the location caption may have been replaced through set_params.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProjAgr"));
		grp.add_grp(CBData.ProjAgr.validar_1(null, jLabel_Projecto.getText()));
		grp.add_grp(CBData.ProjAgr.validar_2(null, jLabel_Calendar.getText()));
		grp.add_grp(CBData.LocalAgr.validar(null, jLabel_PromLocal.getText()));
		grp.add_grp(CBData.ProjAgr.validar_3(null, jLabel_Corte.getText()));
		return grp;
	}
	
	/**
	 * The return type is JComboBox, but the object created is a SteppedComboBox.
	 */
	public JComboBox getJComboBox_Natureza() {
		if (jComboBox_Natureza == null) {
			jComboBox_Natureza = new SteppedComboBox();
			jComboBox_Natureza.setBorder(fmeFrame.bordo_simples);
			jComboBox_Natureza.setBounds(78, 65, 222, 18);
			jComboBox_Natureza.setFont(fmeFrame.letra);
			jComboBox_Natureza.setBackground(Color.WHITE);
		}
		return jComboBox_Natureza;
	}
	
	public JCheckBox getJCheckBox_Fileira_Sim() {
		if (jCheckBox_Fileira_Sim == null) {
			jCheckBox_Fileira_Sim = new JCheckBox();
			jCheckBox_Fileira_Sim.setBounds(120, 38, 50, 18);
			jCheckBox_Fileira_Sim.setText("Sim");
			jCheckBox_Fileira_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Fileira_Sim;
	}
	
	public JCheckBox getJCheckBox_Fileira_Nao() {
		if (jCheckBox_Fileira_Nao == null) {
			jCheckBox_Fileira_Nao = new JCheckBox();
			jCheckBox_Fileira_Nao.setBounds(170, 38, 50, 18);
			jCheckBox_Fileira_Nao.setText("Não");
			jCheckBox_Fileira_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_Fileira_Nao;
	}
	
	/**
	 * Makes Sim, Não and the hidden Clear box mutually exclusive. It must run after the visible
	 * boxes exist, as getJPanel_Sectores ensures.
	 */
	private ButtonGroup getJButtonGroup_Fileira() {
		if (jButtonGroup_Fileira == null) {
			jButtonGroup_Fileira = new ButtonGroup();
			jButtonGroup_Fileira.add(jCheckBox_Fileira_Sim);
			jButtonGroup_Fileira.add(jCheckBox_Fileira_Nao);
			jButtonGroup_Fileira.add(jCheckBox_Fileira_Clear);
		}
		return jButtonGroup_Fileira;
	}
	
	private JPanel getJPanel_PromLocal() {
		// The panel is assigned before getJScrollPane_PromLocal runs, and that call creates the
		// table, which receives this panel as a constructor argument. Reversing these steps would
		// pass null to the table.
		if (jPanel_PromLocal == null) {
			jLabel_PromLocal = new JLabel();
			jLabel_PromLocal.setBounds(12, 10, 450, 18);
			jLabel_PromLocal.setText("Localização das Actividades Beneficiadas pelos Investimentos");
			jLabel_PromLocal.setFont(fmeFrame.letra_titulo);
			
			jPanel_PromLocal = new JPanel();
			jPanel_PromLocal.setLayout(null);
			jPanel_PromLocal.setBounds(15, 376, 640, 298);
			jPanel_PromLocal.setBorder(fmeFrame.bordo_gravado);
			jPanel_PromLocal.add(jLabel_PromLocal, null);
			jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
		}
		return jPanel_PromLocal;
	}
	
	public JScrollPane getJScrollPane_PromLocal() {
		if (jScrollPane_PromLocal == null) {
			jScrollPane_PromLocal = new JScrollPane();
			jScrollPane_PromLocal.setBounds(14, 36, 610, 248);
			jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
			// Both scroll bars are always shown, so a table wider than the 610-pixel pane can
			// still be scrolled. print_page accounts for that extra width separately.
			jScrollPane_PromLocal.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_PromLocal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PromLocal.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_PromLocal;
	}
	
	public JTable_Tip getJTable_PromLocal() {
		if (jTable_PromLocal == null) {
			// The button flags are combined with a bitwise OR, so the table starts with both the
			// minimal buttons and the GEO button. set_params can later hide the GEO button.
			jTable_PromLocal = new JTable_Tip(46, JTable_Tip.MINIMAL_BUTTONS | JTable_Tip.GEO_BUTTON, jPanel_PromLocal);
			// The 18-pixel row height matches the 18-pixel height used by every text field and
			// checkbox on this page.
			jTable_PromLocal.setRowHeight(18);
		}
		return jTable_PromLocal;
	}
	
	private JPanel getJPanel_Corte() {
		// The tree-removal panel holds two yes/no rows, one for olive trees and one for cork and
		// holm oaks. Each row's buttons share a column, with Sim at x 210 and Não at x 270.
		if (jPanel_Corte == null) {
			jLabel_Corte = new JLabel();
			jLabel_Corte.setBounds(12, 10, 610, 18);
			jLabel_Corte.setText("A implementação da operação origina");
			jLabel_Corte.setFont(fmeFrame.letra_titulo);
			
			jLabel_CortOli = new JLabel();
			jLabel_CortOli.setBounds(24, 38, 166, 18);
			jLabel_CortOli.setText("Arranque de Oliveiras");
			jLabel_CortOli.setFont(fmeFrame.letra);
			
			jLabel_CortSob = new JLabel();
			jLabel_CortSob.setBounds(24, 66, 166, 18);
			jLabel_CortSob.setText("Corte de Sobreiros, Azinheiras");
			jLabel_CortSob.setFont(fmeFrame.letra);
			
			jPanel_Corte = new JPanel();
			jPanel_Corte.setLayout(null);
			jPanel_Corte.setBounds(15, 684, 640, 100);
			jPanel_Corte.setBorder(fmeFrame.bordo_gravado);
			
			jPanel_Corte.add(jLabel_Corte, null);
			jPanel_Corte.add(jLabel_CortOli, null);
			jPanel_Corte.add(jLabel_CortSob, null);
			jPanel_Corte.add(getJCheckBox_CortOli_Sim(), null);
			jPanel_Corte.add(getJCheckBox_CortOli_Nao(), null);
			// As elsewhere, the group is built only after its two visible boxes exist, because it
			// reads the fields directly.
			getJButtonGroup_CortOli();
			jPanel_Corte.add(getJCheckBox_CortSob_Sim(), null);
			jPanel_Corte.add(getJCheckBox_CortSob_Nao(), null);
			getJButtonGroup_CortSob();
		}
		return jPanel_Corte;
	}
	
	public JCheckBox getJCheckBox_CortOli_Sim() {
		if (jCheckBox_CortOli_Sim == null) {
			jCheckBox_CortOli_Sim = new JCheckBox();
			jCheckBox_CortOli_Sim.setBounds(210, 38, 60, 18);
			jCheckBox_CortOli_Sim.setText("Sim");
			jCheckBox_CortOli_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_CortOli_Sim;
	}
	
	public JCheckBox getJCheckBox_CortOli_Nao() {
		if (jCheckBox_CortOli_Nao == null) {
			jCheckBox_CortOli_Nao = new JCheckBox();
			jCheckBox_CortOli_Nao.setBounds(270, 38, 60, 18);
			jCheckBox_CortOli_Nao.setText("Não");
			jCheckBox_CortOli_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_CortOli_Nao;
	}
	
	/**
	 * Makes the olive-tree Sim, Não and the hidden Clear box mutually exclusive.
	 */
	private ButtonGroup getJButtonGroup_CortOli() {
		if (jButtonGroup_CortOli == null) {
			jButtonGroup_CortOli = new ButtonGroup();
			jButtonGroup_CortOli.add(jCheckBox_CortOli_Sim);
			jButtonGroup_CortOli.add(jCheckBox_CortOli_Nao);
			jButtonGroup_CortOli.add(jCheckBox_CortOli_Clear);
		}
		return jButtonGroup_CortOli;
	}
	
	public JCheckBox getJCheckBox_CortSob_Sim() {
		if (jCheckBox_CortSob_Sim == null) {
			jCheckBox_CortSob_Sim = new JCheckBox();
			jCheckBox_CortSob_Sim.setBounds(210, 66, 60, 18);
			jCheckBox_CortSob_Sim.setText("Sim");
			jCheckBox_CortSob_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_CortSob_Sim;
	}
	
	public JCheckBox getJCheckBox_CortSob_Nao() {
		if (jCheckBox_CortSob_Nao == null) {
			jCheckBox_CortSob_Nao = new JCheckBox();
			jCheckBox_CortSob_Nao.setBounds(270, 66, 60, 18);
			jCheckBox_CortSob_Nao.setText("Não");
			jCheckBox_CortSob_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_CortSob_Nao;
	}
	
	/**
	 * Makes the oak Sim, Não and the hidden Clear box mutually exclusive. It is called from
	 * getJPanel_Corte after both boxes have been created.
	 */
	private ButtonGroup getJButtonGroup_CortSob() {
		if (jButtonGroup_CortSob == null) {
			jButtonGroup_CortSob = new ButtonGroup();
			jButtonGroup_CortSob.add(jCheckBox_CortSob_Sim);
			jButtonGroup_CortSob.add(jCheckBox_CortSob_Nao);
			jButtonGroup_CortSob.add(jCheckBox_CortSob_Clear);
		}
		return jButtonGroup_CortSob;
	}
}
