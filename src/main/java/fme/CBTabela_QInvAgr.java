/*
 * Keeps a grid of investment expense lines, one per row, whose edits drive derived amounts and
 * project-wide totals. Each cell edit passes through on_update, which maps a chosen description to
 * its code through the CTabelas lookups and recomputes the amount without VAT. When the iva flag
 * is set it also recomputes the amount with eligible VAT. It then renumbers the rows, re-derives
 * three document flags in analisar and calls CBData.calc_dados_proj_agr. The column layout depends
 * on iva, so on_update_colunas must run again after it changes; validar checks completeness, the
 * realization month against the project dates, and eligible versus investment amounts.
 */
package fme;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;

class CBTabela_QInvAgr extends CBTabela  {
public String getPagina(){return pag;}
JComboBox cboEstabs=null;
Frame_QInvAgr PAG=null;
CBTabela geo=null;
String pag="QInvAgr";
boolean iva=false;
/**
 * If the page is not registered the constructor returns before setting started, so every later
 * on_update_colunas call does nothing.
 */
CBTabela_QInvAgr(CBTabela geo){
 tag="QInvAgr";
 PAG=(Frame_QInvAgr)(fmeFrame.Paginas.getPage(pag));
 this.geo=geo;
 if(PAG==null) return ;
 started=true;
 PAG.getJTable_QInvAgr().tab = this;
 PAG.getJTable_QInvAgr().setName(tag);
 PAG.getJTable_QInvAgr().addKeyListener(new TableKeyListener(this));
 on_update_colunas();
 init_dados(14);
} 
/**
 * All columns are rebuilt because the header of sem_iva and the visibility and widths of the VAT
 * columns depend on the flag.
 */
void on_update_colunas(boolean iva){
 this.iva=iva;
 on_update_colunas();
}
void on_update_colunas(){
 if(!started) return;
 // Each entry's array position is its column index, which the widths below and the 21-character
 // mask in validar rely on.
 cols = new CHTabColModel[21];
 ordCol=0;// coluna do ordenamento
 cols[0]=new CHTabColModel("n_ordem","Nº no<br>Dossier",true,false,true,null);
 cols[1]=new CHTabColModel("n_estab","Nº do<br>Local",true,true,true,null);
 cols[2]=new CHTabColModel("tipdes",null,true,false,false,null);
 cols[3]=new CHTabColModel("tipdes_d","Tipologia de Despesas",true,true,true,null); 
 cols[4]=new CHTabColModel("design","Descrição da Despesa",true,true,true,null); 
 cols[5]=new CHTabColModel("rubinv",null,true,false,false,null);
 cols[6]=new CHTabColModel("rubinv_d","Rubrica de<br>Investimento",true,true,true,null); 
 cols[7]=new CHTabColModel("unidade",null,true,true,false,null);
 cols[8]=new CHTabColModel("unidade_d","Unidade física",true,true,true,null); 
 cols[9]=new CHTabColModel("descricao2","Descrição",true,true,true,null); 
 cols[10]=new CHTabColModel("quantidade","Quant.",true,true,true,CFLib.VLD_VALOR); 
 cols[11]=new CHTabColModel("valuni","<html>Valor<br>unitário</html>",true,true,true,CFLib.VLD_VALOR);
 cols[12]=new CHTabColModel("sem_iva",iva?"Investimento<br>sem IVA":"Total S/ IVA",true,true,true,CFLib.VLD_VALOR_0);
 cols[13]=new CHTabColModel("escalao",null,true,true,false,null);
 cols[14]=new CHTabColModel("taxa_iva","Taxa<br>IVA",2,true,iva,null);
 cols[15]=new CHTabColModel("montante","Investimento<br>com IVA elegível",2,false,iva,CFLib.VLD_VALOR_0); 
 cols[16]=new CHTabColModel("elegivel","Investimento<br>Elegível",true,true,true,CFLib.VLD_VALOR_0); 
 cols[17]=new CHTabColModel("residual","Valor<br>Residual",true,true,true,CFLib.VLD_VALOR_0); 
 cols[18]=new CHTabColModel("geo","GEO",true,false,PAG.geo,null); 
 cols[19]=new CHTabColModel("geo_dir","Cartografia [GEO]",true,true,false,null); 
 cols[20]=new CHTabColModel("calendario","Realização<br>(aaaa-mm)",true,true,true,CFLib.VLD_ANO_MES); 
 init_handler(PAG.getJTable_QInvAgr());
 handler.width=PAG.getJScrollPane_QInvAgr().getWidth()-21;
 handler.set_col_text(0,0.075,"C");
 handler.set_col_text(4,0.25,null);
 handler.set_col_comboS(3,0.28,null,CTabelas.TipoDesp,1,680);
 handler.set_col_comboS(6,0.28,null,CTabelas.DespAgr,1,680);
 handler.set_col_text(12,0.15,"R");
 if(iva) handler.set_col_comboS(14,0.075,"C",CTabelas.Iva,1,0);
 if(iva) handler.set_col_text(15,0.15,"R");
 handler.set_col_text(16,0.15,"R");
 handler.set_col_text(17,0.15,"R");
 cboEstabs=handler.set_col_comboD(1,0.08,"C",CTabelas.EstabInd1,1,200);
 handler.set_col_text(9,0.18,null);
 if(PAG.geo) handler.set_col_check(18,0.07); 
 handler.set_col_comboS(8,0.14,null,CTabelas.UniExp,1,120);
 handler.set_col_text(10,0.12,"R");
 handler.set_col_text(11,0.12,"R");
 handler.set_col_text(19,0.10,"C");
 handler.set_col_text(20,0.10,"C");
 // Once data exists, every row is recomputed so its amounts match the current VAT mode before the
 // project totals are recalculated.
 if(CBData.QInvAgr==null) return;
 for(int i=0;i<dados.size();i++) refresh_row(i);
 CBData.calc_dados_proj_agr();
}
/**
 * sem_iva becomes quantity times unit value when both are filled; otherwise the typed value is
 * kept. With iva on, montante is then derived from the VAT bracket. Example: sem_iva 1000, taxa
 * 0.23, regime "2" with pro_rata 40 gives rata 0.4, so montante is 1000*(1+0.23*0.6)=1138.
 */
void refresh_row(int nRow){
 String montante=getColValue("sem_iva",nRow);
 String quants=getColValue("quantidade",nRow);
 String valunis=getColValue("valuni",nRow);
 if(valunis.length()!=0 && quants.length()!=0){
  double quant=Double.parseDouble(quants);
  double unit=Double.parseDouble(valunis);
  montante=_lib.to_number(unit*quant);
 }
 setColValue("sem_iva",nRow,montante);
 if(iva){
  String escalao=getColValue("escalao",nRow);
  // Without a bracket the VAT-inclusive amount is cleared rather than left stale.
  if(escalao.length()==0) montante="";
  else if(montante.length()!=0){
   // Column 2 of the Iva table gives the number used in the formula, while column 1 gives the
   // value stored in taxa_iva.
   String taxa_iva=CTabelas.Iva.lookup(0,escalao,2);
   double valor=Double.parseDouble(montante);
   double taxa=Double.parseDouble(taxa_iva);
   double rata=0D;
   // no regime pro-rata só a parte não dedutível do IVA acresce ao valor
   if(CBData.Promotor.getByName("regime_iva").v.equals("2")){
    rata=CBData.Promotor.getByName("pro_rata").valueAsDouble()/100D;
   }
   montante=_lib.to_number((valor*(1D+taxa*(1D-rata))));
   
  }
  setColValue("montante",nRow,montante);
 }
}
/**
 * GenEspF1 is prepared before the combo is filled: its filter is cleared when the rubric's DespAgr
 * column 2 is "M", and its combo list is cleared otherwise. aplic is read only if this table has
 * that column; if not, an empty selection is passed.
 */
void _filter_populate_aplic(SteppedComboBox cboFiltered,int row){
 String rubinv=getColValue("rubinv",row);
 String aplic=getColIndex("aplic")>=0?getColValue("aplic",row):"";
 if(rubinv.length()!=0 && CTabelas.DespAgr.lookup(0,rubinv,2).equals("M"))CTabelas.GenEspF1.clear_filter();
 else CTabelas.GenEspF1.clear_combo();
 CTabelas.GenEspF1._populateComboBox(cboFiltered,aplic);
}
/**
 * Deleting a row can remove the last rubric that set a document flag, so the flags and the project
 * totals are recomputed.
 */
boolean on_del_row(){
 if(!super.on_del_row()) return false;
 analisar();
 CBData.calc_dados_proj_agr();
 return true;
}
boolean on_copy_row(){
 if(!super.on_copy_row()) return false;
 CBData.calc_dados_proj_agr();
 return true;
}
/**
 * Derives three flags from the rubric codes: 95 sets electrific, 100–120 and 130–159 set
 * barragens, and 250–329 set construcoes. Flags start empty, so a flag that no row triggers is
 * written back empty, clearing an earlier "1". Rows without a rubric are skipped.
 */
void analisar(){
 String construcoes="";
 String electrific="";
 String barragens="";
 int rubinvCol=getColIndex("rubinv");
 for(int i=0;i<dados.size();i++){
  String row[]=dados.elementAt(i);
  if(row[rubinvCol].length()<=0) continue;
  int cod=Integer.parseInt(row[rubinvCol]);
  if(cod==95) electrific="1";
  if(cod>=100 && cod<120)barragens="1";
  if(cod==120)barragens="1";
  if(cod>=130 && cod<160)barragens="1";
  if(cod>=250 && cod<330)construcoes="1";
 }
 if(CBData.Doc3.started){
  CBData.Doc3.getByName("doc_2095").setStringValue(construcoes);
  CBData.Doc3.getByName("doc_2103").setStringValue(electrific);
  CBData.Doc3.getByName("doc_2135").setStringValue(barragens);
 }
}
/**
 * The base update runs first so the edited value is stored before dependent columns are derived
 * from it.
 */
void on_update(String colname,int nRow,String v,String x){
 super.on_update(colname,nRow,v,x);
 if(colname.equals("rubinv_d")){
  // Converts the chosen description back to its code; the code cell is rewritten only when it
  // differs.
  String rubinv=CTabelas.DespAgr.lookup(1,v,0); // 0 coluna de retorno
  if(! rubinv.equals(getColValue("rubinv",nRow))){
   setColValue("rubinv",nRow,rubinv);
  }
 }
 
 // This is the same product as in refresh_row; when either factor is empty, the current sem_iva is
 // written back unchanged.
 if(colname.equals("quantidade") || colname.equals("valuni")){
  String montante=getColValue("sem_iva",nRow);
  String quants=getColValue("quantidade",nRow);
  String valunis=getColValue("valuni",nRow);
  if(quants.length()>0 && quants!=null &&
   valunis.length()>0 && valunis!=null){
   double quant=Double.parseDouble(quants);
   double valuni=Double.parseDouble(valunis);
   montante=_lib.to_number(valuni*quant);
  }
  setColValue("sem_iva",nRow,montante);
 } 
 if(colname.equals("aplic_d")){
  String aplic=CTabelas.GenEsp.lookup(1,v,0); // 0 coluna de retorno
  if(getColIndex("aplic")>=0) setColValue("aplic",nRow,aplic);
 }
 if(colname.equals("sem_iva")){
  refresh_row(nRow);
 }
 // Bracket (Iva column 0) and rate (Iva column 1) are kept in step in both directions, and each
 // change recomputes the VAT amount.
 if(colname.equals("escalao")){
  String taxa_iva=CTabelas.Iva.lookup(0,v,1); // 1 coluna de retorno
  setColValue("taxa_iva",nRow,taxa_iva);
  refresh_row(nRow);
 }
 if(colname.equals("taxa_iva")){
  String escalao=CTabelas.Iva.lookup(1,v,0); // 0 coluna de retorno
  setColValue("escalao",nRow,escalao);
  refresh_row(nRow);
 }
 if(colname.equals("unidade_d")){
  String unidade=CTabelas.UniExp.lookup(1,v,0); // 0 coluna de retorno
  setColValue("unidade",nRow,unidade);
 } 
 if(colname.equals("geo_dir")){
  // A non-empty map reference marks the row with "1"; clearing it clears the mark.
  setColValue("geo",nRow,v.length()==0?"":"1");
 } 
 // Runs after every edit, whatever the column, so numbering, flags and totals follow the current
 // rows.
 numerar();
 analisar();
 CBData.calc_dados_proj_agr();
}
/**
 * Messages go to the given group or to a new one named err_text; an empty table yields only "Lista
 * vazia".
 */
CHValid_Grp validar(CHValid_Grp err_list,String err_text){
 if(err_list==null) err_list=new CHValid_Grp(this,err_text);
 if(isEmpty()) {
  err_list.add_msg(new CHValid_Msg("quadro","Lista vazia"));
  return err_list;
 }
 Calendar cal = Calendar.getInstance(); 
 int rubinvCol=getColIndex("rubinv");
 int calCol=getColIndex("calendario");
 int semIvaCol=getColIndex("sem_iva");
 int elegCol=getColIndex("elegivel");

 Date dt_qi,dt_qf;
 Date data_inicio=CFType_Data.parse_date(CBData.ProjInd1.getByName("data_inicio").v);
 Date data_fim=CFType_Data.parse_date(CBData.ProjInd1.getByName("data_fim").v);
 for(int i=0;i<dados.size();i++){
  if(isRowEmpty(i)) continue;
  String row[]=dados.elementAt(i);
  // One character per column; R at indices 1, 3, 6, 8, 10–12, 16 and 20 is passed to
  // isIncompletAll. When the rubric's DespAgr column 2 is not "M", aplic_d, if present, becomes N.
  StringBuffer mask=new StringBuffer("-R-R--R-R-RRR---R---R");
  if(row[rubinvCol].length()>0){
   String val=CTabelas.DespAgr.lookup(0,row[rubinvCol],2);
   if(!val.equals("M") && getColIndex("aplic_d")>=0) mask.setCharAt(getColIndex("aplic_d"),'N');
  }
  TabError e[]=isIncompletAll(i,mask.toString());if(e!=null){for(int ii=0;ii<e.length;ii++){err_list.add_msg(new CHValid_Msg(e[ii]));}}
  // Only complete "aaaa-mm" values are checked. The month spans its first day to its last, found
  // as one month later minus one day. An error arises only when that whole span lies before
  // data_inicio or after data_fim, so a month overlapping either date passes.
  if(row[calCol].length()==7){
   dt_qi=CFType_Data.parse_date(row[calCol]+"-01");
   cal.setTime(dt_qi);
   cal.add(Calendar.MONTH,1);
   cal.add(Calendar.DAY_OF_MONTH,-1);
   dt_qf=cal.getTime();
   if(data_inicio!=null && dt_qf.before(data_inicio)){
    err_list.add_msg(new CHValid_Msg(new TabError(i,calCol,this),
    "Linha %L: Ano-mês de Realização anterior à Data de Início do Investimento"));
   }
   if(data_fim!=null && dt_qi.after(data_fim)){
    err_list.add_msg(new CHValid_Msg(new TabError(i,calCol,this),
    "Linha %L: Ano-mês de Realização posterior à Data de Fim do Investimento"));
   }
  }
  double  eleg=_lib.to_double(row[elegCol]);
  double   inv=_lib.to_double(row[semIvaCol]);
  // Both amounts are rounded before comparison so small floating-point differences do not raise
  // the error.
  if(_lib.round(eleg)>_lib.round(inv)){
   err_list.add_msg(new CHValid_Msg(new TabError(i,elegCol,this),
    "Linha %L: o Elegível não pode ser superior ao Investimento"));
  }
 }
 return err_list;
}
}/*class CBTabela_QInvAgr*/
