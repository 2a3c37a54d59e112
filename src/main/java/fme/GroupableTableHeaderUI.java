/*
 * Replaces the table header painting so that merged cells can span several columns and sub-lines.
 * setH sets the number of sub-lines and add_col records each cell with its text. paint draws
 * ungrouped columns with their own header values, blanks every column a cell touches, and then
 * draws each cell over its span.
 */
package fme;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

// Cabeçalho de tabela com células agrupadas: a altura divide-se em nLines sub-linhas
// e cada célula cobre nCols colunas a partir de col e nLines sub-linhas a partir de line
class GroupableTableHeaderUI extends BasicTableHeaderUI {
	private int nLines = 1;
	private Vector<int[]> cells = new Vector<int[]>();     // {col, line, nCols, nLines}
	private Vector<String> texts = new Vector<String>();

	void setH(int n, JTable table) {
		// Kept at least 1 so that paint never divides by zero. Reordering is turned off because
		// cells refer to column positions.
		nLines = Math.max(1, n);
		table.getTableHeader().setReorderingAllowed(false);
	}

	void add_col(int col, int line, int nCols, int nLines, String html) {
		if (nCols <= 0 || nLines <= 0) return;
		cells.add(new int[] {col, line, nCols, nLines});
		// Plain text is wrapped in centered HTML so the label renderer can break lines. Text that
		// already starts with <html>, in any letter case, is kept as is.
		texts.add(html.toLowerCase().startsWith("<html>") ? html : "<html><center>" + html + "</center></html>");
	}

	public void paint(Graphics g, JComponent c) {
		JTableHeader h = (JTableHeader) c;
		TableColumnModel cm = h.getColumnModel();
		int n = cm.getColumnCount(), hh = h.getHeight();
		int[] x = new int[n + 1];
		// Prefix sums of the column widths: widths 50 and 80 give x = {0, 50, 130}.
		for (int i = 0; i < n; i++) x[i + 1] = x[i] + cm.getColumn(i).getWidth();
		boolean[] grouped = new boolean[n];
		// The span is capped at n so that a cell reaching past the last column stays in range.
		for (int[] k : cells)
			for (int i = k[0]; i < Math.min(n, k[0] + k[2]); i++) grouped[i] = true;
		for (int i = 0; i < n; i++) {
			if (grouped[i]) {
				g.setColor(h.getBackground());
				g.fillRect(x[i], 0, x[i + 1] - x[i], hh);
			} else
				paintCell(g, h, cm.getColumn(i).getHeaderValue(), i, new Rectangle(x[i], 0, x[i + 1] - x[i], hh));
		}
		for (int j = 0; j < cells.size(); j++) {
			int[] k = cells.get(j);
			if (k[0] >= n) continue;
			int y0 = k[1] * hh / nLines, y1 = Math.min(hh, (k[1] + k[3]) * hh / nLines);
			paintCell(g, h, texts.get(j), k[0],
					new Rectangle(x[k[0]], y0, x[Math.min(n, k[0] + k[2])] - x[k[0]], y1 - y0));
		}
	}

	private void paintCell(Graphics g, JTableHeader h, Object v, int col, Rectangle r) {
		Rectangle clip = g.getClipBounds();
		// Skips empty rectangles and rectangles outside the clip region.
		if (r.width <= 0 || r.height <= 0 || (clip != null && !clip.intersects(r))) return;
		TableCellRenderer rd = h.getDefaultRenderer();
		Component k = rd.getTableCellRendererComponent(h.getTable(), v, false, false, -1, col);
		if (k instanceof JLabel) ((JLabel) k).setHorizontalAlignment(JLabel.CENTER);
		rendererPane.paintComponent(g, k, h, r.x, r.y, r.width, r.height, true);
	}
}
