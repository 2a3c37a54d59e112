/*
 * Rebuilds data_table from CBData.LocalInd1, one entry per row with a non-empty n_ordem, holding
 * n_ordem, an "n_ordem - concelho_d" label and concelho.
 */
package fme;

class CEstabInd1 extends CTabela {

	CEstabInd1() {
		name = "EstabInd1";
		cCol = 0;
		dCol = 1;
	}

	void refresh() {
		int i;
		String[] d;
		String n_estab;

		// Cleared first so repeated refreshes never duplicate entries.
		data_table.clear();
		for (i = 0; i < CBData.LocalInd1.dados.size(); i++) {

			n_estab = CBData.LocalInd1.getColValue("n_ordem", i);
			// Rows with empty n_ordem are skipped.
			if (n_estab.length() > 0) {

				d = new String[3];
				d[0] = n_estab;
				d[1] = CBData.LocalInd1.getColValue("n_ordem", i) + " - " + CBData.LocalInd1.getColValue("concelho_d", i);
				d[2] = CBData.LocalInd1.getColValue("concelho", i);
				data_table.add(d);
			}
		}
	}
}
