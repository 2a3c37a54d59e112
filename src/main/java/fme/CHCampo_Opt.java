package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;

/**
 * Grupo de caixas de verificação que funcionam como uma só opção:
 * a caixa i seleccionada dá v=opts[i]; nenhuma seleccionada dá "".
 * Com várias caixas só uma pode estar seleccionada (como botões de rádio);
 * com uma só caixa, esta alterna entre opts[0] e "".
 */
class CHCampo_Opt extends CHCampo
{
   String[] opts;
   Vector<JCheckBox> jcomps=new Vector<JCheckBox>();

   /** caixa escondida de "limpar" da página (não é usada: limpar desmarca todas as caixas) */
   JCheckBox dummy;

   CHCampo_Opt(String tag,String[] opts,CBRegisto reg)
   {
      super(tag,reg);
      this.opts=opts;
   }

   void addComponent(final JCheckBox b)
   {
      jcomps.add(b);
      b.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e) { clicked(b); }
      });
      b.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent e) { commit(); }
      });
   }

   void clicked(JCheckBox b)
   {
      if (updating) return;
      if (jcomps.size()>1)
      {
         if (!b.isSelected()) b.setSelected(true);
         for (int i=0;i<jcomps.size();i++)
            if (jcomps.elementAt(i)!=b) jcomps.elementAt(i).setSelected(false);
      }
      commit();
   }

   void show()
   {
      for (int i=0;i<jcomps.size();i++)
      {
         JCheckBox b=jcomps.elementAt(i);
         boolean sel=v.length()>0 && i<opts.length && opts[i].equals(v);
         // numa ButtonGroup o setSelected(false) é ignorado: limpa-se o grupo
         ButtonGroup g=b.getModel() instanceof DefaultButtonModel ? ((DefaultButtonModel)b.getModel()).getGroup() : null;
         if (!sel && b.isSelected() && g!=null) g.clearSelection();
         else b.setSelected(sel);
      }
   }

   String read()
   {
      for (int i=0;i<jcomps.size() && i<opts.length;i++)
         if (jcomps.elementAt(i).isSelected())
            return opts[i];
      return "";
   }

   /** cada clique já actualiza o valor */
   void extract() { }
}
