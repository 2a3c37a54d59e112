package fme;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
 * Grupo da árvore de validação (página ou registo), com as mensagens encontradas.
 */
class CHValid_Grp extends DefaultMutableTreeNode
{
   /** número de mensagens, incluindo as dos subgrupos */
   int msg_count=0;

   CHValid_Grp(String caption)
   {
      super(caption);
   }

   CHValid_Grp(XMLDataHandler owner,String text)
   {
      super(text);
   }

   void add_msg(CHValid_Msg m) { add(m); }

   void add_grp(CHValid_Grp g)
   {
      if (g!=null && g.msg_count>0) add(g);
   }

   @Override
   public void add(MutableTreeNode n)
   {
      if (n instanceof _CHValid && ((_CHValid)n).ok) return;
      super.add(n);
      msg_count+=n instanceof CHValid_Grp?((CHValid_Grp)n).msg_count:1;
   }

   @Override
   public String toString()
   {
      Object o=getUserObject();
      return (o==null?"":o.toString())+" ("+msg_count+")";
   }
}
