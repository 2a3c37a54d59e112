/*
 * Builds the "formação complementar" form page: a title label, a panel holding a table of
 * voluntary training rows, and a panel with a word-wrapping text area describing how the training
 * fits the holding's needs. The components are created lazily by their getters and placed with
 * fixed bounds under a null layout, so the positions never change after construction. clear_page
 * and validar_pg act on CBData.PlanoForm and CBData.Voluntaria. print_page sets up a CHPrint
 * handler whose width grows with the table, and print then delegates to that handler.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_PlanoForm extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Voluntaria = null;
	private JLabel jLabel_Voluntaria = null;
	private JScrollPane jScrollPane_Voluntaria = null;
	private JTable_Tip jTable_Voluntaria = null;
	private JPanel jPanel_Adequacao = null;
	private JLabel jLabel_Adequacao = null;
	private JScrollPane jScrollPane_Adequacao = null;
	private JTextArea jTextArea_Adequacao = null;

	/**
	 * Unlike pages that re-stack their panels, this one keeps the bounds given at creation.
	 */
	public Frame_PlanoForm() {
		initialize();
	}

	private void initialize() {
		this.setSize(670, 694);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Read after setContentPane, because getJContentPane is what creates jLabel_PAG.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   FORMAÇÃO COMPLEMENTAR");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			// The voluntary panel spans y 50 to 344 and the adequacy panel starts at 354, leaving
			// a 10-pixel gap between them.
			jContentPane.add(getJPanel_Voluntaria(), null);
			jContentPane.add(getJPanel_Adequacao(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Voluntaria() {
		if (jPanel_Voluntaria == null) {
			jLabel_Voluntaria = new JLabel();
			jLabel_Voluntaria.setText("Plano de Formação Complementar Voluntária");
			jLabel_Voluntaria.setBounds(12, 10, 301, 18);
			jLabel_Voluntaria.setFont(fmeFrame.letra_titulo);
			// jPanel_Voluntaria is assigned before the scroll pane and table are created below, so
			// getJTable_Voluntaria passes a non-null panel to the table.
			jPanel_Voluntaria = new JPanel();
			jPanel_Voluntaria.setLayout(null);
			jPanel_Voluntaria.setBounds(15, 50, 640, 294);
			jPanel_Voluntaria.setBorder(fmeFrame.bordo_gravado);
			jPanel_Voluntaria.add(jLabel_Voluntaria);
			jPanel_Voluntaria.add(getJScrollPane_Voluntaria(), null);
		}
		return jPanel_Voluntaria;
	}

	public JScrollPane getJScrollPane_Voluntaria() {
		if (jScrollPane_Voluntaria == null) {
			jScrollPane_Voluntaria = new JScrollPane();
			jScrollPane_Voluntaria.setBounds(14, 36, 610, 242);
			jScrollPane_Voluntaria.setViewportView(getJTable_Voluntaria());
			// With both scroll bars always shown, the viewport keeps the same size whatever the
			// table's row count or column widths.
			jScrollPane_Voluntaria.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Voluntaria.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Voluntaria.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Voluntaria;
	}

	public JTable_Tip getJTable_Voluntaria() {
		if (jTable_Voluntaria == null) {
			// The table is built with 40 as its first argument, the standard button set, and the
			// enclosing panel, which is already assigned when this runs during page construction.
			jTable_Voluntaria = new JTable_Tip(40, JTable_Tip.STANDARD_BUTTONS, jPanel_Voluntaria);
			jTable_Voluntaria.setRowHeight(18);
		}
		return jTable_Voluntaria;
	}

	private JPanel getJPanel_Adequacao() {
		if (jPanel_Adequacao == null) {
			jLabel_Adequacao = new JLabel();
			jLabel_Adequacao.setBounds(12, 10, 609, 18);
			jLabel_Adequacao.setText("Adequação da formação complementar pretendida às necessidades da Exploração");
			jLabel_Adequacao.setFont(fmeFrame.letra_titulo);
			jPanel_Adequacao = new JPanel();
			jPanel_Adequacao.setLayout(null);
			jPanel_Adequacao.setBounds(15, 354, 640, 310);
			jPanel_Adequacao.setName("adequacao_texto");
			jPanel_Adequacao.setBorder(fmeFrame.bordo_gravado);
			jPanel_Adequacao.add(jLabel_Adequacao, null);
			jPanel_Adequacao.add(getJScrollPane_Adequacao(), null);
		}
		return jPanel_Adequacao;
	}

	private JScrollPane getJScrollPane_Adequacao() {
		if (jScrollPane_Adequacao == null) {
			jScrollPane_Adequacao = new JScrollPane();
			jScrollPane_Adequacao.setBounds(15, 36, 606, 255);
			jScrollPane_Adequacao.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Adequacao.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Adequacao.setViewportView(getJTextArea_Adequacao());
			jScrollPane_Adequacao.setPreferredSize(new java.awt.Dimension(250, 250));
		}
		return jScrollPane_Adequacao;
	}

	public JTextArea getJTextArea_Adequacao() {
		if (jTextArea_Adequacao == null) {
			jTextArea_Adequacao = new JTextArea();
			jTextArea_Adequacao.setFont(fmeFrame.letra);
			jTextArea_Adequacao.setLineWrap(true);
			jTextArea_Adequacao.setWrapStyleWord(true);
			jTextArea_Adequacao.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Adequacao;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		// The print width expands by however much wider the table is than its scroll pane. With a
		// table 700 wide and the 610-wide scroll pane, dx_expand is 90, w = 640+90 = 730 and the
		// scale target is (int)(1.05*730) = 766. A table narrower than the viewport gives
		// dx_expand 0 and a target of 672.
		print_handler.dx_expand = Math.max(0, jTable_Voluntaria.getWidth() - jScrollPane_Voluntaria.getWidth());
		int w = jPanel_Voluntaria.getWidth()
				+ print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Relies on print_handler having been created by print_page.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears the data behind both panels: the adequacy text holder and the voluntary table holder.
	 */
	public void clear_page() {
		CBData.PlanoForm.clear();
		CBData.Voluntaria.clear();
	}

	/**
	 * The caption is looked up by the fixed key "PlanoForm". The table check uses the panel
	 * label's text, while the text check uses a shorter literal label instead of
	 * jLabel_Adequacao's text.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("PlanoForm"));
		grp.add_grp(CBData.Voluntaria.validar(null, jLabel_Voluntaria.getText()));
		grp.add_grp(CBData.PlanoForm.validar(null, "Adequação da formação complementar"));
		return grp;
	}
}
