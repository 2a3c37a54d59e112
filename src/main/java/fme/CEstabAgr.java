package fme;

class CEstabAgr extends CTabela {

	CEstabAgr() {
		name = "EstabAgr";
		cCol = 0;
		dCol = 1;
	}

	void refresh() {
		int i;
		String[] d;
		String n_estab;

		data_table.clear();
		for (i = 0; i < CBData.LocalAgr.dados.size(); i++) {

			n_estab = CBData.LocalAgr.getColValue("n_estab", i);
			if (n_estab.length() > 0) {

				d = new String[3];
				d[0] = n_estab;
				d[1] = n_estab + " - " + CBData.LocalAgr.getColValue("concelho_d", i);
				d[2] = CBData.LocalAgr.getColValue("concelho", i);
				data_table.add(d);
			}
		}
	}
}
