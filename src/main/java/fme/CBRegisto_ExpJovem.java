package fme;

// Informação complementar da exploração do jovem agricultor (página ExpJovem).
// É também o nó XML //AgroInd/AgroJovem, pai de todos os quadros do jovem agricultor.
class CBRegisto_ExpJovem extends CBRegisto {
	public String getPagina() { return pag; }

	Frame_ExpJovem PAG = null;
	String pag = "ExpJovem";

	// páginas com quadros gravados sob //AgroInd/AgroJovem
	static final String[] PAGINAS = { "ExpJovem", "PredJovem", "AniJovem", "FinaJovem", "ProdJAgr", "ProdJTur", "RentJovem" };

	CBRegisto_ExpJovem() {
		tag = "AgroJovem";
		// a CBData constrói este registo antes dos filhos: decide pelas páginas deles
		for (int i = 0; i < PAGINAS.length; i++)
			if (fmeFrame.Paginas.getPage(PAGINAS[i]) != null) started = true;
		PAG = (Frame_ExpJovem) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		String[] chk2 = { "1", "0" };
		CHCampo_Opt fil = new CHCampo_Opt("fil_est", chk2, this);
		fil.addComponent(PAG.getJCheckBox_Fileira_Sim());
		fil.addComponent(PAG.getJCheckBox_Fileira_Nao());
		fil.dummy = PAG.jCheckBox_Fileira_Clear;
		Campos.add(fil);
		CHCampo_Opt ren = new CHCampo_Opt("erenov", chk2, this);
		ren.addComponent(PAG.getJCheckBox_ERenov_Sim());
		ren.addComponent(PAG.getJCheckBox_ERenov_Nao());
		ren.dummy = PAG.jCheckBox_ERenov_Clear;
		Campos.add(ren);
		Campos.add(new CHCampo_TextArea("erenov_txt", PAG.getJTextArea_ERenov(), this));
	}

	// a página marca "Sim" ao escrever o texto, sem passar pelo campo: acertá-lo
	void on_update(String tag) {
		if (tag.equals("erenov_txt") && getByName(tag).v.trim().length() > 0)
			getByName("erenov").setStringValue("1");
	}
}
