/*
 * Shows the human-resources page as two stacked tables, Permanente and Sazonal, whose heights are
 * set from outside by row count. Each size setter resizes its scroll pane and panel, then calls
 * refresh_size. refresh_size moves Sazonal under Permanente and recomputes my_height.
 * getPreferredSize reports my_width and my_height, so after revalidate the parent layout sees the
 * grown page. Only the Permanente table feeds validation and the print width.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class Frame_Recursos extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Permanente = null;
	private JLabel jLabel_Permanente = null;
	private JScrollPane jScrollPane_Permanente = null;
	private JTable_Tip jTable_Permanente = null;
	private JPanel jPanel_Sazonal = null;
	private JLabel jLabel_Sazonal = null;
	private JScrollPane jScrollPane_Sazonal = null;
	private JTable_Tip jTable_Sazonal = null;

	/**
	 * Reported by getPreferredSize in place of the real size. The width stays 670, and the height
	 * changes only through refresh_size.
	 */
	private int my_height = 470;
	private int my_width = 670;

	public Frame_Recursos() {
		super();
		initialize();
	}

	// quadros de linhas fixas: a altura depende do número de linhas
	public void setPermanenteSize(int linhas) {
		// The 18 per row matches the table's row height. For example, 5 rows give 84+4+17+90=195.
		jScrollPane_Permanente.setSize(610, 84 + 4 + 17 + 18 * linhas);
		// Makes the panel the scroll pane's bottom plus a 12-pixel margin: 36+195+12=243 for 5
		// rows.
		jPanel_Permanente.setSize(640, jScrollPane_Permanente.getY() + jScrollPane_Permanente.getHeight() + 12);
		refresh_size();
	}

	public void setSazonalSize(int linhas) {
		// For 2 rows this gives 56+4+36=96, and the panel becomes 36+96+12=144.
		jScrollPane_Sazonal.setSize(610, 56 + 4 + 18 * linhas);
		jPanel_Sazonal.setSize(640, jScrollPane_Sazonal.getY() + jScrollPane_Sazonal.getHeight() + 12);
		refresh_size();
	}

	private void refresh_size() {
		// Must run after either height changes, because Sazonal's position depends on Permanente's
		// height. For example, 50+243+10 puts Sazonal at 303, and a 144-pixel Sazonal makes
		// my_height 303+144+20=467.
		jPanel_Sazonal.setLocation(15, jPanel_Permanente.getY() + jPanel_Permanente.getHeight() + 10);
		my_height = jPanel_Sazonal.getY() + jPanel_Sazonal.getHeight() + 20;
		// Marks the page for layout again so the parent can pick up the new preferred size.
		this.revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		this.setSize(670, 470);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   RECURSOS HUMANOS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Permanente(), null);
			jContentPane.add(getJPanel_Sazonal(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Permanente() {
		if (jPanel_Permanente == null) {
			jLabel_Permanente = new JLabel();
			jLabel_Permanente.setText("Emprego Permanente");
			jLabel_Permanente.setBounds(12, 10, 420, 18);
			jLabel_Permanente.setFont(fmeFrame.letra_titulo);

			jPanel_Permanente = new JPanel();
			jPanel_Permanente.setLayout(null);
			// Initial bounds end at 203, and Sazonal starts at 213; this is the same 10-pixel gap
			// that refresh_size keeps.
			jPanel_Permanente.setBounds(15, 50, 640, 153);
			jPanel_Permanente.setBorder(fmeFrame.bordo_gravado);
			jPanel_Permanente.add(jLabel_Permanente, null);
			jPanel_Permanente.add(getJScrollPane_Permanente(), null);
		}
		return jPanel_Permanente;
	}

	public JScrollPane getJScrollPane_Permanente() {
		if (jScrollPane_Permanente == null) {
			jScrollPane_Permanente = new JScrollPane();
			jScrollPane_Permanente.setBounds(14, 36, 610, 105);
			jScrollPane_Permanente.setViewportView(getJTable_Permanente());
			jScrollPane_Permanente.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Permanente.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Permanente.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Permanente;
	}

	public JTable_Tip getJTable_Permanente() {
		if (jTable_Permanente == null) {
			jTable_Permanente = new JTable_Tip(84);
			jTable_Permanente.setRowHeight(18);
		}
		return jTable_Permanente;
	}

	private JPanel getJPanel_Sazonal() {
		if (jPanel_Sazonal == null) {
			jLabel_Sazonal = new JLabel();
			jLabel_Sazonal.setText("Emprego Sazonal");
			jLabel_Sazonal.setBounds(12, 10, 420, 18);
			jLabel_Sazonal.setFont(fmeFrame.letra_titulo);

			jPanel_Sazonal = new JPanel();
			jPanel_Sazonal.setLayout(null);
			jPanel_Sazonal.setBounds(15, 213, 640, 108);
			jPanel_Sazonal.setBorder(fmeFrame.bordo_gravado);
			jPanel_Sazonal.add(jLabel_Sazonal, null);
			jPanel_Sazonal.add(getJScrollPane_Sazonal(), null);
		}
		return jPanel_Sazonal;
	}

	public JScrollPane getJScrollPane_Sazonal() {
		if (jScrollPane_Sazonal == null) {
			jScrollPane_Sazonal = new JScrollPane();
			jScrollPane_Sazonal.setBounds(14, 36, 610, 60);
			jScrollPane_Sazonal.setViewportView(getJTable_Sazonal());
			jScrollPane_Sazonal.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// Has no scrollbars at all, so the height set by setSazonalSize must fit every row.
			jScrollPane_Sazonal.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Sazonal.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Sazonal;
	}

	public JTable_Tip getJTable_Sazonal() {
		if (jTable_Sazonal == null) {
			jTable_Sazonal = new JTable_Tip(56);
			jTable_Sazonal.setRowHeight(18);
		}
		return jTable_Sazonal;
	}

	public void print_page() {
		// Bases the print width on the Permanente table and its overflow past the scroll pane,
		// floored at 0.
		imprime(jPanel_Permanente.getWidth(), Math.max(0, jTable_Permanente.getWidth() - jScrollPane_Permanente.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Clears both tables' data, each only when present.
	 */
	public void clear_page() {
		if (CBData.Permanente != null)
			CBData.Permanente.clear();
		if (CBData.Sazonal != null)
			CBData.Sazonal.clear();
	}

	public CHValid_Grp validar_pg() {
		// Only the Permanente table is validated on this page. It has no null check, so
		// CBData.Permanente must exist.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Recursos"));
		grp.add_grp(CBData.Permanente.validar(null, jLabel_Permanente.getText()));
		return grp;
	}
}
