/*
 * Drives the running program's pages on the Swing event thread to check business rules: the
 * promoter's legal form and the individual or collective layout, the position of the VAT panel,
 * which fields page validation asks for, the typology lists shared by the Gerais and Operacao
 * pages, and values carried from one page to another. The program is started once per class and
 * the Promotor page is kept in P. Before each test the shared data is cleared, so no test sees
 * values left by another. Every UI action goes through UI.edt, which waits for the event thread,
 * so each assertion sees the finished effect.
 */
package fme;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Regras das páginas Promotor, Gerais, Plano de Acção, Investimento Agrícola, Exploração do Jovem e Operação. */
public class RegrasTest
{
   /**
    * The Promotor page, looked up once in arranca and used by every test.
    */
   static Frame_Promotor P;

   @BeforeClass public static void arranca() { UI.arranca(); P=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor"); }

   /**
    * The clear runs on the event thread because the cleared data backs the visible components.
    */
   @Before public void limpa() { UI.edt(new Runnable() { public void run() { CBData.clear(); } }); }

   static void clica(final AbstractButton b) { UI.edt(new Runnable() { public void run() { b.doClick(); } }); }

   static void cel(final CBTabela t,final String col,final String v)
   {
      // Writes row 0 through the table handler, mapping the logical column name to its displayed
      // index with cols[...].t_col, so the value goes in without opening a cell editor.
      UI.edt(new Runnable() { public void run() { t.handler.setValueAt(v,0,t.cols[t.getColIndex(col)].t_col); } });
   }

   static void caracJur(final String s)
   {
      // The Promotor page is selected first; setSelectedItem then notifies the combo's listeners
      // as a user choice would.
      UI.pagina("Promotor");
      UI.edt(new Runnable() { public void run() { P.getJComboBox_CaracJur().setSelectedItem(s); } });
   }

   /** as mensagens da validação da página */
   static String valida(final String tag)
   {
      // The builder is filled inside the runnable and read only after invokeAndWait has returned.
      final StringBuilder s=new StringBuilder();
      UI.edt(new Runnable() { public void run() { junta(((Pagina_Base)fmeFrame.Paginas.getPage(tag)).validar_pg(),s); } });
      return s.toString();
   }

   static void junta(TreeNode g,StringBuilder s)
   {
      // Descends into every node that has children and appends only leaves, one per line, so group
      // headings never appear in the text. For example, a root holding one group with two messages
      // gives two lines.
      for (int i=0;i<g.getChildCount();i++) if (g.getChildAt(i).getChildCount()>0) junta(g.getChildAt(i),s); else s.append(g.getChildAt(i)).append('\n');
   }

   /** os itens da lista de tipologias da linha 0 da página 42 */
   static Vector<String> tipologias()
   {
      UI.pagina("Operacao");
      final Vector<String> r=new Vector<String>();
      UI.edt(new Runnable() { public void run() {
         JTable t=CBData.LocalInd1.handler.j;
         // Opening the editor on row 0's tipologia_d column must succeed; the combo inside the
         // DefaultCellEditor holds the offered items.
         assertTrue(t.editCellAt(0,CBData.LocalInd1.cols[CBData.LocalInd1.getColIndex("tipologia_d")].t_col));
         JComboBox c=(JComboBox)((DefaultCellEditor)t.getCellEditor()).getComponent();
         for (int k=0;k<c.getItemCount();k++) r.add(String.valueOf(c.getItemAt(k)));
         // The edit is cancelled so reading the list never writes a value into the cell.
         t.getCellEditor().cancelCellEditing();
      } });
      return r;
   }

   @Test
   public void parceriaNaoMudaOAspectoDoPromotor()
   {
      caracJur("Sociedade por quotas");
      clica(P.getJCheckBox_Colectiva());
      // Ticking the collective box must not override the layout chosen by the legal form.
      assertFalse(P.individual);
      caracJur("Empresário em nome individual");
      assertTrue(P.individual);
   }

   @Test
   public void painelDoIvaNaoDesce()
   {
      caracJur("Empresário em nome individual");
      // The y of the VAT panel is taken before the clicks so its position afterwards can be
      // compared.
      int y=P.getJCheckBox_Normal().getParent().getY();
      clica(P.getJCheckBox_Difere_Sim());
      clica(P.getJCheckBox_Difere_Nao());
      clica(P.getJCheckBox_Normal());
      assertEquals(y,P.getJCheckBox_Normal().getParent().getY());
   }

   @Test
   public void responsavelEscondidoNaoEPedido()
   {
      caracJur("Empresário em nome individual");
      clica(P.getJCheckBox_Difere_Nao());
      assertFalse(valida("Promotor").contains("Responsável pela Operação"));
      clica(P.getJCheckBox_Difere_Sim());
      // The responsible's name is required only once Difere_Sim shows it.
      assertTrue(valida("Promotor").contains("Nome Responsável pela Operação"));
   }

   @Test
   public void umaSoTipologiaNosGeraisENaOperacao()
   {
      Frame_Gerais g=(Frame_Gerais)fmeFrame.Paginas.getPage("Gerais");
      // Two typology lists from TipoFlor for two different filter codes; the test needs a offered
      // under one operation type and b under the other.
      Vector<String> a=CTabelas.TipoFlor.lookupMultiple(3,"0000000000001",1), b=CTabelas.TipoFlor.lookupMultiple(3,"0000000000010",1);
      UI.pagina("Gerais");
      clica(g.getJMelhoriaCondSeg());
      cel(CBData.LocalInd1,"tipologia_d",a.elementAt(0));
      assertEquals(a.elementAt(0),CBData.LocalInd1.getColValue("tipologia_d",0));
      UI.pagina("Gerais");
      clica(g.getJcheckOperReab());
      assertEquals("",CBData.Gerais.getByName("cons").v);
      assertEquals("1",CBData.Gerais.getByName("melho").v);
      // Switching the operation type clears cons, keeps melho at "1" and empties the typology
      // chosen under the old type.
      assertEquals("a linha do tipo antigo fica vazia","",CBData.LocalInd1.getColValue("tipologia_d",0));
      Vector<String> l=tipologias();
      assertTrue(l.containsAll(b));
      // retainAll leaves only the items of a still on offer, and there must be none.
      l.retainAll(a);
      assertTrue("a lista só tem o tipo b): "+l,l.isEmpty());
   }

   @Test
   public void designacaoPassaAoPlanoDeAccao()
   {
      UI.pagina("Gerais");
      // escreve returns whether the field let the focus leave.
      assertTrue(UI.escreve(((Frame_Gerais)fmeFrame.Paginas.getPage("Gerais")).getJtextDesignacao(),"Viveiro"));
      assertEquals("Viveiro",CBData.PlanAccao.getByName("designacao").v);
   }

   @Test
   public void totaisDoInvestimentoAgricolaAparecem()
   {
      UI.pagina("QInvAgr");
      cel(CBData.QInvAgr,"sem_iva","1000");
      cel(CBData.QInvAgr,"elegivel","800");
      // The ProjAgr totals follow from the row: 1000 without VAT and 800 eligible, and Gerais must
      // hold the same investment string.
      assertEquals(1000,CBData.ProjAgr.getByName("investimento").valueAsDouble(),0.001);
      assertEquals(800,CBData.ProjAgr.getByName("elegivel").valueAsDouble(),0.001);
      assertEquals(CBData.Gerais.getByName("investimento").v,CBData.ProjAgr.getByName("investimento").v);
   }

   @Test
   public void exploracaoDoJovemRespondidaValidaSemMensagens()
   {
      final Frame_ExpJovem e=(Frame_ExpJovem)fmeFrame.Paginas.getPage("ExpJovem");
      UI.pagina("ExpJovem");
      clica(e.getJCheckBox_Fileira_Sim());
      clica(e.getJCheckBox_ERenov_Sim());
      UI.edt(new Runnable() { public void run() { e.getJTextArea_ERenov().setText("Linha 3"); } });
      String m=valida("ExpJovem");
      // m is the assertion message, so a failure shows the whole validation text.
      assertFalse(m,m.contains("Selecção de critérios") || m.contains("E.r.e. / P.d.r.") || m.contains("Relação dos questionários"));
      clica(e.getJCheckBox_ERenov_Nao());
      assertFalse(valida("ExpJovem").contains("E.r.e. / P.d.r."));
      // After choosing Não the stored answer is "0", and a validation run must leave it so.
      assertEquals("validar não apaga a resposta","0",CBData.ExpJovem.getByName("erenov").v);
      // erros collects exceptions that escaped any thread, through the default handler set in
      // UI.arranca.
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
