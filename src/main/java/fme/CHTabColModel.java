package fme;

// definição de uma coluna de CBTabela
class CHTabColModel
{
  static final int XML_ESCREVE=1, XML_LE=2;

  String name;            // nome da coluna (tag xml)
  String col_name;        // título
  String col_tip;         // tooltip do cabeçalho
  int xml;                // 1 = escrever, 2 = ler (true = 3, false = 0)
  boolean editable, visible;
  boolean is_check=false;
  boolean disable_row_calc=false;
  CFLib.VLD vld;
  int t_col=-1;           // índice no TableModel, -1 se escondida

  CHTabColModel(String name,String title,boolean xml,boolean editable,boolean visible,CFLib.VLD vld)
  {
    this(name,title,xml?XML_ESCREVE|XML_LE:0,editable,visible,vld);
  }

  CHTabColModel(String name,String title,int xml,boolean editable,boolean visible,CFLib.VLD vld)
  {
    this.name=name;
    this.col_name=title;
    this.xml=xml;
    this.editable=editable;
    this.visible=visible;
    this.vld=vld;
    this.col_tip=(title==null || title.length()==0) ? null : html(title);
  }

  // títulos com <br> são mostrados em html centrado
  static String html(String s)
  {
    if (s==null) return "";
    if (s.indexOf("<br>")<0 || s.indexOf("<html>")>=0) return s;
    return "<html><center>"+s+"</center></html>";
  }
}
