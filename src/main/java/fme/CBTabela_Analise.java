package fme;

// Análise (jovem agricultor) — //AgroInd/AgroJovem/Analise
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_Analise extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_Analise() {
		tag = "Analise";
	}
}
