/*
 * Holds the qualification form of the SocJovem page: sex, birth date, income, time before and
 * after the plan, six education and experience answers, and five competence flags. on_update runs
 * on_change, then analisar. on_change derives the competence flags from the six answers, marks the
 * plan on the page and copies everything into the selected row of CBData.SocJovem. analisar then
 * turns the answers into flags in CBData.DocJ. validar_1 and validar_2 check the two parts of the
 * form and add messages to a CHValid_Grp that callers can share.
 */
package fme;

import java.util.Calendar;

class CBRegisto_QualJovem extends CBRegisto
{ public String getPagina () { return pag; }
 /**
  * Found in the constructor; when the page is missing it stays null, no fields are registered and
  * started stays false.
  */
 Frame_SocJovem PAG = null;
 String pag = "SocJovem";

 CBRegisto_QualJovem ()
 {
   super.tag = "QualJovem";
   PAG = (Frame_SocJovem)fmeFrame.Paginas.getPage (pag);
   // Stopping here leaves started false, which makes analisar return before it touches PAG.
   if (PAG == null) return;
   started = true;
   String[] opt1 = { "1" };
   String[] opt2 = { "1", "2" };
   // opt1 is the value list for single check box fields; opt2 and chk2 are two-value lists for the
   // two-box groups.
   String[] chk2 = { "1", "0" };

   CHCampo_Opt sexo = new CHCampo_Opt ("sexo", chk2, this);
   sexo.addComponent (PAG.getJCheckBox_Sexo_M ());
   sexo.addComponent (PAG.getJCheckBox_Sexo_F ());
   sexo.dummy = PAG.jCheckBox_Sexo_Clear;
   Campos.add (sexo);
   Campos.add (new CHCampo_Text ("data_nasc", PAG.getJTextField_Nasceu (), CFLib.VLD_DATA, this));

   CHCampo_Opt rend = new CHCampo_Opt ("rendimento", chk2, this);
   rend.addComponent (PAG.getJCheckBox_Rend_Mais ());
   rend.addComponent (PAG.getJCheckBox_Rend_Menos ());
   rend.dummy = PAG.jCheckBox_Rend_Clear;
   Campos.add (rend);

   Campos.add (new CHCampo_Text ("tempo_antes", PAG.getJTextField_TempAntes (), CFLib.VLD_INT, this));
   Campos.add (new CHCampo_Text ("tempo_depois", PAG.getJTextField_TempDepois (), CFLib.VLD_INT, this));

   CHCampo_Opt escsec = new CHCampo_Opt ("escsec", opt2, this);
   escsec.addComponent (PAG.getJCheckBox_Qual1 ());
   escsec.addComponent (PAG.getJCheckBox_Qual2 ());
   escsec.dummy = PAG.jCheckBox_Qual_Clear1;
   Campos.add (escsec);
   CHCampo_Opt escsup = new CHCampo_Opt ("escsup", opt1, this);
   escsup.addComponent (PAG.getJCheckBox_Qual3 ());
   Campos.add (escsup);
   CHCampo_Opt escsna = new CHCampo_Opt ("escsna", opt1, this);
   escsna.addComponent (PAG.getJCheckBox_Qual4 ());
   Campos.add (escsna);
   CHCampo_Opt empagr = new CHCampo_Opt ("empagr", opt1, this);
   empagr.addComponent (PAG.getJCheckBox_Qual5 ());
   Campos.add (empagr);
   CHCampo_Opt expagr = new CHCampo_Opt ("expagr", opt2, this);
   expagr.addComponent (PAG.getJCheckBox_Qual6 ());
   expagr.addComponent (PAG.getJCheckBox_Qual7 ());
   expagr.dummy = PAG.jCheckBox_Qual_Clear2;
   Campos.add (expagr);
   CHCampo_Opt expinv = new CHCampo_Opt ("expinv", opt2, this);
   expinv.addComponent (PAG.getJCheckBox_Qual8 ());
   expinv.addComponent (PAG.getJCheckBox_Qual9 ());
   expinv.dummy = PAG.jCheckBox_Qual_Clear3;
   Campos.add (expinv);

   // The five competence fields share the one jCheckBox_Clear box as dummy, and on_change sets
   // their values from the answers.
   CHCampo_Opt adq = new CHCampo_Opt ("adequada", opt1, this);
   adq.addComponent (PAG.getJCheckBox_Adequada ());
   adq.dummy = PAG.jCheckBox_Clear;
   Campos.add (adq);
   CHCampo_Opt bas = new CHCampo_Opt ("basica", opt1, this);
   bas.addComponent (PAG.getJCheckBox_Basica ());
   bas.dummy = PAG.jCheckBox_Clear;
   Campos.add (bas);
   CHCampo_Opt esp = new CHCampo_Opt ("especif", opt1, this);
   esp.addComponent (PAG.getJCheckBox_Especif ());
   esp.dummy = PAG.jCheckBox_Clear;
   Campos.add (esp);
   CHCampo_Opt ges = new CHCampo_Opt ("gestao", opt1, this);
   ges.addComponent (PAG.getJCheckBox_Gestao ());
   ges.dummy = PAG.jCheckBox_Clear;
   Campos.add (ges);
   CHCampo_Opt pra = new CHCampo_Opt ("pratica", opt1, this);
   pra.addComponent (PAG.getJCheckBox_Pratica ());
   pra.dummy = PAG.jCheckBox_Clear;
   Campos.add (pra);
 }

 /**
  * Writes empty strings for flags that are not set, so document values from earlier answers are
  * cleared. The started test comes first, so PAG is never read when the constructor stopped early.
  * Diploma is set by escsec "1" or any escsup or escsna value, and the certificate by any empagr
  * value. The two declarations are set when expagr or expinv equals "1". declcomp is set when
  * adequada is empty.
  */
 void analisar ()
 { if ((started == false) || (PAG.individual == false) || (CBData.DocJ.started == false)) return;
   // Analisar
   String diploma = "";
   String certific = "";
   String declcomp = "";
   String declagr = "";
   String declinv = "";
   if (getByName ("escsec").v.equals ("1")) diploma = "1";  // Secundário ou superior
   if (getByName ("escsup").v.length () != 0) diploma = "1";
   if (getByName ("escsna").v.length () != 0) diploma = "1";
   if (getByName ("empagr").v.length () != 0) certific = "1"; // Experiência por certificado
   if (getByName ("expagr").v.equals ("1")) declagr = "1";    // Experiência agrícola
   if (getByName ("expinv").v.equals ("1")) declinv = "1";    // Experiência na atividade investimento
   if (getByName ("adequada").v.length () == 0) declcomp = "1";  // Competências insuficientes
   // Actualizar
   CBData.DocJ.getByName ("doc_1121").setStringValue (diploma);
   CBData.DocJ.getByName ("doc_1123").setStringValue (certific);
   CBData.DocJ.getByName ("doc_1125").setStringValue (declagr);
   CBData.DocJ.getByName ("doc_1126").setStringValue (declinv);
   CBData.DocJ.getByName ("doc_1129").setStringValue (declcomp);
 }

 /**
  * Order matters: on_change recomputes adequada, and analisar then reads it for declcomp.
  */
 void on_update (String tag)
 { on_change ();
   analisar ();
 }

 /**
  * Mirrors the eleven values into the SocJovem row only after the fields and the page plan are
  * set, then asks that table to re-analyse.
  */
 void on_change ()
 { String escsec = getByName ("escsec").getStringValue ();
   String escsup = getByName ("escsup").getStringValue ();
   String escsna = getByName ("escsna").getStringValue ();
   String empagr = getByName ("empagr").getStringValue ();
   String expagr = getByName ("expagr").getStringValue ();
   String expinv = getByName ("expinv").getStringValue ();
   // Analisar
   String adequada = "";
   String basica = "";
   String especif = "";
   String gestao = "";
   String pratica = "";
   // The joined string is empty only when all six answers are empty, and then all five flags are
   // cleared.
   String q = escsec + escsup + escsna + empagr + expagr + expinv;
   if (q.length () != 0)
   { if (escsup.equals ("1") || empagr.equals ("1")) adequada = "1";
     else
     { if (escsec.equals ("1") == false)
       { especif = gestao = "1";
         if (expagr.equals ("1") == false) pratica = basica = "1";
         else if (expinv.equals ("1") == false) pratica = "1";
       }
       else
       { gestao = "1";
         if ((expagr.equals ("1") == false) || (expinv.equals ("1") == false)) pratica = especif = "1";
       }
       // Overrides either branch. For example, escsec "2" with escsna, expagr and expinv all "1"
       // first gives especif and gestao, and this leaves gestao alone.
       if ((escsna.equals ("1")) && (expagr.equals ("1")) && (expinv.equals ("1")))
       { especif = pratica = basica = "";
         gestao = "1";
       }
     }
   }
   getByName ("adequada").setStringValue (adequada);
   getByName ("especif").setStringValue (especif);
   getByName ("pratica").setStringValue (pratica);
   getByName ("basica").setStringValue (basica);
   getByName ("gestao").setStringValue (gestao);
   // Marcar o plano no Jovem Sócio sendo o caso
   PAG.set_plano (adequada.equals ("1"));
   // Actualizar a linha selecionada na tabela de sócios
   if ((CBData.SocJovem == null) || (CBData.SocJovem.started == false)) return;
   int nRow = PAG.getJTable_Socios().getSelectedRow ();
   // getSelectedRow gives -1 with no selection; the upper bound also keeps the index inside the
   // current row count.
   if ((nRow >= 0) && (nRow < PAG.getJTable_Socios().getRowCount ()))
   { CBData.SocJovem.setColValue ("escsec", nRow, escsec);
     CBData.SocJovem.setColValue ("escsup", nRow, escsup);
     CBData.SocJovem.setColValue ("escsna", nRow, escsna);
     CBData.SocJovem.setColValue ("empagr", nRow, empagr);
     CBData.SocJovem.setColValue ("expagr", nRow, expagr);
     CBData.SocJovem.setColValue ("expinv", nRow, expinv);
     CBData.SocJovem.setColValue ("adequada", nRow, adequada);
     CBData.SocJovem.setColValue ("especif", nRow, especif);
     CBData.SocJovem.setColValue ("pratica", nRow, pratica);
     CBData.SocJovem.setColValue ("basica", nRow, basica);
     CBData.SocJovem.setColValue ("gestao", nRow, gestao);
     CBData.SocJovem.analisar ();
   }
 }

 /**
  * Creates err_list with err_text when null, so several validations can add to one list.
  */
 CHValid_Grp validar_1 (CHValid_Grp err_list, String err_text)
 { if (err_list == null) err_list = new CHValid_Grp (this, err_text);
   // Formulário de Qualificação (Parte 1)
   if (getByName ("sexo").isEmpty ()) err_list.add_msg (new CHValid_Msg ("sexo", "Género - %o"));
   if (getByName ("data_nasc").isEmpty ()) err_list.add_msg (new CHValid_Msg ("data_nasc", "Data de Nascimento - %o"));
   else
   { Calendar hoje = Calendar.getInstance ();
     Calendar nasceu = Calendar.getInstance ();
     nasceu.setTime (CFType_Data.parse_date (getByName ("data_nasc").v));
     int idade = hoje.get (Calendar.YEAR) - nasceu.get (Calendar.YEAR);
     nasceu.add (Calendar.YEAR, idade);
     if (nasceu.after (hoje)) idade--;
     // Accepted ages are 18 to 39. Under 18 or over 108 gets the first message, and 40 to 108 gets
     // the under-40 message.
     if ((idade < 18) || (idade > 108))
     { err_list.add_msg (new CHValid_Msg ("data_nasc", "A idade deve ser razoável, a partir de 18 anos"));
     }
     else if (idade >= 40) err_list.add_msg (new CHValid_Msg ("data_nasc", "A idade deve ser inferior a 40 anos"));
   }
   if (getByName ("rendimento").isEmpty ()) err_list.add_msg (new CHValid_Msg ("rendimento", "Rendimentos obtidos na exploração - %o"));
   // tempo_antes is optional but may not exceed 365 when given; tempo_depois below is required and
   // has the same limit.
   if ((getByName ("tempo_antes").isEmpty () == false) && (getByName ("tempo_antes").valueAsDouble () > 365))
   {
   err_list.add_msg (new CHValid_Msg ("tempo_antes", "Antes do Plano Empresarial - Obviamente exagerado"));
   }

   if (getByName ("tempo_depois").isEmpty ()) err_list.add_msg (new CHValid_Msg ("tempo_depois", "Depois do Plano Empresarial - %o"));
   else if (getByName ("tempo_depois").valueAsDouble () > 365)
   { err_list.add_msg (new CHValid_Msg ("tempo_depois", "Depois do Plano Empresarial - Obviamente exagerado"));
   }
   return err_list;
 }

 /**
  * escsec is always required; expagr and expinv become required only when both escsup and empagr
  * are empty.
  */
 CHValid_Grp validar_2 (CHValid_Grp err_list, String err_text)
 { if (err_list == null) err_list = new CHValid_Grp (this, err_text);
   if (getByName ("escsec").isEmpty ()) err_list.add_msg (new CHValid_Msg ("escsec", "Escolaridade 9º-12º ano - %o"));
   if ((getByName ("escsup").isEmpty ()) && (getByName ("empagr").isEmpty ()))
   { if (getByName ("expagr").isEmpty ()) err_list.add_msg (new CHValid_Msg ("expagr", "Experiência agrícola - %o"));
     if (getByName ("expinv").isEmpty ()) err_list.add_msg (new CHValid_Msg ("expinv", "Experiência na área - %o"));
   }

   // Rejects the pair expagr "2" with expinv "1", since the message says experience in the area
   // needs agricultural experience.
   if ((getByName ("expagr").isEmpty () == false) && (getByName ("expinv").isEmpty () == false)
     && (getByName ("expagr").v.equals ("2")) && (getByName ("expinv").v.equals ("1")) )
   { err_list.add_msg (new CHValid_Msg ("expagr", "Experiência na área de instalação implica experiência agrícola"));
   }
   return err_list;
 }

}
