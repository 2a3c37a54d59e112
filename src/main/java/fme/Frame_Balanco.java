package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class Frame_Balanco extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Balanco = null;
	private JLabel jLabel_Balanco = null;
	private JScrollPane jScrollPane_Balanco = null;
	private JTable_Tip jTable_Balanco = null;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_Balanco() {
		super();
		initialize();
	}

	// as colunas ocupam sempre a largura disponível; só a altura depende das linhas
	public void setComponentSize(int linhas, int colunas) {
		jScrollPane_Balanco.setBounds(14, 36, 610, 24 + 18 * linhas);
		jPanel_Balanco.setSize(640, jScrollPane_Balanco.getY() + jScrollPane_Balanco.getHeight() + 12);
		my_height = jPanel_Balanco.getY() + jPanel_Balanco.getHeight() + 20;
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
			jLabel_PAG.setText("   BALANÇO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Balanco(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Balanco() {
		if (jPanel_Balanco == null) {
			jLabel_Balanco = new JLabel();
			jLabel_Balanco.setText("Balanço (em euros)");
			jLabel_Balanco.setBounds(12, 10, 420, 18);
			jLabel_Balanco.setFont(fmeFrame.letra_titulo);

			jPanel_Balanco = new JPanel();
			jPanel_Balanco.setLayout(null);
			jPanel_Balanco.setBounds(15, 50, 640, 72);
			jPanel_Balanco.setBorder(fmeFrame.bordo_gravado);
			jPanel_Balanco.add(jLabel_Balanco, null);
			jPanel_Balanco.add(getJScrollPane_Balanco(), null);
		}
		return jPanel_Balanco;
	}

	public JScrollPane getJScrollPane_Balanco() {
		if (jScrollPane_Balanco == null) {
			jScrollPane_Balanco = new JScrollPane();
			jScrollPane_Balanco.setBounds(14, 36, 610, 24);
			jScrollPane_Balanco.setViewportView(getJTable_Balanco());
			jScrollPane_Balanco.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Balanco.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Balanco.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Balanco;
	}

	public JTable_Tip getJTable_Balanco() {
		if (jTable_Balanco == null) {
			jTable_Balanco = new JTable_Tip(20);
			jTable_Balanco.setRowHeight(18);
		}
		return jTable_Balanco;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = Math.max(0, jTable_Balanco.getWidth() - jScrollPane_Balanco.getWidth());
		print_handler.scaleToWidth((int) (1.05 * (jPanel_Balanco.getWidth() + print_handler.dx_expand)));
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

	public void clear_page() {
		if (CBData.Balanco != null)
			CBData.Balanco.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Balanco"));
		grp.add_grp(CBData.Balanco.validar(null, jLabel_Balanco.getText()));
		return grp;
	}
}
