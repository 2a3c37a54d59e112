package fme;

// Sócios do promotor — //AgroInd/DadosGerais/Promotor/Socios
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_Socios extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_Socios() {
		tag = "Socios";
	}
}
