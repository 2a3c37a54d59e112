package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Ajudas dos testes: arrancam o programa como o utilizador e actuam nas suas janelas. */
class UI
{
   static final Vector<Throwable> erros=new Vector<Throwable>();

   /** arranca o programa por fmeMain, guardando as excepções que escapem */
   static void arranca()
   {
      // Set before main, so exceptions from threads it starts are also recorded.
      Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
         public void uncaughtException(Thread t,Throwable e) { erros.add(e); }
      });
      fmeMain.main(new String[0]);
   }

   static void edt(Runnable r)
   {
      // Must not be called from the EDT, where invokeAndWait throws.
      try { SwingUtilities.invokeAndWait(r); }
      catch (Exception e) { throw new RuntimeException(e); }
   }

   static void pagina(final String tag)
   {
      edt(new Runnable() { public void run() { fmeMain.frame.select_page(tag); } });
   }

   /** escolhe uma opção do menu da janela, sem esperar (pode abrir um diálogo) */
   static void menu(String texto)
   {
      for (int m=0;m<fmeMain.frame.getJMenuBar().getMenuCount();m++)
      {
         JMenu menu=fmeMain.frame.getJMenuBar().getMenu(m);
         for (int i=0;i<menu.getItemCount();i++)
         {
            final JMenuItem it=menu.getItem(i);
            // getItem returns null for separators.
            if (it!=null && texto.equals(it.getText()))
            {
               // invokeLater, so that a modal dialog opened by the item does not block the calling
               // thread.
               SwingUtilities.invokeLater(new Runnable() { public void run() { it.doClick(); } });
               return;
            }
         }
      }
      throw new AssertionError("menu "+texto);
   }

   /** espera um diálogo visível (do título dado, se não for null) */
   static JDialog dialogo(String titulo)
   {
      // Waits at most 200 × 50 ms (10 s).
      for (int t=0;t<200;t++)
      {
         for (Window w:Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && (titulo==null || titulo.equals(((JDialog)w).getTitle())))
               return (JDialog)w;
         pausa(50);
      }
      throw new AssertionError("diálogo "+titulo+" não apareceu");
   }

   /** carrega no botão de texto dado de um diálogo, e espera que feche */
   static void botao(final JDialog d,final String texto)
   {
      final AbstractButton b=procura(d,AbstractButton.class,texto);
      if (b==null) throw new AssertionError("botão "+texto);
      SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
      // Waits at most 100 × 50 ms (5 s) and does not fail if the dialog is still showing.
      for (int t=0;t<100 && d.isShowing();t++) pausa(50);
   }

   /** responde ao diálogo de ficheiros com o ficheiro dado */
   static void ficheiro(final File f)
   {
      final JFileChooser fc=procura(dialogo(null),JFileChooser.class,null);
      edt(new Runnable() { public void run() { fc.setSelectedFile(f); fc.approveSelection(); } });
   }

   /** escreve num campo e sai dele, como com o tabulador: devolve se o campo deixou sair
       (um valor recusado mostra o diálogo "Valor inválido", que aqui se fecha) */
   static boolean escreve(final JTextField c,final String s)
   {
      // An array lets the EDT code pass back a result; null means it has not run yet, which is
      // different from a refusal (false).
      final Boolean[] r=new Boolean[1];
      SwingUtilities.invokeLater(new Runnable() { public void run() {
         c.setText(s);
         // shouldYieldFocus can open the modal "Valor inválido" dialog, which blocks the EDT until
         // it is closed, so this runs with invokeLater and the loop below closes that dialog.
         r[0]=c.getInputVerifier()==null || c.getInputVerifier().shouldYieldFocus(c);
      } });
      for (int t=0;t<200 && r[0]==null;t++)
      {
         for (Window w:Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && "Valor inválido".equals(((JDialog)w).getTitle())) fecha((JDialog)w);
         pausa(25);
      }
      // If no result arrives within 200 × 25 ms (5 s), r[0] is still null and unboxing it throws
      // NullPointerException.
      return r[0];
   }

   static void fecha(final JDialog d)
   {
      edt(new Runnable() { public void run() { d.setVisible(false); d.dispose(); } });
   }

   @SuppressWarnings("unchecked")
   static <T> T procura(Container c,Class<T> tipo,String texto)
   {
      for (Component k:c.getComponents())
      {
         // With a non-null texto only buttons can match; the search is depth-first and returns the
         // first match.
         if (tipo.isInstance(k) && (texto==null || (k instanceof AbstractButton && texto.equals(((AbstractButton)k).getText()))))
            return (T)k;
         if (k instanceof Container)
         {
            T r=procura((Container)k,tipo,texto);
            if (r!=null) return r;
         }
      }
      return null;
   }

   static void pausa(long ms)
   {
      try { Thread.sleep(ms); } catch (InterruptedException e) { }
   }
}
