package fme;

class CSocJovem extends CTabela {

	CSocJovem() {
		name = "SocJovem";
		cCol = 0;
		dCol = 1;
	}

	void refresh() {
		int i;
		String n_socio;

		data_table.clear();
		for (i = 0; i < CBData.SocJovem.dados.size(); i++) {

			n_socio = CBData.SocJovem.getColValue("n_socio", i);
			if (n_socio.length() > 0)
				data_table.add(new String[] { n_socio, CBData.SocJovem.getColValue("nome", i) });
		}
	}
}
