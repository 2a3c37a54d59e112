package fme;

/**
 * Registo da página de parâmetros.
 */
class CBRegisto_Params extends CBRegisto {
    /** a página deste registo */
    public String getPagina(){ return pag; };

    Frame_Params PAG = null;
    String pag = "Params";

    /** --------------------------------------------------------
     * Seta os campos
     */
    CBRegisto_Params() {
        tag = "Params";
        PAG = (Frame_Params)fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        started = true;
        // `validar` looks these names up and dereferences the result without a null check, so the
        // names must stay in step.
        Campos.add(new CHCampo_TextArea("txt_objectinv",PAG.getJTextArea_ObjectInv(),this));
        Campos.add(new CHCampo_TextArea("txt_fundament",PAG.getJTextArea_Fundament(),this));
    }

    /**
     * Field updates on this page trigger nothing.
     */
    void on_update(String tag) {} // fim do on_update

    /** --------------------------------------------------------
     * Desencadeia a configuração baseada neste campo
     * Interessa incluir as página dos formulários
     */
    void mount_config() {
        // Files are passed in this order: group config (only when `Grupo` is started), then
        // `cfg_param`, then this file.
        String config = "fme-jovemxp.xml";
        if (CBData.Grupo.started)
            fmeMain.frame.reconfig(new String[] { CBData.cfg_grupo, CBData.cfg_param, config });
        else
            fmeMain.frame.reconfig(new String[] {                  CBData.cfg_param, config });
        // durante a leitura de xml não muda de página
        if (!CBData.reading_xml)   fmeMain.frame.select_page("Params");
    }

    /** --------------------------------------------------------
     * Valida os campos
     * @param err_list : (opcional) adiciona os erros encontrados a uma lista existente, ou usa uma lista nova
     * @param err_text : descrição da lista de erros
     * @return : a lista de erros relativos a este processo
     */
    CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
        // `txt_objectinv` must be non-empty and at most 1000 characters. Because of the `else`, an
        // empty text gets only the "necessary" message. `txt_fundament` is checked only for
        // presence.
        if (err_list==null) err_list = new CHValid_Grp(this,err_text);
        // CAMPO NECESSÁRIO
        if (getByName("txt_objectinv").isEmpty())
            err_list.add_msg(new CHValid_Msg("txt_objectinv","Objecto do Investimento necessário para avaliação da candidatura."));
        else if (getByName("txt_objectinv").v.length()>1000)
            err_list.add_msg(new CHValid_Msg("txt_objectinv","Texto demasiado extenso. Por favor, abrevie até "+CFLib.VLD_NUM.FMT.format(1000L)+" caracteres."));
        // CAMPO NECESSÁRIO
        if (getByName("txt_fundament").isEmpty())
            err_list.add_msg(new CHValid_Msg("txt_fundament","Descrição dos fundamentos necessária para avaliação da candidatura."));
        return err_list;
    }

};// end of class CBRegisto_Params
// --------------------------------------------------------
//                 END OF FILE                    
// --------------------------------------------------------
