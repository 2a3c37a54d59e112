package fme;

// Subsídios directos à produção (em euros) por local/sector/actividade e por ano, página RentAgr1 (e outras
// com a mesma classe): como CBTabela_VendasAgr, noutro quadro e noutra rubrica da rentabilidade.
class CBTabela_SubsidAgr extends CBTabela_VendasAgr {

	CBTabela_SubsidAgr(String pag, String tag, CTabela loc, CBTabela_Animais ani, CBTabela_RentAgr tab, boolean tur, boolean ja) {
		super(pag, tag, loc, ani, tab, tur, ja, SUBSID);
		if (started) PAG.CBData_SubsidAgr = this;
	}
}
