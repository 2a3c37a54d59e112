package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.text.JTextComponent;

// Base de todas as páginas: uma JInternalFrame sem barra de título, mostrada pela janela principal
public class DefaultFrame extends JInternalFrame {
	static final long serialVersionUID = 1L;

	fmeFrame fmeFrame;            // janela principal (posta por fmeFrame ao criar a página)
	JLabel jLabel_PAG;            // banner da página (null em Params/Grupo)
	String titulo;                // texto do banner sem o nome do promotor
	CHPrint print_handler;
	HashMap params;               // parâmetros da página vindos da configuração

	// ao perder o foco, retira a selecção do texto
	FocusListener deselect = new FocusAdapter() {
		public void focusLost(FocusEvent e) {
			if (e.getSource() instanceof JTextComponent) {
				JTextComponent t = (JTextComponent) e.getSource();
				int p = t.getCaretPosition();
				t.select(p, p);
			}
		}
	};

	public DefaultFrame() {
		super();
		setVisible(true);
	}

	public void updateUI() {
		super.updateUI();
		if (getUI() instanceof BasicInternalFrameUI)
			((BasicInternalFrameUI) getUI()).setNorthPane(null);
	}

	// sem layout nem barra de título o tamanho preferido seria 0x0: o tamanho actual,
	// alargado até cobrir os componentes visíveis (margem de 15, como à esquerda)
	public Dimension getPreferredSize() {
		Dimension d = getSize();
		for (Component c : getContentPane().getComponents())
			if (c.isVisible()) {
				d.width = Math.max(d.width, c.getX() + c.getWidth() + 15);
				d.height = Math.max(d.height, c.getY() + c.getHeight() + 15);
			}
		return d;
	}

	public void set_params(HashMap params) {
		this.params = params;
	}

	String get_text() {
		return titulo;
	}

	int next_top(JComponent c) {
		return c.getY() + c.getHeight() + 10;
	}

	// imprime a página: largura (px) do conteúdo e dx, o que as tabelas têm a mais que o seu quadro
	void imprime(int largura, int dx) {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.dx_expand = dx;
		print_handler.scaleToWidth((int) (1.05 * (largura + dx)));
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
}
