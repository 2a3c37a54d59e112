/*
 * Exercises the main window's menus end to end: Novo, Abrir, Guardar, Guardar como, Sair, Validar,
 * Acerca and Imprimir. Each test starts from a cleared form with no open file. Menu actions are
 * started through UI, and the modal dialogs they raise are answered with UI.dialogo and UI.botao.
 * The tests then check the shared CBData state, fmeMain.LastFile, the current page tag and the
 * widgets. Files are written only under the per-test temporary folder. Every test ends by
 * requiring that UI.erros stays empty.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Os trabalhos da janela principal: menus Ficheiro (Novo, Abrir, Guardar, Imprimir, Sair), Candidatura > Validar e Acerca. */
public class FicheiroTest
{
   /**
    * JUnit creates a fresh folder for each test and deletes it afterwards, so saved files never
    * leak between tests.
    */
   @Rule public TemporaryFolder tmp=new TemporaryFolder();

   @BeforeClass
   public static void arranca()
   {
      UI.arranca();
   }

   /** cada teste parte de um formulário novo, ainda sem ficheiro */
   @Before
   public void limpa()
   {
      // Clearing CBData, forgetting LastFile and going back to page 0 together set the state that
      // the Novo and Abrir assertions compare against.
      UI.edt(new Runnable() { public void run() { CBData.clear(); fmeMain.LastFile=null; fmeMain.frame.select_page(0); } });
   }

   /** espera que o EDT acabe a acção do menu (que continua depois de fechado o diálogo) */
   static void espera()
   {
      // Pushes three empty tasks through UI.edt so that work queued before them, such as the rest
      // of a menu action after its dialog closes, gets its turn before the test reads any state.
      for (int i=0;i<3;i++) UI.edt(new Runnable() { public void run() { } });
   }

   /** escreve numa célula como o utilizador: abre o editor, escreve e confirma */
   static void celula(final JTable t,final int row,final int col,final String s)
   {
      UI.edt(new Runnable() { public void run() {
         // Going through the cell editor rather than setValueAt lets the table's own parsing and
         // formatting run, which is why the saved values later come back reformatted.
         assertTrue(t.editCellAt(row,col));
         ((JTextField)t.getEditorComponent()).setText(s);
         assertTrue(t.getCellEditor().stopCellEditing());
      } });
   }

   /**
    * Reads from the table model, so it returns the stored display string (for example "12,50"),
    * not the editor text.
    */
   static Object valor(JTable t,int row,int col) { return t.getModel().getValueAt(row,col); }

   static JTable localAgr() { return CBData.LocalAgr.handler.j; }

   static JTable balanco() { return CBData.Balanco.handler.j; }

   static Frame_ProjAgr pa() { return (Frame_ProjAgr)fmeFrame.Paginas.getPage("ProjAgr"); }

   static JTextField designacao() { return pa().getJTextField_Designacao(); }

   /** o menu pede para guardar as alterações: responde com 'opcao' */
   static void confirma(String opcao)
   {
      // Blocks until the confirmation dialog appears, presses the named button, then waits for the
      // menu action to finish.
      JDialog d=UI.dialogo("Confirmação");
      UI.botao(d,opcao);
      espera();
   }

   static void abre(File f)
   {
      UI.menu("Abrir...");
      UI.ficheiro(f);
      espera();
   }

   @Test
   public void guardarNovoEAbrirMostramOsValoresEAPaginaDoFicheiro() throws Exception
   {
      // um formulário preenchido em várias páginas: texto, lista, opção, tabela de linhas, quadro fixo, área de texto
      UI.pagina("ProjAgr");
      assertTrue(UI.escreve(designacao(),"Vinha da Serra"));
      final Frame_ProjAgr pa=pa();
      UI.edt(new Runnable() { public void run() {
         pa.getJComboBox_Natureza().setSelectedIndex(1);
         pa.getJCheckBox_Fileira_Sim().doClick();
      } });
      // Keeps the value the combo index produced, so that after reopening it can be compared
      // without hard-coding the list contents.
      final String natureza=CBData.ProjAgr.getByName("natureza").v;
      assertTrue(natureza.length()>0);
      celula(localAgr(),0,1,"Olival");
      celula(localAgr(),1,1,"Pomar");
      // Column 9 of LocalAgr is addressed by model index and converted to its table column; the
      // input "12,5" is expected back as "12,50".
      celula(localAgr(),1,CBData.LocalAgr.cols[9].t_col,"12,5");
      UI.pagina("Promotor");
      final JTable cae=CBData.PromCae.handler.j,vol=CBData.Voluntaria.handler.j;
      final int perc=CBData.PromCae.cols[2].t_col,design=CBData.Voluntaria.cols[CBData.Voluntaria.getColIndex("design")].t_col;
      celula(cae,0,perc,"40");
      UI.pagina("PlanoForm");
      celula(vol,0,design,"Poda");
      UI.pagina("Balanco");
      // Finds the first editable row of the fixed Balanco grid; it assumes at least one exists,
      // otherwise the index runs past the array.
      int r=0;
      while (!((CHTabQuadro)CBData.Balanco.handler).row_editable[r]) r++;
      celula(balanco(),r,2,"1000");
      final Frame_Texto_2 txt=(Frame_Texto_2)fmeFrame.Paginas.getPage("ImplExp_1");
      // A line break and the characters &, < and > check that the text survives the save and open
      // round trip unchanged.
      UI.edt(new Runnable() { public void run() { txt.getJTextArea_Txt().setText("Duas linhas\ncom & e <sinais>"); } });
      assertTrue(CBData.dirty);

      // Guardar: pede o ficheiro e junta-lhe a extensão
      UI.menu("Guardar");
      UI.ficheiro(new File(tmp.getRoot(),"cand"));
      espera();
      File cand=new File(tmp.getRoot(),"cand."+CBData.isolada);
      assertTrue(cand.exists());
      assertEquals(cand,fmeMain.LastFile);
      assertFalse(CBData.dirty);

      // Novo com alterações por guardar: Cancelar não muda nada, Não guardar limpa o formulário
      UI.pagina("ProjAgr");
      assertTrue(UI.escreve(designacao(),"Outra"));
      UI.menu("Novo");
      // Cancel must leave the edit, the page and the open file untouched.
      confirma("Cancelar");
      assertEquals("Outra",designacao().getText());
      assertEquals("ProjAgr",fmeFrame.Paginas.getTag());
      UI.menu("Novo");
      confirma("Não guardar");
      // After "Não guardar", Novo returns to the Params page, forgets the file and empties every
      // kind of field filled above.
      assertEquals("Params",fmeFrame.Paginas.getTag());
      assertNull(fmeMain.LastFile);
      assertEquals("",designacao().getText());
      assertEquals("",CBData.ProjAgr.getByName("natureza").v);
      assertFalse(pa.getJCheckBox_Fileira_Sim().isSelected());
      assertEquals("",valor(localAgr(),0,1));
      assertEquals("",valor(balanco(),r,2));
      assertEquals("",valor(cae,0,perc));
      assertEquals("",valor(vol,0,design));
      assertEquals("",txt.getJTextArea_Txt().getText());
      assertFalse(CBData.dirty);

      // Abrir: os valores guardados (não os de depois) e a página em que se guardou
      abre(cand);
      // Opening restores the page that was showing when the file was saved (Balanco), not the page
      // Novo left.
      assertEquals("Balanco",fmeFrame.Paginas.getTag());
      assertEquals(cand,fmeMain.LastFile);
      assertEquals("Vinha da Serra",designacao().getText());
      assertEquals(natureza,CBData.ProjAgr.getByName("natureza").v);
      assertEquals(1,pa.getJComboBox_Natureza().getSelectedIndex());
      assertTrue(pa.getJCheckBox_Fileira_Sim().isSelected());
      assertFalse(pa.getJCheckBox_Fileira_Nao().isSelected());
      assertEquals("Olival",valor(localAgr(),0,1));
      assertEquals("Pomar",valor(localAgr(),1,1));
      assertEquals("12,50",valor(localAgr(),1,CBData.LocalAgr.cols[9].t_col));
      // The first column of row 0 reads "1", although the test never typed into it.
      assertEquals("1",valor(localAgr(),0,0));
      // The 1000 typed into the Balanco cell comes back formatted as "1.000,00".
      assertEquals("1.000,00",valor(balanco(),r,2));
      assertEquals("40",valor(cae,0,perc));
      assertEquals("Poda",valor(vol,0,design));
      assertEquals("Duas linhas\ncom & e <sinais>",txt.getJTextArea_Txt().getText());
      assertFalse(CBData.dirty);
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void guardarComoGuardarAoSairENoNovo() throws Exception
   {
      UI.pagina("ProjAgr");
      assertTrue(UI.escreve(designacao(),"Primeira"));
      // Guardar como: com a extensão já escrita, não a repete
      UI.menu("Guardar como...");
      File a=new File(tmp.getRoot(),"a."+CBData.isolada);
      UI.ficheiro(a);
      espera();
      assertTrue(a.exists());
      assertFalse(new File(a.getPath()+"."+CBData.isolada).exists());

      // Sair com alterações: Cancelar deixa o programa aberto e as alterações por guardar
      assertTrue(UI.escreve(designacao(),"Segunda"));
      UI.menu("Sair");
      confirma("Cancelar");
      assertTrue(fmeMain.frame.isShowing());
      assertTrue(CBData.dirty);
      assertEquals("Segunda",designacao().getText());
      // fechar a janela é o mesmo que Sair
      SwingUtilities.invokeLater(new Runnable() { public void run() {
         fmeMain.frame.dispatchEvent(new WindowEvent(fmeMain.frame,WindowEvent.WINDOW_CLOSING));
      } });
      confirma("Cancelar");
      assertTrue(fmeMain.frame.isShowing());

      // Novo > Guardar: guarda no ficheiro aberto (sem perguntar qual) e só depois limpa
      UI.menu("Novo");
      // With a file already open, "Guardar" saves to it without a file chooser. The reopen at
      // 254–255 proves that "Segunda" was written before the form was cleared.
      confirma("Guardar");
      assertEquals("",designacao().getText());
      abre(a);
      assertEquals("Segunda",designacao().getText());

      // Guardar como noutro ficheiro: o ficheiro aberto passa a ser esse
      UI.menu("Guardar como...");
      UI.ficheiro(new File(tmp.getRoot(),"b"));
      espera();
      assertEquals(new File(tmp.getRoot(),"b."+CBData.isolada),fmeMain.LastFile);
      assertTrue(fmeMain.LastFile.exists());

      // o XML da candidatura não se escreve: o erro aparece e nada fica guardado
      File xml=fmeMain.tempFile(fmeMain.unica+fmeMain.sufix);
      assertTrue(xml.delete() && xml.mkdir());
      assertTrue(UI.escreve(designacao(),"Terceira"));
      UI.menu("Guardar como...");
      File c=new File(tmp.getRoot(),"c."+CBData.isolada);
      UI.ficheiro(c);
      // A null title means any dialog is accepted; its message must begin with "Erro" and end with
      // "ao guardar o ficheiro.".
      JDialog d=UI.dialogo(null);
      String m=UI.procura(d,JOptionPane.class,null).getMessage().toString();
      assertTrue(m,m.startsWith("Erro") && m.endsWith("ao guardar o ficheiro."));
      UI.fecha(d);
      espera();
      // The directory must still be there to delete. Together with the two assertions after it,
      // this shows that no target file was created and the form stayed dirty.
      assertTrue(xml.delete());
      assertFalse(c.exists());
      assertTrue(CBData.dirty);
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void abrirUmFicheiroEstragadoMostraOErro() throws Exception
   {
      File a=new File(tmp.getRoot(),"a."+CBData.isolada);
      UI.menu("Guardar como...");
      UI.ficheiro(a);
      espera();
      assertEquals(a,fmeMain.LastFile);
      File x=new File(tmp.getRoot(),"estragado."+CBData.isolada);
      // Builds an archive whose single entry has the expected name but holds malformed XML: the
      // designacao element is never closed.
      ZipOutputStream z=new ZipOutputStream(new FileOutputStream(x));
      z.putNextEntry(new ZipEntry(fmeMain.unica+fmeMain.sufix));
      z.write("<?xml version='1.0' encoding='ISO-8859-1'?>\n<AgroInd><ProjAgr><designacao>X</ProjAgr>".getBytes("ISO-8859-1"));
      z.close();
      UI.menu("Abrir...");
      UI.ficheiro(x);
      JDialog d=UI.dialogo("Abrir");
      String m=UI.procura(d,JOptionPane.class,null).getMessage().toString();
      assertTrue(m,m.startsWith("Erro") && m.endsWith("ao abrir o ficheiro."));
      UI.fecha(d);
      espera();
      // After the failed read, the reading_xml flag must be back to false. LastFile must be null,
      // so that a later Guardar cannot overwrite the file that was open before.
      assertFalse(CBData.reading_xml);
      assertNull("Guardar não escreve por cima do ficheiro aberto antes",fmeMain.LastFile);
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   /** o grupo da raiz da árvore de validação cujo texto começa por 'caption' */
   static DefaultMutableTreeNode grupo(JTree t,String caption)
   {
      // Returns only a direct child of the root whose text starts with caption, or null if there
      // is none. Tests use null to mean "this page has no messages".
      TreeNode raiz=(TreeNode)t.getModel().getRoot();
      for (int i=0;i<raiz.getChildCount();i++)
         if (raiz.getChildAt(i).toString().startsWith(caption)) return (DefaultMutableTreeNode)raiz.getChildAt(i);
      return null;
   }

   @Test
   public void validarMostraAsMensagensPaginaAPaginaEEscolherUmaMostraASuaPagina()
   {
      final Frame_Texto_2 txt=(Frame_Texto_2)fmeFrame.Paginas.getPage("ImplExp_1");
      UI.menu("Validar");
      JDialog d=UI.dialogo("Validação");
      final JTree t=UI.procura(d,JTree.class,null);
      TreeNode raiz=(TreeNode)t.getModel().getRoot();
      // um grupo por página com mensagens, pela ordem das páginas
      int ultima=-1;
      // For each group, p becomes the index in fmeFrame.Load of the last page whose caption
      // followed by " (" starts the group text. Requiring p to rise strictly means groups follow
      // page order with no repeats. A group that matches no page leaves p at -1 and fails whenever
      // a group has come before it.
      for (int i=0;i<raiz.getChildCount();i++)
      {
         int p=-1;
         for (int k=0;k<fmeFrame.Load.size();k++)
            if (raiz.getChildAt(i).toString().startsWith(fmeFrame.Load.elementAt(k).caption+" (")) p=k;
         assertTrue(raiz.getChildAt(i).toString(),p>ultima);
         ultima=p;
      }
      DefaultMutableTreeNode g=grupo(t,fmeFrame.Paginas.getCaption("ImplExp_1"));
      assertNotNull(g);
      // The empty ImplExp_1 text area gives that group this message as its first leaf.
      assertEquals("Necessário para a análise da candidatura",g.getFirstLeaf().toString());
      // escolher uma mensagem mostra a página dela
      final DefaultMutableTreeNode m=grupo(t,fmeFrame.Paginas.getCaption("ProjAgr")).getFirstLeaf();
      // Selecting a leaf in the tree must switch the main window to that message's page.
      UI.edt(new Runnable() { public void run() { t.setSelectionPath(new TreePath(m.getPath())); } });
      assertEquals("ProjAgr",fmeFrame.Paginas.getTag());
      UI.fecha(d);

      // a página preenchida deixa de ter mensagens
      UI.edt(new Runnable() { public void run() { txt.getJTextArea_Txt().setText("Situação actual"); } });
      UI.menu("Validar");
      d=UI.dialogo("Validação");
      assertNull(grupo(UI.procura(d,JTree.class,null),fmeFrame.Paginas.getCaption("ImplExp_1")));
      UI.fecha(d);
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void acercaMostraOFormularioEAVersao()
   {
      UI.menu("Acerca do Formulário");
      JDialog d=UI.dialogo("Acerca do Formulário");
      assertTrue(d instanceof fmeAcerca);
      String t=textos(d.getContentPane());
      // The About dialog's label texts, joined, must mention both fmeMain.vs and CBData.medida.
      assertTrue(t,t.contains("Versão "+fmeMain.vs) && t.contains("PRODER (Acção "+CBData.medida+")"));
      UI.fecha(d);
      espera();
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void imprimirSemImpressoraAvisaEAPaginaDesenhaSeComCabecalhoERodape()
   {
      UI.pagina("Balanco");
      UI.menu("Imprimir página");
      JDialog d=UI.dialogo(null);
      // Whether any dialog opens is not checked here. Only when no print service exists must the
      // dialog contain a JOptionPane warning.
      if (PrinterJob.lookupPrintServices().length==0)
         assertNotNull("sem impressora, um aviso ao utilizador",UI.procura(d,JOptionPane.class,null));
      UI.fecha(d);
      espera();
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());

      // a página preparou a impressão (cabeçalho e rodapés): desenha-se numa imagem do tamanho do papel
      final Frame_Balanco pag=(Frame_Balanco)fmeFrame.Paginas.getPage("Balanco");
      assertEquals("Balanço",pag.print_handler.header);
      // The footer uses the part of the page caption before its first dot.
      assertEquals("Página "+fmeFrame.Paginas.getCaption("Balanco").split("\\.")[0],pag.print_handler.footer_pag);
      final PageFormat pf=CHPrint.pf;
      // Renders onto a white image the size of CHPrint.pf, standing in for paper, so the output
      // can be inspected pixel by pixel.
      final BufferedImage img=new BufferedImage((int)pf.getWidth(),(int)pf.getHeight(),BufferedImage.TYPE_INT_RGB);
      final int[] r=new int[2];
      UI.edt(new Runnable() { public void run() {
         Graphics2D g=img.createGraphics();
         g.setColor(Color.white);
         g.fillRect(0,0,img.getWidth(),img.getHeight());
         // Page index 0 must exist and 99 must not, so the page prints as fewer than 100 sheets.
         r[0]=pag.print(g,pf,0);
         r[1]=pag.print(g,pf,99);
         g.dispose();
      } });
      assertEquals(Printable.PAGE_EXISTS,r[0]);
      assertEquals(Printable.NO_SUCH_PAGE,r[1]);
      int x=(int)pf.getImageableX(),y=(int)pf.getImageableY(),w=(int)pf.getImageableWidth(),h=(int)pf.getImageableHeight();
      // Header, footer and body bands are placed relative to the imageable area: the top 40
      // points, the bottom 20, and the space between them. The band above the imageable area must
      // stay white.
      assertTrue("cabeçalho",escuro(img,x,y,x+w,y+40));
      assertTrue("rodapé",escuro(img,x,y+h-20,x+w,y+h));
      assertTrue("conteúdo",escuro(img,x,y+60,x+w,y+h-30));
      assertFalse("nada fora da área imprimível",escuro(img,0,0,img.getWidth(),y-1));
   }

   /**
    * Concatenates label texts depth first. JLabel is tested before Container because a JLabel is
    * itself a Container, and its children are not visited.
    */
   static String textos(Container c)
   {
      String s="";
      for (Component k:c.getComponents())
         s+=k instanceof JLabel ? ((JLabel)k).getText() : k instanceof Container ? textos((Container)k) : "";
      return s;
   }

   /**
    * Looks only at the low byte (blue) of each pixel, with a threshold below 128. The range is
    * clipped to the image and the end coordinates are exclusive, so an empty or off-image box
    * returns false.
    */
   static boolean escuro(BufferedImage img,int x0,int y0,int x1,int y1)
   {
      for (int y=Math.max(0,y0);y<Math.min(img.getHeight(),y1);y++)
         for (int x=Math.max(0,x0);x<Math.min(img.getWidth(),x1);x++)
            if ((img.getRGB(x,y)&0xff)<128) return true;
      return false;
   }
}
