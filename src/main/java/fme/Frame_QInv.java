/*
 * Builds a single scrollable investment table page. Its data object CBData_QInv is assigned from
 * outside, so one class can serve each investment page named in its own comment. set_params can
 * replace the section title, falling back to the default captured in initialize. Until CBData_QInv
 * is set, clear_page does nothing and validar_pg returns null.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class Frame_QInv extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_QInv = null;
	private JLabel jLabel_QInv = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable_Tip jTable_QInv = null;

	// tags QInv e QIJovem: cada página tem o seu quadro de investimento
	public CBTabela_QInv CBData_QInv = null;

	/**
	 * Holds the default section title, read from the label in initialize, so set_params can
	 * restore it.
	 */
	private String design = null;

	public Frame_QInv() {
		super();
		initialize();
	}

	@Override
	public void set_params(HashMap params) {
		super.set_params(params);
		// A params map without DESIGN puts back the default "Quadro de Investimento (em euros)".
		// This undoes a title that an earlier call set.
		jLabel_QInv.setText((params.get("DESIGN") != null) ? (String) params.get("DESIGN") : design);
	}

	private void initialize() {
		this.setSize(670, 434);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Must come after setContentPane, which is where getJContentPane creates jLabel_QInv.
		design = jLabel_QInv.getText();
		titulo = jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   QUADRO DE INVESTIMENTO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_QInv(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_QInv() {
		if (jPanel_QInv == null) {
			jLabel_QInv = new JLabel();
			jLabel_QInv.setText("Quadro de Investimento (em euros)");
			jLabel_QInv.setBounds(12, 10, 420, 18);
			jLabel_QInv.setFont(fmeFrame.letra_titulo);

			jPanel_QInv = new JPanel();
			jPanel_QInv.setLayout(null);
			jPanel_QInv.setBounds(15, 50, 640, 364);
			jPanel_QInv.setBorder(fmeFrame.bordo_gravado);
			jPanel_QInv.add(jLabel_QInv, null);
			jPanel_QInv.add(getJScrollPane_QInv(), null);
		}
		return jPanel_QInv;
	}

	public JScrollPane getJScrollPane_QInv() {
		if (jScrollPane_QInv == null) {
			jScrollPane_QInv = new JScrollPane();
			jScrollPane_QInv.setBounds(14, 36, 610, 313);
			jScrollPane_QInv.setViewportView(getJTable_QInv());
			// Both bars are always shown, so the table can be wider and taller than the 610×313
			// viewport.
			jScrollPane_QInv.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInv.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInv.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_QInv;
	}

	public JTable_Tip getJTable_QInv() {
		if (jTable_QInv == null) {
			jTable_QInv = new JTable_Tip(40, JTable_Tip.STANDARD_BUTTONS, jPanel_QInv);
			jTable_QInv.setRowHeight(18);
		}
		return jTable_QInv;
	}

	public void print_page() {
		// Passes the panel width and how far the table overflows its scroll pane, floored at 0.
		imprime(jPanel_QInv.getWidth(), Math.max(0, jTable_QInv.getWidth() - jScrollPane_QInv.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		if (CBData_QInv != null)
			CBData_QInv.clear();
	}

	public CHValid_Grp validar_pg() {
		if (CBData_QInv == null)
			return null;
		// Takes the caption from the data object's own page name rather than a fixed key, so each
		// page that reuses this class gets its own caption.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_QInv.getPagina()));
		grp.add_grp(CBData_QInv.validar(null, jLabel_QInv.getText()));
		return grp;
	}
}
