/*
 * Tests of input on the real pages. Text validators must normalise or refuse what is typed. Paired
 * checkboxes act as one choice and a single checkbox toggles. Text areas store their text. Combo
 * boxes are filled from the data files under /fme/tabelas, and the district, concelho and
 * freguesia lists filter each other. The helpers run Swing work through UI.edt and read stored
 * values from the CBRegisto records.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import org.junit.BeforeClass;
import org.junit.Test;

/** Campos de texto, opções, áreas de texto e listas das tabelas de consulta, nas páginas do programa. */
public class CamposTest
{
   @BeforeClass
   public static void arranca()
   {
      UI.arranca();
   }

   static String v(CBRegisto r,String tag) { return r.getByName(tag).v; }

   static Vector<String> itens(JComboBox c)
   {
      Vector<String> v=new Vector<String>();
      // Null and empty entries are skipped, so a blank first choice does not count as an item.
      for (int k=0;k<c.getItemCount();k++) if (c.getItemAt(k)!=null && c.getItemAt(k).toString().length()>0) v.add(c.getItemAt(k).toString());
      return v;
   }

   static void escolhe(final JComboBox c,final String s)
   {
      UI.edt(new Runnable() { public void run() { c.setSelectedItem(s); } });
   }

   static void clica(final JCheckBox b)
   {
      UI.edt(new Runnable() { public void run() { b.doClick(); } });
   }

   /** abre o editor (lista) da célula como o utilizador, devolve os itens e escolhe 'item' (se não for null) */
   static Vector<String> celula(final JTable t,final int row,final int col,final String item)
   {
      final Vector<String> r=new Vector<String>();
      UI.edt(new Runnable() { public void run() {
         // An assertion fails if the cell cannot be edited. The editor is then assumed to be a
         // DefaultCellEditor whose component is a JComboBox.
         assertTrue(t.editCellAt(row,col));
         JComboBox c=(JComboBox)((DefaultCellEditor)t.getCellEditor()).getComponent();
         r.addAll(itens(c));
         if (item!=null) c.setSelectedItem(item);   // escolher na lista termina a edição
         // The edit is stopped if choosing an item did not already end it, which commits the
         // value.
         if (t.isEditing()) t.getCellEditor().stopCellEditing();
      } });
      return r;
   }

   /** linhas de um ficheiro de dados (sem o cabeçalho), coluna 'col' */
   static Vector<String> ficheiro(String nome,int col) throws Exception
   {
      BufferedReader r=new BufferedReader(new InputStreamReader(CamposTest.class.getResourceAsStream("/fme/tabelas/"+nome+".txt"),"UTF-8"));
      Vector<String> v=new Vector<String>();
      // The first line is a header and is skipped. Blank lines are also skipped.
      r.readLine();
      // A limit of -1 keeps trailing empty fields, so "07\tÉvora\t" splits into three fields.
      for (String s;(s=r.readLine())!=null;) if (s.trim().length()>0) v.add(s.split("\t",-1)[col]);
      r.close();
      return v;
   }

   @Test
   public void camposDeTextoRecusamInvalidosEGuardamValidos()
   {
      UI.pagina("Promotor");
      Frame_Promotor p=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
      JTextField nif=p.getJTextField_NIF();
      // Spaces in the NIF are removed before it is stored. A wrong check digit is refused and the
      // earlier value is kept.
      assertTrue(UI.escreve(nif,"123 456 789"));
      assertEquals("123456789",v(CBData.Promotor,"nif"));
      assertEquals("123456789",nif.getText());
      assertFalse("dígito de controlo errado",UI.escreve(nif,"123456780"));
      assertEquals("123456789",v(CBData.Promotor,"nif"));

      JTextField data=p.getJTextField_dataconst();
      // A refused date leaves the stored value empty. The accepted "2010-6-24" is stored and shown
      // with a two-digit month.
      assertFalse(UI.escreve(data,"2010-13-45"));
      assertEquals("",v(CBData.Promotor,"data_const"));
      assertTrue(UI.escreve(data,"2010-6-24"));
      assertEquals("2010-06-24",v(CBData.Promotor,"data_const"));
      assertEquals("2010-06-24",data.getText());

      assertTrue(UI.escreve(p.getJTextField_CodPostal(),"1000 001"));
      assertEquals("1000-001",v(CBData.Promotor,"cod_postal"));
      assertFalse(UI.escreve(p.getJTextField_EMail(),"nome@"));
      // An empty e-mail is accepted and clears the stored value.
      assertTrue(UI.escreve(p.getJTextField_EMail(),""));
      assertEquals("",v(CBData.Promotor,"email"));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void validadoresRecusamENormalizam()
   {
      // In the number cases a dot is a thousands separator and a comma is the decimal mark.
      // "1.234" gives 1234, "12,50" gives 12.5, and "1,234" and "1,005" are refused. VLD_VALOR
      // refuses 0 but VLD_VALOR_0 accepts it. The VLD_ANO_CAND cases accept only 2009 to 2013.
      String[][] casos={
         // validador, texto escrito, forma guardada (null: recusado)
         {"VLD_NIF","123456789","123456789"},{"VLD_NIF","123456780",null},{"VLD_NIF","12345678",null},{"VLD_NIF","  ",""},
         {"VLD_DATA","2010/6/4","2010-06-04"},{"VLD_DATA","2008-02-29","2008-02-29"},{"VLD_DATA","2010-02-29",null},
         {"VLD_DATA","2010-13-45",null},{"VLD_DATA","24-06-2010",null},
         {"VLD_ANO","2010","2010"},{"VLD_ANO","10",null},
         {"VLD_ANO_MES","2010-6","2010-06"},{"VLD_ANO_MES","2010-13",null},
         {"VLD_COD_POSTAL","1000 001","1000-001"},{"VLD_COD_POSTAL","1000-01",null},
         {"VLD_EMAIL","a.b@c.pt","a.b@c.pt"},{"VLD_EMAIL","a@b",null},{"VLD_EMAIL","a b@c.pt",null},
         {"VLD_INT","0123","0123"},{"VLD_INT","-1",null},{"VLD_INT","1,5",null},
         {"VLD_NUM","1.234","1234"},{"VLD_NUM","12,50","12.5"},{"VLD_NUM","0","0"},{"VLD_NUM","-1",null},{"VLD_NUM","1,23","1.23"},{"VLD_NUM","1,234",null},
         {"VLD_VALOR","1.234,56 €","1234.56"},{"VLD_VALOR","0",null},{"VLD_VALOR","1,005",null},{"VLD_VALOR","abc",null},
         {"VLD_VALOR_S","-1.234,5","-1234.5"},{"VLD_VALOR_0","0,00","0"},{"VLD_VALOR_0","-1",null},
         {"VLD_PERC","12,5%","12.5"},{"VLD_PERC","100","100"},{"VLD_PERC","100,01",null},
         {"VLD_QUAL","mpb; dop,MPB","MPB,DOP"},{"VLD_QUAL","XYZ",null},
         {"VLD_ANO_CAND","2009","2009"},{"VLD_ANO_CAND","2013","2013"},{"VLD_ANO_CAND","2008",null},{"VLD_ANO_CAND","2014",null},
      };
      for (String[] c:casos)
      {
         CFLib.VLD vld=vld(c[0]);
         assertEquals(c[0]+" '"+c[1]+"'",c[2],vld.parse(c[1]));
         // Every validator must have a non-empty error message.
         assertTrue(c[0],vld.erro()!=null && vld.erro().length()>0);
      }
      // a forma mostrada dos valores guardados
      assertEquals("1.234,56",CFLib.VLD_VALOR.format("1234.56"));
      assertEquals("1,50",CFLib.VLD_VALOR.format("1.5"));
      assertEquals("-1.234,50",CFLib.VLD_VALOR_S.format("-1234.5"));
      assertEquals("12,5",CFLib.VLD_PERC.format("12.5"));
      assertEquals("1.000",CFLib.VLD_NUM.FMT.format(1000L));
      assertEquals("2010-06-24",CFLib.VLD_DATA.format("2010-06-24"));
      assertTrue(CFLib.VLD_ANO_CAND.erro().contains("2009") && CFLib.VLD_ANO_CAND.erro().contains("2013"));
   }

   static CFLib.VLD vld(String nome)
   {
      // The validator is the static field of CFLib with that name, so get takes null. Any lookup
      // failure becomes an AssertionError naming the field.
      try { return (CFLib.VLD)CFLib.class.getDeclaredField(nome).get(null); }
      catch (Exception e) { throw new AssertionError(nome); }
   }

   @Test
   public void opcoesFuncionamComoUmaSoEAreasDeTextoGuardamOTexto()
   {
      UI.pagina("Promotor");
      Frame_Promotor p=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
      clica(p.getJCheckBox_Normal());
      // The Normal option stores "0" and Pro-rata stores "2". Choosing one clears the other box
      // and shows or hides the rate field.
      assertEquals("0",v(CBData.Promotor,"regime_iva"));
      clica(p.getJCheckBox_ProRata());
      assertEquals("2",v(CBData.Promotor,"regime_iva"));
      assertFalse(p.getJCheckBox_Normal().isSelected());
      assertTrue("a taxa aparece com o pro-rata",p.getJTextField_ProTaxa().isVisible());
      assertTrue(UI.escreve(p.getJTextField_ProTaxa(),"12,5"));
      assertEquals("12.5",v(CBData.Promotor,"pro_rata"));
      assertEquals("12,5",p.getJTextField_ProTaxa().getText());
      assertFalse(UI.escreve(p.getJTextField_ProTaxa(),"120"));
      clica(p.getJCheckBox_ProRata());
      assertEquals("carregar de novo na opção escolhida mantém-na","2",v(CBData.Promotor,"regime_iva"));
      // Clearing the stored value must clear the box and hide the rate field, so the link also
      // runs from the record to the page.
      UI.edt(new Runnable() { public void run() { CBData.Promotor.getByName("regime_iva").setStringValue(""); } });
      assertFalse(p.getJCheckBox_ProRata().isSelected());
      assertFalse(p.getJTextField_ProTaxa().isVisible());

      // uma caixa só: alterna entre a opção e vazio
      UI.pagina("DocA");
      Frame_Docs d=(Frame_Docs)fmeFrame.Paginas.getPage("DocA");
      clica(d.getJCheckBox_Enviar());
      // A lone checkbox stores "1" when ticked and an empty string when unticked.
      assertEquals("1",v(d.CBData_Docs,"enviar"));
      clica(d.getJCheckBox_Enviar());
      assertEquals("",v(d.CBData_Docs,"enviar"));

      // área de texto: o texto, com mudanças de linha, fica guardado ao sair
      UI.pagina("ImplExp_1");
      final JTextArea a=((Frame_Texto_2)fmeFrame.Paginas.getPage("ImplExp_1")).getJTextArea_Txt();
      UI.edt(new Runnable() { public void run() {
         a.setText("Linha um\nLinha dois");
         // shouldYieldFocus is what writes the text into the record, as happens when focus leaves
         // the area.
         assertTrue(a.getInputVerifier().shouldYieldFocus(a));
      } });
      assertEquals("Linha um\nLinha dois",v(CBData.ImplExp_1,"txt"));
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   static Vector<JComboBox> combos(Container c,Vector<JComboBox> v)
   {
      // Containers are walked recursively. For tables, the combo editors of their columns are
      // collected too, except those for Local and Sócio, whose items come from other tables and
      // can be empty.
      for (Component k:c.getComponents())
      {
         if (k instanceof JComboBox) v.add((JComboBox)k);
         else if (k instanceof JTable)
         {
            JTable t=(JTable)k;
            for (int i=0;i<t.getColumnCount();i++)
            {
               TableCellEditor e=t.getColumnModel().getColumn(i).getCellEditor();
               // "Nº do Local" e "Sócio Gerente" listam o que se escreve noutras tabelas
               if (e instanceof DefaultCellEditor && ((DefaultCellEditor)e).getComponent() instanceof JComboBox
                   && !t.getColumnName(i).contains("Local") && !t.getColumnName(i).contains("Sócio"))
                  v.add((JComboBox)((DefaultCellEditor)e).getComponent());
            }
         }
         else if (k instanceof Container) combos((Container)k,v);
      }
      return v;
   }

   @Test
   public void combosDasPaginasMostramAsListasDosFicheiros() throws Exception
   {
      Vector<String> vazios=new Vector<String>();
      int n=0;
      for (int i=0;i<fmeFrame.Load.size();i++)
      {
         fmePagina pg=fmeFrame.Load.elementAt(i);
         UI.pagina(pg.tag);
         // Each page is shown before its combos are collected. The page tag is recorded once for
         // every empty combo on it.
         for (JComboBox c:combos(pg.frame,new Vector<JComboBox>()))
         {
            n++;
            if (itens(c).isEmpty()) vazios.add(pg.tag);
         }
      }
      // At least 51 combos must be found, so the walk cannot pass by finding none.
      assertTrue(n>50);
      assertTrue("combos vazios em "+vazios,vazios.isEmpty());
      UI.pagina("Promotor");
      Frame_Promotor p=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
      // The combo items must match column 1 of the data file, in the same order.
      assertEquals(ficheiro("Distritos",1),itens(p.getJComboBox_Distrito()));
      assertEquals(ficheiro("Cae2",1),itens(p.getJComboBox_Cae()));
      // A table with no data file ends with no rows and raises no error.
      assertEquals("uma tabela sem ficheiro fica vazia",0,new CTabela("NaoHa").data_table.size());
   }

   @Test
   public void distritoLimitaConcelhosEConcelhoDaNuts()
   {
      UI.pagina("Promotor");
      Frame_Promotor p=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
      JComboBox conc=p.getJComboBox_Concelho();
      int todos=itens(conc).size();
      escolhe(p.getJComboBox_Distrito(),"Évora");
      assertEquals("07",v(CBData.Promotor,"distrito"));
      Vector<String> ev=itens(conc);
      // The concelho list becomes the column-1 values of the Concelhos rows whose column 2 is the
      // district code 07.
      assertEquals(CTabelas.Concelhos.lookupMultiple(2,"07",1),ev);
      assertTrue(ev.contains("Borba") && !ev.contains("Beja"));
      escolhe(conc,"Borba");
      // Choosing Borba stores its code 0703 and fills the NUTS III code, the NUTS III description
      // and the NUTS II description.
      assertEquals("0703",v(CBData.Promotor,"concelho"));
      assertEquals("PT183",v(CBData.Promotor,"nuts_iii"));
      assertEquals("Alentejo Central",p.getJTextField_NutsIIID().getText());
      assertEquals("Alentejo",v(CBData.Promotor,"nuts_ii_d"));

      // An empty district brings back the full concelho list. Choosing a concelho then sets the
      // district back from that concelho.
      escolhe(p.getJComboBox_Distrito(),"");
      assertEquals(todos,itens(conc).size());
      escolhe(conc,"Beja");
      assertEquals("escolher o concelho acerta o distrito","02",v(CBData.Promotor,"distrito"));
      assertEquals("Beja",p.getJComboBox_Distrito().getSelectedItem());
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   @Test
   public void concelhoLimitaFreguesiasNaTabelaDeLocais()
   {
      UI.pagina("ProjAgr");
      JTable t=((Frame_ProjAgr)fmeFrame.Paginas.getPage("ProjAgr")).getJTable_PromLocal();
      CBTabela_LocalAgr loc=CBData.LocalAgr;
      int cConc=loc.cols[loc.getColIndex("concelho_d")].t_col, cFreg=loc.cols[loc.getColIndex("freguesia_d")].t_col;
      // Row 1 has no concelho, so its freguesia list is empty.
      assertTrue("sem concelho não há freguesias",celula(t,1,cFreg,null).isEmpty());
      assertTrue(celula(t,0,cConc,"Alandroal").contains("Évora"));
      assertEquals("0701",loc.getColValue("concelho",0));
      Vector<String> fr=celula(t,0,cFreg,"Santiago Maior");
      assertEquals(CTabelas.Freguesias.lookupMultiple(2,"0701",1),fr);
      // The expected list has 4 freguesias, and Santiago Maior is stored as 070103.
      assertEquals(4,fr.size());
      assertEquals("070103",loc.getColValue("freguesia",0));
      celula(t,0,cConc,"Arraiolos");
      // Changing the concelho clears the freguesia and limits the list to the new concelho.
      assertEquals("mudar de concelho apaga a freguesia","",loc.getColValue("freguesia",0));
      assertTrue(celula(t,0,cFreg,null).contains("Vimieiro"));

      // o local escrito aparece na lista de locais das parcelas
      UI.pagina("Exploracao");
      JTable parc=((Frame_Exploracao)fmeFrame.Paginas.getPage("Exploracao")).getJTable_Parcelas();
      // The local list in the first column of the parcels table is built from the locals table and
      // is expected to hold only 1.
      assertEquals("[1]",celula(parc,0,0,null).toString());
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
