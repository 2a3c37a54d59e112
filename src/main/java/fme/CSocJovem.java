/*
 * Rebuilds the table from the SocJovem register on refresh, keeping {n_socio, nome} rows whose
 * n_socio is non-empty.
 */
package fme;

class CSocJovem extends CTabela {

	CSocJovem() {
		name = "SocJovem";
	}

	void refresh() {
		data_table.clear();
		for (int i = 0; i < CBData.SocJovem.dados.size(); i++) {
			String n_socio = CBData.SocJovem.getColValue("n_socio", i);
			if (n_socio.length() > 0)
				data_table.add(new String[] { n_socio, CBData.SocJovem.getColValue("nome", i) });
		}
	}
}
