package fme;

// Nó XML sem campos (ex.: //AgroInd/Eleg, pai de ElegJovem, ElegProm, ElegProj e ElegNorm).
// Está sempre iniciado: o XMLParser só grava os filhos de nós registados.
class CBRegisto_XmlPath extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBRegisto_XmlPath(String tag) {
		this.tag = tag;
		started = true;
	}
}
