/*
 * Keeps the list of applications in a group and controls which one the form pages are editing.
 * Each row is identified by the entry name in hidden column 1, and the entry's files are the entry
 * plus fmeMain.sufix file and the entry folder. The row operations (new, insert, delete, copy,
 * import, export) act on those files through fmeMain helpers and then call feito to renumber,
 * redraw and reselect. Opening a row (carrega) first saves the application being edited with
 * fmeFrame.guarda_cand, then clears the pages and parses the entry from the temp folder. The dirty
 * flag records list changes since the last save, and init resets it.
 */
package fme;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lista de candidaturas de um agrupamento (página Grupo). Cada linha é uma entrada do TempFolder:
 * entrada.xml (a candidatura) e a pasta entrada (os seus anexos). A candidatura em edição nas
 * páginas do formulário é fmeMain.entrada; fmeFrame.guarda_cand grava-a e actualiza a sua linha.
 */
class CBTabela_Grupo extends CBTabela
{
  public String getPagina() { return pag; }

  Frame_Grupo PAG=null;
  String pag="Grupo";

  /** a lista mudou desde a última gravação do ficheiro */
  boolean dirty=false;

  CBTabela_Grupo()
  {
    tag="Lista";
    PAG=(Frame_Grupo)fmeFrame.Paginas.getPage(pag);
    if (PAG==null) return;
    started=true;

    // Column 0 is the order number and also ordCol. The NIF and name columns are filled only by
    // actualiza, from the loaded application's Promotor data.
    cols=new CHTabColModel[4];
    cols[0]=new CHTabColModel("n_ordem","N.º",true,false,true,null);
    cols[1]=new CHTabColModel("entrada",null,true,false,false,null);
    cols[2]=new CHTabColModel("nif","NIF do Promotor",true,false,true,null);
    cols[3]=new CHTabColModel("nome","Nome ou Designação Social do Promotor",true,false,true,null);
    ordCol=0;

    init_dados(0);
    init_handler(PAG.getJTable_Grupo());
    PAG.getJTable_Grupo().setName(tag);

    // Widths are fractions of the scroll pane width minus 21 pixels: 0.08 + 0.17 + 0.75 = 1, and
    // the hidden column 1 gets none.
    handler.width=PAG.getJScrollPane_Grupo().getWidth()-21;
    handler.set_col(0,0.08,"C");
    handler.set_col(2,0.17,"C");
    handler.set_col(3,0.75,"L");
  }

  void init()
  {
    dirty=false;
    if (PAG!=null) PAG.enable_Grupo();
  }

  // uma linha existe quando tem entrada (as outras colunas não se editam)
  boolean isRowEmpty(int row)
  {
    // A row counts by its entry name alone, so rows whose NIF and name are still blank are kept,
    // numbered and validated.
    return getColValue(1,row).length()==0;
  }

  private int linha(String entrada)
  {
    // This is a linear search by entry name and gives -1 when no row holds the entry.
    for (int r=0;r<dados.size();r++)
      if (getColValue(1,r).equals(entrada)) return r;
    return -1;
  }

  private int seleccionada()
  {
    int n=handler.j.getSelectedRow();
    // Gives -1 when nothing is selected (getSelectedRow returns -1) or when the selection lies
    // beyond the data rows.
    return n<dados.size() ? n : -1;
  }

  private boolean feito(int n)
  {
    // Every list change ends here. Reselection is skipped when n is out of range. For example,
    // deleting the only row passes min(0, -1) = -1. Always returns true, so callers can return it
    // directly.
    dirty=true;
    numerar();
    handler.fireTableDataChanged();
    if (n>=0 && n<dados.size()) handler.j.setRowSelectionInterval(n,n);
    handler.j.enable_buttons();
    PAG.enable_Grupo();
    return true;
  }

  // chamado por fmeFrame.guarda_cand: a linha da entrada passa a mostrar os dados da candidatura
  void actualiza(String entrada)
  {
    int r=linha(entrada);
    if (r<0) return;
    // A pending change to the application also marks the list as changed.
    if (CBData.dirty) dirty=true;
    // Without a started Promotor table there are no NIF or name values, so the row keeps its old
    // columns.
    if (!CBData.Promotor.started) return;
    dados.elementAt(r)[2]=CBData.Promotor.getByName("nif").v;
    dados.elementAt(r)[3]=CBData.Promotor.getByName("nome").v;
    handler.refresh();
  }

  // páginas do formulário vazias, sem candidatura em edição
  private void limpa()
  {
    fmeMain.entrada=null;
    // CBData.dirty is read before clearCand, so a pending change to the current application is
    // recorded in the list flag.
    if (CBData.dirty) dirty=true;
    CBData.clearCand();
    if (CBData.Promotor.started) CBData.Promotor.on_update("nome");
  }

  // põe a candidatura da entrada nas páginas do formulário (a anterior fica guardada)
  private void carrega(String entrada)
  {
    fmeFrame.guarda_cand();
    // guarda_cand runs before this check, so re-opening the entry already in edition only saves it
    // and does not parse it again.
    if (entrada.equals(fmeMain.entrada)) return;
    limpa();
    fmeMain.entrada=entrada;
    // before_open and after_open bracket the parse from the temp folder. actualiza then copies the
    // loaded NIF and name into the row.
    CBData.before_open();
    CBData.xml_parser.loadFromTemp(entrada);
    CBData.after_open();
    actualiza(entrada);
  }

  // primeira página do formulário (a seguir à lista)
  private void mostra_form()
  {
    // Takes the Grupo page's position in fmeFrame.Load plus one, which is the page that follows
    // the list.
    fmeMain.frame.select_page(fmeFrame.Load.indexOf(fmeFrame.Paginas.get(pag))+1);
  }

  // nova candidatura na linha n, aberta no formulário
  private boolean nova(int n)
  {
    // Order: save the open application, add the row for the new entry, empty the pages and bind
    // them to the new entry, then save again so the empty application is written under it.
    stop_editing();
    fmeFrame.guarda_cand();
    String e=fmeMain.nova_entrada();
    ins_row_at(n);
    dados.elementAt(n)[1]=e;
    limpa();
    fmeMain.entrada=e;
    fmeFrame.guarda_cand();
    feito(n);
    mostra_form();
    return true;
  }

  boolean on_add_row()
  {
    // Passing n equal to dados.size() makes ins_row_at append a new last row.
    return nova(dados.size());
  }

  boolean on_ins_row()
  {
    int n=seleccionada();
    return n>=0 && nova(n);
  }

  boolean on_del_row()
  {
    int n=seleccionada();
    if (n<0) return false;
    String e=getColValue(1,n);
    String msg="Apagar a candidatura "+(n+1)+(getColValue(3,n).length()>0 ? " ("+getColValue(3,n)+")" : "")+"?";
    if (JOptionPane.showConfirmDialog(fmeMain.frame,msg,"Apagar candidatura",JOptionPane.YES_NO_OPTION)!=JOptionPane.YES_OPTION)
      return false;
    // The pages are emptied first when the deleted row is the one being edited. Then the xml file
    // and the attachments folder of the entry are removed.
    if (e.equals(fmeMain.entrada)) limpa();
    fmeMain.delete(e+fmeMain.sufix);
    fmeMain.delete(e);
    del_row_at(n);
    // Selects the row now at the same position, or the new last one. Deleting index 2 of 3 rows
    // selects index 1.
    return feito(Math.min(n,dados.size()-1));
  }

  boolean on_up_row()
  {
    // feito runs only when the move in the base class succeeded, and it reselects the current
    // selection.
    return super.on_up_row() && feito(seleccionada());
  }

  // cópia da candidatura (ficheiro e anexos) numa nova entrada
  boolean on_copy_row()
  {
    int n=seleccionada();
    if (n<0) return false;
    // Saving first makes the copy include edits not yet written. The copy goes right below the
    // source, with the same NIF and name but a new entry. The pages stay on whatever they were
    // editing.
    fmeFrame.guarda_cand();
    String e=getColValue(1,n), c=fmeMain.nova_entrada();
    fmeMain.copy(e+fmeMain.sufix,c+fmeMain.sufix);
    fmeMain.copy(e,c);
    String r[]=dados.elementAt(n).clone();
    r[1]=c;
    dados.insertElementAt(r,n+1);
    return feito(n+1);
  }

  void on_edit_row()
  {
    int n=seleccionada();
    if (n<0) return;
    carrega(getColValue(1,n));
    mostra_form();
  }

  private JFileChooser chooser()
  {
    JFileChooser fc=new JFileChooser(fmeMain.LastFile);
    fc.setFileFilter(new FileNameExtensionFilter("Candidatura (*."+CBData.isolada+")",CBData.isolada));
    return fc;
  }

  private static File pasta() throws Exception
  {
    // createTempFile reserves a unique name. The file is then deleted and a directory made in its
    // place, and failure of either step throws.
    File t=File.createTempFile("fme","");
    if (!t.delete() || !t.mkdir()) throw new Exception("pasta temporária");
    return t;
  }

  // grava a candidatura seleccionada num ficheiro isolado (o zip que o modo isolado grava)
  void on_export_row()
  {
    int n=seleccionada();
    if (n<0) return;
    // Saving first makes the exported file reflect the current edits.
    fmeFrame.guarda_cand();
    String e=getColValue(1,n);
    JFileChooser fc=chooser();
    if (fc.showSaveDialog(fmeMain.frame)!=JFileChooser.APPROVE_OPTION) return;
    File file=fc.getSelectedFile(), tmp=null;
    // The extension is compared case-insensitively and appended only when missing.
    if (!file.getName().toLowerCase().endsWith("."+CBData.isolada.toLowerCase()))
      file=new File(file.getPath()+"."+CBData.isolada);
    try
    {
      tmp=pasta();
      // The files are stored under the fixed name fmeMain.unica, which is the layout on_import_row
      // looks for. The folder is copied only when the entry has attachments.
      FileUtil.copy(fmeMain.tempFile(e+fmeMain.sufix),new File(tmp,fmeMain.unica+fmeMain.sufix));
      if (fmeMain.tempFile(e).exists()) FileUtil.copy(fmeMain.tempFile(e),new File(tmp,fmeMain.unica));
      XMLParser.zip(tmp,file);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(fmeMain.frame,"Erro '"+ex.getMessage()+"' ao exportar a candidatura.");
    }
    finally { if (tmp!=null) fmeMain.delete(tmp); }
  }

  // junta à lista a candidatura de um ficheiro isolado
  void on_import_row()
  {
    JFileChooser fc=chooser();
    if (fc.showOpenDialog(fmeMain.frame)!=JFileChooser.APPROVE_OPTION) return;
    File tmp=null;
    try
    {
      tmp=pasta();
      XMLParser.unzip(fc.getSelectedFile(),tmp);
      File xml=new File(tmp,fmeMain.unica+fmeMain.sufix);
      // On this early return, finally still removes the temp folder.
      if (!xml.exists())
      {
        JOptionPane.showMessageDialog(fmeMain.frame,"O ficheiro não contém uma candidatura isolada.","Importar candidatura",JOptionPane.ERROR_MESSAGE);
        return;
      }
      // The current edit is stopped and saved only after the file has proved to hold an
      // application.
      stop_editing();
      fmeFrame.guarda_cand();
      String e=fmeMain.nova_entrada();
      FileUtil.copy(xml,fmeMain.tempFile(e+fmeMain.sufix));
      if (new File(tmp,fmeMain.unica).exists()) FileUtil.copy(new File(tmp,fmeMain.unica),fmeMain.tempFile(e));
      add_row();
      dados.elementAt(dados.size()-1)[1]=e;
      // Loads the imported application into the pages; actualiza fills the NIF and name of the new
      // last row.
      carrega(e);
      feito(dados.size()-1);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(fmeMain.frame,"Erro '"+ex.getMessage()+"' ao importar a candidatura.");
    }
    finally { if (tmp!=null) fmeMain.delete(tmp); }
  }

  CHValid_Grp validar(CHValid_Grp err_list,String err_text)
  {
    if (err_list==null) err_list=new CHValid_Grp(this,err_text);
    // An empty list is reported once. Each row must then have NIF and name (mask positions 2 and
    // 3), which come only from a saved application.
    if (isEmpty())
      err_list.add_msg(new CHValid_Msg("entrada","Lista vazia: insira pelo menos uma candidatura"));
    for (int r=0;r<dados.size();r++)
    {
      TabError e[]=isIncompletAll(r,"--RR");
      for (int i=0;e!=null && i<e.length;i++)
        err_list.add_msg(new CHValid_Msg(e[i],"Candidatura %L incompleta: %T - %o"));
    }
    return err_list;
  }
}
