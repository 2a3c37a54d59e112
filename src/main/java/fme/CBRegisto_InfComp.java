package fme;

// Informação complementar da análise (jovem agricultor) — //AgroInd/AgroJovem/InfComp
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBRegisto_InfComp extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBRegisto_InfComp() {
		tag = "InfComp";
	}
}
