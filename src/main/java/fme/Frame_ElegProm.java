/*
 * Builds an eligibility page. The caller places the item list in the panel from get_promotor_top
 * down, then reports its height and number of notes through set_promotor_size. That method puts
 * the notes label under the list, resizes the panel and stores the page height that
 * getPreferredSize returns. registo and validar read the public CBData_ElegProm field, which stays
 * null until it is set from outside; Frame_ElegProj overrides both to use another register.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Página ElegProm / ElegJovem: condições de elegibilidade do promotor (lista de alíneas montada por ElegList).
 * Frame_ElegProj é a mesma página para a operação.
 */
public class Frame_ElegProm extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Alineas = null;
	private JLabel jLabel_Alineas = null;
	public  JLabel jLabel_Notas = null;

	public  CBRegisto_ElegProm CBData_ElegProm = null;

	/**
	 * This is the y inside the panel, below the heading label, where the item list starts.
	 */
	private static final int top = 36;

	private int my_height = 470;
	private int my_width = 670;

	public Frame_ElegProm() {
		this("   CONDIÇÕES DE ELEGIBILIDADE DO PROMOTOR", "O promotor reúne as seguintes condições:");
	}

	Frame_ElegProm(String banner, String texto) {
		super();
		initialize();
		jLabel_PAG.setText(banner);
		jLabel_Alineas.setText(texto);
		titulo = banner;
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		// A TITULO parameter replaces both the banner and titulo, with the same three-space indent
		// as the built-in banners.
		if (params.get("TITULO") != null) {
			jLabel_PAG.setText("   " + (String) params.get("TITULO"));
			titulo = jLabel_PAG.getText();
		}
	}

	// y, no quadro, onde começa a lista de alíneas
	public int get_promotor_top() {
		return top;
	}

	// altura da lista de alíneas e número de linhas de notas
	public void set_promotor_size(int height, int n_notas) {
		// The notes label sits 6 below the list and is 13 px per note; for example, a list 200
		// high with 3 notes gives y=36+200+6=242 and height 39.
		jLabel_Notas.setBounds(14, top + height + 6, 610, 13 * n_notas);
		// The panel gets 12 px of bottom padding with notes and 6 without; the example gives
		// 242+39+12=293, and the page height becomes 50+293+30=373.
		jPanel_Alineas.setSize(640, jLabel_Notas.getY() + jLabel_Notas.getHeight() + ((n_notas == 0) ? 6 : 12));
		my_height = jPanel_Alineas.getY() + jPanel_Alineas.getHeight() + 30;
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
		// Lays out an empty list so the page has a size before any item is added: the panel is 48
		// high and the page 128.
		set_promotor_size(0, 0);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Promotor(), null);
		}
		return jContentPane;
	}

	public JPanel getJPanel_Promotor() {
		if (jPanel_Alineas == null) {
			jLabel_Alineas = new JLabel();
			jLabel_Alineas.setBounds(12, 10, 616, 18);
			jLabel_Alineas.setFont(fmeFrame.letra_titulo);

			jLabel_Notas = new JLabel();
			jLabel_Notas.setBounds(14, top + 6, 610, 0);
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			jLabel_Notas.setVerticalAlignment(JLabel.TOP);

			jPanel_Alineas = new JPanel();
			jPanel_Alineas.setLayout(null);
			jPanel_Alineas.setBounds(15, 50, 640, 400);
			jPanel_Alineas.setBorder(fmeFrame.bordo_gravado);
			jPanel_Alineas.add(jLabel_Alineas, null);
			jPanel_Alineas.add(jLabel_Notas, null);
		}
		return jPanel_Alineas;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = 0;
		// p is 0.95 times the panel bottom divided by the printable height, never below 1. A panel
		// bottom of 1400 on a 700 printable height gives p=1.9, while a ratio up to about 1.05
		// leaves p at 1.
		double p = Math.max(1, 0.95 * Math.max(1, (jPanel_Alineas.getHeight()
				+ jPanel_Alineas.getY()) / CHPrint.pf.getImageableHeight()));
		// The target width grows with p, so a taller list is scaled against a wider width; in the
		// example, 1.05*640*1.9 gives 1276.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Alineas.getWidth() * p));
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

	// o registo da página e a sua validação
	CBRegisto registo() {
		return CBData_ElegProm;
	}

	CHValid_Grp validar(String texto) {
		return CBData_ElegProm.validar(null, texto);
	}

	public void clear_page() {
		// Clears only a register that exists and has been started.
		if (registo() != null && registo().started)
			registo().clear();
	}

	public CHValid_Grp validar_pg() {
		// Returns null when no register is set, so callers must allow for a null group.
		if (registo() == null) return null;
		// The caption comes from the page name of the register, not from a fixed tag.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(registo().getPagina()));
		grp.add_grp(validar(jLabel_Alineas.getText()));
		return grp;
	}

}
