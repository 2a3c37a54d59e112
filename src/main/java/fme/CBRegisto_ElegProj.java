package fme;

/**
 * Registo da página ElegProj: lista de alíneas de elegibilidade do projecto.
 */
class CBRegisto_ElegProj extends CBRegisto {
    /** prefixo dos nomes dos campos deste registo */
    static final String prefix = "proj";
    /** a página deste registo */
    public String getPagina(){ return pag; };

    Frame_ElegProj PAG = null;
    String pag = "ElegProj";
    ElegList mostra = null;
    
    /** variáveis para receber valores recuperados da leitura de XML */
    String reg_letra; String reg_valor;
    
    /** --------------------------------------------------------
     * Liga a rotina de actualização de campos
     */
    CBRegisto_ElegProj() {
        tag = "ElegProj";
        PAG = (Frame_ElegProj)fmeFrame.Paginas.getPage(pag);
        // Without the page, the constructor stops here. `started` stays false and `mostra` stays
        // null, so `refresh()` would throw on this object.
        if (PAG==null) return;
        started = true;
        // The other methods find each field by `prefix + "_" + letter`, where the letter is column
        // 0 of a table row. For example, a row whose first column is `a` gives field `proj_a`.
        mostra = new ElegList(this,CTabelas.ElegProj,PAG.getJPanel_Projecto(),PAG.get_projecto_top(),
                prefix,14,610,127,43);
        refresh();
    }

    /** ------------------------------------------------
     * refresh 
     */
    void refresh() {
        // `mostra.refresh` recomputes `notas`, `height` and `n_notas`, which the next two lines
        // read, so it must run first.
        mostra.refresh(PAG.get_projecto_top());
        PAG.jLabel_Notas.setText("<html>"+mostra.notas+"</html>");
        PAG.set_projecto_size(mostra.height,mostra.n_notas);
    };

    /** ------------------------------------------------
     * escrever o Registo em xml
     * @return : string com o registo, em linhas terminadas por '\n'
     */
    public String xmlPrint() {
        String xml = "";
        for (int i=0;i<CTabelas.ElegProj.data_table.size();i++) {
          String letra = CTabelas.ElegProj.data_table.elementAt(i)[0]; 
          CHCampo fld = getByName(prefix+"_"+letra);
          if (fld!=null) {
                xml += ("<Reg>"+"\n");
                // `n_ordem` is the 1-based row position in the table. Rows with no field are
                // skipped but still counted, so the numbers can have gaps.
                xml += ("<n_ordem>"+Integer.toString(i+1)+"</n_ordem>"+"\n");
                // The letter is written with a trailing ")". `xmlValue` strips exactly one last
                // character, so both places must change together.
                xml += ("<simbolo>"+letra+")"+"</simbolo>"+"\n");
                xml += ("<valor>"+fld.getStringValue()+"</valor>"+"\n");
                xml += ("</Reg>"+"\n");
          }
        }
        return xml;
    }
     /** ------------------------------------------------
     * início de um elemento na leitura do xml (nada a fazer)
     * @param tag : tag lido
     */
    public void xmlBegin(String tag) {
    }
    /** ------------------------------------------------
     * ler uma linha de xml
     * @param tag : tag lido
     * @param v : value lido
     */
    public void xmlValue(String path,String tag,String v) {
        // o símbolo vem gravado com ')' no fim
        if (tag.equals("simbolo")) {reg_letra=v.substring(0,v.length()-1);}
        if (tag.equals("valor"))   {reg_valor=v;}
    }
    /** ------------------------------------------------
     * fim de um elemento na leitura do xml
     * @param tag : tag lido
     */
    public void xmlEnd(String tag) {
        // A record is applied only when a `Reg` under `ElegProj` closes. If a `Reg` lacks
        // `simbolo` or `valor`, the previous record's value is reused.
        if (!tag.endsWith("ElegProj/Reg")) return; // este método é para gravar registos
        // actualizar campo
        CHCampo opt = getByName(prefix+"_"+reg_letra);
        // Letters with no matching field are ignored.
        if (opt!=null) opt.setStringValue(reg_valor);
    }
    // --------------------------------------------------------
    //                  VALIDAÇÃO     
    // --------------------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this,err_text);
        // validar campos optionais
        for (int i=0;i<CTabelas.ElegProj.data_table.size();i++) {
          String letra = CTabelas.ElegProj.data_table.elementAt(i)[0]; 
          CHCampo_Opt opt = (CHCampo_Opt)getByName(prefix+"_"+letra);
          // Only visible, empty options are reported; hidden ones never are. The cast assumes
          // every field named this way is a `CHCampo_Opt`.
          if (opt!=null && opt.jcomps.elementAt(0).isVisible() && opt.isEmpty())
            err_list.add_msg(new CHValid_Msg(prefix+"_"+letra,"Alínea "+letra+") - %o"));
        }        
        return err_list;
    }


};// end of class CBRegisto_ElegProj
// --------------------------------------------------------
//                 END OF FILE                    
// --------------------------------------------------------
