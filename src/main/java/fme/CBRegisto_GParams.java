/*
 * Holds the two free texts of the Grupo page, written under the tag Params: the object of the
 * investment and its grounds. Without the page, no field is built and started stays false.
 */
package fme;

/**
 * Textos PIR do agrupamento (página Grupo): objecto do investimento e fundamentos.
 */
class CBRegisto_GParams extends CBRegisto
{
   public String getPagina() { return pag; }

   Frame_Grupo PAG=null;
   String pag="Grupo";

   CBRegisto_GParams()
   {
      tag="Params";
      PAG=(Frame_Grupo)fmeFrame.Paginas.getPage(pag);
      if (PAG==null) return;
      started=true;
      Campos.add(new CHCampo_TextArea("txt_objectinv",PAG.getJTextArea_ObjectInv(),this));
      Campos.add(new CHCampo_TextArea("txt_fundament",PAG.getJTextArea_Fundament(),this));
   }

   // a mesma validação de CBRegisto_Params
   CHValid_Grp validar(CHValid_Grp err_list,String err_text)
   {
      if (err_list==null) err_list=new CHValid_Grp(this,err_text);
      // txt_objectinv must be non-empty and at most 1000 characters; the limit in the message is
      // shown in the numeric display format. txt_fundament only has to be non-empty, with no
      // length cap.
      if (getByName("txt_objectinv").isEmpty())
         err_list.add_msg(new CHValid_Msg("txt_objectinv","Objecto do Investimento necessário para avaliação da candidatura."));
      else if (getByName("txt_objectinv").v.length()>1000)
         err_list.add_msg(new CHValid_Msg("txt_objectinv","Texto demasiado extenso. Por favor, abrevie até "+CFLib.VLD_NUM.FMT.format(1000L)+" caracteres."));
      if (getByName("txt_fundament").isEmpty())
         err_list.add_msg(new CHValid_Msg("txt_fundament","Descrição dos fundamentos necessária para avaliação da candidatura."));
      return err_list;
   }
}
