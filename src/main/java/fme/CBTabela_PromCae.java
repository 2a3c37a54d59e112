/*
 * Keeps the promoter's CAE activities with the same three columns as CBTabela_ProjCae, starting
 * with four rows. It defines no validar here, and it does not set the JTable's tab or remove
 * earlier key listeners.
 */
package fme;

// Actividades económicas (CAE) do promotor, página Promotor — //AgroInd/DadosGerais/Promotor/CAEs
class CBTabela_PromCae extends CBTabela {
	public String getPagina() { return pag; }

	Frame_Promotor PAG = null;
	String pag = "Promotor";

	CBTabela_PromCae() {
		tag = "CAEs";
		PAG = (Frame_Promotor) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("cae", null, true, false, false, null);
		cols[1] = new CHTabColModel("cae_d", "Actividade Económica (CAE)", true, true, true, null);
		cols[2] = new CHTabColModel("perc", "%", true, true, true, CFLib.VLD_PERC);

		init_dados(4);
		init_handler(PAG.getJTable_CAE());
		PAG.getJTable_CAE().setName("PromCae");
		PAG.getJTable_CAE().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_CAE().getWidth() - 3;
		handler.set_col_comboS(1, 0.85, null, CTabelas.Cae, 1, 500);
		handler.set_col_text(2, 0.15, "R");
	}

	/**
	 * Choosing a description refreshes the hidden code through CTabelas.Cae.
	 */
	void on_update(String colname, int nRow, String v, String x) {
		if (colname.equals("cae_d"))
			setColValue("cae", nRow, CTabelas.Cae.lookup(1, v, 0));
	}
}
