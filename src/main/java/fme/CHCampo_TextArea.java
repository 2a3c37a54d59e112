/*
 * Free multi-line text field whose text is stored exactly as typed, with no validator, and
 * committed through CHCampo_InputVerifier.
 */
package fme;

import javax.swing.JTextArea;

/**
 * Campo de texto livre em várias linhas.
 */
class CHCampo_TextArea extends CHCampo
{
   JTextArea c;

   CHCampo_TextArea(String tag,JTextArea c,CBRegisto reg)
   {
      super(tag,reg);
      this.c=c;
      c.setInputVerifier(new CHCampo_InputVerifier(this,c));
   }

   void show() { c.setText(v); }

   String read() { return c.getText(); }
}
