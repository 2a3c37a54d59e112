/*
 * A combo-box cell editor that refills its list for the row being edited. It gets the combo from
 * DefaultCellEditor, then chooses a refill routine on a CBData object by the prefix of the linked
 * CTabela's name and by the JTable's name. A name-and-table pair with no branch leaves the combo
 * as the base editor prepared it. Each branch casts the component to SteppedComboBox, so the combo
 * given to the constructor must be one wherever a branch can match.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class FilteredCellEditor extends DefaultCellEditor
{
	/**
	 * Only its name is read here, to choose which list to refill.
	 */
	CTabela tabela=null;
	FilteredCellEditor(JComboBox jc,CTabela tabela)
		{
		super(jc);
		this.tabela=tabela;
		}
	public Component getTableCellEditorComponent(JTable table,
			Object value,
			boolean isSelected,
			int row,int column)
		{
		// The base editor prepares the combo for value first, and the refill then works on the
		// very component that is returned.
		Component c=super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// The match is by prefix, so derived names such as CTabelaF1's default "...F1" names still
		// match. No name can start with two of the tested prefixes, so at most one branch runs
		// even though this if stands apart from the chain below.
		if(this.tabela.name.startsWith("Tipologia"))
			{
			// table.getName() is called on every path that reaches a branch, so tables using this
			// editor need a name set.
			if(table.getName().equals("Loc_Tabela"))
				CBData.LocalInd1._filter_populate_tipologia((SteppedComboBox)c,row);
			}
		// Freguesias lists can be refilled from four different tables, each with its own CBData
		// object.
		if(this.tabela.name.startsWith("Freguesias"))
			{
			if(table.getName().equals("Loc_Tabela"))
				CBData.LocalInd1._filter_populate_freguesias((SteppedComboBox)c,row);
			else if(table.getName().equals("LocalAgr"))
				CBData.LocalAgr._filter_populate_freguesias((SteppedComboBox)c,row);
			else if(table.getName().equals("LocJovem"))
				CBData.LocJovem._filter_populate_freguesias((SteppedComboBox)c,row);
			else if(table.getName().equals("RestoAgr"))
				CBData.RestoAgr._filter_populate_freguesias((SteppedComboBox)c,row);
			}
		else if(this.tabela.name.startsWith("GenEsp"))
			{
			if(table.getName().equals("QInvAgr"))
				CBData.QInvAgr._filter_populate_aplic(
						(SteppedComboBox)c,row);
			}
		else if(this.tabela.name.startsWith("TipoExp"))
			{
			if(table.getName().equals("ProdAgr"))
				CBData.ProdAgr._filter_populate_tipologia(
						(SteppedComboBox)c,row);
			}
		else if(this.tabela.name.startsWith("TipoRega"))
			{
			if(table.getName().equals("ProdJAgr"))
				CBData.ProdJAgr._filter_populate_tipo_rega(
						(SteppedComboBox)c,row);
			}
		else if(this.tabela.name.startsWith("Exploracao"))
			{
			if(table.getName().equals("Parcelas"))
				CBData.ParcelAgr._filter_populate_exploracao(
						(SteppedComboBox)c,row);
			else if(table.getName().equals("PredJovem"))
				CBData.PredJovem._filter_populate_exploracao(
						(SteppedComboBox)c,row);
			}
		else if(this.tabela.name.startsWith("RacaAnim"))
			{
			if(table.getName().equals("Animais"))
				CBData.Animais._filter_populate_racas
						((SteppedComboBox)c,row);
			else if(table.getName().equals("AniJovem"))
				CBData.AniJovem._filter_populate_racas
					((SteppedComboBox)c,row);
			else if(table.getName().equals("EfectRep"))
				CBData.EfectRep._filter_populate_racas
					((SteppedComboBox)c,row);
			}
		else if(this.tabela.name.startsWith("SectAgro") )
			{
			// Sector lists are refilled for fourteen tables; the row passed is the view row being
			// edited.
			if(table.getName().equals("AniComp") )
			CBData.AniComp._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("AniJComp"))
			CBData.AniJComp._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("ProdAgr"))
			CBData.ProdAgr._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("ProdJAgr"))
			CBData.ProdJAgr._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("ProdJTur"))
			CBData.ProdJTur._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("VendasAgr"))
			CBData.VendasAgr._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("SubsidAgr"))
			CBData.SubsidAgr._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("CustosAgr"))
			CBData.CustosAgr._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("VendasJAgr"))
			CBData.VendasJAgr._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("SubsidJAgr"))
			CBData.SubsidJAgr._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("CustosJAgr"))
			CBData.CustosJAgr._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("VendasGest"))
			CBData.VendasGest._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("SubsidGest"))
			CBData.SubsidGest._filter_populate_sectores((SteppedComboBox)c,row);
			else if(table.getName().equals("CustosGest"))
				CBData.CustosGest._filter_populate_sectores((SteppedComboBox)c,row);
			}
		else if(this.tabela.name.startsWith("ActivAgro") )
			{
			// Activity lists follow the same table-to-object mapping as sectors, plus Animais,
			// AniJovem and RestoAgr.
			if(table.getName().equals("Animais"))
				CBData.Animais._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("AniJovem")) 
				CBData.AniJovem._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("AniComp"))
				CBData.AniComp._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("AniJComp"))
				CBData.AniJComp._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("RestoAgr"))
				CBData.RestoAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("ProdAgr"))
				CBData.ProdAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("ProdJAgr"))
				CBData.ProdJAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("ProdJTur"))
				CBData.ProdJTur._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("VendasAgr"))
				CBData.VendasAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("SubsidAgr"))
				CBData.SubsidAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("CustosAgr"))
				CBData.CustosAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("VendasJAgr"))
				CBData.VendasJAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("SubsidJAgr"))
				CBData.SubsidJAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("CustosJAgr"))
				CBData.CustosJAgr._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("VendasGest"))
				CBData.VendasGest._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("SubsidGest"))
				CBData.SubsidGest._filter_populate_actividades((SteppedComboBox)c,row);
			else if(table.getName().equals("CustosGest"))
				CBData.CustosGest._filter_populate_actividades((SteppedComboBox)c,row);
			}
		else if(this.tabela.name.startsWith("CertQual") )
			{
			// Quality lists are refilled only for the AniComp and AniJComp tables.
			if(table.getName().equals("AniComp"))
				CBData.AniComp._filter_populate_qualidade((SteppedComboBox)c,row);
			else if(table.getName().equals("AniJComp"))
				CBData.AniJComp._filter_populate_qualidade((SteppedComboBox)c,row);
			}
		// The same component is returned whether or not a refill ran.
		return(c);
		}
	}
