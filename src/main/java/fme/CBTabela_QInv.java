/*
 * Holds the numbered investment list: designation, total and eligible amounts, and year-month of
 * completion. Each edit, successful row deletion or copy renumbers or recomputes, and calc passes
 * the change to the project totals in CBData. The two-argument constructor lets CBTabela_QIJovem
 * reuse the layout on another page and tag and override calc.
 */
package fme;

// Quadro de investimento (projecto individual), página QInv — //AgroInd/Inv
// (e, com outra página e outra tag, o do jovem agricultor: CBTabela_QIJovem)
class CBTabela_QInv extends CBTabela {
	public String getPagina() { return pag; }

	Frame_QInv PAG = null;
	String pag = null;

	CBTabela_QInv() {
		// These are the page and tag of the individual project.
		this("QInv", "Inv");
	}

	CBTabela_QInv(String pag, String tag) {
		this.pag = pag;
		this.tag = tag;

		PAG = (Frame_QInv) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		// Each started instance registers itself on its own Frame_QInv page.
		PAG.CBData_QInv = this;
		started = true;

		cols = new CHTabColModel[5];
		// Column 0 is the order number that numerar rewrites after each edit.
		ordCol = 0;
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("design", "Designação do Investimento", true, true, true, null);
		cols[2] = new CHTabColModel("montante", "Investimento<br>Total", true, true, true, CFLib.VLD_VALOR_0);
		cols[3] = new CHTabColModel("elegivel", "Investimento<br>Elegível", true, true, true, CFLib.VLD_VALOR_0);
		cols[4] = new CHTabColModel("calendario", "Realização<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);

		init_dados(14);
		init_handler(PAG.getJTable_QInv());
		PAG.getJTable_QInv().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_QInv().getWidth() - 21;
		handler.set_col_text(0, 0.075, "C");
		handler.set_col_text(1, 0.42, null);
		handler.set_col_text(2, 0.17, "R");
		handler.set_col_text(3, 0.17, "R");
		handler.set_col_text(4, 0.14, "C");
	}

	// os totais do plano de financiamento que este quadro alimenta
	void calc() {
		CBData.calc_dados_proj_ind();
	}

	boolean on_del_row() {
		// Totals are recomputed only when the superclass reports the deletion went through.
		if (!super.on_del_row()) return false;
		calc();
		return true;
	}

	boolean on_copy_row() {
		if (!super.on_copy_row()) return false;
		calc();
		return true;
	}

	void on_update(String colname, int nRow, String v, String x) {
		// Any column change renumbers the rows and then recomputes, in that order.
		numerar();
		calc();
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		for (int i = 0; i < dados.size(); i++) {
			// The mask "-RRRR" skips n_ordem and requires the other four columns on every row.
			TabError[] e = isIncompletAll(i, "-RRRR");
			for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		}
		return err_list;
	}
}
