package fme;

	//============================================================
	// CBTABELA
	//============================================================
	// esta tabela faz parte da pagina VariosAgro
	class CBTabela_ComAgro extends CBTabela
	{
	  public String getPagina() {return pag;}
	  Frame_VariosAgro PAG=null;

	  String pag="VariosAgro";
	  int total=-1;

	  CBTabela_ComAgro()
	  {
	    tag="ComAgro"; // data_source
	    // inicializar apontadores
	    PAG=(Frame_VariosAgro) fme.fmeFrame.Paginas.getPage(pag);
	    if (PAG==null) return;
	    started=true;

	    // Criar o modelo
	    // ..............
	    // Criar as colunas
	    cols=new CHTabColModel[3];
	    cols[0]=new CHTabColModel("codigo",null,true,false,false,null);
	    cols[1]=new CHTabColModel("design","Destino",false,false,true,null);
	    cols[2]=new CHTabColModel("perc","% do total<br>de vendas,<br>em valor",true,true,true,CFLib.VLD_PERC);

	    // Criar dados
	    // ...........
	    init_dados(CTabelas.ComAgro.data_table.size());
	    PAG.setComAgroSize(df_nlines);

	    // Criar nova ui
	    init_handler(new CHTabQuadro(),PAG.getJTable_ComAgro()); // custom data + ui
	    PAG.getJTable_ComAgro().tab=this;
	    PAG.getJTable_ComAgro().addKeyListener(new TableKeyListener(this));
	    handler.width    = PAG.getJScrollPane_ComAgro().getWidth()-3;  // largura disponivel

	    // a partir daqui, as colunas já são conhecidas
	    ((CHTabQuadro) handler).start_rows();

	    keyCol=0;
	    // Widths are shares of the available width: 0.75 + 0.25 = 1.0. Column 0 (codigo) gets
	    // none.
	    handler.set_col_text(1,0.75,null);                // (Coluna, largura, tipo)
	    handler.set_col_text(2,0.25,"C");                 // (Coluna, largura, tipo)
	    for (int i=0;i<df_nlines;i++)
	    {
	      String [] row=CTabelas.ComAgro.data_table.elementAt(i);
	      // The row coded "99" is the total row; its index is kept for validar. If no row has that
	      // code, total stays -1.
	      if (row[0].equals("99")) total=i;
	      dados.elementAt(i)[0]=row[0];
	      dados.elementAt(i)[1]=row[1];
	      if (!row[2].equals("S")) ((CHTabQuadro) handler).row_editable[i]=false;
	      if (!row[3].equals("*")) ((CHTabQuadro) handler).row_autocalc[i]=row[3];
	    }
	  }

	  void on_update(String colname,int nRow,String v,String x)
	  {
	    // Recalculates rows that have a formula, including the total row that validar checks.
	    autocalc();
	  }

	  CHValid_Grp validar(CHValid_Grp err_list,String err_text)
	  {
	    if (err_list==null) err_list=new CHValid_Grp(this,err_text);

	    // verificar se o total é 100
	    double tt=_lib.round(_lib.to_double(getColValue("perc",total)));
	    // An empty table skips the 100% check.
	    if (!isEmpty() && tt!=100) err_list.add_msg(new CHValid_Msg("perc","O total das Vendas ou Entregas deve ser 100%"));

	    return err_list;
	  }
	}
