package fme;

// Parâmetros do projecto — //AgroInd/DadosGerais/Promotor/ParamProj
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBRegisto_ParamProj extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBRegisto_ParamProj() {
		tag = "ParamProj";
	}
}
