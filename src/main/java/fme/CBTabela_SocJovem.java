/*
 * Keeps the table of young partner-managers on the SocJovem page and derives other data from it:
 * the flags of the DocJ document list and the qualification fields of QualJovem. The constructor
 * binds the table to its page and lays out 22 columns with their visible widths. Each edit then
 * flows through on_update, which fills derived codes, renumbers partners, refreshes page
 * enablement and recomputes the document flags. numerar passes the new partner numbers on to the
 * Voluntaria table's partner combo. validar checks required cells, ages, capital shares and NIF
 * uniqueness.
 */
package fme;

import java.util.Calendar;
import java.util.Date;

class CBTabela_SocJovem extends CBTabela {
	public String getPagina() { return pag; }
	/**
	 * PAG stays null when the page is not registered, and the constructor then returns before
	 * setting started, so analisar does nothing.
	 */
	Frame_SocJovem PAG= null; String pag="SocJovem";

	CBTabela_SocJovem() { super(); tag="SocJovem";
		PAG= (Frame_SocJovem)fmeFrame.Paginas.getPage(pag);
		if (PAG==null) return;

		PAG.CBData_SocJovem= this; started= true;

		cols= new CHTabColModel[22];
		// Column 0 (n_socio) is the ordering column that numerar rewrites with consecutive
		// numbers.
		int c=0; ordCol=c;
		cols[c]= new CHTabColModel("n_socio"  , null                      , true ,false,false,null); c++;
		cols[c]= new CHTabColModel("nome"     , "Nome"					  , true ,true ,true ,null); c++;
		cols[c]= new CHTabColModel("funcao"   , "Função"                  , true ,true ,true, null); c++;
		cols[c]= new CHTabColModel("genero"   , null                      , true, false,false,null); c++;
		cols[c]= new CHTabColModel("genero_d" , "Género"                  , true ,true ,true, null); c++;
		cols[c]= new CHTabColModel("nasceu"   , "Data de<br>Nascimento"   , true ,true ,true,CFLib.VLD_DATA  ); c++;
		cols[c]= new CHTabColModel("nif_soc"  , "NIF"                     , true ,true ,true,CFLib.VLD_NIF   ); c++;
		cols[c]= new CHTabColModel("perc"     , "% Particip."          	  , true ,true ,true,CFLib.VLD_PERC  ); c++;
		cols[c]= new CHTabColModel("ini_act"  , "Início de<br>Actividade" , true ,true ,true,CFLib.VLD_DATA  ); c++;
		cols[c]= new CHTabColModel("movel"    , "Telefone"                , true ,true ,true, null           ); c++;
		cols[c]= new CHTabColModel("email"    , "E-Mail"                  , true ,true ,true,CFLib.VLD_EMAIL ); c++;
		cols[c]= new CHTabColModel("escsec"   , "Escolaridade 9º-12º ano" , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("escsup"   , null                      , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("escsna"   , null                      , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("empagr"   , null                      , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("expagr"   , "Experiência agrícola"    , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("expinv"   , "Experiência na área"     , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("adequada" , null                      , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("basica"   , null                      , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("especif"  , null                      , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("gestao"   , null                      , true ,false,false, null); c++;
		cols[c]= new CHTabColModel("pratica"  , null                      , true ,false,false, null); c++;

		// Widths are set only for columns 1 to 10; the jump of two skips column 3 (genero), so the
		// combo lands on genero_d at index 4 and nasceu to email take 5 to 10.
		init_dados(6); init_handler(PAG.getJTable_Socios()); PAG.getJTable_Socios().tab= this;
		PAG.getJTable_Socios().addKeyListener(new TableKeyListener(this));
		int c2= 0; handler.width= PAG.getJScrollPane_Socios().getWidth()-21;
		handler.set_col_text (++c2, 0.375,      null ); // Nome
		handler.set_col_text (++c2, 0.2, 		null ); // Função
		// The combo lists Genero descriptions (column 1), and on_update maps the chosen one back
		// to its column 0 code, which it stores in genero.
		handler.set_col_comboS(c2+=2, 0.09,     null ,CTabelas.Genero,1,0); // genero_d
		handler.set_col_text (++c2, 0.12,		null ); // DNascimento
		handler.set_col_text (++c2, 0.12, 		null ); // NIF
		handler.set_col_text (++c2, 0.1, 		"R"  ); // Percent.
		handler.set_col_text (++c2, 0.12,       null ); // Inicio Actividade
		handler.set_col_text (++c2, 0.12,		null ); // Telefone
		handler.set_col_text (++c2, 0.26,		null ); // E-mail

		PAG.enable_SocJovem();
	}

	/**
	 * The flags are recomputed after a delete because the removed row may have been the only one
	 * raising a document flag.
	 */
	boolean on_del_row() { if (!super.on_del_row()) return false; // não realiza a operação...
		PAG.enable_SocJovem();
		analisar();
		return true;
	}

	boolean on_ins_row() {
		if (!super.on_ins_row()) return false; // não realiza a operação...
		PAG.enable_SocJovem();
		return true;
	}

	/**
	 * Each flag becomes "1" when at least one non-empty row meets its condition and stays ""
	 * otherwise, so emptying the last qualifying row clears the document field. Example: one row
	 * starting activity before the limit and another with a blank ini_act give declirs "1", which
	 * is written to both doc_1031 and doc_1033. Nothing happens when the page's individual flag is
	 * set or DocJ has not started.
	 */
	void analisar() {
		if (!started) return; if (PAG.individual || !CBData.DocJ.started) return;
		String declirs="";
		String diploma="";
		String certific="";
		String declcomp="";
		String declagr="";
		String declinv="";
		Date   limite = CFType_Data.parse_date("2008-01-01");
		for (int i=0; i<dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			String row[]= dados.elementAt(i);
			// A null from parse_date leaves declirs unchanged for this row.
			Date ini_act = CFType_Data.parse_date(row[getColIndex("ini_act"  )]);
			if (ini_act!=null && ini_act.before(limite))
				declirs="1";
			if (row[getColIndex("escsec")].length()!=0)
				diploma="1";
			if (row[getColIndex("escsup")].length()!=0)
				diploma="1";
			if (row[getColIndex("escsna")].length()!=0)
				diploma="1";
			if (row[getColIndex("empagr")].length()!=0)
				certific="1";
			if (row[getColIndex("expagr")].equals("1"))
				declagr="1";
			if (row[getColIndex("expinv")].equals("1"))
				declinv="1";
			// declcomp works the other way round: a single row with an empty adequada raises it.
			if (row[getColIndex("adequada")].length()==0)
				declcomp="1";
		}
		CBData.DocJ.getByName("doc_1031").setStringValue(declirs);
		CBData.DocJ.getByName("doc_1033").setStringValue(declirs);
		CBData.DocJ.getByName("doc_1121").setStringValue(diploma);
		CBData.DocJ.getByName("doc_1123").setStringValue(certific);
		CBData.DocJ.getByName("doc_1125").setStringValue(declagr);
		CBData.DocJ.getByName("doc_1126").setStringValue(declinv);
		CBData.DocJ.getByName("doc_1129").setStringValue(declcomp);
	}

	/**
	 * Gives consecutive numbers from 1 to non-empty rows and "" to empty ones, keeping the
	 * previous values. Example: rows holding 1, 2, 3 where the second is now empty become 1, "",
	 * 2, and update_key receives old {1,2,3} and new {1,"",2} for the Voluntaria table's
	 * n_socio/nome pair.
	 */
	void numerar() {
		String[] velho= new String[dados.size()];
		String[] novo = new String[dados.size()];
		int n=0;
		for (int i=0; i<dados.size(); i++) {
						  velho[i]= dados.elementAt(i)[ordCol];
			String s; if (isRowEmpty(i)) s=""; else s= Integer.toString(++n);
							novo[i]= s;
						 dados.elementAt(i)[ordCol]= novo[i];
		}
		// The SocJovem lookup is refreshed before update_key so that it already carries the new
		// numbers when the Voluntaria references are remapped.
		CTabelas.SocJovem.refresh();
		update_key(CBData.Voluntaria,CBData.Voluntaria.cboSocios,
				   CTabelas.SocJovem, 1,"n_socio","nome",velho,novo);
	}

	/**
	 * The genero code is set first and an emptied row blanks the QualJovem fields; numbering and
	 * flags are then recomputed from the updated data.
	 */
	void on_update(String colname,int nRow,String v,String x) {
		if (colname.equals("genero_d")) {
			String genero= CTabelas.Genero.lookup(1,v,0);
			setColValue("genero",nRow,genero);
		}
		if (isRowEmpty(nRow)) on_change(-1);
		PAG.enable_SocJovem(); numerar(); analisar();
	}

	/**
	 * Copies the qualification columns of row nRow into the QualJovem form, or blanks them all
	 * when nRow is -1, and then runs QualJovem's own on_change. CBData.dirty is saved and restored
	 * so that this mirroring alone does not mark the data as modified.
	 */
	void on_change(int nRow) {
		if (CBData.QualJovem==null || !CBData.QualJovem.started) return;
		String escsec,escsup,escsna,empagr,expagr,expinv; escsec=escsup=escsna=empagr=expagr=expinv="";
		boolean was_dirty= CBData.dirty;
		if (nRow!=-1) {
			escsec= getColValue("escsec",nRow); escsup= getColValue("escsup",nRow);
			escsna= getColValue("escsna",nRow); empagr= getColValue("empagr",nRow);
			expagr= getColValue("expagr",nRow); expinv= getColValue("expinv",nRow);
		}
		CBData.QualJovem.getByName("escsec").setStringValue(escsec);
		CBData.QualJovem.getByName("escsup").setStringValue(escsup);
		CBData.QualJovem.getByName("escsna").setStringValue(escsna);
		CBData.QualJovem.getByName("empagr").setStringValue(empagr);
		CBData.QualJovem.getByName("expagr").setStringValue(expagr);
		CBData.QualJovem.getByName("expinv").setStringValue(expinv);
		CBData.QualJovem.on_change();
		CBData.dirty= was_dirty;
	}

	CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
		if (err_list==null) err_list= new CHValid_Grp(this, err_text);
		// An empty table yields only the "Lista vazia" message, and no row checks are made.
		if (isEmpty()) { err_list.add_msg(new CHValid_Msg("socios", "Lista vazia") ); return err_list; }

		Calendar nasceu= Calendar.getInstance();
		Calendar hoje = Calendar.getInstance();
		int supCol = getColIndex("escsup"),
			agrCol = getColIndex("empagr"),
			expCol = getColIndex("expagr"),
			invCol = getColIndex("expinv"),
			dnaCol = getColIndex("nasceu"),
			perCol = getColIndex("perc"  ),
			iniCol = getColIndex("ini_act");
		double totl=0,younger=0;
		for (int i=0; i<dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			String row[]= dados.elementAt(i);
			// The mask is rebuilt for each row because some requirements depend on that row. It
			// requires nome, funcao, genero_d, nasceu, nif_soc, perc, ini_act and escsec, and the
			// positions of expagr, expinv and ini_act are overwritten below.
			StringBuffer mask = new StringBuffer("-RR-RRRRR--R-----");
			// When neither escsup nor empagr is filled, both experience answers become required.
			if (row[supCol].length()==0 &&
				row[agrCol].length()==0) {
				mask.setCharAt(expCol,'R');
				mask.setCharAt(invCol,'R');
			}
			// início de actividade não exigido quando carac_jur é 303
			if (CBData.Promotor.
				getByName("carac_jur").v.equals("303"))
				mask.setCharAt(iniCol,'-');
			else
				mask.setCharAt(iniCol,'R');
			TabError e[] = isIncompletAll(i, mask.toString() );
			for (int ii=0; e!=null && ii<e.length; ii++)
				 err_list.add_msg(new  CHValid_Msg(e[ii]));
			// A missing birth date keeps age at Integer.MAX_VALUE, so that partner gets no age
			// message and its share never counts as under 40.
			int age=Integer.MAX_VALUE;
			Date data= CFType_Data.parse_date(row[dnaCol]);
			if (data!=null) {
				// Age is counted in whole years: the year difference drops by one when this year's
				// birthday is still ahead. For example, a difference of 30 with the birthday later
				// in the year gives 29.
				nasceu.setTime(data); age= hoje.get(Calendar.YEAR)-
										   nasceu.get(Calendar.YEAR);
				nasceu.add(Calendar.YEAR,age);
				if (nasceu.after(hoje)) age--;
				if (age<18 || age>108)
					err_list.add_msg(new CHValid_Msg(new TabError(i,dnaCol,this),
						"A idade deve ser razoável, a partir de 18 anos") );
			}
			double aux= (row[perCol].length()==0)?0:
						 Double.parseDouble(row[perCol]);
			// younger sums the shares of partners under 40 and totl sums all shares; an empty perc
			// counts as 0.
			if  (age<40) younger+= aux;
			totl+=aux;
			if (row[expCol].equals("2") && row[invCol].equals("1"))
				err_list.add_msg(new CHValid_Msg(new TabError(i,expCol,this),
					"Experiência na área de instalação implica experiência agrícola") );
		}
		// The sums are rounded before comparison. A total above 100 is an error, and the under-40
		// share must exceed 50: a 50/50 split between a 35-year-old and a 45-year-old fails, while
		// 51/49 passes.
		if (_lib.round(totl)> 100)
			err_list.add_msg(new CHValid_Msg("perc",
				"As participações declaradas correspondem a mais de 100% do capital social") );
		if (_lib.round(younger)<= 50)
			err_list.add_msg(new CHValid_Msg("perc",
				"Não existem sócios gerentes com menos de 40 anos detentores da maioria do capital social"));
		if (!isUnique("nif_soc") )
			err_list.add_msg(new CHValid_Msg("nif_soc",
				"Não devem existir NIF's repetidos") );
		return err_list;
	}
}
