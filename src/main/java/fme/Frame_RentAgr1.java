/*
 * A Swing page that stacks four titled tables (sales, direct production subsidies, specific costs
 * and labour days) in a content pane with no layout manager. The constructor builds every
 * component once through lazy getters, and then initialize stores the built-in label texts as
 * defaults. set_params relabels the sections, shows or hides each one, toggles the row buttons and
 * restacks the visible panels. It also recomputes the height that getPreferredSize reports.
 * clear_page and validar_pg pass work to the four CBData_ table holders, and print_page sets up a
 * CHPrint that print later delegates to.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class Frame_RentAgr1 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	
	// Variaveis de CTRL

	private JPanel jContentPane    = null;
	/**
	 * Panels, labels, scroll panes and tables are public and are each created once by their getter
	 * below.
	 */
	public  JPanel jPanel_VendasAgr     = null;
	public  JLabel jLabel_VendasAgr     = null;
	public  JScrollPane jScrollPane_VendasAgr = null;
	public  JTable_Tip jTable_VendasAgr    = null;
	public  JPanel jPanel_SubsidAgr     = null;
	public  JLabel jLabel_SubsidAgr     = null;
	public  JScrollPane jScrollPane_SubsidAgr = null;
	public  JTable_Tip jTable_SubsidAgr    = null;
	public  JPanel jPanel_CustosAgr     = null;
	public  JLabel jLabel_CustosAgr     = null;
	public  JScrollPane jScrollPane_CustosAgr = null;
	public  JTable_Tip jTable_CustosAgr    = null;
	public  JPanel jPanel_MaoDeObra     = null;
	public  JLabel jLabel_MaoDeObra     = null;
	public  JScrollPane jScrollPane_MaoDeObra = null;
	public  JTable_Tip jTable_MaoDeObra    = null;
	
	/**
	 * Data holders for the four tables; this class never assigns them, and clear_page checks each
	 * for null before use.
	 */
	public  CBTabela_VendasAgr CBData_VendasAgr = null; 
	public  CBTabela_SubsidAgr CBData_SubsidAgr = null; 
	public  CBTabela_CustosAgr CBData_CustosAgr = null; 
	public  CBTabela_MaoDeObra CBData_MaoDeObra = null;

	/**
	 * Built-in label texts captured in initialize; set_params falls back to them when a DESIGNn
	 * parameter is absent.
	 */
	private String design1  = null;
	private String design2  = null;
	private String design3  = null;
	private String design4  = null;
	
	/**
	 * Written by set_params: the first four hold whether each section is shown, and livre whether
	 * table buttons are shown.
	 */
	public boolean vendas = false;
	public boolean subsid = false;
	public boolean custos = false;
	public boolean mdobra = false;
	public boolean livre  = false;
	
	/**
	 * Replaced by set_params with the height of the stacked visible sections; getPreferredSize
	 * reports it with the fixed width.
	 */
	private int my_height = 470;
	private int my_width = 670;
	
	/**
	 * Default Constructor
	 */
	public Frame_RentAgr1() {
		super();
		// Must follow super() so the inherited members are ready before the components are built.
		initialize();
	}

	// ***********************************************************************************************
	// Metodos Locais de GUI
	// ***********************************************************************************************

	@Override
	public void set_params(HashMap params) {
		
		super.set_params(params);
		
		// Because the default is reapplied, a later call without DESIGN1 undoes an earlier
		// override.
		jLabel_VendasAgr.setText((params.get("DESIGN1")!=null) ? (String) params.get("DESIGN1"):design1);
		jLabel_SubsidAgr.setText((params.get("DESIGN2")!=null) ? (String) params.get("DESIGN2"):design2);
		jLabel_CustosAgr.setText((params.get("DESIGN3")!=null) ? (String) params.get("DESIGN3"):design3);
		jLabel_MaoDeObra.setText((params.get("DESIGN4")!=null) ? (String) params.get("DESIGN4"):design4);

		// A section shows when its key is missing or equals "S"; any other value, such as "N",
		// hides it. The assignment inside the call also stores the flag used for stacking below.
		jPanel_VendasAgr.setVisible(vendas = (params.get("VENDAS")==null || ((String)params.get("VENDAS")).equals("S")));
		jPanel_SubsidAgr.setVisible(subsid = (params.get("SUBSID")==null || ((String)params.get("SUBSID")).equals("S")));
		jPanel_CustosAgr.setVisible(custos = (params.get("CUSTOS")==null || ((String)params.get("CUSTOS")).equals("S")));
		jPanel_MaoDeObra.setVisible(mdobra = (params.get("MDOBRA")==null || ((String)params.get("MDOBRA")).equals("S")));
		
		// Unlike the section flags, livre is true only for an explicit "S"; a missing key means
		// false.
		livre = (params.get("LIVRE")!=null && ((String)params.get("LIVRE")).equals("S"));

		// Only the sales, subsidy and cost tables are looped over; the labour-days table's buttons
		// are not touched.
		for (int i=0; i<jTable_VendasAgr.buttons.size(); i++)
			((JButton) jTable_VendasAgr.buttons.elementAt(i)).setVisible(livre);
		for (int i=0; i<jTable_SubsidAgr.buttons.size(); i++)
			((JButton) jTable_SubsidAgr.buttons.elementAt(i)).setVisible(livre);
		for (int i=0; i<jTable_CustosAgr.buttons.size(); i++)
			((JButton) jTable_CustosAgr.buttons.elementAt(i)).setVisible(livre);
		
		// Each panel goes below the previous one, plus a 10-pixel gap when that one is visible, or
		// at the same Y when it is hidden. The sales panel never moves from y=50. With sales
		// visible (height 288), the subsidy panel goes to 50+288+10=348; with sales hidden it goes
		// to 50. These lines must run in this order because each reads the Y just set.
		jPanel_SubsidAgr.setLocation(15,jPanel_VendasAgr.getY()+((vendas)?jPanel_VendasAgr.getHeight()+10:0));
		jPanel_CustosAgr.setLocation(15,jPanel_SubsidAgr.getY()+((subsid)?jPanel_SubsidAgr.getHeight()+10:0));
		jPanel_MaoDeObra.setLocation(15,jPanel_CustosAgr.getY()+((custos)?jPanel_CustosAgr.getHeight()+10:0));

		// With all four visible: 944+126+10+20=1100, the initial frame height. With all hidden,
		// every panel sits at y=50 and the result is 50+20=70.
		my_height = jPanel_MaoDeObra.getY()+((mdobra)?jPanel_MaoDeObra.getHeight() + 10:0) + 20;

		// Redoes layout so enclosing containers pick up the new preferred size.
		this.revalidate();
		
	} 

	@Override
	public Dimension getPreferredSize() {
		
		// The width is fixed at 670; only the height depends on which sections are shown.
		return new Dimension(my_width,my_height);

	}

	private void initialize() {
		// 1100 is the full height with all four sections stacked.
		this.setSize(670, 1100);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With no layout manager, every child keeps the bounds given by setBounds and set_params.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));

		// ***********************************************************************************************
		// Inicializar Variaveis
		// ***********************************************************************************************
		
		design1 = jLabel_VendasAgr.getText();
		// Together with the line above, this reads the labels that getJContentPane has just built,
		// so it must stay after setContentPane.
		design2 = jLabel_SubsidAgr.getText();
		design3 = jLabel_CustosAgr.getText();
		design4 = jLabel_MaoDeObra.getText();
		
		// titulo and jLabel_PAG are inherited; the page heading text is copied into titulo.
		titulo = jLabel_PAG.getText();

	}
	
	/**
	 * Each getter builds its component on the first call and returns the same instance afterwards.
	 * Calling this one builds the whole tree: panels, scroll panes and tables.
	 */
	public JPanel getJContentPane() {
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
			jContentPane.add(getJPanel_VendasAgr(), null);
			jContentPane.add(getJPanel_SubsidAgr(), null);
			jContentPane.add(getJPanel_CustosAgr(), null);
			jContentPane.add(getJPanel_MaoDeObra(), null);
			
		}
		return jContentPane;
		
	}
	
	public JPanel getJPanel_VendasAgr() {
		if (jPanel_VendasAgr == null) {

			jLabel_VendasAgr = new JLabel();
			jLabel_VendasAgr.setText("Vendas (em euros)");
			jLabel_VendasAgr.setBounds(12, 10, 420, 18);
			jLabel_VendasAgr.setFont(fmeFrame.letra_titulo);
			
			jPanel_VendasAgr = new JPanel();
			jPanel_VendasAgr.setLayout(null);
			// Starting Y values 50, 348, 646 and 944 are the all-visible stack: each is the
			// previous Y plus 288 plus a 10-pixel gap.
			jPanel_VendasAgr.setBounds(15, 50, 640, 288);
			jPanel_VendasAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_VendasAgr.add(jLabel_VendasAgr, null);
			jPanel_VendasAgr.add(getJScrollPane_VendasAgr(), null);
			
		}
		return jPanel_VendasAgr;
		
	}
	
	public JScrollPane getJScrollPane_VendasAgr() {
		if (jScrollPane_VendasAgr == null) {

			jScrollPane_VendasAgr = new JScrollPane();
			jScrollPane_VendasAgr.setBounds(14, 36, 610, 238);
			jScrollPane_VendasAgr.setViewportView(getJTable_VendasAgr());
			jScrollPane_VendasAgr.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_VendasAgr.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_VendasAgr.setBorder(fmeFrame.bordo_gravado);
			
		}
		return jScrollPane_VendasAgr;
		
	}

	public JTable_Tip getJTable_VendasAgr() {
		if (jTable_VendasAgr == null) {

			// jPanel_VendasAgr is non-null here because getJPanel_VendasAgr assigns the field
			// before it asks for the scroll pane. The subsidy and cost tables rely on the same
			// order.
			jTable_VendasAgr = new JTable_Tip(36,JTable_Tip.MINIMAL_BUTTONS,jPanel_VendasAgr);
			jTable_VendasAgr.setRowHeight(18);
			
		}
		return jTable_VendasAgr;
		
	}

	public JPanel getJPanel_SubsidAgr() {
		if (jPanel_SubsidAgr == null) {

			jLabel_SubsidAgr = new JLabel();
			jLabel_SubsidAgr.setText("Subsídios Directos à Produção (em euros)");
			jLabel_SubsidAgr.setBounds(12, 10, 420, 18);
			jLabel_SubsidAgr.setFont(fmeFrame.letra_titulo);
			
			jPanel_SubsidAgr = new JPanel();
			jPanel_SubsidAgr.setLayout(null);
			jPanel_SubsidAgr.setBounds(15, 348, 640, 288);
			jPanel_SubsidAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_SubsidAgr.add(jLabel_SubsidAgr, null);
			jPanel_SubsidAgr.add(getJScrollPane_SubsidAgr(), null);
			
		}
		return jPanel_SubsidAgr;
		
	}
	
	public JScrollPane getJScrollPane_SubsidAgr() {
		if (jScrollPane_SubsidAgr == null) {

			jScrollPane_SubsidAgr = new JScrollPane();
			jScrollPane_SubsidAgr.setBounds(14, 36, 610, 238);
			jScrollPane_SubsidAgr.setViewportView(getJTable_SubsidAgr());
			jScrollPane_SubsidAgr.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_SubsidAgr.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_SubsidAgr.setBorder(fmeFrame.bordo_gravado);
			
		}
		return jScrollPane_SubsidAgr;
		
	}

	public JTable_Tip getJTable_SubsidAgr() {
		if (jTable_SubsidAgr == null) {

			jTable_SubsidAgr = new JTable_Tip(36,JTable_Tip.MINIMAL_BUTTONS,jPanel_SubsidAgr);
			jTable_SubsidAgr.setRowHeight(18);
			
		}
		return jTable_SubsidAgr;
		
	}

	public JPanel getJPanel_CustosAgr() {
		if (jPanel_CustosAgr == null) {

			jLabel_CustosAgr = new JLabel();
			jLabel_CustosAgr.setText("Custos Específicos (em euros)");
			jLabel_CustosAgr.setBounds(12, 10, 420, 18);
			jLabel_CustosAgr.setFont(fmeFrame.letra_titulo);
			
			jPanel_CustosAgr = new JPanel();
			jPanel_CustosAgr.setLayout(null);
			jPanel_CustosAgr.setBounds(15, 646, 640, 288);
			jPanel_CustosAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_CustosAgr.add(jLabel_CustosAgr, null);
			jPanel_CustosAgr.add(getJScrollPane_CustosAgr(), null);
			
		}
		return jPanel_CustosAgr;
		
	}
	
	public JScrollPane getJScrollPane_CustosAgr() {
		if (jScrollPane_CustosAgr == null) {

			jScrollPane_CustosAgr = new JScrollPane();
			jScrollPane_CustosAgr.setBounds(14, 36, 610, 238);
			jScrollPane_CustosAgr.setViewportView(getJTable_CustosAgr());
			jScrollPane_CustosAgr.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_CustosAgr.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_CustosAgr.setBorder(fmeFrame.bordo_gravado);
			
		}
		return jScrollPane_CustosAgr;
		
	}

	public JTable_Tip getJTable_CustosAgr() {
		if (jTable_CustosAgr == null) {

			jTable_CustosAgr = new JTable_Tip(36,JTable_Tip.MINIMAL_BUTTONS,jPanel_CustosAgr);
			jTable_CustosAgr.setRowHeight(18);
			
		}
		return jTable_CustosAgr;
		
	}

	public JPanel getJPanel_MaoDeObra() {
		if (jPanel_MaoDeObra == null) {

			jLabel_MaoDeObra = new JLabel();
			jLabel_MaoDeObra.setText("Mão de Obra Utilizada no Investimento (em dias)");
			jLabel_MaoDeObra.setBounds(12, 10, 420, 18);
			jLabel_MaoDeObra.setFont(fmeFrame.letra_titulo);
			
			jPanel_MaoDeObra = new JPanel();
			jPanel_MaoDeObra.setLayout(null);
			// This panel is shorter (126) than the others (288) because its scroll pane is only 76
			// high.
			jPanel_MaoDeObra.setBounds(15, 944, 640, 126);
			jPanel_MaoDeObra.setBorder(fmeFrame.bordo_gravado);
			jPanel_MaoDeObra.add(jLabel_MaoDeObra, null);
			jPanel_MaoDeObra.add(getJScrollPane_MaoDeObra(), null);
			
		}
		return jPanel_MaoDeObra;
		
	}
	
	public JScrollPane getJScrollPane_MaoDeObra() {
		if (jScrollPane_MaoDeObra == null) {

			jScrollPane_MaoDeObra = new JScrollPane();
			jScrollPane_MaoDeObra.setBounds(14, 36, 610, 76);
			jScrollPane_MaoDeObra.setViewportView(getJTable_MaoDeObra());
			jScrollPane_MaoDeObra.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// With the vertical bar off, only the rows that fit in the 76-pixel viewport can be
			// seen.
			jScrollPane_MaoDeObra.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_MaoDeObra.setBorder(fmeFrame.bordo_gravado);
			
		}
		return jScrollPane_MaoDeObra;
		
	}

	public JTable_Tip getJTable_MaoDeObra() {
		if (jTable_MaoDeObra == null) {

			// Built with the one-argument constructor, without the button mode and owner panel
			// given to the other three tables.
			jTable_MaoDeObra = new JTable_Tip(36);
			jTable_MaoDeObra.setRowHeight(18);
			
		}
		return jTable_MaoDeObra;
		
	}

	// ***********************************************************************************************
	// Processamento Local de Eventos
	// ***********************************************************************************************
	
	public void print_page() {
	
		// The caption of the current page supplies the header and page footer below.
		String caption = fmeFrame.Paginas.getCaption();
	
		// A new handler is made on each call; print depends on this field, so print_page must run
		// first.
		print_handler = new CHPrint(this); // Cria o Object PRINT
		print_handler.start();
		
		// This measures how far the cost table is wider than its viewport, or 0 if it fits; only
		// the cost section is measured. Example: a table width of 900 against 610 gives 290, so w
		// = 640+290 = 930, and the page is scaled to (int)(1.05*930) = 976.
		print_handler.dx_expand = Math.max(0,jTable_CustosAgr.getWidth()-jScrollPane_CustosAgr.getWidth());
		int w = jPanel_CustosAgr.getWidth()+print_handler.dx_expand;

		print_handler.scaleToWidth((int) (1.05*w)); // dar uma margem de erro
		
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer names the promoter, read from the "nome" field of the shared promoter data.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
		
		return;
	
	}	
	
	public int print(Graphics g, PageFormat pf, int pageIndex) {

		// Delegates to the handler that print_page created.
		return print_handler.print(g,pf,pageIndex);

	}
	
	// ***********************************************************************************************
	// Métodos da classe Pagina
	// ***********************************************************************************************

	public void clear_page() {

		// Each holder is cleared only if it has been set.
		if (CBData_VendasAgr != null)
			CBData_VendasAgr.clear();
		if (CBData_SubsidAgr != null)
			CBData_SubsidAgr.clear();
		if (CBData_CustosAgr != null)
			CBData_CustosAgr.clear();
		if (CBData_MaoDeObra != null)
			CBData_MaoDeObra.clear();

	}

	// ***********************************************************************************************
	// Métodos da Classe parent - Validação
	// ***********************************************************************************************

	public CHValid_Grp validar_pg() {
		// The group is named after the caption of the page that the sales data holder belongs to.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_VendasAgr.pag));

		// Each table is validated under its current label text, which set_params may have replaced
		// with a DESIGNn value. The results are merged into one group.
		if (CBData_VendasAgr != null)
			grp.add_grp(CBData_VendasAgr.validar(null,jLabel_VendasAgr.getText()));
		if (CBData_SubsidAgr != null)
			grp.add_grp(CBData_SubsidAgr.validar(null,jLabel_SubsidAgr.getText()));
		if (CBData_CustosAgr != null)
			grp.add_grp(CBData_CustosAgr.validar(null,jLabel_CustosAgr.getText()));
		if (CBData_MaoDeObra != null)
			grp.add_grp(CBData_MaoDeObra.validar(null,jLabel_MaoDeObra.getText()));

		return grp;

	}

}
