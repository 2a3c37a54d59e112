/*
 * Builds a fixed-layout free-text page: a bordered title label and a bordered panel that holds a
 * caption label and a word-wrapping text area inside a scroll pane. The constructor creates the
 * components lazily through the getters, saves the built-in caption and title, and derives the
 * preferred height from the panel's bounds. set_params then replaces the title and caption from
 * the configuration. Clearing and validation act on the CBData_Texto_2 record only when one has
 * been attached, and printing hands the panel width to imprime.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Página de texto livre (ImplInd_1..3, ImplExp_1..3): o título da página (TITULO)
 * e o do quadro (DESIGN) vêm da configuração.
 */
public class Frame_Texto_2 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Txt = null;
	private JLabel jLabel_Txt = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;

	public CBRegisto_Texto_2 CBData_Texto_2 = null;

	private String design = null;

	private int my_height = 560;
	private int my_width = 670;

	public Frame_Texto_2() {
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		if (params.get("TITULO") != null) {
			// The title is padded with three spaces like the built-in one, and titulo is read back
			// from the label so it keeps that padding.
			jLabel_PAG.setText("   " + (String) params.get("TITULO"));
			titulo = jLabel_PAG.getText();
		}
		// Without a DESIGN parameter the caption falls back to the default saved by initialize,
		// not to whatever text the label shows at that moment.
		jLabel_Txt.setText((params.get("DESIGN") != null) ? (String) params.get("DESIGN") : design);
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		this.setSize(670, 560);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// These reads need getJContentPane to have run first, since that is where both labels are
		// created.
		design = jLabel_Txt.getText();
		titulo = jLabel_PAG.getText();
		// Panel top 50 plus height 480 plus a 30 pixel margin gives 560, the value
		// getPreferredSize reports.
		my_height = jPanel_Txt.getY() + jPanel_Txt.getHeight() + 30;
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   INFORMAÇÃO COMPLEMENTAR");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Txt(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Txt() {
		if (jPanel_Txt == null) {
			jLabel_Txt = new JLabel();
			jLabel_Txt.setText("Descrição");
			jLabel_Txt.setBounds(12, 10, 616, 18);
			jLabel_Txt.setFont(fmeFrame.letra_titulo);
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			jPanel_Txt.setBounds(15, 50, 640, 480);
			jPanel_Txt.setBorder(fmeFrame.bordo_gravado);
			jPanel_Txt.add(jLabel_Txt, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
		}
		return jPanel_Txt;
	}

	private JScrollPane getJScrollPane_Txt() {
		if (jScrollPane_Txt == null) {
			jScrollPane_Txt = new JScrollPane();
			jScrollPane_Txt.setBounds(15, 36, 610, 428);
			jScrollPane_Txt.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Txt.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
		}
		return jScrollPane_Txt;
	}

	public JTextArea getJTextArea_Txt() {
		if (jTextArea_Txt == null) {
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setFont(fmeFrame.letra);
			// With line wrap on, the text area follows the viewport width, so only vertical
			// scrolling occurs, and the word style breaks lines between words.
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Txt;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		// Passes 0 as the second argument, whereas Frame_VariaCust passes the width by which its
		// table overflows the scroll pane.
		imprime(jPanel_Txt.getWidth(), 0);
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// ***********************************************************************************************
	// Métodos da classe Pagina
	// ***********************************************************************************************

	public void clear_page() {
		if (CBData_Texto_2 != null)
			CBData_Texto_2.clear();
	}

	public CHValid_Grp validar_pg() {
		// With no record attached there are no messages, and Pagina_Base allows null here.
		if (CBData_Texto_2 == null) return null;
		// The group takes the page caption found through the record's page tag, and each message
		// is titled with the current caption label.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Texto_2.getPagina()));
		grp.add_grp(CBData_Texto_2.validar(null, jLabel_Txt.getText()));
		return grp;
	}

}
