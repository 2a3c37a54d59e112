package fme;

// Custos específicos (em euros) por local/sector/actividade e por ano, página RentAgr1 (e outras
// com a mesma classe): como CBTabela_VendasAgr, noutro quadro e noutra rubrica da rentabilidade.
class CBTabela_CustosAgr extends CBTabela_VendasAgr {

	CBTabela_CustosAgr(String pag, String tag, CTabela loc, CBTabela_Animais ani, CBTabela_RentAgr tab, boolean tur, boolean ja) {
		super(pag, tag, loc, ani, tab, tur, ja, CUSTOS);
		if (started) PAG.CBData_CustosAgr = this;
	}
}
