/*
 * Holds the revenue variation table of the VariaProv page: a fixed list of revenue headings from
 * CTabelas.VariaProv, each with one value per year measured against a base. The constructor lays
 * out the year columns through on_update_limites, then copies codes, descriptions, editability and
 * formulas from the reference table. on_update_rentab writes differences into one heading's cells.
 * Each edit reruns autocalc and then numerar.
 */
package fme;

class CBTabela_VariaProv extends CBTabela {
	public String getPagina() { return pag; }
	Frame_VariaProv PAG= null; String pag="VariaProv";

	int var= -1; // número de anos de variação

	CBTabela_VariaProv() {
		super(); tag="Proveitos";
		PAG= (Frame_VariaProv)fmeFrame.Paginas.getPage(pag);
		if (PAG== null) return; started= true;
		PAG.getJTable_VariaProv().tab= this;
		PAG.getJTable_VariaProv().addKeyListener(new TableKeyListener(this) );
		// colunas pré-definidas...
		int anoB= CFLib.VLD_ANO_CAND.ano_inicial;
		// anoC = anoB+19 makes var 19: ano_1 to ano_19 take indexes 2 to 20, ano_c takes 21, no
		// shared years are added and n_ordem is 22.
		int anoC= anoB+ 20- 1;
		on_update_limites(
			   anoB,anoC);
		init_dados(CTabelas.VariaProv.data_table.size() ); ((CHTabQuadro)handler).start_rows();
		keyCol= 0; // rubrica comparativa...
		for (int i=0; i<df_nlines; i++) {
			String row[]= CTabelas.VariaProv.data_table.elementAt(i);
			dados.elementAt(i)[0]= row[0];
			dados.elementAt(i)[1]= row[1];
			// A row stays editable only when row[2] is "S"; a row[3] other than "*" becomes the
			// row's autocalc entry.
			if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]= false;
			if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]= row[3];
		}
		PAG.setComponentSize(df_nlines);
	}

	/**
	 * For any anoC between anoB and anoB+19, the non-shared years, ano_c and the hidden shared
	 * years always add up to 21 columns after the two heading columns. This keeps n_ordem at the
	 * index 22 hard-coded below.
	 */
	void on_update_limites(int anoB,int anoC) {
		if (!started) return; var=anoC-anoB;

		// define estrutura das colunas para os anos partilhados
		// e não partilhados, e uma coluna para ordenação...
		cols= new CHTabColModel[23];
		int c=0;
		cols[c]= new CHTabColModel("rubrica", null			 , true, false,false, null             ); c++;
		cols[c]= new CHTabColModel("rubrica_d","Rubricas"    , false,false,true , null             ); c++;
		int n=1;
		int ano;
		for (ano=anoB; ano<anoC; ano++) { // anos não partilhados
			cols[c]= new CHTabColModel("ano_"+n, "Ano +"+n    , true, true, true, CFLib.VLD_VALOR_S); c++;
			n++;
		}
		cols[c]=   new CHTabColModel("ano_c", "Ano<br>Cruzeiro", true, true, true, CFLib.VLD_VALOR_S); c++;
		ano++;
		for ( ;ano<anoB+20; ano++) { // anos partilhados
			cols[c]= new CHTabColModel("ano_"+n, null         , false,true ,false,null); c++;
			n++;
		}
		ordCol=c; cols[c]= new CHTabColModel("n_ordem", null  , true ,false,false,null); c++;
		init_handler(new CHTabQuadro(),PAG.getJTable_VariaProv());

		int c2= 0; handler.width= PAG.getJScrollPane_VariaProv().getWidth();
		handler.set_col_text(++c2, 0.395, null)        ; // rubricas
		// The var+1 visible year columns (indexes 2 to var+2) get equal right-aligned widths.
		for (int ano2=anoB; ano2<=anoC;  ano2++)
			 handler.set_col_text(++c2, 0.12, "R");	// anos variáveis
		cols[0].disable_row_calc= true;
		cols[1].disable_row_calc= true;
		c=22; cols[c++].disable_row_calc= true; //ORDERCOL

		// Carrega linhas pré-definidas
		if (df_nlines==0) return;
		((CHTabQuadro)handler).start_rows();
		for (int i=0; i<df_nlines; i++) {
			String row[]= CTabelas.VariaProv.data_table.elementAt(i);
			if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]= false;
			if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]= row[3];
		}
	}

	void on_update(String colname,int nRow,String v,String x)  {
		autocalc(); numerar(); }

	/**
	 * Finds the first row with rubrica equal to rub and stores val[j]-val[0] in column j+1 for j
	 * from 1 to var+1, covering ano_1 to ano_c; val must hold var+2 values. Example: base 50 and
	 * val[2]=80 give ano_2 "30". When no row matches, nothing changes.
	 */
	void on_update_rentab(String rub,double val[]) {
		int r= getColIndex("rubrica");
		for (int i=0; i<dados.size(); i++) {
			 String row[]= dados.elementAt(i);
			 if (row[r].equals(rub) ) {
				for (int j=1; j<1+var+1; j++)
					  dados.elementAt(i)[j+1]= _lib.to_string(val[j]-val[0]);
				autocalc();
				return;
			 }
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
		if (err_list==null) err_list= new CHValid_Grp(this, err_text);
		return err_list;
	}
}
