package fme;

// Construções (jovem agricultor) — //AgroInd/AgroJovem/ConstrMF
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_ConstrMF extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_ConstrMF() {
		tag = "ConstrMF";
	}
}
