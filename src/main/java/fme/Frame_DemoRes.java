package fme;

import javax.swing.JScrollPane;

// o quadro da demonstração de resultados alarga-se (e a página) com o número de colunas
public class Frame_DemoRes extends Frame_Balanco {

	private static final long serialVersionUID = 1L;

	public Frame_DemoRes() {
		super("DemoRes", "   DEMONSTRAÇÃO DE RESULTADOS", "Demonstração de Resultados (em euros)");
	}

	int largura(int colunas) {
		return Math.max(610, 140 + 75 * colunas);
	}

	public JScrollPane getJScrollPane_DemoRes() {
		return getJScrollPane_Balanco();
	}

	public JTable_Tip getJTable_DemoRes() {
		return getJTable_Balanco();
	}

	CBTabela tabela() {
		return CBData.DemoRes;
	}

	CHValid_Grp validar(String texto) {
		return CBData.DemoRes.validar(null, texto);
	}
}
