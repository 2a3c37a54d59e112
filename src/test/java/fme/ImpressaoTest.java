package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;

import javax.print.StreamPrintServiceFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/** Imprimir página, sem impressora: a página preparada pelo menu imprime por um trabalho PostScript ou numa imagem */
public class ImpressaoTest
{
   @BeforeClass public static void arranca() { UI.arranca(); }

   /** a página, com a impressão preparada pelo menu (o diálogo de impressão fecha-se) */
   static DefaultFrame prepara(String tag)
   {
      UI.pagina(tag);
      UI.menu("Imprimir página");
      // Closing the print dialog leaves the page's print setup in place for the test.
      UI.fecha(UI.dialogo(null));
      return (DefaultFrame)fmeFrame.Paginas.getPage(tag);
   }

   @Test
   public void celulasSoDeLeituraImprimem() throws Exception
   {
      final DefaultFrame p=prepara("Balanco");
      final ByteArrayOutputStream ps=new ByteArrayOutputStream();
      final PrinterJob job=PrinterJob.getPrinterJob();
      // A PostScript stream service writes into memory, so no printer is needed. [0] requires at
      // least one such factory.
      job.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(null,"application/postscript")[0].getPrintService(ps));
      job.setPrintable((Printable)p,CHPrint.pf);
      UI.edt(new Runnable() { public void run() {
         // The checked exceptions from print() are wrapped so that they fail the test.
         try { job.print(); } catch (Exception e) { throw new RuntimeException(e); }
      } });
      assertTrue(ps.size()>0);
   }

   @Test
   public void bordosDaDireitaImprimem()
   {
      final DefaultFrame p=prepara("Promotor");
      final PageFormat f=CHPrint.pf;
      // The image is twice the paper size to match scale(2,2).
      final BufferedImage img=new BufferedImage(2*(int)f.getWidth(),2*(int)f.getHeight(),BufferedImage.TYPE_INT_RGB);
      UI.edt(new Runnable() { public void run() {
         Graphics2D g=img.createGraphics();
         g.setColor(Color.white);
         g.fillRect(0,0,img.getWidth(),img.getHeight());
         g.scale(2,2);   // as linhas finas da escala da página
         p.print_handler.print(g,f,0);
      } });
      // a linha do título da página: o seu bordo direito sai na parte direita da folha
      int y=2*((int)f.getImageableY()+p.print_handler.margem_y+17), x=(int)(2*(f.getImageableX()+f.getImageableWidth()));
      while (x>0 && new Color(img.getRGB(x,y)).getRed()>200) x--;
      // The right edge found must lie in the right-most tenth of the printable width.
      assertTrue("bordo em "+x,x>2*(f.getImageableX()+0.9*f.getImageableWidth()));
   }
}
