/*
 * End-to-end tests of the real window through the UI helper. They type into cells and fields, save
 * and reopen the application through the File menu, use Novo, and then check derived totals and
 * percentages, year columns and dependent lists. Before each test the data is cleared and the last
 * file forgotten on the event thread. Each test ends by checking that UI.erros recorded nothing.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Valores calculados, anos e listas depois de Abrir, Novo e colar. */
public class AbrirNovoTest
{
   @Rule public TemporaryFolder tmp=new TemporaryFolder();

   @BeforeClass public static void arranca() { UI.arranca(); }

   @Before public void limpa() { UI.edt(new Runnable() { public void run() { CBData.clear(); fmeMain.LastFile=null; } }); }

   /**
    * Three empty tasks are passed through UI.edt, so that event work queued by earlier steps can
    * finish before the checks.
    */
   static void espera() { for (int i=0;i<3;i++) UI.edt(new Runnable() { public void run() { } }); }

   static void cel(final CBTabela t,final String col,final int row,final String v)
   {
      // The column name gives an index into cols, and its t_col is the column number that the
      // table handler's setValueAt expects.
      UI.edt(new Runnable() { public void run() { t.handler.setValueAt(v,row,t.cols[t.getColIndex(col)].t_col); } });
   }

   static String val(CBTabela t,String codigo,String col)
   {
      // The row is the one whose column 0 equals the code. A missing code fails the test with the
      // table's tag.
      for (int i=0;i<t.dados.size();i++) if (t.getColValue(0,i).equals(codigo)) return t.getColValue(col,i);
      throw new AssertionError(t.tag+" sem a linha "+codigo);
   }

   static void escolhe(final JComboBox c,final String s)
   {
      UI.edt(new Runnable() { public void run() { c.setSelectedItem(s); } });
   }

   static void menu(String m,File f)
   {
      UI.menu(m);
      // When there are unsaved changes, Novo and Abrir first ask for confirmation, and the test
      // answers Não guardar. Guardar como asks nothing, so the file chooser is handled straight
      // away.
      if (CBData.dirty && !m.startsWith("Guardar")) UI.botao(UI.dialogo("Confirmação"),"Não guardar");
      if (f!=null) UI.ficheiro(f);
      espera();
   }

   /** uma data da página 9: a página avisa que a equipa técnica deve ser preenchida de novo */
   static void data9(final JTextField c,final String s)
   {
      // The value is set through invokeLater, not UI.edt, because the page answers with an Aviso
      // dialog. The test closes that dialog from outside with UI.fecha.
      SwingUtilities.invokeLater(new Runnable() { public void run() { c.setText(s); c.getInputVerifier().shouldYieldFocus(c); } });
      UI.fecha(UI.dialogo("Aviso"));
      espera();
   }

   @Test
   public void abrirRecalculaInvestimentoTotaisEPercentagens()
   {
      UI.pagina("QInvAgr");
      cel(CBData.QInvAgr,"design",0,"Tractor");
      // The costs of 1000 without VAT and 800 eligible should come back after reopening as the
      // investment total (code 91) and the eligible total (92), and as the Gerais values.
      cel(CBData.QInvAgr,"sem_iva",0,"1000");
      cel(CBData.QInvAgr,"elegivel",0,"800");
      cel(CBData.QInvAgr,"calendario",0,CBData.FinancAgr.ano_inicio+"-05");
      CBTabela_Financ fa=CBData.FinancAgr, fi=CBData.FinancInd;
      // The financing rows 1 and 3 hold 600 and 400, which sum to the total of 1000 under code 90.
      // A share of 600 in 1000 gives the percentage of 60 checked for code 02.
      cel(fa,"val_0",1,"600");
      cel(fa,"val_0",3,"400");
      cel(fi,"val_0",1,"300");
      File f=new File(tmp.getRoot(),"cand."+CBData.isolada);
      // The file is saved and opened again, so every derived value checked next is recomputed from
      // the file.
      menu("Guardar como...",f);
      menu("Abrir...",f);
      assertEquals("1000",val(fa,"90","total"));
      assertEquals("60",val(fa,"02","perc"));
      assertEquals("300",fi.getColValue("total",1));
      assertEquals("1000",CBData.Gerais.getByName("investimento").v);
      assertEquals("800",CBData.Gerais.getByName("elegivel").v);
      assertEquals("1000",val(fa,"91","total"));
      assertEquals("800",val(fa,"92","total"));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void novoRefazOsAnosSemAsDatasDoFormularioFechado()
   {
      Frame_ProjInd pi=(Frame_ProjInd)fmeFrame.Paginas.getPage("ProjInd");
      Frame_Gerais g=(Frame_Gerais)fmeFrame.Paginas.getPage("Gerais");
      UI.pagina("ProjInd");
      assertTrue(UI.escreve(pi.getJTextField_Inicio(),"2011-03-01"));
      assertTrue(UI.escreve(pi.getJTextField_Fim(),"2012-06-30"));
      UI.pagina("Gerais");
      data9(g.getJTextField_Inicio(),"2011-03-01");
      data9(g.getJTextField_Fim(),"2012-06-30");
      // With both dates set, the first year column of the financing table is 2011, and
      // EquipaTecnica has 11 columns.
      assertEquals("2011",CBData.FinancAgr.cols[2].col_name);
      assertEquals(11,CBData.EquipaTecnica.cols.length);
      menu("Novo",null);
      // After Novo the years are rebuilt from ano_cand k. Balanco starts three years earlier, at
      // k-3, and both financing tables start at k.
      int k=(int)CBData.DadosGerais.getByName("ano_cand").valueAsDouble();
      assertEquals(""+(k-3),CBData.Balanco.cols[2].col_name);
      assertEquals(""+k,CBData.FinancInd.cols[2].col_name);
      assertEquals(""+k,CBData.FinancAgr.cols[2].col_name);
      // as páginas 43 e 44 ficam sem anos até haver as duas datas da página 9
      assertEquals(9,CBData.EquipaTecnica.cols.length);
      assertEquals(10,CBData.OrcPrev.cols.length);
      UI.pagina("Gerais");
      // Setting only one date after Novo must not bring the year columns back.
      data9(g.getJTextField_Inicio(),"2012-01-01");
      assertEquals(9,CBData.EquipaTecnica.cols.length);
      assertEquals(10,CBData.OrcPrev.cols.length);
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void locaisEConcelhoDoPromotorSobrevivemAColarAbrirENovo()
   {
      // freguesias coladas em duas linhas (Borba, Elvas): cada uma com o código do seu concelho
      JTable_Tip j=CBData.LocalAgr.handler.j;
      // Column 3 holds the concelho shown and column 5 the freguesia shown. Each name below is the
      // first column-1 value of the Freguesias rows whose column 2 is the concelho code.
      int cc=CBData.LocalAgr.cols[3].t_col, cf=CBData.LocalAgr.cols[5].t_col;
      String borba=CTabelas.Freguesias.lookupMultiple(2,"0703",1).firstElement();
      String elvas=CTabelas.Freguesias.lookupMultiple(2,"1207",1).firstElement();
      UI.pagina("ProjAgr");
      assertTrue(TabelasTest.celula(j,0,cc,"Borba"));
      assertTrue(TabelasTest.celula(j,1,cc,"Elvas"));
      TabelasTest.clipboard(borba+"\n"+elvas);
      TabelasTest.selecciona(j,0,cf);
      // Ctrl+V on row 0 of the freguesia column pastes the two clipboard lines into rows 0 and 1.
      // The stored code must match the concelho of each row.
      TabelasTest.tecla(j,KeyEvent.VK_V,KeyEvent.CTRL_DOWN_MASK);
      assertEquals(CTabelas.Freguesias.lookupMultiple(2,"0703",0).firstElement(),CBData.LocalAgr.getColValue("freguesia",0));
      assertEquals(CTabelas.Freguesias.lookupMultiple(2,"1207",0).firstElement(),CBData.LocalAgr.getColValue("freguesia",1));

      // o concelho do promotor volta com o ficheiro, mesmo com outro distrito escolhido antes
      Frame_Promotor p=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
      UI.pagina("Promotor");
      escolhe(p.getJComboBox_Distrito(),"Portalegre");
      escolhe(p.getJComboBox_Concelho(),"Elvas");
      File f=new File(tmp.getRoot(),"cand."+CBData.isolada);
      menu("Guardar como...",f);
      // Another district and concelho are chosen after saving. Reopening must restore Elvas, and
      // saving again must store its code, 1207.
      escolhe(p.getJComboBox_Distrito(),"Beja");
      escolhe(p.getJComboBox_Concelho(),"Moura");
      menu("Abrir...",f);
      assertEquals(borba,CBData.LocalAgr.getColValue("freguesia_d",0));
      assertEquals(elvas,CBData.LocalAgr.getColValue("freguesia_d",1));
      assertEquals("Elvas",p.getJComboBox_Concelho().getSelectedItem());
      menu("Guardar",null);
      assertEquals("1207",CBData.Promotor.getByName("concelho").v);

      // Novo: sem distrito, a lista tem os concelhos de todos
      escolhe(p.getJComboBox_Distrito(),"Beja");
      // Because Novo clears the district chosen before it, the concelho list again offers every
      // concelho, including one outside Beja.
      menu("Novo",null);
      assertTrue(CamposTest.itens(p.getJComboBox_Concelho()).contains("Elvas"));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
