package fme;

// Quadro de investimento (projecto individual) — //AgroInd/Inv
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_QInv extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_QInv() {
		tag = "Inv";
	}
}
