package fme;

// Restantes actividades da exploração — //AgroInd/ProjAgr/RestoAgr
// Sem página na configuração: existe para a CBData, o XMLParser e o FilteredCellEditor; nunca é iniciado.
class CBTabela_RestoAgr extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_RestoAgr() {
		tag = "RestoAgr";
	}

	// freguesias do concelho da linha (como em CBTabela_LocalAgr)
	void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row) {
		String freguesia = getColValue("freguesia", row);
		String concelho = getColValue("concelho", row);
		if (concelho.length() == 0) CTabelas.FreguesiasF1.clear_combo();
		else CTabelas.FreguesiasF1.set_filter(2, concelho);
		CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
	}

	// actividades do sector da linha (como em CBTabela_ProdAgr, sobre a tabela ActivResto)
	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
		String sector = getColValue("sector", row);
		String activ = getColValue("activ", row);
		if (sector.length() == 0) CTabelas.ActivRestoF1.clear_combo();
		else CTabelas.ActivRestoF1.set_filter(CTabelas.VendeLink, sector);
		CTabelas.ActivRestoF1._populateComboBox(cboFiltered, activ);
	}
}
