package fme;

// Mão de obra (em dias) do jovem agricultor por ano: Situação Inicial, 1º..nº Ano, numa só linha
// (página ExpJovem) — //AgroInd/AgroJovem/MaoDeObra. Os anos seguem o ano de candidatura
// (CBData.on_update_pro_jovem).
class CBTabela_MaoJovem extends CBTabela {
	public String getPagina() { return pag; }

	Frame_ExpJovem PAG = null;
	String pag = "ExpJovem";
	int var = -1;

	CBTabela_MaoJovem() {
		tag = "MaoDeObra";
		PAG = (Frame_ExpJovem) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;
		PAG.getJTable_MaoDeObra().tab = this;
		PAG.getJTable_MaoDeObra().setName("MaoJovem");
		PAG.getJTable_MaoDeObra().addKeyListener(new TableKeyListener(this));
		if (PAG.jLabel_MaoDeObra.getText() == null || PAG.jLabel_MaoDeObra.getText().length() == 0)
			PAG.jLabel_MaoDeObra.setText("Mão de Obra Utilizada (em dias)");
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		on_update_limites(anoB, anoB + 4);
		init_dados(1);
	}

	void on_update_limites(int anoB, int anoC) {
		if (!started) return;
		var = anoC - anoB;
		cols = CBTabela_MaoDeObra.colunas(anoB, anoC, true, " ");
		init_handler(PAG.getJTable_MaoDeObra());
		handler.width = PAG.getJScrollPane_MaoDeObra().getWidth() - 3;
		for (int c = 0; c <= var + 1; c++) handler.set_col_text(c, 1.0 / (var + 2), "R");
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		return CBTabela_MaoDeObra.validar(this, var, err_list);
	}
}
