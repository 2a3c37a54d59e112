/*
 * Backs the one-column list of partner entities on the Promotor page. The list is bound to the
 * page's parceiros JTable as a single left-aligned text column taking 0.967 of the width, and
 * on_update is empty because edits need no follow-up.
 */
package fme;

class CBTabela_Parceiros extends CBTabela
{	
	@Override
	public String getPagina() { return "Promotor"; }

    Frame_Promotor PAG = null;
    
    CBTabela_Parceiros()
    {
    	tag = "parceiros";
    	
        PAG = (Frame_Promotor) fmeFrame.Paginas.getPage("Promotor");
        if (PAG == null) return;
        
        started = true;
        
        cols = new CHTabColModel[1];
        cols[0] = new CHTabColModel("parc", "ENTIDADES PARCEIRAS", true, true, true, null);
    
        init_dados(2);
        init_handler(PAG.getJTable_parceiros());
    	
        PAG.getJTable_parceiros().addKeyListener(new TableKeyListener(this));
        PAG.getJTable_parceiros().tab = this;
        
        handler.width = PAG.getJScrollPane_parceiros().getWidth()-2;
        
        handler.set_col_text(0, 0.967, "L");
    }
    
	///////////////////////////////////////////////////////////////////////
	
	void on_update(String tag, int row, String v){}
	

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null)
      err_list = new CHValid_Grp(this, "Parceria /Outros");

    // isIncomplet returns at most one error here, which becomes a single incomplet message
    // carrying its row and column.
    TabError e = isIncomplet("-");
    
    if(e != null)
    	err_list.add_msg(new CHValid_Msg("incomplet", e.msg("Linha %L incompleta: %T - %o", ""), e.row, e.col));
    
    return err_list;
  }

  ///////////////////////////////////////////////////////////////////
}
