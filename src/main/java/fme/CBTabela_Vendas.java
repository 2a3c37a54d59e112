package fme;

// Vendas e prestações de serviços — //AgroInd/VendPrestServ
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_Vendas extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_Vendas() {
		tag = "VendPrestServ";
	}
}
