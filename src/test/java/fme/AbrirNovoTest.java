package fme;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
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

   static void espera() { for (int i=0;i<3;i++) UI.edt(new Runnable() { public void run() { } }); }

   static void cel(final CBTabela t,final String col,final int row,final String v)
   {
      UI.edt(new Runnable() { public void run() { t.handler.setValueAt(v,row,t.cols[t.getColIndex(col)].t_col); } });
   }

   static String val(CBTabela t,String codigo,String col)
   {
      for (int i=0;i<t.dados.size();i++) if (t.getColValue(0,i).equals(codigo)) return t.getColValue(col,i);
      throw new AssertionError(t.tag+" sem a linha "+codigo);
   }

   /** escolhe 'item' na lista da célula, pelo editor da tabela como o utilizador */
   static void lista(final JTable t,final int row,final String col,final String item)
   {
      UI.edt(new Runnable() { public void run() {
         CBTabela tab=((JTable_Tip)t).tab;
         assertTrue(t.editCellAt(row,tab.cols[tab.getColIndex(col)].t_col));
         ((JComboBox)((DefaultCellEditor)t.getCellEditor()).getComponent()).setSelectedItem(item);
         if (t.isEditing()) t.getCellEditor().stopCellEditing();
      } });
   }

   static void escolhe(final JComboBox c,final String s)
   {
      UI.edt(new Runnable() { public void run() { c.setSelectedItem(s); } });
   }

   static void menu(String m,File f)
   {
      UI.menu(m);
      if (CBData.dirty && !m.startsWith("Guardar")) UI.botao(UI.dialogo("Confirmação"),"Não guardar");
      if (f!=null) UI.ficheiro(f);
      espera();
   }

   /** uma data da página 9: a página avisa que a equipa técnica deve ser preenchida de novo */
   static void data9(final JTextField c,final String s)
   {
      SwingUtilities.invokeLater(new Runnable() { public void run() { c.setText(s); c.getInputVerifier().shouldYieldFocus(c); } });
      UI.fecha(UI.dialogo("Aviso"));
      espera();
   }

   @Test
   public void abrirRecalculaInvestimentoTotaisEPercentagens()
   {
      UI.pagina("QInvAgr");
      cel(CBData.QInvAgr,"design",0,"Tractor");
      cel(CBData.QInvAgr,"sem_iva",0,"1000");
      cel(CBData.QInvAgr,"elegivel",0,"800");
      cel(CBData.QInvAgr,"calendario",0,CBData.FinancAgr.ano_inicio+"-05");
      CBTabela_Financ fa=CBData.FinancAgr, fi=CBData.FinancInd;
      cel(fa,"val_0",1,"600");
      cel(fa,"val_0",3,"400");
      cel(fi,"val_0",1,"300");
      File f=new File(tmp.getRoot(),"cand."+CBData.isolada);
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
      assertEquals("2011",CBData.FinancAgr.cols[2].col_name);
      assertEquals(11,CBData.EquipaTecnica.cols.length);
      menu("Novo",null);
      int k=(int)CBData.DadosGerais.getByName("ano_cand").valueAsDouble();
      assertEquals(""+(k-3),CBData.Balanco.cols[2].col_name);
      assertEquals(""+k,CBData.FinancInd.cols[2].col_name);
      assertEquals(""+k,CBData.FinancAgr.cols[2].col_name);
      // as páginas 43 e 44 ficam sem anos até haver as duas datas da página 9
      assertEquals(9,CBData.EquipaTecnica.cols.length);
      assertEquals(10,CBData.OrcPrev.cols.length);
      UI.pagina("Gerais");
      data9(g.getJTextField_Inicio(),"2012-01-01");
      assertEquals(9,CBData.EquipaTecnica.cols.length);
      assertEquals(10,CBData.OrcPrev.cols.length);
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
