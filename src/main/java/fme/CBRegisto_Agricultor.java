/*
 * Builds the farmer record on the VariosAgro page. The constructor creates each field bound to its
 * checkbox or text component. on_update keeps the three qualification boxes consistent. Three
 * validar methods each check one group of fields and add messages to a given or new error group.
 * If the page is missing, no field is built and started stays false.
 */
package fme;

import java.util.Calendar;

// Caracterização do agricultor (página VariosAgro): identificação do agricultor individual
// ou do responsável pela exploração, qualificação e contabilidade
// — //AgroInd/DadosGerais/Promotor/Agricultor
class CBRegisto_Agricultor extends CBRegisto {
	public String getPagina() { return pag; }

	Frame_VariosAgro PAG = null;
	String pag = "VariosAgro";

	CBRegisto_Agricultor() {
		tag = "Agricultor";
		PAG = (Frame_VariosAgro) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;
		// opt1 makes a single-value checkbox field; chk2 gives the two values of the fields built
		// from two boxes.
		String[] opt1 = { "1" };
		String[] chk2 = { "1", "0" };

		// agricultor individual
		CHCampo_Opt sexo = new CHCampo_Opt("sexo", chk2, this);
		sexo.addComponent(PAG.getJCheckBox_Sexo_M());
		sexo.addComponent(PAG.getJCheckBox_Sexo_F());
		sexo.dummy = PAG.jCheckBox_Sexo_Clear;
		Campos.add(sexo);
		Campos.add(new CHCampo_Text("data_nasc", PAG.getJTextField_Nasceu(), CFLib.VLD_DATA, this));
		CHCampo_Opt rend = new CHCampo_Opt("rendimento", chk2, this);
		rend.addComponent(PAG.getJCheckBox_Rend_Mais());
		rend.addComponent(PAG.getJCheckBox_Rend_Menos());
		rend.dummy = PAG.jCheckBox_Rend_Clear;
		Campos.add(rend);
		Campos.add(new CHCampo_Text("tempo_antes", PAG.getJTextField_TempAntes(), CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("tempo_depois", PAG.getJTextField_TempDepois(), CFLib.VLD_INT, this));

		// responsável pela exploração (promotor colectivo)
		CHCampo_Opt tr = new CHCampo_Opt("tem_resp", chk2, this);
		tr.addComponent(PAG.getJCheckBox_Difere_Sim());
		tr.addComponent(PAG.getJCheckBox_Difere_Nao());
		tr.dummy = PAG.jCheckBox_Difere_Clear;
		Campos.add(tr);
		Campos.add(new CHCampo_Text("resp_nome", PAG.getJTextField_RespNome(), null));
		Campos.add(new CHCampo_Text("resp_funcao", PAG.getJTextField_RespFunc(), null));
		Campos.add(new CHCampo_Text("resp_telefone", PAG.getJTextField_RespMovel(), CFLib.VLD_INT));
		Campos.add(new CHCampo_Text("resp_email", PAG.getJTextField_RespEMail(), CFLib.VLD_EMAIL));

		// qualificação: formação (1) e experiência (2) podem acumular-se; "nenhuma" (3) exclui-as
		CHCampo_Opt q1 = new CHCampo_Opt("qual_formacao", opt1, this);
		q1.addComponent(PAG.getJCheckBox_Qual1());
		Campos.add(q1);
		CHCampo_Opt q2 = new CHCampo_Opt("qual_experiencia", opt1, this);
		q2.addComponent(PAG.getJCheckBox_Qual2());
		Campos.add(q2);
		CHCampo_Opt q3 = new CHCampo_Opt("qual_nenhuma", opt1, this);
		q3.addComponent(PAG.getJCheckBox_Qual3());
		Campos.add(q3);

		CHCampo_Opt contab = new CHCampo_Opt("contab", chk2, this);
		contab.addComponent(PAG.getJCheckBox_Contab_Sim());
		contab.addComponent(PAG.getJCheckBox_Contab_Nao());
		contab.dummy = PAG.jCheckBox_Contab_Clear;
		Campos.add(contab);
	}

	// a página desmarca as caixas incompatíveis sem passar pelos campos: acertá-los
	void on_update(String tag) {
		// Ticking "nenhuma" clears formação and experiência, and ticking either of those clears
		// "nenhuma". Unticking a box changes no other field.
		if (tag.equals("qual_nenhuma") && getByName(tag).v.equals("1")) {
			getByName("qual_formacao").setStringValue("");
			getByName("qual_experiencia").setStringValue("");
		}
		if ((tag.equals("qual_formacao") || tag.equals("qual_experiencia")) && getByName(tag).v.equals("1"))
			getByName("qual_nenhuma").setStringValue("");
	}

	// agricultor individual
	CHValid_Grp validar_1(CHValid_Grp err_list, String err_text) {
		// A null err_list starts a new group titled err_text; passing one in lets callers collect
		// several validations into one group.
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (getByName("sexo").isEmpty()) err_list.add_msg(new CHValid_Msg("sexo", "Género - %o"));
		if (getByName("data_nasc").isEmpty()) err_list.add_msg(new CHValid_Msg("data_nasc", "Data de Nascimento - %o"));
		else {
			// Age is the difference in years, reduced by one if the birthday has not yet come this
			// year. For a birth in October checked in March, 24 calendar years later, the
			// difference is 24. The shifted birth date still lies ahead, so the age is 23.
			Calendar hoje = Calendar.getInstance();
			Calendar nasceu = Calendar.getInstance();
			nasceu.setTime(CFType_Data.parse_date(getByName("data_nasc").v));
			int idade = hoje.get(Calendar.YEAR) - nasceu.get(Calendar.YEAR);
			nasceu.add(Calendar.YEAR, idade);
			if (nasceu.after(hoje)) idade--;
			// Accepted ages run from 18 to 108 inclusive.
			if ((idade < 18) || (idade > 108))
				err_list.add_msg(new CHValid_Msg("data_nasc", "A idade deve ser razoável, a partir de 18 anos"));
		}
		if (getByName("rendimento").isEmpty())
			err_list.add_msg(new CHValid_Msg("rendimento", "Rendimentos obtidos na exploração - %o"));
		// tempo_antes is optional and only capped at 365, while tempo_depois is required and has
		// the same cap.
		if (!getByName("tempo_antes").isEmpty() && getByName("tempo_antes").valueAsDouble() > 365)
			err_list.add_msg(new CHValid_Msg("tempo_antes", "Antes do Investimento - Obviamente exagerado"));
		if (getByName("tempo_depois").isEmpty())
			err_list.add_msg(new CHValid_Msg("tempo_depois", "Depois do Investimento - %o"));
		else if (getByName("tempo_depois").valueAsDouble() > 365)
			err_list.add_msg(new CHValid_Msg("tempo_depois", "Depois do Investimento - Obviamente exagerado"));
		return err_list;
	}

	// responsável pela exploração (promotor colectivo)
	CHValid_Grp validar_2(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (getByName("tem_resp").isEmpty())
			err_list.add_msg(new CHValid_Msg("tem_resp", "Responsável pela exploração diferente do responsável pela operação - %o"));
		else if (getByName("tem_resp").v.equals("1")) {
			if (getByName("resp_nome").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_nome", "Nome - %o"));
			if (getByName("resp_funcao").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_funcao", "Função - %o"));
			if (getByName("resp_telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_telefone", "Telemóvel - %o"));
			if (getByName("resp_email").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_email", "E-mail - %o"));
		}
		return err_list;
	}

	// qualificação e contabilidade
	CHValid_Grp validar_3(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		// At least one of the three qualification boxes must be ticked; the message points at
		// qual_formacao.
		if (getByName("qual_formacao").isEmpty() && getByName("qual_experiencia").isEmpty() && getByName("qual_nenhuma").isEmpty())
			err_list.add_msg(new CHValid_Msg("qual_formacao", "Qualificação - %o"));
		if (getByName("contab").isEmpty())
			err_list.add_msg(new CHValid_Msg("contab", "Contabilidade organizada - %o"));
		return err_list;
	}
}
