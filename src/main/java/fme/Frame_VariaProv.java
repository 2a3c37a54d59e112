package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Página VariaProv: variação dos proveitos face à pré-operação, por ano (quadro de linhas fixas).
 */
public class Frame_VariaProv extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	public  JPanel jPanel_VariaProv = null;
	public  JLabel jLabel_VariaProv = null;
	public  JScrollPane jScrollPane_VariaProv = null;
	public  JTable_Tip jTable_VariaProv = null;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_VariaProv() {
		super();
		initialize();
	}

	// dimensiona o quadro para as linhas fixas (pode ser chamado com 0 linhas)
	public void setComponentSize(int linhas) {
		jScrollPane_VariaProv.setBounds(14, 36, 610, 36 + 4 + 18 + 18 * linhas);
		jPanel_VariaProv.setSize(640, jScrollPane_VariaProv.getY() + jScrollPane_VariaProv.getHeight() + 12);
		my_height = jPanel_VariaProv.getY() + jPanel_VariaProv.getHeight() + 30;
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
			jLabel_PAG.setText("   VARIAÇÃO DE PROVEITOS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_VariaProv(), null);
		}
		return jContentPane;
	}

	public JPanel getJPanel_VariaProv() {
		if (jPanel_VariaProv == null) {
			jLabel_VariaProv = new JLabel();
			jLabel_VariaProv.setText("Variação dos Proveitos face à Pré-Operação (em euros)");
			jLabel_VariaProv.setBounds(12, 10, 420, 18);
			jLabel_VariaProv.setFont(fmeFrame.letra_titulo);

			jPanel_VariaProv = new JPanel();
			jPanel_VariaProv.setLayout(null);
			jPanel_VariaProv.setBounds(15, 50, 640, 400);
			jPanel_VariaProv.setBorder(fmeFrame.bordo_gravado);
			jPanel_VariaProv.add(jLabel_VariaProv, null);
			jPanel_VariaProv.add(getJScrollPane_VariaProv(), null);
		}
		return jPanel_VariaProv;
	}

	public JScrollPane getJScrollPane_VariaProv() {
		if (jScrollPane_VariaProv == null) {
			jScrollPane_VariaProv = new JScrollPane();
			jScrollPane_VariaProv.setBounds(14, 36, 610, 350);
			jScrollPane_VariaProv.setViewportView(getJTable_VariaProv());
			jScrollPane_VariaProv.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_VariaProv.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_VariaProv.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_VariaProv;
	}

	public JTable_Tip getJTable_VariaProv() {
		if (jTable_VariaProv == null) {
			jTable_VariaProv = new JTable_Tip(36);
			jTable_VariaProv.setRowHeight(18);
		}
		return jTable_VariaProv;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = Math.max(0, jTable_VariaProv.getWidth() - jScrollPane_VariaProv.getWidth());
		int w = jPanel_VariaProv.getWidth() + print_handler.dx_expand;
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
		if (CBData.VariaProv != null)
			CBData.VariaProv.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("VariaProv"));
		grp.add_grp(CBData.VariaProv.validar(null, jLabel_VariaProv.getText()));
		return grp;
	}

}
