package fme;

// Postos de trabalho — //AgroInd/PostosTrab
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_PTrabalho extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_PTrabalho() {
		tag = "PostosTrab";
	}
}
