/*
 * Drives the two investment tables, for the business project and the young farmer, through their
 * pages. It types rows and checks that the matching financing plan sums them per year. It checks
 * that the financing page reports an unequal total until the amounts match, and that everything
 * survives save-as, Novo and reopening. Each test starts from data cleared in limpa, with no last
 * file.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Os quadros de investimento do projecto empresarial (QInv) e do jovem agricultor (QIJovem) alimentam os planos de financiamento. */
public class InvestimentoTest
{
   /**
    * Gives each run its own folder for the saved application file.
    */
   @Rule public TemporaryFolder tmp=new TemporaryFolder();

   @BeforeClass public static void arranca() { UI.arranca(); }

   /**
    * Clearing the data and LastFile keeps values left by other tests out of the sums checked here.
    */
   @Before public void limpa() { UI.edt(new Runnable() { public void run() { CBData.clear(); fmeMain.LastFile=null; } }); }

   /**
    * Maps a calendar year to the plan column by its offset from ano_inicio; with ano_inicio 2020,
    * the year 2021 gives val_1.
    */
   static String col(CBTabela_Financ f,int ano) { return "val_"+(ano-f.ano_inicio); }

   /** linhas 91/92 (investimento total/elegível) do plano: 1000/800 no ano a, 500/400 no seguinte */
   static void confere(CBTabela_Financ f,int a)
   {
      assertEquals(f.getPagina(),1000,PaginasTest.val(f,"91",col(f,a)),0.001);
      assertEquals(500,PaginasTest.val(f,"91",col(f,a+1)),0.001);
      assertEquals(800,PaginasTest.val(f,"92",col(f,a)),0.001);
      assertEquals(400,PaginasTest.val(f,"92",col(f,a+1)),0.001);
      assertEquals(1200,PaginasTest.val(f,"92","total"),0.001);
   }

   @Test
   public void investimentoPreencheOFinanciamentoQueOValidaEVoltaAoAbrir()
   {
      CBTabela_Financ fin[]={CBData.FinancInd,CBData.FinaJovem};
      CBTabela inv[]={CBData.QInv,CBData.QIJovem};
      // The application year is used both in the dates typed below and to pick the plan columns.
      int a=(int)CBData.DadosGerais.getByName("ano_cand").valueAsDouble();
      for (int k=0;k<2;k++)
      {
         CBTabela t=inv[k];
         CBTabela_Financ f=fin[k];
         JTable_Tip j=t.handler.j;
         UI.pagina(t.getPagina());
         // Row 0 falls in year a (March) and row 1 in a+1 (October), so the plan splits 1000/800
         // and 500/400 over two consecutive years; columns 1 to 4 take these values in order.
         String linhas[][]={{"Armazém","1000","800",a+"-03"},{"Máquina","500","400",(a+1)+"-10"}};
         for (int r=0;r<2;r++)
            for (int c=1;c<5;c++) assertTrue(TabelasTest.celula(j,r,c,linhas[r][c-1]));
         confere(f,a);
         // os botões de linha também refazem as somas
         TabelasTest.selecciona(j,0,1);
         TabelasTest.clica(TabelasTest.botao(j,"Copiar Linha"));
         assertEquals(2000,PaginasTest.val(f,"91",col(f,a)),0.001);
         TabelasTest.clica(TabelasTest.botao(j,"Apagar Linha"));
         confere(f,a);

         UI.pagina(f.getPagina());
         // Skips the rows that are not editable to find the first row that accepts financing
         // values.
         int r=0;
         while (!((CHTabQuadro)f.handler).row_editable[r]) r++;
         PaginasTest.cel(f,col(f,a),r,"1000");
         // With 1000 financed against 1500 invested, the mismatch is reported; 500 more in the
         // next year balances the plan and clears every message.
         assertTrue(PaginasTest.mensagens(PaginasTest.valida(f.getPagina())).contains("O Financiamento Total deve ser igual ao Investimento Total"));
         PaginasTest.cel(f,col(f,a+1),r,"500");
         assertEquals(0,PaginasTest.valida(f.getPagina()).msg_count);
      }
      assertEquals(1500,CBData.ProjInd.getByName("investimento").valueAsDouble(),0.001);
      assertEquals(1200,CBData.ProjInd.getByName("elegivel").valueAsDouble(),0.001);

      File file=new File(tmp.getRoot(),"inv."+CBData.isolada);
      UI.menu("Guardar como...");
      UI.ficheiro(file);
      FicheiroTest.espera();
      UI.menu("Novo");
      FicheiroTest.espera();
      // After Novo the first investment row is empty, so the checks below can pass only by reading
      // the file back.
      assertEquals("",CBData.QInv.getColValue("design",0));
      FicheiroTest.abre(file);
      for (int k=0;k<2;k++)
      {
         assertEquals("Máquina",inv[k].getColValue("design",1));
         confere(fin[k],a);
         assertEquals(0,PaginasTest.valida(fin[k].getPagina()).msg_count);
      }
      assertEquals(1500,CBData.ProjInd.getByName("investimento").valueAsDouble(),0.001);
      assertEquals(1200,CBData.ProjInd.getByName("elegivel").valueAsDouble(),0.001);
      // Any error that UI collects during the whole flow fails the test, and the errors become its
      // message.
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
