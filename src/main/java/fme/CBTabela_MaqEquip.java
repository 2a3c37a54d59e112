package fme;

// Máquinas e equipamentos (jovem agricultor) — //AgroInd/AgroJovem/MaqEquip
// Sem página na configuração: existe para a CBData e o XMLParser; nunca é iniciado.
class CBTabela_MaqEquip extends CBTabela {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBTabela_MaqEquip() {
		tag = "MaqEquip";
	}
}
