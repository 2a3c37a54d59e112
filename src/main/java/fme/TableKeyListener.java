package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// teclado da tabela: Ctrl+V / Shift+Insert colam do clipboard, Delete apaga a célula seleccionada
class TableKeyListener extends KeyAdapter
{
  CBTabela tab;

  TableKeyListener(CBTabela tab)
  {
    this.tab=tab;
  }

  public void keyPressed(KeyEvent e)
  {
    if (e.isConsumed() || tab.handler==null) return;   // a tabela pode ter mais do que um listener
    int k=e.getKeyCode();
    if ((k==KeyEvent.VK_V && e.isControlDown()) || (k==KeyEvent.VK_INSERT && e.isShiftDown()))
    {
      tab.paste_clip();
      e.consume();
    }
    else if (k==KeyEvent.VK_DELETE)
    {
      JTable_Tip j=tab.handler.j;
      int r=j.getSelectedRow(), c=j.getSelectedColumn();
      if (!j.isEditing() && r>=0 && c>=0 && j.isCellEditable(r,c)) j.setValueAt("",r,c);
      e.consume();
    }
  }
}
