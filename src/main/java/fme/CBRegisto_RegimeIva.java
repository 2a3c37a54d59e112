/*
 * Binds the VAT regime choice on the "Promotor" page to this record: six check boxes feed one
 * option field with codes "0" to "5", and a percentage text field holds the pro rata rate.
 * Validation only requires that some regime is chosen; the rate is not checked here.
 */
package fme;

class CBRegisto_RegimeIva extends CBRegisto
{ public String getPagina () { return "Promotor"; }
 Frame_Promotor PAG = null;

 CBRegisto_RegimeIva ()
 { super.tag = "RegimeIva";
   PAG = (Frame_Promotor)fmeFrame.Paginas.getPage ("Promotor");
   // Without the page the record stays unstarted and no fields are registered.
   if (PAG == null) return;
   started = true;
   String[] opt6 = { "0", "1", "2", "3", "4", "5"};
   CHCampo_Opt iva = new CHCampo_Opt ("regime_iva", opt6, this);
   iva.addComponent (PAG.getJCheckBox_Isento_53 ());
   iva.addComponent (PAG.getJCheckBox_Normal ());
   iva.addComponent (PAG.getJCheckBox_Real ());
   iva.addComponent (PAG.getJCheckBox_ProRata ());
   iva.addComponent (PAG.getJCheckBox_Isento_2 ());
   iva.addComponent (PAG.getJCheckBox_Isento_9 ());
   iva.dummy = PAG.jCheckBox_Pessoa_Clear;
   Campos.add (iva);
   Campos.add (new CHCampo_Text ("pro_rata", PAG.getJTextField_ProTaxa (), CFLib.VLD_PERC, this));
 }

 void clear ()
 { super.clear ();
   // The rate field is hidden again after each clear.
   PAG.getJTextField_ProTaxa ().setVisible (false);
 }

 void on_update (String tag)
 { if (tag.equals ("regime_iva"))
   { String regime = getByName (tag).v;
     boolean result = regime.equals ("") || regime.equals ("0") || regime.equals ("2") || regime.equals ("4");
   }

 }

 CHValid_Grp validar (CHValid_Grp err_list)
 { if (err_list == null) err_list = new CHValid_Grp (this, "Enquadramento do Regime do IVA");
   extract ();
   // Validar campos
   if (getByName ("regime_iva").isEmpty ()) err_list.add_msg (new CHValid_Msg ("regime_iva", "Tem que escolher o regime de IVA - %o"));
   return err_list;
 }

}
