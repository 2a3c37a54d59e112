/*
 * Links the justification text area of the page named by the caller to a record under the given
 * tag, and registers the record on that page. Validation passes empty text and flags text over
 * 32000 characters, so 32001 fails.
 */
package fme;

class CBRegisto_RentText extends CBRegisto
{ public String getPagina () { return pag; }
 Frame_RentAgr2 PAG = null;
 String pag = null;

 CBRegisto_RentText (String pag, String tag)
 { super.tag = tag;
   this.pag = pag;
   PAG = (Frame_RentAgr2)fmeFrame.Paginas.getPage (pag);
   // If no page has that name, the record stays unstarted and unregistered.
   if (PAG == null) return;
   PAG.CBData_RentText = this;
   started = true;
   Campos.add (new CHCampo_TextArea ("fundament", PAG.getJTextArea_Fundam (), this));
 }

 CHValid_Grp validar (CHValid_Grp err_list, String err_text)
 { if (err_list == null) err_list = new CHValid_Grp (this, err_text);
   if (getByName ("fundament").isEmpty () == false)
   { if (getByName ("fundament").v.length () > 32000)
     { err_list.add_msg (new CHValid_Msg ("fundament", "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres."));
     }
   }
   return err_list;
 }

}
