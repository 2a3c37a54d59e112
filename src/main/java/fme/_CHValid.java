package fme;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Mensagem de validação ligada directamente a um componente (páginas antigas).
 * Conta como mensagem só se a verificação (tipo) do componente falhar; erro não é lido.
 */
class _CHValid extends DefaultMutableTreeNode
{
   /** caixa que deve estar seleccionada */
   static final int CHB_SELECTED=1;
   /** texto que deve estar preenchido */
   static final int TEXT=2;

   /** a verificação cumpre-se: o nó não é mensagem */
   boolean ok;

   _CHValid(String titulo,String msg,JComponent comp,int tipo,boolean erro)
   {
      super(titulo+" - "+msg);
      if (tipo==TEXT) ok=((JTextComponent)comp).getText().trim().length()>0;
      else
      {
         ButtonGroup g=((DefaultButtonModel)((AbstractButton)comp).getModel()).getGroup();
         ok=g!=null ? g.getSelection()!=null : ((AbstractButton)comp).isSelected();
      }
   }
}
