package fme;

// emprego sazonal por área funcional: quadro de linhas fixas irmão de CBTabela_Permanente
class CBTabela_Sazonal extends CBTabela {
	public String getPagina() { return pag; }

	Frame_Recursos PAG = null;
	String pag = "Recursos";

	CBTabela_Sazonal() {
		tag = "Sazonal";

		PAG = (Frame_Recursos) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		// Rows are identified by the area code in column 0.
		cols = new CHTabColModel[6]; keyCol = 0;
		cols[0] = new CHTabColModel("area",		null,						true, false, false, null);
		cols[1] = new CHTabColModel("area_d",	"Área Funcional",			false, false, true, null);
		cols[2] = new CHTabColModel("efectiv_e",	"Trabalhadores existentes",	true, true, true, CFLib.VLD_NUM);
		cols[3] = new CHTabColModel("n_dias_e",	"Dias de trabalho existentes",	true, true, true, CFLib.VLD_NUM);
		cols[4] = new CHTabColModel("efectiv_c",	"Trabalhadores a criar",		true, true, true, CFLib.VLD_NUM);
		cols[5] = new CHTabColModel("n_dias_c",	"Dias de trabalho a criar",	true, true, true, CFLib.VLD_NUM);

		// Header indices count visible columns, so the hidden area code is not counted.
		ui = new GroupableTableHeaderUI();
		ui.setH(4, PAG.getJTable_Sazonal());
		ui.add_col(0, 0, 1, 4, "EMPREGO SAZONAL<br><br>Área Funcional");
		ui.add_col(1, 0, 2, 1, "Emprego existente");
		ui.add_col(1, 1, 1, 3, "Número de<br>trabalhadores");
		ui.add_col(2, 1, 1, 3, "Dias de trabalho<br>por ano");
		ui.add_col(3, 0, 2, 1, "Emprego a criar pela operação");
		ui.add_col(3, 1, 1, 3, "Número de<br>trabalhadores");
		ui.add_col(4, 1, 1, 3, "Dias de trabalho<br>por ano");
		PAG.getJTable_Sazonal().getTableHeader().setUI(ui);

		// One fixed row per row of CTabelas.Recursos, and the page is sized to that count.
		init_dados(CTabelas.Recursos.data_table.size());
		PAG.setSazonalSize(df_nlines);
		init_handler(new CHTabQuadro(), PAG.getJTable_Sazonal());
		PAG.getJTable_Sazonal().tab = this;
		PAG.getJTable_Sazonal().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_Sazonal().getWidth() - 3;
		((CHTabQuadro) handler).start_rows();

		handler.set_col_text(1, 0.36, null);
		// Widths 0.36 + 4 × 0.16 make 1.0.
		for (int c = 2; c < 6; c++) handler.set_col_text(c, 0.16, "R");

		for (int i = 0; i < df_nlines; i++) {
			String[] dr = CTabelas.Recursos.data_table.elementAt(i);
			dados.elementAt(i)[0] = dr[0];
			dados.elementAt(i)[1] = dr[1];
			// Only rows marked "S" are editable. A value other than "*" is kept as the row's
			// autocalc rule.
			if (!dr[2].equals("S")) ((CHTabQuadro) handler).row_editable[i] = false;
			if (!dr[3].equals("*")) ((CHTabQuadro) handler).row_autocalc[i] = dr[3];
		}
	}

	void on_update(String colname, int nRow, String v, String x) {
		// Any edit recomputes the calculated rows.
		autocalc();
	}
}
