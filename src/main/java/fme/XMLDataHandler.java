package fme;

/**
 * Base de todos os tratadores de um elemento XML (registos, tabelas, cabeçalhos).
 * O XMLParser associa um caminho (ex.: //AgroInd/DadosGerais/Promotor) a cada tratador.
 */
class XMLDataHandler
{
   /** nome do elemento XML deste tratador */
   String tag;

   /** quando falso, nada é gravado deste tratador nem dos seus filhos */
   boolean enabled=true;

   /** página (tag em fmeFrame.Paginas) onde estão os dados deste tratador */
   public String getPagina() { return null; }

   /** sub-tratador para o caminho indicado, ou null */
   public XMLDataHandler getHandler(String path) { return null; }

   /** início de um elemento interior (caminho completo) */
   public void xmlBegin(String path) { }

   /** fim de um elemento interior (caminho completo) */
   public void xmlEnd(String path) { }

   /** elemento folha 'tag' com o texto 'v' */
   public void xmlValue(String path,String tag,String v) { }

   public String xmlPrintBegin() { return "<"+tag+">\n"; }

   /** corpo do elemento */
   public String xmlPrint() { return ""; }

   public String xmlPrintEnd() { return "</"+tag+">\n"; }
}
