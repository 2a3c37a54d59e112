package fme;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JComboBox;

// grelha de dados ligada a uma JTable_Tip: linhas String[cols.length] em dados
class CBTabela extends XMLDataHandler
{
  boolean started=false;
  CHTabColModel cols[]=new CHTabColModel[0];
  Vector<String[]> dados=new Vector<String[]>();
  int df_nlines=0;                 // número de linhas por omissão (mínimo)
  CHTabela handler=null;
  GroupableTableHeaderUI ui=null;
  int ordCol=-1;                   // coluna do número de ordem
  int keyCol=-1;                   // coluna do código (quadros de linhas fixas)
  int geoCol=-1;                   // coluna "geo" (tem cartografia)

  private int cursor=0;            // leitura xml: próxima linha
  private HashMap<String,String> reg=null;   // leitura xml: <Reg> em curso

  // ------------------------------------------------------------------ construção

  private String[] nova_linha()
  {
    String r[]=new String[cols.length];
    Arrays.fill(r,"");
    return r;
  }

  void init_dados(int n)
  {
    df_nlines=n;
    dados.clear();
    for (int i=0;i<n;i++) dados.add(nova_linha());
    if (handler==null) return;
    if (handler instanceof CHTabQuadro) ((CHTabQuadro)handler).start_rows();
    handler.fireTableDataChanged();
  }

  void init_handler(JTable_Tip j)
  {
    init_handler(new CHTabela(),j);
  }

  void init_handler(CHTabela h,JTable_Tip j)
  {
    handler=h;
    h.start(this,j);
    geoCol=getColIndex("geo");
    j.tab=this;
    if (h instanceof CHTabQuadro) ((CHTabQuadro)h).start_rows();
    j.setModel(h);
  }

  void stop_editing()
  {
    if (handler==null || !handler.j.isEditing()) return;
    if (!handler.j.getCellEditor().stopCellEditing()) handler.j.getCellEditor().cancelCellEditing();
  }

  void after_open()
  {
    cursor=0;
    reg=null;
    if (!started) return;
    while (dados.size()<df_nlines) dados.add(nova_linha());
    numerar();
    autocalc();
    if (handler!=null) handler.fireTableDataChanged();
  }

  // lista: volta às linhas vazias por omissão; quadro: limpa tudo menos código e título
  void clear()
  {
    cursor=0;
    reg=null;
    if (!started) return;
    stop_editing();
    if (handler instanceof CHTabQuadro)
    {
      for (int r=0;r<dados.size();r++)
        for (int c=0;c<cols.length;c++)
          if (c!=keyCol && c!=keyCol+1) dados.elementAt(r)[c]="";
      autocalc();
    }
    else init_dados(df_nlines);
    numerar();
    CBData.setDirty();
    if (handler!=null) handler.fireTableDataChanged();
  }

  // ------------------------------------------------------------------ acesso aos dados

  int getColIndex(String name)
  {
    for (int c=0;c<cols.length;c++)
      if (cols[c].name.equals(name)) return c;
    return -1;
  }

  String getColValue(String name,int row)
  {
    return getColValue(getColIndex(name),row);
  }

  String getColValue(int col,int row)
  {
    String v=dados.elementAt(row)[col];
    return v==null ? "" : v;
  }

  // sem on_update (é chamado de dentro dos on_update)
  void setColValue(String name,int row,String v)
  {
    int c=getColIndex(name);
    dados.elementAt(row)[c]=v;
    CBData.setDirty();
    if (handler!=null && cols[c].t_col>=0) handler.fireTableCellUpdated(row,cols[c].t_col);
  }

  // com on_update
  void updateValue(String name,int row,String v)
  {
    String x=getColValue(name,row);
    setColValue(name,row,v);
    on_update(name,row,v,x);
  }

  double getSum(String col)
  {
    return getSum(col,"");
  }

  // soma das linhas cujo "calendario" (aaaa-mm) começa por ano
  double getSum(String col,String ano)
  {
    int c=getColIndex(col), k=ano.length()==0 ? -1 : getColIndex("calendario");
    double s=0;
    for (int r=0;r<dados.size();r++)
      if (k<0 || getColValue(k,r).startsWith(ano)) s+=_lib.to_double(getColValue(c,r));
    return s;
  }

  boolean exists(String col,String v)
  {
    int c=getColIndex(col);
    for (int r=0;r<dados.size();r++)
      if (getColValue(c,r).equals(v)) return true;
    return false;
  }

  // índices de prefix+"p", prefix+"1".."var", prefix+"c"
  int[] getVarIndex(int var,String prefix)
  {
    int idx[]=new int[var+2];
    idx[0]=getColIndex(prefix+"p");
    for (int i=1;i<=var;i++) idx[i]=getColIndex(prefix+i);
    idx[var+1]=getColIndex(prefix+"c");
    return idx;
  }

  // ------------------------------------------------------------------ verificações

  private boolean vazio(int c,String v)
  {
    return v==null || v.length()==0 || (cols[c].is_check && v.equals("0"));
  }

  // só contam as colunas editáveis (não o número de ordem, o código, títulos ou colunas calculadas)
  boolean isRowEmpty(int row)
  {
    String r[]=dados.elementAt(row);
    for (int c=0;c<cols.length;c++)
      if (cols[c].editable && c!=ordCol && c!=keyCol && !vazio(c,r[c])) return false;
    return true;
  }

  boolean isEmpty()
  {
    for (int r=0;r<dados.size();r++)
      if (!isRowEmpty(r)) return false;
    return true;
  }

  boolean isColEmpty(int c)
  {
    for (int r=0;r<dados.size();r++)
    {
      if (handler instanceof CHTabQuadro && !((CHTabQuadro)handler).row_editable[r]) continue;
      if (!vazio(c,getColValue(c,r))) return false;
    }
    return true;
  }

  // mask: um carácter por coluna (em falta = '-'); 'x' obrigatório, 'R' obrigatório se a linha
  // não está vazia, '/', '-' e 'N' não verificam. null se não há erros
  TabError[] isIncompletAll(int row,String mask)
  {
    Vector<TabError> e=new Vector<TabError>();
    boolean empty=isRowEmpty(row);
    for (int c=0;c<cols.length;c++)
    {
      char m=c<mask.length() ? mask.charAt(c) : '-';
      if ((m=='x' || (m=='R' && !empty)) && vazio(c,getColValue(c,row))) e.add(new TabError(row,c,this));
    }
    return e.isEmpty() ? null : e.toArray(new TabError[e.size()]);
  }

  TabError isIncomplet(String mask)
  {
    for (int r=0;r<dados.size();r++)
    {
      TabError e[]=isIncompletAll(r,mask);
      if (e!=null) return e[0];
    }
    return null;
  }

  boolean isUnique(String col)
  {
    return getFirstDuplicate(new String[]{col})<0;
  }

  // primeira linha cuja combinação (não vazia) das colunas repete uma anterior, ou -1
  int getFirstDuplicate(String names[])
  {
    HashSet<String> vistos=new HashSet<String>();
    for (int r=0;r<dados.size();r++)
    {
      String k="";
      boolean vazia=true;
      for (int i=0;i<names.length;i++)
      {
        String v=getColValue(names[i],r);
        vazia&=v.length()==0;
        k+=v+"\t";
      }
      if (!vazia && !vistos.add(k)) return r;
    }
    return -1;
  }

  void check_geo(CHValid_Grp err,String geo_dir,int row,int col)
  {
    if (!CBData.check_geo(geo_dir))
      err.add_msg(new CHValid_Msg(new TabError(row,col,this),"Linha %L: %T - Os ficheiros de cartografia são inválidos"));
  }

  // ------------------------------------------------------------------ hooks

  // depois de uma alteração: v = novo valor, x = anterior (row pode ser -1)
  void on_update(String col,int row,String v,String x) { }

  // xml extra depois da coluna col de uma linha
  String on_xml(String col,int row,String v) { return ""; }

  String on_xml_d(String col,CTabela t,String v)
  {
    return _lib.xml_encode(col+"_d",t.getDesign(v));
  }

  void numerar()
  {
    if (ordCol<0) return;
    for (int r=0,n=0;r<dados.size();r++)
      dados.elementAt(r)[ordCol]=isRowEmpty(r) ? "" : Integer.toString(++n);
  }

  void autocalc()
  {
    if (handler instanceof CHTabQuadro) ((CHTabQuadro)handler).autocalc();
  }

  // ------------------------------------------------------------------ operações sobre linhas

  void add_row()
  {
    dados.add(nova_linha());
    if (handler!=null) handler.fireTableDataChanged();
  }

  void ins_row_at(int n)
  {
    dados.insertElementAt(nova_linha(),n);
    if (handler!=null) handler.fireTableDataChanged();
  }

  void del_row_at(int n)
  {
    dados.removeElementAt(n);
    if (dados.size()<df_nlines) dados.add(nova_linha());
    if (handler!=null) handler.fireTableDataChanged();
  }

  void clearRow(int n)
  {
    dados.set(n,nova_linha());
    if (handler!=null) handler.fireTableDataChanged();
  }

  private int linha_seleccionada()
  {
    int n=handler.j.getSelectedRow();
    return n<dados.size() ? n : -1;
  }

  // fim de uma operação sobre linhas: numerar, marcar alterado, seleccionar a linha n
  private boolean feito(int n)
  {
    numerar();
    CBData.setDirty();
    handler.fireTableDataChanged();
    if (n>=0 && n<dados.size()) handler.j.setRowSelectionInterval(n,n);
    handler.j.enable_buttons();
    return true;
  }

  boolean on_add_row()
  {
    stop_editing();
    add_row();
    return feito(dados.size()-1);
  }

  boolean on_ins_row()
  {
    int n=linha_seleccionada();
    if (n<0) return false;
    stop_editing();
    ins_row_at(n);
    return feito(n);
  }

  boolean on_del_row()
  {
    int n=linha_seleccionada();
    if (n<0) return false;
    stop_editing();
    if (getColIndex("geo_dir")>=0) CBData.delete_geo(getColValue("geo_dir",n));
    if (getColIndex("doc_dir")>=0) CBData.delete_doc(getColValue("doc_dir",n));
    // a linha fica vazia e renumera-se antes de sair: as referências ao seu número esvaziam-se
    if (ordCol>=0) { for (int c=0;c<cols.length;c++) if (c!=ordCol) dados.elementAt(n)[c]=""; numerar(); }
    del_row_at(n);
    return feito(Math.min(n,dados.size()-1));
  }

  boolean on_up_row()
  {
    int n=linha_seleccionada();
    if (n<1) return false;
    stop_editing();
    dados.insertElementAt(dados.remove(n),n-1);
    return feito(n-1);
  }

  boolean on_copy_row()
  {
    int n=linha_seleccionada();
    if (n<0) return false;
    stop_editing();
    dados.insertElementAt(dados.elementAt(n).clone(),n+1);
    // a cópia não fica com as pastas de anexos da original (apagar uma apagaria os ficheiros da outra)
    for (String a : new String[]{"geo_dir","doc_dir"})
      if (getColIndex(a)>=0 && getColValue(a,n+1).length()>0) updateValue(a,n+1,"");
    return feito(n+1);
  }

  // botão de anexos: cartografia se a tabela tem geo_dir, senão documentos
  void on_set_doc()
  {
    stop_editing();
    if (getColIndex("geo_dir")>=0) CBData.on_set_geo(this);
    else CBData.on_set_doc(this);
  }

  // cola texto (linhas por '\n', células por '\t') a partir da célula seleccionada,
  // nas colunas visíveis editáveis; as listas crescem se preciso
  void paste_clip()
  {
    int r0=linha_seleccionada(), c0=Math.max(handler.j.getSelectedColumn(),0);
    if (r0<0) return;
    stop_editing();
    String s;
    try { s=(String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor); }
    catch (Exception e) { return; }
    String linhas[]=s.split("\r?\n");
    for (int i=0;i<linhas.length;i++)
    {
      int r=r0+i;
      if (r>=dados.size())
      {
        if (handler instanceof CHTabQuadro) break;
        add_row();
      }
      String cel[]=linhas[i].split("\t",-1);
      for (int k=0;k<cel.length && c0+k<handler.getColumnCount();k++)
        if (handler.isCellEditable(r,c0+k))
        {
          handler.j.prepareEditor(handler.j.getCellEditor(r,c0+k),r,c0+k);   // listas filtradas pela linha colada
          handler.setValueAt(cel[k].trim(),r,c0+k);
        }
    }
    feito(r0);
  }

  // ------------------------------------------------------------------ dependências entre tabelas

  // renumeração: em tab, keyName velho[i] passa a novo[i]; descName (se há) é relido de src;
  // a lista cbo é refeita com a coluna srcCol de src
  void update_key(CBTabela tab,JComboBox cbo,CTabela src,int srcCol,String keyName,String descName,
                  String velho[],String novo[])
  {
    if (tab==null || !tab.started) return;
    int k=tab.getColIndex(keyName), d=descName==null ? -1 : tab.getColIndex(descName);
    for (int r=0;r<tab.dados.size();r++)
    {
      String row[]=tab.dados.elementAt(r);
      if (row[k].length()==0) continue;
      for (int i=0;i<velho.length;i++)
        if (row[k].equals(velho[i])) { row[k]=novo[i]; break; }
      if (d>=0) row[d]=src.lookup(0,row[k],srcCol);
    }
    if (cbo!=null) CHTabela.encher(cbo,src,srcCol);
    if (tab.handler!=null) tab.handler.refresh();
  }

  // o sector antigo do local passa a sector_d ("" limpa)
  void update_sector(String local,String antigo,String sector_d)
  {
    if (!started) return;
    for (int r=0;r<dados.size();r++)
      if (getColValue("n_estab",r).equals(local) && getColValue("sector",r).equals(antigo))
        updateValue("sector_d",r,sector_d);
  }

  // ------------------------------------------------------------------ xml

  // um <Reg> por linha (todas, para manter as linhas), com as colunas que se escrevem
  public String xmlPrint()
  {
    StringBuilder xml=new StringBuilder();
    for (int r=0;r<dados.size();r++)
    {
      xml.append("<Reg>\n");
      for (int c=0;c<cols.length;c++)
        if ((cols[c].xml&CHTabColModel.XML_ESCREVE)!=0)
        {
          String v=getColValue(c,r);
          xml.append(_lib.xml_encode(cols[c].name,v)).append(on_xml(cols[c].name,r,v));
        }
      xml.append("</Reg>\n");
    }
    return xml.toString();
  }

  public void xmlBegin(String path)
  {
    if (path.endsWith(tag+"/Reg")) reg=new HashMap<String,String>();
  }

  public void xmlValue(String path,String tag,String v)
  {
    if (reg!=null) reg.put(tag,v);
  }

  // guarda o <Reg>: nos quadros na linha do mesmo código, nas listas na linha seguinte
  public void xmlEnd(String path)
  {
    if (reg==null || !path.endsWith(tag+"/Reg")) return;
    int r=-1;
    if (keyCol>=0)
    {
      String k=reg.get(cols[keyCol].name);
      for (int i=0;i<dados.size() && r<0;i++) if (getColValue(keyCol,i).equals(k)) r=i;
    }
    else
    {
      r=cursor++;
      while (dados.size()<=r) dados.add(nova_linha());
    }
    for (int c=0;r>=0 && c<cols.length;c++)
      if ((cols[c].xml&CHTabColModel.XML_LE)!=0 && reg.containsKey(cols[c].name))
        dados.elementAt(r)[c]=reg.get(cols[c].name);
    reg=null;
  }
}
