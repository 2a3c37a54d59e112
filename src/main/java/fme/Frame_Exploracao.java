/*
 * Shows one panel with a label and a table of land parcels. Printing, clearing and validation rely
 * on CBData_Parcelas, a table object that outside code assigns to the public field. The
 * constructor builds the components through lazy getters, and set_params can only run afterwards
 * because it writes to the label those getters create. clear_page and validar_pg do nothing until
 * CBData_Parcelas is set. print has to follow print_page, which creates the handler it delegates
 * to.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Exploracao extends DefaultFrame implements Pagina_Base {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane;
    private JPanel jPanel_Parcelas;
    private JLabel jLabel_Parcelas;
    private JScrollPane jScrollPane_Parcelas;
    private JTable_Tip jTable_Parcelas;

    /**
     * Null until assigned from outside; clear_page and validar_pg both check for that.
     */
    public CBTabela_Parcelas CBData_Parcelas;

    private String design;

    public Frame_Exploracao() {
        super();
        initialize();
    }

    @Override
    public void set_params(HashMap params) {
        super.set_params(params);
        // A missing DESIGN entry becomes an empty string rather than null.
        design = (params.get("DESIGN") != null) ? (String) params.get("DESIGN") : "";
        
        // Resets the label to the same text it got when the panel was built.
        jLabel_Parcelas.setText("<html>TERRENOS ONDE SE PRETENDE IMPLEMENTAR"
                + " A OPERAÇÃO (isto é, o equipamento, o investimento se pretenderá efectuar).</html>");


        
    }

    private void initialize() {
        setSize(670, 470);
        setContentPane(getJContentPane());
        setResizable(false);
            this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
        titulo = jLabel_PAG.getText();
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
                jLabel_PAG = new JLabel();
                jLabel_PAG.setText("   EXPLORAÇÃO AGRÍCOLA");
                jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
                jLabel_PAG.setBounds(15, 10, 640, 30);
                jLabel_PAG.setFont(fmeFrame.letra_titulo);
                    
                    jContentPane = new JPanel();
                    jContentPane.setLayout(null);
                    jContentPane.setBorder(fmeFrame.bordo_vazio);
                    jContentPane.add(jLabel_PAG, null);
            jContentPane.add(getJPanel_Parcelas(), null);
        }
        return jContentPane;
    }

    
    private JPanel getJPanel_Parcelas() {
        if (jPanel_Parcelas == null) {
            jLabel_Parcelas = new JLabel();
            jLabel_Parcelas.setText("<html>TERRENOS ONDE SE PRETENDE IMPLEMENTAR"
                    + " A OPERAÇÃO (isto é, o equipamento, o investimento se pretenderá efectuar).</html>");
            jLabel_Parcelas.setBounds(6, 4, 604, 32);
            jLabel_Parcelas.setFont(fmeFrame.letra_bold);
            jPanel_Parcelas = new JPanel();
            jPanel_Parcelas.setLayout(null);
            jPanel_Parcelas.setBounds(15, 50, 640, 153);
            jPanel_Parcelas.setBorder(fmeFrame.bordo_gravado);
            jPanel_Parcelas.add(jLabel_Parcelas, null);
            jPanel_Parcelas.add(getJScrollPane_Parcelas(), null);
        }
        return jPanel_Parcelas;
    }

    public JScrollPane getJScrollPane_Parcelas() {
        if (jScrollPane_Parcelas == null) {
            jScrollPane_Parcelas = new JScrollPane();
            jScrollPane_Parcelas.setBounds(12, 42, 616, 100);
            jScrollPane_Parcelas.setViewportView(getJTable_Parcelas());
        }
        return jScrollPane_Parcelas;
    }

    public JTable_Tip getJTable_Parcelas() {
        if (jTable_Parcelas == null) {
            // Created bare; nothing in this class sets its model or columns.
            jTable_Parcelas = new JTable_Tip();
        }
        return jTable_Parcelas;
    }

// COMMON
// Da Print
    public void print_page() {
        String caption = fmeFrame.Paginas.getCaption();
        print_handler = new CHPrint(this);
        print_handler.start();
        // This is how far the table overflows its scroll pane, floored at zero. A table 800 wide
        // in the 616-wide pane gives 184, so the page scales to 1.05 × (640 + 184) = 865.2, cast
        // to 865. A narrower table gives 0 and a width of 672.
        print_handler.dx_expand = Math.max(0, jTable_Parcelas.getWidth() - jScrollPane_Parcelas.getWidth());
        print_handler.scaleToWidth((int) (1.05 * (jPanel_Parcelas.getWidth() + print_handler.dx_expand)));
        print_handler.header = _lib.get_titulo(caption);
        print_handler.footer_medida = "Formulário PRODER";
        print_handler.footer_pag = _lib.get_pagina(caption);
        print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
        print_handler.print_page();
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // Uses the handler created by print_page, so that call has to come first.
        return print_handler.print(g, pf, pageIndex);
    }

// Limpa Página
    public void clear_page() {
        if (CBData_Parcelas != null) CBData_Parcelas.clear();
    }

// Validar Página
    public CHValid_Grp validar_pg() {
        // Without a parcel table there is nothing to validate, so null is returned instead of an
        // empty group.
        if (CBData_Parcelas == null) return null;
        CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Parcelas.getPagina()));
        grp.add_grp(CBData_Parcelas.validar(null, "Dados da exploração agrícola"));
        return grp;
    }

}
