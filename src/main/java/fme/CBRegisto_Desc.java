/*
 * Holds the detailed operation description from the page named by the caller. If that page exists,
 * the record links itself to it, sets started and adds the txt field.
 */
package fme;

// Descrição detalhada da operação (página PlanoAccao) — //AgroInd/DescOper
class CBRegisto_Desc extends CBRegisto {
	public String getPagina() { return pag; }

	Frame_PlanoAccao PAG = null;
	String pag = null;

	CBRegisto_Desc(String pag, String tag) {
		this.pag = pag;
		this.tag = tag;
		PAG = (Frame_PlanoAccao) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_Desc = this;
		started = true;
		Campos.add(new CHCampo_TextArea("txt", PAG.getJTextArea_Txt(), this));
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		// Empty text and over-long text give different messages, and at most one of them is added.
		if (getByName("txt").isEmpty())
			err_list.add_msg(new CHValid_Msg("txt", "Necessário para a análise da candidatura"));
		else if (getByName("txt").v.length() > 32000)
			err_list.add_msg(new CHValid_Msg("txt", "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres."));
		return err_list;
	}
}
