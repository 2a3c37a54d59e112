package fme;

// Condições de elegibilidade (normas) — //AgroInd/Eleg/ElegNorm
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBRegisto_ElegNorm extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBRegisto_ElegNorm() {
		tag = "ElegNorm";
	}
}
