package fme;

import java.util.Vector;

/**
 * Registo de campos simples (uma secção de uma página).
 */
class CBRegisto extends XMLDataHandler
{
   Vector<CHCampo> Campos=new Vector<CHCampo>();

   /** verdadeiro quando a página do registo existe */
   boolean started=false;

   /** o campo com este nome, ou null */
   CHCampo getByName(String name)
   {
      for (int i=0;i<Campos.size();i++)
         if (Campos.elementAt(i).tag.equals(name))
            return Campos.elementAt(i);
      return null;
   }

   /** passa para os campos os valores em edição nos componentes */
   void extract()
   {
      for (int i=0;i<Campos.size();i++)
         Campos.elementAt(i).extract();
   }

   void clear()
   {
      for (int i=0;i<Campos.size();i++)
         Campos.elementAt(i).setStringValue("");
   }

   /** chamado depois de o campo 'tag' mudar (edição ou leitura do xml) */
   void on_update(String tag) { }

   /** xml adicional a escrever a seguir ao campo 'tag' */
   String on_xml(String tag) { return ""; }

   /** descrição do código do campo 'tag', tirada da tabela t */
   String on_xml_d(String tag,CTabela t)
   {
      return _lib.xml_encode(tag+"_d",t.getDesign(getByName(tag).v));
   }

   @Override
   public String xmlPrint()
   {
      StringBuilder xml=new StringBuilder();
      for (int i=0;i<Campos.size();i++)
      {
         CHCampo f=Campos.elementAt(i);
         xml.append(_lib.xml_encode(f.tag,f.getStringValue())).append(on_xml(f.tag));
      }
      return xml.toString();
   }

   @Override
   public void xmlValue(String path,String tag,String v)
   {
      CHCampo f=getByName(tag);
      if (f!=null)
      {
         f.setStringValue(v);
         on_update(tag);
      }
   }
}
