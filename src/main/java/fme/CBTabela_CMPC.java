package fme;

// Custo das mercadorias vendidas e das matérias consumidas — //AgroInd/RentProj/CMPC
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_CMPC extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_CMPC() {
		tag = "CMPC";
	}

	// chamado por CBData.on_update_proj_ind sem olhar para started
	void on_update_limites(int anoB, int anoC) {
		if (!started) return;
	}
}
