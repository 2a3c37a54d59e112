/*
 * Keeps the livestock table of an animals page. Each row holds a location, group, breed and animal
 * type (each as a code plus description) and a certification. It also holds the average and
 * end-of-year herd for pre-operation (or initial situation), for each year and for the cruise
 * year. The constructor binds the table to its page and calls on_update_limites to build the
 * columns, the grouped header and the editors. on_update keeps codes in step with descriptions and
 * pushes breed changes to the dependent tables in CBData. It then calls analisar, as deletes also
 * do, to write summary flags into Doc3; validar checks required cells and herd values.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_Animais extends CBTabela
{
	public String getPagina() { return (pag); }

	JComboBox cboEstabs = null ;
	Frame_Animais PAG = null ;
	CTabela loc = null ;
	boolean ja = false ;
	String pag = null ;

	/**
	 * When no page is registered under pag, the constructor returns before setting started, which
	 * leaves on_update_limites inert.
	 */
	CBTabela_Animais(String pag,String tag,CTabela loc,boolean ja)
	{
		super() ;

		this.pag = pag ;

		this.tag = tag ;
		this.loc = loc ;
		this.ja = ja ;

		PAG = (Frame_Animais)fmeFrame.Paginas.getPage(pag) ;
		if (PAG == null) return ;

		PAG.CBData_Animais = this ;

		started = true ;

		PAG.getJTable_Animais().tab = this ;
		PAG.getJTable_Animais().setName(tag) ;
		PAG.getJTable_Animais().addKeyListener(new TableKeyListener(this)) ;

		int anoB = CFLib.VLD_ANO_CAND.ano_inicial ;
		int anoC = anoB + 20 - 1 ;

		on_update_limites(anoB,anoC) ;

		init_dados(10) ;
	}

	int var = -1 ;

	void on_update_limites(int anoB,int anoC)
	{
		if (!started) return ;

		var = anoC-anoB ;

		// Criar o TableModel
		//
		cols = new CHTabColModel[50] ;
		// The 50 columns are 10 fixed ones plus 20 year pairs, and the codes in 1, 3 and 5 sit
		// beside the descriptions in 2, 4 and 6. With var = 19 the pairs fill 10..49 exactly, so
		// the padding loop below does not run.
		cols[ 0] = new CHTabColModel("n_estab","Nº do<br>Local",true,true,true,null) ;
		cols[ 1] = new CHTabColModel("grupo",null,true,false,false,null) ;
		cols[ 2] = new CHTabColModel("grupo_d","Grupo",true,true,true,null) ;
		cols[ 3] = new CHTabColModel("sector",null,true,false,false,null) ;
		cols[ 4] = new CHTabColModel("sector_d","Raça",true,true,true,null) ;
		cols[ 5] = new CHTabColModel("activ",null,true,false,false,null) ;
		cols[ 6] = new CHTabColModel("activ_d","Tipo de Animal",true,true,true,null) ;
		cols[ 7] = new CHTabColModel("qual","Certificação",true,true,true,CFLib.VLD_QUAL) ;

		cols[ 8] = new CHTabColModel("med_p","Efectivo<br>Médio "+(ja?"Sit.<br>Inicial":"Pré<br>Operação"),true,true,true,CFLib.VLD_NUM) ;
		cols[ 9] = new CHTabColModel("fim_p", "Efectivo<br>Fim de "+(ja?"Sit.<br>Inicial":"Pré<br>Operação"),true,true,true,CFLib.VLD_NUM) ;

		int c = 10 ;
		int ano, n ;
		for (ano = anoB, n = 1 ; ano < anoC ; ano++, n++)
		{
			cols[c++] = new CHTabColModel("med_"+n,"Efectivo<br>Médio "+(ja?(n+"ºAno"):Integer.toString(ano)),true,true,true,CFLib.VLD_NUM) ;
			cols[c++] = new CHTabColModel("fim_"+n, "Efectivo<br>Fim de "+(ja?(n+"ºAno"):Integer.toString(ano)),true,true,true,CFLib.VLD_NUM) ;
		}
		cols[c++] = new CHTabColModel("med_c","Efectivo<br>Médio "+(ja?(n+"ºAno"):"Ano<br>Cruzeiro"),true,true,true,CFLib.VLD_NUM) ;
		cols[c++] = new CHTabColModel("fim_c", "Efectivo<br>Fim de "+(ja?(n+"ºAno"):"Ano<br>Cruzeiro"),true,true,true,CFLib.VLD_NUM) ;

		for (ano++ ; ano < anoB + 20 ; ano++, n++)
		{
			cols[c++] = new CHTabColModel("med_"+n,null,false,true,false,null) ;
			cols[c++] = new CHTabColModel("fim_"+n,null,false,true,false,null) ;
		}

		//
		// Criar o ColumnHeader
		//
		ui = new GroupableTableHeaderUI() ;
		ui.setH(2, PAG.getJTable_Animais()) ;

		// Header positions skip the three code columns: 0..4 are the labelled leading columns, and
		// the pairs start at 5, which matches model column 8.
		ui.add_col( 0, 0, 1, 2, "Nº do<br>Local") ;
		ui.add_col( 1, 0, 1, 2, "Grupo") ;
		ui.add_col( 2, 0, 1, 2, "Raça") ;
		ui.add_col( 3, 0, 1, 2, "Tipo de Animal") ;
		ui.add_col( 4, 0, 1, 2, "Certificação") ;

		ui.add_col( 5, 0, 2, 1, ja?"Situação Inicial":"Pré-Operação") ;
		ui.add_col( 5, 1, 1, 1, "Média") ;
		ui.add_col( 6, 1, 1, 1, "Fim do Ano") ;

		c = 7 ;
		for (n = 1, ano = anoB ; ano < anoC ; ano++, n++)
		{
			ui.add_col( c, 0, 2, 1, ja?(n+"ºAno"):Integer.toString(ano)) ;
			ui.add_col( c++, 1, 1, 1, "Média") ;
			ui.add_col( c++, 1, 1, 1, "Fim do Ano") ;
		}
		ui.add_col( c, 0, 2, 1, ja?(n+"ºAno"):"Ano Cruzeiro") ;
		ui.add_col( c++, 1, 1, 1, "Média") ;
		ui.add_col( c++, 1, 1, 1, "Fim do Ano") ;

		PAG.getJTable_Animais().getTableHeader().setUI(ui) ;

		// Instalar o Handler gráfico
		//
		init_handler(PAG.getJTable_Animais()) ;
		handler.width = PAG.getJScrollPane_Animais().getWidth() - 21 ;

		// Editor indices are model indices. The group (2) uses a plain combo, the breed (4) and
		// activity (6) use filtered combos, and the certification (7) is plain text.
		cboEstabs    = handler.set_col_comboD( 0,0.075,"C",      loc,    0,200) ;
		handler.set_col_comboS( 2,0.17,null,CTabelas.GrupoAnim,1,110) ;
		handler.set_col_comboF( 4,0.19,null,CTabelas.RacaAnim,1,130) ;
		handler.set_col_comboF( 6,0.23,null,CTabelas.ActivAgro,1,180) ;
		handler.set_col_text( 7,0.12,null) ;

		handler.set_col_text( 8,0.11,"R") ;
		handler.set_col_text( 9,0.11,"R") ;
		c = 10 ;
		// Twenty iterations starting at anoB - 1 cover the 19 year pairs and the cruise pair at
		// indices 10..49.
		for (ano = anoB - 1 ; ano < anoC ; ano++)
		{
			handler.set_col_text( c++,0.11,"R") ;
			handler.set_col_text( c++,0.11,"R") ;
		}
	}

	void _filter_populate_racas(SteppedComboBox cboFiltered, int row)
	{
		// Breeds are filtered by the row's group code, and the list is empty when there is no
		// group.
		String grupo  = getColValue("grupo",row) ;
		String sector = getColValue("sector",row) ;

		if (grupo.length() == 0)
			CTabelas.RacaAnimF1.clear_combo() ;
		else
			CTabelas.RacaAnimF1.set_filter(2,grupo) ;

   		CTabelas.RacaAnimF1._populateComboBox(cboFiltered, sector) ;
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row)
	{
		// Activities use the ExisteLink relation, where the purchase table uses CompraLink.
		String sector = getColValue("sector",row) ;
		String activ  = getColValue("activ",row) ;

		if (sector.length() == 0)
			CTabelas.ActivAgroF1.clear_combo() ;
		else
			CTabelas.ActivAgroF1.set_filter(CTabelas.ExisteLink,sector) ;

   		CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ) ;
	}

	boolean on_del_row()
	{
		if (!super.on_del_row()) return (false) ;
		// The removed row may have been the only one raising a flag, so all flags are recomputed.
		analisar() ;
		return (true) ;
	}

	void analisar()
	{

		// Each flag is "1" or "". Any matching row sets it and nothing clears it within the loop;
		// rows without a group are ignored.
		String animais = "" ;

		String suinos  = "" ;
		String equinos = "" ;
		String cineget = "" ;
		String apicult = "" ;
		String autPrev = "" ;

		int g = getColIndex("grupo") ;
		int r = getColIndex("sector") ;

		for (int i = 0 ; i < dados.size() ; i++)
		{
			String row[] = dados.elementAt(i) ;
			if (row[g].length() == 0) continue ;

			animais = "1" ;
			if (row[g].equals("6")) suinos = "1" ;
			// Any group other than "9" sets autPrev. For group "9" it depends on the breed code
			// below, and an empty breed sets only animais.
			if (!row[g].equals("9"))
				autPrev = "1" ;
			else if (row[r].length() != 0)
			{
				if (row[r].equals("70")) equinos = "1" ;
				if (row[r].equals("74")
					|| row[r].equals("76")
					|| row[r].equals("84")
					|| row[r].equals("66")
					|| row[r].equals("75")
					|| row[r].equals("68"))
					cineget = "1" ;

				if (row[r].equals("62")) apicult = "1" ;

				// && binds tighter than ||, so the range test is a single alternative. It compares
				// strings, not numbers; for two-digit codes it accepts 79 through 83.
				if (row[r].equals("62")
					|| row[r].equals("71")
					|| row[r].equals("73")
					|| row[r].equals("86")
					|| row[r].equals("89")
					|| row[r].equals("91")
					|| row[r].equals("92")
					|| row[r].equals("93")
					|| row[r].compareTo("79")>= 0 && row[r].compareTo("83")<= 0)
					autPrev = "1" ;

			}
		}

		// Doc3 fields are written only once that data set has started; otherwise the flags are not
		// written.
		if (CBData.Doc3.started)
		{
			CBData.Doc3.getByName("doc_2081").setStringValue(animais) ;
			CBData.Doc3.getByName("doc_2312").setStringValue(autPrev) ;
			CBData.Doc3.getByName("doc_2332").setStringValue(suinos) ;
			CBData.Doc3.getByName("doc_2373").setStringValue(equinos) ;
			CBData.Doc3.getByName("doc_2411").setStringValue(cineget) ;
			CBData.Doc3.getByName("doc_2491").setStringValue(apicult) ;
		}
	}

	void on_update(String colname,int nRow,String v,String x)
	{
		if (colname.equals("grupo_d"))
		{
			// A changed group stores its new code and clears the breed, which belonged to the old
			// group.
			String grupo = CTabelas.GrupoAnim.lookup(1,v,0) ;
			if (!grupo.equals(getColValue("grupo",nRow)))
			{
				setColValue("grupo",nRow,grupo) ;
				updateValue("sector_d",nRow,"") ;
			}
		}

		if (colname.equals("sector_d"))
		{
			String sector = CTabelas.RacaAnim.lookup(1,v,0) ;
			// antigo keeps the code from before the change, so matching entries can be found in
			// the other tables.
			String antigo = getColValue("sector",nRow) ;

			if (!sector.equals(antigo))
			{
				setColValue("sector",nRow,sector) ;
				if (!CTabelaF1.isValidLink(sector,getColValue("activ",nRow),CTabelas.ExisteLink))
					updateValue("activ_d",nRow,"") ;

				// setColValue has already run, so this check sees the row as changed. If the old
				// breed is no longer valid here, each dependent table swaps it for the new breed's
				// description, found by SectAgro.lookup(0,sector,1). If the new breed is not valid
				// either, they get "" instead.
				if (antigo.length() > 0)
				{
					String local = getColValue("n_estab",nRow) ;
					if (!CTabelaF1.isValidSector(local,antigo,this,false,false))
					{
						String sector_d = CTabelas.SectAgro.lookup(0,sector,1) ;
						if (!CTabelaF1.isValidSector(local,sector,this,false,false)) sector_d = "" ;
						CBData.AniComp.update_sector(local,antigo,sector_d) ;
						CBData.ProdAgr.update_sector(local,antigo,sector_d) ;
						CBData.VendasGest.update_sector(local,antigo,sector_d) ;
						CBData.SubsidGest.update_sector(local,antigo,sector_d) ;
						CBData.CustosGest.update_sector(local,antigo,sector_d) ;
						CBData.AniJComp.update_sector(local,antigo,sector_d) ;
						CBData.ProdJAgr.update_sector(local,antigo,sector_d) ;
					}
				}
			}
		}

		if (colname.equals("activ_d"))
		{
			String activ = CTabelas.ActivAgro.lookup(1,v,0) ;
			setColValue("activ",nRow,activ) ;
		}

		// Runs after every edit, whatever column changed.
		analisar() ;
	}

	CHValid_Grp validar(CHValid_Grp err_list,String err_text)
	{
		if (err_list == null) err_list =  new CHValid_Grp(this,err_text) ;

		int mi[] = getVarIndex(var,"med_") ;
		int fi[] = getVarIndex(var,"fim_") ;

		// R at 0, 2, 4 and 6 requires the location, group, breed and animal type, while the
		// certification stays optional.
		String mask = "R-R-R-R-" ;

		for (int i = 0 ; i < dados.size() ; i++)
		{
			if (isRowEmpty(i)) continue ;

			TabError e[] = isIncompletAll(i,mask) ;
			for (int ii = 0 ; e != null && ii < e.length ; ii++)
				err_list.add_msg(new CHValid_Msg(e[ii])) ;

			String row[] = dados.elementAt(i) ;

			boolean one_at_least = false ;
			// Across the var + 2 periods, an end-of-year value without an average flags the
			// average cell, but an average may stand alone. A row with no values at all gets one
			// error on the first average cell.
			for (int j = 0 ; j < 1 + var + 1 ; j++)
			{
				if (row[mi[j]].length() != 0 || row[fi[j]].length() != 0)
				{
					one_at_least = true ;
					if (row[mi[j]].length() == 0) err_list.add_msg(new CHValid_Msg(new TabError(i,mi[j],this))) ;
				}
			}
			if (!one_at_least) err_list.add_msg(new CHValid_Msg(new TabError(i,mi[0],"Um par Média / Fim do Ano"))) ;
		}
		return (err_list) ;
	}
}
