package fme;

// Nó XML //AgroInd/Variacoes, pai de Proveitos (VariaProv) e Custos (VariaCust).
// Sem campos próprios: é iniciado quando a página de algum dos filhos existe, para que sejam gravados.
class CBRegisto_Variacoes extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBRegisto_Variacoes() {
		tag = "Variacoes";
		// a CBData constrói este registo antes dos filhos: decide pelas páginas deles
		started = fmeFrame.Paginas.getPage("VariaProv") != null || fmeFrame.Paginas.getPage("VariaCust") != null;
	}
}
