package fme;

import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Lista de documentos de uma página Frame_Docs (Doc1, Doc2, Doc3, DocJ; DocA e DocB não têm lista):
// uma linha por documento da tabela (coluna 0 código, 1 descrição, 2 nota opcional), com uma caixa
// "doc_<código>" que o utilizador assinala ou que outros quadros marcam; e os compromissos de
// envio e de manutenção dos documentos — //AgroInd/Doc1 ... //AgroInd/DocB
class CBRegisto_Docs extends CBRegisto {
	public String getPagina() { return pag; }

	// documentos que o resto do formulário marca (existem mesmo sem página ou fora da tabela)
	static final String[][] MARCADOS = {
		{ "Doc1", "1051" },
		{ "Doc2", "1131 1132 1171 1211 1251 2013 2031 2032 2033 2051" },
		{ "Doc3", "2081 2095 2103 2135 2271 2312 2332 2373 2411 2491 2531 3011 3051 3091 3181 3192 3212 3232 3252 3272 3292" },
		{ "DocJ", "1013 1031 1033 1121 1123 1125 1126 1129 1131 1132 1171 1211 1251 2031 3212 3232 3252 3272 3292" } };

	Frame_Docs PAG = null;
	CTabela tab = null;
	String pag = null;
	Vector<JComponent> linhas = new Vector<JComponent>(); // componentes da lista na página

	CBRegisto_Docs(String pag, String tag, CTabela tab) {
		this.pag = pag;
		this.tag = tag;
		this.tab = tab;
		String[] opt1 = { "1" };
		for (int i = 0; i < MARCADOS.length; i++)
			if (MARCADOS[i][0].equals(tag)) {
				String[] c = MARCADOS[i][1].split(" ");
				for (int j = 0; j < c.length; j++) campo(c[j]);
			}
		for (int i = 0; tab != null && i < tab.data_table.size(); i++) campo(tab.data_table.elementAt(i)[0]);
		PAG = (Frame_Docs) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_Docs = this;
		started = true;
		CHCampo_Opt env = new CHCampo_Opt("enviar", opt1, this);
		env.addComponent(PAG.getJCheckBox_Enviar());
		Campos.add(env);
		CHCampo_Opt man = new CHCampo_Opt("manter", opt1, this);
		man.addComponent(PAG.getJCheckBox_Manter());
		Campos.add(man);
		refresh();
	}

	static String nome(String codigo) {
		return codigo.startsWith("doc_") ? codigo : "doc_" + codigo;
	}

	// o campo do documento (criado com a sua caixa na primeira vez)
	CHCampo_Opt campo(String codigo) {
		CHCampo_Opt f = (CHCampo_Opt) getByName(nome(codigo));
		if (f != null) return f;
		String[] opt1 = { "1" };
		f = new CHCampo_Opt(nome(codigo), opt1, this);
		f.addComponent(new JCheckBox());
		Campos.add(f);
		return f;
	}

	// dispõe a lista na página (a partir da coluna da página) e as notas por baixo
	void refresh() {
		if (PAG == null) return;
		JPanel p = PAG.getJPanel_Docs();
		for (int i = 0; i < linhas.size(); i++) p.remove(linhas.elementAt(i));
		linhas.clear();
		int x = Frame_Docs.box_left, w = Frame_Docs.box_width - Frame_Docs.col_width;
		int y0 = PAG.jLabel_ColunaFrame.getY(), y = y0;
		String notas = "";
		int n_notas = 0;
		FontMetrics fm = p.getFontMetrics(fmeFrame.letra);
		for (int i = 0; tab != null && i < tab.data_table.size(); i++) {
			String[] row = tab.data_table.elementAt(i);
			String texto = row.length > 1 ? row[1] : "";
			if (row.length > 2 && row[2].length() > 0 && !row[2].equals("*")) {
				n_notas++;
				texto += " <sup>(" + n_notas + ")</sup>";
				notas += "(" + n_notas + ") " + row[2] + "<br>";
			}
			int nl = 1 + fm.stringWidth(texto.replaceAll("<[^>]*>", "")) / (w - 16);
			int h = 14 * nl + 6;
			JLabel l = new JLabel("<html>" + texto + "</html>");
			l.setFont(fmeFrame.letra);
			l.setBounds(x + 6, y, w - 12, h);
			JCheckBox b = campo(row[0]).jcomps.elementAt(0);
			b.setBounds(x + w + 6, y, Frame_Docs.col_width - 14, h);
			b.setHorizontalAlignment(JCheckBox.CENTER);
			p.add(l, 0); // por cima da moldura da coluna
			p.add(b, 0);
			linhas.add(l);
			linhas.add(b);
			y += h;
		}
		PAG.jLabel_Notas.setText("<html>" + notas + "</html>");
		PAG.setComponentSize(y - y0 + (y > y0 ? 4 : 0), n_notas);
		p.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if (PAG.enviar && getByName("enviar").isEmpty())
			err_list.add_msg(new CHValid_Msg("enviar", "Compromisso de apresentação dos documentos - %o"));
		if (PAG.manter && getByName("manter").isEmpty())
			err_list.add_msg(new CHValid_Msg("manter", "Compromisso de manutenção do dossier da operação - %o"));
		return err_list;
	}
}
