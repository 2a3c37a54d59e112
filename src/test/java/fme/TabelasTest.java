/*
 * Exercises editable lists and fixed-row tables through their real Swing parts: cell editors,
 * toolbar buttons found by tooltip, key events, clipboard paste, the Validar menu, file choosers
 * that attach cartography and documents, and computed total rows. Actions that may open the modal
 * "Valor inválido" dialog go through faz, which posts them with invokeLater while the test thread
 * closes that dialog and counts it in recusas; a value is treated as refused when the count grows
 * during its action. Results are read back by column name through CBTabela.getColValue, or by
 * displayed index through the JTable. The program starts once per class, so each test first clears
 * the table it uses with limpa.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Tabelas: listas (botões, teclas, colar, validação, cartografia) e quadros de linhas fixas. */
public class TabelasTest
{
   /**
    * Gives each test a fresh folder for the files it attaches and for the saved candidature.
    */
   @Rule public TemporaryFolder tmp=new TemporaryFolder();

   @BeforeClass
   public static void arranca()
   {
      UI.arranca();
   }

   /**
    * Only ever grows; callers compare its value before and after an action.
    */
   static int recusas=0;   // diálogos "Valor inválido" fechados

   /** corre r no EDT sem esperar e fecha os diálogos "Valor inválido" que apareçam até acabar */
   static void faz(final Runnable r)
   {
      // fim is a one-element array so the runnable can set it; the finally sets it even when r
      // throws, ending the wait.
      final boolean[] fim=new boolean[1];
      SwingUtilities.invokeLater(new Runnable() { public void run() { try { r.run(); } finally { fim[0]=true; } } });
      // Polls up to 400 times at 25 ms, about ten seconds, closing each visible "Valor inválido"
      // dialog, which would otherwise block r on the event thread.
      for (int t=0;t<400 && !fim[0];t++)
      {
         for (Window w:Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && "Valor inválido".equals(((JDialog)w).getTitle()))
            {
               recusas++;
               UI.fecha((JDialog)w);
            }
         UI.pausa(25);
      }
      // Fails the test when r did not finish within the polling time.
      assertTrue(fim[0]);
   }

   /** clica na célula e escreve/escolhe/marca v pelo editor dela; devolve se o valor foi aceite
       (false se a célula não abre editor ou se o valor foi recusado) */
   static boolean celula(final JTable_Tip j,final int r,final int c,final Object v)
   {
      // Stays false when selecting the cell opens no editor, as on read-only or computed cells.
      final boolean[] editou=new boolean[1];
      int antes=recusas;
      faz(new Runnable() { public void run() {
         j.changeSelection(r,c,false,false);
         // JTable_Tip is expected to start editing on selection; if it does not, the cell counts
         // as not editable.
         if (!j.isEditing()) return;
         editou[0]=true;
         Object e=j.getEditorComponent();
         // The editor's type decides how v is given: a String for text fields, an item for combos,
         // a Boolean for the check box; any other editor fails on the cast.
         if (e instanceof JTextField) ((JTextField)e).setText((String)v);
         else if (e instanceof JComboBox) ((JComboBox)e).setSelectedItem(v);
         else ((JCheckBox)e).setSelected(((Boolean)v).booleanValue());
         // Checked again because the edit may already have ended while the value was set; stopping
         // the edit commits it, and a refusal dialog shown here is closed by faz.
         if (j.isEditing()) j.getCellEditor().stopCellEditing();
      } });
      // Accepted only when an editor opened and no refusal was counted during this call.
      return editou[0] && recusas==antes;
   }

   static void selecciona(final JTable_Tip j,final int r,final int c)
   {
      UI.edt(new Runnable() { public void run() {
         j.changeSelection(r,c,false,false);
         // Cancelling any edit the selection started leaves the cell's value as it was.
         if (j.isEditing()) j.getCellEditor().cancelCellEditing();
      } });
   }

   static JButton botao(JTable_Tip j,String tip)
   {
      // Buttons are found by tooltip text; the error names the tooltip that was not found.
      for (Object b:j.buttons) if (tip.equals(((JButton)b).getToolTipText())) return (JButton)b;
      throw new AssertionError("botão "+tip);
   }

   static void clica(final JButton b)
   {
      faz(new Runnable() { public void run() { b.doClick(); } });
   }

   static void tecla(final JTable_Tip j,final int code,final int mods)
   {
      faz(new Runnable() { public void run() {
         // A KEY_PRESSED event with no character is dispatched straight to the table, so its key
         // bindings react as to a typed key; mods is, for example, CTRL_DOWN_MASK for Ctrl+V.
         j.dispatchEvent(new KeyEvent(j,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),mods,code,KeyEvent.CHAR_UNDEFINED));
      } });
   }

   static void clipboard(String s)
   {
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(s),null);
   }

   static void limpa(final CBTabela t)
   {
      UI.edt(new Runnable() { public void run() { t.clear(); } });
   }

   /** escolhe vários ficheiros no diálogo de ficheiros aberto */
   static void ficheiros(final File... f)
   {
      // dialogo(null) takes the first visible dialog, which must hold the open chooser; approving
      // returns the chosen files to the code that opened it.
      final JFileChooser fc=UI.procura(UI.dialogo(null),JFileChooser.class,null);
      UI.edt(new Runnable() { public void run() { fc.setSelectedFiles(f); fc.approveSelection(); } });
   }

   @Test
   public void equipaTecnicaPorBotoesTeclasEColarEValidarNomeiaAsLinhasIncompletas()
   {
      UI.pagina("Parceria");
      CBTabela t=CBData.EquipaTecnica;
      limpa(t);
      JTable_Tip j=t.handler.j;
      // Row 2 of HabLiterarias: element 0 is the stored code and element 1 the text offered in the
      // combo, as the next assertions check.
      String hab[]=CTabelas.HabLiterarias.data_table.elementAt(2);
      assertTrue(celula(j,0,0,"Ana Silva"));
      // A refused NIF leaves the cell empty.
      assertFalse("NIF inválido recusado",celula(j,0,1,"123"));
      assertEquals("",t.getColValue("nif",0));
      assertTrue(celula(j,0,1,"501964843"));
      assertTrue(celula(j,0,2,hab[1]));
      assertEquals(hab[0],t.getColValue("habilitacoes",0));
      assertTrue(celula(j,0,4,Boolean.TRUE));
      assertEquals("1",t.getColValue("vinculoA",0));
      // Row 1 gets only a name, so validation must report its missing fields, while complete row 0
      // gives no message.
      assertTrue(celula(j,1,0,"Rui"));

      UI.menu("Validar");
      JDialog d=UI.dialogo("Validação");
      Vector<String> msgs=new Vector<String>();
      // Walks the whole tree depth first and keeps only messages whose parent group starts with
      // "Equipa Técnica (".
      Enumeration<?> e=((DefaultMutableTreeNode)UI.procura(d,JTree.class,null).getModel().getRoot()).depthFirstEnumeration();
      while (e.hasMoreElements())
      {
         DefaultMutableTreeNode n=(DefaultMutableTreeNode)e.nextElement();   // mensagens do grupo da equipa
         if (n.getParent()!=null && n.getParent().toString().startsWith("Equipa Técnica (")) msgs.add(n.toString());
      }
      UI.fecha(d);
      // Messages count rows from 1, so row index 1 appears as "Linha 2".
      assertTrue(msgs.toString(),msgs.contains("Linha 2: NIF - Preenchimento necessário"));
      assertTrue(msgs.contains("Linha 2: Nível de Habilitações - Preenchimento necessário"));
      for (String m:msgs) assertFalse(m,m.startsWith("Linha 1:") || m.startsWith("Linha 3:"));

      selecciona(j,1,0);
      // Inserting at the selected row 1 pushes "Rui" down to row 2, the list grows to 10 rows and
      // the selection stays on row 1.
      clica(botao(j,"Inserir Linha"));
      assertEquals(10,t.dados.size());
      assertEquals("Rui",t.getColValue("design",2));
      assertEquals(1,j.getSelectedRow());
      // A new line is appended at the end, index 10, and selected.
      clica(botao(j,"Nova Linha"));
      assertEquals(11,t.dados.size());
      assertEquals(10,j.getSelectedRow());
      selecciona(j,0,0);
      // Deleting row 0 moves "Rui" up to row 1 and brings the list back to 10 rows.
      clica(botao(j,"Apagar Linha"));
      assertEquals(10,t.dados.size());
      assertEquals("",t.getColValue("design",0));
      assertEquals("Rui",t.getColValue("design",1));

      // teclas: Delete apaga a célula; Ctrl+V cola e a lista cresce
      assertTrue(celula(j,3,1,"501964843"));
      selecciona(j,3,1);
      tecla(j,KeyEvent.VK_DELETE,0);
      assertEquals("",t.getColValue("nif",3));
      clipboard("A\nB\nC\n");
      selecciona(j,9,0);
      // With rows 0 to 9, pasting three lines from row 9 fills rows 9, 10 and 11, so the list
      // grows to 12 and "C" lands in row 11.
      tecla(j,KeyEvent.VK_V,KeyEvent.CTRL_DOWN_MASK);
      assertEquals(12,t.dados.size());
      assertEquals("C",t.getColValue("design",11));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void colarExcelPeloBotaoRecusaOsValoresInvalidos()
   {
      UI.pagina("QInvAgr");
      CBTabela t=CBData.QInvAgr;
      limpa(t);
      JTable_Tip j=t.handler.j;
      // linhas por '\n', células por '\t', a partir da célula seleccionada; a quantidade "x" é recusada
      clipboard("Tractor\t2\t1000\nAlfaias\tx\t50\n");
      // The selected cell in the descricao2 column is where the pasted block starts.
      selecciona(j,0,t.cols[t.getColIndex("descricao2")].t_col);
      int antes=recusas;
      clica(botao(j,"Colar Excel"));
      // Exactly one refusal, for the quantity "x".
      assertEquals(antes+1,recusas);
      assertEquals("Tractor",t.getColValue("descricao2",0));
      // sem_iva is derived from the pasted quantity and unit value: 2 × 1000 = 2000.
      assertEquals("2000",t.getColValue("sem_iva",0));
      assertEquals("Alfaias",t.getColValue("descricao2",1));
      // The refused quantity stays empty, while the rest of that line, such as the unit value 50,
      // is still written.
      assertEquals("",t.getColValue("quantidade",1));
      assertEquals("50",t.getColValue("valuni",1));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void copiarESubirLinhasRenumeram()
   {
      UI.pagina("PlanoForm");
      CBTabela t=CBData.Voluntaria;
      limpa(t);
      JTable_Tip j=t.handler.j;
      assertTrue(celula(j,0,2,"Poda"));
      assertTrue(celula(j,2,2,"Rega"));
      assertFalse("horas inválidas recusadas",celula(j,2,5,"x12"));
      assertTrue(celula(j,2,5,"12"));
      // n_ordem numbers only filled rows: row 0 gets 1, empty row 1 gets nothing, row 2 gets 2.
      assertEquals("1",t.getColValue("n_ordem",0));
      assertEquals("",t.getColValue("n_ordem",1));
      assertEquals("2",t.getColValue("n_ordem",2));

      selecciona(j,2,2);
      // Copying duplicates row 2 into row 3, gives it the next number, 3, and selects it.
      clica(botao(j,"Copiar Linha"));
      assertEquals("Rega",t.getColValue("design",3));
      assertEquals("12",t.getColValue("n_horas",3));
      assertEquals("3",t.getColValue("n_ordem",3));
      assertEquals(3,j.getSelectedRow());
      assertTrue(celula(j,3,2,"Enxertia"));

      selecciona(j,3,2);
      // Swapping exchanges the selected row with the one above and moves the selection up with it,
      // from 3 to 2.
      clica(botao(j,"Trocar Linhas"));
      assertEquals("Enxertia",t.getColValue("design",2));
      assertEquals("Rega",t.getColValue("design",3));
      assertEquals(2,j.getSelectedRow());
      selecciona(j,2,2);
      // The second swap puts "Enxertia" in row 1 and the empty row in row 2, and numbering follows
      // the filled rows' new order: 2, none, 3.
      clica(botao(j,"Trocar Linhas"));
      assertEquals("Enxertia",t.getColValue("design",1));
      assertEquals("2",t.getColValue("n_ordem",1));
      assertEquals("",t.getColValue("n_ordem",2));
      assertEquals("3",t.getColValue("n_ordem",3));

      selecciona(j,0,2);
      // Deleting row 0 moves the rows up and renumbers them, so "Enxertia" becomes 1 and "Rega",
      // now in row 2, becomes 2.
      clica(botao(j,"Apagar Linha"));
      assertEquals("Enxertia",t.getColValue("design",0));
      assertEquals("1",t.getColValue("n_ordem",0));
      assertEquals("2",t.getColValue("n_ordem",2));
      assertEquals(10,t.dados.size());
   }

   @Test
   public void linhasRepetidasEIncompletas()
   {
      final CBTabela t=CBData.Voluntaria;
      limpa(t);
      UI.edt(new Runnable() { public void run() {
         // Rows are A/10, B/10, empty, A/20, empty, A/10.
         String v[][]={{"A","10"},{"B","10"},{"",""},{"A","20"},{"",""},{"A","10"}};
         for (int r=0;r<v.length;r++) { t.setColValue("design",r,v[r][0]); t.setColValue("n_horas",r,v[r][1]); }
      } });
      assertFalse(t.isUnique("design"));
      // The sector column is empty in every row, and empty values do not count as repeats.
      assertTrue("linhas vazias não contam como repetidas",t.isUnique("sector"));
      // On design alone, row 3 repeats row 0's "A"; on design with n_horas, row 3 is A/20 and
      // differs, so the first repeat is row 5, A/10 like row 0.
      assertEquals(3,t.getFirstDuplicate(new String[]{"design"}));
      assertEquals(5,t.getFirstDuplicate(new String[]{"design","n_horas"}));

      int d=t.getColIndex("design"), m=t.getColIndex("montante");
      String mask="---R-----R";   // design e montante obrigatórios nas linhas preenchidas
      // Row 0 has a design but no montante, so the first missing required cell is row 0 in the
      // montante column.
      TabError e=t.isIncomplet(mask);
      assertEquals(0,e.row);
      assertEquals(m,e.col);
      assertNull("linha vazia não é incompleta",t.isIncompletAll(2,mask));
      TabError ee[]=t.isIncompletAll(2,"---x");
      assertEquals(1,ee.length);
      assertEquals(d,ee[0].col);
      UI.edt(new Runnable() { public void run() { t.setColValue("design",1,""); } });
      assertEquals(2,t.isIncompletAll(1,mask).length);
      limpa(t);
      // After clearing, no row is filled, so nothing is reported as incomplete.
      assertNull(t.isIncomplet(mask));
   }

   @Test
   public void cartografiaAnexaSoOsFicheirosEsperadosERemove() throws Exception
   {
      UI.pagina("ProjAgr");
      CBTabela t=CBData.LocalAgr;
      limpa(t);
      JTable_Tip j=t.handler.j;
      File fs[]=new File[4];
      String ext[]={"shp","shx","dbf","prj"};
      // Four small files, mapa.shp, .shx, .dbf and .prj, each holding its extension as text.
      for (int i=0;i<4;i++) Files.write((fs[i]=tmp.newFile("mapa."+ext[i])).toPath(),ext[i].getBytes());
      assertTrue(celula(j,0,1,"Pomar"));
      selecciona(j,0,1);
      final JButton geo=botao(j,"Inserir Cartografia");
      // The click is posted without waiting because it opens a modal chooser, which ficheiros
      // answers from the test thread.
      SwingUtilities.invokeLater(new Runnable() { public void run() { geo.doClick(); } });
      ficheiros(fs);
      // Polls up to 100 times at 50 ms until row 0 records its folder in geo_dir.
      for (int k=0;k<100 && t.getColValue("geo_dir",0).length()==0;k++) UI.pausa(50);
      UI.edt(new Runnable() { public void run() { } });   // o botão acaba a sua acção
      // The attached files are copied to the folder named in geo_dir, under fmeMain.entrada,
      // resolved by tempFile.
      File dir=fmeMain.tempFile(fmeMain.entrada+File.separator+t.getColValue("geo_dir",0));
      assertEquals(new HashSet<String>(java.util.Arrays.asList("mapa.shp","mapa.shx","mapa.dbf","mapa.prj")),
                   new HashSet<String>(java.util.Arrays.asList(dir.list())));
      assertEquals("1",t.getColValue("geo",0));
      assertEquals("Apagar Cartografia",geo.getToolTipText());

      // só um ficheiro: recusado
      selecciona(j,1,1);
      SwingUtilities.invokeLater(new Runnable() { public void run() { geo.doClick(); } });
      // A lone .shp file is refused with a "Cartografia" dialog, closed here, and row 1 gets no
      // folder.
      ficheiros(fs[0]);
      UI.fecha(UI.dialogo("Cartografia"));
      assertEquals("",t.getColValue("geo_dir",1));

      // carregar de novo na linha com cartografia pergunta e apaga os ficheiros
      selecciona(j,0,1);
      SwingUtilities.invokeLater(new Runnable() { public void run() { geo.doClick(); } });
      // The button text carries padding spaces and must match exactly.
      UI.botao(UI.dialogo("Confirmação"),"   Sim   ");
      // An empty invokeAndWait returns only after the events queued before it, so the deletion has
      // finished.
      UI.edt(new Runnable() { public void run() { } });
      assertEquals("",t.getColValue("geo_dir",0));
      assertEquals("",t.getColValue("geo",0));
      assertFalse(dir.exists());
      assertEquals("Inserir Cartografia",geo.getToolTipText());
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void curriculosDaEquipaAnexamSeGuardamEAbremERemovem() throws Exception
   {
      UI.pagina("Parceria");
      CBTabela t=CBData.EquipaTecnica;
      limpa(t);
      JTable_Tip j=t.handler.j;
      // b is left empty; both files are expected in the folder whatever their content.
      File a=tmp.newFile("cv_ana.pdf"), b=tmp.newFile("diploma.doc");
      Files.write(a.toPath(),"cv".getBytes());
      assertTrue(celula(j,0,0,"Ana Silva"));
      selecciona(j,0,0);
      final JButton doc=(JButton)j.buttons.lastElement();   // o botão dos documentos (bit 6)
      SwingUtilities.invokeLater(new Runnable() { public void run() { doc.doClick(); } });
      ficheiros(a,b);
      for (int k=0;k<100 && t.getColValue("doc_dir",0).length()==0;k++) UI.pausa(50);
      String pasta=t.getColValue("doc_dir",0);
      // The folder name in doc_dir is relative to fmeMain.entrada.
      File dir=fmeMain.tempFile(fmeMain.entrada+File.separator+pasta);
      assertEquals(new HashSet<String>(java.util.Arrays.asList("cv_ana.pdf","diploma.doc")),
                   new HashSet<String>(java.util.Arrays.asList(dir.list())));

      // Guardar e Abrir: o ficheiro leva a pasta dos documentos
      File cand=new File(tmp.getRoot(),"cand."+CBData.isolada);
      UI.menu("Guardar como...");
      UI.ficheiro(cand);
      UI.menu("Abrir...");
      UI.ficheiro(cand);
      UI.edt(new Runnable() { public void run() { } });   // o Abrir acaba no EDT
      assertTrue(cand.exists());
      assertEquals("Ana Silva",t.getColValue("design",0));
      assertEquals(pasta,t.getColValue("doc_dir",0));
      // Resolved again after Abrir, so reading "cv" back from cv_ana.pdf shows the documents are
      // restored with the saved file.
      dir=fmeMain.tempFile(fmeMain.entrada+File.separator+pasta);
      assertEquals("cv",new String(Files.readAllBytes(new File(dir,"cv_ana.pdf").toPath())));

      // carregar de novo na linha com documentos pergunta e apaga-os
      UI.pagina("Parceria");
      selecciona(j,0,0);
      SwingUtilities.invokeLater(new Runnable() { public void run() { doc.doClick(); } });
      UI.botao(UI.dialogo("Confirmação"),"   Sim   ");
      assertEquals("",t.getColValue("doc_dir",0));
      assertFalse(dir.exists());
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void quadrosCalculamOsTotaisERespeitamAsLinhasFixas()
   {
      UI.pagina("VariosAgro");
      CBTabela t=CBData.ComAgro;
      limpa(t);
      JTable_Tip j=t.handler.j;
      // A fixed table shows one row per entry of CTabelas.ComAgro, with element 1 of each entry in
      // its first column.
      assertEquals(CTabelas.ComAgro.data_table.size(),j.getRowCount());
      for (int r=0;r<j.getRowCount();r++) assertEquals(CTabelas.ComAgro.data_table.elementAt(r)[1],j.getValueAt(r,0));
      assertTrue(celula(j,0,1,"60"));
      assertTrue(celula(j,1,1,"40,5"));
      assertFalse(celula(j,2,1,"abc"));
      assertFalse("a linha do total não se edita",celula(j,7,1,"5"));
      // "40,5" with a comma is accepted, and row 7, the total with code "99", stores 60 + 40.5 =
      // 100.5.
      assertEquals("100.5",t.getColValue("perc",7));
      assertEquals("99",t.getColValue("codigo",7));
      assertEquals("Total",j.getValueAt(7,0));
      // colar não escreve na linha do total nem acrescenta linhas
      clipboard("10\n20\n30\n");
      selecciona(j,5,1);
      // Pasting from row 5 puts 10 in row 5 and 20 in row 6, while 30 would reach the total row
      // and is dropped; the new total is 60 + 40.5 + 10 + 20 = 130.5.
      tecla(j,KeyEvent.VK_V,KeyEvent.CTRL_DOWN_MASK);
      assertEquals(8,t.dados.size());
      assertEquals("20",t.getColValue("perc",6));
      assertEquals("130.5",t.getColValue("perc",7));

      UI.pagina("FinancAgr");
      t=CBData.FinancAgr;
      limpa(t);
      j=t.handler.j;
      assertTrue(celula(j,0,1,"1000"));
      assertTrue(celula(j,3,1,"500"));
      assertTrue(celula(j,3,2,"250"));
      assertFalse(celula(j,5,1,"1"));
      // Row 5, account "90", sums the rows: val_0 is 1000 + 500 = 1500, val_1 is 250 and the total
      // 1750.
      assertEquals("90",t.getColValue("conta",5));
      assertEquals("1500",t.getColValue("val_0",5));   // Financiamento total = +01+02+03+04+05
      assertEquals("250",t.getColValue("val_1",5));
      assertEquals("1750",t.getColValue("total",5));
      assertEquals("750",t.getColValue("total",3));
      // Row 3's total is 500 + 250 = 750, and its share is 750 / 1750 = 42.857…, stored as 42.86.
      assertEquals("42.86",t.getColValue("perc",3));

      UI.pagina("Recursos");
      t=CBData.Permanente;
      limpa(t);
      j=t.handler.j;
      assertTrue(celula(j,0,3,"2"));
      assertTrue(celula(j,0,4,"3"));
      assertFalse("efectivos calculados",celula(j,0,1,"9"));
      // efectiv_e is computed as 2 + 3 = 5, which is why column 1 refuses typing.
      assertEquals("5",t.getColValue("efectiv_e",0));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void todosOsQuadrosMostramAsSuasLinhas()
   {
      HashSet<String> vistos=new HashSet<String>();
      // Each page in fmeFrame.Load is selected so its tables are showing before they are checked.
      for (int p=0;p<fmeFrame.Load.size();p++)
      {
         UI.pagina(fmeFrame.Load.elementAt(p).tag);
         for (JTable_Tip j:tabelas(fmeFrame.Load.elementAt(p).frame))
         {
            // Only tables backed by CHTabQuadro, the fixed-row tables, are checked.
            if (!(j.getModel() instanceof CHTabQuadro)) continue;
            CBTabela t=j.tab;
            String nome=fmeFrame.Load.elementAt(p).tag+"/"+t.tag;
            vistos.add(t.tag);
            assertTrue(nome,j.isShowing());
            assertTrue(nome,j.getRowCount()>0);
            // The title column is the one after keyCol, converted to its displayed index.
            int titulo=t.cols[t.keyCol+1].t_col;
            for (int r=0;r<j.getRowCount();r++)
            {
               // Every row must have a key value and a non-blank title.
               assertTrue(nome+" linha "+r,t.getColValue(t.keyCol,r).length()>0);
               assertTrue(nome+" linha "+r,j.getValueAt(r,titulo).toString().trim().length()>0);
            }
         }
      }
      // These tags must all have been met, so a table that never shows on any page makes the test
      // fail.
      for (String tag:new String[]{"ComAgro","Financ","Balanco","DemoRes","Proveitos","Custos","AniAlim",
                                   "AniJAlim","RentAgr","RentJovem","RentGest","Permanente","Sazonal"})
         assertTrue(tag+" em "+vistos,vistos.contains(tag));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   static Vector<JTable_Tip> tabelas(java.awt.Container c)
   {
      Vector<JTable_Tip> v=new Vector<JTable_Tip>();
      // Searches the component tree depth first, collecting JTable_Tip instances without looking
      // inside them.
      for (java.awt.Component k:c.getComponents())
      {
         if (k instanceof JTable_Tip) v.add((JTable_Tip)k);
         else if (k instanceof java.awt.Container) v.addAll(tabelas((java.awt.Container)k));
      }
      return v;
   }
}
