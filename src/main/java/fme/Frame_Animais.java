/*
 * Builds a fixed-layout Swing page of three stacked, bordered panels for livestock, animal
 * purchases and animal feed, each with a title label and a scroll pane around a JTable_Tip.
 * Getters create the widgets lazily, starting from getJContentPane; initialize calls it before it
 * reads the page title and sizes the feed panel. The three CBTabela fields are public and are not
 * assigned here, so clear_page and validar_pg act only on those that have been set. print_page
 * passes the livestock table's overflow width to the inherited imprime.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Página Animais / AniJovem: efectivos animais, compra de animais e alimentação animal
 * (estas duas alimentam o quadro de rentabilidade).
 */
public class Frame_Animais extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	public  JPanel jPanel_Animais = null;
	public  JLabel jLabel_Animais = null;
	public  JScrollPane jScrollPane_Animais = null;
	public  JTable_Tip jTable_Animais = null;
	public  JPanel jPanel_AniComp = null;
	public  JLabel jLabel_AniComp = null;
	public  JScrollPane jScrollPane_AniComp = null;
	public  JTable_Tip jTable_AniComp = null;
	public  JPanel jPanel_AniAlim = null;
	public  JLabel jLabel_AniAlim = null;
	public  JScrollPane jScrollPane_AniAlim = null;
	public  JTable_Tip jTable_AniAlim = null;

	/**
	 * Data models bound to the three tables. Each may be null, and every use below checks it
	 * first.
	 */
	public  CBTabela_Animais CBData_Animais = null;
	public  CBTabela_AniComp CBData_AniComp = null;
	public  CBTabela_AniAlim CBData_AniAlim = null;

	/**
	 * Preferred size reported by getPreferredSize. setComponentSize recomputes the height from
	 * where the feed panel ends; the width stays 670.
	 */
	private int my_height = 470;
	private int my_width = 670;

	public Frame_Animais() {
		super();
		initialize();
	}

	// dimensiona o quadro da alimentação animal às suas linhas fixas (pode ser chamado com 0 linhas)
	public void setComponentSize(int linhas) {
		// The scroll pane is 58 pixels plus 18 per row, matching the row height set on the table:
		// 0 rows give 58, 3 rows give 112.
		jScrollPane_AniAlim.setBounds(14, 36, 610, 36 + 4 + 18 + 18 * linhas);
		// The panel grows to end 12 pixels below the scroll pane, so 0 rows give 36 + 58 + 12 =
		// 106.
		jPanel_AniAlim.setSize(640, jScrollPane_AniAlim.getY() + jScrollPane_AniAlim.getHeight() + 12);
		// The page height is the feed panel's bottom plus a 30-pixel margin. The panel starts at y
		// 646, so 0 rows give 646 + 106 + 30 = 782.
		my_height = jPanel_AniAlim.getY() + jPanel_AniAlim.getHeight() + 30;
		// Marks the page for layout so that the new preferred height is used.
		this.revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}

	private void initialize() {
		// The reported size comes from my_width and my_height through getPreferredSize, not from
		// this 1000-pixel height.
		this.setSize(670, 1000);
		// Builds all panels. It must run before the two lines below, which read jLabel_PAG and
		// resize the feed scroll pane and would otherwise find them null.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// titulo and jLabel_PAG are inherited; the page title is the heading text set in
		// getJContentPane.
		titulo = jLabel_PAG.getText();
		// Replaces the feed pane's initial height of 76 (one row) with the zero-row height until a
		// row count is supplied.
		setComponentSize(0);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setText("   EFECTIVOS ANIMAIS");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(fmeFrame.bordo_gravado);

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(fmeFrame.bordo_vazio);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJPanel_Animais(), null);
			jContentPane.add(getJPanel_AniComp(), null);
			jContentPane.add(getJPanel_AniAlim(), null);
		}
		return jContentPane;
	}

	public JPanel getJPanel_Animais() {
		if (jPanel_Animais == null) {
			jLabel_Animais = new JLabel();
			jLabel_Animais.setText("Efectivos Animais");
			jLabel_Animais.setBounds(12, 10, 420, 18);
			jLabel_Animais.setFont(fmeFrame.letra_titulo);

			jPanel_Animais = new JPanel();
			jPanel_Animais.setLayout(null);
			jPanel_Animais.setBounds(15, 50, 640, 288);
			jPanel_Animais.setBorder(fmeFrame.bordo_gravado);
			jPanel_Animais.add(jLabel_Animais, null);
			// The panel is assigned before this call, so the table built inside the scroll pane
			// receives this panel rather than null.
			jPanel_Animais.add(getJScrollPane_Animais(), null);
		}
		return jPanel_Animais;
	}

	public JScrollPane getJScrollPane_Animais() {
		if (jScrollPane_Animais == null) {
			jScrollPane_Animais = new JScrollPane();
			jScrollPane_Animais.setBounds(14, 36, 610, 238);
			jScrollPane_Animais.setViewportView(getJTable_Animais());
			jScrollPane_Animais.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Animais.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Animais.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_Animais;
	}

	public JTable_Tip getJTable_Animais() {
		if (jTable_Animais == null) {
			// Gets the enclosing panel and STANDARD_BUTTONS. Reach it through getJPanel_Animais so
			// that jPanel_Animais is already set.
			jTable_Animais = new JTable_Tip(36, JTable_Tip.STANDARD_BUTTONS, jPanel_Animais);
			jTable_Animais.setRowHeight(18);
		}
		return jTable_Animais;
	}

	public JPanel getJPanel_AniComp() {
		if (jPanel_AniComp == null) {
			jLabel_AniComp = new JLabel();
			jLabel_AniComp.setText("Compra de Animais (preços em euros)");
			jLabel_AniComp.setBounds(12, 10, 420, 18);
			jLabel_AniComp.setFont(fmeFrame.letra_titulo);

			jPanel_AniComp = new JPanel();
			jPanel_AniComp.setLayout(null);
			jPanel_AniComp.setBounds(15, 348, 640, 288);
			jPanel_AniComp.setBorder(fmeFrame.bordo_gravado);
			jPanel_AniComp.add(jLabel_AniComp, null);
			jPanel_AniComp.add(getJScrollPane_AniComp(), null);
		}
		return jPanel_AniComp;
	}

	public JScrollPane getJScrollPane_AniComp() {
		if (jScrollPane_AniComp == null) {
			jScrollPane_AniComp = new JScrollPane();
			jScrollPane_AniComp.setBounds(14, 36, 610, 238);
			jScrollPane_AniComp.setViewportView(getJTable_AniComp());
			jScrollPane_AniComp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_AniComp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_AniComp.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_AniComp;
	}

	public JTable_Tip getJTable_AniComp() {
		if (jTable_AniComp == null) {
			// Same as the livestock table: jPanel_AniComp is assigned before
			// getJScrollPane_AniComp builds this table.
			jTable_AniComp = new JTable_Tip(36, JTable_Tip.STANDARD_BUTTONS, jPanel_AniComp);
			jTable_AniComp.setRowHeight(18);
		}
		return jTable_AniComp;
	}

	public JPanel getJPanel_AniAlim() {
		if (jPanel_AniAlim == null) {
			jLabel_AniAlim = new JLabel();
			jLabel_AniAlim.setText("Alimentação Animal (em euros)");
			jLabel_AniAlim.setBounds(12, 10, 420, 18);
			jLabel_AniAlim.setFont(fmeFrame.letra_titulo);

			jPanel_AniAlim = new JPanel();
			jPanel_AniAlim.setLayout(null);
			// setComponentSize recomputes the initial height of 126 and keeps y 646 and width 640.
			jPanel_AniAlim.setBounds(15, 646, 640, 126);
			jPanel_AniAlim.setBorder(fmeFrame.bordo_gravado);
			jPanel_AniAlim.add(jLabel_AniAlim, null);
			jPanel_AniAlim.add(getJScrollPane_AniAlim(), null);
		}
		return jPanel_AniAlim;
	}

	public JScrollPane getJScrollPane_AniAlim() {
		if (jScrollPane_AniAlim == null) {
			jScrollPane_AniAlim = new JScrollPane();
			jScrollPane_AniAlim.setBounds(14, 36, 610, 76);
			jScrollPane_AniAlim.setViewportView(getJTable_AniAlim());
			jScrollPane_AniAlim.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// No vertical scrollbar, because setComponentSize sizes the pane to show every fixed
			// row.
			jScrollPane_AniAlim.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_AniAlim.setBorder(fmeFrame.bordo_gravado);
		}
		return jScrollPane_AniAlim;
	}

	public JTable_Tip getJTable_AniAlim() {
		if (jTable_AniAlim == null) {
			// Unlike the other two tables, this one is built with no button set and no enclosing
			// panel.
			jTable_AniAlim = new JTable_Tip(36);
			jTable_AniAlim.setRowHeight(18);
		}
		return jTable_AniAlim;
	}

	// ***********************************************************************************************
	// Impressão
	// ***********************************************************************************************

	public void print_page() {
		// The extra width is how far the livestock table extends past its scroll pane, clamped at
		// 0. A 900-pixel table in the 610-pixel pane gives 290; a narrower table gives 0.
		imprime(jPanel_Animais.getWidth(), Math.max(0, jTable_Animais.getWidth() - jScrollPane_Animais.getWidth()));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}

	// ***********************************************************************************************
	// Métodos da classe Pagina
	// ***********************************************************************************************

	public void clear_page() {
		// Tables whose data model has not been bound are left alone.
		if (CBData_Animais != null)
			CBData_Animais.clear();
		if (CBData_AniComp != null)
			CBData_AniComp.clear();
		if (CBData_AniAlim != null)
			CBData_AniAlim.clear();
	}

	public CHValid_Grp validar_pg() {
		// Without the livestock data the page reports nothing, even if the other two tables are
		// set.
		if (CBData_Animais == null) return null;
		// The group caption is looked up by the livestock table's page tag; Paginas.getCaption
		// gives an empty string for an unknown tag.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Animais.getPagina()));
		// Each table's messages go into a subgroup titled with its panel heading.
		grp.add_grp(CBData_Animais.validar(null, jLabel_Animais.getText()));
		if (CBData_AniComp != null)
			grp.add_grp(CBData_AniComp.validar(null, jLabel_AniComp.getText()));
		if (CBData_AniAlim != null)
			grp.add_grp(CBData_AniAlim.validar(null, jLabel_AniAlim.getText()));
		return grp;
	}

}
