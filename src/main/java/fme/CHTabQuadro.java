package fme;

import java.util.Arrays;
import java.util.HashMap;

// quadro de linhas fixas (vindas de uma CTabela): editabilidade e fórmula por linha
class CHTabQuadro extends CHTabela
{
  static final long serialVersionUID = 0;

  boolean row_editable[]=new boolean[0];
  String row_autocalc[]=new String[0];   // fórmula da linha ("--" = separador), null se não tem

  void start_rows()
  {
    row_editable=new boolean[tab.dados.size()];
    Arrays.fill(row_editable,true);
    row_autocalc=new String[tab.dados.size()];
  }

  public boolean isCellEditable(int r,int c)
  {
    return super.isCellEditable(r,c) && row_editable[r];
  }

  // calcula as linhas com fórmula (soma com sinal dos códigos de outras linhas, ex.: "+11+12-13")
  // em todas as colunas sem disable_row_calc, menos código e título (keyCol, keyCol+1);
  // uma linha sem parcelas preenchidas fica vazia
  void autocalc()
  {
    if (tab.keyCol<0) return;
    HashMap<String,Integer> linha=new HashMap<String,Integer>();
    for (int r=0;r<tab.dados.size();r++) linha.put(tab.getColValue(tab.keyCol,r).trim(),Integer.valueOf(r));
    for (int c=0;c<tab.cols.length;c++)
    {
      if (tab.cols[c].disable_row_calc || c==tab.keyCol || c==tab.keyCol+1) continue;
      Double val[]=new Double[tab.dados.size()];
      for (int r=0;r<val.length;r++)
      {
        Double v=calcula(r,c,linha,val,0);
        if (formula(r)) tab.dados.elementAt(r)[c]=v==null ? "" : _lib.to_string(v.doubleValue());
      }
    }
    refresh();
  }

  private boolean formula(int r)
  {
    return r<row_autocalc.length && row_autocalc[r]!=null && !row_autocalc[r].equals("--");
  }

  // valor da linha r na coluna c (null = vazio); val guarda os já calculados
  private Double calcula(int r,int c,HashMap<String,Integer> linha,Double val[],int nivel)
  {
    if (val[r]!=null || nivel>val.length) return val[r];
    if (!formula(r))
    {
      String s=tab.getColValue(c,r);
      return val[r]=s.length()==0 ? null : Double.valueOf(_lib.to_double(s));
    }
    Double soma=null;
    String termos[]=row_autocalc[r].replaceAll("\\s","").split("(?=[+-])");
    for (int i=0;i<termos.length;i++)
    {
      String t=termos[i];
      int sinal=t.startsWith("-") ? -1 : 1;
      if (t.startsWith("-") || t.startsWith("+")) t=t.substring(1);
      Integer ref=linha.get(t);
      if (ref==null || ref.intValue()==r) continue;
      Double v=calcula(ref.intValue(),c,linha,val,nivel+1);
      if (v!=null) soma=Double.valueOf((soma==null ? 0 : soma.doubleValue())+sinal*v.doubleValue());
    }
    return val[r]=soma;
  }
}
