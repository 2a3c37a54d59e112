package fme;

// Autonomia financeira — //AgroInd/DadosGerais/Promotor/AutoFin
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBRegisto_AutoFin extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBRegisto_AutoFin() {
		tag = "AutoFin";
	}
}
