/*
 * Registry record that binds the agricultural project page's text, combo and yes/no checkbox
 * fields by tag name, then checks them in three validation groups and reacts to edits. The
 * constructor fills Campos from Frame_ProjAgr. on_update copies the two tree-cutting answers into
 * Doc3 and passes date and year changes to CBData.on_update_proj_agr. on_xml adds extra output for
 * data_fim and natureza. Each validar_N reuses the caller's CHValid_Grp when one is given, so
 * several groups can collect into one list.
 */
package fme;

import java.util.Date;

class CBRegisto_ProjAgr extends fme.CBRegisto {
	Frame_ProjAgr PAG = null;
	
	String pag = "ProjAgr";
	public String getPagina() {
		return pag;
	}

	CBRegisto_ProjAgr() {
		super();
		tag = "ProjAgr";
		// If the page is not registered, the constructor returns here before any field is added,
		// so Campos stays empty and started is not set to true.
		PAG = (Frame_ProjAgr) fmeFrame.Paginas.getPage(pag);
		if (PAG==null) return;
		started = true;
		Campos.add(new CHCampo_Text("designacao", PAG.getJTextField_Designacao(),null));
		Campos.add(new CHCampo_Combo("natureza" ,CTabelas.Natureza, PAG.getJComboBox_Natureza(),this));
		Campos.add(new CHCampo_Text("data_inicio",PAG.getJTextField_Inicio(),CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("data_fim",PAG.getJTextField_Fim(),CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("ano_cruz",PAG.getJTextField_AnoCruzeiro(),CFLib.VLD_ANO, this));
		Campos.add(new CHCampo_Text("ano_conc",PAG.getJTextField_AnoFimProj(),CFLib.VLD_ANO, this));
		Campos.add(new CHCampo_Text("investimento",PAG.getJTextField_InvTotal(),CFLib.VLD_VALOR_S));
		Campos.add(new CHCampo_Text("elegivel",PAG.getJTextField_InvEleg(),CFLib.VLD_VALOR_S));

		// All four yes/no fields share this array. "1" is listed before "0", in the same order
		// that the Sim and Nao checkboxes are added, and on_update treats "1" as the yes answer.
		String[] chk2 =  {"1","0"};
		CHCampo_Opt fil_est = new CHCampo_Opt("fil_est",chk2,this);
		fil_est.addComponent(PAG.getJCheckBox_Fileira_Sim());
		fil_est.addComponent(PAG.getJCheckBox_Fileira_Nao());
		fil_est.dummy = PAG.jCheckBox_Fileira_Clear;
		Campos.add(fil_est);		
		
		CHCampo_Opt assocOP = new CHCampo_Opt("associado_OP",chk2,this);
		 assocOP.addComponent(PAG.getJCheckBox_AssocOP_Sim());
		 assocOP.addComponent(PAG.getJCheckBox_AssocOP_Nao());
	  	 assocOP.dummy = PAG.jCheckBox_AssocOP_Clear;
		Campos.add(assocOP);		

		CHCampo_Opt cortOli = new CHCampo_Opt("corte_oliveiras",chk2,this);
        cortOli.addComponent(PAG.getJCheckBox_CortOli_Sim());
        cortOli.addComponent(PAG.getJCheckBox_CortOli_Nao()); 
        cortOli.dummy = PAG.jCheckBox_CortOli_Clear;
		Campos.add(cortOli);		
		
		CHCampo_Opt cortSob = new CHCampo_Opt("corte_sobr_azinh",chk2,this);
        cortSob.addComponent(PAG.getJCheckBox_CortSob_Sim());
        cortSob.addComponent(PAG.getJCheckBox_CortSob_Nao()); 
        cortSob.dummy = PAG.jCheckBox_CortSob_Clear;	
        Campos.add(cortSob);		
		
	}

	
	/**
	 * Returns extra XML for a tag. data_fim also yields an ano_base element holding CBData.anoAgr,
	 * natureza is written through on_xml_d with the Natureza table, and any other tag adds the
	 * empty string.
	 */
	String on_xml(String tag) {
		if (tag.equals("data_fim")) {
			return _lib.xml_encode("ano_base", Integer.toString(CBData.anoAgr));
		}
		else if (tag.equals("natureza")) {
			return on_xml_d(tag, CTabelas.Natureza);
		}
		return "";
	}


   /**
    * A yes on either cutting question sets the matching Doc3 field to "1". "0" or no answer sets
    * it to the empty string. Nothing is written while Doc3 is not started.
    */
   void on_update(String tag){
        if (tag.equals("corte_oliveiras") && CBData.Doc3.started){
         	CBData.Doc3.getByName("doc_3091").setStringValue(getByName(tag).v.equals("1")?"1":"");
        }
        if (tag.equals("corte_sobr_azinh") && CBData.Doc3.started){
         	CBData.Doc3.getByName("doc_3051").setStringValue(getByName(tag).v.equals("1")?"1":"");
        }
        if (tag.equals("data_inicio") || tag.equals("data_fim") || tag.equals("ano_cruz")){
	    	CBData.on_update_proj_agr();
	    }
	 }  


	
	CHValid_Grp validar_1(CHValid_Grp err_list, String err_text){
		// A null list is replaced by a new group built from this record and err_text; otherwise
		// messages are appended to the caller's group.
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);

		if (getByName("designacao").isEmpty()) err_list.add_msg(new CHValid_Msg("designacao","Designação - %o"));
		if (getByName("fil_est").isEmpty()) err_list.add_msg(new CHValid_Msg("fil_est","Fileiras de Actividade - %o"));
		if (getByName("associado_OP").isEmpty()) err_list.add_msg(new CHValid_Msg("associado_OP","Exploração Hortícola / Frutícola - %o"));

		return err_list;
	}


	CHValid_Grp validar_2(CHValid_Grp err_list, String err_text){
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);
		
		if (getByName("data_inicio").isEmpty()) err_list.add_msg(new CHValid_Msg("data_inicio","Data de Início do Investimento - %o"));
		if (getByName("data_fim").isEmpty()) err_list.add_msg(new CHValid_Msg("data_fim","Data de Fim do Investimento - %o"));
		if (getByName("ano_cruz").isEmpty()) err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro - %o"));
		if (getByName("ano_conc").isEmpty()) err_list.add_msg(new CHValid_Msg("ano_conc","Ano de Termo da Operação - %o"));
		
		
		// Each year field becomes 31 December of that year. For example, ano_cruz 2009 with
		// data_fim 2010-06-30 compares 2009-12-31 with the end date, finds it earlier and fails,
		// while 2010 passes. Any ordering check below is skipped when a date it needs comes back
		// null.
		Date data_inicio = CFType_Data.parse_date(getByName("data_inicio").v);
		Date data_fim = CFType_Data.parse_date(getByName("data_fim").v);
		Date min_inv = CFType_Data.parse_date("2007-01-01");
		// ano_cruz 2007 becomes 2007-12-31, which is before this minimum and is rejected; 2008
		// becomes 2008-12-31 and passes.
		Date min_cruz = CFType_Data.parse_date("2008-01-01");
		Date data_cruz = CFType_Data.parse_date(getByName("ano_cruz").v + "-12-31");
		Date data_conc = CFType_Data.parse_date(getByName("ano_conc").v + "-12-31");

		if (data_inicio!=null && data_inicio.before(min_inv)) err_list.add_msg(new CHValid_Msg("data_inicio","Início do Investimento não pode ser anterior a 2007"));
		// before is strict, so an end date equal to the start date is accepted.
		if (data_inicio!=null && data_fim!=null && data_fim.before(data_inicio)) err_list.add_msg(new CHValid_Msg("data_fim","Conclusão do Investimento não pode ser anterior ao Início"));
		if (data_cruz!=null && data_cruz.before(min_cruz)) err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro não pode ser anterior a 2008"));
		if (data_fim!=null && data_cruz!=null && data_cruz.before(data_fim)) err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro não pode ser anterior ao Fim do Investimento"));
		if (data_cruz!=null && data_conc!=null && data_conc.before(data_cruz)) err_list.add_msg(new CHValid_Msg("ano_conc","Ano de Termo não pode ser anterior ao Ano Cruzeiro"));
				
		return err_list;
	}


	CHValid_Grp validar_3(CHValid_Grp err_list, String err_text){
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);

		if (getByName("corte_oliveiras").isEmpty()) err_list.add_msg(new CHValid_Msg("corte_oliveiras","Corte de Oliveiras - %o"));
		if (getByName("corte_sobr_azinh").isEmpty()) err_list.add_msg(new CHValid_Msg("corte_sobr_azinh","Corte de Sobreiros, azinheiras - %o"));
		
		return err_list;
	}

	

}
