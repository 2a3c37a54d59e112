package fme;

/**
 * Registo da página do Plano de Acção.
 */
class CBRegisto_PlanoAccao extends CBRegisto {
    /** a página deste registo */
    public String getPagina(){ return pag; };

    Frame_PlanoAccao PAG = null;
    String pag = "PlanoAccao";
    /** --------------------------------------------------------
     * Seta os campos
     */
    CBRegisto_PlanoAccao() {
        // The XML tag "PlanoAcc" differs from the page name "PlanoAccao".
        tag = "PlanoAcc";
        PAG = (Frame_PlanoAccao)fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        // The page keeps a reference to this object.
        PAG.CBData_PlanoAcc = this;
        started = true;

        // Pôr aqui os campos a validar
        Campos.add(new CHCampo_Text("designacao",PAG.getJtextDesignacao(),null));
        Campos.add(new CHCampo_Text("meses",PAG.getJTexPeriodo(),null));
    }

    /** --------------------------------------------------------
     * Valida os campos
     * @param err_list : (opcional) adiciona os erros encontrados a uma lista existente, ou usa uma lista nova
     * @param err_text : descrição da lista de erros
     * @return : a lista de erros relativos a este processo
     */
    CHValid_Grp validar_1(CHValid_Grp err_list,String err_text) {
        // With no list given, a new group is created under `err_text`.
        if (err_list==null) err_list = new CHValid_Grp(this,err_text);
        if (getByName("designacao").isEmpty()) err_list.add_msg(new CHValid_Msg("designacao","Designação - %o"));
        if (getByName("meses").isEmpty())      err_list.add_msg(new CHValid_Msg("meses","Período - %o"));

        // The allowed period is 36 to 54 months inclusive. For example, 36 and 54 pass, while 35.5
        // and 54.1 are rejected.
        double meses = _lib.to_double(getByName("meses").v);
        // O PLANO DEVE DECORRER ENTRE 36 e 54 MESES
        if (meses < 36 || meses > 54 )
            err_list.add_msg(new CHValid_Msg("meses","O Plano de Acção deve ter uma duração mínima de 36 meses e máxima de 54 meses"));

        return err_list;
    }

};// end of class CBRegisto_PlanoAccao
// --------------------------------------------------------
//                 END OF FILE                    
// --------------------------------------------------------
