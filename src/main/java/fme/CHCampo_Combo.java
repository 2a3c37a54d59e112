package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Campo escolhido numa lista: o combo mostra a descrição (coluna dCol da tabela)
 * e o campo guarda o código (coluna cCol).
 */
class CHCampo_Combo extends CHCampo
{
   CTabela t;
   JComboBox c;

   CHCampo_Combo(String tag,CTabela t,JComboBox c,CBRegisto reg)
   {
      super(tag,reg);
      this.t=t;
      this.c=c;
      updating=true;
      try { t._populateComboBox(c,""); } finally { updating=false; }
      c.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e) { commit(); }
      });
   }

   /** procura na tabela (e, se filtrada, na tabela base) */
   private String lookup(int col,String s,int rcol)
   {
      String r=t.lookup(col,s,rcol);
      if (r.length()==0 && t instanceof CTabelaF1 && ((CTabelaF1)t).base!=null)
         r=((CTabelaF1)t).base.lookup(col,s,rcol);
      return r;
   }

   void show()
   {
      String d=v.length()==0?"":lookup(t.cCol,v,t.dCol);
      for (int i=0;i<c.getItemCount();i++)
      {
         Object o=c.getItemAt(i);
         if ((o==null?"":o.toString()).equals(d))
         {
            c.setSelectedIndex(i);
            return;
         }
      }
      c.setSelectedIndex(c.getItemCount()>0?0:-1);
   }

   String read()
   {
      Object o=c.getSelectedItem();
      String s=o==null?"":o.toString();
      if (s.length()==0) return "";
      String k=lookup(t.dCol,s,t.cCol);
      return k.length()>0?k:v;
   }
}
