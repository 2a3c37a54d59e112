package fme;

import javax.swing.JScrollPane;

/**
 * Página VariaProv: variação dos proveitos face à pré-operação, por ano (quadro de linhas fixas).
 */
public class Frame_VariaProv extends Frame_VariaCust {

	private static final long serialVersionUID = 1L;

	public Frame_VariaProv() {
		super("VariaProv", "   VARIAÇÃO DE PROVEITOS", "Variação dos Proveitos face à Pré-Operação (em euros)");
	}

	public JScrollPane getJScrollPane_VariaProv() {
		return getJScrollPane_VariaCust();
	}

	public JTable_Tip getJTable_VariaProv() {
		return getJTable_VariaCust();
	}

	CBTabela tabela() {
		return CBData.VariaProv;
	}

	CHValid_Grp validar(String texto) {
		return CBData.VariaProv.validar(null, texto);
	}
}
