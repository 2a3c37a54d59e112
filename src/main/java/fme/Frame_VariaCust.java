package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Página VariaCust: variação dos custos face à pré-operação, por ano (quadro de linhas fixas).
 */
public class Frame_VariaCust extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	public  JPanel jPanel_VariaCust = null;
	public  JLabel jLabel_VariaCust = null;
	public  JScrollPane jScrollPane_VariaCust = null;
	public  JTable_Tip jTable_VariaCust = null;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_VariaCust() {
		super();
		initialize();
	}

	// dimensiona o quadro para as linhas fixas (pode ser chamado com 0 linhas)
	public void setComponentSize(int linhas) {
		jScrollPane_VariaCust.setBounds(14, 36, 610, 36 + 4 + 18 + 18 * linhas);
		jPanel_VariaCust.setSize(640, jScrollPane_VariaCust.getY() + jScrollPane_VariaCust.getHeight() + 12);
		my_height = jPanel_VariaCust.getY() + jPanel_VariaCust.getHeight() + 30;
		this.revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   VARIAÇÃO DE CUSTOS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_VariaCust(), null);
		}
		return jContentPane;
	}

	public JPanel getJPanel_VariaCust() {
		if (jPanel_VariaCust == null) {
			jLabel_VariaCust = new JLabel();
			jLabel_VariaCust.setText("Variação dos Custos face à Pré-Operação (em euros)");
			jLabel_VariaCust.setBounds(12, 10, 420, 18);
			jLabel_VariaCust.setFont(fmeFrame.letra_titulo);

			jPanel_VariaCust = new JPanel();
			jPanel_VariaCust.setLayout(null);
			jPanel_VariaCust.setBounds(15, 50, 640, 400);
			jPanel_VariaCust.setBorder(fmeFrame.bordo_gravado);
			jPanel_VariaCust.add(jLabel_VariaCust, null);
			jPanel_VariaCust.add(getJScrollPane_VariaCust(), null);
		}
		return jPanel_VariaCust;
	}

	public JScrollPane getJScrollPane_VariaCust() {
		if (jScrollPane_VariaCust == null) {
			jScrollPane_VariaCust = new JScrollPane();
			jScrollPane_VariaCust.setBounds(14, 36, 610, 350);
			jScrollPane_VariaCust.setViewportView(getJTable_VariaCust());
			jScrollPane_VariaCust.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_VariaCust.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_VariaCust.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_VariaCust;
	}

	public JTable_Tip getJTable_VariaCust() {
		if (jTable_VariaCust == null) {
			jTable_VariaCust = new JTable_Tip(36);
			jTable_VariaCust.setRowHeight(18);
		}
		return jTable_VariaCust;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = Math.max(0, jTable_VariaCust.getWidth() - jScrollPane_VariaCust.getWidth());
		int w = jPanel_VariaCust.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// ***********************************************************************************************
	// Métodos da classe Pagina
	// ***********************************************************************************************

	public void clear_page() {
		if (CBData.VariaCust != null)
			CBData.VariaCust.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("VariaCust"));
		grp.add_grp(CBData.VariaCust.validar(null, jLabel_VariaCust.getText()));
		return grp;
	}

}
