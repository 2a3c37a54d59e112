/*
 * Builds and checks an income-statement grid whose rows come from CTabelas.DemoRes and whose value
 * columns are years around the first candidate year. The constructor lays out the columns through
 * on_update_limites, then fills the account code and description of each row and marks which rows
 * are editable or carry an autocalc formula. on_update_limites can be called again to rebuild the
 * columns for another year range, and it sets the fields that validar relies on: anoB, inter and
 * majC. Each edit renumbers the rows and recomputes them; validar walks the visible value columns
 * year by year.
 */
package fme;

class CBTabela_DemoRes extends CBTabela {

	@Override
	public String getPagina () {
		return pag;
	}

	Frame_DemoRes PAG = null;
	boolean inter = false;
	String pag = "DemoRes";
	int anoB = -1;
	/**
	 * Index one past the "Cruzeiro" column, so validar's loop covers the historic, intercalar,
	 * yearly and Cruzeiro columns and stops there.
	 */
	int majC = -1;

	CBTabela_DemoRes () {

		tag = "DemoRes";
		PAG = (Frame_DemoRes) fmeFrame.Paginas.getPage(pag);
		if (PAG == null)
			return;

		started = true;
		PAG.getJTable_DemoRes().tab = this;
		PAG.getJTable_DemoRes().addKeyListener(new TableKeyListener(this));

		// limites
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		// The default range spans 22 years, anoB to anoB+21, and the intercalar column is shown.
		int anoC = anoB + 22 - 1;
		on_update_limites(anoB, true, anoC);

		// dados
		init_dados(CTabelas.DemoRes.data_table.size());
		((CHTabQuadro)handler).start_rows();
		keyCol = 0;
		for (int i = 0; i < df_nlines; i++) {

			String row[] = CTabelas.DemoRes.data_table.elementAt(i);
			dados.elementAt(i)[0] = row[0];
			dados.elementAt(i)[1] = row[1];
			// The source row's third field "S" marks the row editable, and a fourth field other
			// than "*" is the row's autocalc formula.
			if(!row[2].equals("S")) {
				((CHTabQuadro)handler).row_editable[i] = false;	
			}
			if (!row[3].equals("*")) {
				((CHTabQuadro)handler).row_autocalc[i] = row[3];
			}
		}

		// 26 is the visible value-column count for the default range: 3 historic, 1 intercalar and
		// anoC-anoB+1 = 22.
		PAG.setComponentSize(df_nlines, 26);
	}

	void on_update_limites (
		int anoB,
		boolean inter,
		int anoC
	) {
		if (!started) return;

		this.inter = inter;
		this.anoB = anoB;

		// colunas
		this.cols = new CHTabColModel[29];
		this.cols[0] = new CHTabColModel("conta", null, true, false, false, null);
		this.cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true, null);

		int c = 2;
		int n = 3;
		// Three historic years before anoB, named val_p3, val_p2 and val_p1 from oldest to newest.
		for (int ano = anoB-n; ano < anoB; ano++) {
			this.cols[c++] = new CHTabColModel("val_p"+n, Integer.toString(ano), true, true, true, CFLib.VLD_VALOR_S);
			n--;
		}
		if (inter)
			this.cols[c++] = new CHTabColModel("val_i", "Intercalar", true, true, true, CFLib.VLD_VALOR_S);
		else
			this.cols[c++] = new CHTabColModel("val_i", null, false, true, false, null);

		n = 1;
		for (int ano = anoB; ano < anoC; ano++) {
			this.cols[c++] = new CHTabColModel("val_"+n, Integer.toString(ano), true, true, true, CFLib.VLD_VALOR_S);
			n++;
		}
		this.cols[c++] = new CHTabColModel("val_c", "Cruzeiro", true, true, true, CFLib.VLD_VALOR_S);
		majC = c; // para a validação

		// Years after anoC get hidden columns that continue the val_n numbering, so the array
		// always holds 29 slots. For example, with anoC = anoB+5 the loop adds val_6 to val_21,
		// and ordCol ends at 28.
		for (int ano = anoC+1; ano < anoB+22; ano++) {
			this.cols[c++] = new CHTabColModel("val_"+n, null, false, true, false, null);
			n++;
		}

		this.cols[ordCol=c++] = new CHTabColModel("n_ordem", null, true, false, false, null);

		init_handler(new CHTabQuadro(), PAG.getJTable_DemoRes());

		// Visible value columns are 3 historic, plus 1 if intercalar, plus anoC-anoB+1 for the
		// years up to and including Cruzeiro.
		PAG.setComponentSize(df_nlines, 3 + (inter?1:0) + anoC-anoB+1);
		handler.width = PAG.getJScrollPane_DemoRes().getWidth()-2;

		// escala as larguras ao número de colunas visíveis
		double fix = 1/(1-0.0347*(26-(3 + (inter?1:0) + anoC-anoB+1)));

		// fix rescales the widths so the visible columns still fill the table: 0.0978 + 26 ×
		// 0.0347 = 1. With 20 visible columns, fix = 1/(1-0.0347×6) ≈ 1.263, and the total stays
		// 1.
		handler.set_col(1, 0.0978 * fix, null);
		c = 2;
		for (int ano = anoB-3; ano < anoB; ano++) {
			handler.set_col_text(c++, 0.0347 * fix, "R");
		}
		if (inter)
			handler.set_col_text(c++, 0.0347 * fix, "R");
		else
			c++;
		for (int ano = anoB; ano <= anoC; ano++) {
			handler.set_col_text(c++, 0.0347 * fix, "R");
		}
		cols[0].disable_row_calc = true;
		cols[1].disable_row_calc = true;
		// Index 28 is the n_ordem column whenever anoC lies between anoB and anoB+22.
		cols[28].disable_row_calc = true;
		
		if (df_nlines == 0) {
			return;
		}

		((CHTabQuadro)handler).start_rows();
		// The row flags live on the handler, and a new CHTabQuadro was just given to init_handler,
		// so they are set again from the source table.
		for (int r = 0; r < df_nlines; r++) {

			String[] row = CTabelas.DemoRes.data_table.elementAt(r);
			if(!row[2].equals("S")) {
				((CHTabQuadro)handler).row_editable[r] = false;	
			}
			if (!row[3].equals("*")) {
				((CHTabQuadro)handler).row_autocalc[r] = row[3];
			}
		}

	}

	//--------------------------------------------------------------------
	//     on_update()
	//--------------------------------------------------------------------
	@Override
	void on_update(String colname, int nRow, String v, String x) {
		// Runs for an edit in any column: renumber first, then recompute the autocalc rows.
		numerar();
		autocalc();
	}

	//--------------------------------------------------------------------
	//     Validar a Tabela
	//--------------------------------------------------------------------
	CHValid_Grp validar (
		CHValid_Grp err_list,
		String err_text
	) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, err_text);

		// Starts at the oldest historic year and advances with each column, in step with the
		// column headers.
		int ano = anoB-3;
		int anoI = ano;
		String v = CBData.Promotor.getByName("data_ini_cont").v;
		// A 10-character start date supplies its first four characters as the year when
		// bookkeeping began. The year is clamped to anoB, so every column from anoB on must be
		// filled.
		if (v.length() == 10)
			anoI = Integer.parseInt(v.substring(0, 4));
		if (anoI > anoB)
			anoI = anoB;

		int ci = getColIndex("val_i");
		for (int c = 2; c < majC; c++) {

			if (!inter && c == ci)
				continue;

			double res_liq_dr  = _lib.round(_lib.to_double(dados.elementAt(21)[c]));

			String ano_s = (c==ci?"":"do ano ") + fmeFrame.clean(cols[c].col_name);

			// Row 21 holds the net result. An empty column for a year on or after the bookkeeping
			// start is an error, and a filled column before it is only a warning ('W').
			if (ano >= anoI && isColEmpty(c))
				err_list.add_msg(new CHValid_Msg("demo", "Demonstração de Resultados " + ano_s + " - %o"));

			if (ano < anoI && !isColEmpty(c))
				err_list.add_msg(new CHValid_Msg("demo", 'W', "Demonstração de Resultados " + ano_s + " - Anterior ao início da contabilidade"));

			// Only historic columns are compared with row 16 of the balance sheet at the same
			// column index.
			if (ano < anoB) { // hist
				double res_liq_bal = _lib.round(_lib.to_double(CBData.Balanco.dados.elementAt(16)[c]));
				if (res_liq_dr != res_liq_bal)
					err_list.add_msg(new CHValid_Msg("demo", "Demonstração de Resultados " + ano_s + " - O Resultado Líquido do Exercício tem de ser igual ao do Balanço"));
			}

			// The intercalar column does not advance the year, so it is checked as year anoB, the
			// same as the column after it.
			if (c != ci)
				ano++;
		}

		return err_list;
	}
}


// eof
