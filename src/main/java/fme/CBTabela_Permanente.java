/*
 * Shows a grid of permanent jobs with one fixed row per entry of the Recursos table, each row
 * taking its area code and description from that entry. Some rows are locked and some get an
 * autocalc entry, both from the same table. A two-level header groups existing jobs and jobs to be
 * created, each with headcount, hours and five training levels. Any edit to a level column
 * recomputes the headcount totals of every row, and then autocalc runs. validar reports only an
 * empty table.
 */
package fme;

class CBTabela_Permanente extends CBTabela {
	public String		getPagina  () { return pag; }

	Frame_Recursos		PAG       = null;
	String				pag = "Recursos";

	CBTabela_Permanente()
	{
		tag = "Permanente";

		// Without the page the constructor returns early, started stays false and nothing else is
		// set up.
		PAG= (Frame_Recursos) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;

		// Column 0, the untitled area code, is the key column.
		cols= new CHTabColModel[16]; keyCol= 0;
		cols[0]= new CHTabColModel("area",			null,									true, false,false, null);
		cols[1]= new CHTabColModel("area_d",		"Área Funcional",						false,false, true, null);
		cols[2]= new CHTabColModel("efectiv_e",		"Efectivos existentes",					true, false, true, CFLib.VLD_NUM);
		cols[3]= new CHTabColModel("n_horas_e",		"Nº horas existentes",					true, true, true, CFLib.VLD_NUM);
		cols[4]= new CHTabColModel("exist_1",		"Nivel 1",								true, true, true, CFLib.VLD_NUM);
		cols[5]= new CHTabColModel("exist_2",		"Nivel 2",								true, true, true, CFLib.VLD_NUM);
		cols[6]= new CHTabColModel("exist_3",		"Nivel 3",								true, true, true, CFLib.VLD_NUM);
		cols[7]= new CHTabColModel("exist_4",		"Nivel 4",								true, true, true, CFLib.VLD_NUM);
		cols[8]= new CHTabColModel("exist_5",		"Nivel 5",								true, true, true, CFLib.VLD_NUM);
		cols[9]= new CHTabColModel("efectiv_c",		"Efectivos a criar",					true, false, true, CFLib.VLD_NUM);
		cols[10]=new CHTabColModel("n_horas_c",		"Nº horas a criar",						true, true, true, CFLib.VLD_NUM);
		cols[11]= new CHTabColModel("nivel_1",		"Nivel 1",								true, true, true, CFLib.VLD_NUM);
		cols[12]= new CHTabColModel("nivel_2",		"Nivel 2",								true, true, true, CFLib.VLD_NUM);
		cols[13]= new CHTabColModel("nivel_3",		"Nivel 3",								true, true, true, CFLib.VLD_NUM);
		cols[14]= new CHTabColModel("nivel_4",		"Nivel 4",								true, true, true, CFLib.VLD_NUM);
		cols[15]= new CHTabColModel("nivel_5",		"Nivel 5",								true, true, true, CFLib.VLD_NUM);

		// The header is six rows high, and add_col reads column, row, column span and row span:
		// "Emprego existente" spans seven columns and two rows above its headcount, hours and five
		// level columns, which sit at rows 2 and 4.
		ui= new GroupableTableHeaderUI();
		ui.setH(6, PAG.getJTable_Permanente());
		ui.add_col( 0, 0, 1, 6, "EMPREGO PERMANENTE<br><br>Área Funcional");
		ui.add_col( 1, 0, 7, 2, "Emprego existente");
		ui.add_col( 1, 2, 1, 4, "Número<br>de<br>efectivos");
		ui.add_col( 2, 2, 1, 4, "Horas<br>de<br>trabalho");
		ui.add_col( 3, 2, 5, 2, "Repartição de efectivos por níveis de formação");
		ui.add_col( 3, 4, 1, 2, "1º");
		ui.add_col( 4, 4, 1, 2, "2º");
		ui.add_col( 5, 4, 1, 2, "3º");
		ui.add_col( 6, 4, 1, 2, "4º");
		ui.add_col( 7, 4, 1, 2, "5º");
		ui.add_col( 8, 0, 7, 2, "Emprego a criar pela operação");
		ui.add_col( 8, 2, 1, 4, "Número<br>de<br>efectivos");
		ui.add_col( 9, 2, 1, 4, "Horas<br>de<br>trabalho");
		ui.add_col(10, 2, 5, 2, "Repartição de efectivos por níveis de formação");
		ui.add_col(10, 4, 1, 2, "1º");
		ui.add_col(11, 4, 1, 2, "2º");
		ui.add_col(12, 4, 1, 2, "3º");
		ui.add_col(13, 4, 1, 2, "4º");
		ui.add_col(14, 4, 1, 2, "5º");
		PAG.getJTable_Permanente().getTableHeader().setUI(ui);

		// The table gets one row per Recursos entry, and df_nlines then sizes the page and the
		// copy loop below.
		init_dados ( CTabelas.Recursos.data_table.size() );
		PAG.setPermanenteSize(df_nlines);
		// The CHTabQuadro handler owns the row_editable and row_autocalc arrays that the loop
		// below fills.
		init_handler(new CHTabQuadro(), PAG.getJTable_Permanente());
		PAG.getJTable_Permanente().tab = this;
		PAG.getJTable_Permanente().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_Permanente().getWidth()-21;
		((CHTabQuadro)handler).start_rows();

		handler.set_col_text(1,  0.296, null);
		handler.set_col_text(2,  0.079, "R");
		handler.set_col_text(3,  0.079, "R");
		handler.set_col_text(4,  0.079, "R");
		handler.set_col_text(5,  0.079, "R");
		handler.set_col_text(6,  0.079, "R");
		handler.set_col_text(7,  0.079, "R");
		handler.set_col_text(8,  0.079, "R");
		handler.set_col_text(9,  0.079, "R");
		handler.set_col_text(10, 0.079, "R");
		handler.set_col_text(11, 0.079, "R");
		handler.set_col_text(12, 0.079, "R");
		handler.set_col_text(13, 0.079, "R");
		handler.set_col_text(14, 0.079, "R");
		handler.set_col_text(15, 0.079, "R");

		// For each row, columns 0 and 1 of the entry give the code and description; a column 2
		// other than "S" locks the row, and a column 3 other than "*" becomes the row's autocalc
		// entry.
		for (int i= 0; i < df_nlines; i++) {
			String[] dr = CTabelas.Recursos.data_table.elementAt(i);
			dados.elementAt(i)[0]= dr[0];
			dados.elementAt(i)[1]= dr[1];
			if (!dr[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]= false;
			if (!dr[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]= dr[3];
		}
	}

	void on_update(String fld, int nRow, String vOld, String vNew)
	{	for (int i= 0; fld.startsWith("exist_") && i < dados.size(); i++) {
			double d_efectiv_e= 0.0;
			for (int g= 1; g <= 5; g++)
				d_efectiv_e += _lib.to_double( getColValue("exist_" + g, i));
			setColValue("efectiv_e", i, _lib.to_string(d_efectiv_e) );
		}
		for (int i= 0; fld.startsWith("nivel_") && i < dados.size(); i++) {
			double d_efectiv_c= 0.0;
			for (int g= 1; g <= 5; g++)
				d_efectiv_c += _lib.to_double( getColValue("nivel_" + g, i) );
			setColValue("efectiv_c", i, _lib.to_string(d_efectiv_c) );
		}
		// Runs after the totals are refreshed, whatever field changed.
		autocalc();
	}

	//////////////////////////////////////////////////////////////////////////////
	CHValid_Grp validar(CHValid_Grp err_list, String n_local)
	{	if (err_list == null) err_list= new CHValid_Grp(this, n_local);
		// Emptiness is the only check; otherwise the list comes back unchanged, or newly made if
		// null was passed.
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg ( "quadro", "Lista vazia")  );
			return err_list;
		}
		return err_list;
	}
}
