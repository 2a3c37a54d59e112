/*
 * Holds the text on how complementary training fits the holding, taken from the PlanoForm page and
 * written under the tag FormVolText. The adequacao field exists only when the page does.
 */
package fme;

// Adequação da formação complementar às necessidades da exploração (página PlanoForm)
// — //AgroInd/DadosGerais/Promotor/FormVolText
class CBRegisto_PlanoForm extends CBRegisto {
	public String getPagina() { return pag; }

	Frame_PlanoForm PAG = null;
	String pag = "PlanoForm";

	CBRegisto_PlanoForm() {
		tag = "FormVolText";
		PAG = (Frame_PlanoForm) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;
		Campos.add(new CHCampo_TextArea("adequacao", PAG.getJTextArea_Adequacao(), this));
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		// Empty text gives the generic %o message, and a text over 32000 characters gives the
		// length message instead; both are never added together.
		if (getByName("adequacao").isEmpty())
			err_list.add_msg(new CHValid_Msg("adequacao", "Adequação da formação complementar - %o"));
		else if (getByName("adequacao").v.length() > 32000)
			err_list.add_msg(new CHValid_Msg("adequacao", "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres."));
		return err_list;
	}
}
