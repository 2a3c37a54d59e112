package fme;

// Quadro de investimento do jovem agricultor — //AgroInd/AgroJovem/QIJovem
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado
// (sem colunas nem linhas, CBData.calc_dados_pro_jovem não encontra datas nem montantes).
class CBTabela_QIJovem extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_QIJovem() {
		tag = "QIJovem";
	}
}
