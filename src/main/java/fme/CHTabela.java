/*
 * Adapts a CBTabela to a JTable and exposes only its visible columns; start numbers those columns,
 * so it must run before any other call. Cells are shown through each column's validator format.
 * Edits are parsed back, rejected with a message when invalid, and written through
 * tab.updateValue. The set_col* methods size a visible column as a fraction of width and install
 * its renderer and its text, check-box or combo editor.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

// TableModel de uma CBTabela: só mostra as colunas visíveis
class CHTabela extends AbstractTableModel
{
  static final long serialVersionUID = 0;

  CBTabela tab=null;
  JTable_Tip j=null;
  int width=0;            // largura disponível; as fracções dos set_col* multiplicam-na
  private int idx[]=new int[0];   // coluna do modelo -> índice em tab.cols

  void start(CBTabela tab,JTable_Tip j)
  {
    this.tab=tab;
    this.j=j;
    int n=0;
    // Visible columns get consecutive t_col numbers in declaration order and hidden ones get -1:
    // visible, hidden, visible gives 0, -1, 1 and idx {0, 2}.
    for (int c=0;c<tab.cols.length;c++) tab.cols[c].t_col=tab.cols[c].visible ? n++ : -1;
    idx=new int[n];
    for (int c=0;c<tab.cols.length;c++) if (tab.cols[c].t_col>=0) idx[tab.cols[c].t_col]=c;
  }

  CHTabColModel col(int c) { return tab.cols[idx[c]]; }

  public int getRowCount() { return tab.dados.size(); }

  public int getColumnCount() { return idx.length; }

  public String getColumnName(int c) { return CHTabColModel.html(col(c).col_name); }

  public Class<?> getColumnClass(int c) { return col(c).is_check ? Boolean.class : Object.class; }

  public Object getValueAt(int r,int c)
  {
    CHTabColModel m=col(c);
    String v=tab.getColValue(idx[c],r);
    // A check column is ticked only when its stored value is exactly "1".
    if (m.is_check) return Boolean.valueOf(v.equals("1"));
    // Stored values are shown in display form, e.g. "1234.5" as "1.234,50" under VLD_VALOR.
    return m.vld==null || v.length()==0 ? v : m.vld.format(v);
  }

  public boolean isCellEditable(int r,int c) { return col(c).editable; }

  public void setValueAt(Object o,int r,int c)
  {
    CHTabColModel m=col(c);
    String s=o==null ? "" : o.toString();
    // Check cells store "1" or "", and other text goes through the column's validator; on invalid
    // input the message is shown and the cell keeps its old value.
    if (o instanceof Boolean) s=((Boolean)o).booleanValue() ? "1" : "";
    else if (m.vld!=null && (s=m.vld.parse(s))==null)
    {
      JOptionPane.showMessageDialog(j,m.vld.erro(),"Valor inválido",JOptionPane.ERROR_MESSAGE);
      return;
    }
    // An unchanged value is not written, so no update, repaint or button refresh happens.
    if (s.equals(tab.getColValue(idx[c],r))) return;
    tab.updateValue(m.name,r,s);
    refresh();
    j.enable_buttons();
  }

  // repinta todas as linhas sem perder a selecção
  void refresh()
  {
    // With no rows nothing is fired, because 0 to -1 is not a valid row range.
    if (getRowCount()>0) fireTableRowsUpdated(0,getRowCount()-1);
  }

  // largura e alinhamento, sem editor próprio: a coluna da JTable de tab.cols[c] (null se escondida)
  TableColumn set_col(int c,double frac,String align)
  {
    int t=tab.cols[c].t_col;
    // Hidden columns have no JTable column, so callers must handle null.
    if (t<0) return null;
    TableColumn tc=j.getColumnModel().getColumn(t);
    // Example: frac 0.25 with width 800 gives a preferred width of 200.
    tc.setPreferredWidth((int)(frac*width));
    // Check columns keep the JTable default renderer for Boolean, which draws a check box.
    if (!tab.cols[c].is_check)
    {
      DefaultTableCellRenderer r=new DefaultTableCellRenderer();
      r.setHorizontalAlignment(alinha(align));
      tc.setCellRenderer(r);
    }
    return tc;
  }

  private static int alinha(String align)
  {
    // Only "C" and "R" are recognised; null or any other value aligns left.
    return "C".equals(align) ? SwingConstants.CENTER : "R".equals(align) ? SwingConstants.RIGHT : SwingConstants.LEFT;
  }

  void set_col_text(int c,double frac,String align)
  {
    TableColumn tc=set_col(c,frac,align);
    if (tc==null) return;
    JTextField tf=new JTextField();
    tf.setHorizontalAlignment(alinha(align));
    tf.setFont(j.getFont());
    DefaultCellEditor ed=new DefaultCellEditor(tf);
    // One click starts editing instead of the default two.
    ed.setClickCountToStart(1);
    tc.setCellEditor(ed);
  }

  // caixa de verificação: guarda "1" (marcada) ou ""
  void set_col_check(int c,double frac)
  {
    // is_check must be set before set_col, so that set_col installs no text renderer and
    // getColumnClass reports Boolean.
    tab.cols[c].is_check=true;
    set_col(c,frac,null);
  }

  private JComboBox combo(int c,double frac,String align,int popupW,SteppedComboBox cb,DefaultCellEditor ed)
  {
    cb.setFont(j.getFont());
    // popupW 0 makes the popup as wide as the column.
    cb.setPopupWidth(popupW==0 ? (int)(frac*width) : popupW);
    TableColumn tc=set_col(c,frac,align);
    if (tc!=null) tc.setCellEditor(ed);
    return cb;
  }

  static void encher(JComboBox cb,CTabela t,int tcol)
  {
    cb.removeAllItems();
    // The blank first item lets a cell be cleared.
    cb.addItem("");
    for (int i=0;i<t.data_table.size();i++) cb.addItem(t.data_table.elementAt(i)[tcol]);
  }

  // lista fixa com a coluna tcol de t; a célula guarda o texto escolhido
  JComboBox set_col_comboS(int c,double frac,String align,CTabela t,int tcol,int popupW)
  {
    SteppedComboBox cb=new SteppedComboBox();
    encher(cb,t,tcol);
    return combo(c,frac,align,popupW,cb,new DefaultCellEditor(cb));
  }

  // lista filtrada por linha (FilteredCellEditor); a célula guarda o texto escolhido
  JComboBox set_col_comboF(int c,double frac,String align,CTabela t,int tcol,int popupW)
  {
    SteppedComboBox cb=new SteppedComboBox();
    encher(cb,t,tcol);
    return combo(c,frac,align,popupW,cb,new FilteredCellEditor(cb,t));
  }

  // lista dinâmica (t é refrescada): mostra a coluna tcol, a célula guarda o código t.cCol
  JComboBox set_col_comboD(int c,double frac,String align,final CTabela t,final int tcol,int popupW)
  {
    final SteppedComboBox cb=new SteppedComboBox();
    encher(cb,t,tcol);
    return combo(c,frac,align,popupW,cb,new DefaultCellEditor(cb)
      {
        static final long serialVersionUID = 0;
        public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row,int column)
        {
          // The list is refilled each time editing starts, so rows added to t since setup appear.
          encher(cb,t,tcol);
          // The stored code is translated to its display text so that the matching item is
          // selected.
          return super.getTableCellEditorComponent(table,t.lookup(t.cCol,value.toString(),tcol),isSelected,row,column);
        }
        public Object getCellEditorValue()
        {
          Object o=cb.getSelectedItem();
          // On commit the chosen text is mapped back through lookup, so the cell holds t.cCol
          // codes, not display text.
          return o==null ? "" : t.lookup(tcol,o.toString(),t.cCol);
        }
      });
  }

  // lista literal; a célula guarda o texto escolhido
  JComboBox set_col_comboL(int c,double frac,String align,String[] list,int a,int popupW)
  {
    SteppedComboBox cb=new SteppedComboBox();
    for (int i=0;i<list.length;i++) cb.addItem(list[i]);
    return combo(c,frac,align,popupW,cb,new DefaultCellEditor(cb));
  }
}
