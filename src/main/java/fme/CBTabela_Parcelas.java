/*
 * Backs the table of land parcels on an exploitation page: the constructor binds itself to the
 * page's table, defines seven columns and sets up a location combo from loc and a combo of
 * exploitation forms. Each edit goes through on_update, which turns a chosen form description into
 * its code in the untitled "explora" column and then calls analisar, which sets five flags in Doc2
 * or DocJ from the codes present. on_refresh blanks descriptions that fall out of scope, getArea
 * totals the area of one location, and validar checks each row against the geo table and looks for
 * repeated parcels.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;

class CBTabela_Parcelas extends CBTabela {
	public String		getPagina  () { return pag; }

	Frame_Exploracao	PAG       = null;

	JComboBox			cboEstabs = null;
	CBTabela			geo = null;
	CTabela				loc = null;
	String				pag = null;


	CBTabela_Parcelas (String pag, String tag, CTabela loc, CBTabela geo)
	{
		this.pag= pag; this.tag= tag;
		this.geo = geo;
		this.loc= loc;

		// If the page is not registered the constructor stops here, leaving started false and no
		// columns, so the table stays inert.
		PAG= (Frame_Exploracao) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_Parcelas = this;
		started = true;

		cols= new CHTabColModel[7];
		cols[0]= new CHTabColModel("n_estab",		"Nº do<br>Local",		true, true, true, null);
		cols[1]= new CHTabColModel("n_parcela",		"Nº Parcelário",		true, true, true, null);
		cols[2]= new CHTabColModel("localidade",	"Localidade",			true, true, true, null);
		cols[3]= new CHTabColModel("artigos",		"Números de Artigo",	true, true, true, null);
		// Holds the code of the form whose description sits in explora_d; on_update keeps the two
		// in step.
		cols[4]= new CHTabColModel("explora",		null,					true, false, false, null);
		cols[5]= new CHTabColModel("explora_d",		"Forma de<br>Exploração",true, true, true, null);
		cols[6]= new CHTabColModel("area",			"Área (ha)<br>Incluída",true, true, true, CFLib.VLD_VALOR);
		init_dados(16);
		init_handler(PAG.getJTable_Parcelas());

		PAG.getJTable_Parcelas().tab = this;
		PAG.getJTable_Parcelas().setName(tag);
		PAG.getJTable_Parcelas().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_Parcelas().getWidth()-21;

		cboEstabs = handler.set_col_comboD(0, 0.075, "C",  loc, 0, 200);
		handler.set_col_text(	1, 0.208, null);
		handler.set_col_text(	2, 0.165, null);
		handler.set_col_text(	3, 0.300, null);
		handler.set_col_comboF(	5, 0.127, null, CTabelas.Exploracao, 1, 0);
		handler.set_col_text  	(6, 0.130, "R");
	}

	boolean on_del_row()
	{	if (!super.on_del_row()) return false;
		// Flags are recomputed so that a deleted row's exploitation form no longer counts.
		analisar();
		return true;
	}

	////////////////////////////////////////////////////////////////////////////
	void analisar()
	{
		int icol= getColIndex("explora");
		// Codes are used directly as indices, so they must be integers from 0 to 9; only the
		// counts for 1 to 5 are read.
		int n_explora[] = new int[10];
		String linha[];
		for (int i=0; i < dados.size(); i++) {
			linha = dados.elementAt(i);
			if (linha[icol].length() > 0) n_explora[Integer.parseInt(linha[icol])]++;
		}
		// The target document follows which table loc is, and a document not yet started is left
		// alone. Example: codes "2", "2", "5" give n_explora[2]=2 and n_explora[5]=1, so doc_1131
		// and doc_1251 get "1" and the other three get "".
		if (loc.equals(CTabelas.EstabAgr) && CBData.Doc1.started) {
			CBData.Doc2.getByName("doc_1171").setStringValue(n_explora[1] == 0 ? "" : "1");
			CBData.Doc2.getByName("doc_1131").setStringValue(n_explora[2] == 0 ? "" : "1");
			CBData.Doc2.getByName("doc_1132").setStringValue(n_explora[3] == 0 ? "" : "1");
			CBData.Doc2.getByName("doc_1211").setStringValue(n_explora[4] == 0 ? "" : "1");
			CBData.Doc2.getByName("doc_1251").setStringValue(n_explora[5] == 0 ? "" : "1");
		} else if (loc.equals(CTabelas.EstJovem) && CBData.DocJ.started) {
			CBData.DocJ.getByName("doc_1171").setStringValue(n_explora[1] == 0 ? "" : "1");
			CBData.DocJ.getByName("doc_1131").setStringValue(n_explora[2] == 0 ? "" : "1");
			CBData.DocJ.getByName("doc_1132").setStringValue(n_explora[3] == 0 ? "" : "1");
			CBData.DocJ.getByName("doc_1211").setStringValue(n_explora[4] == 0 ? "" : "1");
			CBData.DocJ.getByName("doc_1251").setStringValue(n_explora[5] == 0 ? "" : "1");
		}
	}

	void _filter_populate_exploracao(SteppedComboBox aCBox, int nRow)
	{
		// The filtered list is rebuilt on every call from its base, keeping only entries whose
		// column 2 passes no_ambito, and the combo is then filled with the row's current code
		// passed in.
		CTabelas.ExploracaoF1.data_table = new Vector();
		for (int i = 0; i < CTabelas.ExploracaoF1.base.data_table.size(); i++) {
			String dd[] = CTabelas.ExploracaoF1.base.data_table.elementAt(i);
			if (CBData.no_ambito(dd[2])) CTabelas.ExploracaoF1.data_table.addElement(dd);
		}
		CTabelas.ExploracaoF1._populateComboBox(aCBox, getColValue("explora", nRow));
	}

	void on_refresh()
	{	String ambito, explora;
		int icol= getColIndex("explora");
		for (int i= 0; i < dados.size(); i++) {
			explora= dados.elementAt(i)[icol];
			if (explora.length() > 0) {
				// The scope is column 2 of the Exploracao entry whose column 0 equals the code; a
				// row out of scope has its description blanked.
				ambito = CTabelas.Exploracao.lookup(0, explora, 2);
				if (!CBData.no_ambito(ambito)) updateValue("explora_d", i, "");
			}
		}
	}

	void on_update(String fld, int nRow, String v, String x)
	{	String explora;
		if (fld.equals("explora_d")) {
			// Reverse lookup: the entry whose column 1 equals the chosen description gives its
			// column 0 code.
			explora= CTabelas.Exploracao.lookup(1, v, 0);
			setColValue("explora", nRow, explora);
		}
		analisar();
	}

	//////////////////////////////////////////////////////////////////////////////
	double getArea(String n_e)
	{	int l= getColIndex("n_parcela");
		int e= getColIndex("n_estab");
		int a= getColIndex("area");
		double area= 0.0;
		String linha[];
		for (int i=0; i < dados.size(); i++) {
			linha= dados.elementAt(i);
			// A row counts only if its location matches and both area and parcel number are
			// filled; the sum is rounded by _lib.round.
			if (linha[e].equals(n_e) && linha[a].length() > 0 && linha[l].length() > 0) area += Double.parseDouble(linha[a]);
		}
		return _lib.round(area);
	}

	//////////////////////////////////////////////////////////////////////////////
	CHValid_Grp validar(CHValid_Grp err_list, String err_text)
	{
		if (err_list == null) err_list= new CHValid_Grp(this, err_text);
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("local", "Lista vazia"));
			return err_list;
		}

		// One character per column, for the seven columns, passed to isIncompletAll for each row.
		String mask= "R--R-RR";
		int icol= getColIndex("n_parcela");
		int ecol= getColIndex("n_estab");
		String linha[];
		String linhaE[];
		for (int i=0; i < dados.size(); i++) {
			TabError e[];
			e = isIncompletAll(i, mask);
			for (int k=0; e != null && k < e.length; k++) err_list.add_msg(new CHValid_Msg(e[k]));

			linha= dados.elementAt(i);
			// Accepts 13 digits, or 13 digits, a hyphen and 3 digits; an empty parcel number is
			// not checked here.
			if (linha[icol].length() > 0 && !linha[icol].matches("\\d{13}") && !linha[icol].matches("\\d{13}-\\d{3}")) {
				err_list.add_msg(new CHValid_Msg(new TabError(i, icol, this), "Linha %L: %T - Deve ter 13 dígitos ou 13 dígitos - (traço) 3 dígitos"));
			}
			// An empty parcel number is an error only when the first geo row with the same
			// location has an empty geo_dir; with no matching geo row nothing is reported.
			if (linha[icol].length() == 0 && linha[ecol].length() != 0) {
				int de= this.geo.getColIndex("n_estab");
				int di= this.geo.getColIndex("geo_dir");
				for (int j=0; j < this.geo.dados.size(); j++) {
					linhaE= this.geo.dados.elementAt(j);
					if (linhaE[de].equals(linha[ecol])) {
						if (linhaE[di].length() == 0) err_list.add_msg(new CHValid_Msg(new TabError(i, icol, this), "Linha %L: %T - Necessário se a Localização não tem ficheiro georeferenciado"));
						break;
					}
				}
			}
		}

		// Combinações únicas de Estab+parcelario
		int p;
		// Duplicates are sought only if no other message was raised, and only the first repeated
		// location and parcel pair is reported.
		if (err_list.msg_count == 0) {
			String a[] = { "n_estab", "n_parcela" };
			if ((p= getFirstDuplicate(a)) >= 0)
				err_list.add_msg(new CHValid_Msg(new TabError(p, icol, this), "Linha %L: %T repetido neste Nº do Local"));
		}

		return err_list;
	}
}
