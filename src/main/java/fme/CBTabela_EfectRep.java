package fme;

// Efectivos reprodutores (jovem agricultor) — //AgroInd/AgroJovem/EfectRep
// Sem página na configuração: existe para a CBData, o XMLParser e o FilteredCellEditor; nunca é iniciado.
class CBTabela_EfectRep extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_EfectRep() {
		tag = "EfectRep";
	}

	// raças do grupo da linha (como em CBTabela_Animais)
	void _filter_populate_racas(SteppedComboBox cboFiltered, int row) {
		String grupo = getColValue("grupo", row);
		String sector = getColValue("sector", row);
		if (grupo.length() == 0) CTabelas.RacaAnimF1.clear_combo();
		else CTabelas.RacaAnimF1.set_filter(2, grupo);
		CTabelas.RacaAnimF1._populateComboBox(cboFiltered, sector);
	}
}
