/*
 * Edits the establishment locations of the industrial project. numerar numbers the non-empty rows
 * from 1 and refreshes CTabelas.EstabInd after every cell change. Choosing a municipality
 * description stores its code in the hidden concelho column.
 */
package fme;

// localização dos estabelecimentos da operação, página ProjInd (//AgroInd/DadosGerais/Proj/Estabs)
class CBTabela_LocalInd extends CBTabela {
	public String getPagina() { return pag; }

	Frame_ProjInd PAG = null;
	String pag = "ProjInd";

	CBTabela_LocalInd() {
		tag = "Estabs";

		PAG = (Frame_ProjInd) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		cols = new CHTabColModel[5];
		ordCol = 0;
		cols[0] = new CHTabColModel("n_estab", "Nº do<br>Local", true, false, true, null);
		cols[1] = new CHTabColModel("morada", "Morada", true, true, true, null);
		cols[2] = new CHTabColModel("cod_postal", "Código<br>Postal", true, true, true, CFLib.VLD_COD_POSTAL);
		cols[3] = new CHTabColModel("concelho", null, true, false, false, null);
		cols[4] = new CHTabColModel("concelho_d", "Concelho", true, true, true, null);

		// Starts with five rows.
		init_dados(5);
		init_handler(PAG.getJTable_LocalInd());
		PAG.getJTable_LocalInd().tab = this;
		PAG.getJTable_LocalInd().setName("LocalInd");
		PAG.getJTable_LocalInd().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_LocalInd().getWidth() - 21;
		handler.set_col_text(0, 0.08, "C");
		handler.set_col_text(1, 0.50, null);
		handler.set_col_text(2, 0.12, "C");
		handler.set_col_comboS(4, 0.30, null, CTabelas.CConcelhos, 1, 150);
	}

	// numera os locais e actualiza a lista de estabelecimentos
	void numerar() {
		// Empty rows get a blank number, so filled, empty, filled becomes 1, "", 2. Unlike
		// CBTabela_LocJovem, no other table has its location numbers remapped here.
		for (int i = 0, n = 0; i < dados.size(); i++)
			dados.elementAt(i)[ordCol] = isRowEmpty(i) ? "" : Integer.toString(++n);
		CTabelas.EstabInd.refresh();
		handler.j.repaint();
	}

	void on_update(String colname, int nRow, String v, String x) {
		if (colname.equals("concelho_d"))
			setColValue("concelho", nRow, CTabelas.Concelhos.lookup(1, v, 0));
		numerar();
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("local", "Lista vazia"));
			return err_list;
		}
		for (int i = 0; i < dados.size(); i++) {
			// Mask "-RR-R": address, postal code and municipality description are required in each
			// row.
			TabError[] e = isIncompletAll(i, "-RR-R");
			for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		}
		return err_list;
	}
}
