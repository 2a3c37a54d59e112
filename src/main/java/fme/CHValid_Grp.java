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

   /** página (tag) onde estão os dados do grupo */
   String pagina;

   CHValid_Grp(String caption)
   {
      super(caption);
   }

   CHValid_Grp(XMLDataHandler owner,String text)
   {
      super(text);
      pagina=owner==null?null:owner.getPagina();
   }

   void add_msg(CHValid_Msg m) { add(m); }

   void add_grp(CHValid_Grp g)
   {
      if (g!=null && g.msg_count>0) add(g);
   }

   @Override
   public void add(MutableTreeNode n)
   {
      super.add(n);
      msg_count+=n instanceof CHValid_Grp?((CHValid_Grp)n).msg_count:1;
   }

   /** página do grupo; um grupo de página usa a dos seus subgrupos */
   String getPagina()
   {
      if (pagina!=null) return pagina;
      for (int i=0;i<getChildCount();i++)
         if (getChildAt(i) instanceof CHValid_Grp)
         {
            String p=((CHValid_Grp)getChildAt(i)).getPagina();
            if (p!=null) return p;
         }
      return null;
   }

   @Override
   public String toString()
   {
      Object o=getUserObject();
      return (o==null?"":o.toString())+" ("+msg_count+")";
   }
}
