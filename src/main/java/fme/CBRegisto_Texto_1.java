package fme;

// Texto livre (FundJovem, ProdMerc, EvolEmp): não há página Frame_Texto_1 na configuração,
// existe para a CBData e o XMLParser; nunca é iniciado.
class CBRegisto_Texto_1 extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null;

	CBRegisto_Texto_1(String pag, String tag) {
		this.pag = pag;
		this.tag = tag;
	}
}
