/*
 * Builds and checks the editable table of planned actions on a budget page. The constructor finds
 * the page named by pag, registers itself on it and calls init, which defines ten fixed columns
 * plus one per year, attaches the handler, key listener and a grouped header, and sets widths and
 * combo boxes. The local numbers offered in column 0 come from distinct non-empty n_ordem values
 * of CBData.LocalInd1. validar reports incomplete rows, and validar2 reports missing services for
 * CBData.LocalInd.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;

	//============================================================
	// CBTABELA MESTRE DETALHE
	//============================================================
	
	class CBTabela_Beneficiario extends CBTabela
	{
	  public String getPagina() {return pag;}
	  /**
	   * Page holding the JTable; stays null when the lookup by pag fails.
	   */
	  Frame_OrcPrev PAG=null;
	  JComboBox cboEstabs=null;
	  CTabela loc=null;
	  CBTabela geo=null;
	  String pag=null;
	  /**
	   * First year and number of year columns; each year adds one column from index 10 on, named
	   * "ano" followed by the year.
	   */
	  int ano=0;
	  int nranos=0;
	  
	  
	  CBTabela_Beneficiario(String pag,String tag,CTabela loc,CBTabela geo)
	  {
		this.pag=pag;
	    this.tag=tag;
	    
	    this.geo=geo;
	    this.loc=loc;
	    
	   
	    // inicializar apontadores
	    PAG=(Frame_OrcPrev) fme.fmeFrame.Paginas.getPage(pag);
	    // Without the page nothing can be wired, so started stays false and init is never called.
	    if (PAG==null) return;
	    
	    // Lets the page reach this table through its CBData_OrcPrev field.
	    PAG.CBData_OrcPrev=this;
	    
	    started=true;
	    init();
	    
	  }
	  public void init()
	  {
		  // Criar colunas
		    // .............
		    cols=new CHTabColModel[10+(nranos)];
		    cols[0]=new CHTabColModel("n_local","<html>N.º do<br>Local</html>",              true   , true   , true   , null);
		    cols[1]=new CHTabColModel("descr"  ,"<html>Descrição Resumida<br> da Acção</html>" ,true   , true   , true   , null);
		    cols[2]=new CHTabColModel("entacc" ,"Entidade que realiza a Acção"               ,true   , true   , true   , null);
		    cols[3]=new CHTabColModel("cae"    ,"Cae2"                                       ,true   , true   , true   , null); 
		    cols[4]=new CHTabColModel("valeco" ,"<html>Promove<br>Valorização<br>Económica da<br>Variedade</html>" ,true   , true   , true   , null);
		    cols[4].is_check=true;
		    cols[5]=new CHTabColModel("justf"  ,"Justificação"                               ,true   , true   , true   , null);
		    cols[6]=new CHTabColModel("ind"  ,"Indicadores"                                  ,true   , true   , true   , null);
		    cols[7]=new CHTabColModel("metas"  ,"Metas"                                  ,true   , true   , true   , null);
		    cols[8]=new CHTabColModel("ini_acc"   ,"<html>Inicio<br>da Acção<br>(aaaa-mm)"               ,true   , true   , true   ,  CFLib.VLD_ANO_MES);
		    cols[9]=new CHTabColModel("fim_acc" ,"<html>Conclusão<br>da Acção<br>(aaaa-mm)"   ,true   , true   , true   , CFLib.VLD_ANO_MES);
		    
		   
		    
		    for (int a=0,j=10,h=9;a<nranos;a++,j++,h++)
		    {
		      cols[j]=new CHTabColModel("ano"+(ano+a),(ano+a)+"",3,true ,true , CFLib.VLD_VALOR_0);
		      ui.add_col(h,2,1,2,ano+"");
		    }
		              
		    
		    
		    // Criar dados
		    // ...........
		    init_dados(10);
		    
		    // a partir daqui, as colunas já são conhecidas
		    init_handler(PAG.getJTable_EquipaTecn());
		    PAG.getJTable_EquipaTecn().tab=this;
		    PAG.getJTable_EquipaTecn().setName(tag);               // data_source
		    PAG.getJTable_EquipaTecn().addKeyListener(new TableKeyListener(this));
		    
		    ui=new GroupableTableHeaderUI();
		    ui.setH(5,PAG.getJTable_EquipaTecn());
		    //==== For Line 0 ===========================================================
		    
		    ui.add_col(0,0,1,5,"<html><b>Nº do Local</b></html>");
		    ui.add_col(1,0,1,5,"<html><b>Descrição resumida<br>da Acção</b></html>");
		    ui.add_col(2,0,1,5,"<html><b>Entidade que realiza a Acção</b></html>");  
		    ui.add_col(3,0,1,5,"Cae");
		    ui.add_col(4,0,1,5,"<html><b>Promove<br>Valorização Económica da<br>Variedade</html>");
		    ui.add_col(5,0,1,5,"Justificação");
		    ui.add_col(6,0,1,5,"Indicadores");
		    ui.add_col(7,0,1,5,"Metas");
		    // Group title over the two deadline columns 8 and 9, whose own titles are added on the
		    // next two lines.
		    ui.add_col(8,0,2,5,"<html><b>Prazo Previsível para a Execução<br></html>");
		    //==== For Line 1 ===========================================================
		    ui.add_col(8,3,1,4,"<html>Inicio (aaaa-mm)<br>da Acção </html>");
		    ui.add_col(9,3,1,4,"<html>Fim (aaaa-mm)<br>da Acção </html>");
		    ui.add_col(10,0,0+(nranos),2,"Orçamento Previsional por Actividade");      
		    
		    // This loop advances the ano field itself: ano=2020 with nranos=2 labels 2020 and 2021
		    // and leaves ano at 2022.
		    for (int i=0,j=10;i<nranos;i++,ano++,j++)
		   	 ui.add_col(j,2,1,2,ano+"");       

		   
		    // Dar largura ás Colunas
		    // ......................
		    PAG.getJTable_EquipaTecn().getTableHeader().setUI(ui);
		    handler.width    = PAG.getJScrollPane_EquipaTecn().getWidth()-21;  // largura disponivel
		    //Local
		    cboEstabs=handler.set_col_comboD(0,0.075,"C",loc ,0,200);
		    handler.set_col_text(1, 0.5,"C");
		    //CAE
		    handler.set_col_comboD(3, 0.5, null, CTabelas.Cae2, 1,600);
		    handler.set_col_text(2, 0.2,"R"); 
		    handler.set_col_check(4,0.3);
		    handler.set_col_text(8,0.19,"R");
		    handler.set_col_text(9,0.19,"R");
		    
	  }

	  /**
	   * Fills the combo box with one entry per distinct, non-empty n_ordem of CBData.LocalInd1, in
	   * row order. For n_ordem values "1","2","1","" only the rows for "1" and "2" are added. The
	   * row's current n_local is passed along with the list.
	   */
	  void _populate_n_local(SteppedComboBox cboFiltered,int row)
	  {
	    String n_local=getColValue("n_local",row);
	    CTabela N_local=new CTabela();
	    Vector<String> locs=new Vector<>();
	    N_local.dCol=0; //ref column (para Key)
	    N_local.cCol=0; //(para addblank)
	    if(!CBData.LocalInd1.dados.isEmpty()){
	      for (int i=0;i<CBData.LocalInd1.dados.size();i++)
	        if(!CBData.LocalInd1.getColValue("n_ordem",i).equalsIgnoreCase("")&& !locs.contains(CBData.LocalInd1.getColValue("n_ordem",i))){
	          N_local.data_table.add(CBData.LocalInd1.dados.elementAt(i));
	          locs.add(CBData.LocalInd1.getColValue("n_ordem",i));
	        }
	    }
	    else
	      N_local.data_table=new Vector<>();
	    N_local._populateComboBox(cboFiltered, n_local);
	  }

	  CHValid_Grp validar(CHValid_Grp err_list,String err_text)
	  {
	    // A new group is always titled "Orçamento Previsional"; err_text is not used here.
	    if (err_list==null) err_list=new CHValid_Grp(this,"Orçamento Previsional");

	    if (isEmpty()==false)
	    {
	      boolean etiEmpty=true;
	      //Para cada linha 
	      for (int i=0;i<dados.size();i++)
	      {
	        String mask=getMask(i);
	        etiEmpty=true;
	        // Adds one message per problem that isIncompletAll finds for the row under its mask.
	        TabError [] e=isIncompletAll(i,mask);
	        for (int ii=0;e!=null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg(e[ii]));

	        String [] row=dados.get(i);
	        //Etiquetas
	        for(int l=9; l!=row.length; l++){
	          if(row[l].length()>0) etiEmpty=false;
	        }
	        // A filled row with all those columns empty gives a message with a 1-based line, so
	        // row 0 reports "Linha: 1".
	        if(!isRowEmpty(i) && etiEmpty)
	          err_list.add_msg(new CHValid_Msg("","Preencha todos os anos referentes ao prazo previsível para a execução e ao orçamento previsional "
	              + "Linha: "+(i+1)));
	      }

	      System.out.println("F4");
	    }
	    else
	      err_list.add_msg(new CHValid_Msg("Orçamento Previsional","Lista vazia"));
	    System.out.println("F5");

	    return err_list;
	  }


	  /**
	   * Returns the same mask for every row; nRow is not used.
	   */
	  private String getMask(int nRow)
	  {
	    // (x)=Obrigatório;    (/)=CanBeEmpty;    (R)=RowCanBeEmpty;   (-)=N/a;
	    StringBuffer mask=new StringBuffer ("RRRR--RR");
	    return  mask.toString();
	  }

	  CHValid_Grp validar2(CHValid_Grp err_list,String err_text)
	  {
	    if (err_list==null) err_list=new CHValid_Grp(this,err_text);


	    // "Necessário introduzir todos os serviços"
	    for (int i=0;i<CBData.LocalInd.dados.size();i++)
	    {
	      // hasAllServices is never set to true, so the first LocalInd row with a non-empty
	      // n_estab triggers the message.
	      boolean hasAllServices=false;
	      //Existe linha e existem todos os serviços
	      if(!hasAllServices && !CBData.LocalInd.getColValue("n_estab", i).equals(""))
	      {
	        err_list.add_msg(new CHValid_Msg("","Necessário introduzir todos os serviços"));
	        // Stops after the first message, so it is added at most once.
	        break;
	      }
	    }

	    


	    return err_list;
	  }



	}
