package fme;

// Vendas de produtos — //AgroInd/RentProj/VendProd
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_VendasProd extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_VendasProd() {
		tag = "VendProd";
	}

	// chamado por CBData.on_update_proj_ind sem olhar para started
	void on_update_limites(int anoB, int anoC) {
		if (!started) return;
	}
}
