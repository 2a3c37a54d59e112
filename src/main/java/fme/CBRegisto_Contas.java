package fme;

// registo das contas de uma página de financiamento (tags Contas, ContasAgr, FundFF):
// nó XML pai do quadro de financiamento (e, em Contas, do Balanço e da Demonstração de Resultados)
// com o texto de fundamentação do plano de financiamento
class CBRegisto_Contas extends CBRegisto {
	public String getPagina() { return pag; }

	Frame_Financ PAG = null;
	String pag = null;

	CBRegisto_Contas(String pag, String tag) {
		this.pag = pag;
		this.tag = tag;
		PAG = (Frame_Financ) fmeFrame.Paginas.getPage(pag);
		// sem a página de financiamento, Contas continua a ser o nó XML do Balanço e da DemoRes
		started = PAG != null || tag.equals("Contas") && (CBData.Balanco.started || CBData.DemoRes.started);
		if (PAG == null) return;
		PAG.CBData_Contas = this;
		Campos.add(new CHCampo_TextArea("fundament", PAG.getJTextArea_Fundam(), this));
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (getByName("fundament").v.length() > 32000)
			err_list.add_msg(new CHValid_Msg("fundament", "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres."));
		return err_list;
	}
}
