package fme;

// os estabelecimentos (n_estab) de uma tabela de locais; CEstJovem e CEstabInd lêem outra tabela
class CEstabAgr extends CTabela {

	CEstabAgr() {
		name = "EstabAgr";
	}

	CBTabela locais() {
		return CBData.LocalAgr;
	}

	void refresh() {
		CBTabela t = locais();
		data_table.clear();
		for (int i = 0; i < t.dados.size(); i++) {
			String n_estab = t.getColValue("n_estab", i);
			if (n_estab.length() > 0)
				data_table.add(new String[] { n_estab, n_estab + " - " + t.getColValue("concelho_d", i), t.getColValue("concelho", i) });
		}
	}
}
