package fme;

/**
 * Erro numa célula de uma tabela (linha, coluna), para as mensagens de validação.
 */
class TabError
{
   String tag;
   int row, col;
   String title;

   TabError(int row,int col,CBTabela tab)
   {
      this.row=row;
      this.col=col;
      tag=tab.tag;
      title=col>=0 && col<tab.cols.length?fmeFrame.clean(tab.cols[col].col_name):"";
   }

   TabError(int row,int col,String title)
   {
      this.row=row;
      this.col=col;
      this.title=title==null?"":title;
   }

   String msg() { return msg("Linha %L: %T - %o"); }

   /** %L = número da linha, %T = título da coluna (%o fica para CHValid_Msg) */
   String msg(String fmt)
   {
      return fmt.replace("%L",Integer.toString(row+1)).replace("%T",title);
   }

   String msg(String fmt,String x) { return msg(fmt)+x; }
}
