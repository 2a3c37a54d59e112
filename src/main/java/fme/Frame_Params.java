/*
 * Builds the opening parameters page of the form. It holds a fixed header panel of logos with
 * measure, action and notice labels, a panel showing the selected type, and two free-text panels
 * that appear only in PIR mode. Everything is placed with absolute pixel bounds. set_params fills
 * the labels from a parameter map and decides PIR mode. It then stacks the PIR panels below
 * whichever upper panel is visible, raises the preferred height to fit them and revalidates.
 * print_page, clear_page and validar_pg hand printing, clearing and validation to shared helpers
 * and the CBData.Params store.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class Frame_Params //------------------------------------------------------------ //PARAMETROS DA CANDIDATURA
	extends DefaultFrame implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Inicio = null;
	private JLabel jLabel_Proder = null;
	private JLabel jLabel_Europa = null;
	private JLabel jLabel_Minist = null;
	private JLabel jLabel_Medida = null;
	private JLabel jLabel_Accao = null;
	private JLabel jLabel_Aviso = null;
	private JLabel jLabel_Testes = null;
	private JLabel jLabel_Programa = null;
	private JPanel jPanel_Selected = null;
	private JLabel jLabel_Selected = null;
	private JPanel jPanel_ObjectInv = null;
	private JTextArea jTextArea_ObjectInv = null;
	private JPanel jPanel_Fundament = null;
	private JTextArea jTextArea_Fundament = null;
	public  JCheckBox jCheckBox_Clear=new JCheckBox();
	/**
	 * True in PIR mode; recomputed at the start of each set_params call and read by validar_pg, so
	 * validation follows the last parameters applied.
	 */
	private boolean mostra_pir=false;
	
	/**
	 * Height reported by getPreferredSize; starts at 470 and is raised by set_params in PIR mode
	 * to the bottom of the Fundament panel plus 20 pixels.
	 */
	private int my_height = 470;
	private int my_width = 670;
	
	public String medida()
	{return jLabel_Medida.getText();}
	public String accao()
	{return jLabel_Accao.getText();}
	public String aviso()
	{return jLabel_Aviso.getText();}
	public String programa()
	{return jLabel_Programa.getText();}
	/**
	 * Passes the selected-type text through fmeFrame.clean and collapses every run of whitespace,
	 * line breaks included, into a single space.
	 */
	public String tipo()
	{return fmeFrame.clean(jLabel_Selected.getText()).replaceAll("\\s+", " ");}
	
	/**
	 * This is the default constructor
	 */
	public Frame_Params() 
	{super();initialize();}

//============ EXIG. PIR =======================================================
   @Override
	public void set_params(HashMap params)
	{
		// PIR mode needs both the pir flag equal to "1" and no group configuration; every later
		// visibility and sizing decision in this method depends on it.
		this.mostra_pir=(CBData.pir.equals("1") && CBData.cfg_grupo==null);
		
	    // The test label is emptied on each call, and the next four values replace the defaults
	    // set at construction; a missing key sets null text.
	    jLabel_Testes.setText("");
	    jLabel_Medida.setText((String)params.get("MEDIDA"));
	    jLabel_Accao.setText((String)params.get("ACCAO"));
	    jLabel_Aviso.setText((String)params.get("AVISO"));
	    jLabel_Selected.setText((String)params.get("SELECT1"));
	    jPanel_Selected.setVisible(true);

		// Without SELECT, the text comes from SELECTED, with each literal backslash-n pair turned
		// into an HTML break before centering, so A\nB shows on two lines. The panel is hidden in
		// PIR mode, which lets the PIR panels sit directly under the header.
		if(params.get("SELECT")==null)
		{
			jLabel_Selected.setText(fmeFrame.centered(((String)params.get("SELECTED")).replaceAll("\\\\n","<br>")));
			jPanel_Selected.setVisible(!this.mostra_pir);
		}
		else
		{
			// A split limit of -1 keeps trailing empty fields. Only the first field is used, as
			// the label's y position: "40" moves it to y 40, while "0" hides the label but leaves
			// its panel visible.
			String top[]=((String)params.get("SELECT")).split(",",-1);
			set_top(top[0],jLabel_Selected);
			jPanel_Selected.setVisible(true);
		}
		// textos PIR: abaixo do painel visível, como na página Grupo
		jPanel_ObjectInv.setVisible(this.mostra_pir);
		jPanel_Fundament.setVisible(this.mostra_pir);
		// ObjectInv goes under the Selected panel when that is visible, else under the header
		// panel, and Fundament under ObjectInv; at construction these panels get only a size, so
		// this is where they are placed.
		jPanel_ObjectInv.setLocation(15, next_top(jPanel_Selected.isVisible() ? jPanel_Selected : jPanel_Inicio));
		jPanel_Fundament.setLocation(15, next_top(jPanel_ObjectInv));
		// Outside PIR mode my_height keeps whatever value it already has.
		if (this.mostra_pir) my_height = next_top(jPanel_Fundament) + 20;
		
		// Revalidating makes the surrounding layout read getPreferredSize again, so the new
		// my_height takes effect.
		refresh();
	}
	
	private void set_check(Object param,JCheckBox chk)
	{
		if(param!=null)
			chk.setSelected(param.equals("1"));
		chk.setEnabled(param==null);
	}
	
	/**
	 * Keeps the component's x and moves it to the parsed y; zero or a negative value also hides
	 * it, and non-numeric text throws NumberFormatException.
	 */
	private void set_top(String top,JComponent comp)
	{
		int y=Integer.parseInt(top);
		comp.setLocation(comp.getX(),y);
		comp.setVisible(y>0);
	
	}

	private void refresh()
	{
		this.revalidate();
	}
	@Override
	public Dimension getPreferredSize() {

		// Uses the fixed width and my_height rather than the size set in initialize.
		return new Dimension(my_width,my_height);
	}
	


	//============ INICIALIZAR PAGINA =======================================================
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(670,1168);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// The content pane and its children use null layouts, so every position below is an
		// absolute pixel bound.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

	//============ CONTENT PANE =======================================================
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; later calls return the same pane.
		if (jContentPane == null) {
			//------------------------------------------
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(getJPanel_Inicio(), null);
			jContentPane.add(getJPanel_Selected(), null);
			// Each painel_pir panel is title height plus text height plus 34 tall: ObjectInv is
			// 18+84+34 = 136 and Fundament 34+168+34 = 236.
			jContentPane.add(jPanel_ObjectInv = painel_pir("Objecto do Investimento", 18, getJTextArea_ObjectInv(), 84, "objectinv_texto"), null);
			jContentPane.add(jPanel_Fundament = painel_pir("<html>Descrição dos fundamentos justificativos para ser considerado PIR,<br>&nbsp;em conformidade com o disposto no nº 1 do artº 10 da Portaria nº 289-A/2008, de 11 de Abril</html>",
					34, getJTextArea_Fundament(), 168, "fundament_texto"), null);
			//------------------------------------------
		}
		return jContentPane;
	}
	//============ PAINEL INICIAL =======================================================
	/**
	 * This method initializes jPanel_Inicio
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Inicio() {
		// The header panel is 640 by 220 at (15, 10); set_params later replaces the action,
		// measure and notice texts and clears the test label, while the programme text stays as
		// set here.
		if (jPanel_Inicio == null) {
			jLabel_Testes = new JLabel();
			jLabel_Testes.setBounds(162, 172, 340, 32);
			jLabel_Testes.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Testes.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Testes.setFont(fmeFrame.letra_grande);
			jLabel_Testes.setForeground(Color.RED);
			jLabel_Proder = new JLabel();
			jLabel_Proder.setBounds(12, 12, 155, 101);
			// Logo images are loaded as resources relative to the fmeFrame class.
			jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
			jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Europa = new JLabel();
			jLabel_Europa.setBounds(12, 168, 145, 40);
			jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
			jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Minist = new JLabel();
			jLabel_Minist.setBounds(511, 168, 117, 40);
			jLabel_Minist.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_MADRP.gif")));
			jLabel_Minist.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Programa = new JLabel();
			jLabel_Programa.setText("Proder");
			jLabel_Programa.setBounds(new Rectangle(186, 8, 438, 31));
			jLabel_Programa.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Programa.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Programa.setFont(fmeFrame.letra_grande);
			jLabel_Medida = new JLabel();
			jLabel_Medida.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Medida.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Medida.setText("Valorização dos modos de produção");
			jLabel_Medida.setFont(fmeFrame.letra_grande);
			jLabel_Medida.setBounds(new Rectangle(183, 87, 444, 44));
			jLabel_Medida.setVisible(true);
			jLabel_Accao = new JLabel();
			jLabel_Accao.setBounds(185, 41, 444, 42);
			jLabel_Accao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Accao.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Accao.setFont(fmeFrame.letra_grande);
			jLabel_Accao.setText("Gestão sustentável do espaço rural");
			jLabel_Aviso = new JLabel();
			jLabel_Aviso.setBounds(184, 136, 444, 32);
			jLabel_Aviso.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Aviso.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Aviso.setFont(fmeFrame.letra_grande);
			jPanel_Inicio = new JPanel();
			jPanel_Inicio.setBounds(15, 10, 640, 220);
			jPanel_Inicio.setLayout(null);
			jPanel_Inicio.setBorder(fmeFrame.bordo_gravado);
			jPanel_Inicio.add(jLabel_Proder, null);
			jPanel_Inicio.add(jLabel_Europa, null);
			jPanel_Inicio.add(jLabel_Minist, null);
			jPanel_Inicio.add(jLabel_Accao, null);
			jPanel_Inicio.add(jLabel_Aviso, null);
			jPanel_Inicio.add(jLabel_Testes, null);
			jPanel_Inicio.add(jLabel_Programa, null);
			jPanel_Inicio.add(jLabel_Medida, null);
		}
		return jPanel_Inicio;
	}

	private JPanel getJPanel_Selected() {
		// Starts at y 240, just under the header panel that ends at y 230. set_params replaces the
		// default HTML text and may move the label through set_top.
		if (jPanel_Selected == null) {
			jLabel_Selected = new JLabel();
			jLabel_Selected.setBounds(11, 1, 600, 38);
			jLabel_Selected.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jLabel_Selected.setVisible(true);
			jLabel_Selected.setText("<html><div style=\"text-align:center\"><br>Conservação e melhoramento de recursos"+
				" genéticos - COMPONENTE VEGETAL</div></html>");
			jLabel_Selected.setFont(new Font("Arial", Font.BOLD, 14));
			jPanel_Selected = new JPanel();
			jPanel_Selected.setLayout(null);
			jPanel_Selected.setBounds(15, 240, 640, 140);
			jPanel_Selected.setBorder(fmeFrame.bordo_gravado);
			jPanel_Selected.setVisible(true);
			jPanel_Selected.add(jLabel_Selected, null);
		}
		return jPanel_Selected;
	}

	//============ TEXTOS PIR =======================================================
	private JPanel painel_pir(String titulo, int h_titulo, JTextArea texto, int h_texto, String nome) {
		// The scroll pane starts 18 pixels below the title's height. Only the panel's size is set,
		// and set_params assigns its location.
		JLabel jLabel = new JLabel(titulo);
		jLabel.setBounds(12, 10, 609, h_titulo);
		jLabel.setFont(fmeFrame.letra_titulo);
		JScrollPane jScrollPane = new JScrollPane(texto);
		jScrollPane.setBounds(15, h_titulo + 18, 606, h_texto);
		jScrollPane.setBorder(fmeFrame.bordo_simples);
		JPanel jPanel = new JPanel();
		jPanel.setLayout(null);
		jPanel.setSize(640, h_titulo + h_texto + 34);
		jPanel.setBorder(fmeFrame.bordo_gravado);
		jPanel.setName(nome);
		jPanel.add(jLabel, null);
		jPanel.add(jScrollPane, null);
		return jPanel;
	}

	/**
	 * Shared setup for both PIR text areas: word-boundary wrapping and a 5-pixel inner margin.
	 */
	private JTextArea area_pir() {
		JTextArea jTextArea = new JTextArea();
		jTextArea.setFont(fmeFrame.letra);
		jTextArea.setLineWrap(true);
		jTextArea.setWrapStyleWord(true);
		jTextArea.setMargin(new Insets(5, 5, 5, 5));
		return jTextArea;
	}

	public JTextArea getJTextArea_ObjectInv() {
		// Created on first call and reused, so callers get the same area that sits inside the
		// ObjectInv panel.
		if (jTextArea_ObjectInv == null) jTextArea_ObjectInv = area_pir();
		return jTextArea_ObjectInv;
	}

	public JTextArea getJTextArea_Fundament() {
		if (jTextArea_Fundament == null) jTextArea_Fundament = area_pir();
		return jTextArea_Fundament;
	}
	
//============ BOTÃO IMPRIMIR =======================================================
	public void print_page()
	{
	    String caption=fmeFrame.Paginas.getCaption();
		// A new handler is made on each print request; print delegates to it, and within this
		// class only print_page assigns it, so print_page must run before print.
		this.print_handler = new CHPrint(this);
		this.print_handler.start();

		this.print_handler.dx_expand=0;
	    int w=jPanel_Inicio.getWidth()+print_handler.dx_expand;
		// With no expansion the width is the header panel's 640 pixels, scaled to 1.05 times that,
		// i.e. 672.
		this.print_handler.scaleToWidth((int)(1.05*w));

		this.print_handler.margem_x=10;
		this.print_handler.margem_y=50;
	    this.print_handler.header=_lib.get_titulo(caption);
	    this.print_handler.footer_medida="Formulário PRODER";
	    this.print_handler.footer_pag=_lib.get_pagina(caption);
		// No promoter name appears in this page's footer.
		this.print_handler.footer_promotor=null;
		
		this.print_handler.print_page();
	}
	public int print(Graphics g,PageFormat pf,int pageIndex) {return this.print_handler.print(g, pf, pageIndex);}
//================ LIMPAR ================================================================================
    public void clear_page(){CBData.Params.clear();CBData.Params.extract();}
//============ VALIDAÇÃO =======================================================
    public CHValid_Grp validar_pg()
    {
        CHValid_Grp grp=new CHValid_Grp(fmeFrame.Paginas.getCaption("Params"));
        // The Params validation is added only in PIR mode, passing the current notice text;
        // otherwise the group gets nothing added here.
        if(mostra_pir) grp.add_grp(CBData.Params.validar(null,jLabel_Aviso.getText()));
        return grp;
    }
}
