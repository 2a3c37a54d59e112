/*
 * Mouse listener that passes every click, together with its event, to the
 * jButton_LOCIns_mouseClicked handler of its Frame_Operacao.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_LOC_jButton_QInvIns_mouseAdapter extends MouseAdapter
{
  Frame_Operacao adaptee;

  Frame_LOC_jButton_QInvIns_mouseAdapter(Frame_Operacao adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.jButton_LOCIns_mouseClicked(e);
  }
}
