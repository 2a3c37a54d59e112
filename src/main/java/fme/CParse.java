package fme;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Leitor SAX dos ficheiros de dados: passa os elementos ao CBData.xml_parser,
 * com o caminho completo (a raiz é "//AgroInd" ou "//Grupo").
 */
class CParse extends DefaultHandler
{
   private String path="/";
   private StringBuilder texto=new StringBuilder();   // texto desde o início do elemento em curso
   private boolean folha=false;                        // o elemento em curso ainda não tem filhos

   public void startElement(String uri,String localName,String qName,Attributes attributes)
   {
      path+="/"+qName;
      texto.setLength(0);
      folha=true;
      CBData.xml_parser.xmlBegin(path);
   }

   public void characters(char[] ch,int start,int length)
   {
      texto.append(ch,start,length);
   }

   public void endElement(String uri,String localName,String qName)
   {
      if (folha) CBData.xml_parser.xmlValue(path,qName,texto.toString());
      folha=false;   // o elemento pai tem pelo menos este filho
      CBData.xml_parser.xmlEnd(path);
      path=path.substring(0,path.lastIndexOf('/'));
   }
}
