package fme;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Leitor SAX dos ficheiros de dados: passa os elementos ao CBData.xml_parser,
 * com o caminho completo (a raiz é "//AgroInd" ou "//Grupo").
 */
class CParse extends DefaultHandler
{
   private String path="/";
   private Stack<StringBuilder> texto=new Stack<StringBuilder>();
   private Stack<Boolean> folha=new Stack<Boolean>();

   public void startElement(String uri,String localName,String qName,Attributes attributes)
   {
      if (!folha.isEmpty()) { folha.pop(); folha.push(Boolean.FALSE); }
      path+="/"+qName;
      texto.push(new StringBuilder());
      folha.push(Boolean.TRUE);
      CBData.xml_parser.xmlBegin(path);
   }

   public void characters(char[] ch,int start,int length)
   {
      if (!texto.isEmpty()) texto.peek().append(ch,start,length);
   }

   public void endElement(String uri,String localName,String qName)
   {
      String v=texto.pop().toString();
      if (folha.pop().booleanValue())
         CBData.xml_parser.xmlValue(path,qName,v);
      CBData.xml_parser.xmlEnd(path);
      path=path.substring(0,path.lastIndexOf('/'));
   }
}
