/*
 * Holds the complementary text on production from the ProdAgr page. If the page exists, the record
 * registers itself on it, calls the page's setInfProd with true and adds the inf_comp field.
 * validar requires the text and caps it at 32000 characters.
 */
package fme;

/**
 * Registo da informação complementar sobre a produção (página ProdAgr).
 */
class CBRegisto_InfProd extends CBRegisto {
	public String getPagina() { return pag; }

	Frame_ProdAgr PAG = null;
	String pag = "ProdAgr";

	CBRegisto_InfProd() {
		tag = "InfProd";
		PAG = (Frame_ProdAgr) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_InfProd = this;
		PAG.setInfProd(true);
		started = true;

		Campos.add(new CHCampo_TextArea("inf_comp", PAG.getJTextArea_InfProd(), this));
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (getByName("inf_comp").isEmpty())
			err_list.add_msg(new CHValid_Msg("inf_comp", "O campo informação complementar sobre a produção deve ser preenchido"));
		else if (getByName("inf_comp").v.length() > 32000)
			err_list.add_msg(new CHValid_Msg("inf_comp", "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres."));
		return err_list;
	}
}
