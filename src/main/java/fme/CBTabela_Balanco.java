package fme;

// esta tabela faz parte da pagina BALANCO
class CBTabela_Balanco extends CBTabela
{
  public String getPagina() {return pag;}
  Frame_Balanco PAG=null;

  boolean inter=false;
  String pag="Balanco";
  int anoB=-1;

  CBTabela_Balanco()
  {
    tag="Balanco"; // data_source
    // inicializar apontadores
    PAG=(Frame_Balanco) fme.fmeFrame.Paginas.getPage(pag);
    if (PAG==null) return;
    started=true;
    PAG.getJTable_Balanco().tab=this;
    PAG.getJTable_Balanco().addKeyListener(new TableKeyListener(this));

    // Criar o modelo
    // ..............
    // Criar as colunas
    int anoB=CFLib.VLD_ANO_CAND.ano_inicial;
    // The local anoB hides the field; this call stores it in this.anoB, which validar reads.
    on_update_limites(anoB,true);

    // Criar dados
    // ...........
    init_dados(CTabelas.Balanco.data_table.size());

    // a partir daqui, as colunas já são conhecidas
    ((CHTabQuadro) handler).start_rows();

    // Colocar Dados
    // .............
    keyCol=0;

    int i;
    for (i=0;i<df_nlines;i++)
    {
      String [] row=CTabelas.Balanco.data_table.elementAt(i);
      dados.elementAt(i)[0]=row[0];
      dados.elementAt(i)[1]=row[1];
      if (!row[2].equals("S")) ((CHTabQuadro) handler).row_editable[i]=false;
      if (!row[3].equals("*")) ((CHTabQuadro) handler).row_autocalc[i]=row[3];
    }
    PAG.setComponentSize(df_nlines,3+(this.inter?1:0));
  }

  void on_update_limites(int anoB,boolean inter)
  {
    if (!started) return;
    // prepara uma tabela com os dados do Balanco
    this.inter=inter;
    this.anoB=anoB;
    int c,ano,n;

    this.cols=new CHTabColModel[7];
    // Modelo é semelhante mas sem datas
    cols[0]=new CHTabColModel("conta",null,true,false,false,null);  
    cols[1]=new CHTabColModel("conta_d","Rubricas",false,false,true,null);
    // For anoB 2024 this makes columns 2..4 with headers 2021, 2022 and 2023, named val_p3, val_p2
    // and val_p1, so val_p1 is always the year just before anoB.
    for (c=2,n=3,ano=anoB-3;ano<anoB;ano++,n--) cols[c++]=new CHTabColModel("val_p"+n,Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S);
    if (inter) cols[c++]=new CHTabColModel("val_i","Intercalar",true,true,true,CFLib.VLD_VALOR_S);
    else       cols[c++]=new CHTabColModel("val_i",null,false,true,false,null);
    // val_i always takes column 5, hidden when inter is false, so n_ordem is always at ordCol 6.
    this.cols[ordCol=c++]=new CHTabColModel("n_ordem",null,true,false,false,null);

    PAG.setComponentSize(df_nlines,3+(inter?1:0));

    // Construir nova ui
    // -----------------
    // ** a partir daqui já é conhecido o número de colunas de dados
    init_handler(new CHTabQuadro(),PAG.getJTable_Balanco()); // custom data + ui
    handler.width    = PAG.getJScrollPane_Balanco().getWidth()-2;  // largura disponivel
    // largura da coluna 
    double fix=1.0/(1.0-0.14*(inter?0:1));
    // Without the intercalar column its 0.14 share is spread over the rest: fix = 1/0.86, about
    // 1.163, giving 0.512 plus 3 × 0.163, which totals 1.0. With it, 0.44 + 4 × 0.14 = 1.0.
    handler.set_col(1,0.44*fix,null);
    for (c=2,ano=anoB-3;ano<anoB;ano++) handler.set_col_text(c++,0.14*fix,"R");
    if (inter) handler.set_col_text(c++,0.14*fix,"R");   // calculada automaticamente
    else       c++; 
    // n_ordem é uma Col
    this.cols[0].disable_row_calc=true;
    this.cols[1].disable_row_calc=true;
    // Here c is 6, the n_ordem column, because the hidden val_i was skipped with c++.
    this.cols[c++].disable_row_calc=true;

    if (df_nlines==0) return;

    // a partir daqui, as colunas já são conhecidas
    ((CHTabQuadro) handler).start_rows();

    // Copiar dados editaveis
    // ----------------------
    int i;
    for (i=0;i<df_nlines;i++)
    {
      String [] row=CTabelas.Balanco.data_table.elementAt(i);
      if (!row[2].equals("S")) ((CHTabQuadro) handler).row_editable[i]=false;
      if (!row[3].equals("*")) ((CHTabQuadro) handler).row_autocalc[i]=row[3];
    }

    // Carregar o resumo da AUtoF
    // ...........................
    on_update_resumo();
  }

  // actulizar a autofin
  void on_update_resumo()
  {
    if (CBData.AutoFin.started)
    {
      // Column 4 is the last full year (val_p1) and column 5 is the intercalar one. Rows 11, 17,
      // 21 and 24 are fixed positions in the Balanco table.
      int c=4;
      if (CBData.AutoFin.getByName("bal_intercalar").v.equals("1")) c=5;
      double total=_lib.to_double(dados.elementAt(21)[c]);
            total+=_lib.to_double(dados.elementAt(24)[c]);
      CBData.AutoFin.getByName("act_liq").setStringValue(    dados.elementAt(11)[c]);
      CBData.AutoFin.getByName("cap_prop").setStringValue(dados.elementAt(17)[c]);
      CBData.AutoFin.getByName("suprim").setStringValue(_lib.to_string(total));
    }
  }

  void on_update(String colname,int nRow,String v,String x)
  {
    // Order matters: rows are renumbered and totals recalculated before the summary is copied to
    // AutoFin.
    numerar();
    autocalc(); // activo liquido
    on_update_resumo();
  }

  CHValid_Grp validar(CHValid_Grp err_list,String err_text)
  {
    if (err_list==null) err_list=new CHValid_Grp(this,err_text);

    // Validar contra o timestamp inicial
    int ano=anoB-3;
    int anoI=ano;
    String v=CBData.Promotor.getByName("data_ini_cont").v;
    // Only a 10-character value has its first four characters read as the start year. Otherwise
    // anoI stays at anoB-3 and every year is required.
    if (v.length()==10) anoI=Integer.parseInt(v.substring(0,4));
    // Clamping keeps the intercalar column, which is checked as year anoB, inside the required
    // range.
    if (anoI>anoB) anoI=anoB; // «Timestamp inicial está depois do ano
    int ci=getColIndex("val_i");

    // Columns 2..5 are the three years and val_i. ano starts at anoB-3.
    for (int c=2;c<6;c++)
    {
      if (inter || c!=ci)
      {
        double activo    =_lib.round(_lib.to_double(dados.elementAt(11)[c]));
        double passivo   =_lib.round(_lib.to_double(dados.elementAt(17)[c]));
        double cap_prop  =_lib.round(_lib.to_double(dados.elementAt(30)[c]));
        String ano_s=(c==ci ? "" : "do ano ")+fmeFrame.clean(cols[c].col_name);
        if (ano     >= anoI && isColEmpty(c)                ) err_list.add_msg(new CHValid_Msg("balanco","Balanço "+ano_s+" - %o"));       // [P,P] Em falta
        if (ano     < anoI && ! isColEmpty(c)               ) err_list.add_msg(new CHValid_Msg("balanco",'W',"Balanço "+ano_s+" - Anterior ao início da contabilidade")); // [P,F] Fora do limite de dados
        if (ano     >= anoI && activo!=_lib.round(passivo+cap_prop)) err_list.add_msg(new CHValid_Msg("balanco","Balanço "+ano_s+" - O Activo é diferente da soma do Passivo com Capitais Próprios"));
      }
      // a coluna intercalar não avança o ano
      if (c!=ci) ano++;
    }

    return err_list;
  }
}
