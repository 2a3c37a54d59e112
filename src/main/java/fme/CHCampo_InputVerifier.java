package fme;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Valida o texto de um campo quando o foco o quer deixar: um valor inválido é recusado
 * (com uma mensagem) e o foco fica no campo; um valor válido é normalizado e guardado.
 */
class CHCampo_InputVerifier extends InputVerifier implements FocusListener
{
   /** o verificador do campo que está a ser editado, ou null */
   static CHCampo_InputVerifier editing=null;

   CHCampo f;
   JComponent c;
   /** verificador de outro campo ligado ao mesmo componente (ex.: pro_rata no Promotor e no RegimeIva) */
   CHCampo_InputVerifier outro;

   CHCampo_InputVerifier(CHCampo f,JComponent c)
   {
      this.f=f;
      this.c=c;
      if (c.getInputVerifier() instanceof CHCampo_InputVerifier) outro=(CHCampo_InputVerifier)c.getInputVerifier();
      c.addFocusListener(this);
   }

   public boolean verify(JComponent input)
   {
      return f.read()!=null;
   }

   public boolean shouldYieldFocus(JComponent input)
   {
      if (outro!=null && !outro.shouldYieldFocus(input)) return false;
      if (!f.commit())
      {
         JOptionPane.showMessageDialog(c,f.erro(),"Valor inválido",JOptionPane.WARNING_MESSAGE);
         return false;
      }
      if (editing==this) editing=null;
      return true;
   }

   /** termina a edição: guarda o texto se for válido, senão repõe o valor do campo */
   void cancel_editing()
   {
      if (outro!=null) outro.cancel_editing();
      f.extract();
      if (!c.isFocusOwner()) editing=null;
   }

   public void focusGained(FocusEvent e) { editing=this; }

   public void focusLost(FocusEvent e) { }
}
