/*
 * Backs the table of agricultural locations on the ProjAgr page. Each row holds a location number,
 * a description, municipality and parish codes with their descriptions, polygon or GEO cartography
 * data, an area and nine checkbox flags. The constructor binds the table to the page's JTable and
 * builds the columns, whose layout depends on the page's geo flag. Every cell edit runs on_update,
 * which keeps code and description columns in step and then calls numerar. numerar rewrites the
 * location numbers and pushes the changes into every dependent table that refers to them by
 * n_estab. validar checks required cells and, in geo mode, compares each location's area with the
 * area ParcelAgr reports.
 */
package fme;

class CBTabela_LocalAgr extends CBTabela
{	
	@Override
	public String getPagina() { return pag; }
    
    Frame_ProjAgr PAG = null;
    /**
     * Page key passed to the page registry in the constructor and returned by getPagina.
     */
    String pag = "ProjAgr";
    
    /**
     * When the page is not registered, the constructor returns early and leaves started false, so
     * on_update_colunas builds no columns and init_dados is never reached.
     */
    CBTabela_LocalAgr()
    {
    	tag = "Estabs";
    	
        PAG = (Frame_ProjAgr) fmeFrame.Paginas.getPage(pag);
        if (PAG == null) return;
        
        started = true;
        
        PAG.getJTable_PromLocal().tab = this;
	  PAG.getJTable_PromLocal().setName("LocalAgr");
        PAG.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));


        on_update_colunas();

        init_dados(10);
    }
  ///////////////////////////////////////////////////////////////////////////////////////

  void on_update_colunas()
  {
	if (!started) return;
    
 // Rebuilds all 19 column models from scratch on each call; ordCol 0 makes n_estab the column that
 // numerar rewrites.
 cols = new CHTabColModel[19];
 ordCol = 0;
 cols[0] = new CHTabColModel("n_estab", "Nº do<br>Local", true, false, true, null);
 cols[1] = new CHTabColModel("descricao", "Descrição do Produto", true, true, true, null);

    // The code columns concelho and freguesia have no header, while the following _d columns hold
    // the descriptions picked in the combo boxes.
    cols[2] = new CHTabColModel("concelho", null, true, false, false, null);
    cols[3] = new CHTabColModel("concelho_d", "Concelho", true, true, true, null);
    
    cols[4] = new CHTabColModel("freguesia", null, true, false, false, null);
    cols[5] = new CHTabColModel("freguesia_d", "Freguesia", CHTabColModel.XML_LE, true, true, null);
  
    // The polygon and GEO columns take opposite values of PAG.geo in the fifth argument, so
    // exactly one of them is flagged in either mode.
    cols[6] = new CHTabColModel("poligono", "Nº de Polígono", true, true, !PAG.geo, null);
    cols[7] = new CHTabColModel("geo", "GEO", true, false, PAG.geo, null);
    cols[8] = new CHTabColModel("geo_dir", "Cartografia [GEO]", true, true, false, null);
  
    cols[9] = new CHTabColModel("area", "Área<br>(ha)", true, true, true, CFLib.VLD_VALOR);

    cols[10] = new CHTabColModel("regadio_colectivo", "Regadio<br>colectivo", true, true, true, null);
    cols[11] = new CHTabColModel("perimetro_emparcela", "Perímetro<br>emparce­<br>lamento", true, true, true, null);
    cols[12] = new CHTabColModel("reserva_ecologica", "Reserva<br>ecológica", true, true, true, null);
    cols[13] = new CHTabColModel("reserva_agricola", "Reserva<br>agrícola", true, true, true, null);
    cols[14] = new CHTabColModel("area_protegida", "Área<br>protegida", true, true, true, null);
    cols[15] = new CHTabColModel("zona_conservacao", "Zona de<br>conser­<br>vação", true, true, true, null);
    cols[16] = new CHTabColModel("zona_proteccao", "Zona de<br>protecção", true, true, true, null);
    cols[17] = new CHTabColModel("zona_vulneravel", "Zona<br>vulne­<br>rável", true, true, true, null);
    cols[18] = new CHTabColModel("fauna_selvagem", "Fauna<br>selvagem", true, true, true, null);
    
    init_handler(PAG.getJTable_PromLocal());
    handler.width = PAG.getJScrollPane_PromLocal().getWidth() - 21;

    handler.set_col_text(0, 0.07, "C");
    // Together with column 0 at 0.07, both branches add up to 0.88: geo mode gives
    // 0.3+0.22+0.22+0.07 including the GEO check column, otherwise 0.23+0.2+0.2+0.18 including the
    // polygon text column.
    if(PAG.geo)
    {
    	handler.set_col_text(1, 0.3, null);
    	handler.set_col_comboS(3, 0.22, null, CTabelas.CConcelhos, 1, 150);
        handler.set_col_comboF(5, 0.22, null, CTabelas.Freguesias, 1, 150);
    	handler.set_col_check(7, 0.07);
    }
    else
    {
    	handler.set_col_text(1, 0.23, null);
    	handler.set_col_comboS(3, 0.2, null, CTabelas.CConcelhos, 1, 150);
        handler.set_col_comboF(5, 0.2 ,null, CTabelas.Freguesias, 1, 150);
    	handler.set_col_text(6, 0.18, null);
    }
    
    // Area and the nine flag columns get the same widths in both modes: 0.125 plus nine times
    // 0.097.
    handler.set_col_text(9, 0.125, "R");
    handler.set_col_check(10, 0.097);
    handler.set_col_check(11, 0.097);
    handler.set_col_check(12, 0.097);
    handler.set_col_check(13, 0.097);
    handler.set_col_check(14, 0.097);
    handler.set_col_check(15, 0.097);
    handler.set_col_check(16, 0.097);
    handler.set_col_check(17, 0.097);
    handler.set_col_check(18, 0.097);	
  }
  
  ///////////////////////////////////////////////////////////////////////////////////
  void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row)
  {
  	String freguesia = getColValue("freguesia", row);
  	String concelho = getColValue("concelho", row);
  	// With no municipality on the row, the shared FreguesiasF1 table is cleared; otherwise it is
  	// filtered on its column 2 by the municipality code, and then the combo is filled with the
  	// row's current parish code passed in.
  	if(concelho.length() == 0)
  		CTabelas.FreguesiasF1.clear_combo();
  	else
  		CTabelas.FreguesiasF1.set_filter(2, concelho);
  	CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
  }

  ////////////////////////////////////////////////////////////////////////////////////

  void numerar() {
    // velho and novo record each row's number before and after renumbering, index for index, so
    // update_key can map old references to new ones.
    String[] velho = new String[dados.size()];
    String[] novo = new String[dados.size()];

    for (int i = 0, count = 0; i < dados.size(); i++) {
      velho[i] = dados.elementAt(i)[ordCol];
      // Only non-empty rows are counted and empty rows get an empty number: rows holding 3, then
      // an empty row, then 5 become 1, blank, 2.
      novo[i] = isRowEmpty(i) ? "" : Integer.toString(++count);
      dados.elementAt(i)[ordCol] = novo[i];
    }

    // The location lookup table is refreshed from the rewritten numbers before the dependent
    // tables are updated.
    CTabelas.EstabAgr.refresh();
    
    // Each of the eleven tables that refer to a location through n_estab gets the same old-to-new
    // mapping, along with its own cboEstabs combo and the refreshed EstabAgr table.
    update_key(CBData.ParcelAgr, CBData.ParcelAgr.cboEstabs, CTabelas.EstabAgr, 0,
                                                                 "n_estab", null, velho, novo);
    update_key(CBData.Animais, CBData.Animais.cboEstabs, CTabelas.EstabAgr, 0,
                                                                 "n_estab", null, velho, novo);
    update_key(CBData.AniComp, CBData.AniComp.cboEstabs, CTabelas.EstabAgr, 0,
                                                                 "n_estab", null, velho, novo);
    update_key(CBData.QInvAgr, CBData.QInvAgr.cboEstabs, CTabelas.EstabAgr, 0,
    																			"n_estab", null, velho, novo);
    update_key(CBData.ProdAgr, CBData.ProdAgr.cboEstabs, CTabelas.EstabAgr, 0,
                                                                 "n_estab", null, velho, novo);
    update_key(CBData.VendasAgr, CBData.VendasAgr.cboEstabs, CTabelas.EstabAgr, 0,
                                                                 "n_estab", null, velho, novo);
    update_key(CBData.SubsidAgr, CBData.SubsidAgr.cboEstabs, CTabelas.EstabAgr, 0,
                                                                 "n_estab", null, velho, novo);
    update_key(CBData.CustosAgr, CBData.CustosAgr.cboEstabs, CTabelas.EstabAgr, 0,
                                                                 "n_estab", null, velho, novo);
    update_key(CBData.VendasGest, CBData.VendasGest.cboEstabs, CTabelas.EstabAgr, 0,
       																						"n_estab", null, velho, novo);
    update_key(CBData.SubsidGest, CBData.SubsidGest.cboEstabs, CTabelas.EstabAgr, 0,
    		"n_estab", null, velho, novo);
    update_key(CBData.CustosGest, CBData.CustosGest.cboEstabs, CTabelas.EstabAgr, 0,
    		"n_estab", null, velho, novo);
    handler.j.repaint();
  }

  void on_update(String colname, int nRow, String v, String x)
  {
	    System.out.println("F1");
	    // The base handling runs first; the branches below then adjust related columns of the
	    // edited row.
	    super.on_update(colname, nRow, v,x);
	    if(colname.equals("reserva_agricola")
	    )
	    {
	    	
	    }
	    if(colname.equals("reserva_ecologica") ||
	    		colname.equals("area_protegida") ||
	    		colname.equals("zona_conservacao") ||
	    		colname.equals("zona_proteccao") ||
	    		colname.equals("zona_vulneravel") 
	    )
	    {
	    	
	    }
	    // Picking a municipality description sets its code. Only when the code actually changes
	    // are the parish code and description cleared, since they belonged to the previous
	    // municipality; re-selecting the same one keeps the parish.
	    if(colname.equals("concelho_d"))
	    {
	    	String concelho = CTabelas.Concelhos.lookup(1, v, 0);
	    	if(!concelho.equals(getColValue("concelho", nRow)))
	    	{
	    		setColValue("concelho", nRow, concelho);
	    		setColValue("freguesia_d", nRow, "");
	    		setColValue("freguesia", nRow, "");
	    	}
	    }
	    // Parish code and description are kept in step both ways: code to description through the
	    // full Freguesias table, description to code through the filtered FreguesiasF1 table.
	    if(colname.equals("freguesia"))
	    {
	    	String freguesia_d = CTabelas.Freguesias.lookup(0, v, 1);
	    	setColValue("freguesia_d", nRow, freguesia_d);
	    }
	    if(colname.equals("freguesia_d"))
	    {
	    	String freguesia = CTabelas.FreguesiasF1.lookup(1, v, 0);
	    	setColValue("freguesia", nRow, freguesia);
	    }
	    
	    // geo is derived: "1" whenever cartography text is present, empty otherwise.
	    if( colname.equals("geo_dir"))
	    {
	    	setColValue("geo", nRow,
	    			v.length() == 0 ? "" : "1"
	    			);
	    }

	    System.out.println("F2");

	    // Renumbering runs after every edit, whatever the column, so n_estab and every table keyed
	    // on it stay current.
	    numerar();
	    
	    System.out.println("F3");

	}

  /**
   * Only the parish column gets extra XML, built by on_xml_d from the Freguesias table; every
   * other column yields an empty string.
   */
  String on_xml(String colname, int row, String v) {
    if (colname.equals("freguesia"))
      return on_xml_d(colname, CTabelas.Freguesias, v);
    return "";
  }

  /**
   * Returns the area of the first row whose n_estab matches; a blank area there, or no matching
   * row, gives 0.
   */
  double getArea(String n_estab)
  {
	  int nCol = getColIndex("n_estab");
	  int areaCol = getColIndex("area");
	  
	  for(int i = 0; i < dados.size(); i++)
	  {
		  String[] row = dados.elementAt(i);
		  if(! row[nCol].equals(n_estab))
			  continue;
		  if(row[areaCol].length() > 0)
			  return Double.parseDouble(row[areaCol]);
		  // Stops at the first match even when its area is blank, so later rows with the same
		  // number are never read.
		  break;
	  }
	  
	  return 0;
  }
  CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
	    if (err_list == null)
	      err_list = new CHValid_Grp(this, err_text);

	    // An empty list yields only the "Lista vazia" message and skips the row checks.
	    if (isEmpty()) err_list.add_msg(new CHValid_Msg("local", "Lista vazia"));
	    else {
	      TabError[] e;
	      int nCol = getColIndex("n_estab");
	      int areaCol = getColIndex("area");
	      int geoDirCol = getColIndex("geo_dir");
	      int geoCol = getColIndex("geo");

	      // Read position by position against cols, the R characters fall at 1, 3, 5 and 9
	      // (descricao, concelho_d, freguesia_d and area); the ten-character mask ends before the
	      // flag columns.
	      String mask = "-R-R-R---R";
	      for (int i = 0; i < dados.size(); i++) {
	        e = isIncompletAll(i, mask);
	        
	        for(int ii = 0; e != null && ii < e.length; ii++)
	        	err_list.add_msg(new CHValid_Msg(e[ii]));
	        
	        if(PAG.geo)
	        {
	        	String[] row = dados.elementAt(i);
	        	// In geo mode, a row with a number and an area but no cartography is an error when
	        	// its area differs from ParcelAgr.getArea for the same number. For example, area
	        	// 2.5 against 3.0 flags the row, while equal values pass.
	        	if(row[geoDirCol].length() == 0 &&
	        			row[nCol].length() > 0 &&
	        			row[areaCol].length() > 0 &&
	        			Double.parseDouble(row[areaCol]) != CBData.ParcelAgr.getArea(row[nCol])
	        	)
	        		err_list.add_msg(new CHValid_Msg(new TabError(i, geoCol, this), "Linha %L incompleta: Cartografia [GEO] - Preenchimento necessário se a área dos parcelários no quadro Prédios Rústicos é diferente da área na Localização"));
	        	
	        	// check_geo runs for every row in geo mode, including rows whose cartography is
	        	// empty.
	        	check_geo(err_list, row[geoDirCol], i, geoCol);
	        }
	      }
	    }
	    return err_list;
	  }
  ///////////////////////////////////////////////////////////////////
}
