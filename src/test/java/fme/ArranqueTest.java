package fme;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** O programa arranca como o utilizador o arranca e abre todas as páginas configuradas. */
public class ArranqueTest
{
   @Test
   public void arrancaNosParametrosEAbreTodasAsPaginas() throws Exception
   {
      final Vector<Throwable> erros=new Vector<Throwable>();
      Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
         public void uncaughtException(Thread t,Throwable e) { erros.add(e); }
      });
      fmeMain.main(new String[0]);
      assertTrue(fmeMain.frame.isVisible());
      assertEquals("Params",fmeFrame.Paginas.getTag());
      assertEquals("todas as páginas da configuração carregadas",CParseConfig.paginas.size(),fmeFrame.Load.size());
      for (int i=0;i<fmeFrame.Load.size();i++)
      {
         final int k=i;
         SwingUtilities.invokeAndWait(new Runnable() { public void run() { fmeMain.frame.select_page(k); } });
         assertEquals(fmeFrame.Load.elementAt(i).tag,fmeFrame.Paginas.getTag());
         assertTrue(fmeFrame.Load.elementAt(i).frame.isShowing());
      }
      assertTrue(erros.toString(),erros.isEmpty());
   }
}
