/*
 * Builds a fixed-layout Swing page for the action plan and provisional budget: one titled panel
 * holding a scrollable table, placed below the page title. The constructor creates the components
 * lazily through getter methods. positionPanels then sets the panel's final bounds, from which
 * getPreferredSize derives the page size. Clearing and validation act on the shared CBData.OrcPrev
 * data. Printing goes through a CHPrint handler that print_page creates and print then reuses.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class Frame_OrcPrev  extends DefaultFrame implements Pagina_Base{
	
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	
	/**
	 * Section panels in top-to-bottom order, rebuilt by positionPanels, with pixel values for the
	 * first panel's y, the left margin, the gap and the panel width.
	 */
	private Vector<JPanel> panels = null;
	private int top = 50;
	private int left = 15;
	private int gap = 10;
	private int width = 640;
	public boolean mostra_cae = true;
	public boolean mostra_pessoa = false;
	public String ambito = null;
	
	private JTable_Tip jTable_Entidades = null;
	private JPanel jPanel_EquipaTecn = null;
	private JScrollPane jScrollPane_EquipaTecn = null;
	private JTable_Tip jTable_EquipaTecn;
	
	private JLabel jLabel_Nota = null;
	private JLabel jLabel_Eq = null;
	public CBTabela_Beneficiario CBData_OrcPrev = null;

	/**
	 * initialize builds the panel, then positionPanels moves it from (9, 58, 638, 359) to (15, 50,
	 * 640, 359).
	 */
	public Frame_OrcPrev()
	{
		super();
		initialize();
		positionPanels();
	}
	/**
	 * Width is 15+640+15 = 670; height reaches the panel's bottom plus one gap, 50+359+10 = 419.
	 * Falls back to 670 by 100 while panels is null.
	 */
	public Dimension getPreferredSize()
	{
		if(this.panels != null)
			return new Dimension(this.left+this.width+this.left,this.panels.elementAt(this.panels.size()-1).getY()+this.panels.elementAt(this.panels.size()-1).getHeight()+this.gap);
		else
			return new Dimension(670,100);
	}

	public void positionPanels()
	{
		this.panels = new Vector<JPanel>();
		this.panels.add(this.getJPanel_EquipaTecn());
		this.panels.elementAt(0).setBounds(new Rectangle(this.left,this.top,this.width,this.panels.elementAt(0).getHeight()));
		for(int i=1;i<this.panels.size();i++)
			this.panels.elementAt(i).setBounds(new Rectangle(this.left,this.panels.elementAt(i-1).getY()+this.panels.elementAt(i-1).getHeight()+this.gap,this.width,this.panels.elementAt(i).getHeight()));
	}

	private void initialize() {
        this.setSize(new Dimension(630, 1020));
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// The title label exists here because setContentPane just above has already run
		// getJContentPane.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
        if (jContentPane == null) {
            jLabel_PAG = new JLabel();
            jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
            jLabel_PAG.setText("   \tPLANO DE AC\u00C7\u00c3O ");
            jLabel_PAG.setFont(fmeFrame.letra_titulo);
            jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
            jContentPane = new JPanel(); 
            jContentPane.setLayout(null);
            jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jContentPane.setSize(new Dimension(655, 445));   
            jContentPane.add(jLabel_PAG, null);
            jContentPane.add(getJPanel_EquipaTecn(), null);
        }
        return jContentPane;
    }
	public JTable_Tip getJTable_Entidades() {
		if (this.jTable_Entidades == null) {
			this.jTable_Entidades = new JTable_Tip();
			this.jTable_Entidades.setRowHeight(18);
			this.jTable_Entidades.setName("Entidades_Tabela");
		}
		return this.jTable_Entidades;
	}
	

	@Override
	public void clear_page() {
		CBData.OrcPrev.clear();
	}
	
	/**
	 * Prints in landscape, scaled to the panel width plus the table's overflow beyond its scroll
	 * pane, with half as much again to spare.
	 */
	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();
		this.print_handler = new CHPrint(this);
		this.print_handler.start();
		this.print_handler.setOrientation(PageFormat.LANDSCAPE);
		// The difference is used as it is; e.g. an 800-pixel table in the 619-pixel pane gives
		// 181, w becomes 640+181 = 821 and the target width is (int)1231.5 = 1231.
		this.print_handler.dx_expand = this.jTable_EquipaTecn.getWidth()-jScrollPane_EquipaTecn.getWidth();
		int w = this.jPanel_EquipaTecn.getWidth()+print_handler.dx_expand;
		this.print_handler.scaleToWidth((int)(1.5*w));
		this.print_handler.margem_x = 10;
		this.print_handler.margem_y = 50;
		this.print_handler.header = _lib.get_titulo(caption);
		this.print_handler.footer_medida = "Formulário PRODER";
		this.print_handler.footer_pag = _lib.get_pagina(caption);
		this.print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		this.print_handler.print_page();
	}

	@Override
	public CHValid_Grp validar_pg() {
		// The group caption comes from the page name held by the OrcPrev data, and the section
		// title is passed along to its validation.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData.OrcPrev.getPagina()));
		grp.add_grp(CBData.OrcPrev.validar(null,"Caracterização das Acções e Orçamento Previsional"));
		return grp;
	}
	
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		// Delegates each page request to the handler assigned by the most recent print_page call.
		return this.print_handler.print(g, pf, pageIndex);
	}
	
	/**
	 * Creates the panel before adding the scroll pane, because the table built inside that pane
	 * takes this panel as a constructor argument.
	 */
	private JPanel getJPanel_EquipaTecn() {
		if (this.jPanel_EquipaTecn == null) {
		    this.jLabel_Eq = new JLabel();
		    this.jLabel_Eq.setBounds(new Rectangle(12, 6, 362, 18));
		    this.jLabel_Eq.setText("CARACTERIZAÇÃO DAS ACÇÕES E ORÇAMENTO PREVISIONAL");
		    this.jLabel_Nota = new JLabel();
		    this.jLabel_Nota.setFont(fmeFrame.letra);
		    this.jPanel_EquipaTecn = new JPanel();
		    this.jPanel_EquipaTecn.setLayout(null);
		    this.jPanel_EquipaTecn.setBounds(new Rectangle(9, 58, 638, 359));
		    this.jPanel_EquipaTecn.setBorder(BorderFactory.createEtchedBorder());
		    this.jPanel_EquipaTecn.add(getJScrollPane_EquipaTecn(), null);
		    this.jPanel_EquipaTecn.add(jLabel_Nota, null);
		    this.jPanel_EquipaTecn.add(jLabel_Eq, null);
		}
	 return this.jPanel_EquipaTecn;
	}
		public JScrollPane getJScrollPane_EquipaTecn() {
		if (this.jScrollPane_EquipaTecn == null) {
		    this.jScrollPane_EquipaTecn = new JScrollPane();
		    this.jScrollPane_EquipaTecn.setBounds(new Rectangle(13, 54, 619, 264));
		    this.jScrollPane_EquipaTecn.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		    this.jScrollPane_EquipaTecn.setBorder(BorderFactory.createEtchedBorder());
		    this.jScrollPane_EquipaTecn.setName("EquipaTecn_ScrollPane");
		    this.jScrollPane_EquipaTecn.setViewportView(getJTable_EquipaTecn());
		  }
		  return this.jScrollPane_EquipaTecn;
		}


		public JTable_Tip getJTable_EquipaTecn() {
			if (this.jTable_EquipaTecn == null) {
				// Reads the jPanel_EquipaTecn field directly rather than through its getter, so
				// the panel must already exist; that holds when this is reached through
				// getJPanel_EquipaTecn.
				this.jTable_EquipaTecn = new JTable_Tip(60,39, this.jPanel_EquipaTecn);
			    this.jTable_EquipaTecn.setRowHeight(18);
			    this.jTable_EquipaTecn.setName("EquipaTecn_Tabela");
			}
			return this.jTable_EquipaTecn;
		}

}
