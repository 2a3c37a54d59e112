package fme;

// Prestações de serviços — //AgroInd/RentProj/PrestServ
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_PrestServ extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_PrestServ() {
		tag = "PrestServ";
	}

	// chamado por CBData.on_update_proj_ind sem olhar para started
	void on_update_limites(int anoB, int anoC) {
		if (!started) return;
	}
}
