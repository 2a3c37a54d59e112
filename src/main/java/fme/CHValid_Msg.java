/*
 * A validation message tree node whose label is the given message with every "%o" replaced by
 * fixed text, carrying a tag, a type char and a row/column. Constructors without a type use 'E',
 * and those without a position use -1. add_grp nests a group under the message.
 */
package fme;

import javax.swing.tree.DefaultMutableTreeNode;

class CHValid_Msg extends DefaultMutableTreeNode {

	String tag;
	char tipo;
	int row, col;
	private static final String dft = "Preenchimento necessário";

	CHValid_Msg(String _tag, char _tipo, String _msg, int _row, int _col) {
		super(_msg.replaceAll("%o", dft));
		tag = _tag;
		tipo = _tipo;
		row = _row;
		col = _col;
	}

	CHValid_Msg(String _tag, String _msg, int _row, int _col) {
		// Unlike the other constructors, this one substitutes a different fixed phrase for "%o"
		// than dft.
		super(_msg.replaceAll("%o", "Preenchimento obrigatório"));
		tag = _tag;
		tipo = 'E';
		row = _row;
		col = _col;
	}

	CHValid_Msg(String _tag, char _tipo, String _msg) {
		super(_msg.replaceAll("%o", dft));
		tag = _tag;
		tipo = _tipo;
		// -1 for row and col means no cell position.
		row = -1;
		col = -1;
	}

	CHValid_Msg(String _tag, String _msg) {
		super(_msg.replaceAll("%o", dft));
		tag = _tag;
		tipo = 'E';
		row = -1;
		col = -1;
	}

	CHValid_Msg(TabError err, String formatR) {
		super(err.msg(formatR).replaceAll("%o", dft));
		tag = err.tag;
		tipo = 'E';
		row = err.row;
		col = err.col;
	}

	CHValid_Msg(TabError err) {
		super(err.msg().replaceAll("%o", dft));
		tag = err.tag;
		tipo = 'E';
		row = err.row;
		col = err.col;
	}

	void add_grp(CHValid_Grp grp) {
		if (grp == null) return;
		// Null groups and groups with zero messages are skipped, so only non-empty groups become
		// children.
		if (grp.msg_count > 0)
			this.add(grp);
	}
}
