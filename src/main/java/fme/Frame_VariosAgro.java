/*
 * Builds one absolutely positioned Swing form page with two alternative identification panels, one
 * for an individual farmer and one for the person responsible for the holding, followed by
 * qualification, accounting and sales-table sections. The constructor builds every component
 * through lazy getters reached from getJContentPane, then saves the label texts that contain the
 * "§1" placeholder. refresh fills those placeholders, shows one of the two identification panels,
 * restacks the lower panels and stores the total height that getPreferredSize reports. set_params,
 * set_individual, setComAgroSize and the Difere_Sim listener all end in refresh. Printing,
 * clearing and validation work through CHPrint and the CBData.Agricultor and CBData.ComAgro
 * objects.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Frame_VariosAgro extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Singular = null;
	private JLabel jLabel_Singular = null;
	private JLabel jLabel_Genero = null;
	private JCheckBox jCheckBox_Sexo_M = null;
	private JCheckBox jCheckBox_Sexo_F = null;
	/**
	 * Hidden third member of the gender ButtonGroup, never added to a panel; selecting it leaves
	 * both visible gender boxes unselected, because a ButtonGroup keeps at most one member
	 * selected.
	 */
	public  JCheckBox jCheckBox_Sexo_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Sexo = null;
	private JLabel jLabel_Nasceu = null;
	private JFormattedTextField jTextField_Nasceu = null;
	private JLabel jLabel_Rendiment = null;
	private JCheckBox jCheckBox_Rend_Mais = null;
	private JCheckBox jCheckBox_Rend_Menos = null;
	/**
	 * Hidden member of the income ButtonGroup; it plays the same role as jCheckBox_Sexo_Clear for
	 * the Sim/Não pair.
	 */
	public  JCheckBox jCheckBox_Rend_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Rend = null;
	private JLabel jLabel_TempTrab = null;
	private JLabel jLabel_TempAntes = null;
	private JTextField jTextField_TempAntes = null;
	private JLabel jLabel_TempDepois = null;
	private JTextField jTextField_TempDepois = null;
	private JPanel jPanel_Colectivo = null;
	private JLabel jLabel_Colectivo = null;
	private JLabel jLabel_DifereSN = null;
	private JCheckBox jCheckBox_Difere_Sim = null;
	private JCheckBox jCheckBox_Difere_Nao = null;
	/**
	 * Hidden member of the Difere ButtonGroup; selecting it also deselects Difere_Sim, which fires
	 * that box's listener and hides jPanel_Difere.
	 */
	public  JCheckBox jCheckBox_Difere_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Difere = null;
	private JPanel jPanel_Difere = null;
	private JLabel jLabel_RespNome = null;
	private JTextField jTextField_RespNome = null;
	private JLabel jLabel_RespFunc = null;
	private JTextField jTextField_RespFunc = null;
	private JLabel jLabel_RespMovel = null;
	private JTextField jTextField_RespMovel = null;
	private JLabel jLabel_RespEMail = null;
	private JTextField jTextField_RespEMail = null;
	private JPanel jPanel_Qualificacao = null;
	private JLabel jLabel_Qualificacao = null;
	private JLabel jLabel_FQual0 = null;
	private JLabel jLabel_FQual1 = null;
	private JLabel jLabel_FQual2 = null;
	private JLabel jLabel_FQual3 = null;
	private JLabel jLabel_FQualC = null;
	private JLabel jLabel_QText0 = null;
	private JLabel jLabel_QText1 = null;
	private JLabel jLabel_QText2 = null;
	private JLabel jLabel_QText3 = null;
	private JCheckBox jCheckBox_Qual1 = null;
	private JCheckBox jCheckBox_Qual2 = null;
	private JCheckBox jCheckBox_Qual3 = null;
	public  JCheckBox jCheckBox_Qual_Clear = new JCheckBox();
	private JPanel jPanel_Contab = null;
	private JLabel jLabel_Contit = null;
	private JLabel jLabel_Contab = null;
	private JCheckBox jCheckBox_Contab_Sim = null;
	private JCheckBox jCheckBox_Contab_Nao = null;
	/**
	 * Hidden member of the accounting ButtonGroup; selecting it clears both visible Sim/Não boxes.
	 */
	public  JCheckBox jCheckBox_Contab_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Contab = null;
	private JPanel jPanel_ComAgro = null;
	private JLabel jLabel_ComAgro = null;
	private JScrollPane jScrollPane_ComAgro = null;
	private JTable_Tip jTable_ComAgro = null;
	
	/**
	 * Chooses which identification panel and which wording refresh uses. Assigning this public
	 * field directly does not relayout the page; set_individual does.
	 */
	public boolean individual = false;
	
	/**
	 * Default title of jLabel_Colectivo, saved in initialize, so set_params can put it back when
	 * the parameters carry no "RESP" entry.
	 */
	private String titresp = null;
	/**
	 * Raw templates of the four qualification labels, still holding "§1". refresh always
	 * substitutes from these copies, so repeated calls never lose the placeholder.
	 */
	private String qualif = null;
	private String text_1 = null;
	private String text_2 = null;
	private String text_3 = null;
	
	/**
	 * Height reported by getPreferredSize. It stays at 470 until the first refresh, because the
	 * constructor never calls refresh.
	 */
	private int my_height = 470;
	private int my_width = 670;
	
	public Frame_VariosAgro() {
	    super();
	    initialize();
	}
	
	/**
	 * Lets the superclass read the map first, then sets the collective panel title from the "RESP"
	 * entry or restores the saved default, and relayouts.
	 */
	public void set_params(HashMap h) {
		super.set_params(h);
		this.jLabel_Colectivo.setText(
				h.get("RESP")==null ? titresp : (String)h.get("RESP"));
		this.refresh();
	}
	
	/**
	 * Stores the mode and calls refresh at once, so the labels, the visible panel and the
	 * preferred height match the new mode.
	 */
	public void set_individual(boolean val) {
		this.individual = val;
		this.refresh();
	}
	
	/**
	 * Recomputes everything that depends on state: the label wording, which panel is visible, the
	 * height of jPanel_Colectivo and the vertical stacking of the three lower panels. The layout
	 * is null, so every position here is absolute and must be recalculated whenever a panel
	 * changes size. It relies on initialize having stored the templates, otherwise qualif is null.
	 */
	private void refresh() {
		if (this.individual) {
			// replaceFirst treats "§1" as a regular expression, which matches literally here. The
			// replacement texts contain no '$' or '\', so they are inserted unchanged.
			this.jLabel_QText0.setText(this.qualif.replaceFirst("§1", "O agricultor individual"));
			this.jLabel_QText1.setText(this.text_1.replaceFirst("§1", "Tem"));
			this.jLabel_QText2.setText(this.text_2.replaceFirst("§1", "Tem"));
			this.jLabel_QText3.setText(this.text_3.replaceFirst("§1", "tem"));
		} else {
			this.jLabel_QText0.setText(this.qualif.replaceFirst("§1", "Os responsáveis pela exploração"));
			this.jLabel_QText1.setText(this.text_1.replaceFirst("§1", "Têm"));
			this.jLabel_QText2.setText(this.text_2.replaceFirst("§1", "Têm"));
			this.jLabel_QText3.setText(this.text_3.replaceFirst("§1", "têm"));
		}
		this.jPanel_Singular.setVisible(this.individual);
		this.jPanel_Colectivo.setVisible(!this.individual);
		// This tracks Difere_Sim even while the collective panel is hidden, so the collective
		// height is correct the moment that panel is shown again.
		this.jPanel_Difere.setVisible(jCheckBox_Difere_Sim.isSelected());
		
		//Resize containers to fit expanded components:
		this.jPanel_Colectivo.setSize(640, this.jPanel_Difere.getY() + 
			(jPanel_Difere.isVisible() ? this.jPanel_Difere.getHeight() + 6 : 6)
		);
		
		// The visible identification panel anchors the stack. For an individual this is 50+168, so
		// Qualificacao goes to y 228. For a collective with Difere shown it is 50+128, so y 188;
		// with Difere hidden it is 50+72, so y 132.
		int height = ( this.individual ? this.jPanel_Singular.getHeight() : this.jPanel_Colectivo.getHeight());
		int y = ( this.individual ? this.jPanel_Singular.getY() : this.jPanel_Colectivo.getY());
		this.jPanel_Qualificacao.setLocation(15, y + height + 10);
		this.jPanel_Contab.setLocation(15,this.jPanel_Qualificacao.getY() 
				+ this.jPanel_Qualificacao.getHeight() + 10);
		this.jPanel_ComAgro.setLocation(15,this.jPanel_Contab.getY() 
				+ this.jPanel_Contab.getHeight() + 10);
		// Continuing the individual case: Qualificacao 228 plus its 228 height plus 10 puts Contab
		// at 466. Contab's 84 height plus 10 puts ComAgro at 560. With ComAgro's initial 230
		// height plus 30, my_height becomes 820.
		this.my_height = this.jPanel_ComAgro.getY() + this.jPanel_ComAgro.getHeight() + 30;
		
		// Asks Swing to lay out again so a container that sizes this page by getPreferredSize
		// picks up the new my_height.
		this.revalidate();
	}
	
	/**
	 * The width stays fixed at 670. The height comes from the last refresh.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(this.my_width, this.my_height);
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The 958 height is only the starting size. The height reported for layout comes from
		// my_height instead.
		this.setSize(670, 958);
		this.setContentPane(this.getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

		// These reads must follow setContentPane(getJContentPane()), which creates the labels, and
		// must precede any refresh, which overwrites their text. titulo and jLabel_PAG are
		// inherited fields.
		this.titulo = this.jLabel_PAG.getText();
		this.titresp = this.jLabel_Colectivo.getText();
		this.qualif = this.jLabel_QText0.getText();
		this.text_1 = this.jLabel_QText1.getText();
		this.text_2 = this.jLabel_QText2.getText();
		this.text_3 = this.jLabel_QText3.getText();
		// Both identification panels share this slot, and the collective one is moved up from its
		// built position of y 228. Until refresh hides one of them, the two overlap.
		this.jPanel_Singular.setLocation(15, 50);
		this.jPanel_Colectivo.setLocation(15, 50);
	}
	
	/**
	 * Sizes the sales table viewport to exactly linhas rows of 18 pixels plus 52. For example, 3
	 * rows give a height of 106, and the panel becomes 36+106+12=154 tall. refresh then moves
	 * nothing above ComAgro but recomputes my_height. The width becomes 460, narrower than the 610
	 * set at creation.
	 */
	public void setComAgroSize(int linhas) {	
		this.jScrollPane_ComAgro.setBounds(14,36,460,52+18*linhas);
		this.jPanel_ComAgro.setSize(640, this.jScrollPane_ComAgro.getY() 
				+ this.jScrollPane_ComAgro.getHeight() + 12);
		this.refresh();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once. Each child getter creates its own components on the first call, so this
		// single pass constructs the whole page. Children are added in their initial top-to-bottom
		// order.
		if (this.jContentPane == null) {
			this.jLabel_PAG = new JLabel();
			this.jLabel_PAG.setBounds(15, 10, 640, 30);
			this.jLabel_PAG.setText("   CARACTERIZAÇÃO DO PROMOTOR");
			this.jLabel_PAG.setFont(this.fmeFrame.letra_titulo);
			this.jLabel_PAG.setBorder(this.fmeFrame.bordo_gravado);
			
			this.jContentPane = new JPanel();
			this.jContentPane.setLayout(null);
			this.jContentPane.setBorder(this.fmeFrame.bordo_vazio);
			this.jContentPane.add(this.jLabel_PAG, null);
			this.jContentPane.add(this.getJPanel_Singular(), null);
			this.jContentPane.add(this.getJPanel_Colectivo(), null);
			this.jContentPane.add(this.getJPanel_Qualificacao(), null);
			this.jContentPane.add(this.getJPanel_Contab(), null);
			this.jContentPane.add(this.getJPanel_ComAgro(), null);
		}
		return this.jContentPane;
	}

	/**
	 * This method initializes jPanel_Singular
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Singular() {
		// Fixed layout of the individual panel: gender and birth date on row 36, the income
		// question on 62, and work-time fields on 136, inside a panel 168 tall. refresh uses that
		// height to place Qualificacao.
		if (this.jPanel_Singular == null) {
			this.jLabel_Singular = new JLabel();
			this.jLabel_Singular.setText("Identificação do Agricultor Individual");
			this.jLabel_Singular.setBounds(12, 10, 614, 18);
			this.jLabel_Singular.setFont(this.fmeFrame.letra_titulo);
			this.jLabel_Genero = new JLabel();
			this.jLabel_Genero.setBounds(20, 36, 50, 18);
			this.jLabel_Genero.setText("Género:");
			this.jLabel_Genero.setFont(this.fmeFrame.letra);
			this.jLabel_Nasceu = new JLabel();
			this.jLabel_Nasceu.setBounds(330, 36, 180, 18);
			this.jLabel_Nasceu.setText("<html>Data de Nascimento (aaaa-mm-dd)</html>");
			this.jLabel_Nasceu.setFont(this.fmeFrame.letra);
			this.jLabel_Rendiment = new JLabel();
			this.jLabel_Rendiment.setBounds(20, 62, 300, 36);
			this.jLabel_Rendiment.setText("<html>Os rendimentos obtidos na exploração são superiores a 50% do total de rendimentos?</html>");
			this.jLabel_Rendiment.setFont(this.fmeFrame.letra);

			this.jLabel_TempTrab = new JLabel();
			this.jLabel_TempTrab.setBounds(12, 108, 488, 18);
			this.jLabel_TempTrab.setText("Tempo de Trabalho do Beneficiário na Actividade (em dias / ano)");
			this.jLabel_TempTrab.setFont(this.fmeFrame.letra_titulo);
			this.jLabel_TempAntes = new JLabel();
			this.jLabel_TempAntes.setBounds(20, 136, 120, 18);
			this.jLabel_TempAntes.setText("Antes do Investimento");
			this.jLabel_TempAntes.setFont(this.fmeFrame.letra);
			this.jLabel_TempDepois = new JLabel();
			this.jLabel_TempDepois.setBounds(246, 136, 120, 18);
			this.jLabel_TempDepois.setText("Depois do Investimento");
			this.jLabel_TempDepois.setFont(this.fmeFrame.letra);	
				
			this.jPanel_Singular = new JPanel();
			this.jPanel_Singular.setLayout(null);
			this.jPanel_Singular.setBounds(15, 50, 640, 168);
			this.jPanel_Singular.setBorder(this.fmeFrame.bordo_gravado);
			this.jPanel_Singular.add(this.jLabel_Singular, null);
			this.jPanel_Singular.add(this.jLabel_Genero, null);
			this.jPanel_Singular.add(this.getJCheckBox_Sexo_M(), null);
			this.jPanel_Singular.add(this.getJCheckBox_Sexo_F(), null);
			// Called only after both gender boxes exist, because the group getter reads the fields
			// directly rather than through their getters.
			this.getJButtonGroup_Sexo();
			this.jPanel_Singular.add(this.jLabel_Nasceu, null);
			this.jPanel_Singular.add(this.getJTextField_Nasceu(), null);
			this.jPanel_Singular.add(this.jLabel_Rendiment, null);
			this.jPanel_Singular.add(this.getJCheckBox_Rend_Mais(), null);
			this.jPanel_Singular.add(this.getJCheckBox_Rend_Menos(), null);
			this.getJButtonGroup_Rend();
			this.jPanel_Singular.add(this.jLabel_TempTrab, null);
			this.jPanel_Singular.add(this.jLabel_TempAntes, null);
			this.jPanel_Singular.add(this.getJTextField_TempAntes(), null);
			this.jPanel_Singular.add(this.jLabel_TempDepois, null);
			this.jPanel_Singular.add(this.getJTextField_TempDepois(), null);
		}
		return this.jPanel_Singular;
	}

	/**
	 * This method initializes jCheckBox_Sexo_M	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Sexo_M() {
		if (this.jCheckBox_Sexo_M == null) {
			this.jCheckBox_Sexo_M = new JCheckBox();
			this.jCheckBox_Sexo_M.setBounds(70, 36, 75, 18);
			this.jCheckBox_Sexo_M.setText("Masculino");
			this.jCheckBox_Sexo_M.setFont(this.fmeFrame.letra);
		}
		return this.jCheckBox_Sexo_M;
	}

	/**
	 * This method initializes jCheckBox_Sexo_F
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Sexo_F() {
		if (this.jCheckBox_Sexo_F == null) {
			this.jCheckBox_Sexo_F = new JCheckBox();
			this.jCheckBox_Sexo_F.setBounds(146, 36, 75, 18);
			this.jCheckBox_Sexo_F.setText("Feminino");
			this.jCheckBox_Sexo_F.setFont(this.fmeFrame.letra);
		}
		return this.jCheckBox_Sexo_F;
	}
	
	/**
	 * This method initializes jButtonGroup_Sexo
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Sexo() {
		// Groups the two visible gender boxes with the hidden clear box, making the choice
		// exclusive but still resettable.
		if (this.jButtonGroup_Sexo == null) {
			this.jButtonGroup_Sexo = new ButtonGroup();
			this.jButtonGroup_Sexo.add(this.jCheckBox_Sexo_M);
			this.jButtonGroup_Sexo.add(this.jCheckBox_Sexo_F);
			this.jButtonGroup_Sexo.add(this.jCheckBox_Sexo_Clear);
		}
		return jButtonGroup_Sexo;
	}
	
	/**
	 * This method initializes jTextField_Nasceu	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_Nasceu() {
		// Created without a formatter, so the aaaa-mm-dd pattern is only stated in jLabel_Nasceu's
		// text and is not enforced by this field.
		if (this.jTextField_Nasceu == null) {
			this.jTextField_Nasceu = new JFormattedTextField();
			this.jTextField_Nasceu.setBounds(510, 36, 66, 18);
			this.jTextField_Nasceu.setBorder(this.fmeFrame.bordo_simples);
			this.jTextField_Nasceu.setFont(this.fmeFrame.letra);
		}
		return this.jTextField_Nasceu;
	}
	
	/**
	 * This method initializes jCheckBox_Rend_Mais	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Rend_Mais() {
		if (this.jCheckBox_Rend_Mais == null) {
			this.jCheckBox_Rend_Mais = new JCheckBox();
			this.jCheckBox_Rend_Mais.setBounds(326, 62, 60, 36);
			this.jCheckBox_Rend_Mais.setText("Sim");
			this.jCheckBox_Rend_Mais.setFont(this.fmeFrame.letra);
		}
		return this.jCheckBox_Rend_Mais;
	}
	
	/**
	 * This method initializes jCheckBox_Rend_Menos	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Rend_Menos() {
		if (this.jCheckBox_Rend_Menos == null) {
			this.jCheckBox_Rend_Menos = new JCheckBox();
			this.jCheckBox_Rend_Menos.setBounds(386, 62, 60, 36);
			this.jCheckBox_Rend_Menos.setText("Não");
			this.jCheckBox_Rend_Menos.setFont(this.fmeFrame.letra);
		}
		return this.jCheckBox_Rend_Menos;
	}
	
	/**
	 * This method initializes jButtonGroup_Rend
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Rend() {
		if (this.jButtonGroup_Rend == null) {
			this.jButtonGroup_Rend = new ButtonGroup();
			this.jButtonGroup_Rend.add(this.jCheckBox_Rend_Mais);
			this.jButtonGroup_Rend.add(this.jCheckBox_Rend_Menos);
			this.jButtonGroup_Rend.add(this.jCheckBox_Rend_Clear);
		}
		return jButtonGroup_Rend;
	}
	
	/**
	 * This method initializes jTextField_TempAntes	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_TempAntes() {
		if (this.jTextField_TempAntes == null) {
			this.jTextField_TempAntes = new JTextField();
			this.jTextField_TempAntes.setBounds(140, 136, 44, 18);
			this.jTextField_TempAntes.setBorder(this.fmeFrame.bordo_simples);
			this.jTextField_TempAntes.setFont(this.fmeFrame.letra);
		}
		return this.jTextField_TempAntes;
	}
	
	/**
	 * This method initializes jTextField_TempDepois	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_TempDepois() {
		if (this.jTextField_TempDepois == null) {
			this.jTextField_TempDepois = new JTextField();
			this.jTextField_TempDepois.setBounds(368, 136, 44, 18);
			this.jTextField_TempDepois.setBorder(this.fmeFrame.bordo_simples);
			this.jTextField_TempDepois.setFont(this.fmeFrame.letra);
		}
		return this.jTextField_TempDepois;
	}
	
	/**
	 * This method initializes jPanel_Colectivo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Colectivo() {
		// Built at y 228 with height 128, which equals what refresh computes when Difere is
		// visible. initialize moves it to y 50 and refresh resizes it.
		if (this.jPanel_Colectivo == null) {
			this.jLabel_Colectivo = new JLabel();
			this.jLabel_Colectivo.setText("Identificação do Responsável pela Exploração");
			this.jLabel_Colectivo.setBounds(12, 10, 612, 18);
			this.jLabel_Colectivo.setFont(this.fmeFrame.letra_titulo);
			this.jLabel_DifereSN = new JLabel();
			this.jLabel_DifereSN.setBounds(12, 36, 508, 18);
			this.jLabel_DifereSN.setText("Os dados do responsável pela exploração são diferentes dos indicados no responsável pela operação?");
			this.jLabel_DifereSN.setFont(this.fmeFrame.letra);
			
			this.jPanel_Colectivo = new JPanel();
			this.jPanel_Colectivo.setLayout(null);
			this.jPanel_Colectivo.setBounds(15, 228, 640, 128);
			this.jPanel_Colectivo.setBorder(this.fmeFrame.bordo_gravado);
			this.jPanel_Colectivo.add(this.jLabel_Colectivo, null);
			this.jPanel_Colectivo.add(this.jLabel_DifereSN, null);
			this.jPanel_Colectivo.add(this.getJCheckBox_Difere_Sim(), null);
			this.jPanel_Colectivo.add(this.getJCheckBox_Difere_Nao(), null);
			this.getJButtonGroup_Difere();
			this.jPanel_Colectivo.add(this.getJPanel_Difere(), null);
		}
		return this.jPanel_Colectivo;
	}
	
	/**
	 * This method initializes jCheckBox_Difere_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Difere_Sim() {
		// The listener runs on both selection and deselection. Difere_Nao needs no listener of its
		// own, because selecting it or the clear box deselects this box through the group, which
		// still triggers refresh.
		if (this.jCheckBox_Difere_Sim == null) {
			this.jCheckBox_Difere_Sim = new JCheckBox();
			this.jCheckBox_Difere_Sim.setBounds(525, 36, 55, 18);
			this.jCheckBox_Difere_Sim.setText("Sim");
			this.jCheckBox_Difere_Sim.setFont(this.fmeFrame.letra);
			this.jCheckBox_Difere_Sim.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					Frame_VariosAgro.this.refresh();
				}
			});
		}
		return this.jCheckBox_Difere_Sim;
	}
	
	/**
	 * This method initializes jCheckBox_Difere_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Difere_Nao() {
		if (this.jCheckBox_Difere_Nao == null) {
			this.jCheckBox_Difere_Nao = new JCheckBox();
			this.jCheckBox_Difere_Nao.setBounds(580, 36, 55, 18);
			this.jCheckBox_Difere_Nao.setText("Não");
			this.jCheckBox_Difere_Nao.setFont(this.fmeFrame.letra);
		}
		return this.jCheckBox_Difere_Nao;
	}
		
	/**
	 * This method initializes jButtonGroup_Difere
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Difere() {
		// Same exclusive-but-resettable grouping as the gender question, applied to the Difere
		// Sim/Não pair.
		if (this.jButtonGroup_Difere == null) {
			this.jButtonGroup_Difere = new ButtonGroup();
			this.jButtonGroup_Difere.add(this.jCheckBox_Difere_Sim);
			this.jButtonGroup_Difere.add(this.jCheckBox_Difere_Nao);
			this.jButtonGroup_Difere.add(this.jCheckBox_Difere_Clear);
		}
		return jButtonGroup_Difere;
	}
	
	/**
	 * This method initializes jPanel_Difere
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Difere() {
		// Its bounds at y 66 and height 56 are the numbers refresh uses to size jPanel_Colectivo.
		// Changing them changes the collective panel height and everything stacked below it.
		if (this.jPanel_Difere == null) {
			this.jLabel_RespNome = new JLabel();
			this.jLabel_RespNome.setBounds(9, 4, 56, 18);
			this.jLabel_RespNome.setText("Nome");
			this.jLabel_RespNome.setFont(this.fmeFrame.letra);
			this.jLabel_RespFunc = new JLabel();
			this.jLabel_RespFunc.setBounds(9, 30, 56, 18);
			this.jLabel_RespFunc.setText("Função");
			this.jLabel_RespFunc.setFont(this.fmeFrame.letra);
			this.jLabel_RespMovel = new JLabel();
			this.jLabel_RespMovel.setBounds(352, 4, 56, 18);
			this.jLabel_RespMovel.setText("Telemóvel");
			this.jLabel_RespMovel.setFont(this.fmeFrame.letra);
			this.jLabel_RespEMail = new JLabel();
			this.jLabel_RespEMail.setBounds(352, 30, 56, 18);
			this.jLabel_RespEMail.setText("E-mail");
			this.jLabel_RespEMail.setFont(this.fmeFrame.letra);
				
			this.jPanel_Difere = new JPanel();
			this.jPanel_Difere.setLayout(null);
			this.jPanel_Difere.setBounds(8, 66, 624, 56);
			this.jPanel_Difere.add(this.jLabel_RespNome);
			this.jPanel_Difere.add(this.getJTextField_RespNome());
			this.jPanel_Difere.add(this.jLabel_RespFunc);
			this.jPanel_Difere.add(this.getJTextField_RespFunc());
			this.jPanel_Difere.add(this.jLabel_RespMovel);
			this.jPanel_Difere.add(this.getJTextField_RespMovel());
			this.jPanel_Difere.add(this.jLabel_RespEMail);
			this.jPanel_Difere.add(this.getJTextField_RespEMail());
		}
		return this.jPanel_Difere;
	}
	
	/**
	 * This method initializes jTextField_RespNome	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_RespNome() {
		if (this.jTextField_RespNome == null) {
			this.jTextField_RespNome = new JTextField();
			this.jTextField_RespNome.setBounds(69, 4, 256, 18);
			this.jTextField_RespNome.setBorder(this.fmeFrame.bordo_simples);
			this.jTextField_RespNome.setFont(this.fmeFrame.letra);
		}
		return this.jTextField_RespNome;
	}
	
	/**
	 * This method initializes jTextField_RespFunc	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_RespFunc() {
		if (this.jTextField_RespFunc == null) {
			this.jTextField_RespFunc = new JTextField();
			this.jTextField_RespFunc.setBounds(69, 30, 256, 18);
			this.jTextField_RespFunc.setBorder(this.fmeFrame.bordo_simples);
			this.jTextField_RespFunc.setFont(this.fmeFrame.letra);
		}
		return this.jTextField_RespFunc;
	}
	
	/**
	 * This method initializes jTextField_RespMovel	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_RespMovel() {
		if (this.jTextField_RespMovel == null) {
			this.jTextField_RespMovel = new JTextField();
			this.jTextField_RespMovel.setBounds(412, 4, 200, 18);
			this.jTextField_RespMovel.setBorder(this.fmeFrame.bordo_simples);
			this.jTextField_RespMovel.setFont(this.fmeFrame.letra);
		}
		return this.jTextField_RespMovel;
	}
	
	/**
	 * This method initializes jTextField_RespEMail	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJTextField_RespEMail() {
		if (this.jTextField_RespEMail == null) {
			this.jTextField_RespEMail = new JTextField();
			this.jTextField_RespEMail.setBounds(412, 30, 200, 18);
			this.jTextField_RespEMail.setBorder(this.fmeFrame.bordo_simples);
			this.jTextField_RespEMail.setFont(this.fmeFrame.letra);
		}
		return this.jTextField_RespEMail;
	}
		
	/**
	 * This method initializes jPanel_Qualificacao
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Qualificacao() {
		// The FQual labels are empty bordered boxes that draw a grid. A 34-pixel header row sits
		// at 36, and three 49-pixel rows sit at 69, 117 and 165, each overlapping the previous by
		// one pixel so borders coincide. FQualC is a column at x 577 spanning 69 to 214, where the
		// checkboxes sit 5 pixels in, at 582 and 74, 122 and 170.
		if (this.jPanel_Qualificacao == null) {
			this.jLabel_Qualificacao = new JLabel();
			this.jLabel_Qualificacao.setText("Qualificação");
			this.jLabel_Qualificacao.setBounds(12, 10, 614, 18);
			this.jLabel_Qualificacao.setFont(this.fmeFrame.letra_titulo);

			this.jLabel_FQual0 = new JLabel();
			this.jLabel_FQual0.setBounds(12, 36, 614, 34);
			this.jLabel_FQual0.setBorder(this.fmeFrame.bordo_simples);
			this.jLabel_FQual1 = new JLabel();
			this.jLabel_FQual1.setBounds(12, 69, 614, 49);
			this.jLabel_FQual1.setBorder(this.fmeFrame.bordo_simples);
			this.jLabel_FQual2 = new JLabel();
			this.jLabel_FQual2.setBounds(12, 117, 614, 49);
			this.jLabel_FQual2.setBorder(this.fmeFrame.bordo_simples);
			this.jLabel_FQual3 = new JLabel();
			this.jLabel_FQual3.setBounds(12, 165, 614, 49);
			this.jLabel_FQual3.setBorder(this.fmeFrame.bordo_simples);
			this.jLabel_FQualC = new JLabel();
			this.jLabel_FQualC.setBounds(577,69, 49, 145);
			this.jLabel_FQualC.setBorder(this.fmeFrame.bordo_simples);
			
			// Each text holds "§1" once. initialize copies these strings as templates before
			// refresh replaces the placeholder with wording for the current mode.
			this.jLabel_QText0 = new JLabel();
			this.jLabel_QText0.setBounds(20, 44, 600, 18);
			this.jLabel_QText0.setText("<html>§1:</html>");
			this.jLabel_QText0.setFont(this.fmeFrame.letra);
			this.jLabel_QText1 = new JLabel();
			this.jLabel_QText1.setBounds(20, 77, 550, 33);
			this.jLabel_QText1.setText("<html>§1 curso superior, médio, técnico-profissional ou equivalente nos domínios da agricultura, silvicultura ou pecuária.</html>");
			this.jLabel_QText1.setFont(this.fmeFrame.letra);
			this.jLabel_QText2 = new JLabel();
			this.jLabel_QText2.setBounds(20, 125, 550, 33);
			this.jLabel_QText2.setText("<html>§1 trabalho na agricultura, silvicultura ou pecuária como empresário agrícola, assalariado ou em regime de mão-de-obra familiar nos cinco anos anteriores ao pedido de apoio e por período não inferior a três anos.</html>");
			this.jLabel_QText2.setFont(this.fmeFrame.letra);
			this.jLabel_QText3 = new JLabel();
			this.jLabel_QText3.setBounds(20, 173, 550, 33);
			this.jLabel_QText3.setText("<html>Não §1 nenhuma da formação referida ou experiência de trabalho na agricultura, conforme descrito anteriormente.</html>");
			this.jLabel_QText3.setFont(this.fmeFrame.letra);
			
			this.jPanel_Qualificacao = new JPanel();
			this.jPanel_Qualificacao.setLayout(null);
			this.jPanel_Qualificacao.setBounds(15, 366, 640, 228);
			this.jPanel_Qualificacao.setBorder(this.fmeFrame.bordo_gravado);
			this.jPanel_Qualificacao.add(this.jLabel_Qualificacao, null);
			this.jPanel_Qualificacao.add(this.jLabel_FQual0, null);
			this.jPanel_Qualificacao.add(this.jLabel_FQual1, null);
			this.jPanel_Qualificacao.add(this.jLabel_FQual2, null);
			this.jPanel_Qualificacao.add(this.jLabel_FQual3, null);
			this.jPanel_Qualificacao.add(this.jLabel_FQualC, null);
			this.jPanel_Qualificacao.add(this.jLabel_QText0, null);
			this.jPanel_Qualificacao.add(this.jLabel_QText1, null);
			this.jPanel_Qualificacao.add(this.jLabel_QText2, null);
			this.jPanel_Qualificacao.add(this.jLabel_QText3, null);
			this.jPanel_Qualificacao.add(this.getJCheckBox_Qual1(), null);
			this.jPanel_Qualificacao.add(this.getJCheckBox_Qual2(), null);
			this.jPanel_Qualificacao.add(this.getJCheckBox_Qual3(), null);
		}
		return this.jPanel_Qualificacao;
	}
	
	/**
	 * This method initializes jCheckBox_Qual1	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Qual1() {
		// Keeps the rule that options 1 and 2 may both be ticked but neither together with option
		// 3. Selecting this box clears option 3.
		if (this.jCheckBox_Qual1 == null) {
			this.jCheckBox_Qual1 = new JCheckBox();
			this.jCheckBox_Qual1.setBounds(582, 74, 39, 39);
			this.jCheckBox_Qual1.setHorizontalAlignment(SwingConstants.CENTER);
			this.jCheckBox_Qual1.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (Frame_VariosAgro.this.jCheckBox_Qual1.isSelected()) {
						Frame_VariosAgro.this.jCheckBox_Qual3.setSelected(false);
					}
				}
			});
		}
		return this.jCheckBox_Qual1;
	}
	
	/**
	 * This method initializes jCheckBox_Qual2	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Qual2() {
		// Same rule as option 1: ticking option 2 clears option 3 and leaves option 1 unchanged.
		if (this.jCheckBox_Qual2 == null) {
			this.jCheckBox_Qual2 = new JCheckBox();
			this.jCheckBox_Qual2.setBounds(582, 122, 39, 39);
			this.jCheckBox_Qual2.setHorizontalAlignment(SwingConstants.CENTER);
			this.jCheckBox_Qual2.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (Frame_VariosAgro.this.jCheckBox_Qual2.isSelected()) {
						Frame_VariosAgro.this.jCheckBox_Qual3.setSelected(false);
					}
				}
			});
		}
		return this.jCheckBox_Qual2;
	}
	
	/**
	 * This method initializes jCheckBox_Qual3	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Qual3() {
		// Option 3 is the exclusive answer. Ticking it clears options 1 and 2. Those boxes' own
		// listeners fire only on selection, so they do not undo this change.
		if (this.jCheckBox_Qual3 == null) {
			this.jCheckBox_Qual3 = new JCheckBox();
			this.jCheckBox_Qual3.setBounds(582, 170, 39, 39);
			this.jCheckBox_Qual3.setHorizontalAlignment(SwingConstants.CENTER);
			this.jCheckBox_Qual3.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (Frame_VariosAgro.this.jCheckBox_Qual3.isSelected()) {
						Frame_VariosAgro.this.jCheckBox_Qual1.setSelected(false);
						Frame_VariosAgro.this.jCheckBox_Qual2.setSelected(false);
					}
				}
			});
		}
		return this.jCheckBox_Qual3;
	}
	
	/**
	 * This method initializes jPanel_Contab
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Contab() {
		// Fixed 84-pixel panel. refresh moves it below Qualificacao but never resizes it.
		if (this.jPanel_Contab == null) {
			this.jLabel_Contit = new JLabel();
			this.jLabel_Contit.setText("Contabilidade");
			this.jLabel_Contit.setBounds(12, 10, 614, 18);
			this.jLabel_Contit.setFont(this.fmeFrame.letra_titulo);
			this.jLabel_Contab = new JLabel();
			this.jLabel_Contab.setText("<html>Nos últimos 2 anos tem tido contabilidade organizada para a exploração agrícola e compromete-se a, durante a duração do contrato, continuar com a mesma?</html>");
			this.jLabel_Contab.setBounds(20, 36, 460, 36);
			this.jLabel_Contab.setFont(this.fmeFrame.letra);
			
			this.jPanel_Contab = new JPanel();
			this.jPanel_Contab.setLayout(null);
			this.jPanel_Contab.setBounds(15, 604, 640, 84);
			this.jPanel_Contab.setBorder(this.fmeFrame.bordo_gravado);
			this.jPanel_Contab.add(this.jLabel_Contit, null);
			this.jPanel_Contab.add(this.jLabel_Contab, null);
			this.jPanel_Contab.add(this.getJCheckBox_Contab_Sim(), null);
			this.jPanel_Contab.add(this.getJCheckBox_Contab_Nao(), null);
			this.getJButtonGroup_Contab();
		}
		return this.jPanel_Contab;
	}
	
	/**
	 * This method initializes jCheckBox_Contab_Sim	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Contab_Sim() {
		if (this.jCheckBox_Contab_Sim == null) {
			this.jCheckBox_Contab_Sim = new JCheckBox();
			this.jCheckBox_Contab_Sim.setBounds(480, 36, 60, 36);
			this.jCheckBox_Contab_Sim.setText("Sim");
			this.jCheckBox_Contab_Sim.setFont(this.fmeFrame.letra);
		}
		return this.jCheckBox_Contab_Sim;
	}
	
	/**
	 * This method initializes jCheckBox_Contab_Nao	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJCheckBox_Contab_Nao() {
		if (this.jCheckBox_Contab_Nao == null) {
			this.jCheckBox_Contab_Nao = new JCheckBox();
			this.jCheckBox_Contab_Nao.setBounds(540, 36, 60, 36);
			this.jCheckBox_Contab_Nao.setText("Não");
			this.jCheckBox_Contab_Nao.setFont(this.fmeFrame.letra);
		}
		return this.jCheckBox_Contab_Nao;
	}
		
	/**
	 * This method initializes jButtonGroup_Contab
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Contab() {
		// Exclusive Sim/Não grouping with the hidden clear box, as in the other yes/no questions.
		if (this.jButtonGroup_Contab == null) {
			this.jButtonGroup_Contab = new ButtonGroup();
			this.jButtonGroup_Contab.add(this.jCheckBox_Contab_Sim);
			this.jButtonGroup_Contab.add(this.jCheckBox_Contab_Nao);
			this.jButtonGroup_Contab.add(this.jCheckBox_Contab_Clear);
		}
		return jButtonGroup_Contab;
	}
	
	/**
	 * This method initializes jPanel_ComAgro
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_ComAgro() {
		// The initial height of 230 holds only until setComAgroSize resizes the panel to fit the
		// table's rows.
		if (this.jPanel_ComAgro == null) {
			this.jLabel_ComAgro = new JLabel();
			this.jLabel_ComAgro.setText("Vendas ou Entregas nos últimos 3 anos");
			this.jLabel_ComAgro.setBounds(12, 10, 301, 18);
			this.jLabel_ComAgro.setFont(this.fmeFrame.letra_titulo);
			
			this.jPanel_ComAgro = new JPanel();
			this.jPanel_ComAgro.setLayout(null);
			this.jPanel_ComAgro.setBounds(15, 698, 640, 230);
			this.jPanel_ComAgro.setBorder(this.fmeFrame.bordo_gravado);
			this.jPanel_ComAgro.add(this.jLabel_ComAgro, null);
			this.jPanel_ComAgro.add(this.getJScrollPane_ComAgro(), null);
		}
		return this.jPanel_ComAgro;
	}

	/**
	 * This method initializes jScrollPane_ComAgro	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_ComAgro() {
		// Both scrollbars are disabled, so rows beyond the viewport height are simply not visible.
		// setComAgroSize must size the viewport to the row count for the whole table to show.
		if (this.jScrollPane_ComAgro == null) {
			this.jScrollPane_ComAgro = new JScrollPane();
			this.jScrollPane_ComAgro.setBounds(14,36,610,180);
			this.jScrollPane_ComAgro.setViewportView(this.getJTable_ComAgro());
			this.jScrollPane_ComAgro.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			this.jScrollPane_ComAgro.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			this.jScrollPane_ComAgro.setBorder(this.fmeFrame.bordo_gravado);
		}
		return this.jScrollPane_ComAgro;
	}
	
	/**
	 * This method initializes jTable_ComAgro	
	 * 	
	 * @return fme.JTable_Tip	
	 */
	public JTable_Tip getJTable_ComAgro() {
		if (this.jTable_ComAgro == null) {
			// A row height of 18 matches the 18 pixels per row that setComAgroSize allows for.
			this.jTable_ComAgro = new JTable_Tip(48);
			this.jTable_ComAgro.setRowHeight(18);
		}
		return this.jTable_ComAgro;
	}

	/** Método chamado para a impressão do frame
	 * 
	 * */
	public void print_page() {
		// A new CHPrint is created on every call, and start() runs before any layout or footer
		// field is set. print_page on the handler is called last, after all fields are set.
		String caption = this.fmeFrame.Paginas.getCaption();
		this.print_handler = new CHPrint(this);
		
		//Prepara objecto de impressão
		this.print_handler.start();
		
		//Modifica layout de impressão
		this.print_handler.dx_expand = Math.max(0, 
				this.jTable_ComAgro.getWidth() - this.jScrollPane_ComAgro.getWidth()
		);
		// dx_expand is how far the table is wider than its viewport, never negative. For example,
		// a 520-wide table in the 460-wide viewport gives 60, so w = 640+60 = 700 and the page is
		// scaled to 735.
		int w = this.jPanel_ComAgro.getWidth() + this.print_handler.dx_expand;
		this.print_handler.scaleToWidth((int)(1.05 * w));
		this.print_handler.margem_x = 10; this.print_handler.margem_y = 50;
		
		//Prepara Footer de impressão
		this.print_handler.header = _lib.get_titulo(caption);
		// Header and page footer are both derived from the current page caption. The promoter
		// footer takes the "nome" entry of CBData.Promotor.
		this.print_handler.footer_medida = "Formulário PRODER";
		this.print_handler.footer_pag = _lib.get_pagina(caption);
		this.print_handler.footer_promotor = 
			CBData.Promotor.getByName("nome").v;
		
		//imprime componente
		this.print_handler.print_page();
	}
	
	/** Método chamado para a impressão do frame
	 * 
	 * */
	public int print(Graphics g,PageFormat pf, int pageIndex) {
		// Delegates to the handler that print_page created, so print_page must have run first in
		// this frame.
		return this.print_handler.print(g, pf, pageIndex);
	}
	
	/** Método chamado para limpar o frame, ou seja, todos os campos
	 * contidos pelo frame ficam vazios
	 * 
	 * */
	public void clear_page() {
		// Only the two data objects behind this page are cleared. The individual flag, the panel
		// visibility and the computed layout stay as they were.
		CBData.Agricultor.clear();
		CBData.ComAgro.clear();
	}

	/**
	 * Collects results in a fixed order: the identification check for the current mode, labelled
	 * with the visible panel's title (which may be the "RESP" override), then the
	 * qualification/accounting check under a fixed caption, then the sales table. All four are
	 * gathered under the page caption looked up by "VariosAgro".
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(this.fmeFrame.Paginas.getCaption("VariosAgro"));
		if (this.individual) {
			grp.add_grp(CBData.Agricultor.validar_1(null, jLabel_Singular.getText()));
		} else {
			grp.add_grp(CBData.Agricultor.validar_2(null, this.jLabel_Colectivo.getText()));
		}
		grp.add_grp(CBData.Agricultor.validar_3(null, "Caracterização do Promotor"));
		grp.add_grp(CBData.ComAgro.validar(null, this.jLabel_ComAgro.getText()));
		return grp;
	}
}
