/*
 * Covers the provisional budget's paste button and what happens to rows that point at a deleted
 * row. The referring rows are budget and investment rows pointing at places, course rows pointing
 * at partners, and plot rows pointing at exploration places with their map folder. celula edits
 * one cell through the editor the table opens, and botao clicks a table button with mouse events;
 * both run inside UI.edt. Nothing is cleared between tests here.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Botões do orçamento previsional e referências a linhas apagadas. */
public class ReferenciasTest
{
   @BeforeClass
   public static void arranca()
   {
      UI.arranca();
   }

   /** escreve ou escolhe v na célula (linha r, coluna col) pelo seu editor */
   static void celula(final CBTabela t,final int r,final String col,final String v)
   {
      UI.edt(new Runnable() { public void run() {
         JTable_Tip j=t.handler.j;
         j.changeSelection(r,t.cols[t.getColIndex(col)].t_col,false,false);
         Object e=j.getEditorComponent();
         // A text field gets v as text; any other editor is handled as a combo box with v selected
         // as its item.
         if (e instanceof JTextField) ((JTextField)e).setText(v); else ((JComboBox)e).setSelectedItem(v);
         // Stopping the edit commits the typed or chosen value to the table.
         if (j.isEditing()) j.getCellEditor().stopCellEditing();
      } });
   }

   /** selecciona a célula (r, col) e clica com o rato no botão da tabela com a dica tip */
   static void botao(final CBTabela t,final int r,final String col,final String tip)
   {
      UI.edt(new Runnable() { public void run() {
         JTable_Tip j=t.handler.j;
         j.changeSelection(r,t.cols[t.getColIndex(col)].t_col,false,false);
         // Cancelling any editor opened by the selection keeps a half-edited value out of the
         // button's action.
         if (j.isEditing()) j.getCellEditor().cancelCellEditing();
         // Buttons are looked up among the children of the nearest JPanel that contains the table,
         // matched by tooltip.
         for (Component b:((JPanel)SwingUtilities.getAncestorOfClass(JPanel.class,j)).getComponents())
            if (b instanceof JButton && tip.equals(((JButton)b).getToolTipText()))
            {
               // Press, release and click are sent in order at (5,5) with button 1, so a listener
               // on any of the three events reacts.
               for (int id:new int[]{MouseEvent.MOUSE_PRESSED,MouseEvent.MOUSE_RELEASED,MouseEvent.MOUSE_CLICKED})
                  b.dispatchEvent(new MouseEvent(b,id,0,InputEvent.BUTTON1_DOWN_MASK,5,5,1,false,MouseEvent.BUTTON1));
               return;
            }
         // If no button has the tooltip, the test fails and names it.
         fail("botão "+tip);
      } });
   }

   @Test
   public void orcamentoColaDoExcelPeloSeuBotao()
   {
      UI.pagina("OrcPrev");
      // The tab separates the two columns and the newline ends the row, so Colar Excel fills descr
      // and entacc of row 0.
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("Poda\tCooperativa\n"),null);
      botao(CBData.OrcPrev,0,"descr","Colar Excel");
      assertEquals("Poda",CBData.OrcPrev.getColValue("descr",0));
      assertEquals("Cooperativa",CBData.OrcPrev.getColValue("entacc",0));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void apagarUmaLinhaReferidaEsvaziaAsSuasReferencias()
   {
      UI.pagina("Operacao");
      String conc[]={"Beja","Évora","Portalegre"};
      for (int r=0;r<3;r++) celula(CBData.LocalInd1,r,"concelho_d",conc[r]);
      UI.pagina("OrcPrev");
      celula(CBData.OrcPrev,0,"n_local","1");
      celula(CBData.OrcPrev,1,"n_local","3");
      UI.pagina("QInvAgr");
      celula(CBData.QInvAgr,0,"n_estab",CTabelas.EstabInd1.lookup(0,"1",1));
      celula(CBData.QInvAgr,1,"n_estab",CTabelas.EstabInd1.lookup(0,"3",1));
      UI.pagina("Operacao");
      // Deleting place 1 empties the references to it and turns references to place 3 into 2, in
      // both OrcPrev and QInvAgr.
      botao(CBData.LocalInd1,0,"concelho_d","Apagar Linha");
      UI.pagina("ProjAgr");   // os locais da exploração renumeram também o QInvAgr
      celula(CBData.LocalAgr,0,"descricao","Pomar");
      assertEquals("",CBData.OrcPrev.getColValue("n_local",0));
      assertEquals("2",CBData.OrcPrev.getColValue("n_local",1));
      assertEquals("",CBData.QInvAgr.getColValue("n_estab",0));
      assertEquals("2",CBData.QInvAgr.getColValue("n_estab",1));

      UI.pagina("SocJovem");
      celula(CBData.SocJovem,0,"nome","Rita");
      celula(CBData.SocJovem,1,"nome","Rui");
      UI.pagina("PlanoForm");
      celula(CBData.Voluntaria,0,"nome","Rita");
      celula(CBData.Voluntaria,1,"nome","Rui");
      UI.pagina("SocJovem");
      // Deleting partner Rita empties both the name and the number in her course row, and Rui's
      // row then points at partner 1.
      botao(CBData.SocJovem,0,"nome","Apagar Linha");
      assertEquals("",CBData.Voluntaria.getColValue("nome",0));
      assertEquals("",CBData.Voluntaria.getColValue("n_socio",0));
      assertEquals("Rui",CBData.Voluntaria.getColValue("nome",1));
      assertEquals("1",CBData.Voluntaria.getColValue("n_socio",1));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void apagarUmLocalDaExploracaoEsvaziaOsSeusPredios()
   {
      UI.pagina("ProjAgr");
      String conc[]={"Estremoz","Borba","Elvas"};
      for (int r=0;r<3;r++) celula(CBData.LocalAgr,r,"concelho_d",conc[r]);
      UI.pagina("Exploracao");
      celula(CBData.ParcelAgr,0,"n_estab","2");
      celula(CBData.ParcelAgr,1,"n_estab","3");
      UI.pagina("ProjAgr");
      // A folder named geo_borba is created under the input folder so that its removal can be
      // checked.
      java.io.File geo=fmeMain.tempFile(fmeMain.entrada+java.io.File.separator+"geo_borba");
      assertTrue(geo.mkdirs());
      // Setting geo_dir directly ties the folder to the Borba row at index 1 without going through
      // an editor.
      CBData.LocalAgr.setColValue("geo_dir",1,"geo_borba");   // a cartografia do local sai com ele
      JTable_Tip j=CBData.LocalAgr.handler.j;
      TabelasTest.selecciona(j,1,CBData.LocalAgr.cols[CBData.LocalAgr.getColIndex("concelho_d")].t_col);
      TabelasTest.clica(TabelasTest.botao(j,"Apagar Linha"));
      // With row 1 deleted, Elvas moves up to index 1; the plot that pointed at 2 is emptied, the
      // one at 3 becomes 2, and the folder is gone.
      assertEquals("Elvas",CBData.LocalAgr.getColValue("concelho_d",1));
      assertEquals("",CBData.ParcelAgr.getColValue("n_estab",0));
      assertEquals("2",CBData.ParcelAgr.getColValue("n_estab",1));
      assertFalse(geo.exists());
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
