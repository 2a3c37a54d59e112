/*
 * Holds the technical-team list of the partnership page: one row per technician, with name, tax
 * number, qualification level, a CV check, three mutually exclusive link checkboxes and one
 * full-time-equivalent column per year. init builds the columns, the grouped multi-line header and
 * the column widths. on_update keeps the qualification code in step with the chosen description,
 * clears the other link boxes when one is ticked and rejects yearly values above 1. validar
 * reports incomplete rows using a per-row mask, rows with no link chosen, and filled rows with no
 * yearly value.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_EquipaTecn extends CBTabela {

    @Override
    public String getPagina() {
        return "Parceria";
    }

    Frame_Parceria PAG = null;

    /**
     * First year and number of yearly columns. Both start at 0, so init builds only the nine fixed
     * columns unless they are set before it runs.
     */
    int ano = 0;
    int nranos = 0;

    //--------------------------------------------------------------------
    //     Construtor
    //--------------------------------------------------------------------
    CBTabela_EquipaTecn() {
        tag = "EquipaTecn";
        PAG = (Frame_Parceria) fmeFrame.Paginas.getPage("Parceria");
        if (PAG == null) {
            return;
        }

        started = true;

        init();
    }

    //--------------------------------------------------------------------
    //     Construir a Tabela - Colunas e outras propriedades
    //--------------------------------------------------------------------
    public void init() {

        // colunas
        cols = new CHTabColModel[9 + nranos];
        // Model columns 0–8 are fixed, and year columns start at 9. habilitacoes holds the code
        // behind the habilitacoes_d description, and doc_dir and habilitacoes are built with their
        // last flag false.
        cols[0] = new CHTabColModel("design", "<html>Nome <br>do <br>Técnico", 
         3, true, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", 
         3, true, true, CFLib.VLD_NIF);
		cols[2] = new CHTabColModel("habilitacoes", "", 
         3, true, false, null);
		cols[3] = new CHTabColModel("habilitacoes_d", "Nível de Habilitações", 
         3, true, true, null);
		
		cols[4] = new CHTabColModel("doc", "C.V.", 
         3, true, true, null);
		cols[4].is_check = true;
		cols[5] = new CHTabColModel("doc_dir", "Doc", 
        3, true, false, null);
		
		
		cols[6] = new CHTabColModel("vinculoA", "Vínculo A", 
         3, true, true, null);
		cols[6].is_check = true;
		cols[7] = new CHTabColModel("vinculoB", "Vínculo B", 
         3, true, true, null);
		cols[7].is_check = true;
		cols[8] = new CHTabColModel("vinculoC", "Vínculo C", 
         3, true, true, null);
		cols[8].is_check = true;
		
		// Year columns are named "ano" plus the year (for example ano+0, ano+1), which is the
		// prefix that on_update tests with startsWith("ano").
		int a = 0;
		int j = 9;
		int h = 7;
		while (a < nranos) {
			cols[j] = new CHTabColModel("ano"+(ano+a), (ano+a)+"", 
	         3, true, true, CFLib.VLD_VALOR_0);
	        ui.add_col(h, 2, 1, 2, (ano)+"");
	        j++;
	        a++;
	        h++;
		}
		
        // The other tables pass their line count here; this table is given a fixed 9.
        init_dados(9);
        init_handler(PAG.getJTable_EquipaTecn());

        // objectos da pag
        PAG.getJTable_EquipaTecn().tab = this;
        PAG.getJTable_EquipaTecn().addKeyListener(new TableKeyListener(this));

        // EQUIPA TECNICA
        ui = new GroupableTableHeaderUI();
        // nHeaderLines - nr. de linhas do cabeçalho
        ui.setH(4, PAG.getJTable_EquipaTecn());
        // Header cells are placed by view column, line, columns spanned and lines spanned. Only
        // the seven columns whose last flag is true are counted, so the link boxes sit at view
        // columns 4–6 and the years start at view column 7.
        ui.add_col(0, 0, 1, 4, "Nome");
        ui.add_col(1, 0, 1, 4, "NIF");
        ui.add_col(2, 0, 1, 4, "Nível de Habilitações");
        ui.add_col(3, 0, 1, 4, "C.V.");
        ui.add_col(4, 0, 3, 2, "Vínculo (*)");
            // V - 2 linhas
            ui.add_col(4, 2, 1, 2, "Vínculo A");
            ui.add_col(5, 2, 1, 2, "Vínculo B");
            ui.add_col(6, 2, 1, 2, "Vínculo C");
        // The "Tempo (ETI)" group spans all year columns over the top two header lines and is
        // added only when year columns exist.
        if(nranos != 0)
        	ui.add_col(7, 0, 0 + nranos, 2, "Tempo (ETI)"); // colcob, linha, nr col a cobrir, nr linhas em cada
        // V - 2 Linhas
    	int i = 0;
    	int col = 7;
        // This loop advances the field ano itself. After init, ano is one past the last year,
        // while the column loop above used ano+a and left it unchanged.
        while (i < nranos) {
	        ui.add_col(col, 2, 1, 2, ano+"");
	        i++;
	        ano++;
	        col++;
        }
        
        
        PAG.getJTable_EquipaTecn().getTableHeader().setUI(ui);
        //       ---------------------------------------------------------
        // TAMANHOS E PREENCHIMENTO DA TABELA

        // best size
        handler.width = PAG.getJScrollPane_EquipaTecn().getWidth() - 2;

        // These indices are model columns: 0 is the name and 1 the tax number. The qualification
        // combo sits at 3 and the link checkboxes at 6–8.
        handler.set_col_text(0, 0.25, "R");
        handler.set_col_text(1, 0.12, "R");

        // The combo lists column 1 (descriptions) of CTabelas.HabLiterarias.
        handler.set_col_comboS(3, 0.4, null, CTabelas.HabLiterarias, 1, 250);

        
        handler.set_col_check(6, 0.1);
        handler.set_col_check(7, 0.1);
        handler.set_col_check(8, 0.1);
    }

    //--------------------------------------------------------------------
    //     on_update()
    //--------------------------------------------------------------------
    @Override
    void on_update(String tag, int row, String v, String x) {
        // Actualiza dados das habilitações literárias
        if (tag.equals("habilitacoes_d")) {
            // Maps the chosen description back to its code: it matches the value in table column 1
            // and returns column 0, which is stored in the hidden habilitacoes column.
            String habilitacoes = CTabelas.HabLiterarias.lookup(1, v, 0);
            setColValue("habilitacoes", row, habilitacoes);
        }
        // Vínculo
        /* Se for um campo ativo devemos colocar os outros a zero pois apenas é
             possivel ter um ativo.
         */
        // vinculo A
        if (tag.equals("vinculoA")) {
            // Ticking one link box clears the other two in the same row, so at most one stays
            // ticked. Unticking leaves the others unchanged.
            auxDesactivateCheck(row, "vinculoA", "vinculoB", "vinculoC");
        }
        // vinculo B
        if (tag.equals("vinculoB")) {
            auxDesactivateCheck(row, tag, "vinculoA", "vinculoC");
        }
        // vinculo C
        if (tag.equals("vinculoC")) {
            auxDesactivateCheck(row, tag, "vinculoA", "vinculoB");
        }
        
        // VALOR MÁXIMO 1
        if (tag.startsWith("ano")) {
            // A full-time equivalent per year cannot exceed 1. A larger value shows an error
            // dialog and the cell is emptied before the base update runs.
            if (_lib.to_double(getColValue(tag, row)) > 1.0) {
                JOptionPane.showMessageDialog(null, "Valor inválido (" + _lib.to_double(getColValue(tag, row)) + ").\n" + "O valor máximo permitido é 1,00!", "Erro", JOptionPane.ERROR_MESSAGE);
                setColValue(tag, row, "");
            }
        }
        // The base update runs after all the local adjustments, so it sees the corrected values.
        super.on_update(tag, row, v, x);
    }

    //--------------------------------------------------------------------
    //     auxDesactivateCheck - método auxiliar para desativar os outros checkbox do mesmo grupo(vinculos)
    //--------------------------------------------------------------------
    private void auxDesactivateCheck(int linha, String colToSearch, String col2, String col3) {
        // Acts only when the named box is now "1". The two others are forced to "0", not to empty.
        if (getColValue(colToSearch, linha).equals("1")) {
            setColValue(col2, linha, "0");
            setColValue(col3, linha, "0");
            
            // The values were changed through setColValue, so the table is repainted to show the
            // cleared boxes at once.
            handler.j.repaint();
            
        }
    }

    CHValid_Grp validar(
            CHValid_Grp err_list
    ) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Equipa Técnica");
        }
        boolean etiEmpty = true;
        // An empty table produces the single "Lista vazia" message and no per-row checks.
        if (isEmpty() == false) {
            for (int i = 0; i < dados.size(); i++) {
                String mask = getMask(i);
                etiEmpty = true;
                // isIncompletAll reports the required cells, marked 'R' in the mask, that are
                // empty in row i. It may return null, which the loop guard allows for.
                TabError e[] = isIncompletAll(i, mask);
                for (int errIdx = 0; e != null && errIdx < e.length; errIdx++) {
                    err_list.add_msg(new CHValid_Msg(e[errIdx]));
                }
                // Validação do vinculo - Escolher um dos 3 campos
                boolean rowEmpty = true;
                String[] row = dados.get(i);
                
                // A link counts as unset when its cell is empty or "0". The message is added only
                // if some cell in the row has content, so blank rows pass.
                if((getColValue("vinculoA", i).isEmpty() || getColValue("vinculoA", i).equals("0")) 
                	&& (getColValue("vinculoB", i).isEmpty() || getColValue("vinculoB", i).equals("0"))
                	&& (getColValue("vinculoC", i).isEmpty() || getColValue("vinculoC", i).equals("0"))) {
                    for (int k = 0; k != row.length; k++) {
                        if (row[k].length() > 0) {
                            rowEmpty = false;
                        }
                    }
                    if (rowEmpty == false) {
                        err_list.add_msg(new CHValid_Msg("", "Escolha um Vínculo"));
                    }
                }
                // Validação da ETI - linha preenchida sem nenhum ano da ETI
                for (int k = 9; k != row.length; k++) {
                    if (row[k].length() > 0) {
                        etiEmpty = false;
                    }
                }
                // Cells from index 9 on are the yearly ETI values. A non-empty row in which all of
                // them are empty is reported with its 1-based line number.
                if(isRowEmpty(i) == false && etiEmpty)
                	err_list.add_msg(new CHValid_Msg("", "Preencha todos os anos da ETI na Linha: " + (i+1)));
            }
            System.out.println("F4");
        } else {
            err_list.add_msg(new CHValid_Msg("nEntidade", "Lista vazia"));
        }
        System.out.println("F5");
        return err_list;
    }

     /**
      * One character per fixed column, where 'R' means required. Normally the name, NIF and
      * qualification description (columns 0, 1 and 3) are required. A name containing "A admitir
      * -" drops the NIF, giving "R--R-----".
      */
     private String getMask(int nRow) {
        StringBuffer mask;
        if (getColValue("design", nRow).contains("A admitir -")) {
            mask = new StringBuffer("R--R-----");
        } else {
            mask = new StringBuffer("RR-R-----");
        }

        return mask.toString();
    }
}
// eof
