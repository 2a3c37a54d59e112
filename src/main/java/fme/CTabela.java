/*
 * Holds a lookup table of String[] rows that the named constructor loads once and that callers
 * query by column index. lookup and lookupMultiple scan the rows in order and compare a key column
 * with equals. getDesign and the combo-box fillers use cCol as the code column and dCol as the
 * text column. The no-argument constructor loads nothing, so a subclass such as CSocJovem sets
 * name itself and fills data_table itself.
 */
package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Tabela de consulta: linhas de texto (String[]) carregadas do recurso
 * /fme/tabelas/&lt;nome&gt;.txt (UTF-8, colunas separadas por TAB, a primeira
 * linha tem os títulos das colunas). Sem recurso, a tabela fica vazia.
 */
class CTabela
{
	String name = null;
	String[] titles = new String[0];
	Vector<String[]> data_table = new Vector<String[]>();
	int cCol = 0;   // coluna do código
	int dCol = 1;   // coluna da designação

	CTabela()
		{
		}

	CTabela(String name)
		{
		this.name = name;
		load(name);
		}

	// cópia independente dos dados da tabela 'name'
	CTabela(String name, boolean flag)
		{
		this(name);
		}

	private void load(String nome)
		{
		// A null stream means the resource does not exist; the table then keeps no titles and no
		// rows.
		InputStream in = CTabela.class.getResourceAsStream("/fme/tabelas/" + nome + ".txt");
		if (in == null)
			{
			System.err.println("Tabela sem dados: " + nome);
			return;
			}
		try
			{
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String s;
			while ((s = r.readLine()) != null)
				{
				// A leading byte-order mark is stripped so that it does not end up inside the
				// first title or the first code.
				if (s.length() > 0 && s.charAt(0) == '\uFEFF') s = s.substring(1);
				if (s.trim().length() == 0) continue;
				// The limit -1 keeps trailing empty cells, so "a\tb\t" gives three cells, not two.
				String[] row = s.split("\t", -1);
				// The first non-blank line becomes the titles; every later line is a data row.
				if (titles.length == 0) { titles = row; continue; }
				// Short rows are padded with "" up to the number of titles, so "a" under three
				// titles becomes {"a","",""}; longer rows are kept as they are.
				if (row.length < titles.length)
					{
					String[] r2 = new String[titles.length];
					for (int i = 0; i < r2.length; i++) r2[i] = i < row.length ? row[i] : "";
					row = r2;
					}
				data_table.addElement(row);
				}
			r.close();
			}
		catch (Exception e)
			{
			System.err.println("Erro ao ler a tabela " + nome + ": " + e);
			}
		}

	private static String col(String[] row, int c)
		{
		// Returns null for an index outside the row, negative indexes included, which lets the
		// callers skip the cell instead of throwing.
		return c >= 0 && c < row.length ? row[c] : null;
		}

	String lookup(int col, String v, int rcol)
		{
		for (int i = 0; i < data_table.size(); i++)
			{
			String[] row = data_table.elementAt(i);
			// The first matching row wins, and a null key never matches. A match whose result
			// column is missing gives "", the same as no match.
			if (v != null && v.equals(col(row, col)))
				{
				String s = col(row, rcol);
				return s == null ? "" : s;
				}
			}
		return "";
		}

	Vector<String> lookupMultiple(int col, String v, int rcol)
		{
		Vector<String> res = new Vector<String>();
		for (int i = 0; i < data_table.size(); i++)
			{
			String[] row = data_table.elementAt(i);
			// row[rcol] can be read directly here because col has just confirmed that the index
			// exists.
			if (v != null && v.equals(col(row, col)) && col(row, rcol) != null)
				res.addElement(row[rcol]);
			}
		return res;
		}

	String getDesign(String code)
		{
		return lookup(cCol, code, dCol);
		}

	@SuppressWarnings("unchecked")
	void _populateComboBox(JComboBox c, int col, String sel)
		{
		String escolha = "";
		c.removeAllItems();
		c.addItem("");
		for (int i = 0; i < data_table.size(); i++)
			{
			String[] row = data_table.elementAt(i);
			String s = col(row, col);
			if (s == null) continue;
			c.addItem(s);
			// escolha becomes the first row whose shown text or code equals sel. If nothing
			// matches, the blank first item stays selected.
			if (sel != null && sel.length() > 0 && escolha.length() == 0
					&& (sel.equals(s) || sel.equals(col(row, cCol))))
				escolha = s;
			}
		c.setSelectedItem(escolha);
		}

	void _populateComboBox(JComboBox c, String sel)
		{
		_populateComboBox(c, dCol, sel);
		}

	void _populateComboBox(JComboBox c)
		{
		// Passes the current selection in, so refilling the box keeps it selected when it is still
		// present.
		Object sel = c.getSelectedItem();
		_populateComboBox(c, dCol, sel == null ? "" : sel.toString());
		}
}
