/*
 * Builds the young-farmer page: either a table of managing partners or a form for a single farmer,
 * with only one of them shown. Below it is a qualification panel of checkbox questions and
 * calculated read-only results. The individual flag chooses the mode. initialize and
 * set_individual call refresh, which shows the matching panel, moves the qualification panel under
 * it and recomputes the preferred height. They then call enable_SocJovem, which enables the nine
 * qualification answers only in single mode or when the selected partner row holds data. A
 * selection listener on the partner table tells CBData_SocJovem which row to show, and clearing,
 * validation and printing also follow the flag.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Página SocJovem: sócios gerentes (ou o jovem agricultor individual) e a sua qualificação.
 * Com sócios, o quadro de qualificação mostra e altera a do sócio seleccionado na tabela.
 * As opções Sim/Não não usam ButtonGroup: CHCampo_Opt garante a exclusão e tem de as poder desmarcar.
 */
public class Frame_SocJovem extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel_Socios = null;
	private JLabel jLabel_Socios = null;
	private JScrollPane jScrollPane_Socios = null;
	private JTable_Tip jTable_Socios = null;

	/**
	 * Single-farmer form with gender, birth date, income question and working days before and
	 * after the plan. It is shown only when individual is true.
	 */
	private JPanel jPanel_Singular = null;
	private JLabel jLabel_Singular = null;
	private JLabel jLabel_Genero = null;
	private JCheckBox jCheckBox_Sexo_M = null;
	private JCheckBox jCheckBox_Sexo_F = null;
	public  JCheckBox jCheckBox_Sexo_Clear = new JCheckBox();
	private JLabel jLabel_Nasceu = null;
	private JFormattedTextField jTextField_Nasceu = null;
	private JLabel jLabel_Rendiment = null;
	private JCheckBox jCheckBox_Rend_Mais = null;
	private JCheckBox jCheckBox_Rend_Menos = null;
	public  JCheckBox jCheckBox_Rend_Clear = new JCheckBox();
	private JLabel jLabel_TempTrab = null;
	private JLabel jLabel_TempAntes = null;
	private JTextField jTextField_TempAntes = null;
	private JLabel jLabel_TempDepois = null;
	private JTextField jTextField_TempDepois = null;

	/**
	 * Qualification panel. enable_SocJovem switches its nine answer boxes; the five calculated
	 * boxes stay disabled.
	 */
	private JPanel jPanel_Qualif = null;
	private JLabel jLabel_Qualif = null;
	private JLabel jLabel_EscSec = null;
	private JCheckBox jCheckBox_Qual1 = null;
	private JCheckBox jCheckBox_Qual2 = null;
	public  JCheckBox jCheckBox_Qual_Clear1 = new JCheckBox();
	private JCheckBox jCheckBox_Qual3 = null;
	private JCheckBox jCheckBox_Qual4 = null;
	private JCheckBox jCheckBox_Qual5 = null;
	private JLabel jLabel_ExpAgr = null;
	private JCheckBox jCheckBox_Qual6 = null;
	private JCheckBox jCheckBox_Qual7 = null;
	public  JCheckBox jCheckBox_Qual_Clear2 = new JCheckBox();
	private JLabel jLabel_ExpInv = null;
	private JCheckBox jCheckBox_Qual8 = null;
	private JCheckBox jCheckBox_Qual9 = null;
	public  JCheckBox jCheckBox_Qual_Clear3 = new JCheckBox();
	private JLabel jLabel_Plano = null;
	private JCheckBox jCheckBox_Adequada = null;
	private JCheckBox jCheckBox_Basica = null;
	private JCheckBox jCheckBox_Especif = null;
	private JCheckBox jCheckBox_Gestao = null;
	private JCheckBox jCheckBox_Pratica = null;
	public  JCheckBox jCheckBox_Clear = new JCheckBox();
	private JLabel jLabel_PlanoRes = null;

	/**
	 * Partner table data, set from outside this class. Every use here checks it for null.
	 */
	public  CBTabela_SocJovem CBData_SocJovem = null;

	/**
	 * True for a single farmer, false for partners. Change it through set_individual so that
	 * layout and enabled states follow.
	 */
	public boolean individual = false;

	/**
	 * Preferred height recomputed by refresh. The value 470 holds only until initialize runs.
	 */
	private int my_height = 470;
	private int my_width = 670;

	public Frame_SocJovem() {
		super();
		initialize();
	}

	public void set_individual(boolean val) {
		individual = val;
		// Layout first, then enabled states, in the same order as initialize.
		refresh();
		enable_SocJovem();
	}

	private void refresh() {
		// Both panels share location (15, 50), so only one may be visible.
		jPanel_Singular.setVisible(individual);
		jPanel_Socios.setVisible(!individual);
		JPanel p = individual ? jPanel_Singular : jPanel_Socios;
		// The qualification panel sits 10 pixels below the visible panel: y 50 + 168 + 10 = 228 in
		// single mode, and 50 + 216 + 10 = 276 with partners.
		jPanel_Qualif.setLocation(15, p.getY() + p.getHeight() + 10);
		// Adds the 286-pixel panel and a 30-pixel margin, giving 544 in single mode and 592 with
		// partners.
		my_height = jPanel_Qualif.getY() + jPanel_Qualif.getHeight() + 30;
		this.revalidate();
	}

	// botões da tabela e formulário de qualificação conforme a linha seleccionada
	public void enable_SocJovem() {
		int sr = jTable_Socios.getSelectedRow();
		// Single mode always enables the answers. In partner mode they need a selected row inside
		// the table that is not empty. A selection of -1, a row past the last one or a null data
		// model disables them.
		boolean on = individual || (CBData_SocJovem != null && sr >= 0
				&& sr < jTable_Socios.getRowCount() && !CBData_SocJovem.isRowEmpty(sr));
		// The table's own buttons are refreshed only once a model is attached to it (tab not
		// null).
		if (jTable_Socios.tab != null) jTable_Socios.enable_buttons();
		// Only these nine boxes are toggled; the gender, income and calculated boxes keep their
		// state.
		JCheckBox q[] = { jCheckBox_Qual1, jCheckBox_Qual2, jCheckBox_Qual3, jCheckBox_Qual4,
				jCheckBox_Qual5, jCheckBox_Qual6, jCheckBox_Qual7, jCheckBox_Qual8, jCheckBox_Qual9 };
		for (int i = 0; i < q.length; i++) q[i].setEnabled(on);
	}

	// resultado da análise da qualificação
	public void set_plano(boolean adequada) {
		// An empty text clears the result line; clear_page uses this through set_plano(false).
		jLabel_PlanoRes.setText(adequada ? "Qualificação adequada: não é exigido plano de formação." : "");
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		// The page does not report this 560 height; getPreferredSize uses my_height from refresh.
		this.setSize(670, 560);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// jLabel_PAG exists here because getJContentPane ran when the content pane was set. titulo
		// and jLabel_PAG are inherited.
		titulo = jLabel_PAG.getText();
		// Both alternative panels are placed at the same spot before refresh picks one and
		// positions the qualification panel.
		jPanel_Singular.setLocation(15, 50);
		jPanel_Socios.setLocation(15, 50);
		refresh();
		// Runs before any data model is attached. With CBData_SocJovem null and individual false,
		// the nine answers start disabled.
		enable_SocJovem();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CARACTERIZAÇÃO DO JOVEM AGRICULTOR");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Socios(), null);
			jContentPane.add(getJPanel_Singular(), null);
			jContentPane.add(getJPanel_Qualif(), null);
		}
		return jContentPane;
	}

	// ***********************************************************************************************
	// Sócios gerentes
	// ***********************************************************************************************

	private JPanel getJPanel_Socios() {
		if (jPanel_Socios == null) {
			jLabel_Socios = new JLabel();
			jLabel_Socios.setText("Sócios Gerentes");
			jLabel_Socios.setBounds(12, 10, 420, 18);
			jLabel_Socios.setFont(fmeFrame.letra_titulo);

			jPanel_Socios = new JPanel();
			jPanel_Socios.setLayout(null);
			// Height 216 is the scroll pane at 36 plus 166 plus 14 pixels of margin; in partner
			// mode it sets the qualification panel's position.
			jPanel_Socios.setBounds(15, 50, 640, 216);
			jPanel_Socios.setBorder(fmeFrame.bordo_gravado);
			jPanel_Socios.add(jLabel_Socios, null);
			jPanel_Socios.add(getJScrollPane_Socios(), null);
		}
		return jPanel_Socios;
	}

	public JScrollPane getJScrollPane_Socios() {
		if (jScrollPane_Socios == null) {
			jScrollPane_Socios = new JScrollPane();
			jScrollPane_Socios.setBounds(14, 36, 610, 166);
			jScrollPane_Socios.setViewportView(getJTable_Socios());
			jScrollPane_Socios.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Socios.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Socios.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Socios;
	}

	public JTable_Tip getJTable_Socios() {
		if (jTable_Socios == null) {
			// The panel passed here is already set, because getJPanel_Socios assigns it before it
			// builds the scroll pane.
			jTable_Socios = new JTable_Tip(36, JTable_Tip.MINIMAL_BUTTONS, jPanel_Socios);
			jTable_Socios.setRowHeight(18);
			// a qualificação mostrada é a do sócio seleccionado
			jTable_Socios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Skips intermediate events while a selection is still changing. Also ignores
					// the table in single mode or before data is attached.
					if (e.getValueIsAdjusting() || individual || CBData_SocJovem == null) return;
					int sr = jTable_Socios.getSelectedRow();
					// Same test as in enable_SocJovem: the row must lie within the table and hold
					// data.
					boolean ok = sr >= 0 && sr < jTable_Socios.getRowCount() && !CBData_SocJovem.isRowEmpty(sr);
					// -1 tells the data model that no partner row is usable.
					CBData_SocJovem.on_change(ok ? sr : -1);
					// Refreshes the enabled states after the model has switched rows.
					enable_SocJovem();
				}
			});
		}
		return jTable_Socios;
	}

	// ***********************************************************************************************
	// Jovem agricultor individual
	// ***********************************************************************************************

	private JPanel getJPanel_Singular() {
		if (jPanel_Singular == null) {
			jLabel_Singular = new JLabel();
			jLabel_Singular.setText("Identificação do Jovem Agricultor");
			jLabel_Singular.setBounds(12, 10, 614, 18);
			jLabel_Singular.setFont(fmeFrame.letra_titulo);
			jLabel_Genero = new JLabel();
			jLabel_Genero.setBounds(20, 36, 50, 18);
			jLabel_Genero.setText("Género:");
			jLabel_Genero.setFont(fmeFrame.letra);
			jLabel_Nasceu = new JLabel();
			jLabel_Nasceu.setBounds(330, 36, 180, 18);
			jLabel_Nasceu.setText("<html>Data de Nascimento (aaaa-mm-dd)</html>");
			jLabel_Nasceu.setFont(fmeFrame.letra);
			jLabel_Rendiment = new JLabel();
			jLabel_Rendiment.setBounds(20, 62, 300, 36);
			// HTML text lets the question wrap over the label's 36-pixel height, two 18-pixel
			// lines.
			jLabel_Rendiment.setText("<html>Os rendimentos obtidos na exploração são superiores a 50% do total de rendimentos?</html>");
			jLabel_Rendiment.setFont(fmeFrame.letra);
			jLabel_TempTrab = new JLabel();
			jLabel_TempTrab.setBounds(12, 108, 488, 18);
			jLabel_TempTrab.setText("Tempo de Trabalho na Exploração (em dias / ano)");
			jLabel_TempTrab.setFont(fmeFrame.letra_titulo);
			jLabel_TempAntes = new JLabel();
			jLabel_TempAntes.setBounds(20, 136, 170, 18);
			jLabel_TempAntes.setText("Antes do Plano Empresarial");
			jLabel_TempAntes.setFont(fmeFrame.letra);
			jLabel_TempDepois = new JLabel();
			jLabel_TempDepois.setBounds(246, 136, 170, 18);
			jLabel_TempDepois.setText("Depois do Plano Empresarial");
			jLabel_TempDepois.setFont(fmeFrame.letra);

			jPanel_Singular = new JPanel();
			jPanel_Singular.setLayout(null);
			// Height 168 puts the qualification panel at y 228 in single mode.
			jPanel_Singular.setBounds(15, 50, 640, 168);
			jPanel_Singular.setBorder(fmeFrame.bordo_gravado);
			jPanel_Singular.add(jLabel_Singular, null);
			jPanel_Singular.add(jLabel_Genero, null);
			jPanel_Singular.add(getJCheckBox_Sexo_M(), null);
			jPanel_Singular.add(getJCheckBox_Sexo_F(), null);
			jPanel_Singular.add(jLabel_Nasceu, null);
			jPanel_Singular.add(getJTextField_Nasceu(), null);
			jPanel_Singular.add(jLabel_Rendiment, null);
			jPanel_Singular.add(getJCheckBox_Rend_Mais(), null);
			jPanel_Singular.add(getJCheckBox_Rend_Menos(), null);
			jPanel_Singular.add(jLabel_TempTrab, null);
			jPanel_Singular.add(jLabel_TempAntes, null);
			jPanel_Singular.add(getJTextField_TempAntes(), null);
			jPanel_Singular.add(jLabel_TempDepois, null);
			jPanel_Singular.add(getJTextField_TempDepois(), null);
		}
		return jPanel_Singular;
	}

	public JCheckBox getJCheckBox_Sexo_M() {
		if (jCheckBox_Sexo_M == null)
			jCheckBox_Sexo_M = new_check(70, 36, 75, 18, "Masculino");
		return jCheckBox_Sexo_M;
	}

	public JCheckBox getJCheckBox_Sexo_F() {
		if (jCheckBox_Sexo_F == null)
			jCheckBox_Sexo_F = new_check(146, 36, 75, 18, "Feminino");
		return jCheckBox_Sexo_F;
	}

	public JFormattedTextField getJTextField_Nasceu() {
		if (jTextField_Nasceu == null) {
			jTextField_Nasceu = new JFormattedTextField();
			jTextField_Nasceu.setBounds(510, 36, 66, 18);
			jTextField_Nasceu.setBorder(fmeFrame.bordo_simples);
			jTextField_Nasceu.setFont(fmeFrame.letra);
		}
		return jTextField_Nasceu;
	}

	public JCheckBox getJCheckBox_Rend_Mais() {
		if (jCheckBox_Rend_Mais == null)
			jCheckBox_Rend_Mais = new_check(326, 62, 60, 36, "Sim");
		return jCheckBox_Rend_Mais;
	}

	public JCheckBox getJCheckBox_Rend_Menos() {
		if (jCheckBox_Rend_Menos == null)
			jCheckBox_Rend_Menos = new_check(386, 62, 60, 36, "Não");
		return jCheckBox_Rend_Menos;
	}

	public JTextField getJTextField_TempAntes() {
		if (jTextField_TempAntes == null) {
			jTextField_TempAntes = new JTextField();
			jTextField_TempAntes.setBounds(190, 136, 44, 18);
			jTextField_TempAntes.setBorder(fmeFrame.bordo_simples);
			jTextField_TempAntes.setFont(fmeFrame.letra);
		}
		return jTextField_TempAntes;
	}

	public JTextField getJTextField_TempDepois() {
		if (jTextField_TempDepois == null) {
			jTextField_TempDepois = new JTextField();
			jTextField_TempDepois.setBounds(416, 136, 44, 18);
			jTextField_TempDepois.setBorder(fmeFrame.bordo_simples);
			jTextField_TempDepois.setFont(fmeFrame.letra);
		}
		return jTextField_TempDepois;
	}

	// ***********************************************************************************************
	// Qualificação
	// ***********************************************************************************************

	private JPanel getJPanel_Qualif() {
		if (jPanel_Qualif == null) {
			jLabel_Qualif = new JLabel();
			jLabel_Qualif.setText("Qualificação");
			jLabel_Qualif.setBounds(12, 10, 614, 18);
			jLabel_Qualif.setFont(fmeFrame.letra_titulo);
			// The question labels at y 36, 132 and 156 line up with the answer boxes the getters
			// below place at the same y.
			jLabel_EscSec = new_label(20, 36, 200, "Escolaridade (9º-12º ano):");
			jLabel_ExpAgr = new_label(20, 132, 440, "Tem experiência agrícola (trabalho na agricultura)?");
			jLabel_ExpInv = new_label(20, 156, 440, "Tem experiência na área de instalação (actividade do investimento)?");
			jLabel_Plano = new JLabel();
			jLabel_Plano.setText("Avaliação da qualificação (calculada)");
			jLabel_Plano.setBounds(12, 186, 614, 18);
			jLabel_Plano.setFont(fmeFrame.letra_bold);
			// Empty until set_plano fills it. It sits between the Adequada box at 208 and the four
			// formation boxes at 256.
			jLabel_PlanoRes = new_label(20, 232, 600, "");

			jPanel_Qualif = new JPanel();
			jPanel_Qualif.setLayout(null);
			// The initial y of 276 is the partner-mode position, and refresh moves it. Height 286
			// ends 12 pixels below the formation row (256 + 18).
			jPanel_Qualif.setBounds(15, 276, 640, 286);
			jPanel_Qualif.setBorder(fmeFrame.bordo_gravado);
			jPanel_Qualif.add(jLabel_Qualif, null);
			jPanel_Qualif.add(jLabel_EscSec, null);
			jPanel_Qualif.add(getJCheckBox_Qual1(), null);
			jPanel_Qualif.add(getJCheckBox_Qual2(), null);
			jPanel_Qualif.add(getJCheckBox_Qual3(), null);
			jPanel_Qualif.add(getJCheckBox_Qual4(), null);
			jPanel_Qualif.add(getJCheckBox_Qual5(), null);
			jPanel_Qualif.add(jLabel_ExpAgr, null);
			jPanel_Qualif.add(getJCheckBox_Qual6(), null);
			jPanel_Qualif.add(getJCheckBox_Qual7(), null);
			jPanel_Qualif.add(jLabel_ExpInv, null);
			jPanel_Qualif.add(getJCheckBox_Qual8(), null);
			jPanel_Qualif.add(getJCheckBox_Qual9(), null);
			jPanel_Qualif.add(jLabel_Plano, null);
			jPanel_Qualif.add(getJCheckBox_Adequada(), null);
			jPanel_Qualif.add(jLabel_PlanoRes, null);
			jPanel_Qualif.add(getJCheckBox_Basica(), null);
			jPanel_Qualif.add(getJCheckBox_Especif(), null);
			jPanel_Qualif.add(getJCheckBox_Gestao(), null);
			jPanel_Qualif.add(getJCheckBox_Pratica(), null);
		}
		return jPanel_Qualif;
	}

	public JCheckBox getJCheckBox_Qual1() {
		if (jCheckBox_Qual1 == null)
			jCheckBox_Qual1 = new_check(230, 36, 180, 18, "12º ano ou equivalente");
		return jCheckBox_Qual1;
	}

	public JCheckBox getJCheckBox_Qual2() {
		if (jCheckBox_Qual2 == null)
			jCheckBox_Qual2 = new_check(420, 36, 180, 18, "9º ano ou equivalente");
		return jCheckBox_Qual2;
	}

	public JCheckBox getJCheckBox_Qual3() {
		if (jCheckBox_Qual3 == null)
			jCheckBox_Qual3 = new_check(16, 60, 610, 18,
					"Curso superior, médio ou técnico-profissional nos domínios da agricultura, silvicultura ou pecuária");
		return jCheckBox_Qual3;
	}

	public JCheckBox getJCheckBox_Qual4() {
		if (jCheckBox_Qual4 == null)
			jCheckBox_Qual4 = new_check(16, 82, 610, 18, "Curso superior noutros domínios (não agrícola)");
		return jCheckBox_Qual4;
	}

	public JCheckBox getJCheckBox_Qual5() {
		if (jCheckBox_Qual5 == null)
			jCheckBox_Qual5 = new_check(16, 104, 610, 18, "Curso de empresário agrícola");
		return jCheckBox_Qual5;
	}

	public JCheckBox getJCheckBox_Qual6() {
		if (jCheckBox_Qual6 == null)
			jCheckBox_Qual6 = new_check(480, 132, 60, 18, "Sim");
		return jCheckBox_Qual6;
	}

	public JCheckBox getJCheckBox_Qual7() {
		if (jCheckBox_Qual7 == null)
			jCheckBox_Qual7 = new_check(540, 132, 60, 18, "Não");
		return jCheckBox_Qual7;
	}

	public JCheckBox getJCheckBox_Qual8() {
		if (jCheckBox_Qual8 == null)
			jCheckBox_Qual8 = new_check(480, 156, 60, 18, "Sim");
		return jCheckBox_Qual8;
	}

	public JCheckBox getJCheckBox_Qual9() {
		if (jCheckBox_Qual9 == null)
			jCheckBox_Qual9 = new_check(540, 156, 60, 18, "Não");
		return jCheckBox_Qual9;
	}

	// caixas calculadas (só de leitura)
	public JCheckBox getJCheckBox_Adequada() {
		if (jCheckBox_Adequada == null)
			jCheckBox_Adequada = new_calc(16, 208, 300, "Qualificação adequada");
		return jCheckBox_Adequada;
	}

	public JCheckBox getJCheckBox_Basica() {
		if (jCheckBox_Basica == null)
			jCheckBox_Basica = new_calc(16, 256, 150, "Formação básica");
		return jCheckBox_Basica;
	}

	public JCheckBox getJCheckBox_Especif() {
		if (jCheckBox_Especif == null)
			jCheckBox_Especif = new_calc(170, 256, 150, "Formação específica");
		return jCheckBox_Especif;
	}

	public JCheckBox getJCheckBox_Gestao() {
		if (jCheckBox_Gestao == null)
			jCheckBox_Gestao = new_calc(324, 256, 150, "Formação em gestão");
		return jCheckBox_Gestao;
	}

	public JCheckBox getJCheckBox_Pratica() {
		if (jCheckBox_Pratica == null)
			jCheckBox_Pratica = new_calc(478, 256, 150, "Formação prática");
		return jCheckBox_Pratica;
	}

	/**
	 * Shared factory for every checkbox on the page; it applies bounds, text and the regular page
	 * font.
	 */
	private JCheckBox new_check(int x, int y, int w, int h, String text) {
		JCheckBox c = new JCheckBox();
		c.setBounds(x, y, w, h);
		c.setText(text);
		c.setFont(fmeFrame.letra);
		return c;
	}

	/**
	 * Calculated boxes are 18 pixels high and disabled, so the user cannot tick them, and
	 * enable_SocJovem never changes them.
	 */
	private JCheckBox new_calc(int x, int y, int w, String text) {
		JCheckBox c = new_check(x, y, w, 18, text);
		c.setEnabled(false);
		return c;
	}

	/**
	 * One-line label, 18 pixels high, in the regular page font.
	 */
	private JLabel new_label(int x, int y, int w, String text) {
		JLabel l = new JLabel();
		l.setBounds(x, y, w, 18);
		l.setText(text);
		l.setFont(fmeFrame.letra);
		return l;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		// The width is the qualification panel's. In single mode the partner table is hidden, so
		// no overflow is added. Otherwise the overflow is table width minus pane width, clamped at
		// 0; a 700-pixel table in the 610-pixel pane adds 90.
		imprime(jPanel_Qualif.getWidth(), individual ? 0 : Math.max(0, jTable_Socios.getWidth() - jScrollPane_Socios.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// ***********************************************************************************************
	// Métodos da classe Pagina
	// ***********************************************************************************************

	public void clear_page() {
		if (CBData_SocJovem != null)
			CBData_SocJovem.clear();
		// The qualification data is cleared only after it has been started.
		if (CBData.QualJovem != null && CBData.QualJovem.started)
			CBData.QualJovem.clear();
		// Empties the result line.
		set_plano(false);
		// With the rows emptied, the partner-mode answers go back to disabled.
		enable_SocJovem();
	}

	public CHValid_Grp validar_pg() {
		// The caption comes from the fixed page tag, so a group is returned even when no data is
		// attached.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("SocJovem"));
		if (individual) {
			// Single mode validates two parts of the qualification data, each titled with its
			// panel heading.
			grp.add_grp(CBData.QualJovem.validar_1(null, jLabel_Singular.getText()));
			grp.add_grp(CBData.QualJovem.validar_2(null, jLabel_Qualif.getText()));
		}
		else if (CBData_SocJovem != null)
			grp.add_grp(CBData_SocJovem.validar(null, jLabel_Socios.getText()));
		return grp;
	}

}
