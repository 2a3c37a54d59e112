package fme;

// nó XML dos recursos humanos (//AgroInd/Recursos): agrupa Permanente e Sazonal, página Recursos
class CBRegisto_Recursos extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = "Recursos";

	CBRegisto_Recursos() {
		tag = "Recursos";
		started = fmeFrame.Paginas.getPage(pag) != null;
	}
}
