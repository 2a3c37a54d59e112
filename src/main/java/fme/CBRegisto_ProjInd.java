/*
 * Registry record for the industrial project page. It binds the designation, the tipologia,
 * natureza and sector combos, the investment dates and years, the amounts and the ISO 14001 yes/no
 * answer, then checks them in three validation groups. on_update keeps one flag in Doc2 and one in
 * Doc3 in step with the page and passes date and year changes to CBData.on_update_proj_ind. on_xml
 * adds table-based output for the three combos and an ano_base element for data_fim.
 */
package fme;

import java.util.Date;

class CBRegisto_ProjInd extends fme.CBRegisto {
	Frame_ProjInd PAG = null;
	
	String pag = "ProjInd";
	public String getPagina() {
		return pag;
	}

	CBRegisto_ProjInd() {
		super();
		tag = "Proj";
		PAG = (Frame_ProjInd) fmeFrame.Paginas.getPage(pag);
		// Without the page, the constructor stops before registering any field, so started is not
		// set to true.
		if (PAG==null) return;
		started = true;
		Campos.add(new CHCampo_Text("designacao", PAG.getJTextField_Designacao(),null));
		Campos.add(new CHCampo_Combo("tipologia",CTabelas.Tipologia, PAG.getJComboBox_Tipologia(),this));
		Campos.add(new CHCampo_Combo("natureza" ,CTabelas.Natureza, PAG.getJComboBox_Natureza(),this));
		Campos.add(new CHCampo_Combo("sector" ,CTabelas.Sectores, PAG.getJComboBox_Sector(),this));
		Campos.add(new CHCampo_Text("data_inicio",PAG.getJTextField_Inicio(),CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("data_fim",PAG.getJTextField_Fim(),CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("ano_cruz",PAG.getJTextField_AnoCruzeiro(),CFLib.VLD_ANO, this));
		Campos.add(new CHCampo_Text("ano_conc",PAG.getJTextField_AnoFimProj(),CFLib.VLD_ANO, this));
		Campos.add(new CHCampo_Text("investimento",PAG.getJTextField_InvTotal(),CFLib.VLD_VALOR_S));
		Campos.add(new CHCampo_Text("elegivel",PAG.getJTextField_InvEleg(),CFLib.VLD_VALOR_S));

		// "1" comes before "0" just as Sim is added before Nao, and on_update reads "1" as yes.
		String[] opt2 =  {"1","0"};
		CHCampo_Opt tem_iso = new CHCampo_Opt("tem_iso",opt2,this);
		tem_iso.addComponent(PAG.getJCheckBox_TemIso14_Sim());
		tem_iso.addComponent(PAG.getJCheckBox_TemIso14_Nao());
		tem_iso.dummy = PAG.jCheckBox_TemIso14_Clear;
		Campos.add(tem_iso);		
		
	 		
	}

	/**
	 * data_fim also emits ano_base from CBData.anoInd, and each combo tag is written through
	 * on_xml_d with its own table. Other tags add nothing.
	 */
	String on_xml(String tag) {
		if (tag.equals("data_fim")) {
			return _lib.xml_encode("ano_base", Integer.toString(CBData.anoInd));
		}
		else if (tag.equals("tipologia")) {
			return on_xml_d(tag, CTabelas.Tipologia);
		}		
		else if (tag.equals("natureza")) {
			return on_xml_d(tag, CTabelas.Natureza);
		}
		else if (tag.equals("sector")) {
			return on_xml_d(tag, CTabelas.Sectores);
		}
		
		return "";
	}


   void on_update(String tag){
        // doc_2051 depends on both selections, so it is recomputed when either one changes. It
        // becomes "1" only when the tipologia lookup gives "M" and the sector lookup gives "A";
        // any other pair, such as M with a sector lookup other than A, gives the empty string. The
        // lookups run even when Doc2 is not started, and only the write is skipped.
        if (tag.equals("tipologia")||tag.equals("sector")){
        	String tipo = CTabelas.Tipologia.lookup(0, getByName("tipologia").v,2);
        	String sector = CTabelas.Sectores.lookup(0, getByName("sector").v,4);
        	if (CBData.Doc2.started) CBData.Doc2.getByName("doc_2051").setStringValue(tipo.equals("M") && sector.equals("A") ? "1" : "");
        }
        // A yes on ISO certification sets doc_3181 to "1"; no or no answer sets it to the empty
        // string.
        if (tag.equals("tem_iso") && CBData.Doc3.started){
        	CBData.Doc3.getByName("doc_3181").setStringValue(getByName(tag).v.equals("1")?"1":"");
        }
        if (tag.equals("data_inicio") || tag.equals("data_fim") || tag.equals("ano_cruz")){
	    	CBData.on_update_proj_ind();
	    }
	 }  
	
	CHValid_Grp validar_1(CHValid_Grp err_list, String err_text){
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);

		if (getByName("designacao").isEmpty()) err_list.add_msg(new CHValid_Msg("designacao","Designação - %o"));
		if (getByName("tipologia").isEmpty()) err_list.add_msg(new CHValid_Msg("tipologia","Tipologia - %o"));
		if (getByName("natureza").isEmpty()) err_list.add_msg(new CHValid_Msg("natureza","Natureza - %o"));
		if (getByName("sector").isEmpty()) err_list.add_msg(new CHValid_Msg("sector","Fileira - %o"));
		
		return err_list;
	}


	CHValid_Grp validar_2(CHValid_Grp err_list, String err_text){
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);
		
		if (getByName("data_inicio").isEmpty()) err_list.add_msg(new CHValid_Msg("data_inicio","Data de Início do Investimento - %o"));
		if (getByName("data_fim").isEmpty()) err_list.add_msg(new CHValid_Msg("data_fim","Data de Fim do Investimento - %o"));
		if (getByName("ano_cruz").isEmpty()) err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro - %o"));
		if (getByName("ano_conc").isEmpty()) err_list.add_msg(new CHValid_Msg("ano_conc","Ano de Termo da Operação - %o"));
		
		
		// Years become 31 December of that year. For example, ano_conc 2011 with ano_cruz 2012
		// compares 2011-12-31 with 2012-12-31 and is rejected. A null date skips every check that
		// needs it.
		Date data_inicio = CFType_Data.parse_date(getByName("data_inicio").v);
		Date data_fim = CFType_Data.parse_date(getByName("data_fim").v);
		Date min_inv = CFType_Data.parse_date("2007-01-01");
		Date min_cruz = CFType_Data.parse_date("2008-01-01");
		Date data_cruz = CFType_Data.parse_date(getByName("ano_cruz").v + "-12-31");
		Date data_conc = CFType_Data.parse_date(getByName("ano_conc").v + "-12-31");

		if (data_inicio!=null && data_inicio.before(min_inv)) err_list.add_msg(new CHValid_Msg("data_inicio","Início do Investimento não pode ser anterior a 2007"));
		if (data_inicio!=null && data_fim!=null && data_fim.before(data_inicio)) err_list.add_msg(new CHValid_Msg("data_fim","Conclusão do Investimento não pode ser anterior ao Início"));
		if (data_cruz!=null && data_cruz.before(min_cruz)) err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro não pode ser anterior a 2008"));
		if (data_fim!=null && data_cruz!=null && data_cruz.before(data_fim)) err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro não pode ser anterior ao Fim do Investimento"));
		if (data_cruz!=null && data_conc!=null && data_conc.before(data_cruz)) err_list.add_msg(new CHValid_Msg("ano_conc","Ano de Termo não pode ser anterior ao Ano Cruzeiro"));
				
		return err_list;
	}


	CHValid_Grp validar_3(CHValid_Grp err_list, String err_text){
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);

		if (getByName("tem_iso").isEmpty()) err_list.add_msg(new CHValid_Msg("tem_iso","Certificação NP EN ISO 14001:2004 - %o"));

		return err_list;
	}

	

}
