package fme;

// Acções de formação — //AgroInd/Formacao
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_Formacao extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_Formacao() {
		tag = "Formacao";
	}
}
