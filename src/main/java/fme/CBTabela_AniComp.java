/*
 * Keeps the animal purchase table of an animals page. Each row holds a location, a breed group and
 * an animal type (each stored as a code beside its description) and a certification. It also holds
 * a quantity and a price for the pre-operation (or initial) period, for each year and for the
 * cruise year. The constructor binds the table to its page and calls on_update_limites to build
 * the columns, the two-row grouped header and the cell editors. The filter methods fill a row's
 * combos from the linked animals table ani. Every edit, delete or copy recomputes the yearly
 * purchase values with getValAniComp and passes them to tab under key "68".
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_AniComp extends CBTabela
{
	public String getPagina() { return (pag); }

	CBTabela_RentAgr tab = null ;
	JComboBox cboEstabs = null ;
	Frame_Animais PAG = null ;
	CBTabela ani = null ;
	CTabela loc = null ;
	boolean ja = false ;
	String pag = null ;

	/**
	 * The ja flag switches the labels from calendar years to "nºAno" counts, and from
	 * pre-operation to initial situation. If no page is registered under pag, the constructor
	 * returns early, started stays false and on_update_limites does nothing.
	 */
	CBTabela_AniComp(String pag,String tag,CTabela loc,CBTabela ani,CBTabela_RentAgr tab,boolean ja)
	{
		super() ;

		this.pag = pag ;

		this.tag = tag ;
		this.loc = loc ;
		this.ani = ani ;
		this.tab = tab ;
		this.ja = ja ;

		PAG = (Frame_Animais)fmeFrame.Paginas.getPage(pag) ;
		if (PAG == null) return ;

		PAG.CBData_AniComp = this ;

		started = true ;

		PAG.getJTable_AniComp().tab = this ;
		PAG.getJTable_AniComp().setName(tag) ;
		PAG.getJTable_AniComp().addKeyListener(new TableKeyListener(this)) ;

		// The table spans 20 years from the initial year, and anoC = anoB + 19 is the cruise year,
		// so on_update_limites sets var to 19.
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial ;
		int anoC = anoB + 20 - 1 ;

		on_update_limites(anoB,anoC) ;

		init_dados(10) ;
	}

	int var = -1 ;

	void on_update_limites(int anoB,int anoC)
	{
		if (!started) return ;

		// var counts the regular year pairs. getValAniComp and validar read var + 2 pairs:
		// pre-operation, years 1..var and cruise.
		var = anoC-anoB ;

		// Criar o TableModel
		//
		cols = new CHTabColModel[48] ;
		// The 48 columns are 8 fixed ones plus 20 year pairs. The codes in columns 1 and 3 sit
		// beside the descriptions shown in 2 and 4.
		cols[ 0] = new CHTabColModel("n_estab","Nº do<br>Local",true,true,true,null) ;
		cols[ 1] = new CHTabColModel("sector",null,true,false,false,null) ;
		cols[ 2] = new CHTabColModel("sector_d","Grupo / Raça",true,true,true,null) ;
		cols[ 3] = new CHTabColModel("activ",null,true,false,false,null) ;
		cols[ 4] = new CHTabColModel("activ_d","Tipo de Animal",true,true,true,null) ;
		cols[ 5] = new CHTabColModel("qual","Certificação",true,true,true,CFLib.VLD_QUAL) ;

		cols[ 6] = new CHTabColModel("quant_p","Quantidade "+(ja?"Sit.<br>Inicial":"Pré<br>Operação"),true,true,true,CFLib.VLD_NUM) ;
		cols[ 7] = new CHTabColModel("preco_p","Preço "+(ja?"Sit.<br>Inicial":"Pré<br>Operação"),true,true,true,CFLib.VLD_VALOR) ;

		int c = 8 ;
		int ano, n ;
		// With var = 19 this loop fills indices 8..45 with n = 1..19, and leaves ano = anoC and n
		// = 20 for the cruise pair at 46 and 47.
		for (ano = anoB, n = 1 ; ano < anoC ; ano++, n++)
		{
			cols[c++] = new CHTabColModel("quant_"+n,"Quantidade "+(ja?(n+"ºAno"):Integer.toString(ano)),true,true,true,CFLib.VLD_NUM) ;
			cols[c++] = new CHTabColModel("preco_"+n,"Preço "+(ja?(n+"ºAno"):Integer.toString(ano)),true,true,true,CFLib.VLD_VALOR) ;
		}
		cols[c++] = new CHTabColModel("quant_c","Quantidade "+(ja?(n+"ºAno"):"Ano<br>Cruzeiro"),true,true,true,CFLib.VLD_NUM) ;
		cols[c++] = new CHTabColModel("preco_c","Preço "+(ja?(n+"ºAno"):"Ano<br>Cruzeiro"),true,true,true,CFLib.VLD_VALOR) ;
		// Pads with unlabelled pairs up to 20 years when the range is shorter. With anoC = anoB +
		// 19 the loop starts at anoB + 20 and never runs.
		for (ano++ ; ano < anoB + 20 ; ano++, n++)
		{
			cols[c++] = new CHTabColModel("quant_"+n,null,false,true,false,null) ;
			cols[c++] = new CHTabColModel("preco_"+n,null,false,true,false,null) ;
		}

		//
		// Criar o ColumnHeader
		//
		ui = new GroupableTableHeaderUI() ;
		ui.setH(2, PAG.getJTable_AniComp()) ;

		// Header positions skip the two code columns, so header position 4 matches model column 6.
		// Each period label spans two columns in row 0, above Quantidade and Preço in row 1.
		ui.add_col( 0, 0, 1, 2, "Nº do<br>Local") ;
		ui.add_col( 1, 0, 1, 2, "Grupo / Raça") ;
		ui.add_col( 2, 0, 1, 2, "Tipo de Animal") ;
		ui.add_col( 3, 0, 1, 2, "Certificação") ;

		ui.add_col( 4, 0, 2, 1, ja?"Situação Inicial":"Pré-Operação") ;
		ui.add_col( 4, 1, 1, 1, "Quantidade") ;
		ui.add_col( 5, 1, 1, 1, "Preço") ;

		c = 6 ;
		for (n = 1, ano = anoB ; ano < anoC ; ano++, n++)
		{
			ui.add_col( c, 0, 2, 1, ja?(n+"ºAno"):Integer.toString(ano)) ;
			ui.add_col( c++, 1, 1, 1, "Quantidade") ;
			ui.add_col( c++, 1, 1, 1, "Preço") ;
		}

		ui.add_col( c, 0, 2, 1, ja?(n+"ºAno"):"Ano Cruzeiro") ;
		ui.add_col( c++, 1, 1, 1, "Quantidade") ;
		ui.add_col( c++, 1, 1, 1, "Preço") ;

		PAG.getJTable_AniComp().getTableHeader().setUI(ui) ;

		// Instalar o Handler gráfico
		//
		init_handler(PAG.getJTable_AniComp()) ;
		handler.width = PAG.getJScrollPane_AniComp().getWidth() - 21 ;

		// Editors take model indices, unlike the header. The location combo is kept in cboEstabs.
		cboEstabs    = handler.set_col_comboD( 0,0.075,"C",      loc,    0,200) ;
		handler.set_col_comboF( 2,0.36,null,CTabelas.SectAgro,1,230) ;
		handler.set_col_comboF( 4,0.23,null,CTabelas.ActivAgro,1,270) ;
		handler.set_col_comboF( 5,0.12,null,CTabelas.CertQual,0,220) ;

		handler.set_col_text( 6,0.11,"R") ;
		handler.set_col_text( 7,0.11,"R") ;
		c = 8 ;
		// Starting one year early gives 20 iterations, which cover the 19 year pairs and the
		// cruise pair at indices 8..47.
		for (ano = anoB - 1 ; ano < anoC ; ano++)
		{
			handler.set_col_text( c++,0.11,"R") ;
			handler.set_col_text( c++,0.11,"R") ;
		}
	}

	void _filter_populate_sectores(SteppedComboBox cboFiltered, int row)
	{
		// Offers only the sectors that ani holds for this row's location. An empty location
		// empties the list. The row's current sector code is passed along with the combo.
		String local  = getColValue("n_estab",row) ;
		String sector = getColValue("sector",row) ;

		if (local.length() == 0)
			CTabelas.SectAgroF1.clear_combo() ;
		else
			CTabelas.SectAgroF1.set_sector(local, ani, false, false) ;
   		CTabelas.SectAgroF1._populateComboBox(cboFiltered, sector) ;
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row)
	{
		// Activities are filtered through CompraLink to the row's sector, and the list is empty
		// when there is no sector.
		String sector = getColValue("sector",row) ;
		String activ  = getColValue("activ",row) ;

		if (sector.length() == 0)
			CTabelas.ActivAgroF1.clear_combo() ;
		else
			CTabelas.ActivAgroF1.set_filter(CTabelas.CompraLink,sector) ;

   		CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ) ;
	}

	void _filter_populate_qualidade(SteppedComboBox cboFiltered, int row)
	{
		// Certifications are narrowed by location, sector and ani. An empty location clears the
		// list.
		String local  = getColValue("n_estab",row) ;
		String sector = getColValue("sector",row) ;
		String qual   = getColValue("qual",row) ;

		if (local.length() == 0)
			CTabelas.CertQualF1.clear_combo() ;
		else
			CTabelas.CertQualF1.set_qual(local, sector, ani) ;

   		CTabelas.CertQualF1._populateComboBox(cboFiltered, 0, qual) ;
	}

	void on_update(String colname,int nRow,String v,String x)
	{
		// A new location keeps the sector only if ani still accepts it there; otherwise the sector
		// description is cleared.
		if (colname.equals("n_estab"))
			if (!CTabelaF1.isValidSector(v,getColValue("sector",nRow),ani,false,false))
				updateValue("sector_d",nRow,"") ;

		if (colname.equals("sector_d"))
		{
			// lookup(1,v,0) maps the shown description to its code. Only a real change stores the
			// code and re-checks that the activity is still linked to the new sector.
			String sector = CTabelas.SectAgro.lookup(1,v,0) ;
			if (!sector.equals(getColValue("sector",nRow)))
			{
				setColValue("sector",nRow,sector) ;
				if (!CTabelaF1.isValidLink(sector,getColValue("activ",nRow),CTabelas.CompraLink))
					updateValue("activ_d",nRow,"") ;
			}
		}

		if (colname.equals("activ_d"))
		{
			String activ = CTabelas.ActivAgro.lookup(1,v,0) ;
			setColValue("activ",nRow,activ) ;
		}

		// Runs whichever column changed, so the totals passed to tab stay current.
		tab.on_update_rentab("68",getValAniComp(var,"N")) ;
	}

	boolean on_del_row()
	{
		if (!super.on_del_row()) return (false) ;
		tab.on_update_rentab("68",getValAniComp(var,"N")) ;
		return (true) ;
	}

	boolean on_copy_row()
	{
		if (!super.on_copy_row()) return (false) ;
		tab.on_update_rentab("68",getValAniComp(var,"N")) ;
		return (true) ;
	}

	// Valor das compras (quantidade x preço) por ano: pré-operação, 1..n, cruzeiro
	double[] getValAniComp(int n,String flag)
	{
		// One slot per period: 0 is pre-operation, 1..n are the years and n+1 is cruise. Each row
		// adds quantity × price to its slot, so 10 units at 2.5 add 25 to that year.
		double val[] = new double[n+2] ;
		int qi[] = getVarIndex(n,"quant_") ;
		int pi[] = getVarIndex(n,"preco_") ;
		for (int i = 0 ; i < dados.size() ; i++)
		{
			String row[] = dados.elementAt(i) ;
			for (int j = 0 ; j < n + 2 ; j++)
				val[j] += _lib.to_double(row[qi[j]]) * _lib.to_double(row[pi[j]]) ;
		}
		return (val) ;
	}

	CHValid_Grp validar(CHValid_Grp err_list,String err_text)
	{
		if (err_list == null) err_list =  new CHValid_Grp(this,err_text) ;

		int qi[] = getVarIndex(var,"quant_") ;
		int pi[] = getVarIndex(var,"preco_") ;

		int n = getColIndex("n_estab") ;
		int s = getColIndex("sector") ;
		int q = getColIndex("qual") ;

		for (int i = 0 ; i < dados.size() ; i++)
		{
			if (isRowEmpty(i)) continue ;

			String row[] = dados.elementAt(i) ;

			// Mask positions match column indices, so R at 0, 2 and 4 requires the location,
			// sector and activity. qual (index 5) becomes required only when wantQual asks for it.
			// The mask relies on qual lying within the first six columns.
			StringBuffer mask = new StringBuffer("R-R-R-") ;
			if (CTabelaF1.wantQual(row[n],row[s],ani)) mask.setCharAt(q,'R') ;

			TabError e[] = isIncompletAll(i,mask.toString()) ;
			for (int ii = 0 ; e != null && ii < e.length ; ii++)
				err_list.add_msg(new CHValid_Msg(e[ii])) ;

			// A row with a sector must match a location/sector/certification row in ani.
			if (row[s].length() > 0
				&& !CTabelaF1.isValidRow(row[n],row[s],row[q],ani,false,false))
				err_list.add_msg(new CHValid_Msg(new TabError(i,n,this),
											"Linha %L: Não existe uma linha correspondente em Efectivos Animais")) ;

			boolean one_at_least = false ;
			// For each of the var + 2 periods, a half-filled pair flags its empty cell. A row with
			// no pair at all gets one error on the first quantity cell.
			for (int j = 0 ; j < 1 + var + 1 ; j++)
			{
				if (row[qi[j]].length() != 0 || row[pi[j]].length() != 0)
				{
					one_at_least = true ;
					if (row[qi[j]].length() == 0) err_list.add_msg(new CHValid_Msg(new TabError(i,qi[j],this))) ;
					if (row[pi[j]].length() == 0) err_list.add_msg(new CHValid_Msg(new TabError(i,pi[j],this))) ;
				}
			}
			if (!one_at_least) err_list.add_msg(new CHValid_Msg(new TabError(i,qi[0],"Um par Quantidade / Preço"))) ;
		}
		return (err_list) ;
	}
}
