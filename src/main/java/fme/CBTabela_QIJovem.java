package fme;

// Quadro de investimento do jovem agricultor, página QIJovem — //AgroInd/AgroJovem/QIJovem
class CBTabela_QIJovem extends CBTabela_QInv {
	CBTabela_QIJovem() {
		super("QIJovem", "QIJovem");
	}

	void calc() {
		CBData.calc_dados_pro_jovem();
	}
}
