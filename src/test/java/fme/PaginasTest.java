/*
 * Exercises the application pages through their tables and widgets. Every page in fmeFrame.Load is
 * validated while empty and printed to an image. Typed values are traced through the derived sums
 * of the financing, balance sheet, animal and profitability tables. The individual-versus-company
 * choice is followed into other pages, and a set of tables, texts and check boxes is saved,
 * cleared and reopened. The static helpers are also called from other test classes; cel and valida
 * do their work inside UI.edt, and each test starts from CBData.clear().
 */
package fme;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** As páginas dos dados da candidatura: validam, imprimem, calculam e guardam os seus dados. */
public class PaginasTest
{
   @Rule public TemporaryFolder tmp=new TemporaryFolder();

   @BeforeClass public static void arranca() { UI.arranca(); }

   @Before public void limpa() { UI.edt(new Runnable() { public void run() { CBData.clear(); } }); }

   /** escreve numa célula como o editor da tabela (o valor passa pelo validador da coluna) */
   static void cel(final CBTabela t,final String col,final int row,final String v)
   {
      // Goes through handler.setValueAt with the view column t_col, not the data column index, so
      // the sums checked after each call follow from the edit.
      UI.edt(new Runnable() { public void run() { t.handler.setValueAt(v,row,t.cols[t.getColIndex(col)].t_col); } });
   }

   /** linha de um quadro pelo seu código (coluna 0) */
   static int linha(CBTabela t,String codigo)
   {
      // Compares column 0 of each row with the code and returns the first match, so a duplicate
      // code resolves to the topmost row.
      for (int i=0;i<t.dados.size();i++) if (t.getColValue(0,i).equals(codigo)) return i;
      // A missing code fails the test and names the table tag, rather than returning an index.
      throw new AssertionError(t.tag+" sem a linha "+codigo);
   }

   /**
    * Reads the cell as text and converts it with _lib.to_double, so assertions compare numbers,
    * such as 66.67 for a percentage cell.
    */
   static double val(CBTabela t,String codigo,String col) { return _lib.to_double(t.getColValue(col,linha(t,codigo))); }

   /** as mensagens de um grupo de validação e dos seus subgrupos */
   static String mensagens(TreeNode g)
   {
      StringBuilder s=new StringBuilder();
      // Recurses into children that have their own children and appends only leaves, one per line,
      // so contains() can find a message at any depth.
      for (int i=0;i<g.getChildCount();i++)
         s.append(g.getChildAt(i).getChildCount()>0 ? mensagens(g.getChildAt(i)) : g.getChildAt(i)+"\n");
      return s.toString();
   }

   static CHValid_Grp valida(final String tag)
   {
      // A one-element array carries the result out of the Runnable, because the anonymous class
      // can only capture final locals.
      final CHValid_Grp[] g=new CHValid_Grp[1];
      // The page is looked up by tag and cast to Pagina_Base, so every tag passed here must name
      // such a page.
      UI.edt(new Runnable() { public void run() { g[0]=((Pagina_Base)fmeFrame.Paginas.getPage(tag)).validar_pg(); } });
      return g[0];
   }

   @Test
   public void cadaPaginaValidaOQueFaltaEImprime()
   {
      // páginas que, vazias, nada têm em falta (quadros opcionais ou só calculados)
      Set<String> vazias=new HashSet<String>(Arrays.asList("Params","Animais","AniJovem","RentAgr2","RentJAgr","RentJTur",
         "RentJovem","RentGest2","FinancAgr","QIJovem","FinaJovem","QInv","FinancInd","VariaProv","VariaCust","Doc1","Doc2","Doc3","DocJ"));
      // One image is reused for every page, and only the return code of print is checked, not what
      // is drawn.
      final BufferedImage img=new BufferedImage(600,800,BufferedImage.TYPE_INT_RGB);
      for (int i=0;i<fmeFrame.Load.size();i++)
      {
         final fmePagina p=fmeFrame.Load.elementAt(i);
         UI.pagina(p.tag);
         CHValid_Grp g=valida(p.tag);
         // Every page not in vazias must report at least one missing item while empty; a null
         // group also fails.
         if (!vazias.contains(p.tag)) assertTrue(p.tag+" vazia sem mensagens",g!=null && g.msg_count>0);
         UI.menu("Imprimir página");
         // Failure of the dialog step is rethrown with the page tag and the UI errors, so the
         // failing page is named.
         try { UI.fecha(UI.dialogo(null)); }     // sem impressoras, o diálogo de impressão só avisa
         catch (AssertionError e) { throw new AssertionError(p.tag+" não imprime: "+UI.erros); }
         final int[] r={-1};
         UI.edt(new Runnable() { public void run() {
            // A default PageFormat and page index 0 are used, and the page must answer
            // PAGE_EXISTS.
            try { r[0]=((Printable)p.frame).print(img.createGraphics(),new PageFormat(),0); }
            catch (Exception e) { throw new RuntimeException(p.tag,e); }
         } });
         assertEquals(p.tag,Printable.PAGE_EXISTS,r[0]);
         // Errors collected by UI while printing fail the test at the page that caused them.
         assertTrue(p.tag+": "+UI.erros,UI.erros.isEmpty());
      }
   }

   @Test
   public void financiamentoSegueOInvestimentoEDeveIgualaLo()
   {
      CBTabela_Financ f=CBData.FinancAgr;
      // The May date in year ano below is what places the 1000 in column col.
      String ano=Integer.toString(f.ano_inicio+1), col=f.cols[3].name;   // 2º ano do plano
      UI.pagina("QInvAgr");
      cel(CBData.QInvAgr,"design",0,"Tractor");
      cel(CBData.QInvAgr,"sem_iva",0,"1000");
      cel(CBData.QInvAgr,"elegivel",0,"800");
      cel(CBData.QInvAgr,"calendario",0,ano+"-05");
      assertEquals(1000,val(f,"91",col),0.001);
      assertEquals(1000,val(f,"91","total"),0.001);
      assertEquals(800,val(f,"92","total"),0.001);
      // With no financing yet, 1000 invested against nothing financed must produce the inequality
      // message.
      assertTrue(mensagens(valida("FinancAgr")).contains("O Financiamento Total deve ser igual ao Investimento Total"));

      UI.pagina("FinancAgr");
      cel(f,col,linha(f,"01"),"600");
      cel(f,col,linha(f,"03"),"300");
      assertEquals(900,val(f,"90","total"),0.001);
      assertEquals(66.67,val(f,"01","perc"),0.001);
      assertTrue(valida("FinancAgr").msg_count>0);
      cel(f,col,linha(f,"03"),"400");
      assertEquals(1000,val(f,"90","total"),0.001);
      assertEquals(0,valida("FinancAgr").msg_count);
   }

   @Test
   public void pessoaSingularMostraOAgricultorIndividualNasPaginas()
   {
      final Frame_Promotor p=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
      UI.pagina("Promotor");
      // After this choice the individual flag must show on three pages, and the nome column of
      // Voluntaria must be hidden.
      UI.edt(new Runnable() { public void run() { p.getJComboBox_CaracJur().setSelectedItem("Empresário em nome individual"); } });
      assertTrue(p.individual);
      assertTrue(((Frame_VariosAgro)fmeFrame.Paginas.getPage("VariosAgro")).individual);
      assertTrue(((Frame_SocJovem)fmeFrame.Paginas.getPage("SocJovem")).individual);
      assertFalse(CBData.Voluntaria.cols[CBData.Voluntaria.getColIndex("nome")].visible);
      // sem a coluna do sócio, cada coluna da formação tem o seu editor
      UI.pagina("PlanoForm");
      UI.edt(new Runnable() { public void run() {
         JTable j=CBData.Voluntaria.handler.j;
         // editCellAt must succeed for design and give a text field; cancelling leaves the cell
         // unchanged before the next edit.
         assertTrue(j.editCellAt(0,CBData.Voluntaria.cols[CBData.Voluntaria.getColIndex("design")].t_col));
         assertTrue(j.getEditorComponent() instanceof JTextField);
         j.getCellEditor().cancelCellEditing();
         assertTrue(j.editCellAt(0,CBData.Voluntaria.cols[CBData.Voluntaria.getColIndex("accao_d")].t_col));
         // The accao_d editor is a combo whose item 1 equals column 1 of the first row of
         // CTabelas.FormJCont.
         assertEquals(CTabelas.FormJCont.data_table.elementAt(0)[1],String.valueOf(((JComboBox)j.getEditorComponent()).getItemAt(1)));
         j.getCellEditor().cancelCellEditing();
      } });
      // o jovem sem o secundário não tem diploma a juntar
      final Frame_SocJovem s=(Frame_SocJovem)fmeFrame.Paginas.getPage("SocJovem");
      UI.pagina("SocJovem");
      // Clicking Qual2 leaves doc_1121 of DocJ empty, and clicking Qual1 afterwards sets it to 1;
      // the asserts follow this order of clicks.
      UI.edt(new Runnable() { public void run() { s.getJCheckBox_Qual2().doClick(); } });
      assertEquals("",CBData.DocJ.getByName("doc_1121").v);
      UI.edt(new Runnable() { public void run() { s.getJCheckBox_Qual1().doClick(); } });
      assertEquals("1",CBData.DocJ.getByName("doc_1121").v);
      // Switching to a company form clears the individual flag again and shows the nome column.
      UI.edt(new Runnable() { public void run() { p.getJComboBox_CaracJur().setSelectedItem("Sociedade por quotas"); } });
      assertFalse(((Frame_SocJovem)fmeFrame.Paginas.getPage("SocJovem")).individual);
      assertTrue(CBData.Voluntaria.cols[CBData.Voluntaria.getColIndex("nome")].visible);
   }

   @Test
   public void balancoVerificaActivoIgualAPassivoMaisCapitalProprio()
   {
      CBTabela t=CBData.Balanco;
      UI.pagina("Balanco");
      cel(t,"val_p1",linha(t,"101"),"1000");
      cel(t,"val_p1",linha(t,"201"),"600");
      cel(t,"val_p1",linha(t,"301"),"300");
      assertEquals(1000,val(t,"199","val_p1"),0.001);
      assertEquals(900,val(t,"999","val_p1"),0.001);
      // The expected message contains the column's displayed name col_name, so it follows the
      // header of val_p1.
      String erro="Balanço do ano "+t.cols[t.getColIndex("val_p1")].col_name+" - O Activo é diferente";
      assertTrue(mensagens(valida("Balanco")).contains(erro));
      cel(t,"val_p1",linha(t,"302"),"100");
      assertEquals(1000,val(t,"999","val_p1"),0.001);
      assertFalse(mensagens(valida("Balanco")).contains(erro));
   }

   @Test
   public void animaisAlimentamARentabilidade()
   {
      UI.pagina("Animais");
      cel(CBData.AniAlim,"ano_1",linha(CBData.AniAlim,"01"),"150");
      cel(CBData.AniAlim,"ano_1",linha(CBData.AniAlim,"03"),"50");
      assertEquals(200,val(CBData.AniAlim,"60","ano_1"),0.001);
      cel(CBData.AniComp,"quant_1",0,"4");
      cel(CBData.AniComp,"preco_1",0,"250");
      CBTabela r=CBData.RentAgr;
      assertEquals(200,val(r,"60","ano_1"),0.001);
      assertEquals(1000,val(r,"68","ano_1"),0.001);
      assertEquals(1200,val(r,"90","ano_1"),0.001);
      assertEquals(-1200,val(r,"99","ano_1"),0.001);
      // The purchase row has a quantity and a price but no place or animal, so the page must
      // report it.
      assertTrue("compra sem local nem animal",valida("Animais").msg_count>0);
      UI.pagina("AniJovem");
      cel(CBData.AniJAlim,"ano_1",linha(CBData.AniJAlim,"05"),"30");
      assertEquals(30,val(CBData.RentJovem,"60","ano_1"),0.001);
   }

   @Test
   public void vendasSubsidiosECustosAlimentamARentabilidade()
   {
      UI.pagina("ProdAgr");
      // Picks the first sector of CTabelas.SectAgro by its column 1 text; one production row is
      // enough for the first sales row to be numbered 1.
      cel(CBData.ProdAgr,"sector_d",0,CTabelas.SectAgro.data_table.elementAt(0)[1]);
      assertEquals("a venda segue a linha da produção","1",CBData.VendasAgr.getColValue("n_ordem",0));
      UI.pagina("RentAgr1");
      cel(CBData.VendasAgr,"ano_1",0,"2000");
      cel(CBData.SubsidAgr,"ano_1",0,"300");
      cel(CBData.CustosAgr,"ano_1",0,"700");
      CBTabela r=CBData.RentAgr;
      assertEquals(2000,val(r,"71","ano_1"),0.001);
      assertEquals(300,val(r,"74","ano_1"),0.001);
      assertEquals(2300,val(r,"80","ano_1"),0.001);
      assertEquals(700,val(r,"61","ano_1"),0.001);
      assertEquals(1600,val(r,"99","ano_1"),0.001);
      UI.pagina("ProdAgr");
      UI.edt(new Runnable() { public void run() {
         CBData.ProdAgr.handler.j.setRowSelectionInterval(0,0);
         CBData.ProdAgr.on_del_row();
      } });
      assertEquals("sem produção não há vendas",0,val(r,"71","ano_1"),0.001);
      assertEquals(0,val(r,"99","ano_1"),0.001);
   }

   @Test
   public void dadosDasPaginasSobrevivemAGuardarEAbrir() throws Exception
   {
      // Each entry holds a table, column, row and text, one cell for each table checked, including
      // a RentAgr row found by its code 78.
      final Object[][] celulas={
         {CBData.PromCae,"perc",0,"40"},{CBData.ProjCae,"perc",0,"100"},{CBData.LocalInd,"morada",0,"Rua Direita"},
         {CBData.LocJovem,"area",0,"3"},{CBData.MaoJovem,"ano_p",0,"30"},{CBData.MaoDeObra,"ano_c",0,"200"},
         {CBData.Voluntaria,"design",0,"Poda"},{CBData.SocJovem,"nome",0,"Ana Sousa"},
         {CBData.Permanente,"efectiv_e",0,"2"},{CBData.Sazonal,"efectiv_c",1,"3"},
         {CBData.Balanco,"val_p2",1,"5000"},{CBData.DemoRes,"val_p1",0,"700"},{CBData.VariaProv,"ano_2",0,"10"},
         {CBData.VariaCust,"ano_c",1,"20"},{CBData.FinancAgr,"val_1",0,"500"},{CBData.RentAgr,"ano_3",linha(CBData.RentAgr,"78"),"60"},
         {CBData.AniAlim,"ano_p",0,"80"},{CBData.Animais,"med_p",0,"12"},{CBData.ProdAgr,"quant_p",0,"9"},{CBData.VendasAgr,"ano_2",0,"500"}};
      final JTextComponent[] textos={
         ((Frame_Texto_2)fmeFrame.Paginas.getPage("ImplExp_1")).getJTextArea_Txt(),
         ((Frame_Texto_2)fmeFrame.Paginas.getPage("ImplInd_3")).getJTextArea_Txt(),
         ((Frame_PlanoAccao)fmeFrame.Paginas.getPage("PlanoAccao")).getJTextArea_Txt(),
         ((Frame_PlanoForm)fmeFrame.Paginas.getPage("PlanoForm")).getJTextArea_Adequacao(),
         ((Frame_ExpJovem)fmeFrame.Paginas.getPage("ExpJovem")).getJTextArea_ERenov(),
         ((Frame_Financ)fmeFrame.Paginas.getPage("FinancAgr")).getJTextArea_Fundam(),
         ((Frame_ProdAgr)fmeFrame.Paginas.getPage("ProdAgr")).getJTextArea_InfProd(),
         ((Frame_RentAgr2)fmeFrame.Paginas.getPage("RentAgr2")).getJTextArea_Fundam()};
      final JCheckBox[] caixas={
         ((Frame_Promotor)fmeFrame.Paginas.getPage("Promotor")).getJCheckBox_Aut(),
         ((Frame_VariosAgro)fmeFrame.Paginas.getPage("VariosAgro")).getJCheckBox_Contab_Sim(),
         ((Frame_Docs)fmeFrame.Paginas.getPage("DocA")).getJCheckBox_Enviar(),
         CBData.ElegProm.mostra.sim[0],CBData.ElegJovem.mostra.nao[1],CBData.ElegProj.mostra.sim[2]};
      Frame_ProjInd pi=(Frame_ProjInd)fmeFrame.Paginas.getPage("ProjInd");
      UI.pagina("ProjInd");
      assertTrue(UI.escreve(pi.getJTextField_Designacao(),"Queijaria"));
      UI.pagina("VariosAgro");
      assertTrue(UI.escreve(((Frame_VariosAgro)fmeFrame.Paginas.getPage("VariosAgro")).getJTextField_TempAntes(),"120"));

      // The stored value is read after each edit, because the column may reformat what was typed;
      // the reopened file is compared with that value.
      String[] esperado=new String[celulas.length];
      for (int i=0;i<celulas.length;i++)
      {
         CBTabela t=(CBTabela)celulas[i][0];
         cel(t,(String)celulas[i][1],(Integer)celulas[i][2],(String)celulas[i][3]);
         esperado[i]=t.getColValue((String)celulas[i][1],(Integer)celulas[i][2]);
         // An empty stored value means the column did not take the input, which would let the
         // round trip compare empty with empty.
         assertTrue(t.tag+"."+celulas[i][1]+" aceita "+celulas[i][3],esperado[i].length()>0);
      }
      final File f=new File(tmp.getRoot(),"cand."+CBData.isolada);
      final boolean[] gravou={false};
      UI.edt(new Runnable() { public void run() {
         // The text holds a line break, angle brackets, an ampersand and accented letters, all of
         // which must survive the save.
         for (int i=0;i<textos.length;i++) textos[i].setText("Texto "+i+"\ncom <sinais> & acentos: ção");
         // Each doClick toggles a box from its cleared state to selected.
         for (int i=0;i<caixas.length;i++) caixas[i].doClick();
         // Pending cell edits are stopped and page values pulled in with extract before saving;
         // saveInFile reports success as a boolean.
         CBData.stop_editing();
         CBData.extract();
         gravou[0]=CBData.xml_parser.saveInFile(f);
         // Clearing right after the save lets the test confirm the fields are empty before
         // reopening.
         CBData.clear();
      } });
      assertTrue(gravou[0]);
      assertEquals("",textos[0].getText());
      assertEquals("",CBData.SocJovem.getColValue("nome",0));
      assertFalse(caixas[0].isSelected());

      UI.edt(new Runnable() { public void run() {
         // before_open and after_open bracket XMLParser.Open, and the finally makes after_open run
         // even when the open throws.
         CBData.before_open();
         try { XMLParser.Open(f); }
         catch (Exception e) { throw new RuntimeException(e); }
         finally { CBData.after_open(); }
      } });
      for (int i=0;i<celulas.length;i++)
      {
         CBTabela t=(CBTabela)celulas[i][0];
         assertEquals(t.tag+"."+celulas[i][1],esperado[i],t.getColValue((String)celulas[i][1],(Integer)celulas[i][2]));
      }
      for (int i=0;i<textos.length;i++) assertEquals("texto "+i,"Texto "+i+"\ncom <sinais> & acentos: ção",textos[i].getText());
      for (int i=0;i<caixas.length;i++) assertTrue("caixa "+i,caixas[i].isSelected());
      assertEquals("Queijaria",pi.getJTextField_Designacao().getText());
      // The value typed into the VariosAgro field is read back from the tempo_antes field of
      // CBData.Agricultor.
      assertEquals("120",CBData.Agricultor.getByName("tempo_antes").v);
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
