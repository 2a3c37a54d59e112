package fme;

class CFormacao extends CTabela {

	CFormacao() {
		name = "Formacao";
		cCol = 0;
		dCol = 1;
	}

	void refresh() {
		int i;
		String n_ordem;

		data_table.clear();
		for (i = 0; i < CBData.Formacao.dados.size(); i++) {

			n_ordem = CBData.Formacao.getColValue("n_ordem", i);
			if (n_ordem.length() > 0)
				data_table.add(new String[] { n_ordem, n_ordem + " - " + CBData.Formacao.getColValue("design", i) });
		}
	}
}
