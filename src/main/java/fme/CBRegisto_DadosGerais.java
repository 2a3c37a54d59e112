package fme;

import java.util.Calendar;

import javax.swing.JTextField;

// Dados gerais da candidatura (página Promotor): ano de candidatura e autorização de transmissão
// dos dados. É também o nó XML //AgroInd/DadosGerais, pai de Promotor, natp, RegimeIva e Proj.
class CBRegisto_DadosGerais extends CBRegisto {
	public String getPagina() { return pag; }

	Frame_Promotor PAG = null;
	String pag = "Promotor";

	CBRegisto_DadosGerais() {
		tag = "DadosGerais";
		PAG = (Frame_Promotor) fmeFrame.Paginas.getPage(pag);
		// nó pai: iniciado também com a página da operação (Proj), para que os filhos sejam gravados
		started = PAG != null || fmeFrame.Paginas.getPage("ProjInd") != null;
		// ano_cand é lido pela CBData sem olhar para started: existe sempre
		Campos.add(new CHCampo_Text("ano_cand", PAG != null ? PAG.getjTextField_AnoCand() : new JTextField(),
				CFLib.VLD_ANO_CAND, this));
		if (PAG == null) return;
		String[] opt1 = { "1" };
		CHCampo_Opt aut = new CHCampo_Opt("autorizo", opt1, this);
		aut.addComponent(PAG.getJCheckBox_Aut());
		Campos.add(aut);
	}

	// ano por omissão: o actual, dentro dos limites da configuração
	void init() {
		int ano = Calendar.getInstance().get(Calendar.YEAR);
		ano = Math.max(CFLib.VLD_ANO_CAND.ano_inicial, Math.min(CFLib.VLD_ANO_CAND.ano_final, ano));
		getByName("ano_cand").setStringValue(Integer.toString(ano));
		on_update("ano_cand");
	}

	// os anos das operações dependem do ano de candidatura
	void on_update(String tag) {
		if (tag.equals("ano_cand")) {
			CBData.on_update_proj_ind();
			CBData.on_update_proj_agr();
			CBData.on_update_pro_jovem();
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Dados Gerais");
		extract();
		if (getByName("ano_cand").isEmpty())
			err_list.add_msg(new CHValid_Msg("ano_cand", "Ano de Candidatura - %o"));
		if (PAG != null && getByName("autorizo").isEmpty())
			err_list.add_msg(new CHValid_Msg("autorizo", "Autorização de transmissão dos dados pessoais - %o"));
		return err_list;
	}
}
