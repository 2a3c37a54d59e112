package fme;

/**
 * InfQInvRegisto é uma classe de acesso ao registo da informação
 * complementar do quadro de investimentos (página QInvAgr).
 */
class CBRegisto_InfQInv extends CBRegisto {
    /** a página deste registo */
    public String getPagina(){ return pag; };
    
    Frame_QInvAgr PAG = null;
    String pag = "QInvAgr";

    /** --------------------------------------------------------
     * Seta os campos
     */
    CBRegisto_InfQInv() {
        tag = "InfQInv";
        PAG = (Frame_QInvAgr)fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        started = true;

        Campos.add(new CHCampo_TextArea("inf_comp",PAG.getJTextArea_InfComp(),this));
    }

    /** --------------------------------------------------------
     * Valida os campos
     * @param err_list : (opcional) adiciona os erros encontrados a uma lista existente, ou usa uma lista nova
     * @param err_text : descrição da lista de erros
     * @return : a lista de erros relativos a este processo
     */
    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this,err_text);
        if (getByName("inf_comp").isEmpty())
            err_list.add_msg(new CHValid_Msg("txt","O campo justificação dos investimentos propostos deve ser preenchido"));
        else if (getByName("inf_comp").v.length()>32000) 
            err_list.add_msg(new CHValid_Msg("txt","Texto demasiado extenso. Por favor, abrevie até 32000 caracteres."));
        return err_list;
    }

};// end of class CBRegisto_InfQInv
// --------------------------------------------------------
//                 END OF FILE                    
// --------------------------------------------------------
