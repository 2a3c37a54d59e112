/*
 * Shows a financing table for six years starting at the first candidate year, fed by the CTabela
 * passed in, and keeps a row total and a percentage of the financing total. The constructor
 * records which rows carry the codes 90, 91 and 92, copies each row's code and description and
 * editable and autocalc flags, and gathers the rows' notes into the page label. Each edit to a
 * yearly value recomputes the autocalc rows, the totals and the percentages, then marks the
 * financial documents through CBData.set_findoc. validar requires the financing total to equal the
 * investment total.
 */
package fme;

//--------------------------------------------------------------------
//     em parametro tab passa-se a tabela fonte de dados
//--------------------------------------------------------------------
class CBTabela_Financ
//--------------------------------------------------------------------
   extends
      CBTabela
//--------------------------------------------------------------------
{

   @Override
   public String getPagina () {
      return pag;
   }

   Frame_Financ PAG = null;
   CTabela tab = null;
   String pag = null;

   /**
    * Row indices of the financing (code 90), investment (91) and eligible (92) rows. Each stays -1
    * when the source has no such code.
    */
   int financiamento = -1;
   int investimento = -1;
   int elegivel = -1;
   int ano_inicio;
   int ano_fim;
   
   CBTabela_Financ (
      String pag,
      String tag,
      CTabela tab
   ) {
      // identificação
      this.tag = tag;
      this.pag = pag;
      this.tab = tab;
      PAG = (Frame_Financ) fmeFrame.Paginas.getPage(pag);
      if (PAG == null)
         return;
      PAG.CBData_Financ = this;
      started = true;
      // objectos da pag
      PAG.getJTable_Financ().tab = this;
      PAG.getJTable_Financ().addKeyListener(new TableKeyListener(this));

      // limites
      int anoI = CFLib.VLD_ANO_CAND.ano_inicial;
      // Six years, anoI to anoI+5.
      int anoF = anoI + 6 - 1;
      on_update_limites(anoI, anoF);

      // dados
      init_dados(tab.data_table.size());
      ((CHTabQuadro)handler).start_rows();
      keyCol = 0;
      String nota = "";
      String s = "";
      int n = 0;
      for (int i = 0; i < df_nlines; i++) {
         String row[] = tab.data_table.elementAt(i);
         // Row roles are found by the code in the source's first field, and only the first
         // matching branch applies to each row.
         if (row[0].equals("90"))
            financiamento = i;
         else if (row[0].equals("91"))
            investimento = i;
         else if (row[0].equals("92"))
            elegivel = i;
         dados.elementAt(i)[0] = row[0];
         dados.elementAt(i)[1] = row[1];
		 if(!row[2].equals("S")) {
			((CHTabQuadro)handler).row_editable[i] = false;	
		 }
		 if (!row[3].equals("*")) {
		 	((CHTabQuadro)handler).row_autocalc[i] = row[3];
		 }
		 // A fifth field other than "*" is a note. Notes are joined with "<br>" for the HTML
		 // label, and n counts them for setComponentSize.
		 if (!row[4].equals("*")) {
			nota += s + row[4];
		 	s = "<br>";
		 	n++;
		 }
      }
      PAG.jLabel_nota.setText("<html>" + nota + "</html>");

      PAG.setComponentSize(df_nlines, n);
   }
   
   void on_update_limites (
      int anoI,
      int anoF
   ) {

      if (!started)
         return;

      this.ano_inicio = anoI;
      this.ano_fim = anoF;
      // Layout: 0 conta, 1 conta_d, 2–7 val_0 to val_5, 8 total, 9 perc, 10 n_ordem, so total and
      // perc always sit at 8 and 9.
      this.cols = new CHTabColModel[8+3];
      this.cols[0] = new CHTabColModel("conta", null, true, false, false, null);
      this.cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true, null);

      int c = 2;
      int n = 0;
      for (int ano = anoI; ano <= anoF; ano++) {
         this.cols[c++] = new CHTabColModel("val_"+n, Integer.toString(ano), true, true, true, CFLib.VLD_VALOR_S);
         n++;
      }
      // Years after anoF keep hidden columns, so the array always holds six year slots.
      for (int ano = anoF + 1; ano < anoI + 6; ano++) {
         this.cols[c++] = new CHTabColModel("val_"+n, null, false, true, false, null);
         n++;
      }
      this.cols[c++] = new CHTabColModel("total", "Total", false, false, true, CFLib.VLD_VALOR_S);
      this.cols[c++] = new CHTabColModel("perc", "%", false, false, true, CFLib.VLD_VALOR_S);

      this.cols[ordCol=c++] = new CHTabColModel("n_ordem", null, true, false, false, null);

      init_handler(new CHTabQuadro(), PAG.getJTable_Financ());

      handler.width = PAG.getJScrollPane_Financ().getWidth();
      handler.set_col_text(1, 0.298, null);

      // Four visible years (anoF-anoI == 3) get 0.125 each, which with 0.298 for the description,
      // 0.125 for the total and 0.075 for the percentage sums to 0.998. Other ranges use 0.14.
      double width = (anoF - anoI == 3 ? 0.125 : 0.14);
      c = 2;
      for (int ano = anoI; ano <= anoF; ano++) {
         handler.set_col_text(c++, width, "R");
      }
      for (int ano = anoF + 1; ano < anoI + 6; ano++) {
         c++;
      }
      handler.set_col_text(c++, width, "R");
      handler.set_col_text(c++, 0.075, "R");

      cols[0].disable_row_calc = true;
      cols[1].disable_row_calc = true;
      // Total, percentage and order are excluded from row calculation, like the code and
      // description.
      c = 8;
      cols[c++].disable_row_calc = true;
      cols[c++].disable_row_calc = true;
      cols[c++].disable_row_calc = true;
      // uso de autocalc
      if (df_nlines == 0) return;

       ((CHTabQuadro)handler).start_rows();
      // The flags are set on the handler just built by init_handler, so they are read again from
      // the source table.
      for (int r = 0; r < df_nlines; r++) {

         String row[] = tab.data_table.elementAt(r);
         if(!row[2].equals("S")) {
            ((CHTabQuadro)handler).row_editable[r] = false;	
         }
         if (!row[3].equals("*")) {
            ((CHTabQuadro)handler).row_autocalc[r] = row[3];
         }
      }
   }

   @Override
   void on_update (
      String colname,
      int nRow,
      String v,
      String x
   ) {

      // actualiza total
      if (colname.startsWith("val_")) {

         double total[] = new double[dados.size()];
         // autocalc
         autocalc();
         // total
         for (int i = 0; i < dados.size(); i++) {
            double s = 0;
            int j = 2;
            // Sums only the visible years, from column 2 for ano_fim-ano_inicio+1 columns, and
            // rounds the result.
            for (int a = ano_inicio; a <= ano_fim; a++) {
               s += _lib.to_double(dados.elementAt(i)[j]);
               j++;
            }
            total[i] = _lib.round(s);
            dados.elementAt(i)[getColIndex("total")] = _lib.to_string(total[i]);
         }
         // perc
         if (financiamento == -1)
            return;
         // Reached only when a code-90 row exists; otherwise the method returns early and neither
         // set_findoc nor numerar runs. Example: a row total of 250 against a financing total of
         // 1000 gives 25. The investment and eligible rows, and every row when the financing total
         // is 0, get an empty percentage.
         for (int i = 0; i < dados.size(); i++) {
            if (total[financiamento] == 0 || i == investimento || i == elegivel)
               dados.elementAt(i)[getColIndex("perc")] = "";
            else {
               double perc = _lib.round(total[i] / total[financiamento] * 100);
               dados.elementAt(i)[getColIndex("perc")] = _lib.to_string(perc);
            }
         }
         // Runs only after a yearly value changed and the percentages were refreshed.
         CBData.set_findoc();
      }
      // autonum
      numerar();
   }

   CHValid_Grp validar (
      CHValid_Grp err_list,
      String err_text
   ) {
      if (err_list == null)
         err_list = new CHValid_Grp(this, err_text);

      double ft = _lib.to_double(getColValue("total", financiamento));
      double it = _lib.to_double(getColValue("total", investimento));

      // Both totals are rounded before they are compared, so small floating-point differences are
      // not reported.
      if (_lib.round(ft) != _lib.round(it))
         err_list.add_msg(new CHValid_Msg("total", "O Financiamento Total deve ser igual ao Investimento Total."));
      return err_list;
   }
}
// eof
