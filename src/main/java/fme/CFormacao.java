/*
 * Rebuilds the choice list from CBData.Formacao, one code and "code - design" pair for each row
 * with a non-empty n_ordem.
 */
package fme;

class CFormacao extends CTabela {

	CFormacao() {
		name = "Formacao";
	}

	void refresh() {
		data_table.clear();
		for (int i = 0; i < CBData.Formacao.dados.size(); i++) {
			String n_ordem = CBData.Formacao.getColValue("n_ordem", i);
			if (n_ordem.length() > 0)
				data_table.add(new String[] { n_ordem, n_ordem + " - " + CBData.Formacao.getColValue("design", i) });
		}
	}
}
