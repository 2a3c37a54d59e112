package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

// Impressão de uma página: escala o conteúdo à largura do papel, com cabeçalho e rodapé
class CHPrint {
	/**
	 * Static and shared by all instances. start must run before setOrientation or print_page.
	 */
	static PageFormat pf;

	int dx_expand = 0;       // largura extra para as tabelas sairem completas
	int margem_x = 10;       // margem esquerda do conteúdo (pontos)
	int margem_y = 50;       // espaço do cabeçalho acima do conteúdo (pontos)
	String header, footer_medida, footer_pag, footer_promotor;

	private static final int RODAPE = 24;
	private static final Font F_HEADER = new Font("SansSerif", Font.BOLD, 11);
	private static final Font F_FOOTER = new Font("SansSerif", Font.PLAIN, 8);

	private DefaultFrame page;
	private PrinterJob job;
	private int largura = 0; // largura (px) que ocupa a largura útil do papel

	CHPrint(DefaultFrame page) {
		this.page = page;
	}

	void start() {
		job = PrinterJob.getPrinterJob();
		pf = job.defaultPage();
	}

	void setOrientation(int o) {
		pf.setOrientation(o);
	}

	void scaleToWidth(int w) {
		largura = w;
	}

	void print_page() {
		job.setJobName(header != null ? header : "Formulário PRODER");
		// The page must implement Printable.
		job.setPrintable((Printable) page, pf);
		// Cancelling the dialog leaves the page untouched.
		if (!job.printDialog()) return;
		Map<Component, Rectangle> bounds = new HashMap<Component, Rectangle>();
		Map<JScrollPane, Point> views = new HashMap<JScrollPane, Point>();
		try {
			page.setSize(page.getPreferredSize());   // o layout pendente da página (ex.: acabada de seleccionar)
			page.doLayout();
			page.getRootPane().doLayout();
			// Widened sizes and scroll positions are recorded here and restored in finally, even
			// when printing fails.
			expand(page.getContentPane(), bounds, views);
			job.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(page, "Erro na impressão:\n" + e.getMessage(),
					"Imprimir", JOptionPane.ERROR_MESSAGE);
		} finally {
			for (Map.Entry<Component, Rectangle> e : bounds.entrySet())
				e.getKey().setBounds(e.getValue());
			for (Map.Entry<JScrollPane, Point> e : views.entrySet()) {
				// Validated before the view position is set back, so the viewport has its restored
				// size again.
				e.getKey().validate();
				e.getKey().getViewport().setViewPosition(e.getValue());
			}
		}
	}

	// com dx_expand > 0, alarga as JScrollPane cujas tabelas não cabem, e os paineis que as contêm
	// (até ao contentPane inclusive); print_page repõe tudo no fim
	private void expand(Container c, Map<Component, Rectangle> bounds, Map<JScrollPane, Point> views) {
		if (dx_expand <= 0) return;
		for (Component k : c.getComponents()) {
			if (k instanceof JScrollPane && ((JScrollPane) k).getViewport().getView() != null) {
				JScrollPane sp = (JScrollPane) k;
				int ex = sp.getViewport().getView().getWidth() - sp.getViewport().getWidth();
				if (ex <= 0) continue;
				// Walks from the scroll pane up to the content pane. Original bounds are recorded
				// once, and each container takes the largest widening needed, not the sum. Panes
				// needing 100 and 60 px in one panel widen it by 100.
				for (Component p = sp; p != null; p = (p == page.getContentPane()) ? null : p.getParent()) {
					if (!bounds.containsKey(p)) bounds.put(p, p.getBounds());
					p.setSize(Math.max(p.getWidth(), bounds.get(p).width + ex), p.getHeight());
				}
				views.put(sp, sp.getViewport().getViewPosition());
				sp.validate();
				// Scrolled to x = 0 so the whole table width prints; the vertical position is
				// kept.
				sp.getViewport().setViewPosition(new Point(0, views.get(sp).y));
			} else if (k instanceof Container)
				expand((Container) k, bounds, views);
		}
	}

	int print(Graphics g, PageFormat f, int i) {
		JComponent c = (JComponent) page.getContentPane();
		double w = f.getImageableWidth(), h = f.getImageableHeight();
		// Points per pixel. With 468 pt usable width, a 10 pt margin and largura 916 px, s = 0.5.
		double s = (w - margem_x) / (largura > 0 ? largura : c.getWidth());
		// With 648 pt usable height, a 50 pt header and a 24 pt footer, util = 574.
		double util = h - margem_y - RODAPE;                // altura útil do conteúdo (pontos)
		// At least one page. For 2000 px of content at s = 0.5, 1000 / 574 rounds up to 2 pages.
		int n = Math.max(1, (int) Math.ceil(c.getHeight() * s / util));
		if (i >= n) return Printable.NO_SUCH_PAGE;

		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(f.getImageableX(), f.getImageableY());
		g2.setColor(Color.black);
		if (header != null) {
			g2.setFont(F_HEADER);
			g2.drawString(header, margem_x, Math.max(12, margem_y - 22));
			g2.drawLine(margem_x, Math.max(16, margem_y - 14), (int) w, Math.max(16, margem_y - 14));
		}
		g2.setFont(F_FOOTER);
		FontMetrics fm = g2.getFontMetrics();
		int y = (int) h - 6;
		g2.drawLine(margem_x, (int) h - 18, (int) w, (int) h - 18);
		if (footer_medida != null) g2.drawString(footer_medida, margem_x, y);
		if (footer_promotor != null)
			g2.drawString(footer_promotor, (int) (margem_x + w - fm.stringWidth(footer_promotor)) / 2, y);
		if (footer_pag != null) g2.drawString(footer_pag, (int) w - fm.stringWidth(footer_pag), y);

		g2.translate(margem_x, margem_y);
		// The clip keeps the content of other pages off the header and footer.
		g2.clipRect(0, 0, (int) Math.ceil(w - margem_x), (int) Math.ceil(util));
		g2.scale(s, s);
		// Page i starts i × util points down, converted to content pixels.
		g2.translate(0, -i * util / s);
		c.printAll(g2);
		g2.dispose();
		return Printable.PAGE_EXISTS;
	}
}
