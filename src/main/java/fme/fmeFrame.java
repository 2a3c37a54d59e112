/*
 * A main window that shows the configured pages and the File, Candidatura and Help menus. The
 * constructor builds the list and scroll pane, reads the configuration with CParseConfig.load and
 * CBData.hconfig, then load_pages creates one DefaultFrame per configured page by reflection and
 * fills the caption list from Load. Every page change goes through select_page, which stops any
 * cell edit, sets Paginas.atual and moves the list selection with a_mudar set, so the list
 * listener does not call back into it. Novo, Abrir and Sair first ask confirma_guardar. Validar
 * gathers each page's validation group into a tree whose top-level nodes lead back to their pages.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

// Janela principal: lista das páginas, página mostrada e menus (ficheiro, validação, impressão, acerca)
public class fmeFrame extends JFrame
{
   static final long serialVersionUID = 1L;

   // letras, bordos e cores comuns a todas as páginas
   static Font letra=new Font("Arial",Font.PLAIN,11);
   static Font letra_bold=new Font("Arial",Font.BOLD,11);
   static Font letra_titulo=new Font("Arial",Font.BOLD,12);
   static Font letra_grande=new Font("Arial",Font.BOLD,14);
   static Font letra_pequena=new Font("Arial",Font.PLAIN,9);
   static Font f_preto=new Font("Arial",Font.PLAIN,11);

   static Border bordo_simples=BorderFactory.createLineBorder(Color.black);
   static Border bordo_gravado=BorderFactory.createEtchedBorder();
   static Border bordo_vazio=BorderFactory.createEmptyBorder(0,0,0,0);
   static Border bordo_cinzento=BorderFactory.createLineBorder(Color.gray);
   static Border bordo_noline=BorderFactory.createEmptyBorder();
   static Border bordo_vermelho=BorderFactory.createLineBorder(Color.red);

   static Color rosa_cinza=new Color(230,210,215);

   // ícones dos botões das tabelas (lidos por JTable_Tip na sua inicialização)
   static ImageIcon apagarLinha=icone("apagarLinha.gif");
   static ImageIcon inserirLinha=icone("inserirLinha.gif");
   static ImageIcon novaLinha=icone("novaLinha.gif");
   static ImageIcon subirLinha=icone("subirLinha.gif");
   static ImageIcon copiarLinha=icone("copiarLinha.gif");
   static ImageIcon copyPastExcel=icone("copyPastExcel.gif");
   static ImageIcon inserirDoc=icone("inserirDoc.gif");
   static ImageIcon apagarGeo=icone("apagarGeo.gif");
   static ImageIcon apagarDoc=icone("apagarDoc.gif");
   static ImageIcon editarLinha=icone("editarLinha.gif");
   static ImageIcon exportarLinha=icone("exportarLinha.gif");
   static ImageIcon importarLinha=icone("importarLinha.gif");

   // páginas carregadas, pela ordem da configuração
   static Vector<fmePagina> Load=new Vector<fmePagina>();
   /**
    * The static field has the same name as its type. Its atual field holds the page now shown and
    * is reset to null whenever the pages are rebuilt.
    */
   static Paginas Paginas=new Paginas();

   /**
    * The captions are added in the same order as Load, so a list index is also a Load index. The
    * list listener and select_page both depend on this.
    */
   private DefaultListModel lista=new DefaultListModel();
   private JList jList_Paginas=new JList(lista);
   private JScrollPane jScrollPane_Pagina=new JScrollPane();
   private JMenuItem jMenuItem_Lista=new JMenuItem("Lista de candidaturas");
   /**
    * This flag is true while the code itself clears, fills or selects in the list. The listener
    * then ignores those events, so a programmatic change never calls select_page again.
    */
   private boolean a_mudar=false;

   private static ImageIcon icone(String file)
   {
      // The name has no leading slash, so getResource looks for the image in the fme package
      // folder on the classpath.
      return new ImageIcon(fmeFrame.class.getResource(file));
   }

   // texto de html para texto simples
   static String clean(String s)
   {
      if (s==null) return "";
      // The order of the replacements matters. A br tag becomes a space before the other tags are
      // removed, so the words on either side are not joined. The entity &amp; is decoded last, so
      // "&amp;lt;" ends as "&lt;" and not "<". Example: "A<br>B &amp; C" gives "A B & C".
      return s.replaceAll("(?i)<br\\s*/?>"," ").replaceAll("<[^>]*>","")
              .replaceAll("&nbsp;"," ").replaceAll("&lt;","<").replaceAll("&gt;",">").replaceAll("&amp;","&")
              .replaceAll("\\s+"," ").trim();
   }

   static String centered(String s)
   {
      return "<html><div style=\"text-align:center\">"+s+"</div></html>";
   }

   // modo agrupamento: guarda a candidatura em edição na sua entrada do TempFolder
   static void guarda_cand()
   {
      // This does nothing unless a grouping entry is being edited. The steps run in order:
      // stop_editing moves a pending cell value into its table, and extract copies the fields into
      // the records before saveInTemp writes them. A failed save is only printed, so the group
      // list is still updated.
      if (fmeMain.entrada==null) return;
      CBData.stop_editing();
      CBData.extract();
      try { CBData.xml_parser.saveInTemp("//AgroInd",fmeMain.entrada); }
      catch (Exception e) { e.printStackTrace(); }
      CBData.Grupo.actualiza(fmeMain.entrada);
   }

   public fmeFrame(String[] files)
   {
      setTitle("Formulário Electrónico de Candidatura - PRODER");
      // Closing the window does nothing by itself. The window listener added at the end of the
      // constructor sends the close through sair, which can ask to save or cancel.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      setJMenuBar(menus());

      jList_Paginas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jList_Paginas.setFont(letra);
      jList_Paginas.addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent e) {
            // Adjusting events are ignored. So is the index of -1 that the list reports when it is
            // cleared or has no selection.
            if (!a_mudar && !e.getValueIsAdjusting() && jList_Paginas.getSelectedIndex()>=0)
               select_page(jList_Paginas.getSelectedIndex());
         }
      });
      JScrollPane lst=new JScrollPane(jList_Paginas);
      lst.setMinimumSize(new Dimension(180,100));
      jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(18);
      JSplitPane split=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,lst,jScrollPane_Pagina);
      split.setDividerLocation(270);
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(split,BorderLayout.CENTER);
      setSize(980,720);

      // The configuration is read after the menus and layout exist but before load_pages, which
      // walks CParseConfig.paginas.
      CParseConfig.load(files);
      CBData.hconfig();
      load_pages();

      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) { sair(); }
      });
   }

   private JMenuBar menus()
   {
      JMenuBar bar=new JMenuBar();
      JMenu fich=new JMenu("Ficheiro");
      fich.add(item("Novo",new ActionListener() { public void actionPerformed(ActionEvent e) { novo(); } }));
      fich.add(item("Abrir...",new ActionListener() { public void actionPerformed(ActionEvent e) { abrir(); } }));
      fich.add(item("Guardar",new ActionListener() { public void actionPerformed(ActionEvent e) { guardar(false); } }));
      fich.add(item("Guardar como...",new ActionListener() { public void actionPerformed(ActionEvent e) { guardar(true); } }));
      jMenuItem_Lista.addActionListener(new ActionListener() {
         // The current application is saved before the Grupo page is shown. The item stays hidden
         // until select_page finds a started group list.
         public void actionPerformed(ActionEvent e) { guarda_cand(); select_page("Grupo"); }
      });
      jMenuItem_Lista.setVisible(false);
      fich.add(jMenuItem_Lista);
      fich.addSeparator();
      fich.add(item("Imprimir página",new ActionListener() { public void actionPerformed(ActionEvent e) { imprimir(); } }));
      fich.addSeparator();
      fich.add(item("Sair",new ActionListener() { public void actionPerformed(ActionEvent e) { sair(); } }));
      bar.add(fich);
      JMenu cand=new JMenu("Candidatura");
      cand.add(item("Validar",new ActionListener() { public void actionPerformed(ActionEvent e) { validar(); } }));
      bar.add(cand);
      JMenu ajuda=new JMenu("Ajuda");
      ajuda.add(item("Acerca do Formulário",new ActionListener() { public void actionPerformed(ActionEvent e) { new fmeAcerca(); } }));
      bar.add(ajuda);
      return bar;
   }

   private JMenuItem item(String text,ActionListener a)
   {
      JMenuItem m=new JMenuItem(text);
      m.addActionListener(a);
      return m;
   }

   // cria as páginas da configuração lida (uma instância por tag)
   private void load_pages()
   {
      // The pages from any earlier configuration are dropped. Paginas.atual is cleared because its
      // frame no longer belongs to Load.
      Load.clear();
      Paginas.atual=null;
      for (int i=0;i<CParseConfig.paginas.size();i++)
      {
         fmePagina p=CParseConfig.paginas.elementAt(i);
         try
         {
            // The class is looked up as fme.<classe> and must have a no-argument constructor and
            // be a DefaultFrame. Any failure is logged and that page is skipped. Load can then be
            // shorter than CParseConfig.paginas, and its indices no longer match the
            // configuration.
            DefaultFrame f=(DefaultFrame)Class.forName("fme."+p.classe).newInstance();
            f.fmeFrame=this;
            f.set_params(p.params);
            p.frame=f;
            Load.add(p);
         }
         catch (Exception e)
         {
            System.err.println("Página '"+p.tag+"' ("+p.classe+") não carregada: "+e);
         }
      }
      // The flag keeps the clear and the refill from reaching the list listener.
      a_mudar=true;
      lista.clear();
      for (int i=0;i<Load.size();i++) lista.addElement(Load.elementAt(i).caption);
      a_mudar=false;
      // No page is shown until something calls select_page.
      jScrollPane_Pagina.setViewportView(null);
   }

   // nova configuração: novas páginas e novos registos (os dados em memória perdem-se)
   void reconfig(String[] files)
   {
      // Editing stops before the configuration is replaced, so an open editor cannot write into a
      // table that is about to be discarded. New records are created and cleared after the new
      // pages exist.
      CBData.stop_editing();
      CParseConfig.load(files);
      CBData.hconfig();
      load_pages();
      new CBData();
      CBData.clear();
   }

   void mount_new_config(String cfgfile)
   {
      reconfig(new String[]{cfgfile});
      // Params.mount_config runs only when not in grouping mode. The first page is shown in either
      // case.
      if (CBData.agrupamento==null) CBData.Params.mount_config();
      select_page(0);
   }

   void select_page(int i)
   {
      // An out-of-range index does nothing. This includes the -1 that select_page(String) passes
      // when the tag's page is not in Load.
      if (i<0 || i>=Load.size()) return;
      CBData.stop_editing();
      fmePagina p=Load.elementAt(i);
      // When the user goes back to the group list page, the application being edited is written to
      // its temporary entry first, so the list shows its current values.
      if (CBData.Grupo!=null && p.frame==CBData.Grupo.PAG) guarda_cand();   // de volta à lista
      Paginas.atual=p;
      jScrollPane_Pagina.setViewportView(p.frame);
      // Each page opens scrolled to its top-left corner.
      jScrollPane_Pagina.getViewport().setViewPosition(new Point(0,0));
      a_mudar=true;
      jList_Paginas.setSelectedIndex(i);
      Rectangle r=jList_Paginas.getCellBounds(i,i);
      if (r!=null) jList_Paginas.scrollRectToVisible(r);
      a_mudar=false;
      // The menu item that returns to the list is shown only in grouping mode once the group list
      // has started.
      jMenuItem_Lista.setVisible(CBData.Grupo!=null && CBData.Grupo.started);
   }

   void select_page(String tag)
   {
      select_page(Load.indexOf(Paginas.get(tag)));
   }

   // ---------------------------------------------------------------- ficheiro

   // pergunta se guarda as alterações; false se o utilizador cancelou
   private boolean confirma_guardar()
   {
      CBData.stop_editing();
      // This returns true at once when neither CBData nor a started group list has unsaved
      // changes.
      if (!CBData.dirty && !(CBData.Grupo.started && CBData.Grupo.dirty)) return true;
      Object[] opc={"Guardar","Não guardar","Cancelar"};
      int r=JOptionPane.showOptionDialog(this,"A candidatura tem alterações que não foram guardadas.\nPretende guardá-las?",
                                         "Confirmação",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,opc,opc[0]);
      // Option 0 returns the result of guardar, which is false if the save dialog is cancelled or
      // the save fails. Option 1 returns true. Cancel, or closing the dialog (result -1), returns
      // false, so the calling action stops.
      if (r==0) return guardar(false);
      return r==1;
   }

   private JFileChooser chooser()
   {
      // The chooser opens at the last file used and shows only files with the extension in
      // CBData.isolada.
      JFileChooser fc=new JFileChooser(fmeMain.LastFile);
      fc.setFileFilter(new FileNameExtensionFilter("Candidatura (*."+CBData.isolada+")",CBData.isolada));
      return fc;
   }

   private void novo()
   {
      if (!confirma_guardar()) return;
      fmeMain.create_TempFolder();
      CBData.clear();
      // The file name is forgotten, so the next Guardar asks for a new name instead of overwriting
      // the old file.
      fmeMain.LastFile=null;
      select_page(0);
   }

   private void abrir()
   {
      if (!confirma_guardar()) return;
      JFileChooser fc=chooser();
      if (fc.showOpenDialog(this)!=JFileChooser.APPROVE_OPTION) return;
      File file=fc.getSelectedFile();
      fmeMain.create_TempFolder();
      CBData.clear();
      // LastFile is cleared before parsing and set again only after XMLParser.Open succeeds. A
      // failed open therefore leaves no file name to save over.
      fmeMain.LastFile=null;
      CBData.before_open();
      try
      {
         XMLParser.Open(file);
         fmeMain.LastFile=file;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         JOptionPane.showMessageDialog(this,"Erro '"+e.getMessage()+"' ao abrir o ficheiro.","Abrir",JOptionPane.ERROR_MESSAGE);
      }
      finally { CBData.after_open(); }
      // The page named in the opened data is shown if it exists. Otherwise the first page is
      // shown, which also happens after a failed open.
      if (Paginas.get(CBData.pagina)!=null) select_page(CBData.pagina);
      else select_page(0);
   }

   private boolean guardar(boolean como)
   {
      CBData.stop_editing();
      CBData.extract();
      File file=fmeMain.LastFile;
      // The dialog appears for Guardar como, and for Guardar when no file has been chosen yet. A
      // name that already ends in the extension, in any letter case, is kept. Any other name gets
      // the extension added.
      if (como || file==null)
      {
         JFileChooser fc=chooser();
         if (fc.showSaveDialog(this)!=JFileChooser.APPROVE_OPTION) return false;
         file=fc.getSelectedFile();
         if (!file.getName().toLowerCase().endsWith("."+CBData.isolada.toLowerCase()))
            file=new File(file.getPath()+"."+CBData.isolada);
      }
      // LastFile changes only after a successful save. The false result lets confirma_guardar keep
      // the program open.
      if (!CBData.xml_parser.saveInFile(file)) return false;
      fmeMain.LastFile=file;
      return true;
   }

   private void sair()
   {
      if (!confirma_guardar()) return;
      // The temporary folder is deleted only after the user has confirmed, just before the JVM
      // exits.
      fmeMain.delete_TempFolder();
      System.exit(0);
   }

   private void imprimir()
   {
      // The frame of the current page is cast to Pagina_Base, so every page that can be shown must
      // be one.
      if (Paginas.atual!=null) ((Pagina_Base)Paginas.atual.frame).print_page();
   }

   // ---------------------------------------------------------------- validação

   private void validar()
   {
      CBData.stop_editing();
      // The fields are extracted into the records first, so the page validators see what is on
      // screen.
      CBData.extract();
      if (CBData.Grupo.started) guarda_cand();   // a lista vê a candidatura em edição
      DefaultMutableTreeNode raiz=new DefaultMutableTreeNode("Validação da candidatura");
      // pag grows in step with the children of raiz. Only pages whose group is non-null and
      // non-empty are added to either one, so child i of raiz belongs to pag.elementAt(i).
      final Vector<fmePagina> pag=new Vector<fmePagina>();   // página de cada grupo da raiz
      for (int i=0;i<Load.size();i++)
      {
         CHValid_Grp grp=((Pagina_Base)Load.elementAt(i).frame).validar_pg();
         if (grp!=null && grp.getChildCount()>0) { raiz.add(grp); pag.add(Load.elementAt(i)); }
      }
      if (raiz.getChildCount()==0)
      {
         JOptionPane.showMessageDialog(this,"Não foram encontrados erros na candidatura.","Validação",JOptionPane.INFORMATION_MESSAGE);
         return;
      }
      final JTree tree=new JTree(raiz);
      // getRowCount grows as rows expand, so this loop also opens nested nodes that were hidden at
      // the start.
      for (int r=0;r<tree.getRowCount();r++) tree.expandRow(r);
      tree.addTreeSelectionListener(new TreeSelectionListener() {
         public void valueChanged(TreeSelectionEvent e) {
            TreePath tp=e.getNewLeadSelectionPath();
            if (tp==null || tp.getPathCount()<2) return;
            // For any selected node below the root, the index of its top-level ancestor under the
            // root selects the page. Selecting the root alone does nothing.
            int i=((DefaultMutableTreeNode)tp.getPathComponent(0)).getIndex((DefaultMutableTreeNode)tp.getPathComponent(1));
            if (i>=0) select_page(Load.indexOf(pag.elementAt(i)));
         }
      });
      // The dialog is not modal, so the user can move between pages while the tree stays open.
      JDialog dlg=new JDialog(this,"Validação",false);
      dlg.getContentPane().add(new JScrollPane(tree));
      dlg.setSize(520,420);
      dlg.setLocationRelativeTo(this);
      dlg.setVisible(true);
   }
}
