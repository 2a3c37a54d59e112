package fme;

// Nó XML //AgroInd/RentProj, pai de VendProd, PrestServ e CMPC.
// Sem campos próprios: é iniciado quando algum dos filhos o é, para que sejam gravados.
class CBRegisto_Rentab extends CBRegisto {
	public String getPagina() { return pag; }

	String pag = null; // nenhuma página

	CBRegisto_Rentab() {
		tag = "RentProj";
		// a CBData constrói os filhos antes deste registo
		started = CBData.VendasProd.started || CBData.PrestServ.started || CBData.CMPC.started;
	}
}
