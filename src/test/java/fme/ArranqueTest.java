/*
 * Startup tests on the running window: it is visible, it opens on Params, and every configured
 * page can be loaded and shown. A second test checks that a PIR configuration shows the two PIR
 * text areas and that validation asks for them. configura rebuilds the pages on the event thread
 * from a given configuration together with fme-jovemxp.xml and shows the first page.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** O programa arranca como o utilizador o arranca e abre todas as páginas configuradas. */
public class ArranqueTest
{
   @Rule public TemporaryFolder tmp=new TemporaryFolder();

   @BeforeClass public static void arranca() { UI.arranca(); }

   /** as páginas da configuração dada e as do formulário, como Params.mount_config */
   static void configura(final String cfg)
   {
      UI.edt(new Runnable() { public void run() { fmeMain.frame.reconfig(new String[]{cfg,"fme-jovemxp.xml"}); fmeMain.frame.select_page(0); } });
   }

   @Test
   public void arrancaNosParametrosEAbreTodasAsPaginas()
   {
      assertTrue(fmeMain.frame.isVisible());
      assertEquals("Params",fmeFrame.Paginas.getTag());
      // Equal sizes mean no page class failed in load_pages, which would have skipped it.
      assertEquals("todas as páginas da configuração carregadas",CParseConfig.paginas.size(),fmeFrame.Load.size());
      for (int i=0;i<fmeFrame.Load.size();i++)
      {
         UI.pagina(fmeFrame.Load.elementAt(i).tag);
         assertEquals(fmeFrame.Load.elementAt(i).tag,fmeFrame.Paginas.getTag());
         assertTrue(fmeFrame.Load.elementAt(i).frame.isShowing());
      }
      assertTrue(UI.erros.toString(),UI.erros.isEmpty());
   }

   /** uma configuração PIR (pir=1, sem agrupamento) pede nos Parâmetros os dois textos PIR */
   @Test
   public void configuracaoPirPedeOsTextosNosParametros() throws Exception
   {
      File cfg=tmp.newFile("cfg-pir.xml");
      // The \A delimiter makes the Scanner return the whole resource as one token.
      String x=new Scanner(fmeFrame.class.getResourceAsStream("cfg-param3.xml"),"UTF-8").useDelimiter("\\A").next();
      FileOutputStream o=new FileOutputStream(cfg);
      // Only the pir parameter is changed, from 0 to 1. Everything else in the copied
      // configuration stays the same.
      o.write(x.replace("\"pir\" value=\"0\"","\"pir\" value=\"1\"").getBytes("UTF-8"));
      o.close();
      configura(cfg.getPath());
      // The finally block restores cfg-param3.xml even if an assertion fails, so the pages stay as
      // expected for other tests.
      try
      {
         final Frame_Params p=(Frame_Params)fmeFrame.Paginas.getPage("Params");
         assertTrue(p.getJTextArea_ObjectInv().isShowing() && p.getJTextArea_Fundament().isShowing());
         String m=RegrasTest.valida("Params");
         assertTrue(m,m.contains("Objecto do Investimento necessário") && m.contains("Descrição dos fundamentos necessária"));
         UI.edt(new Runnable() { public void run() {
            p.getJTextArea_ObjectInv().setText("Plantação de pomar");
            p.getJTextArea_Fundament().setText("Área abrangida");
            // Without extract the texts would stay in the text areas and validation would still
            // report them as missing.
            CBData.extract();   // como o Validar
         } });
         assertEquals("",RegrasTest.valida("Params"));
         assertTrue(UI.erros.toString(),UI.erros.isEmpty());
      }
      finally { configura("cfg-param3.xml"); }
   }
}
