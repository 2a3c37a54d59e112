package fme;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Mensagem de validação ligada directamente a um componente (páginas antigas).
 */
class _CHValid extends DefaultMutableTreeNode
{
   /** caixa que deve estar seleccionada */
   static final int CHB_SELECTED=1;
   /** texto que deve estar preenchido */
   static final int TEXT=2;
   /** tabela que deve ter linhas */
   static final int TABLE_LINHAS=3;

   String titulo, msg;
   JComponent comp;
   int tipo;
   boolean erro;

   _CHValid(String titulo,String msg,JComponent comp,int tipo,boolean erro)
   {
      super(titulo+" - "+msg);
      this.titulo=titulo;
      this.msg=msg;
      this.comp=comp;
      this.tipo=tipo;
      this.erro=erro;
   }
}
