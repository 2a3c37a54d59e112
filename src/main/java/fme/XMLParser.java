/*
 * Maps slash-separated element paths to data handlers, so that a SAX parse can send each element
 * and value to the handler that owns its branch, and rebuilds the XML tree from the same handlers
 * when saving. The constructor registers a path-handler pair for each section whose started flag
 * is set. That list is both the lookup table for xmlBegin and the tree that xmlSave walks. During
 * parsing, a stack of active pairs holds the current branch: xmlBegin pushes, xmlEnd pops, and
 * xmlValue and unknown tags go to the handler on top. Saving writes one XML document into the
 * temporary folder and zips that whole folder into the chosen file; opening unzips into the same
 * folder and parses the XML found there.
 */
package fme;

import static fme.CBData.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Stack;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * The registration table reflects the started flags as they are when an instance is constructed,
 * so a section started later is not reachable through an instance built before it.
 */
class XMLParser {

    // Vector of tag-handlers
    Vector tlist;

    /**
     * Pairs a full element path such as //AgroInd/DadosGerais with the handler that receives its
     * content; the same type serves as a table entry and as a stack frame.
     */
    class xml_tag_handler {

        public String path;

        public XMLDataHandler handler;

        xml_tag_handler(String path, XMLDataHandler handler) {
            this.path = path;
            this.handler = handler;
        }
    }
    /**
     * Frames of the branch being parsed, innermost on top. The stack starts empty, so the first
     * element seen must match a registered path.
     */
    Stack stk;
    /**
     * Handler for the //AgroInd root. It is registered without a started check, unlike the other
     * //AgroInd sections.
     */
    CBData cdata;

    XMLParser(CBData cdata) {
        tlist = new Vector();
        stk = new Stack();
        this.cdata = cdata;

        // Group entries exist only when Grupo is started; the //AgroInd entries below are
        // registered whatever the state of that flag.
        if (Grupo.started) {
            tlist.add(new xml_tag_handler("//Grupo", GHead));
            tlist.add(new xml_tag_handler("//Grupo/Lista", Grupo));
            tlist.add(new xml_tag_handler("//Grupo/Params", GParams));
        }

        tlist.add(new xml_tag_handler("//AgroInd", cdata));
        if (Params.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Params", Params));
        }
        if (DadosGerais.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais", DadosGerais));
        }

        if (Gerais.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Gerais", Gerais));
        }
        if (ProjInd1.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Ger", ProjInd1));
        }
        if (LocalInd1.started) {
            tlist.add(new xml_tag_handler("//AgroInd/locaOper", LocalInd1));
        }
        if (parc.started) {
            tlist.add(new xml_tag_handler("//AgroInd/parceiros", parc));
        }
        if (PlanAccao.started) {
            tlist.add(new xml_tag_handler("//AgroInd/PlanoAcc", PlanAccao));
        }
        if (DescOp.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DescOper", DescOp));
        }
        if (OrcPrev.started) {
            tlist.add(new xml_tag_handler("//AgroInd/orcprev", OrcPrev));
        }
        if (EquipaTecnica.started) {
            tlist.add(new xml_tag_handler("//AgroInd/EquipaTecn", EquipaTecnica));
        }
        // Deeper paths are still found by exact comparison in xmlBegin, but xmlSave reaches them
        // only through their parents, so Promotor/CAEs is written only if DadosGerais and Promotor
        // are registered and enabled too.
        if (Promotor.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor", Promotor));
        }
        if (natp.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/natp", natp));
        }
        if (RegimeIva.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/RegimeIva", RegimeIva));
        }
        if (PromCae.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/CAEs", PromCae));
        }
        if (ParamProj.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/ParamProj", ParamProj));
        }
        if (Socios.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/Socios", Socios));
        }
        if (Part.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/Part", Part));
        }
        if (AutoFin.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/AutoFin", AutoFin));
        }

        if (Agricultor.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/Agricultor", Agricultor));
        }
        if (ComAgro.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/ComAgro", ComAgro));
        }
        if (SocJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/SocJovem", SocJovem));
        }
        if (QualJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/QualJovem", QualJovem));
        }
        if (Voluntaria.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/FormVolList", Voluntaria));
        }
        if (PlanoForm.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/FormVolText", PlanoForm));
        }
        if (EvolEmp.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/EvolEmp", EvolEmp));
        }
        if (ProdMerc.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/ProdMerc", ProdMerc));
        }
        if (ProjInd.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Proj", ProjInd));
        }
        if (ProjCae.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Proj/CAEs", ProjCae));
        }
        if (LocalInd.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Proj/Estabs", LocalInd));
        }
        if (ExpJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem", ExpJovem));
        }
        if (LocJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/Estabs", LocJovem));
        }
        if (MaoJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/MaoDeObra", MaoJovem));
        }
        if (PredJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/PredJovem", PredJovem));
        }
        if (ConstrMF.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/ConstrMF", ConstrMF));
        }
        if (CultPerm.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/CultPerm", CultPerm));
        }
        if (MaqEquip.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/MaqEquip", MaqEquip));
        }
        if (EfectRep.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/EfectRep", EfectRep));
        }
        if (Analise.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/Analise", Analise));
        }
        if (AnaText.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/InfComp", AnaText));
        }
        if (AniJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/AniJovem", AniJovem));
        }
        if (AniJComp.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/AniJComp", AniJComp));
        }
        if (AniJAlim.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/AniJAlim", AniJAlim));
        }
        if (QIJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/QIJovem", QIJovem));
        }
        if (FinaJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/Financ", FinaJovem));
            // ContJovem is registered under FinaJovem's started flag, not its own.
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/FundFF", ContJovem));
        }
        if (ProdJAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/ProdJAgr", ProdJAgr));
            // The three nested sales, subsidy and cost entries share ProdJAgr's flag, so they are
            // registered exactly when ProdJAgr is.
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/ProdJAgr/VendasJAgr", VendasJAgr));
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/ProdJAgr/SubsidJAgr", SubsidJAgr));
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/ProdJAgr/CustosJAgr", CustosJAgr));
        }
        if (ProdJTur.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/ProdJTur", ProdJTur));
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/ProdJTur/VendasJTur", VendasJTur));
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/ProdJTur/CustosJTur", CustosJTur));
        }
        if (RentJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/RentJovem", RentJovem));
        }
        if (FundJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/AgroJovem/FundJovem", FundJovem));
        }

        if (Eleg.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Eleg", Eleg));
        }
        if (ElegJovem.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Eleg/ElegJovem", ElegJovem));
        }
        if (ElegProm.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Eleg/ElegProm", ElegProm));
        }
        if (ElegProj.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Eleg/ElegProj", ElegProj));
        }
        if (ElegNorm.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Eleg/ElegNorm", ElegNorm));
        }
        if (ImplInd_1.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ImplInd1", ImplInd_1));
        }
        if (ImplInd_2.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ImplInd2", ImplInd_2));
        }
        if (ImplInd_3.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ImplInd3", ImplInd_3));
        }
        if (ContasInd.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Contas", ContasInd));
        }
        if (FinancInd.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Contas/Financ", FinancInd));
        }
        if (Balanco.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Contas/Balanco", Balanco));
        }
        if (DemoRes.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Contas/DemoRes", DemoRes));
        }
        if (QInv.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Inv", QInv));
        }
        if (Rentab.started) {
            tlist.add(new xml_tag_handler("//AgroInd/RentProj", Rentab));
        }
        if (VendasProd.started) {
            tlist.add(new xml_tag_handler("//AgroInd/RentProj/VendProd", VendasProd));
        }
        if (PrestServ.started) {
            tlist.add(new xml_tag_handler("//AgroInd/RentProj/PrestServ", PrestServ));
        }
        if (CMPC.started) {
            tlist.add(new xml_tag_handler("//AgroInd/RentProj/CMPC", CMPC));
        }
        if (Variacoes.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Variacoes", Variacoes));
        }
        if (VariaProv.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Variacoes/Proveitos", VariaProv));
        }
        if (VariaCust.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Variacoes/Custos", VariaCust));
        }
        if (PTrabalho.started) {
            tlist.add(new xml_tag_handler("//AgroInd/PostosTrab", PTrabalho));


        }
        if (Recursos.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Recursos", Recursos));
            // Permanente and Sazonal are registered whenever Recursos is started, without their
            // own flags.
            tlist.add(new xml_tag_handler("//AgroInd/Recursos/Permanente", Permanente));
            tlist.add(new xml_tag_handler("//AgroInd/Recursos/Sazonal", Sazonal));

        }
        if (Vendas.started) {
            tlist.add(new xml_tag_handler("//AgroInd/VendPrestServ", Vendas));
        }
        if (ProjAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProjAgr", ProjAgr));
        }
        if (LocalAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/Estabs", LocalAgr));
        }
        if (ParcelAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/Parcelas", ParcelAgr));
        }
        if (Animais.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/Animais", Animais));
        }
        if (AniComp.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/AniComp", AniComp));
        }
        if (AniAlim.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/AniAlim", AniAlim));
        }
        if (RestoAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/RestoAgr", RestoAgr));
        }
        if (InfResto.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/InfResto", InfResto));
        }
        if (ImplExp_1.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ImplExp1", ImplExp_1));
        }
        if (ImplExp_2.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ImplExp2", ImplExp_2));
        }
        if (ImplExp_3.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ImplExp3", ImplExp_3));
        }
        if (QInvAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/QInvAgr", QInvAgr));
        }
        if (InfQInv.started) {
            tlist.add(new xml_tag_handler("//AgroInd/InfQInv", InfQInv));
        }
        if (ContasAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ContasAgr", ContasAgr));
        }
        if (FinancAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ContasAgr/Financ", FinancAgr));
        }
        if (ProdAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/ProdAgr", ProdAgr));
        }
        if (InfProd.started) {
            tlist.add(new xml_tag_handler("//AgroInd/InfProd", InfProd));
        }
        if (VendasAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/VendasAgr", VendasAgr));
        }
        if (SubsidAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/SubsidAgr", SubsidAgr));
        }
        if (CustosAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/CustosAgr", CustosAgr));
        }
        if (MaoDeObra.started) {
            tlist.add(new xml_tag_handler("//AgroInd/MaoDeObra", MaoDeObra));
        }
        if (RentAgr.started) {
            tlist.add(new xml_tag_handler("//AgroInd/RentAgr", RentAgr));
        }
        if (RentText.started) {
            tlist.add(new xml_tag_handler("//AgroInd/RentText", RentText));
        }
        if (VendasGest.started) {
            tlist.add(new xml_tag_handler("//AgroInd/VendasGest", VendasGest));
        }
        if (SubsidGest.started) {
            tlist.add(new xml_tag_handler("//AgroInd/SubsidGest", SubsidGest));
        }
        if (CustosGest.started) {
            tlist.add(new xml_tag_handler("//AgroInd/CustosGest", CustosGest));
        }
        if (MaoDeGest.started) {
            tlist.add(new xml_tag_handler("//AgroInd/MaoDeGest", MaoDeGest));
        }
        if (RentGest.started) {
            tlist.add(new xml_tag_handler("//AgroInd/RentGest", RentGest));
        }
        if (RentGTxt.started) {
            tlist.add(new xml_tag_handler("//AgroInd/RentGTxt", RentGTxt));
        }
        if (Formacao.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Formacao", Formacao));
        }
        if (Formandos.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Formandos", Formandos));
        }
        if (Doc1.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Doc1", Doc1));
        }
        if (Doc2.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Doc2", Doc2));
        }
        if (Doc3.started) {
            tlist.add(new xml_tag_handler("//AgroInd/Doc3", Doc3));
        }
        if (DocJ.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DocJ", DocJ));
        }
        if (DocA.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DocA", DocA));
        }
        if (DocB.started) {
            tlist.add(new xml_tag_handler("//AgroInd/DocB", DocB));
        }



    }

    /**
     * Called at each element start with its full path. For example, //AgroInd/DadosGerais pushes
     * its registered pair. An unregistered child such as //AgroInd/DadosGerais/X is offered to the
     * DadosGerais handler through getHandler. If that returns null, the handler only receives
     * xmlBegin and the stack is unchanged, so the matching end tag must also go to it.
     */
    public void xmlBegin(String stack_path) {
        for (int i = 0; i < tlist.size(); i++) {
            String s = ((xml_tag_handler) tlist.elementAt(i)).path;

            // Linear scan over the table; with duplicate paths, the first registered entry wins.
            if (stack_path.equals(s)) {	//num ramo novo do xml

                stk.push(tlist.elementAt(i));
                return;
            }
        }

        // peek throws EmptyStackException when the stack is empty, which happens when an element
        // arrives outside any registered branch.
        XMLDataHandler h = ((xml_tag_handler) stk.peek()).handler.getHandler(stack_path);	//verifica se posso relegar...

        if (h != null) {	//se aceitou (nao = null), inicializo o tag-handler
            // The delegated handler gets its own frame, so later values go to it instead of the
            // parent, and its own end tag pops it.
            stk.push(new xml_tag_handler(stack_path, h));
            return;
        }
        //e avanço
        ((xml_tag_handler) stk.peek()).handler.xmlBegin(stack_path);
    }

    /**
     * Pops only when the ending path equals the top frame's path. Any other end tag belongs to an
     * element that was never pushed, so it is forwarded to the top handler. This relies on start
     * and end calls arriving in properly nested order.
     */
    public void xmlEnd(String stack_path) {
        String s = ((xml_tag_handler) stk.peek()).path;

        if (stack_path.equals(s)) {
            stk.pop();
            return;
        }

        ((xml_tag_handler) stk.peek()).handler.xmlEnd(stack_path);
    }

    public void xmlValue(String stack_path, String tag, String value) {
        // Values that arrive before any frame exists are dropped, whereas xmlBegin and xmlEnd
        // would throw on an empty stack.
        if (stk.size() >= 1) {
            ((xml_tag_handler) stk.peek()).handler.xmlValue(stack_path, tag, value);
        }
    }

    /**
     * Returns the XML for a registered path and, by recursion, for each registered direct child,
     * wrapped in the handler's begin and end text.
     */
    public String xmlSave(String stack_path) {
        String xml = "";
        int i;

        for (i = 0; i < tlist.size(); i++) {
            String s = ((xml_tag_handler) tlist.elementAt(i)).path;

            if (stack_path.equals(s)) {	//num ramo novo do xml
                break;
            }
        }

        // "?" marks a path that is absent from the table, such as a section whose started flag was
        // false at construction.
        if (i == tlist.size()) {
            return ("?");
        }

        // A disabled handler yields nothing. Its children are skipped with it, because the
        // recursion below never runs.
        if (!((xml_tag_handler) tlist.elementAt(i)).handler.enabled) {
            return ("");
        }

        xml += ((xml_tag_handler) tlist.elementAt(i)).handler.xmlPrintBegin();
        xml += ((xml_tag_handler) tlist.elementAt(i)).handler.xmlPrint();

        // Direct-child test: the path must start with the parent path and have its last slash
        // right after it. For //AgroInd (length 9), //AgroInd/Params has its last slash at 9 and
        // is included. //AgroInd/DadosGerais/Promotor, with its last slash at 21, is left to the
        // call on //AgroInd/DadosGerais. The parent fails its own test because its last slash lies
        // before its length.
        for (int k = 0; k < tlist.size(); k++) {
            String s = ((xml_tag_handler) tlist.elementAt(k)).path;	//ver se é continuaçao de stack_path
            if (s.startsWith(stack_path) && s.lastIndexOf('/') == stack_path.length()) {
                xml += xmlSave(s);
            }
        }

        // The end text comes after all children, so nested sections sit inside the parent's
        // element.
        xml += ((xml_tag_handler) tlist.elementAt(i)).handler.xmlPrintEnd();

        return (xml);
    }

    // parser SAX sem resolução de entidades externas
    private static SAXParser newParser() throws Exception {
        // A new factory is made on each call. setFeature throws if the platform parser does not
        // know one of these names; the last one is an Apache parser feature. Such an exception
        // reaches callers like a parse error.
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return spf.newSAXParser();
    }

    /**
     * Parses <name>.xml from the temporary folder. A missing file or any parse error is only
     * printed, so the caller cannot tell whether anything was loaded.
     */
    public void loadFromTemp(String name) {
        try {
            File xml = fmeMain.tempFile(name + ".xml");

            // Checking existence first sends a missing file down the same catch path as a parse
            // error.
            if (!xml.exists()) {
                throw new IOException();
            }

            newParser().parse(xml, new CParse());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites <name>.xml in the temporary folder with a declaration followed by xmlSave(path).
     * The declared encoding matches the writer's charset; characters outside ISO-8859-1 are
     * replaced by the writer's substitution character.
     */
    public void saveInTemp(String path, String name) throws Exception {
        OutputStream output =
                new FileOutputStream(fmeMain.tempFile(name + ".xml"));
        try {
            OutputStreamWriter out = new OutputStreamWriter(output, "ISO-8859-1");
            out.write("<?xml version='1.0' encoding='ISO-8859-1'?>\n");

            // An unregistered path writes just "?", and a disabled root writes an empty body after
            // the declaration.
            out.write(xmlSave(path));
            out.flush();

            out.close();
        } finally {
            // Closing the writer already closed output; this finally still releases the file when
            // a write throws before that.
            output.close();
        }
    }

    /**
     * Returns true only when both the XML write and the zip succeed. On failure the user sees the
     * exception message and both dirty flags keep their values.
     */
    public boolean saveInFile(File file) {
        try {
            if (!Grupo.started) {
                saveInTemp("//AgroInd", "candidatura_isolada");
            } else {
                // In group mode, this runs before the group XML is produced, so any state it
                // changes is included in the saved list.
                fmeFrame.guarda_cand();

                saveInTemp("//Grupo", "lista_de_candidaturas");
            }

            // The whole temporary folder is archived, not just the XML written above, so any other
            // files kept there go into the saved file too.
            zip(fmeMain.TempFolder, file);

            // Cleared only after the archive has been renamed into place.
            Grupo.dirty = false;
            CBData.dirty = false;

            return (true);
        } catch (Exception e) {
            e.printStackTrace();

            JOptionPane.showMessageDialog(null, "Erro '" + e.getMessage() + "' ao guardar o ficheiro.");

            return (false);
        }
    }

    // Funçoes para a manipulaçao do ZIP

    private static void saveInZip(ZipOutputStream out, File source, String soFar) throws Exception
    // grava recursivamente ficheiros de um folder para um zipstream
    {
        // Entry names join folder names with File.separator below the folder passed to zip. A file
        // x.png in subfolder img becomes img, separator, x.png; top-level files get no prefix.
        if (!source.isDirectory()) {
            out.putNextEntry(new ZipEntry(soFar + source.getName()));
            InputStream in = new FileInputStream(source);
            try {
                // Copies in 2048-byte blocks until read reports end of file; the finally closes
                // the input even when the zip write fails.
                byte[] data = new byte[2048];
                int count;

                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
            } finally {
                in.close();
            }

            return;
        }

        File[] list = source.listFiles();
        // Each level appends its own folder name, so the prefix grows by one folder per recursion
        // depth.
        String soNew = soFar + source.getName() + File.separator;

        for (int i = 0; i < list.length; i++) {
            saveInZip(out, list[i], soNew);
        }
    }

    public static void zip(File dir, File zip) throws Exception
    // grava ficheiros de um folder para ficheiro zip
    {
        // Builds the archive beside the target as <target>.temp and replaces the target only
        // afterwards. A failure while zipping leaves the previous file in place, though the .temp
        // file may remain.
        File temp = new File(zip.getCanonicalPath() + ".temp");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(temp));
        try {
            File[] list = dir.listFiles();

            for (int i = 0; i < list.length; i++) {
                saveInZip(out, list[i], "");
            }
        } finally {
            // Closing writes the zip's central directory and releases the file, so the rename must
            // come after it.
            out.close();
        }

        if (zip.exists()) {
            // The old file is deleted first because renameTo can fail when the target exists. If
            // the rename still fails, the IOException comes after the old file is already gone.
            zip.delete();
        }

        if (!temp.renameTo(zip)) {
            throw new IOException();
        }

    }

    /**
     * Extracts each entry into dir, creating folders as needed and overwriting files of the same
     * name. Files already in dir that the archive lacks are left alone.
     */
    public static void unzip(File zip, File dir) throws Exception
    // extrai todos os ficheiros de um ficheiro zip para um folder
    {
        // The trailing separator keeps the prefix test exact: with dir /tmp/a, a path under
        // /tmp/ab does not start with /tmp/a/.
        String tempSlash = dir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            ZipEntry entry;

            while ((entry = in.getNextEntry()) != null) {
                // Entry names are appended to the canonical folder path; an entry such as ../x
                // resolves outside it and is skipped by the check below.
                File target = new File(tempSlash + entry.getName());

                // ignora entradas que saiam do folder de destino
                if (!target.getCanonicalPath().startsWith(tempSlash)) {
                    continue;
                }

                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File par = target.getParentFile();

                    // Parent folders are created here because an archive need not contain separate
                    // directory entries.
                    if (!par.exists()) {
                        par.mkdirs();
                    }

                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] data = new byte[2048];
                        int count;

                        // ZipInputStream.read returns only the current entry's bytes and signals
                        // its end, so this loop stops at each entry boundary.
                        while ((count = in.read(data)) > 0) {
                            out.write(data, 0, count);
                        }
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Unzips file into the temporary folder and loads the XML for the current mode:
     * candidatura_isolada.xml when Grupo is not started, lista_de_candidaturas.xml when it is. The
     * frame is reconfigured with fmeMain.Config unless the loaded componente or agrupamento equals
     * the value in fmeMain. It is also reconfigured when no matching XML exists.
     */
    public static void Open(File file) throws Exception {
        File xml;
        String tempSlash;

        if (!file.exists()) {
            // A missing file only shows a message: nothing is unzipped and no reconfiguration
            // happens.
            JOptionPane.showMessageDialog(null, file.getCanonicalPath() + "\nO ficheiro n\u00e3o foi encontrado!");
            return;
        }

        unzip(file, fmeMain.TempFolder);

        tempSlash = fmeMain.TempFolder.getCanonicalPath() + File.separator;

        if (!Grupo.started && (xml = new File(tempSlash + "candidatura_isolada" + ".xml")).exists()) {

            // Parse exceptions propagate to the caller, and then no reconfiguration happens
            // either.
            newParser().parse(xml, new CParse());

            // The check runs after the parse, so it sees whatever state the parse left in CBData.
            if (CBData.componente.equals(fmeMain.componente)) {
                return;
            }

        } else if (Grupo.started && (xml = new File(tempSlash + "lista_de_candidaturas" + ".xml")).exists()) {

            newParser().parse(xml, new CParse());

            if (CBData.agrupamento.equals(fmeMain.agrupamento)) {
                return;
            }
        }

        // Reached on a mismatch, or when the expected XML is not in the archive.
        fmeMain.frame.reconfig(fmeMain.Config);
    }
}
