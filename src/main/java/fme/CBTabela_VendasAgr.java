package fme;

import javax.swing.JComboBox;

// Vendas (em euros) por local/sector/actividade e por ano, página RentAgr1 (também RentJAgr,
// RentJTur e RentGest1); base de CBTabela_SubsidAgr e CBTabela_CustosAgr.
// Sem o parâmetro LIVRE as linhas seguem as da tabela de produção (ProdAgr, ProdJAgr ou ProdJTur),
// que as acrescenta, apaga e preenche; sem tabela de produção na configuração, preenchem-se aqui.
// Os totais de cada ano vão para a rubrica da rentabilidade (RentAgr, RentJovem ou RentGest).
class CBTabela_VendasAgr extends CBTabela {
	public String getPagina() { return pag; }

	// rubricas das tabelas CTabelas.RentAgr/RentJovem/RentGest: vendas, subsídios, custos específicos
	static final String[] RUBRICA = { "71", "74", "61" };
	static final int VENDAS = 0, SUBSID = 1, CUSTOS = 2;

	JComboBox cboEstabs = null;
	Frame_RentAgr1 PAG = null;
	CTabela loc = null;
	CBTabela ani = null;
	CBTabela_RentAgr tab = null;
	boolean tur = false;
	boolean ja = false;
	boolean livre = true;   // linhas preenchidas aqui (não seguem a produção)
	String pag = null;
	int tipo = VENDAS;
	int var = -1;

	CBTabela_VendasAgr(String pag, String tag, CTabela loc, CBTabela_Animais ani, CBTabela_RentAgr tab, boolean tur, boolean ja) {
		this(pag, tag, loc, ani, tab, tur, ja, VENDAS);
		if (started) PAG.CBData_VendasAgr = this;
	}

	CBTabela_VendasAgr(String pag, String tag, CTabela loc, CBTabela_Animais ani, CBTabela_RentAgr tab, boolean tur, boolean ja, int tipo) {
		this.pag = pag;
		this.tag = tag;
		this.loc = loc;
		this.ani = ani;
		this.tab = tab;
		this.tur = tur;
		this.ja = ja;
		this.tipo = tipo;
		PAG = (Frame_RentAgr1) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;
		CBTabela p = producao();
		livre = PAG.livre || p == null || !p.started;
		jt().tab = this;
		jt().setName(tag);
		jt().addKeyListener(new TableKeyListener(this));
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		on_update_limites(anoB, anoB + 20 - 1);
		init_dados(10);
	}

	// a tabela de produção que comanda as linhas (a CBData constrói-a antes desta)
	CBTabela producao() {
		if (tag.endsWith("JTur")) return CBData.ProdJTur;
		if (tag.endsWith("JAgr")) return CBData.ProdJAgr;
		if (tag.endsWith("Agr")) return CBData.ProdAgr;
		return null;
	}

	JTable_Tip jt() {
		return tipo == VENDAS ? PAG.getJTable_VendasAgr() : tipo == SUBSID ? PAG.getJTable_SubsidAgr() : PAG.getJTable_CustosAgr();
	}

	int largura() {
		return (tipo == VENDAS ? PAG.getJScrollPane_VendasAgr() : tipo == SUBSID ? PAG.getJScrollPane_SubsidAgr()
				: PAG.getJScrollPane_CustosAgr()).getWidth() - 21;
	}

	boolean visivel() {
		return tipo == VENDAS ? PAG.vendas : tipo == SUBSID ? PAG.subsid : PAG.custos;
	}

	void on_update_limites(int anoB, int anoC) {
		if (!started) return;
		var = anoC - anoB;
		cols = new CHTabColModel[7 + 21];
		cols[0] = new CHTabColModel("n_ordem", null, true, false, false, null);
		cols[1] = new CHTabColModel("n_estab", "Nº do<br>Local", true, livre, true, null);
		cols[2] = new CHTabColModel("sector", null, true, false, false, null);
		cols[3] = new CHTabColModel("sector_d", "Sector", true, livre, true, null);
		cols[4] = new CHTabColModel("activ", null, true, false, false, null);
		cols[5] = new CHTabColModel("activ_d", "Actividade", true, livre, true, null);
		cols[6] = new CHTabColModel("qual", "Certificação", true, livre, true, CFLib.VLD_QUAL);
		CHTabColModel[] anos = CBTabela_MaoDeObra.colunas(anoB, anoC, ja, "<br>");
		for (int c = 0; c < anos.length; c++) {
			cols[7 + c] = anos[c];
			if (anos[c].visible) anos[c].vld = CFLib.VLD_VALOR;
		}
		ordCol = livre ? 0 : -1; // as linhas que seguem a produção trazem o nº de ordem dela

		init_handler(jt());
		handler.width = largura();
		cboEstabs = handler.set_col_comboD(1, 0.075, "C", loc, 0, 200);
		handler.set_col_comboF(3, 0.22, null, CTabelas.SectAgro, 1, 230);
		handler.set_col_comboF(5, 0.22, null, CTabelas.ActivAgro, 1, 270);
		handler.set_col_text(6, 0.12, null);
		for (int c = 7; c <= 7 + var + 1; c++) handler.set_col_text(c, 0.11, "R");
		if (!dados.isEmpty()) rentab();
	}

	void _filter_populate_sectores(SteppedComboBox cboFiltered, int row) {
		String local = getColValue("n_estab", row);
		String sector = getColValue("sector", row);
		if (local.length() == 0) CTabelas.SectAgroF1.clear_combo();
		else CTabelas.SectAgroF1.set_sector(local, ani, !tur, tur);
		CTabelas.SectAgroF1._populateComboBox(cboFiltered, sector);
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
		String sector = getColValue("sector", row);
		String activ = getColValue("activ", row);
		if (sector.length() == 0) CTabelas.ActivAgroF1.clear_combo();
		else CTabelas.ActivAgroF1.set_filter(CTabelas.VendeLink, sector);
		CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ);
	}

	void on_update(String colname, int nRow, String v, String x) {
		if (colname.equals("n_estab")
				&& !CTabelaF1.isValidSector(v, getColValue("sector", nRow), ani, !tur, tur))
			updateValue("sector_d", nRow, "");
		if (colname.equals("sector_d")) {
			String sector = CTabelas.SectAgro.lookup(1, v, 0);
			if (!sector.equals(getColValue("sector", nRow))) {
				setColValue("sector", nRow, sector);
				if (!CTabelaF1.isValidLink(sector, getColValue("activ", nRow), CTabelas.VendeLink))
					updateValue("activ_d", nRow, "");
			}
		}
		if (colname.equals("activ_d"))
			setColValue("activ", nRow, CTabelas.ActivAgro.lookup(1, v, 0));
		numerar();
		rentab();
	}

	// a produção apaga ou limpa linhas: os totais mudam
	void del_row_at(int n) {
		super.del_row_at(n);
		rentab();
	}

	void clearRow(int n) {
		super.clearRow(n);
		rentab();
	}

	void after_open() {
		super.after_open();
		rentab();
	}

	// total de cada ano para a rubrica da rentabilidade, somado em todas as tabelas que a alimentam
	void rentab() {
		if (!started || tab == null || !tab.started) return;
		int[] idx = getVarIndex(tab.var, "ano_");
		double[] val = new double[idx.length];
		for (CBTabela_VendasAgr t : new CBTabela_VendasAgr[] {CBData.VendasAgr, CBData.SubsidAgr, CBData.CustosAgr, CBData.VendasJAgr,
				CBData.SubsidJAgr, CBData.CustosJAgr, CBData.VendasJTur, CBData.CustosJTur, CBData.VendasGest, CBData.SubsidGest, CBData.CustosGest})
			if (t != null && t.started && t.tab == tab && t.tipo == tipo)
				for (int i = 0; i < t.dados.size(); i++)
					for (int j = 0; j < idx.length; j++)
						if (idx[j] >= 0) val[j] += _lib.to_double(t.getColValue(idx[j], i));
		tab.on_update_rentab(RUBRICA[tipo], val);
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (!visivel()) return err_list; // quadro escondido nesta página
		int o = getColIndex("n_ordem");
		for (int i = 0; i < dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			if (livre) {
				TabError[] e = isIncompletAll(i, "-R-R-R");
				for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
			}
			else if (getColValue(o, i).length() == 0)
				err_list.add_msg(new CHValid_Msg(new TabError(i, 7, this), "Linha %L: Não existe uma linha correspondente na Produção"));
		}
		return err_list;
	}
}
