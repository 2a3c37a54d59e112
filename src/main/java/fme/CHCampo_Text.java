/*
 * Binds a JTextField to a stored value through an optional CFLib validator: read parses the typed
 * text, show formats the stored value, and a CHCampo_InputVerifier is attached in the constructor.
 */
package fme;

import javax.swing.JTextField;

/**
 * Campo de texto, validado e normalizado por um validador de CFLib.
 */
class CHCampo_Text extends CHCampo
{
   JTextField c;
   CFLib.VLD vld;

   CHCampo_Text(String tag,JTextField c,CFLib.VLD vld)
   {
      this(tag,c,vld,null);
   }

   CHCampo_Text(String tag,JTextField c,CFLib.VLD vld,CBRegisto reg)
   {
      super(tag,reg);
      this.c=c;
      this.vld=vld;
      c.setInputVerifier(new CHCampo_InputVerifier(this,c));
   }

   void show() { c.setText(vld==null?v:vld.format(v)); }

   String read() { return vld==null?c.getText():vld.parse(c.getText()); }

   String erro() { return vld==null?super.erro():vld.erro(); }

   boolean commit()
   {
      if (!super.commit()) return false;
      // Rewrites the text in normalised form even when the value did not change, e.g. "1234,5"
      // shows as "1.234,50" under VLD_VALOR.
      refresh_ui();
      return true;
   }
}
