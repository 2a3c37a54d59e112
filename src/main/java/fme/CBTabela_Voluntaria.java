/*
 * Keeps the list of training actions on the PlanoForm page. Each row names a partner-manager, a
 * designation, a content and an area chosen from the FormJCont and FormJSect lists, the hours and
 * the amount. on_update_colunas builds the columns and leaves out the partner combo when ind is
 * true. on_update keeps each code/description pair in step and then renumbers. cboSocios is the
 * partner combo that SocJovem renumbering updates.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_Voluntaria extends CBTabela {
	public String getPagina() { return pag; }
		   /**
		    * Stays null whenever the columns were built with ind true.
		    */
		   JComboBox cboSocios=null;
	Frame_PlanoForm PAG= null; String pag="PlanoForm";

	CBTabela_Voluntaria() {
		super(); tag="FormVolList";
		PAG= (Frame_PlanoForm)fmeFrame.Paginas.getPage(pag);
		if (PAG==null) return; started= true;
		PAG.getJTable_Voluntaria().tab= this;
		PAG.getJTable_Voluntaria().addKeyListener(new TableKeyListener(this));
		// The columns must exist before init_dados is called, so on_update_colunas runs first.
		on_update_colunas(false); init_dados(10);
	}

	void on_update_colunas(boolean ind) { // preenche as colunas
		if (!started) return;
		cols= new CHTabColModel[10];
		int c=0; ordCol=c;
		cols[c]= new CHTabColModel("n_ordem", "Nº"        ,true ,false,true ,null); c++;
		cols[c]= new CHTabColModel("n_socio"  , null      ,!ind ,false,false,null); c++;
		cols[c]= new CHTabColModel("nome","Sócio Gerente" ,!ind ,!ind ,!ind ,null); c++;
		cols[c]= new CHTabColModel("design","Designação"  ,true ,true ,true ,null); c++;
		cols[c]= new CHTabColModel("accao"	  , null      ,true ,false,false,null); c++;
		cols[c]= new CHTabColModel("accao_d","Conteúdo<br>da Acção",true,true ,true ,null); c++;
		cols[c]= new CHTabColModel("sector"   , null	  ,true ,false,false,null); c++;
		cols[c]= new CHTabColModel("sector_d","Área de<br>Formação" ,true,true, true,null); c++;
		cols[c]= new CHTabColModel("n_horas","Nº de<br>horas",true,true,true,CFLib.VLD_INT  ); c++;
		cols[c]= new CHTabColModel("montante","Investimento"  ,true,true,true,CFLib.VLD_VALOR); c++;

		init_handler(PAG.getJTable_Voluntaria());
		int c2= 0; handler.width= PAG.getJScrollPane_Voluntaria().getWidth()-21;
		handler.set_col_text (c2, 0.055,           "C"); // Ordem
		// With ind true no partner combo is installed on column 2, and cboSocios becomes null. The
		// code columns 1, 4 and 6 get no width here.
		c2+=2; cboSocios= ind ? null :
		handler.set_col_comboS(c2, 0.348, null,CTabelas.SocJovem,1,0); // Sócio Gerente;
		handler.set_col_text (++c2, ind?0.27:0.30, null); // Designação
		handler.set_col_comboS(c2+=2, ind?0.27:0.30, null, CTabelas.FormJCont, 1,340); // Ação genérico
		handler.set_col_comboS(c2+=2, 0.22, null, CTabelas.FormJSect, 1,340); // Sector genérico
		handler.set_col_text (++c2, 0.07, 		  "R"); // Horas
		handler.set_col_text (++c2, 0.118,        "R"); // Investimento
	}

	/**
	 * Picking a description stores its code, and picking a partner number stores its name, through
	 * lookup tables with the code in column 0 and the description in column 1. For example, a
	 * content chosen in accao_d puts its FormJCont code in accao.
	 */
	void on_update(String colname,int nRow,String v,String x) {
		 if (colname.equals("n_socio")) {
			 String nome=CTabelas.SocJovem.lookup(0,v,1);
			 setColValue("nome",nRow,nome);
		 }
		 if (colname.equals("nome")) {
			 String n_socio=CTabelas.SocJovem.lookup(1,v,0);
			 setColValue("n_socio",nRow,n_socio);
		 }
		 if (colname.equals("accao_d")) {
			 String accao=CTabelas.FormJCont.lookup(1,v,0);
			 setColValue("accao",nRow,accao);
		 }
		 if (colname.equals("sector_d")) {
			 String sector=CTabelas.FormJSect.lookup(1,v,0);
			 setColValue("sector",nRow,sector);
		 }
		numerar();
	}

	CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
		if (err_list==null) err_list= new CHValid_Grp(this, err_text);
		// Requires nome, design, accao_d, sector_d, n_horas and montante. nome is dropped when its
		// column is hidden, and the one mask is applied to every row.
		StringBuffer mask= new StringBuffer("--RR-R-RRR");
		// a coluna nome pode não estar visível...
		if (!cols[getColIndex("nome")].visible) mask.setCharAt(getColIndex("nome"),'-');
		for (int i=0; i<dados.size(); i++) {
			TabError e[] = isIncompletAll(i,mask.toString() );
			for (int ii=0; e!=null && ii<e.length; ii++)
				 err_list.add_msg(new  CHValid_Msg(e[ii]));
		}
		return err_list;
	}

}
