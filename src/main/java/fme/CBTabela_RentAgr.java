/*
 * Fills a fixed set of rubric rows, taken from a CTabela's data_table, with values for a
 * pre-operation column, yearly columns and a cruise-year column. A template row's column 2 of "S"
 * keeps the row editable, and a column 3 other than "*" becomes its autocalc rule. Both are
 * applied again whenever on_update_limites rebuilds the handler, and every edit or
 * on_update_rentab call ends in autocalc.
 */
package fme;

class CBTabela_RentAgr extends CBTabela  {
public String getPagina(){return pag;}
Frame_RentAgr2 PAG=null;
CTabela tab=null;
boolean ja=false;
String pag=null;
int var=-1;
 CBTabela_RentAgr(String pag,String tag,CTabela tab,boolean ja){
  this.tag=tag;
  this.pag=pag;
  this.tab=tab;
  this.ja=ja;
  PAG=(Frame_RentAgr2)(fmeFrame.Paginas.getPage(pag));
  if(PAG==null) return ;
  PAG.CBData_RentAgr = this;
  started=true;
  PAG.getJTable_RentAgr().tab = this;
  PAG.getJTable_RentAgr().addKeyListener(new TableKeyListener(this));
  int anoB=CFLib.VLD_ANO_CAND.ano_inicial;
  // Twenty years from the first application year, so var is 19 and no year column is hidden.
  int anoC=anoB+20-1;
  on_update_limites(anoB,anoC);
  init_dados(tab.data_table.size());
  ((CHTabQuadro)handler).start_rows();
  // init rows
  keyCol=0;
  for(int i=0;i<df_nlines;i++){
   String row[]=tab.data_table.elementAt(i); 
   dados.elementAt(i)[0]=row[0]; // rubrica
   dados.elementAt(i)[1]=row[1]; // rubrica_d
   if(!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]=false;
   if(!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]=row[3];
  }
  PAG.setComponentSize(df_nlines,21);
 } 
void on_update_limites(int anoB,int anoC){
 if(!started) return;
 var=anoC-anoB;
 // Always 24 columns: with var 4, years fill 3–6, ano_c is 7, columns 8–22 are hidden, and n_ordem
 // is 23.
 cols = new CHTabColModel[24];
 
 cols[0]=new CHTabColModel("rubrica",null,true,false,false,null);
 cols[1]=new CHTabColModel("rubrica_d","Rubricas",false,false,true,null);
 cols[2]=new CHTabColModel("ano_p",ja?"Situação<br>Inicial":"Pré<br>Operação",true,true,true,CFLib.VLD_VALOR_S); 
 int col=3;
 int n=1;
 int ano=anoB;
 for(;ano<anoC;ano++){
  cols[col++]=new CHTabColModel("ano_"+n,ja?(n+"ºAno"):Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S);
  n++;
 }
 
 cols[col++]=new CHTabColModel("ano_c",ja?(n+"ºAno"):"Ano<br>Cruzeiro",true,true,true,CFLib.VLD_VALOR_S);
 ano++; // passou do cruzeiro
 for(;ano<anoB+20;ano++){
  cols[col++]=new CHTabColModel("ano_"+n,null,false,true,false,null);
  n++;
 }
 cols[ordCol=col++]=new CHTabColModel("n_ordem",null,true,false,false,null);
 init_handler(new CHTabQuadro(),PAG.getJTable_RentAgr());
 PAG.setComponentSize(df_nlines,1+(anoC-anoB)+1);
 handler.width=PAG.getJScrollPane_RentAgr().getWidth();
 // The 21 value columns at 0.0422 plus the label's 0.1138 sum to 1; fix spreads the width of
 // hidden columns over the shown ones, e.g. var 4 hides 15 and gives fix of about 2.72.
 double fix=1D/(1D-0.0422D*(21-(1+(anoC-anoB)+1)));
 handler.set_col_text(1,0.1138D*fix,null);
 handler.set_col_text(2,0.0422D*fix,"R");
 col=3;
 for(ano=anoB;ano<=anoC;ano++)handler.set_col_text(col++,0.0422D*fix,"R");
 cols[0].disable_row_calc=true;
 cols[1].disable_row_calc=true;
 cols[23].disable_row_calc=true;
 if(df_nlines==0) return;
 ((CHTabQuadro)handler).start_rows();
 // init rows
 for(int r=0;r<df_nlines;r++){
  String row[]=tab.data_table.elementAt(r); 
  if(!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[r]=false;
  if(!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[r]=row[3];
 }
}
void on_update(String colname,int nRow,String v,String x){
 autocalc();
 numerar();
}
  /**
   * Writes var+2 values from val, starting at ano_p, into the first row whose rubric is rub, so
   * val needs at least that many entries; an unknown rubric changes nothing.
   */
  void on_update_rentab(String rub,double val[]){
   int rubCol=getColIndex("rubrica");
   int colP=getColIndex("ano_p");
   for(int i=0;i<dados.size();i++){
    String row[]=dados.elementAt(i);
    if(row[rubCol].equals(rub)){
     for(int j=0;j<1+var+1;j++) dados.elementAt(i)[j+colP]=_lib.to_string(val[j]);
     autocalc();
     return;
    }
   }
  }
 /**
  * No checks are made; the group, created if null, is returned without messages.
  */
 CHValid_Grp validar(CHValid_Grp err_list,String err_text){
  if(err_list==null) err_list=new CHValid_Grp(this,err_text);
  return err_list;
 }
}/*class CBTabela_RentAgr*/
