/*
 * Keeps the operation's CAE activities in three columns: a hidden code, a description chosen from
 * CTabelas.Cae and a percentage. It starts with three rows. Picking a description fills the code
 * through on_update, and validar reports an empty list or rows missing either visible field.
 */
package fme;

import java.awt.event.KeyListener;

// actividades económicas (CAE) da operação, página ProjInd (//AgroInd/DadosGerais/Proj/CAEs)
class CBTabela_ProjCae extends CBTabela {
	public String getPagina() { return pag; }

	Frame_ProjInd PAG = null;
	String pag = "ProjInd";

	CBTabela_ProjCae() {
		tag = "CAEs";

		PAG = (Frame_ProjInd) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("cae", null, true, false, false, null);
		cols[1] = new CHTabColModel("cae_d", "Actividade Económica (CAE)", true, true, true, null);
		cols[2] = new CHTabColModel("perc", "%", true, true, true, CFLib.VLD_PERC);

		init_dados(3);
		init_handler(PAG.getJTable_ProjCae());
		PAG.getJTable_ProjCae().tab = this;
		PAG.getJTable_ProjCae().setName("ProjCae");
		// a CBData constrói esta tabela duas vezes: só a última fica à escuta da JTable
		for (KeyListener k : PAG.getJTable_ProjCae().getKeyListeners())
			if (k instanceof TableKeyListener) PAG.getJTable_ProjCae().removeKeyListener(k);
		PAG.getJTable_ProjCae().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_ProjCae().getWidth() - 21;
		handler.set_col_comboS(1, 0.85, null, CTabelas.Cae, 1, 500);
		handler.set_col_text(2, 0.15, "R");
	}

	/**
	 * The code column is derived from the chosen description through CTabelas.Cae, so the two stay
	 * in step.
	 */
	void on_update(String colname, int nRow, String v, String x) {
		if (colname.equals("cae_d"))
			setColValue("cae", nRow, CTabelas.Cae.lookup(1, v, 0));
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		// An empty table gives one "Lista vazia" message and skips the per-row checks.
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("cae", "Lista vazia"));
			return err_list;
		}
		for (int i = 0; i < dados.size(); i++) {
			// The mask "-RR" leaves the hidden code unchecked and requires the description and the
			// percentage on each row.
			TabError[] e = isIncompletAll(i, "-RR");
			for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		}
		return err_list;
	}
}
