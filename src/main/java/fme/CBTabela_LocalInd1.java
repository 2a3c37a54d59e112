/*
 * Backs the table of operation locations on the Operacao page. Each row names a typology, an
 * action and a species group, carries a location number, and places the location by municipality,
 * parish and district codes with their descriptions. The constructor builds the eleven columns and
 * binds them to the page's JTable, with combo editors for typology, action, species group,
 * municipality and parish. Each edit runs on_update, which keeps codes, descriptions and the
 * derived district in step. numerar then rewrites the location numbers and passes the old-to-new
 * mapping to the OrcPrev and QInvAgr tables. The typology combo is filtered by the cons and melho
 * fields of the general data.
 */
package fme;

import java.util.Iterator;
import java.util.Vector;

class CBTabela_LocalInd1 extends CBTabela
{	
	@Override
	public String getPagina() { return "Operacao"; }

    Frame_Operacao PAG = null;

    
    CBTabela_LocalInd1()
    {
    	tag = "locaOper";
    	
        PAG = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
        // Without the page, the constructor stops before started is set, and no columns or rows
        // are built.
        if (PAG == null) return;
        
        started = true;
        
        cols = new CHTabColModel[11];
        cols[0] = new CHTabColModel("tipologia", "", true, true, false, null);
        cols[1] = new CHTabColModel("tipologia_d", "Tipologia da operação", true, true, true, null);
        cols[2] = new CHTabColModel("accao", "Acção", true, true, true, null);
        cols[3] = new CHTabColModel("genero", "Grupo de géneros ou espécies", true, true, true, null);
        
        // n_ordem is the column numerar rewrites.
        ordCol = 4;
        cols[4] = new CHTabColModel("n_ordem", "N.º do Local", true, false, true, null);
        
        
        cols[5] = new CHTabColModel("concelho", null, true, false, false, null);
        cols[6] = new CHTabColModel("concelho_d", "Concelho", true, true, true, null);
        
        cols[7] = new CHTabColModel("freguesia", null, true, false, false, null);
        cols[8] = new CHTabColModel("freguesia_d", "Freguesia", CHTabColModel.XML_LE, true, true, null);
      
        cols[9] = new CHTabColModel("distrito", null, true, false, false, null);
        cols[10] = new CHTabColModel("distrito_d", "Distrito", true, false, true, null);
    
        init_dados(5);
        init_handler(PAG.getJTable_PromLocal());
    	
	  PAG.getJTable_PromLocal().setName("Loc_Tabela");

        PAG.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));
        PAG.getJTable_PromLocal().tab = this;
        
        handler.width = PAG.getJScrollPane_PromLocal().getWidth()-21;
        
        
        handler.set_col_comboF(1, 0.300, "C", CTabelas.Tipologia, 1, 300);
        handler.set_col_comboS(2, 0.5, "C", CTabelas.Accao, 1, 300);
        handler.set_col_comboS(3, 0.3, "C", CTabelas.Genero, 1, 300);

        // Municipality, parish and district share their width almost evenly: 0.334, 0.334 and
        // 0.335.
        handler.set_col_comboS(6, 0.334, "C", CTabelas.CConcelhos, 1, 150);
        handler.set_col_comboF(8, 0.334, "C", CTabelas.Freguesias, 1, 150);

        handler.set_col_text(10, 0.335, "C");
    }
	///////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Filtra as freguesias baseado no concelho da linha
	 * @param cboFiltered	combobox a ser populada
	 */
	void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row)
	{
		String freguesia = getColValue("freguesia", row);
		String concelho = getColValue("concelho", row);
		// No municipality clears the shared FreguesiasF1 table; otherwise it is filtered on column
		// 2 by the municipality code before the combo is filled with the row's current parish.
		if(concelho.length() == 0)
			CTabelas.FreguesiasF1.clear_combo();
		else
			CTabelas.FreguesiasF1.set_filter(2, concelho);
		CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
	}
    

    
	///////////////////////////////////////////////////////////////////////

	boolean on_del_row()
	{
		// Returns true only when the base class accepts the deletion; nothing further is done
		// afterwards.
		if(! super.on_del_row())
			return false;
		
		return true;
	}	
	
	
  void numerar() {
    // velho and novo pair each row's old and new n_ordem by index; non-empty rows are numbered 1,
    // 2, 3 in order, and empty rows get an empty value.
    String[] velho = new String[dados.size()];
    String[] novo = new String[dados.size()];

    for (int i = 0, count = 0; i < dados.size(); i++) {
      velho[i] = dados.elementAt(i)[ordCol];
      novo[i] = isRowEmpty(i) ? "" : Integer.toString(++count);
      dados.elementAt(i)[ordCol] = novo[i];
    }

    // EstabInd1 is refreshed from the new numbers before the dependent tables are remapped.
    CTabelas.EstabInd1.refresh();
    
    // Actualizar OrcPrev
    update_key(CBData.OrcPrev, CBData.OrcPrev.cboEstabs, CTabelas.EstabInd1, 0,
                                                                 "n_local", null, velho, novo);
   
    // QInvAgr is remapped through its n_estab column and OrcPrev through n_local, with index
    // arguments 1 and 0 respectively.
    update_key(CBData.QInvAgr, CBData.QInvAgr.cboEstabs, CTabelas.EstabInd1, 1,
			"n_estab", null, velho, novo);
    handler.j.repaint();
  }
  
	void on_update(String colname, int nRow, String v, String x)
	{
		 // No base on_update is called here; each branch handles one edited column of the row.
		 if(colname.equals("tipologia_d"))
		    	setColValue("tipologia", nRow, CTabelas.TipoFlor.lookup(1, v, 0));
		 if(colname.equals("freguesia_d"))
		    {
		    	String freguesia = CTabelas.FreguesiasF1.lookup(1, v, 0);
		    	setColValue("freguesia", nRow, freguesia);
		    }
		    if(colname.equals("freguesia"))
		    {
		    	String freguesia_d = CTabelas.Freguesias.lookup(0, v, 1);
		    	setColValue("freguesia_d", nRow, freguesia_d);
		    }
		    if(colname.equals("concelho_d"))
		    {
		    	String concelho="", concelho_old="";
		    	// The first four characters of the parish code are taken as its municipality. If
		    	// the municipality is cleared, or those characters differ from the newly chosen
		    	// municipality code, the parish code and description are emptied.
		    	if(getColValue("freguesia", nRow).length() > 0)
		    		concelho_old = getColValue("freguesia", nRow).substring(0, 4);
		    	if(v.length() == 0)
		    	{
		    		setColValue("freguesia_d", nRow, "");
			    	setColValue("freguesia", nRow, "");
		    	}
		    	else
		    	{
		    		concelho = CTabelas.Concelhos.lookup(1, v, 0);
		    		if(! concelho_old.equals(concelho))
		    		{
		    			setColValue("freguesia_d", nRow, "");
				    	setColValue("freguesia", nRow, "");
		    		}
		    	}
		    	
		    	// The district code is the first two characters of the municipality code
		    	// (municipality 0312 gives district 03), and its name comes from
		    	// Distritos.getDesign; clearing the municipality clears both district columns.
		    	if(v.length() > 0)
		    	{
		    		concelho = CTabelas.Concelhos.lookup(1, v, 0);
		    		String distrito = concelho.substring(0, 2);
		    		
		    		if(distrito.length() > 0)
		    		{
		    			setColValue("distrito_d", nRow, CTabelas.Distritos.getDesign(distrito));
		    			setColValue("distrito", nRow, distrito);
		    		}
		    	}
		    	else
		    	{
		    		setColValue("distrito_d", nRow, "");
	    			setColValue("distrito", nRow, "");

		    	}
		    	// The municipality code is written last, and is empty when the description was
		    	// cleared.
		    	setColValue("concelho", nRow, 
		    			concelho
		    	   	);
		    }
		    // The remaining branches sync code to description, or description to code, through the
		    // Concelhos and Distritos tables.
		    if(colname.equals("concelho"))
		    {
		    	String concelho_d = CTabelas.Concelhos.lookup(0, v, 1);
		    	setColValue("concelho_d", nRow, concelho_d);
		    }
		    if(colname.equals("distrito"))
		    {
		    	String distrito_d = CTabelas.Distritos.lookup(0, v, 1);
		    	setColValue("distrito_d", nRow, distrito_d);
		    }
		    if(colname.equals("distrito_d"))
		    {
		    	String distrito = CTabelas.Distritos.lookup(1, v, 0);
		    	setColValue("distrito", nRow, distrito);
		    }

		// Renumbering follows every edit, so a row that becomes empty or non-empty shifts the
		// numbers of the rows after it.
		numerar();
		handler.j.repaint();
	}
	/**
	 * Blanks the typology code and description on every row whose code appears in v, leaving the
	 * rest of the row untouched.
	 */
	void clearTipologia(Vector<String> v)
	{
		for(int i = 0; i < dados.size(); i++)
		{
			if(exists(v, getColValue("tipologia", i)))
			{
				setColValue("tipologia", i, "");
				setColValue("tipologia_d", i, "");
			}
		}
	}
	///////////////////////////////////////////////////////////////////////////////////
/**
 * Filtra as tipologias conforme as opções "cons" e "melho" dos dados gerais
 * @param cboFiltered	combobox a ser populada
 */
void _filter_populate_tipologia(SteppedComboBox cboFiltered, int row)
{
	// filter is built as a decimal digit pattern: cons adds 1 and 10000, melho adds 10 and 100000.
	// With both set it is 110011, padded to 13 characters as 0000000110011; with only cons it
	// becomes 0000000010001.
	long filter = 0;
	String tipologia_d = getColValue("tipologia_d", row);
	if(!CBData.Gerais.getByName("cons").isEmpty() ||
			!CBData.Gerais.getByName("melho").isEmpty()
	)
	{
		if(!CBData.Gerais.getByName("cons").isEmpty())
			filter += 1;
		if(!CBData.Gerais.getByName("melho").isEmpty())
			filter += 10;
		
		if(!CBData.Gerais.getByName("cons").isEmpty())
			filter += 10000;
		if(!CBData.Gerais.getByName("melho").isEmpty())
			filter += 100000;
		
		StringBuilder sb = new StringBuilder();
		sb.append(filter);
		while(sb.length() < 13)
			sb.insert(0, "0");
		// The padded pattern goes with column 3 to set_filterProd on the shared TipoFlorF1 table;
		// with neither field set, the table is cleared instead.
		CTabelas.TipoFlorF1.set_filterProd(3, sb.toString());
	}
	else
		CTabelas.TipoFlorF1.clear_combo();
	CTabelas.TipoFlorF1._populateComboBox(cboFiltered, tipologia_d);
}

	/**
	 * Linear search comparing with equals; an empty vector returns false.
	 */
	private boolean exists(Vector<String> v, String s)
	{
		for(String str: v)
		{
			if(str.equals(s))
				return true;
		}
		return false;
	}
	///////////////////////////////////////////////////////////////////////////////

	String on_xml(String colname, int row, String v) {
	    if (colname.equals("freguesia"))
	      return on_xml_d(colname, CTabelas.Freguesias, v);
	    return "";
	  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null)
      err_list = new CHValid_Grp(this, "Localização das Operações");

    // An empty list adds "Lista vazia", and the loop below then has no rows to check.
    if (isEmpty())
      err_list.add_msg(new CHValid_Msg("local", "Lista vazia"));

    for (int i=0; i < dados.size(); i++)
    {
    	// Position 0 (tipologia) is '-' and positions 1 to 7 are 'R', lining up with tipologia_d
    	// through freguesia; distrito and distrito_d lie past the mask.
    	String mask = "-RRRRRRR";
      TabError[] e = isIncompletAll(i, mask);
      // Each gap is reported under the "incomplet" key with its row and column, and its text built
      // from "Linha %L incompleta: %T - %o".
      for(int ii = 0; e != null && ii < e.length; ii++)
      	err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
      	
    }
    
    return err_list;
  }

  ///////////////////////////////////////////////////////////////////
}
