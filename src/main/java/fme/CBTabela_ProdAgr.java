/*
 * Manages the agricultural production table: one row per production line, with local, sector,
 * activity and typology codes, pre-operation values, yearly area/quantity pairs and Ano Cruzeiro
 * values. The constructor wires the table to its page, then on_update_limites builds the column
 * models, grouped headers and cell editors for a year range. Each edit goes through on_update,
 * which copies key columns into the VendasAgr, SubsidAgr and CustosAgr tables, renumbers rows and
 * recomputes the Doc3 certification flags. Row add, insert and delete are repeated in those three
 * tables so that their row indices stay aligned with this one. validar walks the filled rows and
 * collects the missing or inconsistent values.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_ProdAgr extends CBTabela {
	@Override
	public String getPagina() {
		return pag;
	}
	/**
	 * Filled by on_update_limites with the combo returned for the local column; stays null until
	 * then.
	 */
	JComboBox cboEstabs = null;
	Frame_ProdAgr PAG = null;
	String pag = "ProdAgr";
	/**
	 * Number of visible yearly area/quantity pairs, set to anoC-anoB; -1 until on_update_limites
	 * runs.
	 */
	int var = -1;

  CBTabela_ProdAgr() {
  	tag = "ProdAgr";
    PAG = (Frame_ProdAgr) fmeFrame.Paginas.getPage(pag);
    // Without the registered page, the constructor returns before started is set and before any
    // columns or listeners exist.
    if (PAG == null) return;
		started=true;
    this.PAG.getJTable_ProdAgr().tab=this;
    this.PAG.getJTable_ProdAgr().setName(tag);
    this.PAG.getJTable_ProdAgr().addKeyListener(new TableKeyListener(this));

    int anoB=CFLib.VLD_ANO_CAND.ano_inicial;
    // The range covers 20 years, so by default var is 19 and every yearly pair is visible.
    int anoC=anoB+20-1;
    on_update_limites(anoB,anoC);
    init_dados(10);
  } // CBTabela_ProdAgr
  void on_update_limites(int anoB, int anoC) {
  	if (!started) return;
    this.var=anoC-anoB;
    // 55 columns: 13 leading columns, 20 area/quantity pairs (visible years, Ano Cruzeiro, hidden
    // padding), then qual_c and destino_c.
    this.cols=new CHTabColModel[55];
    {
      int c=0;
      ordCol = c;	this.cols[c++] = new CHTabColModel("n_ordem", null, true, false, false, null);
      this.cols[c++] = new CHTabColModel("n_estab", "Nº do<br>Local", true, true, true, null);
      this.cols[c++] = new CHTabColModel("sector", null, true, false, false, null);
      this.cols[c++] = new CHTabColModel("sector_d", "Sector", true, true, true, null);
      this.cols[c++] = new CHTabColModel("activ", null, true, false, false, null);
      this.cols[c++] = new CHTabColModel("activ_d", "Actividade", true, true, true, null);
      this.cols[c++] = new CHTabColModel("tipo", null, true, false, false, null);
      this.cols[c++] = new CHTabColModel("tipo_d", "Tipologia", true, true, true, null);
      this.cols[c++] = new CHTabColModel("area_cab_p", "Área(ha) ou Cabeças<br>Pré-Operação", true, true, true, CFLib.VLD_VALOR);
      this.cols[c++] = new CHTabColModel("quant_p", "Quantidade<br>Pré-Operação", true, true, true, CFLib.VLD_NUM);
      this.cols[c++] = new CHTabColModel("unidade", "Uni\u00ad<br>dade", true, false, true, null);
      this.cols[c++] = new CHTabColModel("qual_p", "Certificação<br>Pré-Operação", true, true, true, CFLib.VLD_QUAL);
      this.cols[c++] = new CHTabColModel("destino_p", "Destino<br>Pré-Operação", true, true, true, null);
      int n=1;
      int ano=anoB;
      // Visible years anoB..anoC-1 become pairs numbered 1..var; anoC itself is taken by the Ano
      // Cruzeiro pair.
      for (; ano<anoC; ano++) {
        this.cols[c++] = new CHTabColModel("area_cab_"+n, "Área(ha) ou Cabeças<br>"+Integer.toString(ano), true, true, true, CFLib.VLD_VALOR);
        this.cols[c++] = new CHTabColModel("quant_"+n, "Quantidade<br>"+Integer.toString(ano), true, true, true, CFLib.VLD_NUM);
        n++;
      }
      this.cols[c++] = new CHTabColModel("area_cab_c", "Área(ha) ou Cabeças<br>Ano Cruzeiro", true, true, true, CFLib.VLD_VALOR);
      this.cols[c++] = new CHTabColModel("quant_c", "Quantidade<br>Ano Cruzeiro", true, true, true, CFLib.VLD_NUM);
      // Skips anoC, which is already represented by the Ano Cruzeiro pair.
      ano++;
      // Pads with hidden pairs up to 20 in total, so qual_c always lands at index 53. Example:
      // anoC=anoB+9 gives 9 visible pairs, the cruzeiro pair and 10 hidden pairs numbered 10..19.
      for (; ano<anoB+20; ano++) {
        this.cols[c++] = new CHTabColModel("area_cab_"+n, null, false, true, false, null);
        this.cols[c++] = new CHTabColModel("quant_"+n, null, false, true, false, null);
        n++;
      }
      this.cols[c++] = new CHTabColModel("qual_c", "Certificação<br>Ano Cruzeiro", true, true, true, CFLib.VLD_QUAL);
      this.cols[c++] = new CHTabColModel("destino_c", "Destino<br>Ano Cruzeiro", true, true, true, null);
    }

    ui=new GroupableTableHeaderUI();
    ui.setH(13, this.PAG.getJTable_ProdAgr());
    int c;
    // The four leading headers use the full height 13. Group headers use 5 at row 0, and
    // sub-headers start at row 5 with 8, which sums to 13.
    ui.add_col(0, 0, 1, 13, "Nº do<br>Local");
    ui.add_col(1, 0, 1, 13, "Sector");
    ui.add_col(2, 0, 1, 13, "Actividade");
    ui.add_col(3, 0, 1, 13, "Tipologia");
    // The group's third argument, 5, matches the five sub-headers placed under it at indices 4..8.
    ui.add_col(4, 0, 5, 5, "Pré-Operação");
    ui.add_col(4, 5, 1, 8, "Área(ha)<br>ou Cabeças");
    ui.add_col(5, 5, 1, 8, "Quantidade");
    ui.add_col(6, 5, 1, 8, "Uni\u00ad<br>dade");
    ui.add_col(7, 5, 1, 8, "Certificação");
    ui.add_col(8, 5, 1, 8, "Destino");
    // Header indices count only the shown columns, so the years start at 9 here although their
    // model columns start at 13.
    c=9;
    int ano=anoB;
    for (; ano<anoC; ano++) {
      ui.add_col(c, 0, 2, 5, Integer.toString(ano));
      ui.add_col(c++, 5, 1, 8, "Área(ha)<br>ou Cabeças");
      ui.add_col(c++, 5, 1, 8, "Quantidade");
    }
    // Ano Cruzeiro spans 4 sub-headers because the hidden padding pairs between quant_c and qual_c
    // are not shown.
    ui.add_col(c, 0, 4, 5, "Ano Cruzeiro");
    ui.add_col(c++, 5, 1, 8, "Área(ha)<br>ou Cabeças");
    ui.add_col(c++, 5, 1, 8, "Quantidade");
    ui.add_col(c++, 5, 1, 8, "Certificação");
    ui.add_col(c++, 5, 1, 8, "Destino");
    this.PAG.getJTable_ProdAgr().getTableHeader().setUI(ui);

    this.init_handler(this.PAG.getJTable_ProdAgr());
    // The column widths below are fractions of this width, which is the scroll pane width minus 21
    // pixels.
    this.handler.width=this.PAG.getJScrollPane_ProdAgr().getWidth()-21;

    String[] destino={"","Nac","Exp","Auto"};

    // Editor setup uses model column indices: 1 is n_estab, and 3, 5 and 7 are the description
    // columns whose code twins stay hidden.
    this.cboEstabs=this.handler.set_col_comboD(1, 0.075, "C", CTabelas.EstabAgr, 0, 200);

  	this.handler.set_col_comboF(3, 0.220, null, CTabelas.SectAgro, 1, 230);
  	this.handler.set_col_comboF(5, 0.265, null, CTabelas.ActivAgro, 1, 270);
  	this.handler.set_col_comboF(7, 0.175, null, CTabelas.TipoExp, 1, 200);
  	this.handler.set_col_text(8, 0.100, "R");
  	this.handler.set_col_text(9, 0.110, "R");
  	this.handler.set_col_text(10, 0.060, "C");
  	this.handler.set_col_text(11, 0.105, null);
  	this.handler.set_col_comboL(12, 0.075, null, destino, 0, 0);
    c=13;
    // The inclusive bound adds the Ano Cruzeiro pair after the var visible pairs. With var=19, c
    // ends at 53.
    for (ano=anoB; ano<=anoC; ano++) {
    	this.handler.set_col_text(c++, 0.100, "R");
    	this.handler.set_col_text(c++, 0.110, "R");
    }
    // c alinha no ano inicial + 20 anos
    c=53;
  	// Indices 53 and 54 are qual_c and destino_c; hidden padding pairs between them and the
  	// cruzeiro pair get no editor.
  	this.handler.set_col_text(c++, 0.105, null);
  	this.handler.set_col_comboL(c++, 0.075, null, destino, 0, 0);
  } // on_update_limites

	/**
	 * Each filter fills a row's combo from the value it depends on, or clears the list when that
	 * value is empty, and passes the current code so it can be kept selected.
	 */
	void _filter_populate_sectores(SteppedComboBox cboFiltered, int row) {
		String local=getColValue("n_estab",row);
		String sector=getColValue("sector",row);
		if (local.length()==0) CTabelas.SectAgroF1.clear_combo();
		else CTabelas.SectAgroF1.set_sector(local,CBData.Animais,true,false);
		CTabelas.SectAgroF1._populateComboBox(cboFiltered,sector);
	} // _filter_populate_sectores
	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
		String sector=getColValue("sector",row);
		String activ=getColValue("activ",row);
		if (sector.length()==0) CTabelas.ActivAgroF1.clear_combo();
		else CTabelas.ActivAgroF1.set_filter(CTabelas.VendeLink,sector);
		CTabelas.ActivAgroF1._populateComboBox(cboFiltered,activ);
	} // _filter_populate_actividades
	void _filter_populate_tipologia(SteppedComboBox cboFiltered, int row) {
		String sector=getColValue("sector",row);
		String tipo=getColValue("tipo",row);
		if (sector.length()==0) CTabelas.TipoExpF1.clear_combo();
		else CTabelas.TipoExpF1.set_filter(CTabelas.TipoLink,sector);
		CTabelas.TipoExpF1._populateComboBox(cboFiltered,tipo);
	} // _filter_populate_tipologia

  /**
   * Numbers the non-empty rows 1, 2, 3… and gives empty rows "". Example: rows [filled, empty,
   * filled] get "1", "", "2". Only changed values are pushed to the three linked tables.
   */
  void numerar() {
  	int n=0;
  	for (int i=0; i<this.dados.size(); i++) {
  		String velho=this.dados.elementAt(i)[ordCol];
      String novo=((this.isRowEmpty(i)) ? "" : Integer.toString(++n));
      if (!velho.equals(novo)) {
        this.dados.elementAt(i)[ordCol]=novo;
        this.controlar(CBData.VendasAgr,"n_ordem",i,novo);
        this.controlar(CBData.SubsidAgr,"n_ordem",i,novo);
        this.controlar(CBData.CustosAgr,"n_ordem",i,novo);
      }
    }
  } // numerar
  /**
   * Adds at most one row to the target table, so it relies on that table being at most one row
   * short. An empty value clears the whole linked row rather than just the column.
   */
  void controlar(CBTabela tab, String name, int i, String v) {
    if (tab.dados.size()<=i) tab.add_row();
    if (v.length()>0) tab.dados.elementAt(i)[tab.getColIndex(name)]=v;
    else tab.clearRow(i);
  } // controlar
  /**
   * Each linked table gets a row only when the base add succeeds.
   */
  boolean on_add_row() {
    if (!super.on_add_row()) return false;
    CBData.VendasAgr.add_row();
    CBData.SubsidAgr.add_row();
    CBData.CustosAgr.add_row();
    return true;
  } // on_add_row
  boolean on_ins_row() {
    // The selected row is read before the base insert runs, so the linked tables insert at the
    // same index.
    int n=this.handler.j.getSelectedRow();
    if (!super.on_ins_row()) return false;
    CBData.VendasAgr.ins_row_at(n);
    CBData.SubsidAgr.ins_row_at(n);
    CBData.CustosAgr.ins_row_at(n);
    return true;
  } // on_ins_row
  /**
   * Deletes the same index in all three linked tables to keep row positions matched.
   */
  void del_row_at(int n) {
    super.del_row_at(n);
    CBData.VendasAgr.del_row_at(n);
    CBData.SubsidAgr.del_row_at(n);
    CBData.CustosAgr.del_row_at(n);
  } // del_row_at
  boolean on_del_row() {
    if (!super.on_del_row()) return false;
    // Flags are recomputed after the deletion, since the removed row may have been the only one
    // setting them.
    this.analisar();
    return true;
  } // on_del_row
  /**
   * Scans every row and sets a flag to "1" when any row matches its condition; flags start as ""
   * on each call, so a condition that no longer holds clears its Doc3 field.
   */
  void analisar() {
  	String bov_leite="", qual_mpb="", qual_igp="", qual_dop="", qual_etg="", qual_prodi="", qual_outras="";
  	String viveir="", vinha="", vrega="";
    int p=getColIndex("quant_p");
    int s=getColIndex("sector");
    int a=getColIndex("activ");
    int q=getColIndex("qual_c");
    int t=getColIndex("tipo");
    for (int i=0; i<this.dados.size(); i++) {
      String[] row=this.dados.elementAt(i);
      if ((row[s].equals("21")||row[s].equals("22"))&&row[a].equals("906")&&row[p].length()>0) bov_leite="1";
      // Sector and activity codes are compared as exact strings, so "5" does not match "05".
      if (row[s].equals("05")&&row[a].equals("079")) viveir="1";
      if (row[s].equals("12")&&(row[a].equals("163")||row[a].equals("164"))) viveir="1";
      if (row[s].equals("11")) vinha="1";
      if ((row[a].equals("156")||row[a].equals("157"))&&row[t].equals("11")) vrega="1";
      // Wrapping qual_c in commas makes each test match a whole comma-separated token. Example:
      // "MPB,DOP" becomes ",MPB,DOP,", which matches ",MPB," and ",DOP,".
      String qual=","+row[q]+",";
      if (qual.indexOf(",MPB,")!=-1) qual_mpb="1";
      if (qual.indexOf(",IGP,")!=-1) qual_igp="1";
      if (qual.indexOf(",DOP,")!=-1) qual_dop="1";
      if (qual.indexOf(",ETG,")!=-1) qual_etg="1";
      if (qual.indexOf(",PRODI,")!=-1) qual_prodi="1";
      if ( qual.indexOf(",GLOBALGAP,")!=-1
         ||qual.indexOf(",EUREPGAP,")!=-1
         ||qual.indexOf(",HACCP,")!=-1
         ||qual.indexOf(",OUTRA,")!=-1) qual_outras="1";
    }
    // DOC 3
    if (CBData.Doc3.started) {
      // Doc3 is updated only when it has been started; otherwise the flags are discarded.
      CBData.Doc3.getByName("doc_3212").setStringValue(qual_mpb);
      CBData.Doc3.getByName("doc_3232").setStringValue(qual_igp);
      CBData.Doc3.getByName("doc_3252").setStringValue(qual_dop);
      CBData.Doc3.getByName("doc_3272").setStringValue(qual_etg);
      CBData.Doc3.getByName("doc_3192").setStringValue(qual_prodi);
      CBData.Doc3.getByName("doc_3292").setStringValue(qual_outras);
      CBData.Doc3.getByName("doc_2271").setStringValue(vinha);
      CBData.Doc3.getByName("doc_2531").setStringValue(viveir);
    }
  } // analisar
  
  /**
   * The code columns and their descriptions are copied into the three linked tables at the same
   * row.
   */
  void on_update(String colname, int nRow, String v, String x) {
  	if (colname.equals("n_estab")) {
      CBData.VendasAgr.setColValue(colname,nRow,v);
      CBData.SubsidAgr.setColValue(colname,nRow,v);
      CBData.CustosAgr.setColValue(colname,nRow,v);
      // Changing the local clears the sector description when the current sector is no longer
      // valid for that local against CBData.Animais.
      if (!CTabelaF1.isValidSector(v,getColValue("sector",nRow),CBData.Animais,true,false)) updateValue("sector_d",nRow,"");
  	}
  	if (colname.equals("sector")) {
      CBData.VendasAgr.setColValue(colname,nRow,v);
      CBData.SubsidAgr.setColValue(colname,nRow,v);
      CBData.CustosAgr.setColValue(colname,nRow,v);
  	}
  	if (colname.equals("sector_d")) {
      CBData.VendasAgr.setColValue(colname,nRow,v);
      CBData.SubsidAgr.setColValue(colname,nRow,v);
      CBData.CustosAgr.setColValue(colname,nRow,v);
      // Looks up the code for the chosen description (column 1 to column 0). Activity and typology
      // descriptions are cleared only when the code changed and they are no longer linked to the
      // new sector.
      String sector=CTabelas.SectAgro.lookup(1,v,0);
      if (!sector.equals(getColValue("sector",nRow))) {
        updateValue("sector",nRow,sector);
        if (!CTabelaF1.isValidLink(sector,getColValue("activ",nRow),CTabelas.VendeLink)) updateValue("activ_d",nRow,"");
        if (!CTabelaF1.isValidLink(sector,getColValue("tipo",nRow),CTabelas.TipoLink)) updateValue("tipo_d",nRow,"");
      }
  	}
  	if (colname.equals("activ")) {
      CBData.VendasAgr.setColValue(colname,nRow,v);
      CBData.SubsidAgr.setColValue(colname,nRow,v);
      CBData.CustosAgr.setColValue(colname,nRow,v);
  	}
  	if (colname.equals("activ_d")) {
      CBData.VendasAgr.setColValue(colname,nRow,v);
      CBData.SubsidAgr.setColValue(colname,nRow,v);
      CBData.CustosAgr.setColValue(colname,nRow,v);
      String activ=CTabelas.ActivAgro.lookup(1,v,0);
      if (!activ.equals(getColValue("activ",nRow))) {
      	String unid=CTabelas.ActivAgro.lookup(0,activ,2); // codigo em col0 valor em col1 unid em col2
      	// The unit comes from column 2 of the activity table for the new code and is written
      	// before the activity code is updated.
      	setColValue("unidade",nRow,unid);
      	updateValue("activ",nRow,activ);
      }
  	}
  	if (colname.equals("qual_c")) {
  		// qual_c is stored under the name "qual" in the linked tables.
  		CBData.VendasAgr.setColValue("qual",nRow,v);
  		CBData.SubsidAgr.setColValue("qual",nRow,v);
  		CBData.CustosAgr.setColValue("qual",nRow,v);
  	}
  	if (colname.equals("tipo_d")) {
      String tipo=CTabelas.TipoExp.lookup(1,v,0);
  		// The typology code is kept only in this table; it is not copied to the linked tables.
  		setColValue("tipo",nRow,tipo);
  	}
    // Runs after every column update, including ones that do not affect emptiness or flags.
    numerar();
    analisar();
  } // on_update

  /**
   * Creates the error group when none is passed. An empty table produces the single "Lista vazia"
   * message and skips the per-row checks.
   */
  CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
  	StringBuffer mask;
		String[] row;

    if (err_list==null) err_list= new CHValid_Grp(this,err_text);

  	if (this.isEmpty()) {
  		err_list.add_msg(new CHValid_Msg("Produção","Lista vazia"));
      return err_list;
    }

    // The index arrays are read with j from 0 to var+1: j=0 is pre-operation, 1..var are the
    // visible years and var+1 is Ano Cruzeiro.
    int[] ai=this.getVarIndex(this.var,"area_cab_");
    int[] qi=this.getVarIndex(this.var,"quant_");
    int n=this.getColIndex("n_estab");
    int s=this.getColIndex("sector");
    int a=this.getColIndex("activ");
    int qp=this.getColIndex("qual_p");
    int dp=this.getColIndex("destino_p");
    int qc=this.getColIndex("qual_c");
    int dc=this.getColIndex("destino_c");
    for (int i=0; i<this.dados.size(); i++) {
      if (this.isRowEmpty(i)) continue;
      row=this.dados.elementAt(i);
      // R marks columns 1, 3, 5 and 7 (local, sector, activity and typology descriptions) as
      // required; qual_c at 53 is added below when needed.
      mask=new StringBuffer("-R-R-R-R-----------------------------------------------");
      // certificação do Ano Cruzeiro obrigatória quando exigida
      if (CTabelaF1.wantQual(row[n],row[s],CBData.Animais)) mask.setCharAt(qc,'R');
      TabError[] e=this.isIncompletAll(i,mask.toString());
      for (int ii=0; e!=null&&ii<e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
      // Only rows with a sector are checked against the Efectivos Animais data.
      if (row[s].length()>0&&!CTabelaF1.isValidRow(row[n],row[s],row[qc],CBData.Animais,true,false))
        err_list.add_msg(new CHValid_Msg(new TabError(i,n,this),"Linha %L: Não existe uma linha correspondente em Efectivos Animais"));
  		// The unit is read once per row from the activity code and decides the quantity rules
  		// below.
  		String uni=CTabelas.ActivAgro.lookup(0,row[a],2);
      for (int j=0; j<1+this.var+1; j++) {
        // When a period is fully empty, only pre-operation (when qual_p or destino_p is set) and
        // Ano Cruzeiro (when destino_c is set) are reported; empty yearly pairs pass.
        if (row[ai[j]].length()==0&&row[qi[j]].length()==0) {
        	if (j==0&&(row[qp].length()!=0||row[dp].length()!=0))
            err_list.add_msg(new CHValid_Msg(new TabError(i,ai[j],"Área ou Cabeças / Quantidade Pré-Operação")));
          else if (j==1+this.var&&row[dc].length()!=0)
            err_list.add_msg(new CHValid_Msg(new TabError(i,ai[j],"Área ou Cabeças / Quantidade Ano Cruzeiro")));
        }
        else {
          // A partly filled period needs an area. The quantity is required unless the unit is
          // "cab" and must be empty when it is. Example: unit "cab", area 10, quantity 5 gives the
          // "Só deve preencher o n.º de cabeças" error.
          if (row[ai[j]].length()==0) err_list.add_msg(new CHValid_Msg(new TabError(i,ai[j],this)));
          if (row[qi[j]].length()==0&&!uni.equals("cab"))
            err_list.add_msg(new CHValid_Msg(new TabError(i,qi[j],this)));
          else if (row[qi[j]].length()!=0&&uni.equals("cab"))
          	err_list.add_msg(new CHValid_Msg(new TabError(i,qi[j],this),"Linha %L: %T - Só deve preencher o n.º de cabeças"));
        }
      }
    }
    return err_list;
  } // validar
} // CBTabela_ProdAgr
