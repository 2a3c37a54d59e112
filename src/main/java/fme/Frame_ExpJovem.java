/*
 * Builds a fixed-layout Swing page with two table panels and a panel holding two Sim/Não questions
 * plus a free-text answer. The page can be printed, cleared and validated. The constructor calls
 * initialize, which builds the component tree through lazy getters and then sizes the page from
 * its lowest panel. The data behind the page lives in the shared CBData.LocJovem, CBData.MaoJovem
 * and CBData.ExpJovem objects, which clear_page and validar_pg reach directly. Each question's two
 * check boxes share a ButtonGroup with a hidden Clear box, so selecting that box in code empties
 * the visible choice.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_ExpJovem extends DefaultFrame implements Pagina_Base {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane;
	public JPanel jPanel_MaoDeObra;
	public JLabel jLabel_MaoDeObra;
	public JScrollPane jScrollPane_MaoDeObra;
	public JTable_Tip jTable_MaoDeObra;

    private JPanel jPanel_PromLocal;
    private JLabel jLabel_PromLocal;
    private JScrollPane jScrollPane_PromLocal;
    private JTable_Tip jTable_PromLocal;

    private JPanel jPanel_InfComp;
    private JLabel jLabel_InfComp;
    private JLabel jLabel_Fileira_SN;
    private JCheckBox jCheckBox_Fileira_Sim;
    private JCheckBox jCheckBox_Fileira_Nao;
    /**
     * Never added to any panel. It is built at field initialisation, so it already exists when
     * getJButtonGroup_Fileira adds it during the constructor. Selecting it deselects Sim and Não,
     * because a ButtonGroup keeps at most one member selected.
     */
    public JCheckBox jCheckBox_Fileira_Clear = new JCheckBox();
    private ButtonGroup jButtonGroup_Fileira;
    private JLabel jLabel_ERenov_SN;
    private JCheckBox jCheckBox_ERenov_Sim;
    private JCheckBox jCheckBox_ERenov_Nao;
    /**
     * Same hidden role as jCheckBox_Fileira_Clear, but for the ERenov question's group.
     */
    public JCheckBox jCheckBox_ERenov_Clear = new JCheckBox();
    private ButtonGroup jButtonGroup_ERenov;
    private JLabel jLabel_ERenov_QJ;
    private JScrollPane jScrollPane_ERenov;
    private JTextArea jTextArea_ERenov;


    /**
     * Set only by refresh, and reported by getPreferredSize instead of the 670 by 470 size given
     * in initialize.
     */
    private int my_height;
    private int my_width;

    public Frame_ExpJovem() {
        super();
        initialize();
    }

    private void refresh() {
		// The information panel is the lowest component. Its top of 297 plus its height of 240
		// plus a 20 margin gives a preferred height of 557. Its width of 616 plus 30 gives a
		// preferred width of 646.
		my_height = jPanel_InfComp.getY() + jPanel_InfComp.getHeight() + 20;
		my_width = jPanel_InfComp.getWidth() + 30;
        this.revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(my_width, my_height);
    }


    private void initialize() {
        setSize(670, 470);
        // The content pane must be built before titulo is read, because getJContentPane is what
        // creates jLabel_PAG.
        setContentPane(getJContentPane());
        setResizable(false);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		titulo = jLabel_PAG.getText();
		// refresh reads jPanel_InfComp's bounds, so it can only run after the content pane exists.
		refresh();
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
						                jLabel_PAG = new JLabel();
						jLabel_PAG.setText("   NOTAS INFORMATIVAS");
						jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
						jLabel_PAG.setBounds(15, 10, 640, 30);
						jLabel_PAG.setFont(fmeFrame.letra_titulo);
						jContentPane = new JPanel();
						// Null layout, so every child is placed by absolute bounds. The panels
						// stack with 12-pixel gaps: PromLocal spans 50–168, MaoDeObra 180–285 and
						// InfComp 297–537. Moving one panel means shifting the others and
						// rechecking refresh.
						jContentPane.setLayout(null);
						jContentPane.setBorder(fmeFrame.bordo_vazio);
						jContentPane.add(getJPanel_MaoDeObra(), null);
						jContentPane.add(getJPanel_PromLocal(), null);
            			jContentPane.add(getJPanel_InfComp(), null);
						jContentPane.add(jLabel_PAG, null);
        }
        return jContentPane;
    }

    private JPanel getJPanel_PromLocal() {
        if (jPanel_PromLocal == null) {
            jLabel_PromLocal = new JLabel();
            jLabel_PromLocal.setText("<html>Desenvolvido pelo Promotor com o apoio da Câmara Municipal.</html>");
            jLabel_PromLocal.setBounds(6, 3, 550, 16);
			jLabel_PromLocal.setFont(fmeFrame.letra_bold);
			jPanel_PromLocal = new JPanel();
            jPanel_PromLocal.setLayout(null);
            jPanel_PromLocal.setBounds(12, 50, 616, 118);
			jPanel_PromLocal.setBorder(fmeFrame.bordo_cinzento);
			jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
			jPanel_PromLocal.add(jLabel_PromLocal, null);
        }
        return jPanel_PromLocal;
    }

    public JScrollPane getJScrollPane_PromLocal() {
		if (jScrollPane_PromLocal == null) {
			jScrollPane_PromLocal = new JScrollPane();
			jScrollPane_PromLocal.setBounds(9, 21, 598, 91);
			jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
		}
		return jScrollPane_PromLocal;
    }

    public JTable_Tip getJTable_PromLocal() {
		if (jTable_PromLocal == null) {
			// Created bare; nothing in this class sets its model or columns.
			jTable_PromLocal = new JTable_Tip();
		}
		return jTable_PromLocal;
    }

	public JPanel getJPanel_MaoDeObra() {
        if (jPanel_MaoDeObra == null) {
            jLabel_MaoDeObra = new JLabel();
			// No text is set here, so the label stays empty unless other code sets it through the
			// public field.
			jLabel_MaoDeObra.setBounds(6, 3, 550, 16);
			jLabel_MaoDeObra.setFont(fmeFrame.letra_bold);
			jPanel_MaoDeObra = new JPanel();
            jPanel_MaoDeObra.setLayout(null);
			jPanel_MaoDeObra.setBounds(12, 180, 616, 105);
			jPanel_MaoDeObra.setBorder(fmeFrame.bordo_cinzento);
			jPanel_MaoDeObra.add(getJScrollPane_MaoDeObra(), null);
			jPanel_MaoDeObra.add(jLabel_MaoDeObra, null);
        }
        return jPanel_MaoDeObra;
    }

    public JScrollPane getJScrollPane_MaoDeObra() {
		if (jScrollPane_MaoDeObra == null) {
			jScrollPane_MaoDeObra = new JScrollPane();
			jScrollPane_MaoDeObra.setBounds(9, 21, 598, 80);
			jScrollPane_MaoDeObra.setViewportView(getJTable_MaoDeObra());
		}
		return jScrollPane_MaoDeObra;
    }

    public JTable_Tip getJTable_MaoDeObra() {
		if (jTable_MaoDeObra == null) {
			jTable_MaoDeObra = new JTable_Tip();
		}
		return jTable_MaoDeObra;
    }

	private JPanel getJPanel_InfComp() {
		if (jPanel_InfComp == null) {

            // Inside the panel, the three questions stack at y 8, 68 and 106, and the text area's
            // scroll pane sits below them at 156. Each question's check boxes sit to the right of
            // its label.
            jLabel_ERenov_QJ = new JLabel();
			jLabel_ERenov_QJ.setText("<html>Indique até um máximo de duas linhas de orientação do POPROL, existentes na sua área de acção que estão relacionadas com empreendedorismo jovem.</html>");
            jLabel_ERenov_QJ.setBounds(12, 106, 445, 44);
			jLabel_ERenov_QJ.setFont(fmeFrame.letra_bold);

            jLabel_ERenov_SN = new JLabel();
			jLabel_ERenov_SN.setText("<html>Assinale se existe na sua área de acção alguma linha de orientação do POPROL relacionada com empreendedorismo jovem.</html>");
			jLabel_ERenov_SN.setBounds(12, 68, 445, 30);
			jLabel_ERenov_SN.setFont(fmeFrame.letra_bold);

            jLabel_Fileira_SN = new JLabel();
            jLabel_Fileira_SN.setText("<html>Indicar se a operação respeita a infra-estruturas, produtos, processos ou estruturas de uma cadeia de valor estratégica, nos termos previstos no artigo 8.º do Decreto-Lei n.º 40-A/2015, de 25 de Março.</html>");
            jLabel_Fileira_SN.setBounds(12, 8, 445, 56);
			jLabel_Fileira_SN.setFont(fmeFrame.letra_bold);
			jPanel_InfComp = new JPanel();
			jPanel_InfComp.setLayout(null);
			jPanel_InfComp.setBounds(12, 297, 616, 240);
			jPanel_InfComp.setBorder(fmeFrame.bordo_cinzento);
			jPanel_InfComp.add(jLabel_Fileira_SN, null);
			jPanel_InfComp.add(getJCheckBox_Fileira_Sim(), null);
			jPanel_InfComp.add(getJCheckBox_Fileira_Nao(), null);
            jPanel_InfComp.add(jLabel_ERenov_SN, null);
            jPanel_InfComp.add(getJCheckBox_ERenov_Sim(), null);
            jPanel_InfComp.add(getJCheckBox_ERenov_Nao(), null);

            jPanel_InfComp.add(jLabel_ERenov_QJ, null);
            jPanel_InfComp.add(getJScrollPane_ERenov(), null);
		}
		return jPanel_InfComp;
	}

	public JCheckBox getJCheckBox_Fileira_Sim() {
		if (jCheckBox_Fileira_Sim == null) {
			jCheckBox_Fileira_Sim = new JCheckBox();
            // Sim and Não sit side by side at x 525 and 560, each 35 wide, with their text drawn
            // below the box.
            jCheckBox_Fileira_Sim.setBounds(525, 4, 35, 35);
			jCheckBox_Fileira_Sim.setText("Sim");
			jCheckBox_Fileira_Sim.setFont(fmeFrame.letra_bold);
			jCheckBox_Fileira_Sim.setHorizontalAlignment(JCheckBox.CENTER);
			jCheckBox_Fileira_Sim.setHorizontalTextPosition(JCheckBox.CENTER);
			jCheckBox_Fileira_Sim.setVerticalTextPosition(JCheckBox.BOTTOM);
			jCheckBox_Fileira_Sim.setSelected(false);
			// The group is fetched through its getter here, so the group and its hidden Clear box
			// exist before the first visible box joins.
			this.getJButtonGroup_Fileira().add(jCheckBox_Fileira_Sim);
		}
		return jCheckBox_Fileira_Sim;
	}

    public JCheckBox getJCheckBox_Fileira_Nao() {
		if (jCheckBox_Fileira_Nao == null) {
			jCheckBox_Fileira_Nao = new JCheckBox();
            jCheckBox_Fileira_Nao.setBounds(560, 4, 35, 35);
			jCheckBox_Fileira_Nao.setText("Não");
			jCheckBox_Fileira_Nao.setFont(fmeFrame.letra_bold);
			jCheckBox_Fileira_Nao.setHorizontalAlignment(JCheckBox.CENTER);
			jCheckBox_Fileira_Nao.setHorizontalTextPosition(JCheckBox.CENTER);
			jCheckBox_Fileira_Nao.setVerticalTextPosition(JCheckBox.BOTTOM);
			jCheckBox_Fileira_Nao.setSelected(false);
			this.getJButtonGroup_Fileira().add(jCheckBox_Fileira_Nao);
		}
		return jCheckBox_Fileira_Nao;
	}

	private ButtonGroup getJButtonGroup_Fileira() {
		if (jButtonGroup_Fileira == null) {
			jButtonGroup_Fileira = new ButtonGroup();
			// hidden option used to clear the selection
			jButtonGroup_Fileira.add(jCheckBox_Fileira_Clear);
		}
		return jButtonGroup_Fileira;
	}

	public JCheckBox getJCheckBox_ERenov_Nao() {
		if (jCheckBox_ERenov_Nao == null) {
			jCheckBox_ERenov_Nao = new JCheckBox();
            jCheckBox_ERenov_Nao.setBounds(560, 66, 35, 35);
			jCheckBox_ERenov_Nao.setText("Não");
			jCheckBox_ERenov_Nao.setFont(fmeFrame.letra_bold);
			jCheckBox_ERenov_Nao.setHorizontalAlignment(JCheckBox.CENTER);
			jCheckBox_ERenov_Nao.setHorizontalTextPosition(JCheckBox.CENTER);
			jCheckBox_ERenov_Nao.setVerticalTextPosition(JCheckBox.BOTTOM);
			jCheckBox_ERenov_Nao.setSelected(false);
			this.getJButtonGroup_ERenov().add(jCheckBox_ERenov_Nao);
		}
		return jCheckBox_ERenov_Nao;
	}

	public JCheckBox getJCheckBox_ERenov_Sim() {
		if (jCheckBox_ERenov_Sim == null) {
			jCheckBox_ERenov_Sim = new JCheckBox();
            jCheckBox_ERenov_Sim.setBounds(525, 66, 35, 35);
            jCheckBox_ERenov_Sim.setText("Sim");
			jCheckBox_ERenov_Sim.setFont(fmeFrame.letra_bold);
			jCheckBox_ERenov_Sim.setHorizontalAlignment(JCheckBox.CENTER);
			jCheckBox_ERenov_Sim.setHorizontalTextPosition(JCheckBox.CENTER);
			jCheckBox_ERenov_Sim.setVerticalTextPosition(JCheckBox.BOTTOM);
			jCheckBox_ERenov_Sim.setSelected(false);
			this.getJButtonGroup_ERenov().add(jCheckBox_ERenov_Sim);
		}
		return jCheckBox_ERenov_Sim;
	}

	private ButtonGroup getJButtonGroup_ERenov() {
		if (jButtonGroup_ERenov == null) {
			jButtonGroup_ERenov = new ButtonGroup();
			// hidden option used to clear the selection
			jButtonGroup_ERenov.add(jCheckBox_ERenov_Clear);
		}
		return jButtonGroup_ERenov;
	}

	private JScrollPane getJScrollPane_ERenov() {
        if (jScrollPane_ERenov == null) {
            jScrollPane_ERenov = new JScrollPane();
            jScrollPane_ERenov.setBounds(9, 156, 550, 72);
            jScrollPane_ERenov.setViewportView(getJTextArea_ERenov());
        }
        return jScrollPane_ERenov;
    }

	public JTextArea getJTextArea_ERenov() {
        if (jTextArea_ERenov == null) {
            jTextArea_ERenov = new JTextArea();
            jTextArea_ERenov.setBorder(fmeFrame.bordo_noline);
            jTextArea_ERenov.setLineWrap(true);
            jTextArea_ERenov.setWrapStyleWord(true);
            jTextArea_ERenov.setFont(fmeFrame.f_preto);
			jTextArea_ERenov.addFocusListener(deselect);
			// Typing an answer implies Sim. When focus leaves a non-blank text area, Sim is
			// enabled and selected, and Não is enabled and unselected. The one case left alone is
			// Sim already selected and disabled, so that locked choice is not re-enabled. Example:
			// with no choice made, entering text and tabbing away ticks Sim.
			jTextArea_ERenov.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					if (!jTextArea_ERenov.getText().trim().equalsIgnoreCase("")
							&& (!jCheckBox_ERenov_Sim.isSelected()
								|| jCheckBox_ERenov_Sim.isEnabled())) {
						jCheckBox_ERenov_Sim.setEnabled(true);
						jCheckBox_ERenov_Sim.setSelected(true);
						jCheckBox_ERenov_Nao.setEnabled(true);
						jCheckBox_ERenov_Nao.setSelected(false);
					}
				}
			});
        }
        return jTextArea_ERenov;
	}

// Dá Print
    public void print_page() {
        String caption = fmeFrame.Paginas.getCaption();
        print_handler = new CHPrint(this);
        print_handler.start();
        // Scales to 1.05 times the information panel's right edge: 1.05 × (12 + 616) = 659.4, cast
        // to 659.
        print_handler.scaleToWidth((int) (1.05 * (jPanel_InfComp.getX() + jPanel_InfComp.getWidth())));
        print_handler.header = _lib.get_titulo(caption);
        print_handler.footer_medida = "Formulário PRODER";
        print_handler.footer_pag = _lib.get_pagina(caption);
        print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
        print_handler.print_page();
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // Delegates to the handler that print_page created, so print_page has to run first.
        return print_handler.print(g, pf, pageIndex);
    }

// Limpa Página
    public void clear_page() {
		// Each data object is cleared only if it exists and has started. The check boxes and text
		// area are not touched here.
		if (CBData.LocJovem != null && CBData.LocJovem.started) CBData.LocJovem.clear();
		if (CBData.MaoJovem != null && CBData.MaoJovem.started) CBData.MaoJovem.clear();
		if (CBData.ExpJovem != null && CBData.ExpJovem.started) CBData.ExpJovem.clear();
    }

// Validar Página
    public CHValid_Grp validar_pg() {
        // The group's caption comes from the page that CBData.ExpJovem reports. The LocJovem and
        // MaoJovem validations are nested under it.
        CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData.ExpJovem.getPagina()));
		grp.add_grp(CBData.LocJovem.validar(null, "Desenvolvimento local"));
		grp.add_grp(CBData.MaoJovem.validar(null, "Desenvolvimento local"));
        // If a choice exists but Sim is disabled, the answer counts as locked and is cleared
        // through the hidden box. Otherwise, unless the group is already cleared, a required check
        // on Sim is added. After such a clear, later calls add no Fileira check, since neither
        // visible box is selected and Clear is.
        if ((jCheckBox_Fileira_Sim.isSelected() || jCheckBox_Fileira_Nao.isSelected())
            && !jCheckBox_Fileira_Sim.isEnabled()) this.jCheckBox_Fileira_Clear.setSelected(true);
        else if (!jCheckBox_Fileira_Clear.isSelected())
                grp.add(new _CHValid("Selecção de critérios de candidatura",
                     "Necessário preencher a questão",
                     jCheckBox_Fileira_Sim, _CHValid.CHB_SELECTED, true));
		// This check on the ERenov Sim box is added on every call, whatever the state of the
		// group.
		grp.add(new _CHValid("E.r.e. / P.d.r.", "Seleccione um valor ",
                             jCheckBox_ERenov_Sim, _CHValid.CHB_SELECTED, true));
        // Further checks apply only while Não is not selected and the group has not been cleared.
        // Answering Não needs no text.
        if (!jCheckBox_ERenov_Nao.isSelected() && !jCheckBox_ERenov_Clear.isSelected()) {
            // Blank means nothing is left after trimming and removing line breaks, so an answer of
            // only whitespace and newlines counts as missing.
            if (jTextArea_ERenov.getText().trim().replaceAll("\n", "").equalsIgnoreCase("")) {
                // Within this branch Não is known to be unselected, so the red border appears only
                // when Sim is ticked without text.
                if (jCheckBox_ERenov_Sim.isSelected() || jCheckBox_ERenov_Nao.isSelected())
                    jTextArea_ERenov.setBorder(fmeFrame.bordo_vermelho);
                grp.add(new _CHValid("E.r.e. / P.d.r.", "Necessário preencher a questão",
                                     jTextArea_ERenov, _CHValid.TEXT, true));
            }
            else {
                // Text is present here, so the remaining check again requires Sim to be selected.
                grp.add(new _CHValid("Relação dos questionários referidos", "Necessário assinalar uma" +
                        " alternativa nos questionários",
                        jCheckBox_ERenov_Sim, _CHValid.CHB_SELECTED, true));
            }
        }
        return grp;
    }
}
