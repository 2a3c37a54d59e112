/*
 * Registry record for the general page's start and end dates. It derives the project's first year
 * and how many calendar years the project spans, and pushes both into CBData.EquipaTecnica and
 * CBData.OrcPrev. on_update parses each edited date into datei or datef and warns that the team
 * data may need re-entering. Once both dates are known and in order, it re-initialises both tables
 * with the new span. getanoi and getnranos expose that span, and validar_2 checks the dates only
 * when CBData.ambito contains G.
 */
package fme;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;

class CBRegisto_ProjInd1 extends fme.CBRegisto {
	Frame_Gerais PAG = null;
	
	String pag = "Gerais";
	public String getPagina() {
		return pag;
	}
	
	/**
	 * These hold the last successfully parsed dates and the span derived from them. They stay null
	 * or 0 until both dates parse with the end not before the start, and a later unparsable edit
	 * keeps the previous value.
	 */
	Date datei = null;
	Date datef = null;
	int nranos = 0;
	int anoi = 0;
	
	CBRegisto_ProjInd1() {
		super();
		tag = "Ger";
		PAG = (Frame_Gerais) fmeFrame.Paginas.getPage(pag);
		if (PAG==null) return;
		started = true;

		Campos.add(new CHCampo_Text("data_inicio",PAG.getJTextField_Inicio(),CFLib.VLD_DATA, this));
		Campos.add(new CHCampo_Text("data_fim",PAG.getJTextField_Fim(),CFLib.VLD_DATA, this));
		
	}

	String on_xml(String tag) {
		if (tag.equals("data_fim")) {
			return _lib.xml_encode("ano_base", Integer.toString(CBData.anoInd));
		}

		return "";
	}


	void on_update(String tag){
        if (tag.equals("data_inicio") || tag.equals("data_fim")){
	    	CBData.on_update_proj_agr();
	    }
		DateFormat fat = new SimpleDateFormat("yyyy-MM-dd");	
		if (tag.equals("data_inicio") ){
			// A parse failure is swallowed: datei stays unchanged and the dialog is skipped. The
			// warning is also suppressed while CBData.reading_xml is set.
			try {  
				datei = fat.parse(getByName("data_inicio").v);
				if (! CBData.reading_xml) JOptionPane.showMessageDialog(null, 
		        		"Se já preencheu os dados da equipa da pág. 9, preencha de novo por favor estes dados ", "Aviso",JOptionPane.INFORMATION_MESSAGE);				
			}
			catch(Exception e){	
			}
			// Both tables are re-initialised on every start-date edit, even before the span can be
			// computed, and again below once it can.
			CBData.EquipaTecnica.init();
			CBData.OrcPrev.init();
		}	
		if (tag.equals("data_fim") ){ 
			try {  
				datef = fat.parse(getByName("data_fim").v);
				if (! CBData.reading_xml) JOptionPane.showMessageDialog(null, 
		        		"Se já preencheu os dados da equipa da pág. 9, preencha de novo por favor estes dados ", "Aviso",JOptionPane.INFORMATION_MESSAGE);				
			}
			catch(Exception e){	
			}
		}	
		// Runs on every update once both dates are set. For 2010-03-01 to 2012-06-30 it gives anoi
		// 2010 and nranos 3. An end before the start only shows an error and leaves the tables'
		// span as it was.
		if (datef!=null && datei!=null){
			if (datef.getTime()<datei.getTime()){
				JOptionPane.showMessageDialog(null, 
						"Data termo inferior á data inicio", "Erro",JOptionPane.INFORMATION_MESSAGE);
			}	
			else {
				// number of calendar years spanned by the project, inclusive
				nranos = datef.getYear()+1900 - (datei.getYear()+1900)+1;
				anoi = datei.getYear()+1900;
				CBData.EquipaTecnica.ano =  anoi;
				CBData.EquipaTecnica.nranos =  nranos;
				CBData.OrcPrev.ano =  anoi;
				CBData.OrcPrev.nranos =  nranos;
				CBData.EquipaTecnica.init();
				CBData.OrcPrev.init();
			}	
		}	
	} 
	


	CHValid_Grp validar_3(CHValid_Grp err_list, String err_text){
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);
		
		if (getByName("data_inicio").isEmpty()) err_list.add_msg(new CHValid_Msg("data_inicio","Data de Início do Investimento - %o"));
		if (getByName("data_fim").isEmpty()) err_list.add_msg(new CHValid_Msg("data_fim","Data de Fim do Investimento - %o"));
		
		// Only strictly earlier ends are flagged here, so an end date equal to the start passes,
		// unlike in validar_2.
		Date data_inicio = CFType_Data.parse_date(getByName("data_inicio").v);
		Date data_fim = CFType_Data.parse_date(getByName("data_fim").v);
		Date min_inv = CFType_Data.parse_date("2007-01-01");

		if (data_inicio!=null && data_inicio.before(min_inv)) err_list.add_msg(new CHValid_Msg("data_inicio","Início do Investimento não pode ser anterior a 2010"));
		if (data_inicio!=null && data_fim!=null && data_fim.before(data_inicio)) err_list.add_msg(new CHValid_Msg("data_fim","Conclusão do Investimento não pode ser anterior ao Início"));
				
		return err_list;
	}

	public int getnranos() {
		return nranos;
	}
	public int getanoi() {
		return anoi;
	}
	
	/**
	 * Adds no checks; it only supplies a group when none is passed.
	 */
	CHValid_Grp validar_1(CHValid_Grp err_list, String err_text){
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);


		return err_list;
	}


	CHValid_Grp validar_2(CHValid_Grp err_list, String err_text){
		if (err_list==null) err_list = new CHValid_Grp(this,err_text);
				
		if (CBData.ambito.contains("G")){
			if (getByName("data_inicio").isEmpty()) err_list.add_msg(new CHValid_Msg("data_inicio","Data de Início do Investimento - %o"));
			if (getByName("data_fim").isEmpty()) err_list.add_msg(new CHValid_Msg("data_fim","Data de Fim do Investimento - %o"));
		}	
	
		// The earliest start is 1 January of the current year, read from the system clock, so the
		// accepted range moves each year. The end date must be strictly after the start and before
		// 2016-01-01.
		Date min_inv =  CFType_Data.parse_date(_lib.to_string(Calendar.getInstance().get(Calendar.YEAR))+"-01-01");
		Date min_cruz = CFType_Data.parse_date("2008-01-01");
		Date limite   = CFType_Data.parse_date("2016-01-01");

		if (CBData.ambito.contains("G")){
			Date data_inicio = CFType_Data.parse_date(getByName("data_inicio").v);
			Date data_fim = CFType_Data.parse_date(getByName("data_fim").v);
				
			if (data_inicio!=null && data_inicio.before(min_inv)) err_list.add_msg(new CHValid_Msg("data_inicio","Início do Investimento não pode ser anterior a 2009"));
			if (data_inicio!=null && data_fim!=null && ( data_fim.equals(data_inicio) ||  data_fim.before(data_inicio)) ) err_list.add_msg(new CHValid_Msg("data_fim","Conclusão do Investimento não pode ser anterior ou igual ao Início"));
			if (data_fim!=null && ! data_fim.before(limite)) err_list.add_msg(new CHValid_Msg("data_fim","Conclusão do Investimento não pode passar o ano de 2015"));
		}	
		return err_list;
	}


	

}
