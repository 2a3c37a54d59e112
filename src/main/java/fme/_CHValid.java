package fme;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Mensagem de validação ligada directamente a um componente (páginas antigas).
 * Na árvore de validação só conta o texto: comp, tipo e erro não são lidos.
 */
class _CHValid extends DefaultMutableTreeNode
{
   /** caixa que deve estar seleccionada */
   static final int CHB_SELECTED=1;
   /** texto que deve estar preenchido */
   static final int TEXT=2;

   _CHValid(String titulo,String msg,JComponent comp,int tipo,boolean erro)
   {
      super(titulo+" - "+msg);
   }
}
