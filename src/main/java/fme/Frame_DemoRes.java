package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class Frame_DemoRes extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_DemoRes = null;
	private JLabel jLabel_DemoRes = null;
	private JScrollPane jScrollPane_DemoRes = null;
	private JTable_Tip jTable_DemoRes = null;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_DemoRes() {
		super();
		initialize();
	}

	// as colunas ocupam a largura do quadro: alarga-se o quadro (e a página) com o número de colunas
	public void setComponentSize(int linhas, int colunas) {
		jScrollPane_DemoRes.setBounds(14, 36, Math.max(610, 140 + 75 * colunas), 24 + 18 * linhas);
		jPanel_DemoRes.setSize(jScrollPane_DemoRes.getWidth() + 30, jScrollPane_DemoRes.getY() + jScrollPane_DemoRes.getHeight() + 12);
		my_height = jPanel_DemoRes.getY() + jPanel_DemoRes.getHeight() + 20;
		my_width = jPanel_DemoRes.getX() + jPanel_DemoRes.getWidth() + 15;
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
			jLabel_PAG.setText("   DEMONSTRAÇÃO DE RESULTADOS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_DemoRes(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_DemoRes() {
		if (jPanel_DemoRes == null) {
			jLabel_DemoRes = new JLabel();
			jLabel_DemoRes.setText("Demonstração de Resultados (em euros)");
			jLabel_DemoRes.setBounds(12, 10, 420, 18);
			jLabel_DemoRes.setFont(fmeFrame.letra_titulo);

			jPanel_DemoRes = new JPanel();
			jPanel_DemoRes.setLayout(null);
			jPanel_DemoRes.setBounds(15, 50, 640, 72);
			jPanel_DemoRes.setBorder(fmeFrame.bordo_gravado);
			jPanel_DemoRes.add(jLabel_DemoRes, null);
			jPanel_DemoRes.add(getJScrollPane_DemoRes(), null);
		}
		return jPanel_DemoRes;
	}

	public JScrollPane getJScrollPane_DemoRes() {
		if (jScrollPane_DemoRes == null) {
			jScrollPane_DemoRes = new JScrollPane();
			jScrollPane_DemoRes.setBounds(14, 36, 610, 24);
			jScrollPane_DemoRes.setViewportView(getJTable_DemoRes());
			jScrollPane_DemoRes.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_DemoRes.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_DemoRes.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_DemoRes;
	}

	public JTable_Tip getJTable_DemoRes() {
		if (jTable_DemoRes == null) {
			jTable_DemoRes = new JTable_Tip(20);
			jTable_DemoRes.setRowHeight(18);
		}
		return jTable_DemoRes;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = Math.max(0, jTable_DemoRes.getWidth() - jScrollPane_DemoRes.getWidth());
		print_handler.scaleToWidth((int) (1.05 * (jPanel_DemoRes.getWidth() + print_handler.dx_expand)));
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
		if (CBData.DemoRes != null)
			CBData.DemoRes.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("DemoRes"));
		grp.add_grp(CBData.DemoRes.validar(null, jLabel_DemoRes.getText()));
		return grp;
	}
}
