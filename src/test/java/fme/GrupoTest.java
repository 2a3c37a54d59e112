/*
 * Runs the group-mode (agrupamento) scenarios, each in a new class loader, so every scenario gets
 * its own fresh copy of the application's static state. The loader puts src/main/grupo ahead of
 * the compiled classes and delegates only to the system loader's parent. Each JUnit test names one
 * public static method of Cenario. That method is invoked by reflection in the new loader with the
 * temporary folder, and the cause of any failure it throws is rethrown. Cenario drives the group
 * list page through its toolbar buttons, found by tooltip, and through the menus.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Modo agrupamento, arrancado como no README: java -cp src/main/grupo:target/fme.jar fme.fmeMain */
public class GrupoTest
{
   @Rule public TemporaryFolder tmp=new TemporaryFolder();

   @Test public void listaDeCandidaturas() throws Throwable { corre("corre"); }

   @Test public void validarNoFormularioVeACandidaturaEmEdicao() throws Throwable { corre("validarNoFormulario"); }

   @Test public void textosDoGrupoPorGuardarPerguntamNoNovo() throws Throwable { corre("textosPorGuardar"); }

   @Test public void novoLimpaONomeDosBanners() throws Throwable { corre("novoLimpaBanners"); }

   /** corre um cenário (um programa novo) */
   void corre(String cenario) throws Throwable
   {
      // src/main/grupo comes first, so its classes win over same-named ones in target/classes. The
      // JUnit location is added so that Assert also resolves inside the new loader.
      URL[] cp={new File("src/main/grupo").toURI().toURL(),new File("target/test-classes").toURI().toURL(),
                new File("target/classes").toURI().toURL(),org.junit.Assert.class.getProtectionDomain().getCodeSource().getLocation()};
      // Using the system loader's parent as delegate keeps test and application classes out of the
      // parent chain, so they are loaded again here rather than shared.
      ClassLoader cl=new URLClassLoader(cp,ClassLoader.getSystemClassLoader().getParent());
      // The nested class is named by its binary name and initialised in the new loader. An
      // assertion error from the scenario arrives wrapped in InvocationTargetException and is
      // unwrapped so JUnit reports it as it is.
      try { Class.forName("fme.GrupoTest$Cenario",true,cl).getMethod(cenario,File.class).invoke(null,tmp.getRoot()); }
      catch (InvocationTargetException e) { throw e.getCause(); }
   }

   /** corre no class loader do modo agrupamento */
   public static class Cenario
   {
      /**
       * Set by arranca and held statically, but only within the scenario's class loader, so each
       * scenario starts with them unset.
       */
      static Frame_Grupo g;
      static Frame_Promotor p;

      static void espera() { for (int i=0;i<3;i++) UI.edt(new Runnable() { public void run() { } }); }

      /** carrega num botão da lista (pela sua dica) e espera que a acção acabe (ou abra o diálogo de ficheiros) */
      static void botao(String dica)
      {
         final AbstractButton b=procura(g,dica);
         assertTrue(dica,b!=null && b.isEnabled());
         SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
         // The Exportar and Importar buttons open a file chooser, so the caller answers it with
         // UI.ficheiro instead of waiting here.
         if (!dica.endsWith("portar Candidatura")) espera();
      }

      static AbstractButton procura(Container c,String dica)
      {
         // Depth-first search over nested containers that returns the first button whose tooltip
         // equals dica exactly.
         for (Component k:c.getComponents())
         {
            if (k instanceof AbstractButton && dica.equals(((AbstractButton)k).getToolTipText())) return (AbstractButton)k;
            if (k instanceof Container) { AbstractButton r=procura((Container)k,dica); if (r!=null) return r; }
         }
         return null;
      }

      static void linha(final int r)
      {
         UI.edt(new Runnable() { public void run() { g.getJTable_Grupo().setRowSelectionInterval(r,r); } });
      }

      static String lista()
      {
         String s="";
         // Builds one "number:NIF:name;" entry per row from columns 0, 2 and 3. For example, a row
         // for João Silva with NIF 123456789 gives "1:123456789:João Silva;".
         for (int r=0;r<CBData.Grupo.dados.size();r++)
            s+=CBData.Grupo.getColValue(0,r)+":"+CBData.Grupo.getColValue(2,r)+":"+CBData.Grupo.getColValue(3,r)+";";
         return s;
      }

      /** a página Grupo e as suas mensagens na validação */
      static String validar()
      {
         UI.menu("Validar");
         JDialog d=UI.dialogo("Validação");
         JTree t=UI.procura(d,JTree.class,null);
         DefaultMutableTreeNode raiz=(DefaultMutableTreeNode)t.getModel().getRoot();
         String s="";
         // The root's first child is taken to be the Grupo page's group. Its leaves are collected
         // in depth-first order, one per line.
         for (Enumeration<?> e=((DefaultMutableTreeNode)raiz.getChildAt(0)).depthFirstEnumeration();e.hasMoreElements();)
         {
            DefaultMutableTreeNode n=(DefaultMutableTreeNode)e.nextElement();
            if (n.isLeaf()) s+=n+"\n";
         }
         UI.fecha(d);
         // The group's own text, which carries its caption, comes before the leaf messages.
         return raiz.getChildAt(0)+"\n"+s;
      }

      static void arranca()
      {
         UI.arranca();
         g=(Frame_Grupo)fmeFrame.Paginas.getPage("Grupo");
         p=(Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
      }

      public static void validarNoFormulario(File dir)
      {
         arranca();
         botao("Nova Linha");
         assertTrue(UI.escreve(p.getJTextField_NIF(),"123456789"));
         String v=validar();
         // The NIF typed into the candidature still being edited must count, so validation does
         // not report it missing.
         assertFalse(v,v.contains("Candidatura 1 incompleta: NIF do Promotor"));
      }

      public static void textosPorGuardar(File dir)
      {
         arranca();
         botao("Nova Linha");
         UI.menu("Guardar");
         UI.ficheiro(new File(dir,"grupo"));
         espera();
         UI.menu("Abrir...");
         // Guardar was given "grupo" without an extension, and the file is reopened as
         // "grupo.zip".
         UI.ficheiro(new File(dir,"grupo.zip"));
         espera();
         UI.edt(new Runnable() { public void run() {
            g.getJTextArea_ObjectInv().setText("Olival novo");
            // Calls the area's input verifier directly, as losing focus would, so the new text is
            // handed to the page.
            g.getJTextArea_ObjectInv().getInputVerifier().shouldYieldFocus(g.getJTextArea_ObjectInv());
         } });
         linha(0);
         botao("Alterar Candidatura");
         UI.menu("Novo");
         // The scenario has no assertions. It passes as long as answering Novo's confirmation with
         // "Não guardar" throws nothing.
         UI.botao(UI.dialogo("Confirmação"),"Não guardar");
      }

      public static void novoLimpaBanners(File dir)
      {
         arranca();
         botao("Nova Linha");
         assertTrue(UI.escreve(p.getJTextField_Nome(),"Ana Lopes"));
         // The page label reflects the promoter's name, and Novo must clear it.
         assertTrue(p.jLabel_PAG.getText().contains("Ana Lopes"));
         UI.menu("Novo");
         UI.botao(UI.dialogo("Confirmação"),"Não guardar");
         espera();
         assertFalse(p.jLabel_PAG.getText(),p.jLabel_PAG.getText().contains("Ana Lopes"));
      }

      public static void corre(File dir)
      {
         arranca();
         assertEquals("arranca na lista","Grupo",fmeFrame.Paginas.getTag());
         String v=validar();
         // On an empty start, validation must report the empty list and both required texts.
         assertTrue(v,v.contains("Lista vazia") && v.contains("Objecto do Investimento necessário") && v.contains("Descrição dos fundamentos necessária"));

         // nova candidatura: preenchida no formulário e mostrada na lista ao voltar
         botao("Nova Linha");
         assertEquals("Promotor",fmeFrame.Paginas.getTag());
         assertTrue(UI.escreve(p.getJTextField_NIF(),"123456789"));
         assertTrue(UI.escreve(p.getJTextField_Nome(),"João Silva"));
         UI.menu("Lista de candidaturas");
         espera();
         assertEquals("Grupo",fmeFrame.Paginas.getTag());
         assertEquals("1:123456789:João Silva;",lista());
         botao("Nova Linha");
         assertEquals("formulário vazio para a nova","",p.getJTextField_Nome().getText());
         assertTrue(UI.escreve(p.getJTextField_Nome(),"Maria"));
         UI.pagina("Grupo");
         assertEquals("1:123456789:João Silva;2::Maria;",lista());

         // A string of 1001 'x' characters, built by replacing the zero chars of a new array; it
         // triggers "Texto demasiado extenso".
         final String longo=new String(new char[1001]).replace('\0','x');
         UI.edt(new Runnable() { public void run() { g.getJTextArea_ObjectInv().setText(longo); } });
         v=validar();
         assertFalse(v,v.contains("Lista vazia"));
         // Only the second candidature lacks a NIF, so only it is reported, and the first must not
         // appear at all.
         assertTrue(v,v.contains("Candidatura 2 incompleta: NIF do Promotor") && !v.contains("Candidatura 1")
                      && v.contains("Texto demasiado extenso") && v.contains("Descrição dos fundamentos necessária"));
         UI.edt(new Runnable() { public void run() { g.getJTextArea_ObjectInv().setText("Olival novo"); } });

         // o ficheiro guardado abre com todas as candidaturas e os textos PIR
         UI.menu("Guardar");
         UI.ficheiro(new File(dir,"grupo"));
         espera();
         UI.menu("Novo");
         espera();
         // The two results are joined, so one comparison with "" checks both that the list is
         // empty and that the text area is empty.
         assertEquals("",lista()+g.getJTextArea_ObjectInv().getText());
         UI.menu("Abrir...");
         UI.ficheiro(new File(dir,"grupo.zip"));
         espera();
         assertEquals("1:123456789:João Silva;2::Maria;",lista());
         assertEquals("Olival novo",g.getJTextArea_ObjectInv().getText());
         linha(1);
         botao("Alterar Candidatura");
         assertEquals("Promotor",fmeFrame.Paginas.getTag());
         assertEquals("Maria",p.getJTextField_Nome().getText());
         UI.pagina("Grupo");

         // exportada e importada de volta
         linha(0);
         botao("Exportar Candidatura");
         UI.ficheiro(new File(dir,"joao"));
         espera();
         botao("Importar Candidatura");
         UI.ficheiro(new File(dir,"joao.zip"));
         espera();
         // Importing the exported first row appends it as row 3 with the same NIF and name.
         assertEquals("1:123456789:João Silva;2::Maria;3:123456789:João Silva;",lista());
         assertTrue(UI.erros.toString(),UI.erros.isEmpty());
      }
   }
}
