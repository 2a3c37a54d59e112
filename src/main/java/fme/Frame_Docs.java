/*
 * Builds a fixed-size Swing page with absolute positioning, listing documents to be sent. It has
 * an optional commitment panel at the top, a title bar, a tick column, a notes label, an optional
 * notice and an optional commitment panel at the bottom. The getters build each component lazily
 * on first call, and initialize triggers the whole tree before it reads default texts back from
 * the labels. set_params shows or hides the optional parts from "S" flags and moves the title and
 * column. setComponentSize then restacks everything below and recomputes the preferred height.
 * Printing, clearing and validation are handed to CHPrint and the CBRegisto_Docs held in
 * CBData_Docs.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_Docs extends DefaultFrame implements Pagina_Base {

    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    private JPanel jPanel_Docs = null;
    private JPanel jPanel_Enviar = null;
    private JLabel jLabel_Enviar = null;
    private JCheckBox jCheckBox_Enviar = null;
    public JCheckBox jCheckBox_Enviar_Clear = new JCheckBox();
    private JLabel jLabel_Titulo = null;
    private JLabel jLabel_TituloFrame = null;
	public JLabel jLabel_ColunaFrame = null;
    public JLabel jLabel_Notas = null;
	private JLabel jLabel_Aviso = null;
    private JPanel jPanel_Manter = null;
    private JLabel jLabel_Manter = null;
    private JCheckBox jCheckBox_Manter = null;
    public JCheckBox jCheckBox_Manter_Clear = new JCheckBox();

    public CBRegisto_Docs CBData_Docs = null;

    /**
     * Default label texts captured in initialize, so set_params can restore them whenever E_TEXT
     * or M_TEXT is absent.
     */
    private String e_text = null;
    private String m_text = null;

    /**
     * Record the visibility chosen in set_params; setComponentSize reads manter to decide whether
     * the bottom panel adds to the container height.
     */
    public boolean enviar = false;
    public boolean manter = false;
    public boolean aviso = false;

	/**
	 * Horizontal geometry shared by every box. The tick column ends flush with the box's right
	 * edge: x = 12 + 616 - 49 = 579, ending at 628.
	 */
	public static final int box_left = 12;
    public static final int box_width = 616;
    public static final int col_width = 49;

    /**
     * Replaced by setComponentSize and reported by getPreferredSize.
     */
    private int my_height = 470;
    private int my_width = 670;

    public Frame_Docs() {
        super();
        initialize();
    }

// Params
    @Override
    public void set_params(HashMap params) {
        super.set_params(params);
        jLabel_Titulo.setText(
			(params.get("DESIGN") != null) ? (String) params.get("DESIGN") : "LISTA DE DOCUMENTOS" );
        // Custom texts are wrapped in html so the fixed-width label wraps them over several lines.
        jLabel_Enviar.setText((params.get("E_TEXT") == null) ? e_text :
				"<html>" + (String) params.get("E_TEXT") + "</html>");
        jLabel_Manter.setText((params.get("M_TEXT") == null) ? m_text :
				"<html>" + (String) params.get("M_TEXT") + "</html>");
        // The assignment inside setVisible stores the flag and applies it at once; any value other
        // than exactly "S", including a missing key, hides the part.
        jPanel_Enviar.setVisible(enviar =
                (params.get("ENVIAR") != null) && ((String) params.get("ENVIAR")).equals("S"));
        jPanel_Manter.setVisible(manter =
                (params.get("MANTER") != null) && ((String) params.get("MANTER")).equals("S"));
        jLabel_Aviso.setVisible(aviso =
                (params.get("AVISO") != null) && ((String) params.get("AVISO")).equals("S"));

		// The title bar follows the top panel. With enviar shown, y = 12 + 43 + 10 = 65; without
		// it, y = 12, so the title moves up.
		jLabel_TituloFrame.setLocation(box_left, jPanel_Enviar.getY()
					+ ((enviar) ? jPanel_Enviar.getHeight() + 10 : 0));
		jLabel_Titulo.setLocation(16, jLabel_TituloFrame.getY() + 4);
		// The column starts 1 px above the title bar's bottom edge so their borders overlap.
		jLabel_ColunaFrame.setLocation(box_left + box_width - col_width,
					jLabel_TituloFrame.getY() + jLabel_TituloFrame.getHeight() - 1);

        // Only refreshes once the data object has started, since set_params can run before it
        // does.
        if ((CBData_Docs != null) && (CBData_Docs.started)) CBData_Docs.refresh();
    }

    /**
     * Must run after set_params, because it starts from the column position set there and reads
     * manter and the notice's visibility.
     */
    public void setComponentSize(int col_height, int notes) {
		jLabel_ColunaFrame.setSize(col_width, col_height);

		jLabel_Notas.setLocation(box_left, jLabel_ColunaFrame.getY() + jLabel_ColunaFrame.getHeight() + 6);
		// Each note line takes 13 px; with zero notes the label has no height.
		jLabel_Notas.setSize(box_width, 13 * notes);

		jLabel_Aviso.setLocation(box_left, jLabel_Notas.getY() + jLabel_Notas.getHeight()
				+ ((notes == 0) ? 6 : 12));
        // Example: column y = 65 + 26 - 1 = 90 and col_height 100 put the notes at 196. With 2
        // notes they are 26 high, so the notice sits at 234. If it is visible, the bottom panel
        // sits at 234 + 245 + 12 = 491.
        jPanel_Manter.setLocation(box_left, jLabel_Aviso.getY()
                + ((jLabel_Aviso.isVisible()) ? jLabel_Aviso.getHeight() + 12 : 0));

        // The container is 640 wide, leaving 12 px either side of the boxes. Its height ends at
        // the bottom panel, plus that panel's height and 12 px when manter is set.
        jPanel_Docs.setSize(Frame_Docs.box_width + 24,
                jPanel_Manter.getY() + ((manter) ? jPanel_Manter.getHeight() + 12 : 0));
        my_height = jPanel_Docs.getY() + jPanel_Docs.getHeight() + 30;
        
		// Revalidating lets an enclosing container pick up the new preferred size.
		this.revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(my_width, my_height);
    }


    private void initialize() {
        setSize(670, 472);
        setContentPane(getJContentPane());
        setResizable(false);
        setBorder(null);
        getContentPane().setLayout(null);
        setDebugGraphicsOptions(0);
        setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
        // These reads depend on getJContentPane having built the labels just above.
        e_text = jLabel_Enviar.getText();
        m_text = jLabel_Manter.getText();
        titulo = jLabel_PAG.getText();
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jLabel_PAG = new JLabel();
            jLabel_PAG.setBounds(15, 10, 640, 30);
            jLabel_PAG.setText("   ELEMENTOS A REMETER À ENTIDADE GESTORA");
            jLabel_PAG.setBorder(fmeFrame.bordo_gravado);
            jLabel_PAG.setFont(fmeFrame.letra_titulo);
            jContentPane = new JPanel();
            jContentPane.setLayout(null);
            jContentPane.setBorder(fmeFrame.bordo_vazio);
            jContentPane.add(jLabel_PAG, null);
            jContentPane.add(getJPanel_Docs(), null);
        }
        return jContentPane;
    }

    public JPanel getJPanel_Docs() {
        if (jPanel_Docs == null) {
            jLabel_TituloFrame = new JLabel();
            jLabel_TituloFrame.setBounds(box_left, 65, box_width, 26);
            jLabel_TituloFrame.setBorder(fmeFrame.bordo_cinzento);

            jLabel_Titulo = new JLabel();
            jLabel_Titulo.setBounds(16, jLabel_TituloFrame.getY() + 4, box_width - 8 , 18);
			jLabel_Titulo.setFont(fmeFrame.letra_bold);

			jLabel_ColunaFrame = new JLabel();
            jLabel_ColunaFrame.setBounds(box_left + box_width - col_width, jLabel_TituloFrame.getY()
						+ jLabel_TituloFrame.getHeight() - 1, col_width, 49);
            jLabel_ColunaFrame.setBorder(fmeFrame.bordo_cinzento);

			jLabel_Notas = new JLabel();
			jLabel_Notas.setBounds(box_left, jLabel_ColunaFrame.getY() + jLabel_ColunaFrame.getHeight() + 6, box_width, 13);
			jLabel_Notas.setFont(fmeFrame.letra_pequena);

			jLabel_Aviso = new JLabel();
            jLabel_Aviso.setText("<html><center>"
					+ "Tem 10 dias úteis após o encerramento do período de candidaturas"
					+ "<br>para entregar os documentos de suporte da sua candidatura"
					+ "<br>através do Balcão do Beneficiário."
					+ "<br><br>Consulte a lista de documentos obrigatórios, no menu candidaturas,"
					+ "<br>no site do PRODER em www.proder.pt."
					+ "</center></html>");
            jLabel_Aviso.setBounds(
                    box_left, jLabel_Notas.getY() + jLabel_Notas.getHeight() + 6, box_width, 245);
			jLabel_Aviso.setHorizontalAlignment(JLabel.CENTER);
            jLabel_Aviso.setBorder(fmeFrame.bordo_cinzento);
            jLabel_Aviso.setFont(fmeFrame.letra_grande);

            jPanel_Docs = new JPanel();
            jPanel_Docs.setLayout(null);
            // Placeholder height: aviso y = 145 + 13 + 6 = 164, so 164 + 245 + 93 = 502.
            // setComponentSize replaces it.
            jPanel_Docs.setBounds(15, 50, box_width + 24, jLabel_Aviso.getY() + jLabel_Aviso.getHeight() + 93);
            jPanel_Docs.setBorder(fmeFrame.bordo_gravado);
            // The notice label is created above before getJPanel_Manter runs, which positions
            // itself from that label.
            jPanel_Docs.add(getJPanel_Enviar(), null);
            jPanel_Docs.add(jLabel_TituloFrame, null);
            jPanel_Docs.add(jLabel_Titulo, null);
            jPanel_Docs.add(jLabel_ColunaFrame, null);
			jPanel_Docs.add(jLabel_Notas, null);
            jPanel_Docs.add(jLabel_Aviso, null);
            jPanel_Docs.add(getJPanel_Manter(), null);
        }
        return jPanel_Docs;
    }

    public JPanel getJPanel_Enviar() {
        if (jPanel_Enviar == null) {
            jLabel_Enviar = new JLabel();
            jLabel_Enviar.setText("<html>O promotor compromete-se a apresentar junto da entidade"
						+ " gestora os documentos abaixo referenciados, no caso do seu pedido de"
						+ " apoio ser seleccionado.</html>");
            // The text stops short of the tick column, leaving room for the checkbox.
            jLabel_Enviar.setBounds(6, 4, box_width - col_width - 3, 35);
            jLabel_Enviar.setFont(fmeFrame.letra_bold);
            jPanel_Enviar = new JPanel();
            jPanel_Enviar.setLayout(null);
            jPanel_Enviar.setBounds(box_left, 12, box_width, 43);
            jPanel_Enviar.setBorder(fmeFrame.bordo_cinzento);
            jPanel_Enviar.add(jLabel_Enviar, null);
            jPanel_Enviar.add(getJCheckBox_Enviar(), null);
        }
        return jPanel_Enviar;
    }

    public JCheckBox getJCheckBox_Enviar() {
        if (jCheckBox_Enviar == null) {
            jCheckBox_Enviar = new JCheckBox();
            // The checkbox sits inside the right column: x = 616 - 49 + 6 = 573, width 35.
            jCheckBox_Enviar.setBounds(box_width - col_width + 6, 4, col_width - 14, 35);
            jCheckBox_Enviar.setHorizontalAlignment(JCheckBox.CENTER);
        }
        return jCheckBox_Enviar;
    }

    public JPanel getJPanel_Manter() {
        if (jPanel_Manter == null) {
            jLabel_Manter = new JLabel();
            jLabel_Manter.setText("<html>O Promotor compromete-se a manter devidamente organizada em dossier,"
						+ " toda a documentação relativa ao pedido de apoio, devendo ser sempre"
						+ " actualizado de acordo com o desenvolvimento da operação, de forma"
						+ " a reunir toda a informação necessária à fundamentação e execução"
						+ " da operação</html>");
            jLabel_Manter.setBounds(6, 4, box_width - col_width - 3, 63);
            jLabel_Manter.setFont(fmeFrame.letra_bold);
            jPanel_Manter = new JPanel();
            jPanel_Manter.setLayout(null);
            jPanel_Manter.setBounds(box_left, jLabel_Aviso.getY() + jLabel_Aviso.getHeight() + 12, box_width, 71);
            jPanel_Manter.setBorder(fmeFrame.bordo_cinzento);
            jPanel_Manter.add(jLabel_Manter, null);
            jPanel_Manter.add(getJCheckBox_Manter(), null);
        }
        return jPanel_Manter;
    }

    public JCheckBox getJCheckBox_Manter() {
        if (jCheckBox_Manter == null) {
            jCheckBox_Manter = new JCheckBox();
            jCheckBox_Manter.setBounds(box_width - col_width + 6, 4, col_width - 14, 63);
            jCheckBox_Manter.setHorizontalAlignment(JCheckBox.CENTER);
        }
        return jCheckBox_Manter;
    }

// Print
    public void print_page() {
        String caption = fmeFrame.Paginas.getCaption();
        print_handler = new CHPrint(this);
        print_handler.start();
        // Reset after start, so the width below is the panel width alone.
        print_handler.dx_expand = 0;
        // Ratio of content bottom to printable height, floored at 1, scaled by 0.95 and floored at
        // 1 again. Example: bottom 1000 over height 500 gives 2, so p = 1.9 and the target width
        // is 1.05 * 640 * 1.9 = 1276, which shrinks the drawing.
        double p = Math.max(1, 0.95 * Math.max(1, (jPanel_Docs.getHeight()
				+ jPanel_Docs.getY()) / CHPrint.pf.getImageableHeight()));
        int w = jPanel_Docs.getWidth() + print_handler.dx_expand;
        print_handler.scaleToWidth((int) (1.05 * w * p));
        print_handler.margem_x = 10;
        print_handler.margem_y = 50;
        print_handler.header = _lib.get_titulo(caption);
        print_handler.footer_medida = "Formulário PRODER";
        print_handler.footer_pag = _lib.get_pagina(caption);
        print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
        print_handler.print_page();
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // Relies on print_page having created print_handler first.
        return print_handler.print(g, pf, pageIndex);
    }

// Clear
    public void clear_page() {
        // Empties the document data, then runs its extract step.
        CBData_Docs.clear();
        CBData_Docs.extract();
    }

// Validar
    public CHValid_Grp validar_pg() {
        // Heads the group with the caption of the page the document data belongs to, then nests
        // that data's own validation results.
        CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Docs.pag));

        grp.add_grp(CBData_Docs.validar(null, "Elementos a remeter à entidade gestora"));

        return grp;
    }


}
