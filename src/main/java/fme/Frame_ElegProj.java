/*
 * Reuses the promotor eligibility page for the operation: it changes the two texts and points
 * registo and validar at CBData.ElegProj, while the project getters forward to the inherited panel
 * and sizing.
 */
package fme;

import javax.swing.JPanel;

/**
 * Página ElegProj: condições de elegibilidade da operação (lista de alíneas montada por ElegList).
 */
public class Frame_ElegProj extends Frame_ElegProm {

	private static final long serialVersionUID = 1L;

	public Frame_ElegProj() {
		super("   CONDIÇÕES DE ELEGIBILIDADE DA OPERAÇÃO", "A operação reúne as seguintes condições:");
	}

	public JPanel getJPanel_Projecto() {
		return getJPanel_Promotor();
	}

	public int get_projecto_top() {
		return get_promotor_top();
	}

	public void set_projecto_size(int height, int n_notas) {
		set_promotor_size(height, n_notas);
	}

	CBRegisto registo() {
		return CBData.ElegProj;
	}

	CHValid_Grp validar(String texto) {
		return CBData.ElegProj.validar(null, texto);
	}
}
