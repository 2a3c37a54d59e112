package fme;

/**
 * NaturProm refere-se ao registo da página com os dados do promotor que ajudam a determinar a comparticipação.
 */
class CBRegisto_NaturProm extends CBRegisto {
    /** a página deste registo */
    public String getPagina(){ return "Promotor"; };

    Frame_Promotor PAG = null;
    /** --------------------------------------------------------
     * Seta os campos
     */
    CBRegisto_NaturProm() {
        tag = "natp";
        PAG = (Frame_Promotor)fmeFrame.Paginas.getPage("Promotor");
        if (PAG==null) return;
        started = true;
        String[] op = {"1","0"}; // marcar consoante opção
        CHCampo_Opt auton =  new CHCampo_Opt("auton",op,this);
        auton.addComponent(PAG.getJCheckBox_autonomianao());
        auton.addComponent(PAG.getJCheckBox_autonomiasim());
        auton.dummy=PAG.jCheckBox_autonClear;

        Campos.add(auton);

    };

    void on_update(String tag) {
        if (tag.equals("regime_iva")) {
        }
    } // fim do on_update

    /** --------------------------------------------------------
     * Valida os campos
     * @param err_list : (opcional) adiciona os erros encontrados a uma lista existente, ou usa uma lista nova
     * @return : a lista de erros relativos a este processo
     */
    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list==null) err_list = new CHValid_Grp(this,"Autonomia Financeira");
        extract();
        if (getByName("auton").isEmpty())
            err_list.add_msg(new CHValid_Msg("auton","Dispõe de autonomia financeira  - %o"));

        return err_list;
    }

};// end of class CBRegisto_NaturProm
// --------------------------------------------------------
//                 END OF FILE                    
// --------------------------------------------------------
