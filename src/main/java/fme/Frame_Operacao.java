/*
 * Builds a fixed-layout Swing page describing where an operation takes place: one titled panel
 * holding a scrollable single-selection table and five row-editing buttons. The constructor
 * creates the components lazily through getter methods. It then calls refresh, which stacks the
 * section panels vertically, and getPreferredSize derives the page size from the last stacked
 * panel. Clearing, validating and printing work on the shared CBData.LocalInd1 data and on a
 * CHPrint handler. print_page must run before print, because print uses the handler that
 * print_page assigns.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class Frame_Operacao extends DefaultFrame implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JTable_Tip jTable_CAE = null;
	private JPanel jPanel_PromLocal = null;
	private JLabel jLabel_PromLocal = null;
	private JScrollPane jScrollPane_PromLocal = null;
	private JTable_Tip jTable_PromLocal = null;
	public JCheckBox jCheckBox_Apr_Clear = new JCheckBox();
	
	
	/**
	 * initialize must run first so the section panel exists; refresh then moves it from the bounds
	 * it got when built to its stacked position.
	 */
	public Frame_Operacao() {
		super();
		initialize();
		this.refresh();
	}
	
	/**
	 * Section panels in top-to-bottom order, rebuilt by refresh; null until refresh runs, which
	 * getPreferredSize checks for.
	 */
	private Vector<JPanel> panels = null;
	/**
	 * Layout values in pixels: the first panel's y, the left margin, the vertical gap between
	 * panels and the common panel width.
	 */
	private int top = 50;
	private int left = 15;
	private int gap = 10;
	private int width = 640;
	private JButton jButton_CAEDel1 = null;
	private JButton jButton_CAEIns1 = null;
	private JButton jButton_CAEAdd1 = null;
	private JButton jButton_CAEUp1 = null;
	private JButton jButton_CAECopy1 = null;

	
	/**
	 * Rebuilds the panel list and places each panel at the left margin with the fixed width,
	 * keeping its own height. The first panel sits at top and each later one starts gap pixels
	 * below the previous one's bottom. With the single 187-pixel panel this gives bounds (15, 50,
	 * 640, 187), replacing the bounds set when the panel was built.
	 */
	public void refresh()
	{
		this.panels = new Vector<JPanel>();
		this.panels.add(this.getJPanel_PromLocal());
		this.panels.elementAt(0).setBounds(new Rectangle(this.left,this.top,this.width,this.panels.elementAt(0).getHeight()));
		for(int i=1;i<this.panels.size();i++)
			this.panels.elementAt(i).setBounds(new Rectangle(this.left,this.panels.elementAt(i-1).getY()+this.panels.elementAt(i-1).getHeight()+this.gap,this.width,this.panels.elementAt(i).getHeight()));
	}
	
	/**
	 * Width is the panel width plus a margin on both sides, 15+640+15 = 670. Height runs to the
	 * last panel's bottom plus one gap, e.g. 50+187+10 = 247 after refresh. Until refresh has
	 * built the list it falls back to 670 by 100.
	 */
	public Dimension getPreferredSize()
	{
		if(this.panels != null)
			return new Dimension(this.left+this.width+this.left,this.panels.elementAt(this.panels.size()-1).getY()+this.panels.elementAt(this.panels.size()-1).getHeight()+this.gap);
		else
			return new Dimension(670,100);
	}
	
	/**
	 * Uses an absolute (null) layout, so every child is placed only by its own bounds.
	 */
	private void initialize() {
        this.setSize(new Dimension(670, 1020));
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Reads the title from jLabel_PAG, which exists here only because setContentPane above has
		// already called getJContentPane.
		titulo = jLabel_PAG.getText();
	}
	
	/**
	 * Creates the page title label and the content pane once; later calls return the same pane.
	 */
	private JPanel getJContentPane() {
        if (jContentPane == null) {
            jLabel_PAG = new JLabel();
            jLabel_PAG.setBounds(new Rectangle(16, 10, 640, 30));
            jLabel_PAG.setText("   CARACTERIZAÇÃO OPERAÇÃO");
            jLabel_PAG.setFont(fmeFrame.letra_titulo);
            jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
            jContentPane = new JPanel(); 
            jContentPane.setLayout(null);
            jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));    
            jContentPane.add(jLabel_PAG, null);
            jContentPane.add(getJPanel_PromLocal(), null);
        }
        return jContentPane;
    }


	void jButton_QCACopy_mouseClicked(MouseEvent e) {
	}

	    void jButton_QCAUp_mouseClicked(MouseEvent e) {
	}

	    void jButton_QCAAdd_mouseClicked(MouseEvent e) {
	}

	    void jButton_QCADel_mouseClicked(MouseEvent e) {
	}

	    void jButton_QCAIns_mouseClicked(MouseEvent e) {
	}
	

	@Override
	public void clear_page() {
		// Clearing the page empties the shared location data rather than touching the table
		// widgets directly.
		CBData.LocalInd1.clear();		
	}
	
	/**
	 * Sizes the printout to cover the whole table, including columns scrolled out of view.
	 */
	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption();
		this.print_handler = new CHPrint(this);
		this.print_handler.start();
		// dx_expand is how much wider the table is than its scroll pane, never below zero; e.g. a
		// 700-pixel table in the 610-pixel pane gives 90.
		this.print_handler.dx_expand = Math.max(0, this.jTable_PromLocal.getWidth()-this.jScrollPane_PromLocal.getWidth());
		int w = this.jPanel_PromLocal.getWidth()+print_handler.dx_expand;
		// Scales to the panel width plus that overflow with 5% spare. With the 640-pixel panel and
		// an overflow of 90, w is 730 and the target width is (int)766.5 = 766.
		this.print_handler.scaleToWidth((int)(1.05*w));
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
		// Collects the location data's validation results into a group labelled with the caption
		// of the Operacao page.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Operacao"));
		grp.add_grp(CBData.LocalInd1.validar(null));
		return grp;
	}

	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Delegates each page request to the handler assigned by the most recent print_page call.
		return this.print_handler.print(g, pf, pageIndex);
	}


	 class Frame_Operacao_jButton_QCACopy_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCACopy_mouseAdapter(Frame_Operacao adaptee)
		{
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e)
		{
			adaptee.jButton_QCACopy_mouseClicked(e);
		}
	}

	 class Frame_Operacao_jButton_QCAUp_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCAUp_mouseAdapter(Frame_Operacao adaptee)
		{
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e)
		{
			adaptee.jButton_QCAUp_mouseClicked(e);
		}
	}

	 class Frame_Operacao_jButton_QCAAdd_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCAAdd_mouseAdapter(Frame_Operacao adaptee)
		{
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e)
		{
			adaptee.jButton_QCAAdd_mouseClicked(e);
		}
	}

	 class Frame_Operacao_jButton_QCADel_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCADel_mouseAdapter(Frame_Operacao adaptee)
		{
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e)
		{
			adaptee.jButton_QCADel_mouseClicked(e);
		}
	}

	 class Frame_Operacao_jButton_QCAIns_mouseAdapter extends java.awt.event.MouseAdapter {
		Frame_Operacao adaptee;

		Frame_Operacao_jButton_QCAIns_mouseAdapter(Frame_Operacao adaptee)
		{
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e)
		{
			adaptee.jButton_QCAIns_mouseClicked(e);
		}
	}

	 /**
	  * Builds the location section once: a title label, the scrolled table and the row buttons,
	  * all at absolute positions.
	  */
	 private JPanel getJPanel_PromLocal() {
			 if (this.jPanel_PromLocal == null) {
			     this.jLabel_PromLocal = new JLabel();
			     this.jLabel_PromLocal.setBounds(new Rectangle(26, 10, 151, 18));
			     this.jLabel_PromLocal.setText("Localização da Operação");
			     this.jLabel_PromLocal.setFont(fmeFrame.letra_titulo);
			     // The field is assigned before the scroll pane is added because
			     // getJTable_PromLocal calls back into this getter. If the field were still null,
			     // that call would enter this block again and recurse without end.
			     this.jPanel_PromLocal = new JPanel();
			     this.jPanel_PromLocal.setLayout(null);
			     this.jPanel_PromLocal.setBounds(new Rectangle(6, 97, 638, 187));
			     this.jPanel_PromLocal.setBorder(BorderFactory.createEtchedBorder());
			     this.jPanel_PromLocal.add(jLabel_PromLocal, null);
			     this.jPanel_PromLocal.add(this.getJScrollPane_PromLocal(), null);
			     this.jPanel_PromLocal.add(getJButton_CAEDel1(), null);
			     this.jPanel_PromLocal.add(getJButton_CAEIns1(), null);
			     this.jPanel_PromLocal.add(getJButton_CAEAdd1(), null);
			     this.jPanel_PromLocal.add(getJButton_CAEUp1(), null);
			     this.jPanel_PromLocal.add(getJButton_CAECopy1(), null);
			     this.jPanel_PromLocal.setName("Loc_quadro");
			 }
			 return jPanel_PromLocal;
	}
	
	public JScrollPane getJScrollPane_PromLocal() {
		if (this.jScrollPane_PromLocal == null) {
			this.jScrollPane_PromLocal = new JScrollPane();
			this.jScrollPane_PromLocal.setBounds(new Rectangle(15, 36, 610, 134));
			this.jScrollPane_PromLocal.setBorder(BorderFactory.createEtchedBorder());
			this.jScrollPane_PromLocal.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			this.jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
		 	this.jScrollPane_PromLocal.setName("Loc_ScrollPane");
		}
		return this.jScrollPane_PromLocal;
	}
		
		
	public JTable_Tip getJTable_PromLocal() {
		if (this.jTable_PromLocal == null) {
			
			// Reached during panel construction, so the getter returns the panel already sized 638
			// wide, and that width is passed to the table together with 40.
			this.jTable_PromLocal = new JTable_Tip(40,this.getJPanel_PromLocal().getWidth());
			// With auto-resize off, the table can grow wider than the scroll pane; print_page
			// measures that overflow.
			this.jTable_PromLocal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			this.jTable_PromLocal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			this.jTable_PromLocal.setRowHeight(18);
		}
		return this.jTable_PromLocal;
	}
	public JTable_Tip getJTable_CAE() {
		if (this.jTable_CAE == null) {
			this.jTable_CAE = new JTable_Tip();
			this.jTable_CAE.setRowHeight(18);
		}
		return this.jTable_CAE;
	}
	
	
	/**
	 * The five row buttons are each 30 pixels wide at y 11 and are laid right to left from x 583
	 * down to 441, so the last one ends at x 613.
	 */
	private JButton getJButton_CAEDel1() {
		if (this.jButton_CAEDel1 == null) {
			this.jButton_CAEDel1 = new JButton(fmeFrame.apagarLinha);
			this.jButton_CAEDel1.setBounds(new Rectangle(583, 11, 30, 22));
			this.jButton_CAEDel1.setToolTipText("Apagar Linha");
			this.jButton_CAEDel1.addMouseListener(new Frame_LOC_jButton_QInvDel_mouseAdapter(this));
			this.jButton_CAEDel1.setBorder(BorderFactory.createEtchedBorder());

		}
		return this.jButton_CAEDel1;
	}
	
	private JButton getJButton_CAEIns1() {
		if (this.jButton_CAEIns1 == null) {
			this.jButton_CAEIns1 = new JButton(fmeFrame.inserirLinha);
			this.jButton_CAEIns1.setBounds(new Rectangle(549, 11, 30, 22));
			this.jButton_CAEIns1.setToolTipText("Inserir Linha");
			this.jButton_CAEIns1.addMouseListener(new Frame_LOC_jButton_QInvIns_mouseAdapter(this));
			this.jButton_CAEIns1.setBorder(BorderFactory.createEtchedBorder());

		}
		return this.jButton_CAEIns1;
	}
	
	private JButton getJButton_CAEAdd1() {
		if (this.jButton_CAEAdd1 == null) {
			this.jButton_CAEAdd1 = new JButton(fmeFrame.novaLinha);
			this.jButton_CAEAdd1.setBounds(new Rectangle(514, 11, 30, 22));
			this.jButton_CAEAdd1.setToolTipText("Nova Linha");
			this.jButton_CAEAdd1.addMouseListener(new Frame_LOC_jButton_QInvAdd_mouseAdapter(this));
			this.jButton_CAEAdd1.setBorder(BorderFactory.createEtchedBorder());

		}
		return this.jButton_CAEAdd1;
	}
	
	
	private JButton getJButton_CAEUp1() {
		if (this.jButton_CAEUp1 == null) {
			this.jButton_CAEUp1 = new JButton(fmeFrame.subirLinha);
			this.jButton_CAEUp1.setBounds(new Rectangle(478, 11, 30, 22));
			this.jButton_CAEUp1.setToolTipText("Trocar Linhas");
			this.jButton_CAEUp1.addMouseListener(new Frame_LOC_jButton_QInvUp_mouseAdapter(this));
			this.jButton_CAEUp1.setBorder(BorderFactory.createEtchedBorder());

		}
		return this.jButton_CAEUp1;
	}
	
	private JButton getJButton_CAECopy1() {
		if (this.jButton_CAECopy1 == null) {
			this.jButton_CAECopy1 = new JButton(fmeFrame.copiarLinha);
			this.jButton_CAECopy1.setBounds(new Rectangle(441, 11, 30, 22));
			this.jButton_CAECopy1.setToolTipText("Copiar Linha");
			this.jButton_CAECopy1.addMouseListener(new Frame_LOC_jButton_QInvCopy_mouseAdapter(this));
			this.jButton_CAECopy1.setBorder(BorderFactory.createEtchedBorder());

		}
		return this.jButton_CAECopy1;
	}

		    /**
		     * Each LOC handler passes the click straight to the matching row operation on the
		     * shared CBData.LocalInd1 data, so the rows and their editing state live there rather
		     * than in this frame.
		     */
		    void jButton_LOCCopy_mouseClicked(MouseEvent e) {
		    	CBData.LocalInd1.on_copy_row();
		}

		    void jButton_LOCUp_mouseClicked(MouseEvent e) {
		    	CBData.LocalInd1.on_up_row();
		}

		    void jButton_LOCAdd_mouseClicked(MouseEvent e) {
		    	CBData.LocalInd1.on_add_row();
		}

		    void jButton_LOCDel_mouseClicked(MouseEvent e) {
		    	CBData.LocalInd1.on_del_row();
		}

		    void jButton_LOCIns_mouseClicked(MouseEvent e) {
		    	CBData.LocalInd1.on_ins_row();
		}
		
}
