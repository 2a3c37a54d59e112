/*
 * Builds a fixed-layout Swing page that describes the promoter: year of application, consent to
 * data use, identification and address, entity and promoter type, accounting dates and financial
 * autonomy, partnership members, VAT regime, the person responsible for the operation and the
 * consultant. Each widget is created lazily by its getter and placed with absolute bounds,
 * starting from initialize and running through getJContentPane. refresh shows or hides optional
 * sub-panels based on the individual flag and on the Sim and pro-rata boxes. It then re-stacks the
 * lower panels and recomputes the preferred height. set_params relabels sections from a parameter
 * map, and printing, clearing and validation delegate to the CBData models and CHPrint.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A page class whose public getters hand out its input widgets. print_page, print, clear_page and
 * validar_pg act on the page as a whole, and the remaining members build and lay out the form.
 */
public class Frame_Promotor extends DefaultFrame implements Pagina_Base{
  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private ButtonGroup jButtonGroup_auton = null;
  private JPanel jPanel_AnoCand = null;
  private JLabel jLabel_AnoCand = null;
  private JTextField jTextField_AnoCand = null;
  /**
   * Hidden third member of the autonomy button group, not placed on any panel. Selecting it with
   * setSelected(true) deselects both the Sim and Não boxes, because a ButtonGroup allows only one
   * selected member and the user cannot otherwise return to no answer.
   */
  public JCheckBox jCheckBox_autonClear=new JCheckBox();
  public JCheckBox jCheckBox_AutClear = new JCheckBox();
  private ButtonGroup jButtonGroup_Aut = null;
  private ButtonGroup jButtonGroup_Prom = null;
  private JPanel jPanel_Promotor = null;
  private JLabel jLabel_Promotor = null;
  public JCheckBox jCheckBox_PessoaClear=new JCheckBox();
  /**
   * Hidden member of the promoter-type group. Selecting it leaves both the Isolado and the
   * partnership boxes unselected, without running the enabling logic in their listeners.
   */
  public JCheckBox jCheckBox_PromClear=new JCheckBox();
  private JPanel jPanel_Aut = null;
  private JLabel jLabel_Aut = null;
  private JLabel jLabel_Obs = null;
  private JCheckBox jCheckBox_Aut = null;
  /**
   * Hidden member of the entity-type group that getJButtonGroup_Pessoa builds. Selecting it clears
   * the two grouped entity boxes at once.
   */
  public JCheckBox jCheckBox_Pessoa_Clear=new JCheckBox();
  private ButtonGroup jButtonGroup_Pessoa = null;
  private JLabel jLabel_NIF = null;
  private JTextField jTextField_NIF = null;
  private JLabel jLabel_NIFAP = null;
  private JTextField jTextField_NIFAP = null;
  private JLabel jLabel_Nome = null;
  private JTextField jTextField_Nome = null;
  private JLabel jLabel_Morada = null;
  private JTextField jTextField_Morada = null;
  private JLabel jLabel_Localidade = null;
  private JTextField jTextField_Localidade = null;
  private JLabel jLabel_CodPostal = null;
  private JTextField jTextField_CodPostal = null;
  private JTextField jTextField_LocPostal = null;
  private JLabel jLabel_Distrito = null;
  private SteppedComboBox jComboBox_Distrito = null;
  private JLabel jLabel_Concelho = null;
  private SteppedComboBox jComboBox_Concelho = null;
  private JLabel jLabel_NutsII = null;
  private JTextField jTextField_NutsII = null;
  private JTextField jTextField_NutsIID = null;
  private JLabel jLabel_NutsIII = null;
  private JTextField jTextField_NutsIII = null;
  private JTextField jTextField_NutsIIID = null;
  private JLabel jLabel_Telefone = null;
  private JTextField jTextField_Telefone = null;
  private JLabel jLabel_Telefax = null;
  private JTextField jTextField_Telefax = null;
  private JLabel jLabel_EMail = null;
  private JTextField jTextField_EMail = null;
  private JLabel jLabel_URL = null;
  private JTextField jTextField_URL = null;
  private SteppedComboBox jComboBox_CaracJur = null;
  private JLabel jLabel_CaracJur = null;
  private JLabel jLabel_CaracJurTxt = null;
  private JTextField jTextField_CaracJurTxt = null;
  private JLabel jLabel_DataIniCont = null;
  private JFormattedTextField jTextField_DataIniCont = null;
  private SteppedComboBox jComboBox_EstadoCivil = null;
  private JPanel jPanel_Responsavel = null;
  private JLabel jLabel_Responsavel = null;
  private JPanel jPanel_DifereSN = null;
  private JLabel jLabel_DifereSN = null;
  private JCheckBox jCheckBox_Difere_Sim = null;
  private JCheckBox jCheckBox_Difere_Nao = null;
  /**
   * Hidden member of the "data differ?" group. Selecting it deselects Sim, which fires Sim's item
   * listener, so refresh runs and hides the details panel for an individual promoter.
   */
  public JCheckBox jCheckBox_Difere_Clear=new JCheckBox();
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
  private JPanel jPanel_Consultora = null;
  private JLabel jLabel_Consultora = null;
  private JLabel jLabel_ConsultSN = null;
  private JCheckBox jCheckBox_Consult_Sim = null;
  private JCheckBox jCheckBox_Consult_Nao = null;
  /**
   * Hidden member of the consultant Sim/Não group. Selecting it deselects Sim, whose listener then
   * calls refresh and collapses the consultant details.
   */
  public JCheckBox jCheckBox_Consult_Clear=new JCheckBox();
  private ButtonGroup jButtonGroup_Consult = null;
  private JPanel jPanel_Consult = null;
  private JLabel jLabel_ConsNIF = null;
  private JTextField jTextField_ConsNIF = null;
  private JLabel jLabel_ConsNome = null;
  private JTextField jTextField_ConsNome = null;
  private JLabel jLabel_ConsMorada = null;
  private JTextField jTextField_ConsMorada = null;
  private JLabel jLabel_ConsCodPostal = null;
  private JTextField jTextField_ConsCodPostal = null;
  private JTextField jTextField_ConsLocPostal = null;
  private JLabel jLabel_ConsContacto = null;
  private JTextField jTextField_ConsContacto = null;
  private JLabel jLabel_ConsTelefone = null;
  private JTextField jTextField_ConsTelefone = null;
  private JLabel jLabel_ConsEmail = null;
  private JTextField jTextField_ConsEmail = null;
  private JPanel jPanel_CAE = null;
  private JLabel jLabel_CAE = null;
  private JScrollPane jScrollPane_CAE = null;
  private JTable_Tip jTable_CAE = null;
  private JLabel jLabel_notaCAE = null;
  private JPanel jPanel_IVA = null;
  private JLabel jLabel_IVA = null;
  private JLabel jLabel_Passivo = null;
  private JLabel jLabel_Isento = null;
  private JLabel jLabel_PassivoBox = null;
  private JLabel jLabel_IsentoBox = null;
  private JCheckBox jCheckBox_Normal = null;
  private JCheckBox jCheckBox_Real = null;
  private JCheckBox jCheckBox_ProRata = null;
  private JCheckBox jCheckBox_Isento_9 = null;
  private JCheckBox jCheckBox_Isento_2 = null;
  private JCheckBox jCheckBox_Isento_53 = null;
  /**
   * Hidden member of the VAT group. Selecting it deselects whichever of the six regime boxes was
   * chosen; if that was pro-rata, the pro-rata listener resets the caption and hides the rate
   * field.
   */
  public JCheckBox jCheckBox_Iva_Clear=new JCheckBox();
  private ButtonGroup jButtonGroup_Iva = null;
  private JFormattedTextField jTextField_ProTaxa = null;
  private Vector<JPanel> panels = null;

  private int top = 50;
  private int left = 15;
  private int gap = 10;
  private int width = 640;
  /**
   * Layout switch read by refresh. When true, the "data differ?" question is shown and the
   * responsible-person details appear only once Sim is ticked. When false, the question is hidden
   * and the details are always shown. Change it through set_individual so the layout is
   * recomputed.
   */
  public boolean individual = false;
  /**
   * Display switches filled by set_params. Each is true when its parameter is absent or exactly
   * "S". Any other value, such as "N", "s" or " S", makes it false.
   */
  public boolean mostra_dat = true;
  public boolean mostra_cap = true;
  public boolean mostra_cae = true;
  public boolean mostra_iva = true;

  /**
   * Two captions for the pro-rata box, captured in initialize. taxa_sim is the full text shown
   * while the box is selected. taxa_nao is the part before the first comma, shown otherwise.
   */
  private String taxa_sim = null;
  private String taxa_nao = null;
  /**
   * Default headings and question texts read from the labels in initialize. set_params restores
   * them whenever its map has no RESP or CONS entry, so switching parameter sets does not leave
   * old labels behind.
   */
  private String titresp = null;
  private String txtresp = null;
  private String titcons = null;
  private String txtcons = null;
  /**
   * Preferred height reported by getPreferredSize. It starts at 1240 and refresh replaces it with
   * the bottom of the consultant panel plus a 10 px gap and a 20 px margin; the width stays fixed
   * at 670.
   */
  private int my_height = 1240;
  private int my_width = 670;
  private JPanel jPanel_Responsavel1 = null;
  private JLabel jLabel_Responsavel1 = null;
  private JTextField jTextField_RespNome1 = null;
  private JLabel jLabel_RespNome1 = null;
  /**
   * The partner table sits in this scroll pane. print_page compares their widths to widen the
   * printed page when the table is wider than its viewport.
   */
  private JScrollPane jScrollPane_parceiros = null;
  private Component component = null;
  private JButton jButton_QCAAdd = null;
  private JButton jButton_QCADel = null;
  private JLabel jLabel_RespNome11 = null;
  private JPanel jPanel_EmpCaixa1 = null;
  private JCheckBox jCheckBox_promis1 = null;
  private JLabel jLabel_Singular112=null;
  private JCheckBox jCheckBox_parc1 = null;
  private JLabel jLabel_Singular1111 = null;
  private JPanel jPanel_EmpCaixa = null;
  private JLabel jLabel_Colectiva = null;
  private JLabel jLabel_Singular = null;
  private JCheckBox jCheckBox_Colectiva = null;
  private JCheckBox jCheckBox_Singular = null;
  private JCheckBox jCheckBox_outros = null;
  private JLabel jLabel_Singular1 = null;
  private JTable_Tip jTable_parceiros = null;
  private JPanel jPanel_EnquadramentoIva = null;
  private JLabel jLabel_Iva111111111 = null;
  private JCheckBox jCheckBox_autonomiasim = null;
  private JCheckBox jCheckBox_autonomianao = null;
  private JLabel jLabel_Iva1111111111 = null;
  private JLabel jLabel_Iva11111111111 = null;
  private JFormattedTextField jTextField_dataconst = null;
  private JFormattedTextField jTextField_dataactividade = null;

  /**
   * Builds the whole widget tree during construction. refresh is not called here, so until
   * set_params or set_individual runs, every sub-panel is visible at the bounds coded in its
   * getter.
   */
  public Frame_Promotor(){
		super();
		initialize();
	}

  /**
   * Applies the page parameters, then re-lays out the page. Parameter values are cast to String,
   * so a non-String value under any of the keys read here throws ClassCastException.
   */
  @Override
  public void set_params(HashMap params){
    super.set_params(params);

    // The legal-characterisation list is refilled only when the promoter model exists and reports
    // it has started. Otherwise the combo keeps whatever items it already holds.
    if(CBData.Promotor!=null && CBData.Promotor.started)
            CBData.Promotor._filter_populate_carac_jur(jComboBox_CaracJur);

    // RESP and CONS each carry a heading and a question separated by a pipe. With RESP =
    // "Responsável|Os dados diferem?", the heading gets index 0 and the question label further
    // down gets index 1. The -1 limit keeps trailing empty parts, so "Responsável|" gives an empty
    // question.
    jLabel_Responsavel.setText((params.get("RESP")==null)?titresp:((String)params.get("RESP")).split("\\|",-1)[0]);
    jLabel_Consultora.setText((params.get("CONS")==null)?titcons:((String)params.get("CONS")).split("\\|",-1)[0]);
    jLabel_ConsultSN.setText((params.get("CONS")==null)?txtcons:((String)params.get("CONS")).split("\\|",-1)[1]);
    jLabel_DifereSN.setText((params.get("RESP")==null)?txtresp:((String)params.get("RESP")).split("\\|",-1)[1]);

    // Example: with MOSTRA_DAT absent, mostra_dat is true; with "S" it is true; with "N" it is
    // false. equals compares case and spaces exactly, so lowercase "s" gives false.
    mostra_dat = (params.get("MOSTRA_DAT")==null) || ((String)params.get("MOSTRA_DAT")).equals("S");
    mostra_cap = (params.get("MOSTRA_CAP")==null) || ((String)params.get("MOSTRA_CAP")).equals("S");
    mostra_cae = (params.get("MOSTRA_CAE")==null) || ((String)params.get("MOSTRA_CAE")).equals("S");
    mostra_iva = (params.get("MOSTRA_IVA")==null) || ((String)params.get("MOSTRA_IVA")).equals("S");

    // Makes the VAT panel visible before refresh runs, because refresh places the
    // responsible-person panel below the VAT panel's height only while that panel is visible.
    jPanel_IVA.setVisible(true);
    refresh();
  }

  /**
   * Switches between the individual and collective layouts and re-stacks at once. Passing the
   * current value still re-runs refresh, which is harmless because refresh only derives positions
   * from present state.
   */
  public void set_individual(boolean val){
    individual = val;
    refresh();
  }

  // Updates visibility of the optional sections and stacks the lower panels accordingly.
  private void refresh(){
    // The "data differ?" question is offered only to individual promoters.
    jPanel_DifereSN.setVisible(individual);
    // For a collective promoter the details are shown regardless of Sim. For an individual they
    // appear only after Sim is ticked, so choosing Não or the hidden clear box hides them.
    jPanel_Difere.setVisible((!individual) || (jCheckBox_Difere_Sim.isSelected()));

    // Caption follows the selection. Starting from "Pro-rata, taxa", a selected box reads
    // "Pro-rata, taxa" with the rate field beside it, and an unselected one reads just "Pro-rata".
    jCheckBox_ProRata.setText((jCheckBox_ProRata.isSelected())?taxa_sim:taxa_nao);
    // The rate field is shown only for the pro-rata regime. Hiding it does not clear what was
    // typed.
    jTextField_ProTaxa.setVisible(jCheckBox_ProRata.isSelected());
    // Consultant details are shown only while Sim is selected. Both Não and no answer hide them.
    jPanel_Consult.setVisible(jCheckBox_Consult_Sim.isSelected());
    // The VAT panel is pushed down by the question's height plus a 10 px gap while the question is
    // visible. With the 30 px question, an individual layout puts it at y 799 and a collective
    // layout at y 759.
    jPanel_IVA.setLocation(15,759 + ((jPanel_DifereSN.isVisible())?jPanel_DifereSN.getHeight()+10:0));
    // Inside the responsible-person panel, the details panel sits 4 px below the question when it
    // is shown (32 + 30 + 4 = 66). Otherwise it sits 4 px below the question's y (32 + 4 = 36).
    jPanel_Difere.setLocation(8,jPanel_DifereSN.getY()+((jPanel_DifereSN.isVisible())?jPanel_DifereSN.getHeight()+4:4));

    // Each panel below is positioned from the one above it, already moved in this pass, so these
    // statements must stay in top-to-bottom order. Example: with VAT at 759 and 120 high, this
    // panel lands at 889.
    jPanel_Responsavel.setLocation(15,jPanel_IVA.getY()+((jPanel_IVA.isVisible())?jPanel_IVA.getHeight()+10:0));
    // Height ends 6 px below the details panel. This gives 66 + 56 + 6 = 128 for an individual
    // with Sim, 66 + 6 = 72 with details hidden, and 36 + 56 + 6 = 98 for a collective promoter.
    jPanel_Responsavel.setSize(640,jPanel_Difere.getY()+((jPanel_Difere.isVisible())?jPanel_Difere.getHeight()+6:6));
    // The consultant panel goes 10 px below the responsible-person panel. For a collective
    // promoter that is 889 + 98 + 10 = 997.
    jPanel_Consultora.setLocation(15,jPanel_Responsavel.getY()+((jPanel_Responsavel.isVisible())?jPanel_Responsavel.getHeight()+10:0));
    // The details panel sits at y 66 and is 160 high, so the consultant panel is 66 + 160 + 6 =
    // 232 high with details shown and 72 without.
    jPanel_Consultora.setSize(640,jPanel_Consult.getY()+((jPanel_Consult.isVisible())?jPanel_Consult.getHeight()+6:6));

    // Worked trace for a collective promoter with no consultant: the consultant panel is at 997
    // and 72 high, so my_height = 997 + 72 + 10 + 20 = 1099.
    my_height = jPanel_Consultora.getY()+((jPanel_Consultora.isVisible())?jPanel_Consultora.getHeight()+10:0)+20;
    // revalidate makes the containing hierarchy lay out again and read the new preferred size, so
    // the scrollable height follows the panels that were just moved.
    revalidate();
  }

  /**
   * Reports my_width by my_height, so parent layouts size this page to the height last computed by
   * refresh rather than to the 1270 set in initialize.
   */
  @Override
  public Dimension getPreferredSize(){
    return new Dimension(my_width,my_height);
  }
  /**
   * This method initializes this
   */
  private void initialize() {
		// Starts at 670 by 1270. The content pane built below is 655 by 1254, and the effective
		// height afterwards follows my_height through getPreferredSize.
		this.setSize(new Dimension(670, 1270));
		// getJContentPane creates every panel and widget in one pass. It has to run before the
		// label and checkbox texts are read below, or those reads would hit null fields.
		this.setContentPane(getJContentPane());
        setResizable(false);
		this.setBorder(null);

            // Null layout: every child keeps the bounds given in its getter, and afterwards only
            // refresh moves the VAT, responsible-person and consultant panels.
            this.getContentPane().setLayout(null);
            this.setDebugGraphicsOptions(0);
            this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

    // Copies the heading text into titulo once the heading label exists.
    titulo = jLabel_PAG.getText();
    // With the built-in caption "Pro-rata, taxa", taxa_sim keeps the whole string and taxa_nao
    // becomes "Pro-rata". A caption without a comma makes both strings equal.
    taxa_sim = jCheckBox_ProRata.getText();
    taxa_nao = taxa_sim.split(",")[0];
    // Default section texts are saved here so set_params can restore them when its parameter map
    // lacks RESP or CONS.
    titresp = jLabel_Responsavel.getText();
    titcons = jLabel_Consultora.getText();
    txtcons = jLabel_ConsultSN.getText();
    txtresp = jLabel_DifereSN.getText();
    }
  /**
   * This method initializes jContentPane
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    // Lazy: the first call creates the heading label and adds every top-level panel, and later
    // calls return the same pane without rebuilding anything.
    if (jContentPane == null) {
      jLabel_PAG = new JLabel();
      // The heading spans the full 640 px content width at the top, above the year and consent
      // boxes that start at y 50.
      jLabel_PAG.setBounds(15, 10, 640, 30);
      jLabel_PAG.setText("   CARACTERIZAÇÃO DO PROMOTOR");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(fmeFrame.bordo_vazio);
      jContentPane.setSize(new Dimension(655, 1254));
      // By their bounds, the panels stack as follows: year and consent side by side at y 50,
      // promoter at 150, accounting dates at 492, partnership at 605, then VAT from 759 followed
      // by responsible person and consultant. refresh later moves those last three. The add order
      // does not set position under a null layout.
      jContentPane.add(getJPanel_AnoCand(), null);
      jContentPane.add(getJPanel_Aut(), null);
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_Promotor(), null);
      jContentPane.add(getJPanel_Responsavel(), null);
      jContentPane.add(getJPanel_Consultora(), null);
      jContentPane.add(getJPanel_IVA(), null);
      jContentPane.add(getJPanel_Responsavel1(), null);
      jContentPane.add(getJPanel_EnquadramentoIva(), null);
    }
    return jContentPane;
  }
  /**
   * This method initializes jPanel_AnoCand
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_AnoCand() {
    // Lazy builder of the 90 by 90 year box at the top left. It holds a two-line caption and the
    // year field below it.
    if (jPanel_AnoCand == null) {
      jLabel_AnoCand = new JLabel();
      // HTML text lets the caption wrap onto two centred lines inside its 69 by 32 bounds.
      jLabel_AnoCand.setText("<html><div align='center'>Ano de<br>Candidatura</div></html>");
      jLabel_AnoCand.setBounds(11, 10, 69, 32);
      jLabel_AnoCand.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel_AnoCand.setHorizontalTextPosition(SwingConstants.CENTER);
      jLabel_AnoCand.setBorder(fmeFrame.bordo_vazio);
      jLabel_AnoCand.setFont(fmeFrame.letra);
      jPanel_AnoCand = new JPanel();
      jPanel_AnoCand.setLayout(null);
      jPanel_AnoCand.setBounds(15, 50, 90, 90);
      jPanel_AnoCand.setBorder(fmeFrame.bordo_gravado);
      jPanel_AnoCand.add(jLabel_AnoCand, null);
      jPanel_AnoCand.add(getjTextField_AnoCand(), null);
    }
    return jPanel_AnoCand;
  }
  /**
   * This method initializes jTextField_AnoCand
   *
   * @return javax.swing.JTextField
   */
  public JTextField getjTextField_AnoCand() {
    // Same lazy pattern as the other getters: the first call creates and styles the field, and
    // later calls return that same instance, so outside callers and the panel share one object.
    if (jTextField_AnoCand == null) {
      jTextField_AnoCand = new JTextField();
      // Centred horizontally in the 90 px box: 28 + 35 / 2 is about 45.
      jTextField_AnoCand.setBounds(28, 56, 35, 18);
      jTextField_AnoCand.setFont(fmeFrame.letra);
      jTextField_AnoCand.setBorder(fmeFrame.bordo_simples);
	}

    return jTextField_AnoCand;
  }
  /**
   * This method initializes jPanel_Aut
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Aut() {
    // Consent block placed right of the year box (x 115 = 15 + 90 + 10, the same top and height).
    // It holds the statement, a smaller data-protection notice and the consent checkbox.
    if (jPanel_Aut == null) {
      jLabel_Aut = new JLabel();
      // HTML wraps the long statement within 428 px, which leaves room at x 449 for the checkbox
      // on the same row.
      jLabel_Aut.setText("<html>Declaro que autorizo a transmissão dos dados pessoais constantes desta candidatura para efeitos de outorga do  contrato de financiamento respectivo.</html>");
      jLabel_Aut.setBounds(11, 7, 428, 31);
      jLabel_Aut.setBorder(fmeFrame.bordo_vazio);
      jLabel_Aut.setFont(fmeFrame.letra);

      jLabel_Obs = new JLabel();
      jLabel_Obs.setText("<html>Os dados pessoais recolhidos destinam-se exclusivamente à identificação e análise do presente pedido de apoio para efeitos de eventual concessão de financiamento. O promotor tem, nos termos legais, o direito de informação, acesso e oposição ao tratamento dos dados  recolhidos.</html>");
      jLabel_Obs.setBounds(11, 42, 513, 41);
      jLabel_Obs.setBorder(fmeFrame.bordo_vazio);
      // The notice uses the smaller font so its three lines of text fit in 41 px.
      jLabel_Obs.setFont(fmeFrame.letra_pequena);

      jPanel_Aut = new JPanel();
      jPanel_Aut.setLayout(null);
      jPanel_Aut.setBounds(115, 50, 540, 90);
      jPanel_Aut.setBorder(fmeFrame.bordo_gravado);
      jPanel_Aut.add(jLabel_Aut, null);
      jPanel_Aut.add(jLabel_Obs, null);
      jPanel_Aut.add(getJCheckBox_Aut(), null);
    }
    return jPanel_Aut;
  }
  /**
   * This method initializes jCheckBox_Aut
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Aut() {
    // This consent box belongs to no button group here, so it toggles freely between ticked and
    // unticked.
    if (jCheckBox_Aut == null) {
      jCheckBox_Aut = new JCheckBox();
      jCheckBox_Aut.setBounds(449, 7, 71, 31);
      jCheckBox_Aut.setText("Autorizo");
      jCheckBox_Aut.setFont(fmeFrame.letra);
    }
    return jCheckBox_Aut;
  }
  /**
   * This method initializes jPanel_Promotor
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Promotor() {
    // Builds the identification block. Labels are created first, then the panel, and each field is
    // added through its lazy getter so the panel and the public getters share one instance per
    // field.
    if (jPanel_Promotor == null) {
      // The CAE caption sits at x 7 just left of the CAE combo, which starts at x 47 and is 563
      // wide.
      jLabel = new JLabel();
      jLabel.setBounds(new Rectangle(7, 112, 37, 20));
      jLabel.setText("Cae");
      jLabel_Promotor = new JLabel();
      jLabel_Promotor.setText("Identificação do Promotor");
      jLabel_Promotor.setBounds(12, 10, 173, 18);
      jLabel_Promotor.setFont(fmeFrame.letra_titulo);

      // Form rows in this panel are spaced 25 px apart: name at 138, address 163, locality 188,
      // municipality 213, NUTS 238, telephone 263, fax 288 and legal form 313. The NIF row at 84
      // sits above the CAE row at 112.
      jLabel_NIF = new JLabel();
      jLabel_NIF.setBounds(9, 84, 163, 18);
      jLabel_NIF.setText("Nº de Identificação Fiscal");
      jLabel_NIF.setFont(fmeFrame.letra);

      jLabel_NIFAP = new JLabel();
      jLabel_NIFAP.setBounds(253, 84, 43, 18);
      jLabel_NIFAP.setText("NIFAP");
      jLabel_NIFAP.setFont(fmeFrame.letra);

      jLabel_Nome = new JLabel();
      jLabel_Nome.setBounds(6, 138, 163, 18);
      jLabel_Nome.setText("Nome ou Designação Social");
      jLabel_Nome.setFont(fmeFrame.letra);

      jLabel_Morada = new JLabel();
      jLabel_Morada.setBounds(6, 163, 166, 18);
      jLabel_Morada.setText("Morada (Sede Social)");
      jLabel_Morada.setFont(fmeFrame.letra);

      jLabel_Localidade = new JLabel();
      jLabel_Localidade.setBounds(6, 188, 83, 18);
      jLabel_Localidade.setText("Localidade");
      jLabel_Localidade.setFont(fmeFrame.letra);

      jLabel_CodPostal = new JLabel();
      jLabel_CodPostal.setBounds(315, 188, 83, 18);
      jLabel_CodPostal.setText("Código Postal");
      // Right-aligned labels in the second column end near x 398 and sit flush against fields
      // starting at about 403.
      jLabel_CodPostal.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_CodPostal.setFont(fmeFrame.letra);

      jLabel_Distrito = new JLabel();
      jLabel_Distrito.setBounds(315, 213, 83, 18);
      jLabel_Distrito.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_Distrito.setText("Distrito");
      jLabel_Distrito.setFont(fmeFrame.letra);

      jLabel_Concelho = new JLabel();
      jLabel_Concelho.setBounds(6, 213, 84, 18);
      jLabel_Concelho.setText("Concelho");
      jLabel_Concelho.setFont(fmeFrame.letra);

      jLabel_NutsII = new JLabel();
      jLabel_NutsII.setBounds(6, 238, 84, 18);
      jLabel_NutsII.setText("NUTS II");
      jLabel_NutsII.setFont(fmeFrame.letra);

      jLabel_NutsIII = new JLabel();
      jLabel_NutsIII.setBounds(315, 238, 83, 18);
      jLabel_NutsIII.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_NutsIII.setText("NUTS III");
      jLabel_NutsIII.setFont(fmeFrame.letra);

      jLabel_Telefone = new JLabel();
      jLabel_Telefone.setBounds(6, 263, 85, 18);
      jLabel_Telefone.setText("Telefone(s)");
      jLabel_Telefone.setFont(fmeFrame.letra);

      jLabel_Telefax = new JLabel();
      jLabel_Telefax.setBounds(6, 288, 84, 18);
      jLabel_Telefax.setText("Telefax");
      jLabel_Telefax.setFont(fmeFrame.letra);

      jLabel_EMail = new JLabel();
      jLabel_EMail.setBounds(311, 265, 84, 18);
      jLabel_EMail.setText("E-mail");
      jLabel_EMail.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_EMail.setFont(fmeFrame.letra);

      jLabel_URL = new JLabel();
      jLabel_URL.setBounds(345, 288, 53, 18);
      jLabel_URL.setText("URL");
      jLabel_URL.setFont(fmeFrame.letra);
      jLabel_URL.setHorizontalAlignment(SwingConstants.RIGHT);

      jLabel_CaracJur = new JLabel();
      jLabel_CaracJur.setBounds(6, 313, 130, 18);
      jLabel_CaracJur.setText("Caracterização Jurídica");
      jLabel_CaracJur.setFont(fmeFrame.letra);

      jLabel_CaracJurTxt = new JLabel();
      jLabel_CaracJurTxt.setBounds(330, 313, 68, 18);
      jLabel_CaracJurTxt.setText("Especifique");
      jLabel_CaracJurTxt.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_CaracJurTxt.setFont(fmeFrame.letra);

      // 640 wide and 337 high, spanning y 150 to 487, just above the accounting block at 492.
      jPanel_Promotor = new JPanel();
      jPanel_Promotor.setLayout(null);
      jPanel_Promotor.setBounds(15, 150, 640, 337);
      jPanel_Promotor.setBorder(fmeFrame.bordo_gravado);
      jPanel_Promotor.add(jLabel_Promotor, null);
      jPanel_Promotor.add(jLabel_NIF, null);
      jPanel_Promotor.add(getJTextField_NIF(), null);
      jPanel_Promotor.add(jLabel_NIFAP, null);
      jPanel_Promotor.add(getJTextField_NIFAP(), null);
      jPanel_Promotor.add(jLabel_Nome, null);
      jPanel_Promotor.add(getJTextField_Nome(), null);
      jPanel_Promotor.add(jLabel_Morada, null);
      jPanel_Promotor.add(getJTextField_Morada(), null);
      jPanel_Promotor.add(jLabel_Localidade, null);
      jPanel_Promotor.add(getJTextField_Localidade(), null);
      jPanel_Promotor.add(jLabel_CodPostal, null);
      jPanel_Promotor.add(getJTextField_CodPostal(), null);
      jPanel_Promotor.add(getJTextField_LocPostal(), null);
      jPanel_Promotor.add(jLabel_Distrito, null);
      jPanel_Promotor.add(getJComboBox_Distrito(), null);
      jPanel_Promotor.add(jLabel_Concelho, null);
      jPanel_Promotor.add(getJComboBox_Concelho(), null);
      jPanel_Promotor.add(jLabel_NutsII, null);
      // Creates the NUTS II field so its public getter returns an existing instance. The field
      // placed beside the NUTS II label is the one from getJTextField_NutsIID, at x 89.
      getJTextField_NutsII();
      jPanel_Promotor.add(getJTextField_NutsIID(), null);
      jPanel_Promotor.add(jLabel_NutsIII, null);
      // Same as above for NUTS III. The field placed beside its label comes from
      // getJTextField_NutsIIID, at x 403.
      getJTextField_NutsIII();
      jPanel_Promotor.add(getJTextField_NutsIIID(), null);
      jPanel_Promotor.add(jLabel_Telefone, null);
      jPanel_Promotor.add(getJTextField_Telefone(), null);
      jPanel_Promotor.add(jLabel_Telefax, null);
      jPanel_Promotor.add(getJTextField_Telefax(), null);
      jPanel_Promotor.add(jLabel_EMail, null);
      jPanel_Promotor.add(getJTextField_EMail(), null);
      jPanel_Promotor.add(jLabel_URL, null);
      jPanel_Promotor.add(getJTextField_URL(), null);
      // The entity-type box is built before the promoter-type box, so the three entity checkboxes
      // exist by the time the promoter-type box's listeners can change them.
      jPanel_Promotor.add(getJPanel_EmpCaixa(), null);
      jPanel_Promotor.add(getJPanel_EmpCaixa1(), null);
      jPanel_Promotor.add(jLabel, null);
      jPanel_Promotor.add(getJComboBox_Cae(), null);
      jPanel_Promotor.add(jLabel_CaracJur, null);
      jPanel_Promotor.add(getJComboBox_CaracJur(), null);
      jPanel_Promotor.add(jLabel_CaracJurTxt, null);
      jPanel_Promotor.add(getJTextField_CaracJurTxt(), null);
    }
    return jPanel_Promotor;
  }
  /**
   * This method initializes jButtonGroup_Pessoa
   *
   * @return javax.swing.ButtonGroup
   */
  private ButtonGroup getJButtonGroup_Pessoa() {
    // Groups two entity-type boxes with a hidden clear box so that at most one is selected; the
    // third box, outros, is not part of the group. The checkboxes must exist first, because
    // ButtonGroup.add silently ignores a null button.
    if (jButtonGroup_Pessoa == null) {
      jButtonGroup_Pessoa = new ButtonGroup();
      jButtonGroup_Pessoa.add(jCheckBox_Colectiva);
      jButtonGroup_Pessoa.add(jCheckBox_Singular);
      jButtonGroup_Pessoa.add(jCheckBox_Pessoa_Clear);
    }
    return jButtonGroup_Pessoa;
  }
  /**
   * This method initializes jTextField_NIF
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_NIF() {
    if (jTextField_NIF == null) {
      jTextField_NIF = new JTextField();
      // The NIF field starts at x 178, just after its 163 px label at x 9, on the same y 84 row as
      // NIFAP.
      jTextField_NIF.setBounds(178, 84, 67, 18);
      jTextField_NIF.setBorder(fmeFrame.bordo_simples);
      jTextField_NIF.setFont(fmeFrame.letra);
    }
    return jTextField_NIF;
  }

  /**
   * This method initializes jTextField_NIFAP
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_NIFAP() {
    if (jTextField_NIFAP == null) {
      jTextField_NIFAP = new JTextField();
      jTextField_NIFAP.setBounds(302, 85, 83, 18);
      jTextField_NIFAP.setBorder(fmeFrame.bordo_simples);
      jTextField_NIFAP.setFont(fmeFrame.letra);
    }
    return jTextField_NIFAP;
  }
  /**
   * This method initializes jTextField_Nome
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_Nome() {
    if (jTextField_Nome == null) {
      jTextField_Nome = new JTextField();
      jTextField_Nome.setBounds(176, 138, 436, 18);
      jTextField_Nome.setBorder(fmeFrame.bordo_simples);
      jTextField_Nome.setFont(fmeFrame.letra);
    }
    return jTextField_Nome;
  }

  /**
   * This method initializes jTextField_Morada
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_Morada() {
    if (jTextField_Morada == null) {
      jTextField_Morada = new JTextField();
      jTextField_Morada.setBounds(174, 164, 440, 18);
      jTextField_Morada.setBorder(fmeFrame.bordo_simples);
      jTextField_Morada.setFont(fmeFrame.letra);
    }
    return jTextField_Morada;
  }
  /**
   * This method initializes jTextField_Localidade
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_Localidade() {
    if (jTextField_Localidade == null) {
      jTextField_Localidade = new JTextField();
      jTextField_Localidade.setBounds(89, 188, 210, 18);
      jTextField_Localidade.setBorder(fmeFrame.bordo_simples);
      jTextField_Localidade.setFont(fmeFrame.letra);
    }
    return jTextField_Localidade;
  }
  /**
   * This method initializes jTextField_CodPostal
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_CodPostal() {
    if (jTextField_CodPostal == null) {
      jTextField_CodPostal = new JTextField();
      jTextField_CodPostal.setBounds(403, 188, 60, 18);
      jTextField_CodPostal.setBorder(fmeFrame.bordo_simples);
      jTextField_CodPostal.setFont(fmeFrame.letra);
    }
    return jTextField_CodPostal;
  }

  /**
   * This method initializes jTextField_LocPostal
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_LocPostal() {
    if (jTextField_LocPostal == null) {
      jTextField_LocPostal = new JTextField();
      jTextField_LocPostal.setBounds(468, 188, 145, 18);
      jTextField_LocPostal.setBorder(fmeFrame.bordo_simples);
      jTextField_LocPostal.setFont(fmeFrame.letra);
    }
    return jTextField_LocPostal;
  }

  /**
   * This method initializes jComboBox_Distrito
   *
   * @return javax.swing.JComboBox
   */
  public JComboBox getJComboBox_Distrito() {
    // District selector. It is styled like the other combos, and each selection change triggers a
    // check on the promoter model.
    if (jComboBox_Distrito == null) {
      jComboBox_Distrito = new SteppedComboBox();
      jComboBox_Distrito.setBounds(401, 216, 210, 18);
      jComboBox_Distrito.setBorder(fmeFrame.bordo_simples);
      jComboBox_Distrito.setFont(fmeFrame.letra);
      jComboBox_Distrito.setBackground(Color.WHITE);
      jComboBox_Distrito.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Each selection change asks the promoter model to validate its distrito field at once.
          // Any exception, including one raised while the model is not yet set up, is caught and
          // dropped so the combo stays usable.
          try{ CBData.Promotor.getByName("distrito").vldOnline(); } catch(Exception ex){}
        }
      });
    }
    return jComboBox_Distrito;
  }
  /**
   * This method initializes jComboBox_Concelho
   *
   * @return javax.swing.JComboBox
   */
  public JComboBox getJComboBox_Concelho() {
    if (jComboBox_Concelho == null) {
      jComboBox_Concelho = new SteppedComboBox();
      jComboBox_Concelho.setBorder(fmeFrame.bordo_simples);
      jComboBox_Concelho.setBounds(92, 213, 210, 18);
      jComboBox_Concelho.setFont(fmeFrame.letra);
      jComboBox_Concelho.setBackground(Color.WHITE);
      jComboBox_Concelho.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Same as the district combo, but for the concelho field. A failed lookup or check is
          // swallowed and the selection still stands.
          try{ CBData.Promotor.getByName("concelho").vldOnline(); } catch(Exception ex){}
        }
      });
    }
    return jComboBox_Concelho;
  }
  /**
   * This method initializes jTextField_NutsII
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_NutsII() {
    // Read-only display: it is not editable and not focusable, so keyboard tabbing skips it, and
    // the black foreground keeps its text in the normal colour.
    if (jTextField_NutsII == null) {
      jTextField_NutsII = new JTextField();
      jTextField_NutsII.setBorder(fmeFrame.bordo_simples);
      jTextField_NutsII.setBounds(100, 234, 210, 18);
      jTextField_NutsII.setFont(fmeFrame.letra);
      jTextField_NutsII.setEditable(false);
      jTextField_NutsII.setFocusable(false);
      jTextField_NutsII.setForeground(Color.BLACK);
    }
    return jTextField_NutsII;
  }
  /**
   * This method initializes jTextField_NutsIID
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_NutsIID() {
    // Shown beside the NUTS II label at y 238. Like the others it is read-only and skipped by
    // tabbing, so its content comes from code rather than typing.
    if (jTextField_NutsIID == null) {
      jTextField_NutsIID = new JTextField();
      jTextField_NutsIID.setBorder(fmeFrame.bordo_simples);
      jTextField_NutsIID.setBounds(89, 238, 210, 18);
      jTextField_NutsIID.setFont(fmeFrame.letra);
      jTextField_NutsIID.setEditable(false);
      jTextField_NutsIID.setFocusable(false);
      jTextField_NutsIID.setForeground(Color.BLACK);
    }
    return jTextField_NutsIID;
  }

  /**
   * This method initializes jTextField_NutsIII
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_NutsIII() {
    if (jTextField_NutsIII == null) {
      jTextField_NutsIII = new JTextField();
      jTextField_NutsIII.setBorder(fmeFrame.bordo_simples);
      jTextField_NutsIII.setBounds(414, 234, 210, 18);
      jTextField_NutsIII.setFont(fmeFrame.letra);
      jTextField_NutsIII.setEditable(false);
      jTextField_NutsIII.setFocusable(false);
      jTextField_NutsIII.setForeground(Color.BLACK);
    }
    return jTextField_NutsIII;
  }

  /**
   * This method initializes jTextField_NutsIIID
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_NutsIIID() {
    // The NUTS III counterpart, at x 403 in the right-hand column. Read-only and not focusable.
    if (jTextField_NutsIIID == null) {
      jTextField_NutsIIID = new JTextField();
      jTextField_NutsIIID.setBorder(fmeFrame.bordo_simples);
      jTextField_NutsIIID.setBounds(403, 238, 210, 18);
      jTextField_NutsIIID.setFont(fmeFrame.letra);
      jTextField_NutsIIID.setEditable(false);
      jTextField_NutsIIID.setFocusable(false);
      jTextField_NutsIIID.setForeground(Color.BLACK);
    }
    return jTextField_NutsIIID;
  }

  /**
   * This method initializes jTextField_Telefone
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_Telefone() {
    if (jTextField_Telefone == null) {
      jTextField_Telefone = new JTextField();
      jTextField_Telefone.setBounds(93, 264, 210, 18);
      jTextField_Telefone.setBorder(fmeFrame.bordo_simples);
      jTextField_Telefone.setFont(fmeFrame.letra);
    }
    return jTextField_Telefone;
  }
  /**
   * This method initializes jTextField_Telefax
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_Telefax() {
    if (jTextField_Telefax == null) {
      jTextField_Telefax = new JTextField();
      jTextField_Telefax.setBounds(93, 288, 210, 18);
      jTextField_Telefax.setBorder(fmeFrame.bordo_simples);
      jTextField_Telefax.setFont(fmeFrame.letra);
    }
    return jTextField_Telefax;
  }
  /**
   * This method initializes jTextField_EMail
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_EMail() {
    if (jTextField_EMail == null) {
      jTextField_EMail = new JTextField();
      jTextField_EMail.setBounds(403, 263, 210, 18);
      jTextField_EMail.setBorder(fmeFrame.bordo_simples);
      jTextField_EMail.setFont(fmeFrame.letra);
    }
    return jTextField_EMail;
  }

  /**
   * This method initializes jTextField_URL
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_URL() {
    if (jTextField_URL == null) {
      jTextField_URL = new JTextField();
      jTextField_URL.setBounds(403, 288, 210, 18);
      jTextField_URL.setBorder(fmeFrame.bordo_simples);
      jTextField_URL.setFont(fmeFrame.letra);
    }
    return jTextField_URL;
  }

  /**
   * This method initializes jComboBox_CaracJur
   *
   * @return SteppedComboBox
   */
  public SteppedComboBox getJComboBox_CaracJur() {
    // Legal-form selector. set_params refills its items from the promoter model, and each change
    // is reported back to that model.
    if (jComboBox_CaracJur == null) {
      jComboBox_CaracJur = new SteppedComboBox();
      jComboBox_CaracJur.setBorder(fmeFrame.bordo_simples);
      jComboBox_CaracJur.setBounds(136, 313, 190, 18);
      jComboBox_CaracJur.setFont(fmeFrame.letra);
      jComboBox_CaracJur.setBackground(Color.WHITE);
      jComboBox_CaracJur.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Passes the selected item's text to the promoter model under carac_jur. With no
          // selection, getSelectedItem returns null, the resulting NullPointerException is caught,
          // and no update is sent.
          try{ CBData.Promotor.on_update1("carac_jur",((SteppedComboBox)e.getSource()).getSelectedItem().toString()); } catch(Exception ex){}
        }
      });
    }
    return jComboBox_CaracJur;
  }

  /**
   * This method initializes jTextField_CaracJurTxt
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_CaracJurTxt() {
    if (jTextField_CaracJurTxt == null) {
      jTextField_CaracJurTxt = new JTextField();
      // The text field for specifying the legal form sits in the right column at y 313, beside the
      // "Especifique" label.
      jTextField_CaracJurTxt.setBounds(403, 313, 210, 18);
      jTextField_CaracJurTxt.setBorder(fmeFrame.bordo_simples);
      jTextField_CaracJurTxt.setFont(fmeFrame.letra);
    }
    return jTextField_CaracJurTxt;
  }

  /**
   * This method initializes jComboBox_EstadoCivil
   *
   * @return SteppedComboBox
   */
  public SteppedComboBox getJComboBox_EstadoCivil() {
    // Marital-status selector, styled like the other combos. Its bounds (156, 5) are relative to
    // whichever container it is added to.
    if (jComboBox_EstadoCivil == null) {
      jComboBox_EstadoCivil = new SteppedComboBox();
      jComboBox_EstadoCivil.setBorder(fmeFrame.bordo_simples);
      jComboBox_EstadoCivil.setBounds(156, 5, 148, 18);
      jComboBox_EstadoCivil.setFont(fmeFrame.letra);
      jComboBox_EstadoCivil.setBackground(Color.WHITE);
    }
    return jComboBox_EstadoCivil;
  }

  /**
   * This method initializes jPanel_Responsavel
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Responsavel() {
    // Block for the person responsible for the operation. The bounds set here are only a starting
    // point: refresh sets its y and height from the VAT panel and from the visibility of its two
    // inner panels.
    if (jPanel_Responsavel == null) {
      jLabel_Responsavel = new JLabel();
      jLabel_Responsavel.setText("Responsável pela Operação");
      jLabel_Responsavel.setBounds(12, 10, 619, 18);
      jLabel_Responsavel.setFont(fmeFrame.letra_titulo);

      jPanel_Responsavel = new JPanel();
      jPanel_Responsavel.setLayout(null);
      jPanel_Responsavel.setBounds(7, 885, 640, 128);
      jPanel_Responsavel.setBorder(fmeFrame.bordo_gravado);
      jPanel_Responsavel.add(jLabel_Responsavel, null);
      // The question panel is added before the details panel, and refresh places the details panel
      // relative to the question's y and height.
      jPanel_Responsavel.add(getJPanel_DifereSN(), null);
      jPanel_Responsavel.add(getJPanel_Difere(), null);
    }
    return jPanel_Responsavel;
  }
  /**
   * This method initializes jPanel_DifereSN
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_DifereSN() {
    // Holds the "data differ?" question with Sim and Não at x 502 and 562 in a 624 by 30 strip at
    // y 32. Its 30 px height feeds the offsets computed in refresh.
    if (jPanel_DifereSN == null) {
      jLabel_DifereSN = new JLabel();
      jLabel_DifereSN.setBounds(4, 4, 492, 18);
      jLabel_DifereSN.setText("Os dados do responsável pela operação são diferentes dos indicados na identificação do promotor?");
      jLabel_DifereSN.setFont(fmeFrame.letra);

      jPanel_DifereSN = new JPanel();
      jPanel_DifereSN.setLayout(null);
      jPanel_DifereSN.setBounds(8, 32, 624, 30);
      jPanel_DifereSN.add(jLabel_DifereSN, null);
      jPanel_DifereSN.add(getJCheckBox_Difere_Sim(), null);
      jPanel_DifereSN.add(getJCheckBox_Difere_Nao(), null);
      // The group is built only after Sim and Não have been created and added, so ButtonGroup
      // receives real buttons rather than ignored nulls.
      this.getJButtonGroup_Difere();
    }
    return jPanel_DifereSN;
  }
  /**
   * This method initializes jCheckBox_Difere_Sim
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Difere_Sim() {
    if (jCheckBox_Difere_Sim == null) {
      jCheckBox_Difere_Sim = new JCheckBox();
      jCheckBox_Difere_Sim.setBounds(502, 4, 60, 18);
      jCheckBox_Difere_Sim.setText("Sim");
      jCheckBox_Difere_Sim.setFont(fmeFrame.letra);
      // Runs refresh on both selection and deselection. Não has no listener of its own, but
      // choosing it deselects Sim through the group, which fires this listener too.
      jCheckBox_Difere_Sim.addItemListener(new ItemListener(){
        public void itemStateChanged(ItemEvent e){
          refresh();
        }
      });
    }
    return jCheckBox_Difere_Sim;
  }
  /**
   * This method initializes jCheckBox_Difere_Nao
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Difere_Nao() {
    if (jCheckBox_Difere_Nao == null) {
      jCheckBox_Difere_Nao = new JCheckBox();
      jCheckBox_Difere_Nao.setBounds(562, 4, 60, 18);
      jCheckBox_Difere_Nao.setText("Não");
      jCheckBox_Difere_Nao.setFont(fmeFrame.letra);
    }
    return jCheckBox_Difere_Nao;
  }
  /**
   * This method initializes jButtonGroup_Difere
   *
   * @return javax.swing.ButtonGroup
   */
  private ButtonGroup getJButtonGroup_Difere() {
    // Makes Sim, Não and the hidden clear box mutually exclusive. Only one of the three can be
    // selected, and the clear box is the way back to no answer.
    if (jButtonGroup_Difere == null) {
      jButtonGroup_Difere = new ButtonGroup();
      jButtonGroup_Difere.add(jCheckBox_Difere_Sim);
      jButtonGroup_Difere.add(jCheckBox_Difere_Nao);
      jButtonGroup_Difere.add(jCheckBox_Difere_Clear);
    }
    return jButtonGroup_Difere;
  }
  /**
   * This method initializes jPanel_Difere
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Difere() {
    // Two rows 26 px apart (y 4 and 30): name and function on the left, mobile and e-mail from x
    // 352. Its 56 px height gives the responsible-person panel its 128 px height (66 + 56 + 6) in
    // refresh.
    if (jPanel_Difere == null) {
      jLabel_RespNome = new JLabel();
      jLabel_RespNome.setBounds(9, 4, 56, 18);
      jLabel_RespNome.setText("Nome");
      jLabel_RespNome.setFont(fmeFrame.letra);
      jLabel_RespFunc = new JLabel();
      jLabel_RespFunc.setBounds(9, 30, 56, 18);
      jLabel_RespFunc.setText("Função");
      jLabel_RespFunc.setFont(fmeFrame.letra);
      jLabel_RespMovel = new JLabel();
      jLabel_RespMovel.setBounds(352, 4, 56, 18);
      jLabel_RespMovel.setText("Telemóvel");
      jLabel_RespMovel.setFont(fmeFrame.letra);
      jLabel_RespEMail = new JLabel();
      jLabel_RespEMail.setBounds(352, 30, 56, 18);
      jLabel_RespEMail.setText("E-mail");
      jLabel_RespEMail.setFont(fmeFrame.letra);

      jPanel_Difere = new JPanel();
      jPanel_Difere.setLayout(null);
      jPanel_Difere.setBounds(8, 66, 624, 56);
      jPanel_Difere.add(jLabel_RespNome, null);
      jPanel_Difere.add(getJTextField_RespNome(), null);
      jPanel_Difere.add(jLabel_RespFunc, null);
      jPanel_Difere.add(getJTextField_RespFunc(), null);
      jPanel_Difere.add(jLabel_RespMovel, null);
      jPanel_Difere.add(getJTextField_RespMovel(), null);
      jPanel_Difere.add(jLabel_RespEMail, null);
      jPanel_Difere.add(getJTextField_RespEMail(), null);
    }
    return jPanel_Difere;
  }
  /**
   * This method initializes jTextField_RespNome
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_RespNome() {
    if (jTextField_RespNome == null) {
      jTextField_RespNome = new JTextField();
      // Fields start at x 69, after the 56 px labels, and are 256 wide so they end before the
      // right-hand labels at 352.
      jTextField_RespNome.setBounds(69, 4, 256, 18);
      jTextField_RespNome.setBorder(fmeFrame.bordo_simples);
      jTextField_RespNome.setFont(fmeFrame.letra);
    }
    return jTextField_RespNome;
  }
  /**
   * This method initializes jTextField_RespFunc
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_RespFunc() {
    if (jTextField_RespFunc == null) {
      jTextField_RespFunc = new JTextField();
      jTextField_RespFunc.setBounds(69, 30, 256, 18);
      jTextField_RespFunc.setBorder(fmeFrame.bordo_simples);
      jTextField_RespFunc.setFont(fmeFrame.letra);
    }
    return jTextField_RespFunc;
  }
  /**
   * This method initializes jTextField_RespMovel
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_RespMovel() {
    if (jTextField_RespMovel == null) {
      jTextField_RespMovel = new JTextField();
      jTextField_RespMovel.setBounds(412, 4, 200, 18);
      jTextField_RespMovel.setBorder(fmeFrame.bordo_simples);
      jTextField_RespMovel.setFont(fmeFrame.letra);
    }
    return jTextField_RespMovel;
  }
  /**
   * This method initializes jTextField_RespEMail
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_RespEMail() {
    if (jTextField_RespEMail == null) {
      jTextField_RespEMail = new JTextField();
      jTextField_RespEMail.setBounds(412, 30, 200, 18);
      jTextField_RespEMail.setBorder(fmeFrame.bordo_simples);
      jTextField_RespEMail.setFont(fmeFrame.letra);
    }
    return jTextField_RespEMail;
  }
  /**
   * This method initializes jPanel_Consultora
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Consultora() {
    // Consultant block. Its bounds are a starting point only: refresh moves it under the
    // responsible-person panel and sets its height to 232 with details shown or 72 without.
    if (jPanel_Consultora == null) {
      jLabel_Consultora = new JLabel();
      jLabel_Consultora.setBounds(12, 10, 612, 18);
      jLabel_Consultora.setText("Entidade consultora responsável pela elaboração do pedido de apoio");
      jLabel_Consultora.setFont(fmeFrame.letra_titulo);
      jLabel_ConsultSN = new JLabel();
      jLabel_ConsultSN.setBounds(12, 36, 310, 18);
      jLabel_ConsultSN.setText("O pedido de apoio foi elaborado por uma entidade consultora?");
      jLabel_ConsultSN.setFont(fmeFrame.letra);

      jPanel_Consultora = new JPanel();
      jPanel_Consultora.setLayout(null);
      jPanel_Consultora.setBounds(7, 1017, 640, 232);
      jPanel_Consultora.setBorder(fmeFrame.bordo_gravado);
      jPanel_Consultora.add(jLabel_Consultora, null);
      jPanel_Consultora.add(jLabel_ConsultSN, null);
      jPanel_Consultora.add(getJCheckBox_Consult_Sim(), null);
      jPanel_Consultora.add(getJCheckBox_Consult_Nao(), null);
      // The group is built after both Sim and Não exist, for the same null-skipping reason as the
      // other groups.
      this.getJButtonGroup_Consult();
      // The details panel is added last, at y 66, directly under the yes/no row at 36.
      jPanel_Consultora.add(getJPanel_Consult(), null);
    }
    return jPanel_Consultora;
  }
  /**
   * This method initializes jPanel_Consult
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Consult() {
    // Consultant details at y 66, 160 high. Rows sit 26 px apart from y 4 to 134, with fields
    // starting near x 106 or 172 depending on label width.
    if (jPanel_Consult == null) {
      jLabel_ConsEmail = new JLabel();
      jLabel_ConsEmail.setBounds(322, 134, 76, 18);
      jLabel_ConsEmail.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_ConsEmail.setText("E-mail");
      jLabel_ConsEmail.setFont(fmeFrame.letra);
      jLabel_ConsTelefone = new JLabel();
      jLabel_ConsTelefone.setBounds(9, 134, 85, 18);
      jLabel_ConsTelefone.setText("Telefone(s)");
      jLabel_ConsTelefone.setFont(fmeFrame.letra);
      jLabel_ConsContacto = new JLabel();
      jLabel_ConsContacto.setBounds(9, 108, 85, 18);
      jLabel_ConsContacto.setText("Contacto");
      jLabel_ConsContacto.setFont(fmeFrame.letra);
      jLabel_ConsCodPostal = new JLabel();
      jLabel_ConsCodPostal.setBounds(9, 82, 83, 18);
      jLabel_ConsCodPostal.setText("Código Postal");
      jLabel_ConsCodPostal.setFont(fmeFrame.letra);
      jLabel_ConsMorada = new JLabel();
      jLabel_ConsMorada.setBounds(9, 56, 163, 18);
      jLabel_ConsMorada.setText("Morada (Sede Social)");
      jLabel_ConsMorada.setFont(fmeFrame.letra);
      jLabel_ConsNome = new JLabel();
      jLabel_ConsNome.setBounds(9, 30, 163, 18);
      jLabel_ConsNome.setText("Nome ou Designação Social");
      jLabel_ConsNome.setFont(fmeFrame.letra);
      jLabel_ConsNIF = new JLabel();
      jLabel_ConsNIF.setBounds(9, 4, 163, 18);
      jLabel_ConsNIF.setText("Nº de Identificação Fiscal");
      jLabel_ConsNIF.setFont(fmeFrame.letra);

      jPanel_Consult = new JPanel();
      jPanel_Consult.setLayout(null);
      jPanel_Consult.setBounds(8, 66, 624, 160);
      jPanel_Consult.add(jLabel_ConsNIF, null);
      jPanel_Consult.add(getJTextField_ConsNIF(), null);
      jPanel_Consult.add(jLabel_ConsNome, null);
      jPanel_Consult.add(getJTextField_ConsNome(), null);
      jPanel_Consult.add(jLabel_ConsMorada, null);
      jPanel_Consult.add(getJTextField_ConsMorada(), null);
      jPanel_Consult.add(jLabel_ConsCodPostal, null);
      jPanel_Consult.add(getJTextField_ConsCodPostal(), null);
      jPanel_Consult.add(getJTextField_ConsLocPostal(), null);
      jPanel_Consult.add(jLabel_ConsContacto, null);
      jPanel_Consult.add(getJTextField_ConsContacto(), null);
      jPanel_Consult.add(jLabel_ConsTelefone, null);
      jPanel_Consult.add(getJTextField_ConsTelefone(), null);
      jPanel_Consult.add(jLabel_ConsEmail, null);
      jPanel_Consult.add(getJTextField_ConsEmail(), null);
    }
    return jPanel_Consult;
  }
  /**
   * This method initializes jCheckBox_Consult_Sim
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Consult_Sim() {
    if (jCheckBox_Consult_Sim == null) {
      jCheckBox_Consult_Sim = new JCheckBox();
      jCheckBox_Consult_Sim.setBounds(340, 36, 60, 18);
      jCheckBox_Consult_Sim.setText("Sim");
      jCheckBox_Consult_Sim.setFont(fmeFrame.letra);
      // Fires on selection and deselection, so choosing Não or the hidden clear box also reaches
      // refresh through this listener.
      jCheckBox_Consult_Sim.addItemListener(new ItemListener(){
        public void itemStateChanged(ItemEvent e){
          refresh();
        }
      });
    }
    return jCheckBox_Consult_Sim;
  }
  /**
   * This method initializes jCheckBox_Consult_Nao
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Consult_Nao() {
    if (jCheckBox_Consult_Nao == null) {
      jCheckBox_Consult_Nao = new JCheckBox();
      jCheckBox_Consult_Nao.setBounds(400, 36, 60, 18);
      jCheckBox_Consult_Nao.setText("Não");
      jCheckBox_Consult_Nao.setFont(fmeFrame.letra);
    }
    return jCheckBox_Consult_Nao;
  }
  /**
   * This method initializes jButtonGroup_Consult
   *
   * @return javax.swing.ButtonGroup
   */
  private ButtonGroup getJButtonGroup_Consult() {
    // Groups Sim, Não and the hidden clear box, so at most one consultant answer is selected at a
    // time.
    if (jButtonGroup_Consult == null) {
      jButtonGroup_Consult = new ButtonGroup();
      jButtonGroup_Consult.add(jCheckBox_Consult_Sim);
      jButtonGroup_Consult.add(jCheckBox_Consult_Nao);
      jButtonGroup_Consult.add(jCheckBox_Consult_Clear);
    }
    return jButtonGroup_Consult;
  }
  /**
   * This method initializes jTextField_ConsNIF
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_ConsNIF() {
    if (jTextField_ConsNIF == null) {
      jTextField_ConsNIF = new JTextField();
      jTextField_ConsNIF.setBounds(172, 4, 95, 18);
      jTextField_ConsNIF.setBorder(fmeFrame.bordo_simples);
      jTextField_ConsNIF.setFont(fmeFrame.letra);
    }
    return jTextField_ConsNIF;
  }
  /**
   * This method initializes jTextField_ConsNome
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_ConsNome() {
    if (jTextField_ConsNome == null) {
      jTextField_ConsNome = new JTextField();
      jTextField_ConsNome.setBounds(172, 30, 442, 18);
      jTextField_ConsNome.setBorder(fmeFrame.bordo_simples);
      jTextField_ConsNome.setFont(fmeFrame.letra);
    }
    return jTextField_ConsNome;
  }
  /**
   * This method initializes jTextField_ConsMorada
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_ConsMorada() {
    if (jTextField_ConsMorada == null) {
      jTextField_ConsMorada = new JTextField();
      jTextField_ConsMorada.setBounds(172, 56, 442, 18);
      jTextField_ConsMorada.setBorder(fmeFrame.bordo_simples);
      jTextField_ConsMorada.setFont(fmeFrame.letra);
    }
    return jTextField_ConsMorada;
  }
  /**
   * This method initializes jTextField_ConsCodPostal
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_ConsCodPostal() {
    if (jTextField_ConsCodPostal == null) {
      jTextField_ConsCodPostal = new JTextField();
      jTextField_ConsCodPostal.setBounds(106, 82, 60, 18);
      jTextField_ConsCodPostal.setBorder(fmeFrame.bordo_simples);
      jTextField_ConsCodPostal.setFont(fmeFrame.letra);
    }
    return jTextField_ConsCodPostal;
  }
  /**
   * This method initializes jTextField_ConsLocPostal
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_ConsLocPostal() {
    if (jTextField_ConsLocPostal == null) {
      jTextField_ConsLocPostal = new JTextField();
      // The postal locality follows the postal code field (106 + 60 = 166) with a 6 px gap, at x
      // 172.
      jTextField_ConsLocPostal.setBounds(172, 82, 146, 18);
      jTextField_ConsLocPostal.setBorder(fmeFrame.bordo_simples);
      jTextField_ConsLocPostal.setFont(fmeFrame.letra);
    }
    return jTextField_ConsLocPostal;
  }
  /**
   * This method initializes jTextField_ConsContacto
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_ConsContacto() {
    if (jTextField_ConsContacto == null) {
      jTextField_ConsContacto = new JTextField();
      jTextField_ConsContacto.setBounds(106, 108, 507, 18);
      jTextField_ConsContacto.setBorder(fmeFrame.bordo_simples);
      jTextField_ConsContacto.setFont(fmeFrame.letra);
    }
    return jTextField_ConsContacto;
  }
  /**
   * This method initializes jTextField_ConsTelefone
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_ConsTelefone() {
    if (jTextField_ConsTelefone == null) {
      jTextField_ConsTelefone = new JTextField();
      jTextField_ConsTelefone.setBounds(106, 134, 210, 18);
      jTextField_ConsTelefone.setBorder(fmeFrame.bordo_simples);
      jTextField_ConsTelefone.setFont(fmeFrame.letra);
    }
    return jTextField_ConsTelefone;
  }
  /**
   * This method initializes jTextField_ConsEmail
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_ConsEmail() {
    if (jTextField_ConsEmail == null) {
      jTextField_ConsEmail = new JTextField();
      jTextField_ConsEmail.setBounds(402, 134, 211, 18);
      jTextField_ConsEmail.setBorder(fmeFrame.bordo_simples);
      jTextField_ConsEmail.setFont(fmeFrame.letra);
    }
    return jTextField_ConsEmail;
  }
  /**
   * This method initializes jPanel_CAE
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_CAE() {
    // Builds a titled block for the promoter's CAE table, with a small right-aligned note under
    // the table about the turnover percentage.
    if (jPanel_CAE == null) {
      jLabel_CAE = new JLabel();
      jLabel_CAE.setBounds(12, 10, 612, 18);
      jLabel_CAE.setText("Actividades Económicas do Promotor");
      jLabel_CAE.setFont(fmeFrame.letra_titulo);
      jLabel_notaCAE = new JLabel();
      jLabel_notaCAE.setBounds(232, 140, 391, 16);
      jLabel_notaCAE.setText("A % é relativa ao volume de negócios do ano anterior ao do pedido de apoio");
      jLabel_notaCAE.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel_notaCAE.setFont(fmeFrame.letra_pequena);

      jPanel_CAE = new JPanel();
      jPanel_CAE.setLayout(null);
      jPanel_CAE.setBorder(fmeFrame.bordo_gravado);
      jPanel_CAE.add(jLabel_CAE, null);
      jPanel_CAE.add(getJScrollPane_CAE(), null);
      jPanel_CAE.add(jLabel_notaCAE, null);
    }
    return jPanel_CAE;
  }
  /**
   * This method initializes jScrollPane_CAE
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_CAE() {
    if (jScrollPane_CAE == null) {
      jScrollPane_CAE = new JScrollPane();
      jScrollPane_CAE.setBounds(14, 36, 610, 101);
      jScrollPane_CAE.setViewportView(getJTable_CAE());
      // Both scrollbars are turned off, so the table shows only the rows that fit in the 101 px
      // viewport and extra rows cannot be scrolled into view.
      jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane_CAE.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      jScrollPane_CAE.setBorder(fmeFrame.bordo_gravado);
    }
    return jScrollPane_CAE;
  }
  /**
   * This method initializes jTable_CAE
   *
   * @return JTable_Tip
   */
  public JTable_Tip getJTable_CAE() {
    if (jTable_CAE == null) {
      jTable_CAE = new JTable_Tip ();
      // An 18 px row height matches the 18 px text fields used throughout the page.
      jTable_CAE.setRowHeight(18);
    }
    return jTable_CAE;
  }
  /**
   * This method initializes jPanel_IVA
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_IVA() {
    // VAT block with two grey-bordered labels used as frames: taxable regimes on the left (x 12 to
    // 312) and exempt articles on the right (x 326 to 626).
    if (jPanel_IVA == null) {
      jLabel_IVA = new JLabel();
      jLabel_IVA.setBounds(12, 10, 615, 18);
      jLabel_IVA.setText("Enquadramento do Regime do IVA");
      jLabel_IVA.setFont(fmeFrame.letra_titulo);
      jLabel_PassivoBox = new JLabel();
      jLabel_PassivoBox.setBounds(12, 32, 300, 75);
      jLabel_PassivoBox.setBorder(fmeFrame.bordo_cinzento);
      jLabel_Passivo = new JLabel();
      jLabel_Passivo.setBounds(22, 38, 120, 18);
      jLabel_Passivo.setText("Sujeito Passivo de IVA:");
      jLabel_Passivo.setFont(fmeFrame.letra);
      jLabel_Isento = new JLabel();
      jLabel_Isento.setBounds(336, 38, 120, 18);
      jLabel_Isento.setText("Sujeito Isento de IVA:");
      jLabel_Isento.setFont(fmeFrame.letra);
      jLabel_IsentoBox = new JLabel();
      jLabel_IsentoBox.setBounds(326, 32, 300, 75);
      jLabel_IsentoBox.setBorder(fmeFrame.bordo_cinzento);

      jPanel_IVA = new JPanel();
      jPanel_IVA.setLayout(null);
      // Starts at x 7, y 759. refresh later moves it to x 15 and pushes it 40 px lower while the
      // "data differ?" question (30 high plus a 10 px gap) is visible.
      jPanel_IVA.setBounds(7, 759, 640, 120);
      jPanel_IVA.setBorder(fmeFrame.bordo_gravado);
      jPanel_IVA.add(jLabel_IVA, null);
      jPanel_IVA.add(jLabel_PassivoBox, null);
      jPanel_IVA.add(jLabel_IsentoBox, null);
      jPanel_IVA.add(jLabel_Passivo, null);
      jPanel_IVA.add(jLabel_Isento, null);
      jPanel_IVA.add(getJCheckBox_Normal(), null);
      jPanel_IVA.add(getJCheckBox_Real(), null);
      jPanel_IVA.add(getJCheckBox_ProRata(), null);
      jPanel_IVA.add(getJCheckBox_Isento_9(), null);
      jPanel_IVA.add(getJCheckBox_Isento_2(), null);
      jPanel_IVA.add(getJCheckBox_Isento_53(), null);
      // All six VAT boxes plus the hidden clear box share one group, so choosing an exempt article
      // deselects a taxable regime and vice versa. The group is built after the six boxes exist.
      this.getJButtonGroup_Iva();
      // The rate field is added after the boxes. refresh controls its visibility from the pro-rata
      // selection.
      jPanel_IVA.add(getJTextField_ProTaxa(), null);
    }
    return jPanel_IVA;
  }
  /**
   * This method initializes jCheckBox_Normal
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Normal() {
    if (jCheckBox_Normal == null) {
      jCheckBox_Normal = new JCheckBox();
      jCheckBox_Normal.setBounds(150, 38, 120, 18);
      jCheckBox_Normal.setText("Regime Normal");
      jCheckBox_Normal.setFont(fmeFrame.letra);
    }
    return jCheckBox_Normal;
  }
  /**
   * This method initializes jCheckBox_Real
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Real() {
    if (jCheckBox_Real == null) {
      jCheckBox_Real = new JCheckBox();
      jCheckBox_Real.setBounds(150, 60, 120, 18);
      jCheckBox_Real.setText("Afectação Real");
      jCheckBox_Real.setFont(fmeFrame.letra);
    }
    return jCheckBox_Real;
  }
  /**
   * This method initializes jCheckBox_ProRata
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_ProRata() {
    if (jCheckBox_ProRata == null) {
      jCheckBox_ProRata = new JCheckBox();
      jCheckBox_ProRata.setBounds(150, 82, 94, 18);
      jCheckBox_ProRata.setText("Pro-rata, taxa");
      jCheckBox_ProRata.setFont(fmeFrame.letra);
      // Any change, including losing selection because another VAT box was chosen, runs refresh so
      // the caption and the rate field follow the box.
      jCheckBox_ProRata.addItemListener(new ItemListener(){
        public void itemStateChanged(ItemEvent e){
          refresh();
        }
      });
    }
    return jCheckBox_ProRata;
  }
  /**
   * This method initializes jCheckBox_Isento_9
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Isento_9() {
    if (jCheckBox_Isento_9 == null) {
      jCheckBox_Isento_9 = new JCheckBox();
      jCheckBox_Isento_9.setBounds(464, 38, 120, 18);
      jCheckBox_Isento_9.setText("Artº.9º");
      jCheckBox_Isento_9.setFont(fmeFrame.letra);
    }
    return jCheckBox_Isento_9;
  }

  /**
   * This method initializes jCheckBox_Isento_2
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Isento_2() {
    if (jCheckBox_Isento_2 == null) {
      jCheckBox_Isento_2 = new JCheckBox();
      jCheckBox_Isento_2.setBounds(464, 60, 120, 18);
      jCheckBox_Isento_2.setText("Artº.2º");
      jCheckBox_Isento_2.setFont(fmeFrame.letra);
    }
    return jCheckBox_Isento_2;
  }
  /**
   * This method initializes jCheckBox_Isento_53
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Isento_53() {
    if (jCheckBox_Isento_53 == null) {
      jCheckBox_Isento_53 = new JCheckBox();
      jCheckBox_Isento_53.setBounds(464, 82, 120, 18);
      jCheckBox_Isento_53.setText("Artº.53º");
      jCheckBox_Isento_53.setFont(fmeFrame.letra);
    }
    return jCheckBox_Isento_53;
  }
  /**
   * This method initializes jButtonGroup_Iva
   *
   * @return javax.swing.ButtonGroup
   */
  private ButtonGroup getJButtonGroup_Iva() {
    if (jButtonGroup_Iva == null) {
      jButtonGroup_Iva = new ButtonGroup();
      jButtonGroup_Iva.add(jCheckBox_Normal);
      jButtonGroup_Iva.add(jCheckBox_Real);
      jButtonGroup_Iva.add(jCheckBox_ProRata);
      jButtonGroup_Iva.add(jCheckBox_Isento_9);
      jButtonGroup_Iva.add(jCheckBox_Isento_2);
      jButtonGroup_Iva.add(jCheckBox_Isento_53);
      jButtonGroup_Iva.add(jCheckBox_Iva_Clear);
    }
    return jButtonGroup_Iva;
  }
  /**
   * This method initializes jTextField_ProTaxa
   *
   * @return javax.swing.JFormattedTextField
   */
  public JFormattedTextField getJTextField_ProTaxa() {
    if (jTextField_ProTaxa == null) {
      jTextField_ProTaxa = new JFormattedTextField();
      // Placed immediately after the pro-rata box (150 + 94 = 244) on the same y 82 row, so the
      // caption "Pro-rata, taxa" reads into the rate.
      jTextField_ProTaxa.setBounds(244, 82, 56, 18);
      jTextField_ProTaxa.setBorder(fmeFrame.bordo_simples);
      jTextField_ProTaxa.setHorizontalAlignment(SwingConstants.CENTER);
      jTextField_ProTaxa.setFont(fmeFrame.letra);
    }
    return jTextField_ProTaxa;
  }

  /**
   * Prints this page through a CHPrint handler. The handler is created and started first, then
   * scaled and given margins, header and footers, and finally asked to print.
   */
  public void print_page(){
        String caption = fmeFrame.Paginas.getCaption();
        print_handler = new CHPrint(this);
        print_handler.start();

        // Extra width of the partner table beyond its scroll pane, or zero when it fits. Example:
        // a 700 px table in the 563 px pane gives 137.
        print_handler.dx_expand = Math.max(0, jTable_parceiros.getWidth() - jScrollPane_parceiros.getWidth());
        int w = jPanel_Responsavel1.getWidth() + print_handler.dx_expand;
        // Scales to 5% beyond the widened partnership panel. With no overflow, 1.05 × 633 gives
        // 664; with a 137 px overflow, 1.05 × 770 = 808.5, which truncates to 808.
        print_handler.scaleToWidth((int)(1.05*w));

        print_handler.margem_x = 10;
        print_handler.margem_y = 50;
        // Header and page footer are derived from the current page caption. The promoter footer
        // takes the value of the model's nome field.
        print_handler.header = _lib.get_titulo(caption);
        print_handler.footer_medida = "Formulário PRODER";
        print_handler.footer_pag = _lib.get_pagina(caption);
        print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
        // Called last, after every margin, header and footer field has been assigned on the
        // handler.
        print_handler.print_page();
  }
  /**
   * Delegates each page to the handler set up by print_page, so print_page has to run before the
   * printing system calls this.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex){
        return print_handler.print(g, pf, pageIndex);
  }
  /**
   * Empties every data model behind this page: general data, promoter, VAT regime, natp, partners
   * and CAE list.
   */
  public void clear_page(){
    CBData.DadosGerais.clear();
    CBData.Promotor.clear();
    // Re-runs the promoter model's update for distrito immediately after the promoter record is
    // cleared.
    CBData.Promotor.on_update("distrito");
    CBData.RegimeIva.clear();
    CBData.natp.clear();
    CBData.parc.clear();
    CBData.PromCae.clear();
    // init runs last, so whatever it sets up is not wiped by the clears above it.
    CBData.DadosGerais.init();
  }
  /**
   * Collects validation results into one group titled with the page caption for "Promotor". Each
   * model validates with a null argument, and the results are added in this fixed order.
   */
  public CHValid_Grp validar_pg(){
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Promotor"));
    grp.add_grp(CBData.DadosGerais.validar(null));
    grp.add_grp(CBData.Promotor.validar(null));
    grp.add_grp(CBData.parc.validar(null));
    grp.add_grp(CBData.RegimeIva.validar(null));
    grp.add_grp(CBData.natp.validar(null));
    // The two extra promoter checks are tagged with the section titles used on this page,
    // "Informações Complementares" and "Parceria Público-Privada/Outros".
    grp.add_grp(CBData.Promotor.validar_2(null,"Informações Complementares"));
    grp.add_grp(CBData.Promotor.validar_3(null,"Parceria Público-Privada/Outros"));

    return grp;
  }

  /**
   * This method initializes jPanel_Responsavel1
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Responsavel1() {
    // Partnership block at y 605, just below the accounting block (492 + 107 = 599) and above the
    // VAT panel at 759. It holds the managing-entity name and the partner table.
    if (jPanel_Responsavel1 == null) {
      jLabel_RespNome11 = new JLabel();
      jLabel_RespNome11.setFont(fmeFrame.letra);
      jLabel_RespNome1 = new JLabel();
      jLabel_RespNome1.setBounds(new Rectangle(15, 31, 56, 48));
      // HTML breaks the caption into three lines inside 56 by 48, to the left of the name field
      // and above the table.
      jLabel_RespNome1.setText("<html>Entidade<br>Gestora da<br>Parceria</html>");
      jLabel_RespNome1.setFont(fmeFrame.letra);
      jLabel_Responsavel1 = new JLabel();
      jLabel_Responsavel1.setText("Parceria Público-Privada/Outros");
      jLabel_Responsavel1.setBounds(new Rectangle(10, 8, 612, 18));
      jLabel_Responsavel1.setFont(fmeFrame.letra_titulo);

      // The panel is assigned before the scroll pane getter runs below, so the table constructor
      // receives this panel rather than null.
      jPanel_Responsavel1 = new JPanel();
      jPanel_Responsavel1.setLayout(null);
      jPanel_Responsavel1.setBounds(new Rectangle(12, 605, 633, 148));
      jPanel_Responsavel1.setBorder(BorderFactory.createEtchedBorder());

      jPanel_Responsavel1.add(jLabel_RespNome11, null);
      jPanel_Responsavel1.add(getJTextField_RespNome1(), null);
      jPanel_Responsavel1.add(jLabel_RespNome1, null);
      jPanel_Responsavel1.add(getJScrollPane_parceiros(), null);
      jPanel_Responsavel1.add(jLabel_Responsavel1, null);
    }
    return jPanel_Responsavel1;
  }
  /**
   * This method initializes jTextField_RespNome1
   *
   * @return javax.swing.JTextField
   */
  public JTextField getJTextField_RespNome1() {
    if (jTextField_RespNome1 == null) {
      jTextField_RespNome1 = new JTextField();
      // The name field runs from x 74 to 612, beside the three-line caption.
      jTextField_RespNome1.setBounds(new Rectangle(74, 34, 538, 18));
      jTextField_RespNome1.setBorder(BorderFactory.createLineBorder(Color.black));
      jTextField_RespNome1.setFont(fmeFrame.letra);
    }
    return jTextField_RespNome1;
  }
  /**
   * This method initializes jScrollPane_parceiros
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_parceiros() {
    if (jScrollPane_parceiros == null) {
      jScrollPane_parceiros = new JScrollPane();
      // The pane is 563 px wide. The vertical scrollbar is always shown, and a horizontal one
      // appears when the table's columns exceed the width.
      jScrollPane_parceiros.setBounds(new Rectangle(15, 80, 563, 59));
      jScrollPane_parceiros.setBorder(BorderFactory.createEtchedBorder());
      jScrollPane_parceiros.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_parceiros.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

      jScrollPane_parceiros.setViewportView(getJTable_parceiros());
    }
    return jScrollPane_parceiros;
  }
  /**
   * This method initializes jTable_parceiros
   *
   * @return JTable_Tip
   */
  public JTable_Tip getJTable_parceiros() {
    if (jTable_parceiros == null) {
      // Receives jPanel_Responsavel1, which already exists because the panel getter assigns that
      // field before adding this table's scroll pane.
      jTable_parceiros = new JTable_Tip(12,JTable_Tip.STANDARD_BUTTONS,jPanel_Responsavel1);
      jTable_parceiros.setRowHeight(18);
      jTable_parceiros.setFont(fmeFrame.letra);
      // With auto-resize off, columns keep their own widths, so a table wider than 563 px scrolls
      // sideways. print_page measures that extra width.
      jTable_parceiros.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }
    return jTable_parceiros;
  }

  /**
   * Add-row button at x 585, just right of the partner scroll pane (15 + 563 = 578), using the
   * shared new-row icon and tooltip.
   */
  private JButton getJButton_QCAAdd() {
    if (jButton_QCAAdd == null) {
      jButton_QCAAdd   = new JButton(fmeFrame.novaLinha);
      jButton_QCAAdd.setBounds(new Rectangle(585, 80, 30, 22));
      jButton_QCAAdd.setToolTipText("Nova Linha");
      jButton_QCAAdd.setBorder(BorderFactory.createEtchedBorder());
    }
  return this.jButton_QCAAdd;
}
  /**
   * Delete-row button in the same column as the add button, 37 px lower at y 117, using the shared
   * delete-row icon.
   */
  private JButton getJButton_QCADel() {
    if (jButton_QCADel == null) {
      jButton_QCADel   = new JButton(fmeFrame.apagarLinha);
      jButton_QCADel.setBounds(new Rectangle(585, 117, 30, 22));
      jButton_QCADel.setToolTipText("Apagar Linha");
      jButton_QCADel.setBorder(BorderFactory.createEtchedBorder());
    }
  return this.jButton_QCADel;
}

  /**
   * A click asks the partner model to remove a row. Which row is removed is decided by the model.
   */
  void jButton_QCADel_mouseClicked(MouseEvent e) {
    CBData.parc.on_del_row();
  }
  /**
   * A click asks the partner model to append a row.
   */
  void jButton_QCAAdd_mouseClicked(MouseEvent e) {
    CBData.parc.on_add_row();
  }

  /**
   * This method initializes jCheckBox_promis1
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_promis1() {
    // "Isolado" choice in the promoter-type box, paired by position with the label at y 27.
    if (jCheckBox_promis1 == null) {
      jCheckBox_promis1 = new JCheckBox ();
      jCheckBox_promis1.setBounds(new Rectangle(10, 26, 21, 21));
      jCheckBox_promis1.setFont(fmeFrame.letra);
      jCheckBox_promis1.addItemListener(new ItemListener(){
          public void itemStateChanged(ItemEvent e){
              // Choosing a standalone promoter forces the public-law entity box on and locks the
              // other two. Deselecting it, for example by choosing the hidden clear box, does not
              // re-enable them; only the partnership choice does that.
              if(jCheckBox_promis1.isSelected()){
                  jCheckBox_Colectiva.setSelected(true);
                  jCheckBox_Singular.setEnabled(false);
                  jCheckBox_outros.setEnabled(false);
              }
          }
      });
    }
    return jCheckBox_promis1;
  }
  /**
   * This method initializes jCheckBox_parc1
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_parc1() {
    if (jCheckBox_parc1 == null) {
      jCheckBox_parc1 = new JCheckBox ();
      jCheckBox_parc1.setBounds(new Rectangle(9, 46, 21, 21));
      jCheckBox_parc1.setFont(fmeFrame.letra);
      jCheckBox_parc1.addItemListener(new ItemListener(){
          public void itemStateChanged(ItemEvent e){
              // Choosing partnership also preselects the public-law box, but it re-enables all
              // three entity boxes so the user can change that choice.
              if(jCheckBox_parc1.isSelected()){
                  jCheckBox_Colectiva.setSelected(true);
                  jCheckBox_Colectiva.setEnabled(true);
                  jCheckBox_Singular.setEnabled(true);
                  jCheckBox_outros.setEnabled(true);
              }
          }
      });
    }
    return jCheckBox_parc1;
  }
  /**
   * This method initializes jPanel_EmpCaixa
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_EmpCaixa() {
    // The labels pair with checkboxes by position, not by name. The Colectiva box at y 21 sits
    // beside "Pessoa Colectiva de Direito Público", the Singular box at 57 beside "Pessoa
    // Colectiva de Direito Privado", and the outros box at 78 beside "Pessoa Singular de Direito
    // Privado".
    if (jPanel_EmpCaixa == null) {
      jLabel_Colectiva2 = new JLabel();
      jLabel_Colectiva2.setBounds(new Rectangle(20, 4, 183, 17));
      jLabel_Colectiva2.setText("<html>      <u><b>Entidade Gestora da Parceria</html>");
      jLabel_Colectiva2.setFont(fmeFrame.letra);
      jLabel_Colectiva1 = new JLabel();
      jLabel_Colectiva1.setBounds(new Rectangle(67, 43, 113, 15));
      jLabel_Colectiva1.setText("<html>     <u><b>Entidades Parceiras</html>");
      jLabel_Colectiva1.setFont(fmeFrame.letra);
      jLabel_Singular1 = new JLabel();
      jLabel_Singular1.setBounds(new Rectangle(32, 81, 176, 17));
      jLabel_Singular1.setText("Pessoa Singular de Direito Privado");
      jLabel_Singular1.setFont(fmeFrame.letra);
      jLabel_Singular = new JLabel();
      jLabel_Singular.setBounds(new Rectangle(32, 59, 172, 17));
      jLabel_Singular.setText("Pessoa Colectiva de Direito Privado");
      jLabel_Singular.setFont(fmeFrame.letra);
      jLabel_Colectiva = new JLabel();
      jLabel_Colectiva.setBounds(new Rectangle(31, 23, 179, 17));
      jLabel_Colectiva.setText("Pessoa Colectiva de Direito Público");
      jLabel_Colectiva.setFont(fmeFrame.letra);
      jPanel_EmpCaixa = new JPanel();
      jPanel_EmpCaixa.setLayout(null);
      // Entity-type box at the top right of the promoter panel (x 395, 235 wide), to the right of
      // the promoter-type box that ends at x 375.
      jPanel_EmpCaixa.setBounds(new Rectangle(395, 5, 235, 103));
      jPanel_EmpCaixa.setBorder(BorderFactory.createLineBorder(Color.black));
      jPanel_EmpCaixa.add(jLabel_Colectiva, null);
      jPanel_EmpCaixa.add(jLabel_Singular, null);
      jPanel_EmpCaixa.add(getJCheckBox_Colectiva(), null);
      jPanel_EmpCaixa.add(getJCheckBox_Singular(), null);
      jPanel_EmpCaixa.add(getJCheckBox_outros(), null);
      jPanel_EmpCaixa.add(jLabel_Singular1, null);
      jPanel_EmpCaixa.add(jLabel_Colectiva1, null);
      jPanel_EmpCaixa.add(jLabel_Colectiva2, null);
    }
    return jPanel_EmpCaixa;
  }
  /**
   * This method initializes jCheckBox_Colectiva
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Colectiva() {
    // Sits beside the public-law collective label. Both promoter-type listeners select this box.
    if (jCheckBox_Colectiva == null) {
      jCheckBox_Colectiva = new JCheckBox ();
      jCheckBox_Colectiva.setBounds(new Rectangle(10, 21, 21, 21));
      jCheckBox_Colectiva.setFont(fmeFrame.letra);
    }
    return jCheckBox_Colectiva;
  }

  /**
   * This method initializes jCheckBox_Singular
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_Singular() {
    // Sits beside the private-law collective label at y 59, despite its name. The Isolado choice
    // disables it.
    if (jCheckBox_Singular == null) {
      jCheckBox_Singular = new JCheckBox ();
      jCheckBox_Singular.setBounds(new Rectangle(11, 57, 21, 21));
      jCheckBox_Singular.setFont(fmeFrame.letra);
    }
    return jCheckBox_Singular;
  }

  /**
   * This method initializes jCheckBox_outros
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_outros() {
    // Sits beside the private-individual label at y 81. It is not part of the entity-type button
    // group, so it can be ticked together with another box.
    if (jCheckBox_outros == null) {
      jCheckBox_outros = new JCheckBox ();
      jCheckBox_outros.setBounds(new Rectangle(11, 78, 21, 21));
      jCheckBox_outros.setFont(fmeFrame.letra);
    }
    return jCheckBox_outros;
  }

  private SteppedComboBox jComboBox_Cae = null;
  private JLabel jLabel = null;
  private SteppedComboBox jComboBox_Cae1 = null;
  private JLabel jLabel_Singular1121 = null;
  private JLabel jLabel_Colectiva1 = null;
  private JLabel jLabel_Colectiva2 = null;
  /**
   * Promoter-type box at (215, 3), 160 by 75, with Isolado at y 27 and partnership at y 48. Both
   * checkboxes are created before the group is built.
   */
  private JPanel getJPanel_EmpCaixa1() {
    if (jPanel_EmpCaixa1 == null) {
      jLabel_Singular1121 = new JLabel();
      jLabel_Singular1121.setBounds(new Rectangle(55, 6, 63, 18));
      jLabel_Singular1121.setText("<html><u><b>Promotor</html> ");
      jLabel_Singular1121.setFont(fmeFrame.letra);
      jLabel_Singular1111 = new JLabel();
      jLabel_Singular1111.setBounds(new Rectangle(30, 48, 119, 17));
      jLabel_Singular1111.setText("Parceria público/privada");
      jLabel_Singular1111.setFont(fmeFrame.letra);
      jLabel_Singular112 = new JLabel();
      jLabel_Singular112.setBounds(new Rectangle(31, 27, 120, 17));
      jLabel_Singular112.setText("Isolado");
      jLabel_Singular112.setFont(fmeFrame.letra);
      jPanel_EmpCaixa1 = new JPanel();
      jPanel_EmpCaixa1.setLayout(null);
      jPanel_EmpCaixa1.setBorder(BorderFactory.createLineBorder(Color.black));
      jPanel_EmpCaixa1.setBounds(new Rectangle(215, 3, 160, 75));
      jPanel_EmpCaixa1.add(getJCheckBox_promis1(), null);
      jPanel_EmpCaixa1.add(jLabel_Singular112, null);
      jPanel_EmpCaixa1.add(getJCheckBox_parc1(), null);
      jPanel_EmpCaixa1.add(jLabel_Singular1111, null);
      jPanel_EmpCaixa1.add(jLabel_Singular1121, null);

     // Built after both promoter-type boxes exist, so the group holds them together with the
     // hidden clear box.
     getJButtonGroup_Prom();
    }
    return jPanel_EmpCaixa1;
  }

  /**
   * Keeps Isolado, partnership and the hidden clear box mutually exclusive, so picking one type
   * deselects the other and fires its listener.
   */
  private ButtonGroup getJButtonGroup_Prom() {
    if (jButtonGroup_Prom == null) {
      jButtonGroup_Prom = new ButtonGroup();

      jButtonGroup_Prom.add(jCheckBox_promis1);
      jButtonGroup_Prom.add(jCheckBox_parc1);
      jButtonGroup_Prom.add(jCheckBox_PromClear);

    }
    return jButtonGroup_Prom;
  }
  /**
   * This method initializes jPanel_EnquadramentoIva
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_EnquadramentoIva() {
    // Accounting and autonomy block at (14, 492), 630 by 107. Its rows sit at y 13 for the
    // accounting start date, 40 for the autonomy question and 67 for the constitution and activity
    // dates.
    if (jPanel_EnquadramentoIva == null) {
      jLabel_Iva11111111111 = new JLabel();
      jLabel_Iva11111111111.setBounds(new Rectangle(303, 67, 147, 18));
      jLabel_Iva11111111111.setText("Data de Início da actividade:");
      jLabel_Iva11111111111.setFont(fmeFrame.letra);
      jLabel_Iva1111111111 = new JLabel();
      jLabel_Iva1111111111.setBounds(new Rectangle(12, 67, 113, 18));
      jLabel_Iva1111111111.setText("Data da Constituição:");
      jLabel_Iva1111111111.setFont(fmeFrame.letra);
      jLabel_Iva111111111 = new JLabel();
      jLabel_Iva111111111.setBounds(new Rectangle(12, 40, 183, 18));
      jLabel_Iva111111111.setText("Dispõe de autonomia financeira?");
      jLabel_Iva111111111.setFont(fmeFrame.letra);
      jLabel_DataIniCont = new JLabel();
      jLabel_DataIniCont.setBounds(new Rectangle(12, 13, 250, 18));
      jLabel_DataIniCont.setText("Data de início da contabilidade organizada:");
      jLabel_DataIniCont.setFont(fmeFrame.letra);
      jPanel_EnquadramentoIva = new JPanel();
      jPanel_EnquadramentoIva.setLayout(null);
      jPanel_EnquadramentoIva.setBounds(new Rectangle(14, 492, 630, 107));
      jPanel_EnquadramentoIva.setBorder(BorderFactory.createEtchedBorder());

      jPanel_EnquadramentoIva.add(jLabel_Iva111111111, null);
      jPanel_EnquadramentoIva.add(getJCheckBox_autonomiasim(), null);
      jPanel_EnquadramentoIva.add(getJCheckBox_autonomianao(), null);
      jPanel_EnquadramentoIva.add(jLabel_Iva1111111111, null);
      jPanel_EnquadramentoIva.add(jLabel_Iva11111111111, null);
      jPanel_EnquadramentoIva.add(getJTextField_dataconst(), null);
      jPanel_EnquadramentoIva.add(getJTextField_dataactividade(), null);
      jPanel_EnquadramentoIva.add(jLabel_DataIniCont, null);
      jPanel_EnquadramentoIva.add(getJTextField_DataIniCont(), null);
      // The autonomy group is built after both checkboxes have been created by the getters above.
      getJButtonGroup_auton();
    }
    return jPanel_EnquadramentoIva;
  }

  /**
   * Makes the Sim and Não autonomy answers exclusive, with the hidden clear box as a way back to
   * no answer.
   */
  private ButtonGroup getJButtonGroup_auton() {
    if (jButtonGroup_auton == null) {
      jButtonGroup_auton = new ButtonGroup();

      jButtonGroup_auton.add(jCheckBox_autonomiasim);
      jButtonGroup_auton.add(jCheckBox_autonomianao);
      jButtonGroup_auton.add(jCheckBox_autonClear);
    }
    return jButtonGroup_auton;
  }

  /**
   * This method initializes jCheckBox_autonomiasim
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_autonomiasim() {
    if (jCheckBox_autonomiasim == null) {
      jCheckBox_autonomiasim = new JCheckBox();
      jCheckBox_autonomiasim.setBounds(new Rectangle(222, 38, 48, 21));
      jCheckBox_autonomiasim.setEnabled(true);
      jCheckBox_autonomiasim.setFont(fmeFrame.letra);
      // Text is placed to the left of the tick box, so the caption "Sim " reads before its box in
      // the 48 px width.
      jCheckBox_autonomiasim.setHorizontalTextPosition(SwingConstants.LEFT);
      jCheckBox_autonomiasim.setText("Sim ");
      jCheckBox_autonomiasim.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    }
    return jCheckBox_autonomiasim;
  }

  /**
   * This method initializes jCheckBox_autonomianao
   *
   * @return javax.swing.JCheckBox
   */
  public JCheckBox getJCheckBox_autonomianao() {
    if (jCheckBox_autonomianao == null) {
      jCheckBox_autonomianao = new JCheckBox();
      jCheckBox_autonomianao.setBounds(new Rectangle(299, 38, 49, 21));
      jCheckBox_autonomianao.setEnabled(true);
      jCheckBox_autonomianao.setFont(fmeFrame.letra);
      jCheckBox_autonomianao.setHorizontalTextPosition(SwingConstants.LEFT);
      jCheckBox_autonomianao.setText("Não ");
      jCheckBox_autonomianao.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    }
    return jCheckBox_autonomianao;
  }

  /**
   * This method initializes jTextField_dataconst
   *
   * @return javax.swing.JFormattedTextField
   */
  public JFormattedTextField getJTextField_dataconst() {
    if (jTextField_dataconst == null) {
      jTextField_dataconst = new JFormattedTextField();
      // Constitution date field right after its 113 px label (12 + 113 = 125, placed at 127).
      jTextField_dataconst.setBounds(new Rectangle(127, 67, 71, 18));
      jTextField_dataconst.setBorder(BorderFactory.createLineBorder(Color.black));
      jTextField_dataconst.setEditable(true);
      jTextField_dataconst.setFont(fmeFrame.letra);
    }
    return jTextField_dataconst;
  }

  /**
   * This method initializes jTextField_dataactividade
   *
   * @return javax.swing.JFormattedTextField
   */
  public JFormattedTextField getJTextField_dataactividade() {
    if (jTextField_dataactividade == null) {
      jTextField_dataactividade = new JFormattedTextField();
      // Activity start date field after its 147 px label on the right half (303 + 147 = 450,
      // placed at 452).
      jTextField_dataactividade.setBounds(new Rectangle(452, 67, 71, 18));
      jTextField_dataactividade.setBorder(BorderFactory.createLineBorder(Color.black));
      jTextField_dataactividade.setEditable(true);
      jTextField_dataactividade.setFont(fmeFrame.letra);
    }
    return jTextField_dataactividade;
  }

  /**
   * This method initializes jTextField_DataIniCont
   *
   * @return javax.swing.JFormattedTextField
   */
  public JFormattedTextField getJTextField_DataIniCont() {
    if (jTextField_DataIniCont == null) {
      jTextField_DataIniCont = new JFormattedTextField();
      // Accounting start date field just after its 250 px label (12 + 250 = 262, placed at 264).
      jTextField_DataIniCont.setBounds(new Rectangle(264, 13, 71, 18));
      jTextField_DataIniCont.setBorder(BorderFactory.createLineBorder(Color.black));
      jTextField_DataIniCont.setEditable(true);
      jTextField_DataIniCont.setFont(fmeFrame.letra);
    }
    return jTextField_DataIniCont;
  }


  /**
   * This method initializes jComboBox_Cae
   *
   * @return SteppedComboBox
   */
  public SteppedComboBox getJComboBox_Cae() {
    if (jComboBox_Cae == null) {
      jComboBox_Cae = new SteppedComboBox();
      // Fills the CAE row from x 47 to 610, beside the short "Cae" caption.
      jComboBox_Cae.setBounds(new Rectangle(47, 113, 563, 18));
      jComboBox_Cae.setFont(fmeFrame.letra);
      jComboBox_Cae.setBorder(BorderFactory.createLineBorder(Color.black));
      jComboBox_Cae.setBackground(Color.white);

      jComboBox_Cae.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              // Sends the selected item's text to the promoter model under cae. An empty selection
              // or a missing model raises an exception that is caught here, so no update is sent.
              try{CBData.Promotor.on_update1("cae",((SteppedComboBox)e.getSource()).getSelectedItem().toString());}catch(Exception ex){};
          }
      });
    }
    return jComboBox_Cae;
  }

}
