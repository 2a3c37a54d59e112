package fme;

import java.util.Vector;

/**
 * GeraisRegisto refere-se ao registo da página de análise geral.
 */
class CBRegisto_Gerais extends CBRegisto {
    /** a página deste registo */
    public String getPagina(){ return pag; };

    Frame_Gerais PAG = null;
    String pag = "Gerais";
    /** --------------------------------------------------------
     * Seta os campos
     */
    CBRegisto_Gerais() {
        tag = "Gerais";
        PAG = (Frame_Gerais)fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        started = true;
        String[] opt1 = new String[1]; opt1[0]="1";

        // TIPOLOGIA
        CHCampo_Opt tipol = new CHCampo_Opt("cons",opt1,this);
        tipol.addComponent(PAG.getJMelhoriaCondSeg());
        tipol.dummy=PAG.jTipologia_clear;
        Campos.add(tipol);
        tipol = new CHCampo_Opt("melho",opt1,this);
        tipol.addComponent(PAG.getJcheckOperReab());
        tipol.dummy=PAG.jTipologia_clear;
        Campos.add(tipol);

        // DESIGNAÇÃO DO PROJECTO
        Campos.add(new CHCampo_Text("designacao",PAG.getJtextDesignacao(),null,this));

        Campos.add(new CHCampo_Text("nut2",PAG.getJtextnut2(),null));
        Campos.add(new CHCampo_Text("nut3",PAG.getJtextnut21(),null));

        Campos.add(new CHCampo_Text("investimento",PAG.getJTextField_InvTotal(),CFLib.VLD_VALOR_S));
        Campos.add(new CHCampo_Text("elegivel",PAG.getJTextField_InvEleg(),CFLib.VLD_VALOR_S));
    };

    String on_xml(String tag) {
        return "";
    }
    void on_update(String tag) {
        // DESIGNAÇÃO DO PROJECTO pôr no plano de acção
        if (CBData.Gerais.started) {
            String des = CBData.Gerais.getByName("designacao").v;
            CBData.PlanAccao.getByName("designacao").setStringValue(des);
        }
        // qd desselecciona tipologia limpar referência do campo de acesso
        if (tag.equals("cons") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3,"0000000000001",0);
            CBData.LocalInd1.clearTipologia(v);
        }
        if (tag.equals("melho") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3,"0000000000010",0);
            CBData.LocalInd1.clearTipologia(v);
        }
        if (tag.equals("designacao")) {
        }
    } // fim do on_update

    /** --------------------------------------------------------
     * Valida os campos
     * @param err_list : (opcional) adiciona os erros encontrados a uma lista existente, ou usa uma lista nova
     * @param err_text : descrição da lista de erros
     * @return : a lista de erros relativos a este processo
     */
    CHValid_Grp validar_1(CHValid_Grp err_list,String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this,err_text);
        if (getByName("designacao").isEmpty()) err_list.add_msg(new CHValid_Msg("designacao","Designação da Operação - %o"));
        if (getByName("investimento").isEmpty()) err_list.add_msg(new CHValid_Msg("investimento","Investimento Total - %o"));
        if (getByName("elegivel").isEmpty()) err_list.add_msg(new CHValid_Msg("elegivel","Investimento Elegível - %o"));
        if (getByName("cons").isEmpty() && getByName("melho").isEmpty()) 
            err_list.add_msg(new CHValid_Msg("tipol","Seleccione a tipologia - %o"));
        return err_list;
    }
    CHValid_Grp validar_2(CHValid_Grp err_list,String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this,err_text);
        return err_list;
    }

};// end of class CBRegisto_Gerais
// --------------------------------------------------------
//                 END OF FILE                    
// --------------------------------------------------------
