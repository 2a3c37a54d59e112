package fme;

class CEstJovem extends CTabela {

	CEstJovem() {
		name = "EstJovem";
		cCol = 0;
		dCol = 1;
	}

	void refresh() {
		int i;
		String[] d;
		String n_estab;

		data_table.clear();
		for (i = 0; i < CBData.LocJovem.dados.size(); i++) {

			n_estab = CBData.LocJovem.getColValue("n_estab", i);
			if (n_estab.length() > 0) {

				d = new String[3];
				d[0] = n_estab;
				d[1] = n_estab + " - " + CBData.LocJovem.getColValue("concelho_d", i);
				d[2] = CBData.LocJovem.getColValue("concelho", i);
				data_table.add(d);
			}
		}
	}
}
