/*
 * Builds the production page from two panels. The upper one holds a production table in a fixed
 * 300 px viewport with both scrollbars always shown. The lower one holds a wrapping text area for
 * complementary information and stays hidden until setInfProd(true) is called. setInfProd sets the
 * page height that getPreferredSize returns. Clearing and validation use CBData_ProdJAgr when it
 * is set, and otherwise the shared CBData.ProdAgr table together with CBData_InfProd.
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
import javax.swing.ScrollPaneConstants;

/**
 * One class serves the ProdAgr, ProdJAgr and ProdJTur pages; the data fields set from outside
 * decide which table is cleared and validated.
 */
public class Frame_ProdAgr extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_ProdAgr = null;
	private JLabel jLabel_ProdAgr = null;
	private JScrollPane jScrollPane_ProdAgr = null;
	private JTable_Tip jTable_ProdAgr = null;
	private JPanel jPanel_InfProd = null;
	private JLabel jLabel_InfProd = null;
	private JScrollPane jScrollPane_InfProd = null;
	private JTextArea jTextArea_InfProd = null;

	// tag ProdAgr (CBData.ProdAgr + InfProd) ou ProdJAgr / ProdJTur (quadro do jovem agricultor)
	public CBTabela_ProdJAgr CBData_ProdJAgr = null;
	public CBRegisto_InfProd CBData_InfProd = null;

	/**
	 * This is the default table heading, captured in initialize and restored by set_params when no
	 * DESIGN is given.
	 */
	private String design = null;

	private int my_height = 420;
	private int my_width = 670;

	public Frame_ProdAgr() {
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		jLabel_ProdAgr.setText((params.get("DESIGN") != null) ? (String) params.get("DESIGN") : design);
	}

	// a informação complementar só existe na página ProdAgr
	public void setInfProd(boolean visivel) {
		jPanel_InfProd.setVisible(visivel);
		// With the lower panel visible the height is 410+300+20=730; hidden it is 50+350+20=420,
		// the same as the initial my_height.
		my_height = (visivel ? jPanel_InfProd.getY() + jPanel_InfProd.getHeight() : jPanel_ProdAgr.getY() + jPanel_ProdAgr.getHeight()) + 20;
		this.revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		// The initial size leaves room for both panels, but the preferred height is set afterwards
		// by setInfProd.
		this.setSize(670, 734);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Both captures depend on getJContentPane having created the labels.
		design = jLabel_ProdAgr.getText();
		titulo = jLabel_PAG.getText();
		// The lower panel starts hidden, so a page that never calls setInfProd(true) shows only
		// the table.
		setInfProd(false);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   PRODUÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_ProdAgr(), null);
			jContentPane.add(getJPanel_InfProd(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_ProdAgr() {
		if (jPanel_ProdAgr == null) {
			jLabel_ProdAgr = new JLabel();
			jLabel_ProdAgr.setText("Produção");
			jLabel_ProdAgr.setBounds(12, 10, 420, 18);
			jLabel_ProdAgr.setFont(fmeFrame.letra_titulo);

			jPanel_ProdAgr = new JPanel();
			jPanel_ProdAgr.setLayout(null);
			jPanel_ProdAgr.setBounds(15, 50, 640, 350);
			jPanel_ProdAgr.setBorder(fmeFrame.bordo_gravado);
			jPanel_ProdAgr.add(jLabel_ProdAgr, null);
			jPanel_ProdAgr.add(getJScrollPane_ProdAgr(), null);
		}
		return jPanel_ProdAgr;
	}

	public JScrollPane getJScrollPane_ProdAgr() {
		if (jScrollPane_ProdAgr == null) {
			jScrollPane_ProdAgr = new JScrollPane();
			jScrollPane_ProdAgr.setBounds(14, 36, 610, 300);
			jScrollPane_ProdAgr.setViewportView(getJTable_ProdAgr());
			jScrollPane_ProdAgr.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// Unlike the fixed-row pages, this table is not resized to its rows; rows beyond 300
			// px are reached by scrolling.
			jScrollPane_ProdAgr.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_ProdAgr.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_ProdAgr;
	}

	public JTable_Tip getJTable_ProdAgr() {
		if (jTable_ProdAgr == null) {
			jTable_ProdAgr = new JTable_Tip(65, JTable_Tip.MINIMAL_BUTTONS, jPanel_ProdAgr);
			jTable_ProdAgr.setRowHeight(18);
		}
		return jTable_ProdAgr;
	}

	private JPanel getJPanel_InfProd() {
		if (jPanel_InfProd == null) {
			jLabel_InfProd = new JLabel();
			jLabel_InfProd.setText("Informação Complementar sobre a Produção");
			jLabel_InfProd.setBounds(12, 10, 609, 18);
			jLabel_InfProd.setFont(fmeFrame.letra_titulo);

			jPanel_InfProd = new JPanel();
			jPanel_InfProd.setLayout(null);
			// The lower panel sits 10 below the upper one, whose bottom is at 50+350=400.
			jPanel_InfProd.setBounds(15, 410, 640, 300);
			jPanel_InfProd.setName("inf_prod_texto");
			jPanel_InfProd.setBorder(fmeFrame.bordo_gravado);
			jPanel_InfProd.add(jLabel_InfProd, null);
			jPanel_InfProd.add(getJScrollPane_InfProd(), null);
		}
		return jPanel_InfProd;
	}

	private JScrollPane getJScrollPane_InfProd() {
		if (jScrollPane_InfProd == null) {
			jScrollPane_InfProd = new JScrollPane();
			jScrollPane_InfProd.setBounds(15, 36, 606, 250);
			jScrollPane_InfProd.setBorder(fmeFrame.bordo_simples);
			jScrollPane_InfProd.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_InfProd.setViewportView(getJTextArea_InfProd());
		}
		return jScrollPane_InfProd;
	}

	public JTextArea getJTextArea_InfProd() {
		if (jTextArea_InfProd == null) {
			jTextArea_InfProd = new JTextArea();
			jTextArea_InfProd.setFont(fmeFrame.letra);
			jTextArea_InfProd.setLineWrap(true);
			jTextArea_InfProd.setWrapStyleWord(true);
			jTextArea_InfProd.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_InfProd;
	}

	public void print_page() {
		// dx is how far the table is wider than its scroll pane, or 0 when it fits.
		imprime(jPanel_ProdAgr.getWidth(), Math.max(0, jTable_ProdAgr.getWidth() - jScrollPane_ProdAgr.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		// The young-farmer table takes precedence, and the shared ProdAgr table is cleared only
		// when no young-farmer table is set; the complementary information is cleared on its own.
		if (CBData_ProdJAgr != null)
			CBData_ProdJAgr.clear();
		else if (CBData.ProdAgr != null)
			CBData.ProdAgr.clear();
		if (CBData_InfProd != null)
			CBData_InfProd.clear();
	}

	public CHValid_Grp validar_pg() {
		// With a young-farmer table, only that table is validated, under its own page caption, and
		// the complementary information is left out.
		if (CBData_ProdJAgr != null) {
			CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_ProdJAgr.getPagina()));
			grp.add_grp(CBData_ProdJAgr.validar(null, jLabel_ProdAgr.getText()));
			return grp;
		}
		// Otherwise the group uses the caption of the ProdAgr page and adds the complementary
		// information when it is set.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProdAgr"));
		grp.add_grp(CBData.ProdAgr.validar(null, jLabel_ProdAgr.getText()));
		if (CBData_InfProd != null)
			grp.add_grp(CBData_InfProd.validar(null, jLabel_InfProd.getText()));
		return grp;
	}
}
