package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

// JComboBox cuja lista (popup) pode ser mais larga do que a caixa
class SteppedComboBox extends JComboBox {
	static final long serialVersionUID = 1L;

	private int popupWidth = 0;      // 0: largura da caixa
	private boolean layingOut = false;

	void setPopupWidth(int w) {
		popupWidth = w;
	}

	public void doLayout() {
		try {
			layingOut = true;
			super.doLayout();
		} finally {
			layingOut = false;
		}
	}

	// o popup toma a largura de getSize(): fora do layout devolve a largura do popup
	public Dimension getSize() {
		Dimension d = super.getSize();
		if (!layingOut) d.width = Math.max(d.width, popupWidth);
		return d;
	}
}
