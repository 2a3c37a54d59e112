package fme;

// Informação complementar das restantes actividades — //AgroInd/ProjAgr/InfResto
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBRegisto_InfResto extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBRegisto_InfResto() {
		tag = "InfResto";
	}
}
