/*
 * Edits the young farmer's farm locations and keeps their numbers consistent with the tables that
 * refer to them. numerar numbers only the non-empty rows in column 0. Each renumbering refreshes
 * the CTabelas.EstJovem list and remaps n_estab in ten dependent tables through update_key, using
 * arrays of old and new numbers. Choosing a municipality stores its code and resets the parish,
 * and the parish combo is filtered by that code.
 */
package fme;

// Locais da exploração do jovem agricultor (página ExpJovem) — //AgroInd/AgroJovem/Estabs.
// O nº do local é a chave usada pelos quadros do jovem agricultor (lista CTabelas.EstJovem).
class CBTabela_LocJovem extends CBTabela {
	public String getPagina() { return pag; }

	Frame_ExpJovem PAG = null;
	String pag = "ExpJovem";

	CBTabela_LocJovem() {
		tag = "Estabs";
		PAG = (Frame_ExpJovem) fmeFrame.Paginas.getPage(pag);
		// Without the ExpJovem page the table stays unstarted and has no columns.
		if (PAG == null) return;
		started = true;
		PAG.getJTable_PromLocal().tab = this;
		PAG.getJTable_PromLocal().setName("LocJovem");
		PAG.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));

		// The concelho and freguesia codes are hidden. The visible _d columns hold descriptions,
		// which on_update turns back into codes. geo_dir is hidden and kept with the row.
		cols = new CHTabColModel[7];
		ordCol = 0;
		cols[0] = new CHTabColModel("n_estab", "Nº do<br>Local", true, false, true, null);
		cols[1] = new CHTabColModel("concelho", null, true, false, false, null);
		cols[2] = new CHTabColModel("concelho_d", "Concelho", true, true, true, null);
		cols[3] = new CHTabColModel("freguesia", null, true, false, false, null);
		cols[4] = new CHTabColModel("freguesia_d", "Freguesia", true, true, true, null);
		cols[5] = new CHTabColModel("area", "Área<br>(ha)", true, true, true, CFLib.VLD_VALOR);
		cols[6] = new CHTabColModel("geo_dir", null, true, false, false, null); // cartografia (lida pelos prédios)

		init_handler(PAG.getJTable_PromLocal());
		handler.width = PAG.getJScrollPane_PromLocal().getWidth() - 21;
		handler.set_col_text(0, 0.10, "C");
		handler.set_col_comboS(2, 0.35, null, CTabelas.CConcelhos, 1, 150);
		handler.set_col_comboF(4, 0.35, null, CTabelas.Freguesias, 1, 150);
		handler.set_col_text(5, 0.20, "R");
		init_dados(10);
	}

	void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row) {
		String freguesia = getColValue("freguesia", row);
		String concelho = getColValue("concelho", row);
		// With no municipality the parish list is empty. Otherwise it is filtered on column 2 of
		// the parish table by the row's municipality code, with the current parish kept selected.
		if (concelho.length() == 0) CTabelas.FreguesiasF1.clear_combo();
		else CTabelas.FreguesiasF1.set_filter(2, concelho);
		CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
	}

	// numera os locais preenchidos e leva a nova numeração aos quadros que os usam
	void numerar() {
		// velho and novo are parallel by row. Example: rows numbered 1, 2, 3 whose middle row was
		// cleared become 1, "", 2. update_key then receives 3 → 2, so references to location 3 now
		// point to 2.
		String[] velho = new String[dados.size()];
		String[] novo = new String[dados.size()];
		for (int i = 0, n = 0; i < dados.size(); i++) {
			velho[i] = dados.elementAt(i)[ordCol];
			novo[i] = isRowEmpty(i) ? "" : Integer.toString(++n);
			dados.elementAt(i)[ordCol] = novo[i];
		}
		// EstJovem is refreshed first, then n_estab is remapped in each young-farmer table that
		// points to a location.
		CTabelas.EstJovem.refresh();
		update_key(CBData.PredJovem, CBData.PredJovem.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.AniJovem, CBData.AniJovem.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.AniJComp, CBData.AniJComp.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.ProdJAgr, CBData.ProdJAgr.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.ProdJTur, CBData.ProdJTur.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.VendasJAgr, CBData.VendasJAgr.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.SubsidJAgr, CBData.SubsidJAgr.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.CustosJAgr, CBData.CustosJAgr.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.VendasJTur, CBData.VendasJTur.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		update_key(CBData.CustosJTur, CBData.CustosJTur.cboEstabs, CTabelas.EstJovem, 0, "n_estab", null, velho, novo);
		if (handler != null) handler.j.repaint();
	}

	void on_update(String colname, int nRow, String v, String x) {
		if (colname.equals("concelho_d")) {
			String concelho = CTabelas.Concelhos.lookup(1, v, 0);
			// A different municipality clears the parish code and description, since the old
			// parish belongs to another municipality. Choosing the same one again keeps them.
			if (!concelho.equals(getColValue("concelho", nRow))) {
				setColValue("concelho", nRow, concelho);
				setColValue("freguesia", nRow, "");
				setColValue("freguesia_d", nRow, "");
			}
		}
		if (colname.equals("freguesia_d"))
			setColValue("freguesia", nRow, CTabelas.FreguesiasF1.lookup(1, v, 0));
		// Every cell change ends in renumbering, because a row may have just become empty or
		// filled.
		numerar();
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("local", "Lista vazia"));
			return err_list;
		}
		for (int i = 0; i < dados.size(); i++) {
			// Mask "--R-RR": municipality description, parish description and area are required in
			// each row.
			TabError[] e = isIncompletAll(i, "--R-RR");
			for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		}
		return err_list;
	}
}
