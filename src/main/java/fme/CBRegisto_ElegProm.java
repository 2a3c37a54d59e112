package fme;

/**
 * Registo de uma página de elegibilidade do promotor: lista de alíneas
 * obtidas da tabela indicada, mostradas com ElegList.
 */
class CBRegisto_ElegProm extends CBRegisto {
    /** prefixo dos nomes dos campos deste registo */
    static final String prefix = "prom";
    /** a página deste registo */
    public String getPagina(){ return pag; };

    Frame_ElegProm PAG = null;
    ElegList mostra = null;
    CTabela tab = null;
    String pag = null;
    
    /** variáveis para receber valores recuperados da leitura de XML */
    String reg_letra; String reg_valor;
    
    /** --------------------------------------------------------
     * Liga a rotina de actualização de campos
     */
    CBRegisto_ElegProm(String pag,String tag, CTabela tab) {
        this.pag = pag;
        this.tag = tag;
        this.tab = tab;
        PAG = (Frame_ElegProm)fmeFrame.Paginas.getPage(pag);
        if (PAG==null) return;
        // The page keeps a reference to this object. A later instance built for the same page
        // replaces it.
        PAG.CBData_ElegProm = this;
        started = true;
        // The other methods find each field by `prefix + "_" + letter`, with the letter taken from
        // column 0 of a row of `tab`. Different tables share the `prom` prefix.
        mostra = new ElegList(this,tab,PAG.getJPanel_Promotor(),PAG.get_promotor_top(),
                prefix,14,610,127,43);
        refresh();
    }

    /** ------------------------------------------------
     * refresh 
     */
    void refresh() {
        // `mostra.refresh` recomputes `notas`, `height` and `n_notas`, which the next two lines
        // read, so it must run first.
        mostra.refresh(PAG.get_promotor_top());
        PAG.jLabel_Notas.setText("<html>"+mostra.notas+"</html>");
        PAG.set_promotor_size(mostra.height,mostra.n_notas);
    };

    /** ------------------------------------------------
     * escrever o Registo em xml
     * @return : string com o registo, em linhas terminadas por '\n'
     */
    public String xmlPrint() {
        String xml = "";
        for (int i=0;i<tab.data_table.size();i++) {
          String letra = tab.data_table.elementAt(i)[0]; 
          CHCampo fld = getByName(prefix+"_"+letra);
          if (fld!=null) {
                xml += ("<Reg>"+"\n");
                // `n_ordem` is the 1-based row position in `tab`. Rows with no field are skipped
                // but still counted, so the numbers can have gaps.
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
        if (tag.equals("valor"))   {reg_valor=v;      }
    }
    /** ------------------------------------------------
     * fim de um elemento na leitura do xml
     * @param tag : tag lido
     */
    public void xmlEnd(String tag) {
        // Matching on the tag given to the constructor means each instance applies only its own
        // records. If a `Reg` lacks `simbolo` or `valor`, the previous record's value is reused.
        if (!tag.endsWith(this.tag+"/Reg")) return; // este método é para gravar registos
        // actualizar campo
        CHCampo opt = getByName(prefix+"_"+reg_letra);
        if (opt!=null) opt.setStringValue(reg_valor);
    }
    // --------------------------------------------------------
    //                  VALIDAÇÃO     
    // --------------------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
        if (err_list==null) err_list = new CHValid_Grp(this,err_text);
        // validar campos optionais
        for (int i=0;i<tab.data_table.size();i++) {
          String letra = tab.data_table.elementAt(i)[0]; 
          CHCampo_Opt opt = (CHCampo_Opt)getByName(prefix+"_"+letra);
          // Only visible, empty options are reported. The cast assumes every field named this way
          // is a `CHCampo_Opt`.
          if (opt!=null && opt.jcomps.elementAt(0).isVisible() && opt.isEmpty())
            err_list.add_msg(new CHValid_Msg(prefix+"_"+letra,"Alínea "+letra+") - %o"));
        }        
        return err_list;
    }

};// end of class CBRegisto_ElegProm
// --------------------------------------------------------
//                 END OF FILE                    
// --------------------------------------------------------
