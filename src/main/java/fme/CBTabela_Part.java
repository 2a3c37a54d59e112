package fme;

// Participações do promotor — //AgroInd/DadosGerais/Promotor/Part
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_Part extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_Part() {
		tag = "Part";
	}
}
