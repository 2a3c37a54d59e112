/*
 * Reads and writes the Header element of a group file. The constructor binds to the Grupo page and
 * sets started only when that page exists. xmlPrint builds the header from CBData values plus the
 * page's medida, accao, aviso and lista. xmlValue reads back only vs, agrupamento and pagina.
 */
package fme;

/**
 * Cabeçalho do ficheiro de um agrupamento (raiz "Grupo" de lista_de_candidaturas.xml).
 * O agrupamento lido é comparado por XMLParser.Open com o da configuração.
 */
class CBGrupo_Header extends XMLDataHandler
{
   boolean started=false;
   Frame_Grupo PAG=null;
   String pag="Grupo";

   public String getPagina() { return pag; }

   CBGrupo_Header()
   {
      tag="Grupo";
      // xmlPrint dereferences PAG, so it needs the page found here.
      PAG=(Frame_Grupo)fmeFrame.Paginas.getPage(pag);
      if (PAG==null) return;
      started=true;
   }

   public String xmlPrint()
   {
      String xml="\n<Header>\n";
      xml+=_lib.xml_encode("vs",CBData.VS);
      xml+=_lib.xml_encode("agrupamento",CBData.agrupamento);
      xml+=_lib.xml_encode("pir",CBData.pir);
      xml+=_lib.xml_encode("medida",fmeFrame.clean(PAG.medida()));
      xml+=_lib.xml_encode("accao",fmeFrame.clean(PAG.accao()));
      xml+=_lib.xml_encode("aviso",fmeFrame.clean(PAG.aviso()));
      xml+=_lib.xml_encode("lista",fmeFrame.clean(PAG.lista()));
      xml+=_lib.xml_encode("pagina",pag);
      xml+="</Header>\n";
      return xml;
   }

   public void xmlValue(String path,String tag,String v)
   {
      // The version read goes to vs_lida, not to VS, so reading a file leaves the version that
      // xmlPrint writes unchanged.
      if (tag.equals("vs")) CBData.vs_lida=v;
      if (tag.equals("agrupamento")) CBData.agrupamento=v;
      if (tag.equals("pagina")) CBData.pagina=v;
   }
}
