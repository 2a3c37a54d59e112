package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Página ElegProj: condições de elegibilidade da operação (lista de alíneas montada por ElegList).
 */
public class Frame_ElegProj extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;
	public  JLabel jLabel_Notas = null;

	private static final int top = 36;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_ElegProj() {
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		if ((CBData.ElegProj != null) && (CBData.ElegProj.started)) CBData.ElegProj.refresh();
	}

	// y, no quadro, onde começa a lista de alíneas
	public int get_projecto_top() {
		return top;
	}

	// altura da lista de alíneas e número de linhas de notas
	public void set_projecto_size(int height, int n_notas) {
		jLabel_Notas.setBounds(14, top + height + 6, 610, 13 * n_notas);
		jPanel_Projecto.setSize(640, jLabel_Notas.getY() + jLabel_Notas.getHeight() + ((n_notas == 0) ? 6 : 12));
		my_height = jPanel_Projecto.getY() + jPanel_Projecto.getHeight() + 30;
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
		set_projecto_size(0, 0);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CONDIÇÕES DE ELEGIBILIDADE DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Projecto(), null);
		}
		return jContentPane;
	}

	public JPanel getJPanel_Projecto() {
		if (jPanel_Projecto == null) {
			jLabel_Projecto = new JLabel();
			jLabel_Projecto.setText("A operação reúne as seguintes condições:");
			jLabel_Projecto.setBounds(12, 10, 616, 18);
			jLabel_Projecto.setFont(fmeFrame.letra_titulo);

			jLabel_Notas = new JLabel();
			jLabel_Notas.setBounds(14, top + 6, 610, 0);
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			jLabel_Notas.setVerticalAlignment(JLabel.TOP);

			jPanel_Projecto = new JPanel();
			jPanel_Projecto.setLayout(null);
			jPanel_Projecto.setBounds(15, 50, 640, 400);
			jPanel_Projecto.setBorder(fmeFrame.bordo_gravado);
			jPanel_Projecto.add(jLabel_Projecto, null);
			jPanel_Projecto.add(jLabel_Notas, null);
		}
		return jPanel_Projecto;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = 0;
		double p = Math.max(1, 0.95 * Math.max(1, (jPanel_Projecto.getHeight()
				+ jPanel_Projecto.getY()) / CHPrint.pf.getImageableHeight()));
		print_handler.scaleToWidth((int) (1.05 * jPanel_Projecto.getWidth() * p));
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
		if (CBData.ElegProj != null && CBData.ElegProj.started)
			CBData.ElegProj.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProj"));
		grp.add_grp(CBData.ElegProj.validar(null, jLabel_Projecto.getText()));
		return grp;
	}

}
