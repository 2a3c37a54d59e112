/*
 * Fills a table on a Frame_Animais page from a source CTabela, which gives each row's key, title,
 * editable mark and autocalc value. Next to these sit a pre-operation column, yearly columns and a
 * cruzeiro column. on_update runs autocalc and numerar, then sends row "60" for every year to the
 * linked CBTabela_RentAgr.
 */
package fme;

class CBTabela_AniAlim extends CBTabela
{ public String getPagina () { return pag; }
 CBTabela_RentAgr tab = null;

 Frame_Animais PAG = null;
 CTabela src = null;
 boolean ja = false;
 String pag = null;
 int n_anos = -1;

 CBTabela_AniAlim (String pag, String tag, CTabela src, CBTabela_RentAgr tab, boolean ja)
 { this.tag = tag;
   this.pag = pag;
   this.src = src;
   this.tab = tab;
   this.ja = ja;
   PAG = (Frame_Animais)fmeFrame.Paginas.getPage (pag);
   if (PAG == null) return;
   PAG.CBData_AniAlim = this;
   started = true;
   PAG.getJTable_AniAlim ().tab = this;
   PAG.getJTable_AniAlim ().addKeyListener (new TableKeyListener (this));
   int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
   // Twenty years counting the initial one, so anoC is anoB + 19.
   int anoC = anoB + 20 - 1;
   on_update_limites (anoB, anoC);
   // Columns are built before init_dados loads the rows, and the loop below fills each row's key,
   // title and flags.
   init_dados (src.data_table.size ()); // Grid inicializada com as linhas da origem
   ((CHTabQuadro)handler).start_rows ();
   keyCol = 0;
   for (int i=0; i<df_nlines; i++)
   { String[] row = src.data_table.elementAt (i);
     dados.elementAt (i)[0] = row[0]; // Palavra chave
     dados.elementAt (i)[1] = row[1]; // Título
     // Source column 2 must be "S" for a row to stay editable, and a column 3 value other than "*"
     // becomes the row's autocalc entry.
     if (row[2].equals ("S") == false) ((CHTabQuadro)handler).row_editable[i] = false;
     if (row[3].equals ("*") == false) ((CHTabQuadro)handler).row_autocalc[i] = row[3];
   }

   PAG.setComponentSize (df_nlines);
 }

 /**
  * For anoC from anoB to anoB + 19, the yearly loop, ano_c and the filler loop always fill indexes
  * 3 to 22, so n_ordem lands at 23, the index used below. With the constructor's years, 19 dated
  * columns come first and ano_c is the 20th. The filler loop adds none.
  */
 void on_update_limites (int anoB, int anoC)
 { if (started == false) return;
   n_anos = anoC - anoB;
   // Colunas da tabela
   this.cols = new CHTabColModel[24];
   this.cols[0] = new CHTabColModel ("rubrica", null, true, false, false, null);
   this.cols[1] = new CHTabColModel ("rubrica_d", "Rubricas", false, false, true, null);
   this.cols[2] = new CHTabColModel ("ano_p", (ja ? "Situação<br>Inicial" : "Pré<br>Operação"), true, true, true, CFLib.VLD_VALOR_S);
   // Colunas dos anos anteriores ao ano cruzeiro
   int c = 3;
   int n = 1;
   int ano;
   for (ano = anoB; ano<anoC; ano++)
   { cols[c++] = new CHTabColModel ("ano_"+n, (ja ? n+"ºAno" : Integer.toString (ano)), true, true, true, CFLib.VLD_VALOR_S);
     n++;
   }
   this.cols[c++] = new CHTabColModel ("ano_c", (ja ? n+"ºAno" : "Ano<br>Cruzeiro"), true, true, true, CFLib.VLD_VALOR_S);
   ano++;
   for (; ano<anoB+20; ano++)
   { cols[c++] = new CHTabColModel ("ano_"+n, null, false, true, false, null);
     n++;
   }
   cols[ordCol=(c++)] = new CHTabColModel ("n_ordem", null, true, false, false, null); // Para codificação da ordem das columas
   // Grid
   init_handler (new CHTabQuadro (), PAG.getJTable_AniAlim ());
   handler.width = PAG.getJScrollPane_AniAlim ().getWidth ();
   handler.set_col_text (1, 0.275, null);
   handler.set_col_text (2, 0.12, "R");
   c = 3;
   for (ano = anoB; ano<=anoC; ano++) handler.set_col_text (c++, 0.12, "R");

   cols[0].disable_row_calc = true;
   cols[1].disable_row_calc = true;
   c = 23;
   cols[c++].disable_row_calc = true;
   if (df_nlines == 0) return;
   ((CHTabQuadro)handler).start_rows ();
   for (int j=0; j<df_nlines; j++)
   { String[] row = src.data_table.elementAt (j);
     if (row[2].equals ("S") == false) ((CHTabQuadro)handler).row_editable[j] = false;
     if (row[3].equals ("*") == false) ((CHTabQuadro)handler).row_autocalc[j] = row[3];
   }
 }

 void on_update (String colname, int nRow, String v, String x)
 { autocalc ();
   numerar ();
   tab.on_update_rentab ("60", getValAniAlim (n_anos, "60")); // Propagar os cálculos para rendimentos Agrícolas
 }

 // Valores por ano (pré-operação, 1..n, cruzeiro) da linha rub (o total da alimentação animal)
 double[] getValAniAlim (int n, String rub)
 { double[] val = new double[n+2];
   // Returns n + 2 values. Unmatched rows are skipped, so a missing rub gives zeros and a repeated
   // one keeps its last row.
   int[] idx = getVarIndex (n, "ano_");
   int r = getColIndex ("rubrica");
   for (int i=0; i<dados.size (); i++)
   { String[] row = dados.elementAt (i);
     if (row[r].equals (rub)) for (int j=0; j<n+2; j++) val[j] = _lib.to_double (row[idx[j]]);
   }
   return val;
 }

 /**
  * Adds no checks; it only makes sure a list exists.
  */
 CHValid_Grp validar (CHValid_Grp err_list, String err_text)
 { if (err_list == null) err_list = new CHValid_Grp (this, err_text);
   return err_list;
 }

}
