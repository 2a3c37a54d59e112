/*
 * Builds the fixed-size, absolutely positioned form page that describes an operation. It holds a
 * name field, three combo boxes, six formatted fields for investment amounts and dates, two
 * scrollable tables, and a Sim/Não checkbox pair. Every component is created lazily by a getter
 * and cached in its field. The constructor calls getJContentPane, which reaches every section
 * builder in top-to-bottom order, so the whole tree exists once construction returns. clear_page
 * and validar_pg work only on CBData.ProjInd, ProjCae and LocalInd, and use each section's title
 * label as the caption of its validation group.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_ProjInd extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;
	private JTextField jTextField_Designacao = null;
	private SteppedComboBox jComboBox_Tipologia = null;
	private SteppedComboBox jComboBox_Natureza = null;
	private SteppedComboBox jComboBox_Sector = null;
	private JPanel jPanel_Calendar = null;
	private JLabel jLabel_Calendar = null;
	private JFormattedTextField jTextField_Inicio = null;
	private JFormattedTextField jTextField_Fim = null;
	private JFormattedTextField jTextField_InvTotal = null;
	private JFormattedTextField jTextField_InvEleg = null;
	private JFormattedTextField jTextField_AnoCruzeiro = null;
	private JFormattedTextField jTextField_AnoFimProj = null;
	private JPanel jPanel_ProjCae = null;
	private JLabel jLabel_ProjCae = null;
	private JScrollPane jScrollPane_ProjCae = null;
	private JTable_Tip jTable_ProjCae = null;
	private JPanel jPanel_LocalInd = null;
	private JLabel jLabel_LocalInd = null;
	private JScrollPane jScrollPane_LocalInd = null;
	private JTable_Tip jTable_LocalInd = null;
	private JPanel jPanel_Iso = null;
	private JLabel jLabel_Iso = null;
	private JCheckBox jCheckBox_TemIso14_Sim = null;
	private JCheckBox jCheckBox_TemIso14_Nao = null;
	/**
	 * Public and never added to any panel, but it joins the Sim/Não ButtonGroup built in
	 * getJPanel_Iso. Because a ButtonGroup keeps at most one member selected, selecting this
	 * hidden box deselects both visible ones.
	 */
	public  JCheckBox jCheckBox_TemIso14_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_TemIso14 = null;

	public Frame_ProjInd() {
		super();
		initialize();
	}

	/**
	 * Builds the content pane before reading jLabel_PAG, because that label is only created inside
	 * getJContentPane.
	 */
	private void initialize() {
		setSize(670, 824);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(0);
		setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Keeps the page heading text in the inherited titulo.
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   CARACTERIZAÇÃO DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_Calendar(), null);
			jContentPane.add(getJPanel_ProjCae(), null);
			jContentPane.add(getJPanel_LocalInd(), null);
			jContentPane.add(getJPanel_Iso(), null);
		}
		return jContentPane;
	}

	// etiqueta simples
	private JLabel label(JPanel p, String text, int x, int y, int w) {
		// Creates an 18-pixel-high label in the standard font and adds it to p. Callers ignore the
		// returned label.
		JLabel l = new JLabel();
		l.setBounds(x, y, w, 18);
		l.setText(text);
		l.setFont(fmeFrame.letra);
		p.add(l);
		return l;
	}

	/**
	 * Makes a section title at 12,10 inside its panel. It is not added here; painel adds it.
	 */
	private JLabel tit(String text) {
		JLabel l = new JLabel();
		l.setText(text);
		l.setBounds(12, 10, 500, 18);
		l.setFont(fmeFrame.letra_titulo);
		return l;
	}

	/**
	 * Every section is 640 wide at x=15 with an engraved border. Callers stack sections with a
	 * 10-pixel gap: 50+128=178 puts the next at 188, 188+124=312 gives 322, 322+150=472 gives 482,
	 * and 482+200=682 gives 692. The last ends at 764, inside the 824-pixel frame.
	 */
	private JPanel painel(JLabel titulo, int y, int h) {
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBounds(15, y, 640, h);
		p.setBorder(fmeFrame.bordo_gravado);
		p.add(titulo);
		return p;
	}

	/**
	 * Creates an 81×18 field. When editavel is false, the field is centred, read-only and
	 * unfocusable, with black text; this is how the two investment totals are shown.
	 */
	private JFormattedTextField campo(int x, int y, boolean editavel) {
		JFormattedTextField f = new JFormattedTextField();
		f.setBounds(x, y, 81, 18);
		f.setBorder(fmeFrame.bordo_simples);
		f.setFont(fmeFrame.letra);
		if (!editavel) {
			f.setHorizontalAlignment(JFormattedTextField.CENTER);
			f.setEditable(false);
			f.setFocusable(false);
			f.setForeground(Color.BLACK);
		}
		return f;
	}

	/**
	 * Builds each combo at 18 pixels high with a white background; the width comes from the
	 * caller.
	 */
	private SteppedComboBox combo(int x, int y, int w) {
		SteppedComboBox c = new SteppedComboBox();
		c.setBorder(fmeFrame.bordo_simples);
		c.setBounds(x, y, w, 18);
		c.setFont(fmeFrame.letra);
		c.setBackground(Color.WHITE);
		return c;
	}

	/**
	 * Creates a checkbox 50 pixels wide, enough for the short Sim/Não captions.
	 */
	private JCheckBox check(String text, int x, int y) {
		JCheckBox c = new JCheckBox();
		c.setBounds(x, y, 50, 18);
		c.setText(text);
		c.setFont(fmeFrame.letra);
		return c;
	}

	// Descrição da Operação

	private JPanel getJPanel_Projecto() {
		// The field is assigned before the controls are added, and the section sits at y=50 with
		// height 128. Labels line up with controls on rows 38, 66 and 94. Fileira at x=316 sits
		// between the Natureza combo (78+222=300) and the Sector combo at 370.
		if (jPanel_Projecto == null) {
			jPanel_Projecto = painel(jLabel_Projecto = tit("Descrição da Operação"), 50, 128);
			label(jPanel_Projecto, "Designação", 14, 38, 60);
			label(jPanel_Projecto, "Tipologia", 14, 66, 60);
			label(jPanel_Projecto, "Natureza", 14, 94, 60);
			label(jPanel_Projecto, "Fileira", 316, 94, 50);
			jPanel_Projecto.add(getJTextField_Designacao());
			jPanel_Projecto.add(getJComboBox_Tipologia());
			jPanel_Projecto.add(getJComboBox_Natureza());
			jPanel_Projecto.add(getJComboBox_Sector());
		}
		return jPanel_Projecto;
	}

	public JTextField getJTextField_Designacao() {
		if (jTextField_Designacao == null) {
			jTextField_Designacao = new JTextField();
			// Ends at 78+546=624, the same right edge as the Tipologia combo and the Sector combo
			// (370+254).
			jTextField_Designacao.setBounds(78, 38, 546, 18);
			jTextField_Designacao.setBorder(fmeFrame.bordo_simples);
			jTextField_Designacao.setFont(fmeFrame.letra);
		}
		return jTextField_Designacao;
	}

	public JComboBox getJComboBox_Tipologia() {
		if (jComboBox_Tipologia == null) jComboBox_Tipologia = combo(78, 66, 546);
		return jComboBox_Tipologia;
	}

	public JComboBox getJComboBox_Natureza() {
		if (jComboBox_Natureza == null) jComboBox_Natureza = combo(78, 94, 222);
		return jComboBox_Natureza;
	}

	public JComboBox getJComboBox_Sector() {
		if (jComboBox_Sector == null) jComboBox_Sector = combo(370, 94, 254);
		return jComboBox_Sector;
	}

	// Investimento e Calendarização

	private JPanel getJPanel_Calendar() {
		// Uses two columns: left labels at 15 with fields at 126, and right labels at 316 with
		// fields at 470. Those fields end at 551, so the date-format hints fit at 556.
		if (jPanel_Calendar == null) {
			jPanel_Calendar = painel(jLabel_Calendar = tit("Investimento e Calendarização"), 188, 124);
			label(jPanel_Calendar, "Investimento Total", 15, 38, 109);
			label(jPanel_Calendar, "Investimento Elegível", 15, 65, 109);
			label(jPanel_Calendar, "Ano Cruzeiro", 15, 90, 109);
			label(jPanel_Calendar, "Data de Início do Investimento", 316, 38, 150);
			label(jPanel_Calendar, "(aaaa-mm-dd)", 556, 38, 70);
			label(jPanel_Calendar, "Data de Fim do Investimento", 316, 65, 150);
			label(jPanel_Calendar, "(aaaa-mm-dd)", 556, 65, 70);
			label(jPanel_Calendar, "Ano de Termo da Operação", 316, 90, 150);
			jPanel_Calendar.add(getJTextField_InvTotal());
			jPanel_Calendar.add(getJTextField_InvEleg());
			jPanel_Calendar.add(getJTextField_AnoCruzeiro());
			jPanel_Calendar.add(getJTextField_Inicio());
			jPanel_Calendar.add(getJTextField_Fim());
			jPanel_Calendar.add(getJTextField_AnoFimProj());
		}
		return jPanel_Calendar;
	}

	public JFormattedTextField getJTextField_InvTotal() {
		// Built read-only through campo(..., false), so the user cannot type an amount here.
		if (jTextField_InvTotal == null) jTextField_InvTotal = campo(126, 38, false);
		return jTextField_InvTotal;
	}

	public JFormattedTextField getJTextField_InvEleg() {
		if (jTextField_InvEleg == null) jTextField_InvEleg = campo(126, 65, false);
		return jTextField_InvEleg;
	}

	public JFormattedTextField getJTextField_AnoCruzeiro() {
		// Editable, like the three fields in the right column.
		if (jTextField_AnoCruzeiro == null) jTextField_AnoCruzeiro = campo(126, 90, true);
		return jTextField_AnoCruzeiro;
	}

	public JFormattedTextField getJTextField_Inicio() {
		if (jTextField_Inicio == null) jTextField_Inicio = campo(470, 38, true);
		return jTextField_Inicio;
	}

	public JFormattedTextField getJTextField_Fim() {
		if (jTextField_Fim == null) jTextField_Fim = campo(470, 65, true);
		return jTextField_Fim;
	}

	public JFormattedTextField getJTextField_AnoFimProj() {
		if (jTextField_AnoFimProj == null) jTextField_AnoFimProj = campo(470, 90, true);
		return jTextField_AnoFimProj;
	}

	// Actividades económicas da operação (CAE)

	private JPanel getJPanel_ProjCae() {
		if (jPanel_ProjCae == null) {
			// The panel field is assigned before getJScrollPane_ProjCae runs, so getJTable_ProjCae
			// receives this panel rather than null.
			jPanel_ProjCae = painel(jLabel_ProjCae = tit("Actividades Económicas da Operação"), 322, 150);
			jPanel_ProjCae.add(getJScrollPane_ProjCae(), null);
		}
		return jPanel_ProjCae;
	}

	public JScrollPane getJScrollPane_ProjCae() {
		if (jScrollPane_ProjCae == null) {
			jScrollPane_ProjCae = new JScrollPane();
			jScrollPane_ProjCae.setBounds(14, 36, 610, 100);
			jScrollPane_ProjCae.setViewportView(getJTable_ProjCae());
			// With no horizontal bar, the table's columns have to fit in the 610-pixel viewport. A
			// vertical bar is always shown.
			jScrollPane_ProjCae.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ProjCae.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_ProjCae.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_ProjCae;
	}

	public JTable_Tip getJTable_ProjCae() {
		if (jTable_ProjCae == null) {
			// Takes jPanel_ProjCae as its third argument, so this getter relies on being first
			// reached from getJPanel_ProjCae after that field is set.
			jTable_ProjCae = new JTable_Tip(25, JTable_Tip.STANDARD_BUTTONS, jPanel_ProjCae);
			jTable_ProjCae.setRowHeight(18);
		}
		return jTable_ProjCae;
	}

	// Localização dos estabelecimentos

	private JPanel getJPanel_LocalInd() {
		if (jPanel_LocalInd == null) {
			// Section at y=482 and height 200, taller than the CAE section to give its table a
			// 150-pixel viewport.
			jPanel_LocalInd = painel(jLabel_LocalInd = tit("Localização dos Estabelecimentos"), 482, 200);
			jPanel_LocalInd.add(getJScrollPane_LocalInd(), null);
		}
		return jPanel_LocalInd;
	}

	public JScrollPane getJScrollPane_LocalInd() {
		if (jScrollPane_LocalInd == null) {
			jScrollPane_LocalInd = new JScrollPane();
			jScrollPane_LocalInd.setBounds(14, 36, 610, 150);
			jScrollPane_LocalInd.setViewportView(getJTable_LocalInd());
			jScrollPane_LocalInd.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_LocalInd.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_LocalInd.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_LocalInd;
	}

	public JTable_Tip getJTable_LocalInd() {
		if (jTable_LocalInd == null) {
			// Receives jPanel_LocalInd, which getJPanel_LocalInd assigns before building the
			// scroll pane.
			jTable_LocalInd = new JTable_Tip(36, JTable_Tip.STANDARD_BUTTONS, jPanel_LocalInd);
			jTable_LocalInd.setRowHeight(18);
		}
		return jTable_LocalInd;
	}

	// Certificação ambiental

	private JPanel getJPanel_Iso() {
		if (jPanel_Iso == null) {
			jPanel_Iso = painel(jLabel_Iso = tit("Certificação NP EN ISO 14001:2004"), 692, 72);
			label(jPanel_Iso, "A empresa tem certificação ambiental NP EN ISO 14001:2004 ?", 24, 38, 380);
			jPanel_Iso.add(getJCheckBox_TemIso14_Sim(), null);
			jPanel_Iso.add(getJCheckBox_TemIso14_Nao(), null);
			// Sim, Não and the hidden Clear box share one group, so at most one of them is
			// selected at any time.
			jButtonGroup_TemIso14 = new ButtonGroup();
			jButtonGroup_TemIso14.add(jCheckBox_TemIso14_Sim);
			jButtonGroup_TemIso14.add(jCheckBox_TemIso14_Nao);
			jButtonGroup_TemIso14.add(jCheckBox_TemIso14_Clear);
		}
		return jPanel_Iso;
	}

	public JCheckBox getJCheckBox_TemIso14_Sim() {
		if (jCheckBox_TemIso14_Sim == null) jCheckBox_TemIso14_Sim = check("Sim", 470, 38);
		return jCheckBox_TemIso14_Sim;
	}

	public JCheckBox getJCheckBox_TemIso14_Nao() {
		if (jCheckBox_TemIso14_Nao == null) jCheckBox_TemIso14_Nao = check("Não", 530, 38);
		return jCheckBox_TemIso14_Nao;
	}

	// impressão

	public void print_page() {
		// The second argument is how much wider the table is than its scroll pane, never below
		// zero. A 700-pixel table in the 610-pixel pane gives 90, and a narrower table gives 0.
		imprime(jPanel_LocalInd.getWidth(), Math.max(0, jTable_LocalInd.getWidth() - jScrollPane_LocalInd.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// gestão de dados e validação

	public void clear_page() {
		// Clears only the data objects, each checked for null. The Swing components are not
		// touched here.
		if (CBData.ProjInd != null)
			CBData.ProjInd.clear();
		if (CBData.ProjCae != null)
			CBData.ProjCae.clear();
		if (CBData.LocalInd != null)
			CBData.LocalInd.clear();
	}

	/**
	 * The group caption comes from the page registry under "ProjInd". Five sub-groups follow in
	 * page order. Unlike clear_page there are no null checks, so all three CBData members must
	 * exist before validation.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProjInd"));
		grp.add_grp(CBData.ProjInd.validar_1(null, jLabel_Projecto.getText()));
		grp.add_grp(CBData.ProjInd.validar_2(null, jLabel_Calendar.getText()));
		grp.add_grp(CBData.ProjCae.validar(null, jLabel_ProjCae.getText()));
		grp.add_grp(CBData.LocalInd.validar(null, jLabel_LocalInd.getText()));
		grp.add_grp(CBData.ProjInd.validar_3(null, jLabel_Iso.getText()));
		return grp;
	}
}
