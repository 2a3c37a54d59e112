/*
 * Builds the action plan page holding the technical team table of an operation, with a title label
 * and absolutely positioned panels. positionPanels stacks the listed panels vertically from y 50
 * with a 10-pixel gap, and getPreferredSize derives the page height from the last of them. The
 * table and its scroll pane are created lazily, and the table receives the enclosing panel when it
 * is constructed. print_page, clear_page and validar_pg delegate printing, clearing and validation
 * to the print handler and the CBData.EquipaTecnica store.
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

public class Frame_Parceria  //------------------------------------------ EQUIPA TEC/PLANO DEFINIÇÕES GERAIS
	extends DefaultFrame  	implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	
	/**
	 * Panels in vertical display order; null until positionPanels runs, which getPreferredSize
	 * checks.
	 */
	private Vector<JPanel >panels=null;
	/**
	 * Layout values used by positionPanels and getPreferredSize: first panel's y, left margin,
	 * vertical gap and panel width.
	 */
	private int top=50;
	private int left=15;
	private int gap=10;
	private int width=640;

   	public boolean mostra_cae=true;
   	public boolean mostra_pessoa=false;
   	public String ambito=null;

	private JTable_Tip jTable_Entidades = null;

	private JPanel jPanel_EquipaTecn = null;
	private JScrollPane jScrollPane_EquipaTecn = null;
	private JTable_Tip jTable_EquipaTecn;
	private JLabel jLabel_Nota = null;

	/**
	 * This is the default constructor
	 */
	public Frame_Parceria() {super();initialize();positionPanels();}
	
	 @Override
	public Dimension getPreferredSize()
	    {
	    	// Width is 15+640+15 = 670. Height is the last panel's bottom plus the gap, e.g.
	    	// 50+359+10 = 419 with only the team panel, and 670 by 100 before any panels exist.
	    	if(panels!=null)
	            return new Dimension(left+width+left,panels.elementAt(panels.size()-1).getY()+panels.elementAt(panels.size()-1).getHeight()+gap);
	    	else
	    		return new Dimension(670,100);
	    }

		private JLabel jLabel_Eq = null;
	
	//============ PAGINA =======================================================
	public void positionPanels()
	{
		
		// Rebuilt on each call, so repeated calls reposition panels without duplicating entries.
		panels=new Vector<JPanel>();
		
		// The first panel moves to (15, 50) at width 640, replacing the bounds set at creation but
		// keeping its 359-pixel height. Each later panel goes under its predecessor plus the gap;
		// with one panel the loop does nothing.
		panels.add(this.getJPanel_EquipaTecn());
		
		//----------------
		panels.elementAt(0).setBounds							// equipa t.
		(new Rectangle(left, top, width, panels.elementAt(0).getHeight()));
		//----------------
		for(int i=1;i<panels.size();i++)
		    panels.elementAt(i).setBounds
		    (new Rectangle(left,panels.elementAt(i-1).getY()+panels.elementAt(i-1).getHeight()+gap,width,panels.elementAt(i).getHeight()));
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		this.setSize(new Dimension(630, 1020));

		this.setContentPane(getJContentPane());
		this.setResizable(false);

		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		// Must follow setContentPane(getJContentPane()), which creates jLabel_PAG; titulo copies
		// its text.
		titulo=jLabel_PAG.getText();
		
	}

	//============ CONTENT PANE =======================================================
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; the team panel added here is the same instance that positionPanels later
		// moves.
		if (jContentPane == null) {
			//------------------------------------------
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640,30));
			jLabel_PAG.setText("   \tPLANO DE ACÇÃO ");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			//------------------------------------------
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.setSize(new Dimension(655, 445));
			//------------------------------------------
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_EquipaTecn(), null);
		}
		return jContentPane;
	}

	public JTable_Tip getJTable_Entidades() {
		if(jTable_Entidades==null)
		{
			// Created on first call with 18-pixel rows and reused afterwards.
			jTable_Entidades = new JTable_Tip();
			jTable_Entidades.setRowHeight(18);
			jTable_Entidades.setName("Entidades_Tabela");
		}
		return jTable_Entidades;
	}

//================ LIMPAR ================================================================================
	public void clear_page(){CBData.EquipaTecnica.clear();}
//====================== imprimir =====================================
	public void print_page()
    {
    	String caption=fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.setOrientation(PageFormat.LANDSCAPE);

		// dx_expand is the table width beyond the visible scroll pane, so the scale covers the
		// whole table. For example, a 900-pixel table in the 619-pixel pane gives 281, w = 640+281
		// = 921, and a target of 1381.
		print_handler.dx_expand=jTable_EquipaTecn.getWidth()-jScrollPane_EquipaTecn.getWidth();
	    int w=jPanel_EquipaTecn.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.5*w));
				
		print_handler.margem_x=10;
		print_handler.margem_y=50;
	    print_handler.header=_lib.get_titulo(caption);
	    print_handler.footer_medida="Formulário PRODER";
	    print_handler.footer_pag=_lib.get_pagina(caption);
		// The footer shows the promoter's name value from CBData.Promotor.
		print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		
		print_handler.print_page();
    }
//============ VALIDAÇÂO =======================================================
    public CHValid_Grp validar_pg()
    {                                           // equipa t.
        // The group caption comes from the page name reported by the team store.
        CHValid_Grp grp=new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData.EquipaTecnica.getPagina()));
        grp.add_grp(CBData.EquipaTecnica.validar(null));
    	return grp;
        
    }
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		// Uses the handler created by print_page.
		return this.print_handler.print(g, pf, pageIndex);
	}
    	//------------------------------------------------- EQUIPA TEC/PLANO
	/**
	 * This method initializes jPanel_EquipaTecn
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_EquipaTecn() {
		// The note label sits at y 320, just below the scroll pane that ends at 54+264 = 318.
		if (jPanel_EquipaTecn == null) {
			jLabel_Eq = new JLabel();
			jLabel_Eq.setBounds(new Rectangle(12, 6, 178, 18));
			jLabel_Eq.setText("Equipa Técnica da Operação");
			jLabel_Nota = new JLabel();
			jLabel_Nota.setBounds(new Rectangle(14, 320, 611, 32));
			jLabel_Nota.setText("<html>(*) Assinalar o Vínculo: <b>A</b>- Técnico pertencente ao quadro de pessoal da entidade; <b>B</b>- Técnico não pertencente ao quadro de pessoal da entidade; <b>C</b>- Técnico a contratar.<html>");
			jLabel_Nota.setFont(fmeFrame.letra);
			jPanel_EquipaTecn = new JPanel();
			jPanel_EquipaTecn.setLayout(null);
			jPanel_EquipaTecn.setBounds(new Rectangle(9, 58, 638, 359));
			jPanel_EquipaTecn.setBorder(BorderFactory.createEtchedBorder());
			jPanel_EquipaTecn.add(getJScrollPane_EquipaTecn(), null);
			jPanel_EquipaTecn.add(jLabel_Nota, null);
			jPanel_EquipaTecn.add(jLabel_Eq, null);
		}
		return jPanel_EquipaTecn;
	}


	/**
	 * This method initializes jScrollPane_EquipaTecn
	 * 
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_EquipaTecn() {
		if (jScrollPane_EquipaTecn == null) {
			jScrollPane_EquipaTecn = new JScrollPane();
			// The vertical scroll bar is always shown, and the team table is the viewport view.
			jScrollPane_EquipaTecn.setBounds(new Rectangle(13, 54, 619, 264));
			jScrollPane_EquipaTecn.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_EquipaTecn.setBorder(BorderFactory.createEtchedBorder());
			jScrollPane_EquipaTecn.setName("EquipaTecn_ScrollPane");
			jScrollPane_EquipaTecn.setViewportView(getJTable_EquipaTecn());
		}
		return jScrollPane_EquipaTecn;
	}


	/**
	 * This method initializes jTable_EquipaTecn
	 * 
	 * @return fme.JTable_Tip
	 */
	public JTable_Tip getJTable_EquipaTecn() {
		if(jTable_EquipaTecn==null)
		{
			// Reached from getJScrollPane_EquipaTecn while the panel is being built, after
			// jPanel_EquipaTecn is assigned, so the table receives that panel instance rather than
			// null.
			jTable_EquipaTecn = new JTable_Tip(60,71,jPanel_EquipaTecn);
			jTable_EquipaTecn.setRowHeight(18);
			jTable_EquipaTecn.setName("EquipaTecn_Tabela");
		}
		return jTable_EquipaTecn;
	}

	
}
