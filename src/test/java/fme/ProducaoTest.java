/*
 * Checks the links between the production, animal purchase, investment expense and profitability
 * tables. It covers the production buttons, the renumbering of sales rows when production rows are
 * deleted, column titles, sums carried into RentAgr and RentJovem, and a save and reopen. Cells
 * are written through TabelasTest.celula on the table's own page. rubrica reads the first-year
 * value of a profitability line by its code. No data is cleared before each test; tests that write
 * data first empty their tables with TabelasTest.limpa.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Produção, compras de animais, despesas e rentabilidade: as ligações entre tabelas e as somas. */
public class ProducaoTest
{
   @Rule public TemporaryFolder tmp=new TemporaryFolder();

   @BeforeClass
   public static void arranca()
   {
      UI.arranca();
   }

   static int col(CBTabela t,String nome)
   {
      // Converts a data column name into the view column index t_col that the JTable expects.
      return t.cols[t.getColIndex(nome)].t_col;
   }

   static double rubrica(CBTabela t,String rub)
   {
      // Returns ano_1 of the first row whose rubrica equals the code; if no row has that code, the
      // test fails.
      for (int r=0;r<t.dados.size();r++)
         if (t.getColValue("rubrica",r).equals(rub)) return _lib.to_double(t.getColValue("ano_1",r));
      throw new AssertionError("rubrica "+rub);
   }

   /** escreve v na célula (linha r, coluna nome) da tabela t, na sua página */
   static void escreve(String pag,CBTabela t,int r,String nome,String v)
   {
      UI.pagina(pag);
      assertTrue(nome,TabelasTest.celula(t.handler.j,r,col(t,nome),v));
   }

   @Test
   public void producaoSoTemOsBotoesQueAsVendasSeguemEApagarRenumeraAsVendas()
   {
      String pag[]={"ProdAgr","ProdJAgr","ProdJTur"};
      CBTabela prod[]={CBData.ProdAgr,CBData.ProdJAgr,CBData.ProdJTur}, vendas[]={CBData.VendasAgr,CBData.VendasJAgr,CBData.VendasJTur};
      for (int p=0;p<3;p++)
      {
         TabelasTest.limpa(prod[p]);
         TabelasTest.limpa(vendas[p]);
         JTable_Tip j=prod[p].handler.j;
         Vector<String> tips=new Vector<String>();
         for (Object b:j.buttons) tips.add(((JButton)b).getToolTipText());
         // Each production table must have exactly these three buttons, in this order, identified
         // by tooltip.
         assertEquals(Arrays.asList("Apagar Linha","Inserir Linha","Nova Linha"),tips);
         for (int r=0;r<3;r++) escreve(pag[p],prod[p],r,"area_cab_p",""+(r+1));
         TabelasTest.selecciona(j,0,col(prod[p],"area_cab_p"));
         TabelasTest.clica(TabelasTest.botao(j,"Apagar Linha"));
         // After the first of three rows is deleted, production renumbers to 1 and 2; the sales
         // rows follow as 1, 2 and an empty third.
         assertEquals("2",prod[p].getColValue("n_ordem",1));
         assertEquals(pag[p],"1",vendas[p].getColValue("n_ordem",0));
         assertEquals(pag[p],"2",vendas[p].getColValue("n_ordem",1));
         assertEquals(pag[p],"",vendas[p].getColValue("n_ordem",2));
      }
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void producaoDoJovemTitulaOUltimoAnoMostrado()
   {
      UI.pagina("ProdJAgr");
      CBTabela t=CBData.ProdJAgr;
      for (String c:new String[]{"quant_c","qual_c","destino_c"})
         assertTrue(c,t.handler.getColumnName(col(t,c)).contains("<br>5ºAno<"));
   }

   @Test
   public void copiarEApagarCompraDeAnimaisActualizaARentabilidade()
   {
      CBTabela t=CBData.AniComp;
      TabelasTest.limpa(t);
      escreve("Animais",t,0,"quant_1","2");
      escreve("Animais",t,0,"preco_1","1300");
      escreve("Animais",t,1,"quant_1","1");
      escreve("Animais",t,1,"preco_1","1100");
      assertEquals(3700,rubrica(CBData.RentAgr,"68"),0);
      JTable_Tip j=t.handler.j;
      TabelasTest.selecciona(j,0,0);
      TabelasTest.clica(TabelasTest.botao(j,"Copiar Linha"));
      assertEquals(6300,rubrica(CBData.RentAgr,"68"),0);
      TabelasTest.selecciona(j,2,0);
      TabelasTest.clica(TabelasTest.botao(j,"Apagar Linha"));
      assertEquals(5200,rubrica(CBData.RentAgr,"68"),0);
   }

   @Test
   public void totalDaDespesaEValorUnitarioVezesQuantidade()
   {
      CBTabela t=CBData.QInvAgr;
      TabelasTest.limpa(t);
      escreve("QInvAgr",t,0,"quantidade","2");
      escreve("QInvAgr",t,0,"valuni","25000");
      escreve("QInvAgr",t,0,"sem_iva","48000");
      // Quantity 2 at a unit value of 25000 replaces the typed 48000 with 50000; row 1 has no unit
      // value, so the 100 typed with quantity 3 stays.
      assertEquals("50000",t.getColValue("sem_iva",0));
      escreve("QInvAgr",t,1,"quantidade","3");
      escreve("QInvAgr",t,1,"sem_iva","100");
      assertEquals("100",t.getColValue("sem_iva",1));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void rentabilidadeDoJovemSomaAsActividadesAgricolaETuristica()
   {
      CBTabela t[]={CBData.VendasJAgr,CBData.VendasJTur,CBData.CustosJAgr,CBData.CustosJTur};
      String pag[]={"RentJAgr","RentJTur","RentJAgr","RentJTur"}, v[]={"800","200","50","30"};
      for (int i=0;i<4;i++)
      {
         TabelasTest.limpa(t[i]);
         escreve(pag[i],t[i],0,"ano_1",v[i]);
      }
      assertEquals(1000,rubrica(CBData.RentJovem,"71"),0);
      assertEquals(80,rubrica(CBData.RentJovem,"61"),0);

      // guardado sem turismo e aberto: ficam as vendas agrícolas
      escreve("RentJTur",CBData.VendasJTur,0,"ano_1","");
      File f=new File(tmp.getRoot(),"jovem."+CBData.isolada);
      UI.menu("Guardar como...");
      UI.ficheiro(f);
      UI.menu("Abrir...");
      UI.ficheiro(f);
      // Running a task through UI.edt after the open lets the asserts below read the data only
      // once that work is done.
      UI.edt(new Runnable() { public void run() { } });   // o Abrir acaba no EDT
      assertEquals("800",CBData.VendasJAgr.getColValue("ano_1",0));
      assertEquals(800,rubrica(CBData.RentJovem,"71"),0);
   }

   @Test
   public void rentabilidadeDaGestaoTemBotoesDeLinhas()
   {
      UI.pagina("RentGest1");
      CBTabela t=CBData.VendasGest;
      TabelasTest.limpa(t);
      JButton b=TabelasTest.botao(t.handler.j,"Nova Linha");
      // The Nova Linha button must actually be showing on RentGest1, not merely exist.
      assertTrue(b.isShowing());
      TabelasTest.clica(b);
      assertEquals(11,t.dados.size());
   }
}
