/*
 * Holds one editable row of man-days per year, bound to the page's JTable, and lends its year
 * columns and its check to CBTabela_MaoJovem and CBTabela_VendasAgr through the static colunas and
 * validar. The constructor binds the table, builds the columns through on_update_limites and
 * creates the single row. If the page is missing, started stays false and on_update_limites does
 * nothing.
 */
package fme;

// Mão de obra (em dias) por ano: Pré-Operação (ou Situação Inicial), anos seguintes e Ano Cruzeiro,
// numa só linha (páginas RentAgr1 e RentGest1) — //AgroInd/MaoDeObra, //AgroInd/MaoDeGest
class CBTabela_MaoDeObra extends CBTabela {
	public String getPagina() { return pag; }

	Frame_RentAgr1 PAG = null;
	String pag = null;
	boolean ja = false;
	int var = -1;

	CBTabela_MaoDeObra(String pag, String tag, boolean ja) {
		this.pag = pag;
		this.tag = tag;
		this.ja = ja;
		PAG = (Frame_RentAgr1) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_MaoDeObra = this;
		started = true;
		PAG.getJTable_MaoDeObra().tab = this;
		PAG.getJTable_MaoDeObra().setName(tag);
		PAG.getJTable_MaoDeObra().addKeyListener(new TableKeyListener(this));
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		// The default span of anoB..anoB+19 gives var 19, which fills all 21 columns with none
		// hidden.
		on_update_limites(anoB, anoB + 20 - 1);
		init_dados(1);
	}

	void on_update_limites(int anoB, int anoC) {
		if (!started) return;
		// var is the count of columns between ano_p and ano_c, so the visible columns run from 0
		// to var+1.
		var = anoC - anoB;
		cols = colunas(anoB, anoC, ja, "<br>");
		init_handler(PAG.getJTable_MaoDeObra());
		handler.width = PAG.getJScrollPane_MaoDeObra().getWidth() - 3;
		for (int c = 0; c <= var + 1; c++) handler.set_col_text(c, 0.11, "R");
	}

	// ano_p, ano_1..ano_var, ano_c e os restantes (até 20 anos) escondidos
	static CHTabColModel[] colunas(int anoB, int anoC, boolean ja, String br) {
		// The array is fixed at 21 entries, so anoC - anoB must not exceed 19. For example, with
		// 2024..2027 and ja false, it yields ano_p, ano_1..ano_3 ("2024".."2026"), ano_c, then
		// hidden ano_4..ano_19.
		CHTabColModel[] cols = new CHTabColModel[21];
		int c = 0, n = 1, ano;
		cols[c++] = new CHTabColModel("ano_p", ja ? "Situação" + br + "Inicial" : "Pré" + br + "Operação", true, true, true, CFLib.VLD_NUM);
		for (ano = anoB; ano < anoC; ano++, n++)
			cols[c++] = new CHTabColModel("ano_" + n, ja ? n + "ºAno" : Integer.toString(ano), true, true, true, CFLib.VLD_NUM);
		cols[c++] = new CHTabColModel("ano_c", ja ? n + "ºAno" : "Ano" + br + "Cruzeiro", true, true, true, CFLib.VLD_NUM);
		for (; c < cols.length; n++)
			cols[c++] = new CHTabColModel("ano_" + n, null, false, true, false, null);
		return cols;
	}

	// dias na situação de partida e no ano cruzeiro
	static CHValid_Grp validar(CBTabela t, int var, CHValid_Grp err_list) {
		StringBuffer mask = new StringBuffer();
		// The mask marks only ano_p and ano_c; for var 3 it is "x---x".
		for (int c = 0; c <= var + 1; c++) mask.append(c == 0 || c == var + 1 ? 'x' : '-');
		// Only row 0 exists, so only it is checked.
		TabError[] e = t.isIncompletAll(0, mask.toString());
		for (int i = 0; e != null && i < e.length; i++) err_list.add_msg(new CHValid_Msg(e[i]));
		return err_list;
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (!PAG.mdobra) return err_list; // quadro escondido nesta página
		return validar(this, var, err_list);
	}
}
