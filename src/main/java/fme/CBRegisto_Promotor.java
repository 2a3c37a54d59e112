/*
 * Binds the promoter page's widgets to named fields, keeps dependent fields and other documents in
 * step as values change, and checks the record for missing or inconsistent data. The constructor
 * builds the field list only when the page exists; on_update is then called with a field's tag and
 * dispatches on it. Derived values go to other records (DocJ, Doc1, Doc3, Gerais, Voluntaria) only
 * once those have started. Each validation method takes a CHValid_Grp, or creates one from null,
 * and returns it, so several can be chained into one message group.
 */
package fme;

import java.util.Date;
import java.util.Vector;

class CBRegisto_Promotor extends CBRegisto
{
	public String getPagina() { return pag; }
	
	/**
	 * Stays null when the page is missing. Most methods below use it without a check, so they rely
	 * on the constructor having found the page.
	 */
	Frame_Promotor PAG = null;
	String pag = "Promotor";

	/**
	 * If the page is absent it returns early, leaving started false and Campos empty.
	 */
	CBRegisto_Promotor()
	{
		tag = "Promotor";
		PAG = (Frame_Promotor)fmeFrame.Paginas.getPage(pag);
		if(PAG==null) return;
		started = true;
		
		String[] opt2 = {"1","0"};
		String[] opt6 = {"0","1","2","3","4","5"};
		String[] opt1 = {"0","1"};
		String[] opt3 = {"0","1","2"};

		// pes_sing and pessoa_sc are given the same clear checkbox as their dummy.
		CHCampo_Opt pes_sing = new CHCampo_Opt("pes_sing", opt1, this);
		pes_sing.addComponent(PAG.getJCheckBox_Singular());
		pes_sing.dummy = PAG.jCheckBox_Pessoa_Clear;
		Campos.add(pes_sing);
		
		CHCampo_Opt pessoa_sc = new CHCampo_Opt("pessoa_sc", opt3, this);
		pessoa_sc.addComponent(PAG.getJCheckBox_Colectiva());
		pessoa_sc.addComponent(PAG.getJCheckBox_outros());
		pessoa_sc.dummy = PAG.jCheckBox_Pessoa_Clear;
		Campos.add(pessoa_sc);

		CHCampo_Opt prom = new CHCampo_Opt("check_prom", opt2, this);
		prom.addComponent(PAG.getJCheckBox_promis1());
		prom.addComponent(PAG.getJCheckBox_parc1());
		prom.dummy = PAG.jCheckBox_PromClear;
		Campos.add(prom);
		
		// Every tag that on_update handles belongs to a field built with this as its last
		// argument. Fields built without it, such as data_const, get no reaction there.
		Campos.add(new CHCampo_Text   ("nif"             , PAG.getJTextField_NIF()             , CFLib.VLD_NIF, this));
		Campos.add(new CHCampo_Text   ("nifap"           , PAG.getJTextField_NIFAP()           , CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text   ("nome"           , PAG.getJTextField_Nome()           , null,this));
		Campos.add(new CHCampo_Text   ("morada"          , PAG.getJTextField_Morada()          , null          ));
		Campos.add(new CHCampo_Text   ("localidade"      , PAG.getJTextField_Localidade()      , null          ));
		Campos.add(new CHCampo_Text   ("cod_postal"      , PAG.getJTextField_CodPostal()       , CFLib.VLD_COD_POSTAL));
		Campos.add(new CHCampo_Text   ("loc_postal"      , PAG.getJTextField_LocPostal()       , null ));
		Campos.add(new CHCampo_Combo  ("concelho"        , CTabelas.ConcelhosF1            , PAG.getJComboBox_Concelho(), this ));
		Campos.add(new CHCampo_Combo  ("distrito"        , CTabelas.Distritos             , PAG.getJComboBox_Distrito()   , this));

		Campos.add(new CHCampo_Text   ("nuts_ii", PAG.getJTextField_NutsII(), null ));
		Campos.add(new CHCampo_Text   ("nuts_ii_d", PAG.getJTextField_NutsIID(), null));
		Campos.add(new CHCampo_Text   ("nuts_iii", PAG.getJTextField_NutsIII(), null ));
		Campos.add(new CHCampo_Text   ("nuts_iii_d", PAG.getJTextField_NutsIIID(), null));

		Campos.add(new CHCampo_Text   ("telefone"        , PAG.getJTextField_Telefone()        , CFLib.VLD_INT ));
		Campos.add(new CHCampo_Text   ("telefax"         , PAG.getJTextField_Telefax()         , CFLib.VLD_INT)); 
		Campos.add(new CHCampo_Text   ("email"           , PAG.getJTextField_EMail()           , CFLib.VLD_EMAIL));
		Campos.add(new CHCampo_Text   ("url"           , PAG.getJTextField_URL()           , null));

		Campos.add(new CHCampo_Combo  ("cae"             , CTabelas.Cae2              , PAG.getJComboBox_Cae()          , this));
		Campos.add(new CHCampo_Text   ("ent_gest", PAG.getJTextField_RespNome1() , null         ));
		
		Campos.add(new CHCampo_Text   ("data_ini_act"    , PAG.getJTextField_dataactividade()  , CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text   ("data_const"    , PAG.getJTextField_dataconst()  , CFLib.VLD_DATA));
		// This must run before the carac_jur combo is created, so the combo is built from the
		// filtered table.
		_filter_populate_carac_jur(PAG.getJComboBox_CaracJur());
		Campos.add(new CHCampo_Combo  ("carac_jur"       , CTabelas.CaracJurF1          , PAG.getJComboBox_CaracJur()   , this));
		Campos.add(new CHCampo_Text   ("carac_jur_txt"   , PAG.getJTextField_CaracJurTxt()   , null));
		Campos.add(new CHCampo_Text   ("data_ini_cont"   , PAG.getJTextField_DataIniCont()   , CFLib.VLD_DATA, this));

		CHCampo_Opt iva = new CHCampo_Opt("regime_iva", opt6, this);
		iva.addComponent(PAG.getJCheckBox_Normal());
		iva.addComponent(PAG.getJCheckBox_Real());
		iva.addComponent(PAG.getJCheckBox_ProRata());
		iva.addComponent(PAG.getJCheckBox_Isento_9());
		iva.addComponent(PAG.getJCheckBox_Isento_2());
		iva.addComponent(PAG.getJCheckBox_Isento_53());
		iva.dummy = PAG.jCheckBox_Iva_Clear;
		Campos.add(iva);

		Campos.add(new CHCampo_Text("pro_rata"  , PAG.getJTextField_ProTaxa()         , CFLib.VLD_PERC                  , this));
		
		CHCampo_Opt tr = new CHCampo_Opt("tem_resp", opt2, this);
		tr.addComponent(PAG.getJCheckBox_Difere_Sim());
		tr.addComponent(PAG.getJCheckBox_Difere_Nao());
		tr.dummy = PAG.jCheckBox_Difere_Clear;
		Campos.add(tr);

		Campos.add(new CHCampo_Text("resp_nome"           , PAG.getJTextField_RespNome()             , null ));
		Campos.add(new CHCampo_Text("resp_funcao"         , PAG.getJTextField_RespFunc()             , null ));
		Campos.add(new CHCampo_Text("resp_telefone"             , PAG.getJTextField_RespMovel()             , CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("resp_email_d"        , PAG.getJTextField_RespEMail()            , CFLib.VLD_EMAIL, this));
		
		CHCampo_Opt tc = new CHCampo_Opt("tem_cons", opt2, this);
		tc.addComponent(PAG.getJCheckBox_Consult_Sim());
		tc.addComponent(PAG.getJCheckBox_Consult_Nao());
		tc.dummy = PAG.jCheckBox_Consult_Clear;
		Campos.add(tc);
		
		Campos.add(new CHCampo_Text("consultor_nif"       , PAG.getJTextField_ConsNIF()              , CFLib.VLD_NIF));
		Campos.add(new CHCampo_Text("consultor_nome"      , PAG.getJTextField_ConsNome()             , null));
		Campos.add(new CHCampo_Text("consultor_morada"    , PAG.getJTextField_ConsMorada()           , null));
		Campos.add(new CHCampo_Text("consultor_cod_postal", PAG.getJTextField_ConsCodPostal()       , CFLib.VLD_COD_POSTAL));
		Campos.add(new CHCampo_Text("consultor_loc_postal", PAG.getJTextField_ConsLocPostal()       , null));
		Campos.add(new CHCampo_Text("consultor_contacto"  , PAG.getJTextField_ConsContacto()         , null));
		Campos.add(new CHCampo_Text("consultor_telefone"  , PAG.getJTextField_ConsTelefone()         , CFLib.VLD_INT ));
		Campos.add(new CHCampo_Text("consultor_email"     , PAG.getJTextField_ConsEmail()            , CFLib.VLD_EMAIL));

	}

/**
 * Rebuilds CaracJurF1's rows from its base table, keeping only rows whose fourth column passes
 * CBData.no_ambito.
 */
void _filter_populate_carac_jur(SteppedComboBox cboFiltered)
{
	// A new Vector replaces the old one, so repeated calls do not pile up duplicates, and the base
	// table is never modified.
	CTabelas.CaracJurF1.data_table = new Vector();
	for(int i=0; i<CTabelas.CaracJurF1.base.data_table.size(); i++) {
		String[] item = CTabelas.CaracJurF1.base.data_table.elementAt(i);		
		if(CBData.no_ambito(item[3])) {
			CTabelas.CaracJurF1.data_table.addElement(item);
		}
	}
}


/**
 * The free text for carac_jur is kept only when the chosen code is 105 or 111; any other code
 * clears it.
 */
void on_update1(String tag, String v)
{
	if(tag.equals("carac_jur")) {
		String s = CTabelas.CaracJur.lookup(1, v, 0);
		if(!s.equals("105") && !s.equals("111")) getByName("carac_jur_txt").setStringValue("");
	}
}

	/**
	 * Each tag test is independent, so one call can run several branches. A pessoa_sc change
	 * updates doc_1013 and can also recompute doc_1031 and doc_1033 further down.
	 */
	void on_update(String tag)
	{
		if(tag.equals("pessoa_sc"))
      {
      // Actualizar o quadro 1013 do documento de jovem
      if(CBData.DocJ.started)
      {
         String pessoa_sc = getByName(tag).v;
         // doc_1013 gets "1" only when pessoa_sc is "1". Any other value, including empty, clears
         // it.
         CBData.DocJ.getByName("doc_1013").setStringValue(pessoa_sc.equals("1") ? "1" : "");

				// Both analyses run again after doc_1013 changes, so they see the new value.
				CBData.QualJovem.analisar();
				CBData.SocJovem.analisar();
      }
		}

	if(tag.equals("concelho")) {
		String concelho = getByName("concelho").getStringValue();		
		// Column 4 of the Concelhos row gives the NUTS II code and column 3 the NUTS III code.
		if(concelho.length()>0) {
			String nuts_ii = CTabelas.Concelhos.lookup(0, concelho, 4);
			String nuts_iii = CTabelas.Concelhos.lookup(0, concelho, 3);
			// The first two characters of a concelho code are taken as its distrito code; for
			// example concelho "1106" sets distrito "11". Codes shorter than two characters are
			// not handled here.
			getByName("distrito").setStringValue(concelho.substring(0,2));
			getByName("nuts_ii").setStringValue(nuts_ii);
			getByName("nuts_ii_d").setStringValue(CTabelas.NUTS_II.getDesign(nuts_ii));
			getByName("nuts_iii").setStringValue(nuts_iii);
			getByName("nuts_iii_d").setStringValue(CTabelas.NUTS_III.getDesign(nuts_iii));
			// The NUTS descriptions are copied into the general record too, so both places show
			// the same region.
			CBData.Gerais.getByName("nut2").setStringValue(CTabelas.NUTS_II.getDesign(nuts_ii));
			CBData.Gerais.getByName("nut3").setStringValue(CTabelas.NUTS_III.getDesign(nuts_iii));
		} else {
			getByName("nuts_iii_d").setStringValue("");
			getByName("nuts_iii").setStringValue("");
			getByName("nuts_ii_d").setStringValue("");
			getByName("nuts_ii").setStringValue("");
		}
	}
	

if(tag.equals("distrito")) {
	String distrito = getByName("distrito").getStringValue();		
	String concelho = getByName("concelho").getStringValue();		
	// With no distrito, the concelho list is unfiltered and shows every row again.
	if(distrito.length()==0) {
		CTabelas.ConcelhosF1.clear_filter();
		CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
	} else {
		CTabelas.ConcelhosF1.set_filter(2, distrito);
		// The list is filtered on column 2 by distrito, and the current concelho is passed in when
		// the combo is refilled.
		CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho(), concelho);
	}
}
		if(tag.equals("carac_jur"))
		{
		// Column 2 of the legal-form row gives the kind of person. "C" maps to pessoa_sc "1", "I"
		// to "0", and empty clears it. Any other letter leaves pessoa_sc as it was.
		String pessoa = CTabelas.CaracJur.lookup(0, getByName(tag).v, 2);
		String codigo = CTabelas.CaracJur.lookup(0, getByName(tag).v, 0);
		if     (pessoa.equals("C")) { getByName("pessoa_sc").setStringValue("1"); }
		else if(pessoa.equals("I")) { getByName("pessoa_sc").setStringValue("0"); }
		else if(pessoa.equals("")) { getByName("pessoa_sc").setStringValue(""); }
		// Code 102 is written back into carac_jur itself.
		if(codigo.equals("102")) { getByName("carac_jur").setStringValue("102"); }
		}
		// Only a kind of "I" turns individual mode on. Every other result, including empty, turns
		// it off.
		if(tag.equals("carac_jur")) set_individual(CTabelas.CaracJur.lookup(0, getByName(tag).v, 2).equals("I"));
		
		
		// Runs only while the page is in individual mode.
		if(	(tag.equals("data_ini_act")||tag.equals("pessoa_sc"))
		&&	PAG.individual
		)
		{
			
			Date data_ini_act = CFType_Data.parse_date(getByName("data_ini_act").v);
			// An unparsable or empty date gives "". For example, 2008-05-10 gives "1" and
			// 2009-10-01 itself gives "", because before() is strict.
			String declirs=data_ini_act!=null && data_ini_act.before(CFType_Data.parse_date("2009-10-01"))?"1":"";
			if(CBData.DocJ.started)
				CBData.DocJ.getByName("doc_1031").setStringValue(declirs);
			
				if(CBData.DocJ.started)
					CBData.DocJ.getByName("doc_1033").setStringValue(declirs);
		}

if(tag.equals("data_ini_cont")) {
	// The application year is turned into 1 January of that year. If ano_cand is 2010 and
	// data_ini_cont is 2009-12-31, doc_1051 becomes "1".
	Date data_cand = CFType_Data.parse_date(CBData.DadosGerais.getByName("ano_cand").v+"-01-01");		
	Date data_cont = CFType_Data.parse_date(getByName("data_ini_cont").v);		
	// If either date does not parse, doc_1051 keeps its previous value.
	if(data_cand!=null && data_cont!=null) {
		if(CBData.Doc1.started)
			CBData.Doc1.getByName("doc_1051").setStringValue(data_cont.before(data_cand)?"1":"");
	}
}
		
		
		if(	 tag.equals("regime_iva") || tag.equals("pro_rata"))
		{		
			String regime = getByName("regime_iva").v;
			// An empty regime, "0" or "5" clears doc_3011; any other regime value sets it to "1".
			// A pro_rata change runs the same test even though regime_iva is unchanged.
			boolean std_iva = regime.equals("") || regime.equals("0") || regime.equals("5");
			if(CBData.Doc3.started)
				CBData.Doc3.getByName("doc_3011").setStringValue(std_iva ? "" : "1");
		}
		
		if(tag.equals("nome")) {
			String nome = getByName("nome").v.trim();
			
			// Without a started Grupo, the name is not shown in any label.
			if (CBData.Grupo.started)
			{
			// An empty name adds no suffix, so every label falls back to the frame's own text.
			if (nome.length()>0)
				nome = "   [ "+nome+" ]";
					
			// Rebuilds each loaded frame's label from get_text() rather than appending, so
			// repeated edits do not stack names.
			for (int i = 0;i<fmeFrame.Load.size();i++)
			{
				DefaultFrame df = fmeFrame.Load.elementAt(i).frame;
				if (df.jLabel_PAG!=null)
					df.jLabel_PAG.setText(df.get_text()+nome);
			}
			}
		}
	
	}

	// pessoa singular: as páginas mostram o agricultor individual em vez da sociedade e dos sócios
	void set_individual(boolean ind)
	{
		// Pages and records that have not been loaded or started are skipped, so this can run
		// before they exist.
		PAG.set_individual(ind);
		if(fmeFrame.Paginas.getPage("VariosAgro")!=null) ((Frame_VariosAgro)fmeFrame.Paginas.getPage("VariosAgro")).set_individual(ind);
		if(fmeFrame.Paginas.getPage("SocJovem")!=null) ((Frame_SocJovem)fmeFrame.Paginas.getPage("SocJovem")).set_individual(ind);
		if(CBData.Voluntaria.started) CBData.Voluntaria.on_update_colunas(ind);
	}

	/**
	 * Combo fields are exported through their lookup table. Any tag not listed here gives an empty
	 * string.
	 */
	String on_xml(String tag)
	{
		if(tag.equals("concelho"))    { return on_xml_d(tag, CTabelas.Concelhos); }		
		if(tag.equals("distrito"))    { return on_xml_d(tag, CTabelas.Distritos); }
		if(tag.equals("carac_jur"))    { return on_xml_d(tag, CTabelas.CaracJur); }
		if(tag.equals("estado_civil"))    { return on_xml_d(tag, CTabelas.EstadoCivil); }
		return "";
	}

	/**
	 * Full check of the record. It reports mandatory fields left empty, plus a partnership
	 * consistency rule.
	 */
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if(err_list==null) err_list = new CHValid_Grp(this, "Identificação do Promotor");
		
		// extract() is called before any check, so the tests below read what it leaves in the
		// fields.
		extract();
			
		if(getByName("check_prom") .isEmpty()) err_list.add_msg(new CHValid_Msg("check_prom" , "Promotor isolado ou Parceria - %o"));
		if(getByName("nif"             ) .isEmpty()) err_list.add_msg(new CHValid_Msg("nif"             , "Nº de Identificação Fiscal - %o"));
		if(getByName("nifap"          ) .isEmpty()) err_list.add_msg(new CHValid_Msg("nifap"        , "NIFAP - %o"));

		
		//Caracterização do promotor
		if(getByName("cae") .isEmpty()) err_list.add_msg(new CHValid_Msg("cae1"          , "CAE do Promotor - %o"));
		if(getByName("nome") .isEmpty()) err_list.add_msg(new CHValid_Msg("nome"          , "Nome ou Designação Social - %o"));
		if(getByName("morada") .isEmpty()) err_list.add_msg(new CHValid_Msg("morada"          , "Morada (Sede Social) - %o"));
		if(getByName("localidade") .isEmpty()) err_list.add_msg(new CHValid_Msg("localidade"          , "Localidade - %o"));
		if(getByName("cod_postal") .isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal"          , "Código Postal - %o"));
		if(getByName("loc_postal") .isEmpty()) err_list.add_msg(new CHValid_Msg("loc_postal"          , "Código Postal (localidade) - %o"));
		if(getByName("distrito") .isEmpty()) err_list.add_msg(new CHValid_Msg("distrito"          , "Distrito - %o"));
		if(getByName("concelho") .isEmpty()) err_list.add_msg(new CHValid_Msg("concelho"          , "Concelho - %o"));
		if(getByName("telefone") .isEmpty()) err_list.add_msg(new CHValid_Msg("telefone"          , "Telefone - %o"));
		if(getByName("email") .isEmpty())
			err_list.add_msg(new CHValid_Msg("email"          , "E-mail - %o"));

		// The responsible person's name, mobile and e-mail are required for a non-individual
		// promoter, or when tem_resp is "1". The message ids differ from the field tags.
		if(!PAG.individual || getByName("tem_resp").v.equals("1")) {
		if(getByName("resp_nome") .isEmpty())
			err_list.add_msg(new CHValid_Msg("nome_resp_d", "Nome Responsável pela Operação - %o"));
		if(getByName("resp_telefone") .isEmpty())
			err_list.add_msg(new CHValid_Msg("nome_tlm_resp_d", "Nº de telemóvel do Responsável pela Operação - %o"));
		if(getByName("resp_email_d") .isEmpty())
			err_list.add_msg(new CHValid_Msg("nome_email_resp_d", "Endereço de e-mail do Responsável pela Operação - %o"));
		}
		
		//Analise de menus resposta com mais de uma escolha
		if(PAG.getJCheckBox_parc1().isSelected())
		{
			// When partnership is ticked, a pessoa_sc of "0" needs the Singular box and a
			// pessoa_sc of "1" needs the outros box. Other values raise nothing here.
			if ((getByName("pessoa_sc").v.equals("0") && !PAG.getJCheckBox_Singular().isSelected()) ||
			(getByName("pessoa_sc").v.equals("1") && !PAG.getJCheckBox_outros().isSelected() ))
				err_list.add_msg(new CHValid_Msg("pessoa_sc" , "Seleccione pelo menos umas das Entidades parceiras"));
		}

		if(getByName("data_const") .isEmpty()) err_list.add_msg(new CHValid_Msg("data_const" , "Data da Constituição - %o"));
		if(getByName("data_ini_act").isEmpty())
			err_list.add_msg(new CHValid_Msg("data_ini_act" , "Data de inicio de actividade - %o"));
		if(getByName("tem_cons").isEmpty())
			err_list.add_msg(new CHValid_Msg("tem_cons" , "Indique se foi elaborado por uma entidade consultora - %o"));

		return err_list;
	}

	/**
	 * Checks identification, address, contacts, legal form and dates. Unlike validar it does not
	 * call extract(), so it reads the fields as they already are.
	 */
	CHValid_Grp validar_1(CHValid_Grp err_list, String err_text)
	{
if(err_list==null) err_list = new CHValid_Grp(this, err_text);

if(getByName("nif"           ).isEmpty()) err_list.add_msg(new CHValid_Msg("nif"           , "Nº de Identificação Fiscal - %o"));
if(getByName("nifap"           ).isEmpty()) err_list.add_msg(new CHValid_Msg("nifap"           , "N.º de Beneficiário do IFAP (NIFAP) - %o"));
if(getByName("nome"             ).isEmpty()) err_list.add_msg(new CHValid_Msg("nome"             , "Nome ou Designação Social - %o"));
if(getByName("morada"            ).isEmpty()) err_list.add_msg(new CHValid_Msg("morada"            , "Morada (Sede Social) - %o"));
			if(getByName("localidade"            ).isEmpty()) err_list.add_msg(new CHValid_Msg("localidade"            , "Localidade - %o"));

if(getByName("loc_postal"        ).isEmpty()) err_list.add_msg(new CHValid_Msg("loc_postal"        , "Código Postal (localidade) - %o"));
if(getByName("distrito"        ).isEmpty()) err_list.add_msg(new CHValid_Msg("distrito"        , "Distrito - %o"));
if(getByName("concelho"        ).isEmpty()) err_list.add_msg(new CHValid_Msg("concelho"        , "Concelho - %o"));
if(getByName("telefone"           ).isEmpty()) err_list.add_msg(new CHValid_Msg("telefone"           , "Telefone - %o"));
			if(getByName("email"           ).isEmpty()) err_list.add_msg(new CHValid_Msg("email"           , "E-mail - %o"));
	
if(getByName("carac_jur").isEmpty()) err_list.add_msg(new CHValid_Msg("carac_jur"           , "Caracterização Jurídica - %o"));

// "Today" is read once, so both future-date checks compare against the same instant.
Date hoje = new Date();
Date data_ini_act = CFType_Data.parse_date(getByName("data_ini_act").v);
Date data_const = CFType_Data.parse_date(getByName("data_const").v);

if(getByName("data_const").isEmpty())
	err_list.add_msg(new CHValid_Msg("data_const", "Data de Constituição - %o"));

// These problems are reported as warnings ('W'), not errors. A date that is filled but does not
// parse raises no message here.
if (data_const!=null && data_const.after(hoje)) err_list.add_msg(new CHValid_Msg("data_const", 'W', "Data de Constituição posterior a hoje"));
// For example, a constitution date of 2015-06-01 with an activity start of 2015-05-01 gives this
// warning. Equal dates do not.
if (data_const!=null && data_ini_act!=null && data_ini_act.before(data_const)) err_list.add_msg(new CHValid_Msg("data_const", 'W', "Data de Início de Actividade anterior a Data de Constituição"));

if(getByName("data_ini_act").isEmpty())
	err_list.add_msg(new CHValid_Msg("data_ini_act", "Data de Início de Actividade - %o"));

if (data_ini_act!=null && data_ini_act.after(hoje)) err_list.add_msg(new CHValid_Msg("data_ini_act", 'W', "Data de Início de Actividade posterior a hoje"));
	return err_list;
}

	/**
	 * Checks the responsible-person choice for individual promoters, and the consultant's data
	 * when a consultant is declared.
	 */
	CHValid_Grp validar_2(CHValid_Grp err_list, String err_text)
	{
if(err_list==null) err_list = new CHValid_Grp(this, err_text);

if(PAG.individual) {
	if(getByName("tem_resp").isEmpty()) err_list.add_msg(new CHValid_Msg("tem_resp" , "Responsável diferente de promotor - %o"));
	getByName("tem_resp").v.equals("1");
}
// Consultant NIF and name are required only when tem_cons is exactly "1".
if(getByName("tem_cons").v.equals("1")) {
	if(getByName("consultor_nif" ).isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_nif", "Nº de Identificação Fiscal da entidade consultora - %o"));
	if(getByName("consultor_nome").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_nome", "Nome ou Designação Social da entidade consultora - %o"));
}

return err_list;
}

/**
 * Checks that a partnership has both its managing entity and its partner list filled.
 */
CHValid_Grp validar_3(CHValid_Grp err_list, String err_text)
{
if(err_list==null) err_list = new CHValid_Grp(this, err_text);

// Raises the message only when parc1 is ticked and either ent_gest or CBData.parc is empty. It is
// then skipped if promis1 is also ticked and ent_gest is empty. Example: parc1 ticked, promis1
// unticked, ent_gest empty gives the message; parc1 and promis1 ticked, ent_gest filled, parc
// empty also gives it.
if((!PAG.getJCheckBox_promis1().isSelected() || !getByName("ent_gest").isEmpty()) &&
	PAG.getJCheckBox_parc1().isSelected() && (
	getByName("ent_gest").isEmpty() ||
	CBData.parc.isEmpty()   ) )
	{
err_list.add_msg(new CHValid_Msg("ent_gest"   , "Entidade Gestora da Parceira e Entidades Parceiras TÊM de ser preenchidos"));
	}

return err_list;
}
}
