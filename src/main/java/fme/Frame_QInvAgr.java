/*
 * Builds a fixed-size Swing page with a titled table panel above a word-wrapped text area, and
 * ties both to the shared data objects CBData.QInvAgr and CBData.InfQInv for clearing, validation
 * and printing. The constructor runs initialize, whose call to getJContentPane builds the whole
 * component tree through lazy getters. It then records the starting label texts in design and
 * titulo. Later, set_params can replace the table caption, toggle the button on column 64 and ask
 * the table data to refresh its columns. print_page creates and configures print_handler, and
 * print only delegates to it, so print_page has to run first.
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

public class Frame_QInvAgr extends DefaultFrame implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	
	// Variaveis de CTRL

	private JPanel jContentPane = null;
	private JPanel jPanel_QInvAgr = null;
	private JLabel jLabel_QInvAgr = null;
	private JScrollPane jScrollPane_QInvAgr = null;
	private JTable_Tip jTable_QInvAgr = null;
	private JPanel jPanel_InfComp = null;
	private JLabel jLabel_InfComp = null;
	private JScrollPane jScrollPane_InfComp = null;
	private JTextArea jTextArea_InfComp = null;
	
	/**
	 * Holds the table caption read in initialize, so that set_params can restore it whenever
	 * params has no "DESIGN" entry.
	 */
	private String  design  = null;
	/**
	 * Last value of the "GEO" parameter; it is true only when that entry is the exact string "S",
	 * and false when the entry is absent or anything else.
	 */
	public  boolean geo = false;
	
	
	/**
	 * Default Constructor
	 */
	public Frame_QInvAgr() {
		super();
		initialize();
	}

	// ***********************************************************************************************
	// Metodos Locais de GUI
	// ***********************************************************************************************
	
	@Override
	public void set_params(HashMap params) {
		
		super.set_params(params);
		
		// For example, params with "DESIGN" set to "X" show "X", while params without that key
		// bring back "Classificação das Despesas".
		jLabel_QInvAgr.setText((params.get("DESIGN")!=null) ? (String) params.get("DESIGN"):design);
		
		// coluna 64: classificacao geografica
		jTable_QInvAgr.display_button(64, geo = (params.get("GEO")!=null && ((String) params.get("GEO")).equals("S")));

		// The column refresh is skipped when the data object is null or not yet started, so
		// set_params can be called before the data is loaded.
		if (CBData.QInvAgr!=null && CBData.QInvAgr.started)
			CBData.QInvAgr.on_update_colunas();
		
	}
 
	private void initialize() {
		// The size matches the absolute layout: the lower panel starts at y=424 and is 310 high,
		// so content ends at y=734.
		this.setSize(670, 764);
		// This must run before the text reads below, because getJContentPane is what creates
		// jLabel_PAG and jLabel_QInvAgr.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout, every child is placed only by the setBounds calls in the getters.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));

		// ***********************************************************************************************
		// Inicializar Variaveis
		// ***********************************************************************************************
		
		design = jLabel_QInvAgr.getText();
		titulo = jLabel_PAG.getText();

	}
	
	private JPanel getJContentPane() {
		if (jContentPane == null) {

			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CLASSIFICAÇÃO DAS DESPESAS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_QInvAgr(), null);
			jContentPane.add(getJPanel_InfComp(), null);
			
		}
		return jContentPane;
		
	}
	
	private JPanel getJPanel_QInvAgr() {
		if (jPanel_QInvAgr == null) {

			jLabel_QInvAgr = new JLabel();
			jLabel_QInvAgr.setText("Classificação das Despesas");
			jLabel_QInvAgr.setBounds(12, 10, 301, 18);
			jLabel_QInvAgr.setFont(fmeFrame.letra_titulo);
			
			jPanel_QInvAgr = new JPanel();
			jPanel_QInvAgr.setLayout(null);
			jPanel_QInvAgr.setBounds(15, 50, 640, 364);
			jPanel_QInvAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_QInvAgr.setName("q_inv_agr_quadro");
			jPanel_QInvAgr.add(jLabel_QInvAgr, null);
			// jPanel_QInvAgr is assigned above before this call, so the table built inside
			// receives an existing panel.
			jPanel_QInvAgr.add(getJScrollPane_QInvAgr(), null);
			
		}
		return jPanel_QInvAgr;
		
	}
	
	public JScrollPane getJScrollPane_QInvAgr() {
		if (jScrollPane_QInvAgr == null) {

			jScrollPane_QInvAgr = new JScrollPane();
			jScrollPane_QInvAgr.setBounds(14, 36, 610, 313);
			jScrollPane_QInvAgr.setViewportView(getJTable_QInvAgr());
			// Both scroll bars are always shown, so the viewport size stays the same however many
			// rows or columns the table has.
			jScrollPane_QInvAgr.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInvAgr.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInvAgr.setBorder(fmeFrame.bordo_gravado);
			
		}
		return jScrollPane_QInvAgr;
		
	}

	public JTable_Tip getJTable_QInvAgr() {
		if (jTable_QInvAgr == null) {

			// When this is reached through getJPanel_QInvAgr, the panel passed in already exists;
			// a direct first call from outside would pass null instead.
			jTable_QInvAgr = new JTable_Tip(40,127,jPanel_QInvAgr);
			jTable_QInvAgr.setRowHeight(18);
			
		}

		return jTable_QInvAgr;
		
	}

	private JPanel getJPanel_InfComp() {
		if (jPanel_InfComp == null) {

			jLabel_InfComp = new JLabel();
			jLabel_InfComp.setBounds(12, 10, 609, 18);
			jLabel_InfComp.setText("Justificação dos Investimentos Propostos");
			jLabel_InfComp.setFont(fmeFrame.letra_titulo);
			
			jPanel_InfComp = new JPanel();
			jPanel_InfComp.setLayout(null);
			jPanel_InfComp.setBounds(15, 424, 640, 310);
			jPanel_InfComp.setName("inf_comp_texto");
			jPanel_InfComp.setBorder(fmeFrame.bordo_gravado);
			jPanel_InfComp.add(jLabel_InfComp, null);
			jPanel_InfComp.add(getJScrollPane_InfComp(), null);
			
		}
		return jPanel_InfComp;
		
	}
	
	private JScrollPane getJScrollPane_InfComp() {
		if (jScrollPane_InfComp == null) {

			jScrollPane_InfComp = new JScrollPane();
			jScrollPane_InfComp.setBounds(15, 36, 606, 255);
			jScrollPane_InfComp.setBorder(fmeFrame.bordo_simples);
			jScrollPane_InfComp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_InfComp.setViewportView(getJTextArea_InfComp());
			jScrollPane_InfComp.setPreferredSize(new java.awt.Dimension(250,250));
			
		}
		return jScrollPane_InfComp;
		
	}
	
	public JTextArea getJTextArea_InfComp() {
		if (jTextArea_InfComp == null) {

			jTextArea_InfComp = new JTextArea();
			jTextArea_InfComp.setFont(fmeFrame.letra);
			// Wrapping at word boundaries keeps text within the viewport width, so only a vertical
			// scroll bar is ever needed.
			jTextArea_InfComp.setLineWrap(true);
			jTextArea_InfComp.setWrapStyleWord(true);
			jTextArea_InfComp.setMargin(new Insets(5,5,5,5));
			
		}
		return jTextArea_InfComp;
		
	}
	
	// ***********************************************************************************************
	// Processamento Local de Eventos
	// ***********************************************************************************************
	
	public void print_page() {
		
		String caption = fmeFrame.Paginas.getCaption();
		
		print_handler = new CHPrint(this); // Cria o Object PRINT
		print_handler.start();
			
		// This is the extra width the table has beyond its scroll pane, and it is zero when the
		// table fits. For example, a table 900 wide in a 610 pane gives 290, so w = 640+290 = 930.
		print_handler.dx_expand = Math.max(0, jTable_QInvAgr.getWidth()-jScrollPane_QInvAgr.getWidth());
		int w = jPanel_QInvAgr.getWidth()+print_handler.dx_expand;

		// Continuing the example, 1.05*930 = 976.5, which is truncated to 976 before scaling.
		print_handler.scaleToWidth((int) (1.05*w)); // dar uma margem de erro
			
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
			
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// Reads the promoter name from CBData.Promotor so the footer of every printed page carries
		// it.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
			
		print_handler.print_page();
		
		return;
		
	}	
 	
	public int print(Graphics g, PageFormat pf, int pageIndex) {

		// This uses the handler created by the most recent print_page call.
		return print_handler.print(g,pf,pageIndex);
		
	}	

	// ***********************************************************************************************
	// Métodos da classe Pagina
	// ***********************************************************************************************
	   
	public void clear_page() {

		// Clears both data sources shown on this page, the table data and the justification text.
		CBData.QInvAgr.clear();
		CBData.InfQInv.clear();

	}

	// ***********************************************************************************************
	// Métodos da Classe parent - Validação
	// ***********************************************************************************************
	
	public CHValid_Grp validar_pg() {
		// The group is titled with the page caption, and each child result is tagged with the text
		// of the label shown above its component.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("QInvAgr"));
		grp.add_grp(CBData.QInvAgr.validar(null,jLabel_QInvAgr.getText()));
		grp.add_grp(CBData.InfQInv.validar(null,jLabel_InfComp.getText()));
		return grp;
	}
   
}
