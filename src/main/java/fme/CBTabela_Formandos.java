package fme;

// Formandos — //AgroInd/Formandos
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_Formandos extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_Formandos() {
		tag = "Formandos";
	}
}
