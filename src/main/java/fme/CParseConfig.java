/*
 * Loads configuration XML files in order into two shared static collections and clears both first,
 * so each load replaces the previous configuration. Each file gets a fresh handler, whose dentro
 * and pagina fields decide whether a param belongs to the root or to the current page.
 */
package fme;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// Lê os ficheiros de configuração:
//   <param name= value=> na raiz      -> hconfig (valores globais; o último ficheiro prevalece)
//   <pagina tag= classe= caption=>    -> paginas, pela ordem lida (tag repetida: fica a primeira)
//   <param> dentro de <pagina>        -> parâmetros da página
class CParseConfig extends DefaultHandler
{
   static Hashtable<String,String> hconfig=new Hashtable<String,String>();

   static Vector<fmePagina> paginas=new Vector<fmePagina>();

   private fmePagina pagina=null;   // <pagina> em curso
   private boolean dentro=false;    // dentro de um <pagina> (mesmo se ignorado)

   static void load(String[] files)
   {
      hconfig.clear();
      paginas.clear();
      for (int i=0;i<files.length;i++)
      {
         if (files[i]==null || files[i].trim().length()==0) continue;
         try
         {
            SAXParserFactory spf=SAXParserFactory.newInstance();
            // External general and parameter entities are turned off, so parsing does not fetch
            // outside content.
            spf.setFeature("http://xml.org/sax/features/external-general-entities",false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
            // Each name is tried first as a class-path resource relative to fmeFrame, then as a
            // file path.
            URL url=fmeFrame.class.getResource(files[i]);
            if (url!=null)
               spf.newSAXParser().parse(url.toString(),new CParseConfig());
            else
               spf.newSAXParser().parse(new File(files[i]),new CParseConfig());
         }
         catch (Exception e)
         {
            // A failing file is reported and skipped, the files after it are still read, and
            // whatever it added before the error stays.
            System.err.println("Erro ao ler a configuração '"+files[i]+"': "+e);
         }
      }
   }

   public void startElement(String uri,String localName,String qName,Attributes atts)
   {
      if (qName.equals("pagina"))
      {
         dentro=true;
         String tag=atts.getValue("tag");
         // pagina is cleared so the params of a repeated tag are dropped, while dentro still keeps
         // them out of hconfig.
         pagina=null;
         for (int i=0;i<paginas.size();i++)
            if (paginas.elementAt(i).tag.equals(tag)) return;
         pagina=new fmePagina(tag,atts.getValue("classe"),atts.getValue("caption"));
         paginas.add(pagina);
      }
      else if (qName.equals("param"))
      {
         String name=atts.getValue("name"),value=atts.getValue("value");
         if (name==null || value==null) return;
         if (!dentro) hconfig.put(name,value);
         else if (pagina!=null) pagina.params.put(name,value);
      }
   }

   public void endElement(String uri,String localName,String qName)
   {
      if (qName.equals("pagina")) { dentro=false; pagina=null; }
   }
}
