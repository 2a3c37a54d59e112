/*
 * Edits the young farmer's production, for agriculture or, when tur is set, for tourism. Each row
 * is one location, sector and activity, with area or heads and quantity for the initial situation
 * and each year. The rentability tables returned by rel() are kept row-aligned. Adding, inserting
 * and deleting rows is repeated on them, numerar pushes order numbers to them (clearing their row
 * when this one is empty), and on_update copies location, sector, activity and final
 * certification. set_cols builds the column layout even without a page. When started,
 * on_update_limites rebuilds it together with the grouped header and editors.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;

// produção do jovem agricultor (página ProdJAgr; CBTabela_ProdJTur para o turismo), gémea de
// CBTabela_ProdAgr: as tabelas de vendas/subsídios/custos da rentabilidade seguem-na linha a linha
class CBTabela_ProdJAgr extends CBTabela {
	@Override
	public String getPagina() {
		return pag;
	}
	JComboBox cboEstabs = null;
	Frame_ProdAgr PAG = null;
	String pag = null;
	boolean tur = false;
	int var = -1;

	CBTabela_ProdJAgr() {
		// The agriculture variant, with page and tag both ProdJAgr.
		this("ProdJAgr", "ProdJAgr", false);
	}

	CBTabela_ProdJAgr(String pag, String tag, boolean tur) {
		this.pag = pag;
		this.tag = tag;
		this.tur = tur;
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		set_cols(anoB, anoB + 4); // colunas conhecidas mesmo sem página (CBData.set_jqdoc)
		PAG = (Frame_ProdAgr) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_ProdJAgr = this;
		started = true;
		PAG.getJTable_ProdAgr().tab = this;
		PAG.getJTable_ProdAgr().setName(tag);
		PAG.getJTable_ProdAgr().addKeyListener(new TableKeyListener(this));
		on_update_limites(anoB, anoB + 4);
		init_dados(10);
	}

	// tabelas da rentabilidade alinhadas com esta (construídas depois desta, daí a consulta tardia)
	Vector<CBTabela> rel() {
		// Tourism rows pair with VendasJTur and CustosJTur, and agriculture rows with VendasJAgr,
		// SubsidJAgr and CustosJAgr. Tables not yet built or not started are dropped, so every
		// propagation skips them.
		CBTabela[] t = tur ? new CBTabela[] {CBData.VendasJTur, CBData.CustosJTur}
		                   : new CBTabela[] {CBData.VendasJAgr, CBData.SubsidJAgr, CBData.CustosJAgr};
		Vector<CBTabela> r = new Vector<CBTabela>();
		for (CBTabela x : t) if (x != null && x.started) r.add(x);
		return r;
	}

	CBTabela ani() {
		// The animals table used in the sector checks. It is null for tourism.
		return tur ? null : CBData.AniJovem;
	}

	void set_cols(int anoB, int anoC) {
		var = anoC - anoB;
		// The count is fixed at 55 for any years. There are 13 leading columns, var numbered
		// pairs, the final pair, 19 - var hidden pairs, then qual_c and destino_c: 13 + 2var + 2 +
		// 38 - 2var + 2 = 55. With var 4, the years go in columns 13 to 20, the final pair in 21
		// and 22, and qual_c and destino_c in 53 and 54.
		cols = new CHTabColModel[55];
		int c = 0;
		ordCol = c; cols[c++] = new CHTabColModel("n_ordem", null, true, false, false, null);
		cols[c++] = new CHTabColModel("n_estab", "Nº do<br>Local", true, true, true, null);
		cols[c++] = new CHTabColModel("sector", null, true, false, false, null);
		cols[c++] = new CHTabColModel("sector_d", "Sector", true, true, true, null);
		cols[c++] = new CHTabColModel("activ", null, true, false, false, null);
		cols[c++] = new CHTabColModel("activ_d", "Actividade", true, true, true, null);
		// The irrigation columns stay in place in both variants, so every later index is the same
		// for tourism; only their flags follow tur.
		cols[c++] = new CHTabColModel("tipo", null, !tur, false, false, null);
		cols[c++] = new CHTabColModel("tipo_d", "Tipo de Rega", !tur, true, !tur, null);
		cols[c++] = new CHTabColModel("area_cab_p", "Área(ha) ou Cabeças<br>Sit. Inicial", true, true, true, CFLib.VLD_VALOR);
		cols[c++] = new CHTabColModel("quant_p", "Quantidade<br>Sit. Inicial", true, true, true, CFLib.VLD_NUM);
		cols[c++] = new CHTabColModel("unidade", "Uni\u00ad<br>dade", true, false, true, null);
		cols[c++] = new CHTabColModel("qual_p", "Certificação<br>Sit. Inicial", true, true, true, CFLib.VLD_QUAL);
		cols[c++] = new CHTabColModel("destino_p", "Destino<br>Sit. Inicial", true, true, true, null);
		int n = 1;
		for (int ano = anoB; ano < anoC; ano++, n++) {
			cols[c++] = new CHTabColModel("area_cab_" + n, "Área(ha) ou Cabeças<br>" + n + "ºAno", true, true, true, CFLib.VLD_VALOR);
			cols[c++] = new CHTabColModel("quant_" + n, "Quantidade<br>" + n + "ºAno", true, true, true, CFLib.VLD_NUM);
		}
		cols[c++] = new CHTabColModel("area_cab_c", "Área(ha) ou Cabeças<br>" + n + "ºAno", true, true, true, CFLib.VLD_VALOR);
		cols[c++] = new CHTabColModel("quant_c", "Quantidade<br>" + n + "ºAno", true, true, true, CFLib.VLD_NUM);
		// n is not advanced by the final pair. With var 4 the hidden pairs are therefore named
		// area_cab_5 to area_cab_19, the same number as the final pair's label.
		for (int ano = anoC + 1; ano < anoB + 20; ano++, n++) {
			cols[c++] = new CHTabColModel("area_cab_" + n, null, false, true, false, null);
			cols[c++] = new CHTabColModel("quant_" + n, null, false, true, false, null);
		}
		cols[c++] = new CHTabColModel("qual_c", "Certificação<br>" + (var + 1) + "ºAno", true, true, true, CFLib.VLD_QUAL);
		cols[c++] = new CHTabColModel("destino_c", "Destino<br>" + (var + 1) + "ºAno", true, true, true, null);
	}

	void on_update_limites(int anoB, int anoC) {
		if (!started) return;
		set_cols(anoB, anoC);

		// The header counts only visible columns. Single columns span all 13 header rows. Group
		// titles take rows 0 to 4 over 5 columns (initial situation), 2 columns (each middle year)
		// or 4 columns (last year), and their subheaders take rows 5 to 12.
		ui = new GroupableTableHeaderUI();
		ui.setH(13, PAG.getJTable_ProdAgr());
		ui.add_col(0, 0, 1, 13, "Nº do<br>Local");
		ui.add_col(1, 0, 1, 13, "Sector");
		ui.add_col(2, 0, 1, 13, "Actividade");
		int c = 3;
		// For tourism there is no irrigation header, so every later header column shifts left by
		// one.
		if (!tur) ui.add_col(c++, 0, 1, 13, "Tipo de<br>Rega");
		ui.add_col(c, 0, 5, 5, "Situação Inicial");
		ui.add_col(c++, 5, 1, 8, "Área(ha)<br>ou Cabeças");
		ui.add_col(c++, 5, 1, 8, "Quantidade");
		ui.add_col(c++, 5, 1, 8, "Uni\u00ad<br>dade");
		ui.add_col(c++, 5, 1, 8, "Certificação");
		ui.add_col(c++, 5, 1, 8, "Destino");
		int n = 1;
		for (int ano = anoB; ano < anoC; ano++, n++) {
			ui.add_col(c, 0, 2, 5, n + "ºAno");
			ui.add_col(c++, 5, 1, 8, "Área(ha)<br>ou Cabeças");
			ui.add_col(c++, 5, 1, 8, "Quantidade");
		}
		ui.add_col(c, 0, 4, 5, n + "ºAno");
		ui.add_col(c++, 5, 1, 8, "Área(ha)<br>ou Cabeças");
		ui.add_col(c++, 5, 1, 8, "Quantidade");
		ui.add_col(c++, 5, 1, 8, "Certificação");
		ui.add_col(c++, 5, 1, 8, "Destino");
		PAG.getJTable_ProdAgr().getTableHeader().setUI(ui);

		init_handler(PAG.getJTable_ProdAgr());
		handler.width = PAG.getJScrollPane_ProdAgr().getWidth() - 21;

		String[] destino = {"", "Nac", "Exp", "Auto"};
		// cboEstabs is the location combo that CBTabela_LocJovem.numerar passes to update_key when
		// it renumbers locations.
		cboEstabs = handler.set_col_comboD(1, 0.075, "C", CTabelas.EstJovem, 0, 200);
		handler.set_col_comboF(3, 0.220, null, CTabelas.SectAgro, 1, 230);
		handler.set_col_comboF(5, 0.265, null, CTabelas.ActivAgro, 1, 270);
		if (!tur) handler.set_col_comboF(7, 0.175, null, CTabelas.TipoRega, 1, 200);
		handler.set_col_text(8, 0.100, "R");
		handler.set_col_text(9, 0.110, "R");
		handler.set_col_text(10, 0.060, "C");
		handler.set_col_text(11, 0.105, null);
		handler.set_col_comboL(12, 0.075, null, destino, 0, 0);
		// Unlike the header, the handler uses model indexes. The loop covers var + 1 pairs from
		// column 13 (the middle years and the final pair), so with var 4 it fills columns 13 to
		// 22.
		c = 13;
		for (int ano = anoB; ano <= anoC; ano++) {
			handler.set_col_text(c++, 0.100, "R");
			handler.set_col_text(c++, 0.110, "R");
		}
		handler.set_col_text(53, 0.105, null);
		handler.set_col_comboL(54, 0.075, null, destino, 0, 0);
	}

	void _filter_populate_sectores(SteppedComboBox cboFiltered, int row) {
		String local = getColValue("n_estab", row);
		// Sectors offered depend on the row's location and, in agriculture, on the animals table.
		// With no location the list is empty.
		if (local.length() == 0) CTabelas.SectAgroF1.clear_combo();
		else CTabelas.SectAgroF1.set_sector(local, ani(), !tur, tur);
		CTabelas.SectAgroF1._populateComboBox(cboFiltered, getColValue("sector", row));
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
		String sector = getColValue("sector", row);
		if (sector.length() == 0) CTabelas.ActivAgroF1.clear_combo();
		else CTabelas.ActivAgroF1.set_filter(CTabelas.VendeLink, sector);
		CTabelas.ActivAgroF1._populateComboBox(cboFiltered, getColValue("activ", row));
	}

	// o tipo de rega só se aplica aos sectores vegetais
	void _filter_populate_tipo_rega(SteppedComboBox cboFiltered, int row) {
		// Column 2 of the sector table decides: only sectors marked "V" get the full irrigation
		// list, and all others an empty one.
		if (CTabelas.SectAgro.lookup(0, getColValue("sector", row), 2).equals("V")) CTabelas.TipoRegaF1.clear_filter();
		else CTabelas.TipoRegaF1.clear_combo();
		CTabelas.TipoRegaF1._populateComboBox(cboFiltered, getColValue("tipo", row));
	}

	void numerar() {
		int n = 0;
		for (int i = 0; i < dados.size(); i++) {
			String velho = dados.elementAt(i)[ordCol];
			String novo = isRowEmpty(i) ? "" : Integer.toString(++n);
			// Only rows whose number actually changes are pushed to the related tables. Example:
			// 1, 2, 3 with row 1 cleared becomes 1, "", 2, so the related row 1 is cleared and row
			// 2 gets 2.
			if (!velho.equals(novo)) {
				dados.elementAt(i)[ordCol] = novo;
				for (CBTabela t : rel()) controlar(t, "n_ordem", i, novo);
			}
		}
	}

	void controlar(CBTabela tab, String name, int i, String v) {
		// Adds one row only when the target has i rows or fewer, so index i exists afterwards only
		// if the target had at least i rows.
		if (tab.dados.size() <= i) tab.add_row();
		if (v.length() > 0) tab.dados.elementAt(i)[tab.getColIndex(name)] = v;
		else tab.clearRow(i);
	}

	boolean on_add_row() {
		if (!super.on_add_row()) return false;
		for (CBTabela t : rel()) t.add_row();
		return true;
	}

	boolean on_ins_row() {
		// The selection is read before the base insert so the related tables insert at the same
		// index.
		int n = handler.j.getSelectedRow();
		if (!super.on_ins_row()) return false;
		for (CBTabela t : rel()) t.ins_row_at(n);
		return true;
	}

	void del_row_at(int n) {
		super.del_row_at(n);
		// Every deletion through this method also deletes the same row in the related tables.
		for (CBTabela t : rel()) t.del_row_at(n);
	}

	boolean on_del_row() {
		if (!super.on_del_row()) return false;
		CBData.set_jqdoc();
		return true;
	}

	void on_update(String colname, int nRow, String v, String x) {
		Vector<CBTabela> rel = rel();
		// Location, sector and activity go to the related tables under the same column names;
		// qual_c goes to their qual column.
		if (colname.equals("n_estab") || colname.equals("sector") || colname.equals("sector_d")
				|| colname.equals("activ") || colname.equals("activ_d"))
			for (CBTabela t : rel) t.setColValue(colname, nRow, v);
		if (colname.equals("qual_c"))
			for (CBTabela t : rel) t.setColValue("qual", nRow, v);
		// A location change clears the sector when the sector is not valid for the new location.
		if (colname.equals("n_estab") && !CTabelaF1.isValidSector(v, getColValue("sector", nRow), ani(), !tur, tur))
			updateValue("sector_d", nRow, "");
		if (colname.equals("sector_d")) {
			String sector = CTabelas.SectAgro.lookup(1, v, 0);
			if (!sector.equals(getColValue("sector", nRow))) {
				updateValue("sector", nRow, sector);
				if (!CTabelaF1.isValidLink(sector, getColValue("activ", nRow), CTabelas.VendeLink)) updateValue("activ_d", nRow, "");
				// A new sector clears the activity when it is not linked through VendeLink, and in
				// agriculture it clears irrigation when the sector is not "V".
				if (!tur && !CTabelas.SectAgro.lookup(0, sector, 2).equals("V")) updateValue("tipo_d", nRow, "");
			}
		}
		if (colname.equals("activ_d")) {
			String activ = CTabelas.ActivAgro.lookup(1, v, 0);
			if (!activ.equals(getColValue("activ", nRow))) {
				// The unit comes from column 2 of the activity table and is set before the
				// activity code is updated.
				setColValue("unidade", nRow, CTabelas.ActivAgro.lookup(0, activ, 2));
				updateValue("activ", nRow, activ);
			}
		}
		if (colname.equals("tipo_d"))
			setColValue("tipo", nRow, CTabelas.TipoRega.lookup(1, v, 0));
		numerar();
		CBData.set_jqdoc();
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("Produção", "Lista vazia"));
			return err_list;
		}
		// The loop reads var + 2 entries from these arrays: the initial situation, years 1 to var,
		// and the final year.
		int[] ai = getVarIndex(var, "area_cab_");
		int[] qi = getVarIndex(var, "quant_");
		int n = getColIndex("n_estab");
		int s = getColIndex("sector");
		int a = getColIndex("activ");
		int qp = getColIndex("qual_p");
		int dp = getColIndex("destino_p");
		int qc = getColIndex("qual_c");
		int dc = getColIndex("destino_c");
		for (int i = 0; i < dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			String[] row = dados.elementAt(i);
			StringBuffer mask = new StringBuffer("-R-R-R-------------------------------------------------");
			// certificação do último ano obrigatória quando exigida
			if (CTabelaF1.wantQual(row[n], row[s], ani())) mask.setCharAt(qc, 'R');
			TabError[] e = isIncompletAll(i, mask.toString());
			for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
			if (row[s].length() > 0 && !CTabelaF1.isValidRow(row[n], row[s], row[qc], ani(), !tur, tur))
				err_list.add_msg(new CHValid_Msg(new TabError(i, n, this), "Linha %L: Não existe uma linha correspondente em Efectivos Animais"));
			String uni = CTabelas.ActivAgro.lookup(0, row[a], 2);
			for (int j = 0; j < 1 + var + 1; j++) {
				// A blank pair is an error only at the initial situation when its certification or
				// destination is filled, or at the final year when its destination is filled.
				if (row[ai[j]].length() == 0 && row[qi[j]].length() == 0) {
					if (j == 0 && (row[qp].length() != 0 || row[dp].length() != 0))
						err_list.add_msg(new CHValid_Msg(new TabError(i, ai[j], "Área ou Cabeças / Quantidade Sit. Inicial")));
					else if (j == 1 + var && row[dc].length() != 0)
						err_list.add_msg(new CHValid_Msg(new TabError(i, ai[j], "Área ou Cabeças / Quantidade " + (var + 1) + "ºAno")));
				} else {
					// Area is always required in a filled pair. Quantity is required unless the
					// unit is "cab", in which case it must stay empty.
					if (row[ai[j]].length() == 0) err_list.add_msg(new CHValid_Msg(new TabError(i, ai[j], this)));
					if (row[qi[j]].length() == 0 && !uni.equals("cab"))
						err_list.add_msg(new CHValid_Msg(new TabError(i, qi[j], this)));
					else if (row[qi[j]].length() != 0 && uni.equals("cab"))
						err_list.add_msg(new CHValid_Msg(new TabError(i, qi[j], this), "Linha %L: %T - Só deve preencher o n.º de cabeças"));
				}
			}
		}
		return err_list;
	}
}
