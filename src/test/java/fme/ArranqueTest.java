package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/** O programa arranca como o utilizador o arranca e abre todas as páginas configuradas. */
public class ArranqueTest
{
   @Test
   public void arrancaNosParametrosEAbreTodasAsPaginas()
   {
      UI.arranca();
      assertTrue(fmeMain.frame.isVisible());
      assertEquals("Params",fmeFrame.Paginas.getTag());
      assertEquals("todas as páginas da configuração carregadas",CParseConfig.paginas.size(),fmeFrame.Load.size());
      for (int i=0;i<fmeFrame.Load.size();i++)
      {
         UI.pagina(fmeFrame.Load.elementAt(i).tag);
         assertEquals(fmeFrame.Load.elementAt(i).tag,fmeFrame.Paginas.getTag());
         assertTrue(fmeFrame.Load.elementAt(i).frame.isShowing());
      }
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }
}
