/*
 * Drives the Promotor and ProjAgr pages as a user would. Choosing a district and then a
 * municipality must fill the municipality code and both NUTS fields. In the location table,
 * choosing a municipality must narrow the parish list and store the parish code. Any entry left in
 * UI.erros fails the test.
 */
package fme;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/** As tabelas completas de concelhos e freguesias: todo o país tem concelhos, NUTS e freguesias. */
public class ConcelhosTest
{
   @BeforeClass
   public static void arranca()
   {
      UI.arranca();
   }

   @Test
   public void concelhosDeTodoOPaisDaoNutsEFreguesias()
   {
      UI.pagina("Promotor");
      Frame_Promotor p=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
      // Each case holds the district, the municipality, and then the expected concelho, nuts_iii
      // and nuts_ii_d values; one is a mainland case and one an island case.
      String[][] casos={{"Lisboa","Sintra","1111","PT171","Lisboa"},{"Ilha de São Miguel","Ponta Delgada","4203","PT200","Região Autónoma dos Açores"}};
      for (String[] c:casos)
      {
         CamposTest.escolhe(p.getJComboBox_Distrito(),c[0]);
         CamposTest.escolhe(p.getJComboBox_Concelho(),c[1]);
         assertEquals(c[2],CamposTest.v(CBData.Promotor,"concelho"));
         assertEquals(c[3],CamposTest.v(CBData.Promotor,"nuts_iii"));
         assertEquals(c[4],CamposTest.v(CBData.Promotor,"nuts_ii_d"));
      }

      UI.pagina("ProjAgr");
      JTable t=((Frame_ProjAgr)fmeFrame.Paginas.getPage("ProjAgr")).getJTable_PromLocal();
      CBTabela_LocalAgr loc=CBData.LocalAgr;
      CamposTest.celula(t,0,loc.cols[loc.getColIndex("concelho_d")].t_col,"Guimarães");
      Vector<String> fr=CamposTest.celula(t,0,loc.cols[loc.getColIndex("freguesia_d")].t_col,"Azurém");
      // The parish editor, once Guimarães is chosen, must offer exactly 48 entries.
      assertEquals(48,fr.size());
      assertEquals("030804",loc.getColValue("freguesia",0));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
