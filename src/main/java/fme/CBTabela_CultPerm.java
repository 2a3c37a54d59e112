package fme;

// Culturas permanentes (jovem agricultor) — //AgroInd/AgroJovem/CultPerm
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_CultPerm extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_CultPerm() {
		tag = "CultPerm";
	}
}
