/*
 * Holds the whole state of an application form as static fields: header values, configuration
 * values and one instance per record or table section, so every other part of the program reaches
 * the same data through this class. The constructor builds the sections in an order where any
 * table handed to another section's constructor already exists, then creates the XML parser bound
 * to this handler. Bulk operations walk the class's own static fields by reflection, so
 * extraction, post-load fixing and ending edits reach each record or table without listing them.
 * When dates change, year windows are derived, clamped, pushed to dependent tables, and per-year
 * investment sums are copied into the financing tables. Helpers also attach sets of files to table
 * rows as uniquely named subfolders of the entry's temporary folder, validate them and delete
 * them.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

//////////////////////////////////////////////////////////////////////////////////////////////////////

class CBData extends XMLDataHandler
{
   /**
    * Default host; hconfig puts it back into server whenever the configuration map has no "server"
    * key.
    */
   static final String SERVER="atende.gpp.pt";

   /**
    * Default path placed into atend by hconfig when the configuration map has no "atend" key.
    */
   static final String ATEND="atend-cand/atend.php";

   /**
    * Regular expression for a reference of the form "T", nine digits, a hyphen and eight digits,
    * e.g. T123456789-12345678.
    */
   static final String T_FMT="T\\d{9}-\\d{8}";

   // form version
   static final String VS="1.00 de 2010-06-24";

   /**
    * Replaced by the <vs> value read from a file's header; compara_vs takes its third
    * space-separated token, so any value stored here needs at least three tokens or that split
    * index fails.
    */
   static  String vs_lida="1.00 de 2010-06-24";

   /**
    * Reset to "0" by clear; after_open also turns an empty value read from a file into "0".
    * Written to and read from the header only while Grupo is not started.
    */
   static  String exportado="0";
   /**
    * Reset to empty by clear; travels in the header under the same Grupo condition as exportado.
    */
   static  String T_subst="";
   /**
    * Reset to empty by clear; travels in the header under the same Grupo condition as exportado.
    */
   static  String T="";

   /**
    * Set from the "pir" configuration key by hconfig and written into the header, but not read
    * back from a file.
    */
   static  String pir="";
   /**
    * Filled only from the <pagina> tag of a file being read; xmlPrint writes the current page tag
    * instead of this value.
    */
   static  String pagina="";
   /**
    * Set from configuration by hconfig and written into the header; a file's own <medida> value is
    * ignored on reading.
    */
   static  String medida="";

   /**
    * Combined with param into ambito by hconfig.
    */
   static  String grupo="";
   /**
    * Second part of ambito, after grupo.
    */
   static  String param="";
   /**
    * Null until hconfig runs, so no_ambito must not be called before configuration is applied.
    */
   static  String ambito=null;     // "T"+grupo+param

   /**
    * Stays null unless the configuration map supplies a value.
    */
   static  String agrupamento=null;
   /**
    * Written into the header by string concatenation, so when no configuration value was given the
    * header holds the text "null".
    */
   static  String componente=null;

   /**
    * Both default to "zip" and are restored to it by each hconfig call unless configured.
    */
   static  String extensao="zip";
   static  String isolada="zip";

   /**
    * Working copies of SERVER and ATEND that configuration may override.
    */
   static  String server=SERVER;
   static  String atend=ATEND;

   /**
    * Null unless the configuration map supplies the key; hconfig resets them to null on every
    * call.
    */
   static  String aviso=null;
   static  String cfg_grupo=null;
   static  String cfg_param=null;

   /**
    * True only when the "reconfig" configuration value is exactly "S".
    */
   static  boolean reconfig=false;

   /**
    * Unsaved-changes flag; clear and after_open reset it as their last step so the edits they make
    * themselves do not count as user changes.
    */
   static boolean dirty=false;

   public static void setDirty() { dirty=true; }
   public static void resetDirty() { dirty=false; }

   /**
    * True from before_open until after_open, i.e. while a file is being parsed.
    */
   static boolean reading_xml=false;

   /**
    * Created by the constructor with this instance as its handler.
    */
   static XMLParser xml_parser;

   /**
    * Every static field of this class whose value is a CBRegisto or CBTabela is reached by the
    * reflective loops in extract, after_open and stop_editing, so a new section added as a static
    * field of such a type joins those passes without further code.
    */
   public static CBRegisto_Params Params;

   public static CBRegisto_GParams GParams;

   /**
    * Its page (PAG) is the one clearCand leaves untouched, and its started flag decides whether
    * exportado, T_subst and T are written to and read from the header.
    */
   public static CBTabela_Grupo Grupo;

   public static CBGrupo_Header GHead;

   // Dados Gerais
   public static CBRegisto_DadosGerais DadosGerais;

   /**
    * EquipaTecnica and OrcPrev have their year count set to zero and are re-initialised on every
    * clear.
    */
   public static CBRegisto_PlanoAccao PlanAccao;
   public static CBTabela_EquipaTecn EquipaTecnica;
   public static CBTabela_Beneficiario OrcPrev;

   public static CBRegisto_Desc DescOp;
   public static CBRegisto_Promotor Promotor;
   public static CBTabela_PromCae PromCae;
   public static CBRegisto_ParamProj ParamProj;

   public static CBTabela_Socios Socios;
   public static CBTabela_Part Part;
   public static CBRegisto_AutoFin AutoFin;

   public static CBTabela_SocJovem SocJovem;
   public static CBRegisto_Gerais Gerais;
   public static CBRegisto_QualJovem QualJovem;
   public static CBRegisto_PlanoForm PlanoForm;
   public static CBTabela_Voluntaria Voluntaria;

   public static CBTabela_QIJovem QIJovem;
   public static CBTabela_Analise Analise;
   public static CBRegisto_InfComp AnaText;
   public static CBRegisto_ProjInd ProjInd;
   public static CBTabela_ProjCae ProjCae;
   public static CBTabela_LocalInd LocalInd;
   public static CBTabela_LocalInd1 LocalInd1;
   public static CBRegisto_ProjAgr ProjAgr;
   public static CBTabela_LocalAgr LocalAgr;
   public static CBTabela_Parcelas ParcelAgr;
   /**
    * Assigned twice by the constructor; the instance that survives is the second one, built after
    * LocJovem exists.
    */
   public static CBTabela_Parcelas PredJovem;
   public static CBRegisto_ExpJovem ExpJovem;
   public static CBTabela_LocJovem LocJovem;
   public static CBTabela_MaoJovem MaoJovem;

   public static CBRegisto_XmlPath Eleg;
   public static CBRegisto_ElegProm ElegJovem;
   public static CBRegisto_ElegProm ElegProm;
   public static CBRegisto_ElegProj ElegProj;
   public static CBRegisto_ElegNorm ElegNorm;

   public static CBRegisto_Texto_1 EvolEmp;
   public static CBRegisto_Texto_1 ProdMerc;

   public static CBRegisto_Texto_1 FundJovem;
   public static CBRegisto_Texto_1 FundJovem1;
   public static CBRegisto_Texto_1 FundJovem2;

   public static CBRegisto_Texto_2 ImplInd_1;
   public static CBRegisto_Texto_2 ImplInd_2;
   public static CBRegisto_Texto_2 ImplInd_3;

   public static CBRegisto_Texto_2 ImplExp_1;
   public static CBRegisto_Texto_2 ImplExp_2;
   public static CBRegisto_Texto_2 ImplExp_3;

   public static CBRegisto_Contas ContasInd;
   public static CBRegisto_Contas ContasAgr;
   public static CBRegisto_Contas ContJovem;

   public static CBTabela_Financ FinancInd;
   public static CBTabela_Balanco Balanco;
   public static CBTabela_DemoRes DemoRes;
   public static CBTabela_Financ FinancAgr;
   public static CBTabela_Financ FinaJovem;
   public static CBTabela_QInv QInv;
   public static CBRegisto_Rentab Rentab;

   public static CBTabela_VendasProd VendasProd;
   public static CBTabela_PrestServ PrestServ;
   public static CBTabela_CMPC CMPC;
   public static CBRegisto_Variacoes Variacoes;
   public static CBTabela_VariaProv VariaProv;
   public static CBTabela_VariaCust VariaCust;
   public static CBTabela_ConstrMF ConstrMF;
   public static CBTabela_CultPerm CultPerm;
   public static CBTabela_MaqEquip MaqEquip;
   public static CBTabela_EfectRep EfectRep;
   public static CBTabela_QInvAgr QInvAgr;
   public static CBTabela_Formacao Formacao;
   public static CBTabela_Formandos Formandos;

   public static CBRegisto_Agricultor Agricultor;
   public static CBTabela_Animais AniJovem;
   public static CBTabela_AniComp AniJComp;
   public static CBTabela_AniAlim AniJAlim;

   public static CBTabela_Animais Animais;
   public static CBTabela_AniComp AniComp;
   public static CBTabela_AniAlim AniAlim;

   public static CBTabela_RentAgr RentAgr;
   public static CBTabela_ProdAgr ProdAgr;
   public static CBTabela_VendasAgr VendasAgr;
   public static CBTabela_SubsidAgr SubsidAgr;
   public static CBTabela_CustosAgr CustosAgr;
   public static CBTabela_MaoDeObra MaoDeObra;
   public static CBRegisto_RentText RentText;

   public static CBTabela_RentAgr RentJovem;
   public static CBTabela_ProdJAgr ProdJAgr;
   public static CBTabela_ProdJTur ProdJTur;

   public static CBTabela_VendasAgr VendasJAgr;
   public static CBTabela_SubsidAgr SubsidJAgr;
   public static CBTabela_CustosAgr CustosJAgr;

   public static CBTabela_VendasAgr VendasJTur;
   public static CBTabela_CustosAgr CustosJTur;

   public static CBTabela_RentAgr RentGest;
   public static CBTabela_VendasAgr VendasGest;
   public static CBTabela_SubsidAgr SubsidGest;
   public static CBTabela_CustosAgr CustosGest;
   public static CBTabela_MaoDeObra MaoDeGest;
   public static CBRegisto_RentText RentGTxt;

   public static CBRegisto_InfResto InfResto;
   public static CBRegisto_InfQInv InfQInv;
   public static CBRegisto_InfProd InfProd;
   public static CBTabela_RestoAgr RestoAgr;

   public static CBRegisto_Recursos Recursos;
   public static CBTabela_Permanente Permanente;
   public static CBTabela_Sazonal Sazonal;
   public static CBTabela_PTrabalho PTrabalho;
   public static CBTabela_ComAgro ComAgro;
   public static CBTabela_Vendas Vendas;
   public static CBTabela_Parceiros parc;
   public static CBRegisto_NaturProm natp;
   public static CBRegisto_Docs Doc1;
   public static CBRegisto_Docs Doc2;
   public static CBRegisto_Docs Doc3;
   public static CBRegisto_Docs DocJ;
   public static CBRegisto_Docs DocA;
   public static CBRegisto_Docs DocB;

   public static CBRegisto_ProjInd1 ProjInd1;

   public static CBRegisto_RegimeIva RegimeIva;

   /**
    * Builds every section and assigns it to the static fields; since the fields are static,
    * constructing a second CBData replaces all sections that the rest of the program sees.
    */
   public CBData()
   {
      // Sets the tag inherited from XMLDataHandler for this handler.
      tag="AgroInd";

      parc=new CBTabela_Parceiros();
      Params=new CBRegisto_Params();
      GParams=new CBRegisto_GParams();
      GHead=new CBGrupo_Header();
      Grupo=new CBTabela_Grupo();

      FundJovem=new CBRegisto_Texto_1("FundJovem","FundJovem");
      FundJovem1=new CBRegisto_Texto_1("FundJovem1","FundJovem1");
      FundJovem2=new CBRegisto_Texto_1("FundJovem2","FundJovem2");

      ImplInd_1=new CBRegisto_Texto_2("ImplInd_1","ImplInd1");
      ImplInd_2=new CBRegisto_Texto_2("ImplInd_2","ImplInd2");
      ImplInd_3=new CBRegisto_Texto_2("ImplInd_3","ImplInd3");

      ImplExp_1=new CBRegisto_Texto_2("ImplExp_1","ImplExp1");
      ImplExp_2=new CBRegisto_Texto_2("ImplExp_2","ImplExp2");
      ImplExp_3=new CBRegisto_Texto_2("ImplExp_3","ImplExp3");

      ProdMerc=new CBRegisto_Texto_1("ProdMerc","ProdMerc");
      EvolEmp=new CBRegisto_Texto_1("EvolEmp","EvolEmp");

      Eleg=new CBRegisto_XmlPath("Eleg");
      // Both eleigibility records share one class and differ only by their names and the CTabelas
      // list passed in.
      ElegJovem=new CBRegisto_ElegProm("ElegJovem","ElegJovem",CTabelas.ElegJovem);
      ElegProm=new CBRegisto_ElegProm("ElegProm","ElegProm",CTabelas.ElegProm);
      ElegProj=new CBRegisto_ElegProj();
      ElegNorm=new CBRegisto_ElegNorm();

      DadosGerais=new CBRegisto_DadosGerais();
      PlanAccao=new CBRegisto_PlanoAccao();
      DescOp=new CBRegisto_Desc("PlanoAccao","DescOper");
      EquipaTecnica=new CBTabela_EquipaTecn();
      // LocJovem has not been assigned yet at this point in the constructor, so this instance
      // receives whatever LocJovem held before (null on first construction); it is replaced
      // further down.
      PredJovem=new CBTabela_Parcelas("PredJovem","PredJovem",CTabelas.EstJovem,LocJovem);

      Promotor=new CBRegisto_Promotor();
      Gerais=new CBRegisto_Gerais();
      natp=new CBRegisto_NaturProm();
      PromCae=new CBTabela_PromCae();
      ParamProj=new CBRegisto_ParamProj();
      Socios=new CBTabela_Socios();
      Part=new CBTabela_Part();
      AutoFin=new CBRegisto_AutoFin();

      SocJovem=new CBTabela_SocJovem();
      QualJovem=new CBRegisto_QualJovem();
      PlanoForm=new CBRegisto_PlanoForm();
      ProjInd1=new CBRegisto_ProjInd1();
      Voluntaria=new CBTabela_Voluntaria();
      Analise=new CBTabela_Analise();
      AnaText=new CBRegisto_InfComp();
      QIJovem=new CBTabela_QIJovem();
      DemoRes=new CBTabela_DemoRes();
      Balanco=new CBTabela_Balanco();

      Recursos=new CBRegisto_Recursos();
      Permanente=new CBTabela_Permanente();
      Sazonal=new CBTabela_Sazonal();
      PTrabalho=new CBTabela_PTrabalho();
      ComAgro=new CBTabela_ComAgro();
      Vendas=new CBTabela_Vendas();
      RegimeIva=new CBRegisto_RegimeIva();

      ProjInd=new CBRegisto_ProjInd();
      ProjCae=new CBTabela_ProjCae();
      ProjAgr=new CBRegisto_ProjAgr();
      ExpJovem=new CBRegisto_ExpJovem();

      // Each accounts record takes the same first argument as the financing table it sits beside
      // (FinancInd, FinancAgr, FinaJovem).
      ContasInd=new CBRegisto_Contas("FinancInd","Contas");
      ContasAgr=new CBRegisto_Contas("FinancAgr","ContasAgr");
      ContJovem=new CBRegisto_Contas("FinaJovem","FundFF");

      FinancInd=new CBTabela_Financ("FinancInd","Financ",CTabelas.FinancInd);
      FinancAgr=new CBTabela_Financ("FinancAgr","Financ",CTabelas.FinancAgr);
      FinaJovem=new CBTabela_Financ("FinaJovem","Financ",CTabelas.FinaJovem);

      QInv=new CBTabela_QInv();
      VendasProd=new CBTabela_VendasProd();
      PrestServ=new CBTabela_PrestServ();
      CMPC=new CBTabela_CMPC();
      Rentab=new CBRegisto_Rentab();
      ProjCae=new CBTabela_ProjCae();

      LocalInd=new CBTabela_LocalInd();
      LocalInd1=new CBTabela_LocalInd1();
      // LocalInd1 is constructed just above because OrcPrev is given a reference to it.
      OrcPrev=new CBTabela_Beneficiario("OrcPrev","orcprev",CTabelas.EstabInd1,LocalInd1);
      LocalAgr=new CBTabela_LocalAgr();
      LocJovem=new CBTabela_LocJovem();
      MaoJovem=new CBTabela_MaoJovem();

      // Uses LocalAgr, which must already be built; the following line rebuilds PredJovem now that
      // LocJovem exists.
      ParcelAgr=new CBTabela_Parcelas("Exploracao","Parcelas",CTabelas.EstabAgr,LocalAgr);
      PredJovem=new CBTabela_Parcelas("PredJovem","PredJovem",CTabelas.EstJovem,LocJovem);

      ProdAgr=new CBTabela_ProdAgr();
      // RentAgr and Animais are created before the sections that receive them (AniComp, AniAlim,
      // VendasAgr, SubsidAgr, CustosAgr), so those get live references instead of null.
      RentAgr=new CBTabela_RentAgr("RentAgr2","RentAgr",CTabelas.RentAgr,false);
      Animais=new CBTabela_Animais("Animais","Animais",CTabelas.EstabAgr,false);
      AniComp=new CBTabela_AniComp("Animais","AniComp",CTabelas.EstabAgr,Animais,RentAgr,false);
      AniAlim=new CBTabela_AniAlim("Animais","AniAlim",CTabelas.AniAlim,RentAgr,false);
      VendasAgr=new CBTabela_VendasAgr("RentAgr1","VendasAgr",CTabelas.EstabAgr,Animais,RentAgr,false,false);
      SubsidAgr=new CBTabela_SubsidAgr("RentAgr1","SubsidAgr",CTabelas.EstabAgr,Animais,RentAgr,false,false);
      CustosAgr=new CBTabela_CustosAgr("RentAgr1","CustosAgr",CTabelas.EstabAgr,Animais,RentAgr,false,false);
      MaoDeObra=new CBTabela_MaoDeObra("RentAgr1","MaoDeObra",false);
      RentText=new CBRegisto_RentText("RentAgr2","RentText");

      ProdJAgr=new CBTabela_ProdJAgr();
      ProdJTur=new CBTabela_ProdJTur();
      // Young-farmer counterparts of the agricultural set, linked to AniJovem and RentJovem and
      // passed true where the agricultural set passes false in that position.
      RentJovem=new CBTabela_RentAgr("RentJovem","RentJovem",CTabelas.RentJovem,true);
      AniJovem=new CBTabela_Animais("AniJovem","AniJovem",CTabelas.EstJovem,true);
      AniJComp=new CBTabela_AniComp("AniJovem","AniJComp",CTabelas.EstJovem,AniJovem,RentJovem,true);
      AniJAlim=new CBTabela_AniAlim("AniJovem","AniJAlim",CTabelas.AniAlim,RentJovem,true);
      VendasJAgr=new CBTabela_VendasAgr("RentJAgr","VendasJAgr",CTabelas.EstJovem,AniJovem,RentJovem,false,true);
      SubsidJAgr=new CBTabela_SubsidAgr("RentJAgr","SubsidJAgr",CTabelas.EstJovem,AniJovem,RentJovem,false,true);
      CustosJAgr=new CBTabela_CustosAgr("RentJAgr","CustosJAgr",CTabelas.EstJovem,AniJovem,RentJovem,false,true);
      // The two JTur sections receive null for the animals table, unlike every other Vendas/Custos
      // section here.
      VendasJTur=new CBTabela_VendasAgr("RentJTur","VendasJTur",CTabelas.EstJovem,null,RentJovem,true,true);
      CustosJTur=new CBTabela_CustosAgr("RentJTur","CustosJTur",CTabelas.EstJovem,null,RentJovem,true,true);

      // The RentGest set gets its own rentability table but shares the Animais table with the
      // agricultural set.
      RentGest=new CBTabela_RentAgr("RentGest2","RentGest",CTabelas.RentGest,false);
      VendasGest=new CBTabela_VendasAgr("RentGest1","VendasGest",CTabelas.EstabAgr,Animais,RentGest,false,false);
      SubsidGest=new CBTabela_SubsidAgr("RentGest1","SubsidGest",CTabelas.EstabAgr,Animais,RentGest,false,false);
      CustosGest=new CBTabela_CustosAgr("RentGest1","CustosGest",CTabelas.EstabAgr,Animais,RentGest,false,false);
      MaoDeGest=new CBTabela_MaoDeObra("RentGest1","MaoDeGest",false);
      RentGTxt=new CBRegisto_RentText("RentGest2","RentGTxt");

      InfResto=new CBRegisto_InfResto();
      InfQInv=new CBRegisto_InfQInv();
      InfProd=new CBRegisto_InfProd();
      RestoAgr=new CBTabela_RestoAgr();

      Variacoes=new CBRegisto_Variacoes();
      VariaProv=new CBTabela_VariaProv();
      VariaCust=new CBTabela_VariaCust();
      ConstrMF=new CBTabela_ConstrMF();
      CultPerm=new CBTabela_CultPerm();
      MaqEquip=new CBTabela_MaqEquip();
      EfectRep=new CBTabela_EfectRep();
      // Receives LocalAgr, built earlier in the constructor.
      QInvAgr=new CBTabela_QInvAgr(LocalAgr);
      Formacao=new CBTabela_Formacao();
      Formandos=new CBTabela_Formandos();
      Agricultor=new CBRegisto_Agricultor();

      Doc1=new CBRegisto_Docs("Doc1","Doc1",CTabelas.Doc1);
      Doc2=new CBRegisto_Docs("Doc2","Doc2",CTabelas.Doc2);
      Doc3=new CBRegisto_Docs("Doc3","Doc3",CTabelas.Doc3);
      DocJ=new CBRegisto_Docs("DocJ","DocJ",CTabelas.DocJ);
      // DocA and DocB are built with a null list where the other document records get a CTabelas
      // list.
      DocA=new CBRegisto_Docs("DocA","DocA",null);
      DocB=new CBRegisto_Docs("DocB","DocB",null);

      // Created last, after all sections exist.
      xml_parser=new XMLParser(this);
   }

   /**
    * Every configuration static is first reset to its default and then overridden from
    * CParseConfig.hconfig for each key present, so a key missing from a later configuration
    * restores the default instead of keeping an earlier value. The year keys go through
    * Integer.parseInt, so a non-numeric value throws NumberFormatException out of this method.
    */
   static void hconfig()
   {
      // Default candidature year range when the configuration gives none.
      CFLib.VLD_ANO_CAND.ano_inicial=2009;
      CFLib.VLD_ANO_CAND.ano_final=2013;

      agrupamento=null;
      componente=null;

      extensao="zip";
      isolada="zip";

      medida="";

      ambito="";
      grupo="";
      param="";
      pir="";

      server=SERVER;
      atend=ATEND;

      aviso=null;
      cfg_grupo=null;
      cfg_param=null;

      reconfig=false;

      // get is called twice per key; a value present on the test is converted with toString before
      // parsing.
      if (CParseConfig.hconfig.get("ano_cand_inicial")!=null)
         CFLib.VLD_ANO_CAND.ano_inicial=Integer.parseInt(CParseConfig.hconfig.get("ano_cand_inicial").toString());

      if (CParseConfig.hconfig.get("ano_cand_final")!=null)
         CFLib.VLD_ANO_CAND.ano_final=Integer.parseInt(CParseConfig.hconfig.get("ano_cand_final").toString());

      if (CParseConfig.hconfig.get("agrupamento")!=null)
         agrupamento=CParseConfig.hconfig.get("agrupamento");

      if (CParseConfig.hconfig.get("componente")!=null)
         componente=CParseConfig.hconfig.get("componente");

      if (CParseConfig.hconfig.get("extensao")!=null)
         extensao=CParseConfig.hconfig.get("extensao");

      if (CParseConfig.hconfig.get("isolada")!=null)
         isolada=CParseConfig.hconfig.get("isolada");

      if (CParseConfig.hconfig.get("medida")!=null)
         medida=CParseConfig.hconfig.get("medida");

      if (CParseConfig.hconfig.get("aviso")!=null)
         aviso=CParseConfig.hconfig.get("aviso");

      if (CParseConfig.hconfig.get("server")!=null)
         server=CParseConfig.hconfig.get("server");

      if (CParseConfig.hconfig.get("atend")!=null)
         atend=CParseConfig.hconfig.get("atend");

      if (CParseConfig.hconfig.get("cfg_grupo")!=null)
         cfg_grupo=CParseConfig.hconfig.get("cfg_grupo");

      if (CParseConfig.hconfig.get("cfg_param")!=null)
         cfg_param=CParseConfig.hconfig.get("cfg_param");

      if (CParseConfig.hconfig.get("grupo")!=null)
         grupo=CParseConfig.hconfig.get("grupo");

      if (CParseConfig.hconfig.get("param")!=null)
         param=CParseConfig.hconfig.get("param");

      if (CParseConfig.hconfig.get("pir")!=null)
         pir=CParseConfig.hconfig.get("pir");

      // Must come after grupo and param are read; e.g. grupo "A" and param "B" give ambito "TAB",
      // and with neither configured ambito is just "T".
      ambito="T"+grupo+param;

      // Any value other than exactly "S" (including "s") leaves reconfig false.
      if (CParseConfig.hconfig.get("reconfig")!=null)
         reconfig=CParseConfig.hconfig.get("reconfig").equals("S");
   }

   /**
    * Reads each declared field statically with get(null); values that are not CBRegisto (null
    * sections included) are skipped, and any exception on a field is swallowed so one failing
    * section does not stop the rest. Class.getDeclaredFields returns fields in no particular
    * order, so sections must not rely on the order of their extract calls.
    */
   static void extract()
   {
      Field[] fld=CBData.class.getDeclaredFields();
      for (int i=0;i<fld.length;i++)
      {
         try
         {
            Object sf=fld[i].get(null);
            if (sf instanceof CBRegisto)
               ((CBRegisto)sf).extract();

         }
         catch (Exception e) { }
      }
   }

   /**
    * Clears everything except the Grupo page.
    */
   static void clearCand()
   {
      clear(false);
   }

   /**
    * After a full clear, a started Promotor is told its "nome" changed so values depending on the
    * promoter name are refreshed from the now-empty field.
    */
   static void clear()
   {
      clear(true);
      if (Promotor.started) Promotor.on_update("nome");
   }

   /**
    * Pages are cleared through fmeFrame.Load; with all false, the page whose frame is Grupo.PAG is
    * skipped.
    */
   static void clear(boolean all)
   {
      exportado="0";
      T_subst="";
      T="";

      // Ends any pending table or field edit before the pages are emptied.
      stop_editing();

      for (int i=0;i<fmeFrame.Load.size();i++)
      {
         fmePagina f=fmeFrame.Load.elementAt(i);
         if (all || f.frame!=Grupo.PAG)
            ((Pagina_Base)f.frame).clear_page();
      }
      // os anos seguem as datas, agora vazias (páginas 9 e 32)
      DadosGerais.on_update("ano_cand");
      // Dates and year counts of the two multi-year sections are reset by hand, and init then
      // rebuilds those tables for zero years.
      ProjInd1.datei=ProjInd1.datef=null;
      EquipaTecnica.nranos=OrcPrev.nranos=0;
      EquipaTecnica.init();
      OrcPrev.init();

      // Done last so the clearing itself does not leave the form marked as changed.
      resetDirty();
   }

   //

   static void before_open() { reading_xml=true; }

   //

   static void clear_doc(CBTabela tab)
   {
      // Does nothing without a temporary folder or entry folder; otherwise removes the folder
      // named in each row's doc_dir cell, rows with an empty cell being skipped by delete_doc.
      if (fmeMain.TempFolder==null)
         return;

      if (fmeMain.entrada==null)
         return;

      for (int n=0;n<tab.dados.size();n++)
         delete_doc(tab.getColValue("doc_dir",n));
   }

   /**
    * The empty check matters: with an empty name the path would be the entrada folder itself plus
    * a separator, and the whole entry folder would be deleted.
    */
   static void delete_doc(String doc_dir)
   {
      if (doc_dir.length()==0) return;

      fmeMain.delete(fmeMain.entrada+File.separator+doc_dir);
   }

   /**
    * Each accepted extension sets bit 2 to the power of its index: dbf 1, prj 2, shp 4, shx 8, sbn
    * 16, sbx 32. The loop stops on a missing file, a name without a dot or an unknown extension,
    * leaving i below the array length. Only two sets pass: exactly four files giving 15 (dbf, prj,
    * shp, shx) or exactly six giving 63. E.g. a.shp, a.shx, a.dbf, a.prj give 4+8+1+2=15 with i=4,
    * accepted; adding only a.sbn gives i=5, rejected. An empty array gives i=0, v=0 and is
    * rejected.
    */
   static boolean valid_doc(File[] source)
   {
      String[] valid={ "dbf", "prj", "shp", "shx", "sbn", "sbx"};

      int v=0;
      int p,i,j;
      for (i=0;i<source.length;i++)
      {
         if (!source[i].exists()) break;

         p=source[i].getName().lastIndexOf('.');
         if (p==-1) break; // no extension

         String ext=source[i].getName().substring(p+1).toLowerCase();

         for (j=0;j<valid.length;j++)
            if (ext.equals(valid[j]))
               break;

         if (j==valid.length) break; // not found: extension

         v|=(int)Math.pow(2,j);
      }

      if (i!=source.length)
         return false;

      // Duplicated extensions cannot pass: four files with two .shp reach at most 13, not 15.
      if ( ( (i!=4 || v!=15))  && (i!=6 || v!=63) )
         return false;

      return true;
   }

   /**
    * No attachment counts as valid; otherwise only the folder's existence is checked, not its
    * contents, unlike check_geo.
    */
   static boolean check_doc(String doc_dir)
   {
      if (doc_dir.length()==0) return true;

      File path=fmeMain.tempFile(fmeMain.entrada+File.separator+doc_dir);

      if (!path.exists()) return false;

      return true;
   }

   ////////////////////////////////////////////////////////////////////////

   static void after_open()
   {
      // The flag drops first, then the version warning, header defaults and each table's
      // after_open, and only then the three recalculations, which read the loaded tables;
      // resetting dirty last keeps these derived updates from marking the form changed.
      reading_xml=false;

      compara_vs();

      // A file with an empty <exportado> tag is treated like a fresh form.
      if (exportado.equals("")) exportado="0";

      // Same reflective walk as extract, here calling after_open on every CBTabela field;
      // exceptions are swallowed per field.
      Field[] fld=CBData.class.getDeclaredFields();
      for (int i=0;i<fld.length;i++)
      {
         try
         {
            Object sf=fld[i].get(null);
            if (sf instanceof CBTabela)
               ((CBTabela)sf).after_open();
         }
         catch (Exception ex) { }

      }
      calc_dados_proj_agr();
      calc_dados_proj_ind();
      calc_dados_pro_jovem();
      resetDirty();
   }

   /**
    * Compares the date tokens as strings, which orders them chronologically because both use a
    * fixed yyyy-mm-dd form: a file saved as "1.01 de 2010-07-01" gives "2010-07-01" > "2010-06-24"
    * and shows the warning. The version number itself is ignored, and a newer file is still loaded
    * after the warning.
    */
   static void compara_vs()
   {
      if (vs_lida.split(" ")[2].compareTo(VS.split(" ")[2])>0)
      {
         String msg="O ficheiro de pedido de apoio que abriu é de uma versão posterior ("+
                     vs_lida+")"+" à do formulário ("+VS+")."+"\n"+
                     "Poderão ocorrer alguns problemas!";

         JOptionPane.showMessageDialog(null, msg,"Aviso", JOptionPane.WARNING_MESSAGE);
      }
   }

   //

   @Override
   public String xmlPrint()
   {
      // Writes the header as concatenated text; exportado, T_subst and T are included only while
      // Grupo is not started, the same condition under which xmlValue reads them back.
      String xml="\n<Header>\n";
      xml+="<vs>"+VS+"</vs>\n";
      xml+="<pir>"+pir+"</pir>\n";
      xml+="<medida>"+medida+"</medida>\n";
      xml+="<componente>"+componente+"</componente>\n";
      // The page tag comes from the live page list, not from the pagina field.
      xml+="<pagina>"+fmeFrame.Paginas.getTag()+"</pagina>\n";
      if (!Grupo.started)
      {
         xml+="<exportado>"+exportado+"</exportado>\n";
         xml+="<T_subst>"+T_subst+"</T_subst>\n";
         xml+="<T>"+T+"</T>\n";
      }
      xml+="</Header>\n";
      return xml;
   }

   /**
    * Receives header values while a file is read; pir, medida and componente are not read back, so
    * the configured values stay in force after opening.
    */
   @Override
   public void xmlValue(String path,String tag,String v)
   {
      if (tag.equals("vs")) vs_lida=v;
      if (tag.equals("pagina")) pagina=v;

      if (!Grupo.started)
      {
         if (tag.equals("exportado")) exportado=v;
         if (tag.equals("T_subst")) T_subst=v;
         if (tag.equals("T")) T=v;
      }
   }

   //

   static void stop_editing()
   {
      // Calls stop_editing on every CBTabela found among the static fields, swallowing exceptions
      // per field, before dealing with the single field editor.
      Field[] fld=CBData.class.getDeclaredFields();
      for (int i=0;i<fld.length;i++)
      {
         try
         {
            Object sf=fld[i].get(null);
            if (sf instanceof CBTabela)
               ((CBTabela)sf).stop_editing();
         }
         catch (Exception ex) { }
      }

      // The field being edited, if any, has its edit cancelled rather than committed.
      if (CHCampo_InputVerifier.editing!=null)
         CHCampo_InputVerifier.editing.cancel_editing();
   }

   /**
    * True when any character of ref occurs anywhere in ambito: with ambito "TAB", ref "XB" is true
    * at 'B' and "XY" is false; an empty ref is always false.
    */
   static boolean no_ambito(String ref)
   {
      for (int i=0;i<ref.length();i++)
         if (ambito.indexOf(ref.charAt(i))>=0)
            return true;
      return false;
   }

   // Proj_Individual

   static final String MAX_MASK="--------------------";

   /**
    * Limits used by the year clamps: an investment window spans at most MAX_ANO_INV years (6), the
    * projection start may sit at most MAX_DR_DIF (2) years after the base year, and the projection
    * end at most MAX_ANO_CRUZ-1 (19) years after its start.
    */
   static final int MAX_ANO_CRUZ=22-2;
   static final int MIN_ANO_CRUZ=1;
   static final int MAX_ANO_INV=6;
   static final int MIN_ANO_INV=1;
   static final int MAX_DR_DIF=2;
   static final int MAX_DR_CRUZ=22;

   /**
    * Clamped start year of the individual project's projections; -1 until on_update_proj_ind has
    * run with ProjInd started.
    */
   static int anoInd=-1;

   static void on_update_proj_ind()
   {
      if (!ProjInd.started) return;

      // Only the first four characters of each date are used as the year; a value is treated as a
      // year whenever it has exactly four characters, so a non-numeric prefix makes parseInt
      // throw.
      String inicio=ProjInd.getByName("data_inicio").v;
      if (inicio.length()>=4) inicio=inicio.substring(0,4);
      String termo=ProjInd.getByName("data_fim").v;
      if (termo.length()>=4) termo=termo.substring(0,4);
      String cruz=ProjInd.getByName("ano_cruz").v;

      String balf="";
      boolean inter=false;

      // Without AutoFin the balance year defaults to the year before the start; with it, the
      // balance year and the intermediate-balance flag ("1" means set) come from AutoFin.
      if (!AutoFin.started)
         balf=(inicio.length()==4?Integer.toString(Integer.parseInt(inicio)-1):"");
      else
      {
         inter=AutoFin.getByName("bal_intercalar").v.equals("1");
         balf=AutoFin.getByName("balanco").v;
      }

      // Candidature year, the fallback for a missing start date and balance year.
      int anoK=(int)DadosGerais.getByName("ano_cand").valueAsDouble();

      // Defaults: start falls back to the candidature year, end to start+1, the base year anoA to
      // balance+1 or the candidature year, the projection start anoB to the end year, and the
      // projection end anoC to anoB+3.
      int anoI=inicio.length()==4?Integer.parseInt(inicio):anoK;
      int anoF,anoA,anoB,anoC;

      anoF=termo.length()==4?Integer.parseInt(termo):anoI+1;
      anoA=balf.length()==4?Integer.parseInt(balf)+1:anoK;
      anoB=anoF;
      anoC=cruz.length()==4?Integer.parseInt(cruz):anoB+3;

      // Fixed case: a 2007 start with a 2008 candidature forces the base year to 2008.
      if (anoI==2007 && anoK==2008)
         anoA=2008;

      // Upper clamps come before the lower ones, and anoB is clamped before anoC is measured from
      // it. Example: start 2010, end 2015, balance 2009, no crossing year: anoA=2010, anoB=2015 is
      // cut to 2012, anoC=2018 stays, anoF=2015 stays since 5 is not over 5.
      if (anoB<anoA) anoB=anoA;
      if (anoB-anoA>MAX_DR_DIF) anoB=anoA+MAX_DR_DIF;
      if (anoC-anoB>MAX_ANO_CRUZ-1) anoC=anoB+MAX_ANO_CRUZ-1;
      if (anoF-anoI>MAX_ANO_INV-1) anoF=anoI+MAX_ANO_INV-1;

      // With MIN values of 1 the lower clamps set anoC to anoB and anoF to anoI when the order is
      // reversed.
      if (anoC<anoB) anoC=anoB+MIN_ANO_CRUZ-1;
      if (anoF<anoI) anoF=anoI+MIN_ANO_INV-1;

      anoInd=anoB;

      // Each table receives its window; the balance tables get the base year and intermediate
      // flag, the projection tables anoB to anoC. The totals are recomputed last, after all tables
      // have their new windows.
      FinancInd.on_update_limites(anoI,anoF);
      Balanco.on_update_limites(anoA,inter);
      DemoRes.on_update_limites(anoA,inter,anoC);
      VendasProd.on_update_limites(anoB,anoC);
      PrestServ.on_update_limites(anoB,anoC);
      CMPC.on_update_limites(anoB,anoC);
      VariaProv.on_update_limites(anoB,anoC);
      VariaCust.on_update_limites(anoB,anoC);

      calc_dados_proj_ind();
   }

   /**
    * Totals of QInv are written into ProjInd, then each year of FinancInd's range is written into
    * one column, starting at column 2 (e.g. ano_inicio 2010 goes to column 2, 2011 to column 3). A
    * negative investimento or elegivel row index skips that row, and a QInv that is not started
    * yields zeros. The final on_update lets FinancInd recompute from the new values.
    */
   static void calc_dados_proj_ind()
   {
      double total;
      int c,ano,row;

      total=0;
      if (QInv.started) total+=QInv.getSum("montante");
      ProjInd.getByName("investimento").setStringValue(_lib.to_string(total));

      double eleg=0;
      if (QInv.started) eleg+=QInv.getSum("elegivel");
      ProjInd.getByName("elegivel").setStringValue(_lib.to_string(eleg));

      for (ano=FinancInd.ano_inicio,c=2;ano<=FinancInd.ano_fim;ano++,c++)
      {
         if (FinancInd.investimento>=0)
         {
            total=0;
            if (QInv.started) total+=QInv.getSum("montante",Integer.toString(ano));

            row=FinancInd.investimento;
            FinancInd.dados.elementAt(row)[c]=_lib.to_string(total);
         }

         if (FinancInd.elegivel>=0)
         {
            eleg=0;
            if (QInv.started) eleg+=QInv.getSum("elegivel",Integer.toString(ano));

            row=FinancInd.elegivel;
            FinancInd.dados.elementAt(row)[c]=_lib.to_string(eleg);
         }
      }

      FinancInd.on_update("val_",-1,null,null);
   }

   // Proj_agricola

   static int anoAgr=-1;

   /**
    * Agricultural window: start from the date or the candidature year, end from the date or
    * start+3, capped at six years; e.g. start 2011 with end 2020 gives 2011 to 2016, and a missing
    * end gives 2011 to 2014.
    */
   static void on_update_proj_agr()
   {
      if (!ProjInd1.started) return;

      String inici=ProjInd1.getByName("data_inicio").v;
      if (inici.length()>=4) inici=inici.substring(0,4);
      String term=ProjInd1.getByName("data_fim").v;
      if (term.length()>=4) term=term.substring(0,4);

      int anoK=(int)DadosGerais.getByName("ano_cand").valueAsDouble();
      int anoI=inici.length()==4?Integer.parseInt(inici):anoK;
      int anoF,anoB;

      anoF=term.length()==4?Integer.parseInt(term):anoI+3;
      anoB=anoI;

      if (anoF-anoI>MAX_ANO_INV-1) anoF=anoI+MAX_ANO_INV-1;
      if (anoF<anoI) anoF=anoI+MIN_ANO_INV-1;

      // The projection start here is always the investment start year.
      anoAgr=anoB;

      FinancAgr.on_update_limites(anoI,anoF);

      calc_dados_proj_agr();
   }

   /**
    * Same flow as calc_dados_proj_ind but summing QInvAgr's sem_iva column, and the overall totals
    * go into both Gerais and ProjAgr.
    */
   static void calc_dados_proj_agr()
   {
      double total,eleg;
      int c,ano,row;

      total=0;
      if (QInvAgr.started) total+=QInvAgr.getSum("sem_iva");
      Gerais.getByName("investimento").setStringValue(_lib.to_string(total));
      ProjAgr.getByName("investimento").setStringValue(_lib.to_string(total));

      eleg=0;
      if (QInvAgr.started) eleg+=QInvAgr.getSum("elegivel");
      Gerais.getByName("elegivel").setStringValue(_lib.to_string(eleg));
      ProjAgr.getByName("elegivel").setStringValue(_lib.to_string(eleg));

      for (ano=FinancAgr.ano_inicio,c=2;ano<=FinancAgr.ano_fim;ano++,c++)
      {
         if (FinancAgr.investimento>=0)
         {
            total=0;
            if (QInvAgr.started) total+=QInvAgr.getSum("sem_iva",Integer.toString(ano));

            row=FinancAgr.investimento;
            FinancAgr.dados.elementAt(row)[c]=_lib.to_string(total);
         }

         if (FinancAgr.elegivel>=0)
         {
            eleg=0;
            if (QInvAgr.started) eleg+=QInvAgr.getSum("elegivel",Integer.toString(ano));

            row=FinancAgr.elegivel;
            FinancAgr.dados.elementAt(row)[c]=_lib.to_string(eleg);
         }
      }

      FinancAgr.on_update("val_",-1,null,null);
   }

   // Pro_jovem

   static void on_update_pro_jovem()
   {
      // The window always runs from the candidature year to four years later (e.g. 2010 to 2014):
      // a span of 4 never trips the upper clamps and the lower clamps cannot apply.
      if (!LocJovem.started) return;

      int anoK=(int)DadosGerais.getByName("ano_cand").valueAsDouble();
      int anoI=anoK;
      int anoF,anoB,anoC;

      anoF=anoI+4;
      anoB=anoI;
      anoC=anoB+4;

      if (anoC-anoB>MAX_ANO_CRUZ-1) anoC=anoB+MAX_ANO_CRUZ-1;
      if (anoF-anoI>MAX_ANO_INV-1) anoF=anoI+MAX_ANO_INV-1;

      if (anoC<anoB) anoC=anoB+MIN_ANO_CRUZ-1;
      if (anoF<anoI) anoF=anoI+MIN_ANO_INV-1;

      MaoJovem.on_update_limites(anoB,anoC);
      AniJovem.on_update_limites(anoB,anoC);
      AniJComp.on_update_limites(anoB,anoC);
      AniJAlim.on_update_limites(anoB,anoC);
      RentJovem.on_update_limites(anoB,anoC);
      ProdJAgr.on_update_limites(anoB,anoC);
      ProdJTur.on_update_limites(anoB,anoC);
      VendasJAgr.on_update_limites(anoB,anoC);
      SubsidJAgr.on_update_limites(anoB,anoC);
      CustosJAgr.on_update_limites(anoB,anoC);
      VendasJTur.on_update_limites(anoB,anoC);
      CustosJTur.on_update_limites(anoB,anoC);

      calc_dados_pro_jovem();
   }

   /**
    * Starts from the candidature year plus four and widens the window to every year found at the
    * start of a calendario cell, then caps it at six years from the earliest year. E.g.
    * candidature 2010 with a row dated 2008 gives 2008 to 2014, cut to 2008 to 2013. Because the
    * window is set here, calling this method alone (as after_open does) also refreshes FinaJovem's
    * limits.
    */
   static void calc_dados_pro_jovem()
   {
      int anoI=(int)DadosGerais.getByName("ano_cand").valueAsDouble();
      int anoF=anoI+4;

      int col=QIJovem.getColIndex("calendario");
      for (int i=0;i<QIJovem.dados.size();i++)
      {
         String s=QIJovem.dados.elementAt(i)[col];
         // A cell of four or more characters has its first four parsed as a year; a non-numeric
         // prefix throws.
         if (s.length()>=4)
         {
            int ano=Integer.parseInt(s.substring(0,4));
            if (ano<anoI) anoI=ano;
            if (ano>anoF) anoF=ano;
         }
      }

      if (anoF-anoI>MAX_ANO_INV-1) anoF=anoI+MAX_ANO_INV-1;

      FinaJovem.on_update_limites(anoI,anoF);

      double total,eleg;
      int c,ano;

      for (ano=FinaJovem.ano_inicio, c=2;ano<=FinaJovem.ano_fim;ano++,c++)
      {
         if (FinaJovem.investimento>=0)
         {
            total=0;
            if (QIJovem.started) total+=QIJovem.getSum("montante",Integer.toString(ano));

            FinaJovem.dados.elementAt(FinaJovem.investimento)[c]=_lib.to_string(total);
         }

         if (FinaJovem.elegivel>=0)
         {
            eleg=0;
            if (QIJovem.started) eleg+=QIJovem.getSum("elegivel",Integer.toString(ano));

            FinaJovem.dados.elementAt(FinaJovem.elegivel)[c]=_lib.to_string(eleg);
         }
      }

      FinaJovem.on_update("val_",-1,null,null);
   }

   // Documentos a analisar

   static void set_findoc()
   {
      // Each flag becomes "1" when some row with a non-zero total carries the matching account
      // code: 0401, 0403 or 0499 in FinancInd, "04" in FinancAgr or FinaJovem. Flags left empty
      // are still written, so a document ticked earlier is cleared when its condition no longer
      // holds. Doc2 gets all three flags, DocJ only instCred.
      String instCred="";
      String socAcc="";
      String outros="";

      int i,c,t;
      String[] row;

      if (FinancInd.started)
      {
         c=FinancInd.getColIndex("conta");
         t=FinancInd.getColIndex("total");
         for (i=0;i<FinancInd.dados.size();i++)
         {
            row=FinancInd.dados.elementAt(i);
            if (_lib.to_double(row[t])!=0)
            {
               if (row[c].equals("0401")) instCred="1";
               if (row[c].equals("0403")) socAcc="1";
               if (row[c].equals("0499")) outros="1";
            }
         }
      }

      if (FinancAgr.started)
      {
         c=FinancAgr.getColIndex("conta");
         t=FinancAgr.getColIndex("total");
         for (i=0;i<FinancAgr.dados.size();i++)
         {
            row=FinancAgr.dados.elementAt(i);
            if (_lib.to_double(row[t])!=0)
            {
               if (row[c].equals("04")) instCred="1";
            }
         }
      }

      if (FinaJovem.started)
      {
         c=FinaJovem.getColIndex("conta");
         t=FinaJovem.getColIndex("total");
         for (i=0;i<FinaJovem.dados.size();i++)
         {
            row=FinaJovem.dados.elementAt(i);
            if (_lib.to_double(row[t])!=0)
            {
               if (row[c].equals("04")) instCred="1";
            }
         }
      }

      if (Doc2.started)
      {
         Doc2.getByName("doc_2031").setStringValue(instCred);
         Doc2.getByName("doc_2032").setStringValue(socAcc);
         Doc2.getByName("doc_2033").setStringValue(outros);
      }

      if (DocJ.started)
      {
         DocJ.getByName("doc_2031").setStringValue(instCred);
      }
   }

   // Documentos a analisar

   static void set_rendoc()
   {
      // declQual becomes "1" at the first row of VendasProd or PrestServ with qual "1" and a
      // non-zero quant_c; the loop conditions stop scanning once it is set, so PrestServ is not
      // scanned at all when VendasProd already set it.
      String declQual="";
      int i,c,q;
      String[] row;

      if (VendasProd.started)
      {
         c=VendasProd.getColIndex("quant_c");
         q=VendasProd.getColIndex("qual");
         for (i=0;i<VendasProd.dados.size() && declQual.equals("");i++)
         {
            row=VendasProd.dados.elementAt(i);
            if (row[q].equals("1") && _lib.to_double(row[c])!=0)
               declQual="1";
         }
      }

      if (PrestServ.started)
      {
         c=PrestServ.getColIndex("quant_c");
         q=PrestServ.getColIndex("qual");
         for (i=0;i<PrestServ.dados.size() && declQual.equals("");i++)
         {
            row=PrestServ.dados.elementAt(i);
            if (row[q].equals("1") && _lib.to_double(row[c])!=0)
               declQual="1";
         }
      }

      if (Doc2.started)
      {
         Doc2.getByName("doc_2013").setStringValue(declQual);
      }
   }

   /**
    * Unlike the other flag setters, both tables are read without checking started.
    */
   static void set_jqdoc()
   {
      String qual_mpb="";
      String qual_igp="";
      String qual_dop="";
      String qual_etg="";
      String qual_outras="";
      int i,q;
      String qual;

      q=ProdJAgr.getColIndex("qual_c");
      for (i=0;i<ProdJAgr.dados.size();i++)
      {
          // Wrapping the cell in commas matches whole comma-separated codes only: "MPB,HACCP"
          // becomes ",MPB,HACCP," and sets qual_mpb and qual_outras, while "XMPB" matches nothing.
          // An empty cell gives ",," and is skipped; matching is case-sensitive, so "mpb" does not
          // count.
          qual=","+ProdJAgr.dados.elementAt(i)[q]+",";
          if (!qual.equalsIgnoreCase(",,"))
          {
             if (qual.indexOf(",MPB,")!=-1) qual_mpb="1";
             if (qual.indexOf(",IGP,")!=-1) qual_igp="1";
             if (qual.indexOf(",DOP,")!=-1) qual_dop="1";
             if (qual.indexOf(",ETG,")!=-1) qual_etg="1";
             if (qual.indexOf(",PRODI,")!=-1 || qual.indexOf(",GLOBALGAP,")!=-1 || qual.indexOf(",EUREPGAP,")!=-1 || qual.indexOf(",HACCP,")!=-1 || qual.indexOf(",OUTRA,")!=-1 )
                qual_outras="1";
          }
      }

      q=ProdJTur.getColIndex("qual_c");
      for (i=0;i<ProdJTur.dados.size();i++)
      {
          qual=","+ProdJTur.dados.elementAt(i)[q]+",";
          if (!qual.equalsIgnoreCase(",,"))
          {
             if (qual.indexOf(",MPB,")!=-1) qual_mpb="1";
             if (qual.indexOf(",IGP,")!=-1) qual_igp="1";
             if (qual.indexOf(",DOP,")!=-1) qual_dop="1";
             if (qual.indexOf(",ETG,")!=-1) qual_etg="1";
             if (qual.indexOf(",PRODI,")!=-1 || qual.indexOf(",GLOBALGAP,")!=-1 || qual.indexOf(",EUREPGAP,")!=-1 || qual.indexOf(",HACCP,")!=-1 || qual.indexOf(",OUTRA,")!=-1 )
                qual_outras="1";
          }
      }

      // All five flags are written, empty ones included, so earlier marks are cleared.
      if (DocJ.started)
      {
         DocJ.getByName("doc_3212").setStringValue(qual_mpb);
         DocJ.getByName("doc_3232").setStringValue(qual_igp);
         DocJ.getByName("doc_3252").setStringValue(qual_dop);
         DocJ.getByName("doc_3272").setStringValue(qual_etg);
         DocJ.getByName("doc_3292").setStringValue(qual_outras);
      }
   }

   // Cartografia

   static void on_set_doc(CBTabela tab)
   {
      // Works as a toggle on the selected row: a row with a doc_dir folder is offered for removal
      // of its files, a row without one gets a file chooser and the chosen files are copied in.
      // The n<m test rejects a selection index beyond the current row count.
      int n=tab.handler.j.getSelectedRow();
      int m=tab.handler.j.getRowCount();
      if (n!=-1 && n<m)
      {
         try
         {
            File folder=fmeMain.tempFile(fmeMain.entrada);
            String doc_dir=tab.getColValue("doc_dir",n);

            // Lists the folder's files, if it still exists, in the confirmation text.
            if (doc_dir.length()>0)
            {
               String msg="Esta entrada tem os seguintes ficheiros:\n";
               File path=new File(folder+File.separator+doc_dir);
               if (path.exists())
               {
                  File[] dir=path.listFiles();
                  for (int i=0;i<dir.length;i++)
                     msg+="-  "+dir[i].getName()+"\n";
               }

               msg+="Pretende removê-los?";

               Object[] yes_no={"   Sim   ","   Não   "};

               // Only the first button ("Sim") proceeds; "Não", the default, or closing the dialog
               // (-1) returns with nothing changed.
               if (JOptionPane.showOptionDialog(null,msg,"Confirmação",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,yes_no,yes_no[1])!=0)
                  return;

               delete_doc(doc_dir);

               tab.updateValue("doc_dir",n,"");

               tab.handler.j.enable_buttons();
               tab.handler.j.repaint();

               return;
            }

            // The chooser opens in the last folder used; any files are accepted here, without the
            // extension check that geo attachments get.
            JFileChooser fc=new JFileChooser(fmeMain.GeoDir);
            fc.setDialogTitle("Seleccione com Ctrl TODOS os ficheiros relacionados");
            fc.setMultiSelectionEnabled(true);
            if (fc.showOpenDialog(fmeMain.frame)!=JFileChooser.APPROVE_OPTION)
               return;

            File[] source=fc.getSelectedFiles();

            // Remembers the folder of the first chosen file for the next chooser.
            fmeMain.GeoDir=source[0].getParentFile();

            if (!folder.exists()) folder.mkdir();

            if (doc_dir.length()>0) delete_doc(doc_dir);

            // createTempFile reserves a unique name, which is then turned into a directory by
            // deleting the file and creating a folder of the same name; a failure of either step
            // throws IOException, caught below as a copy error.
            File dir=File.createTempFile("doc","",folder);
            if (!dir.delete()) throw new IOException();
            if (!dir.mkdir()) throw new IOException();

            String[] doc=new String[source.length];

            String nome=dir.getName();

            for (int i=0;i<source.length;i++)
            {
               doc[i]=source[i].getName();
               FileUtil.copyFile(source[i], new File(dir.getCanonicalPath()+File.separator+doc[i]));
            }

            // Only the folder name is stored, since delete_doc and check_doc rebuild the path from
            // entrada.
            tab.updateValue("doc_dir",n,nome);

            tab.handler.j.enable_buttons();
            tab.handler.j.repaint();
         }
         catch (Exception e) { e.printStackTrace(); JOptionPane.showMessageDialog(null,"Erro '"+e.getMessage()+"' ao copiar os ficheiros.","Cartografia",JOptionPane.ERROR_MESSAGE); }
      }
      else
         JOptionPane.showMessageDialog(null,"Não seleccionou nenhuma linha na tabela!","Cartografia",JOptionPane.INFORMATION_MESSAGE);
   }

   static void on_set_geo(CBTabela tab)
   {
      // Same toggle as on_set_doc for the geo_dir column, but the chooser offers a geo file filter
      // and the selection must pass valid_geo before anything is copied.
      int n=tab.handler.j.getSelectedRow();
      int m=tab.handler.j.getRowCount();
      if (n!=-1 && n<m)
      {
         try
         {
            File folder=fmeMain.tempFile(fmeMain.entrada);
            String geo_dir=tab.getColValue("geo_dir",n);

            if (geo_dir.length()>0)
            {
               String msg="Esta entrada tem os seguintes ficheiros:\n";
               File path=new File(folder+File.separator+geo_dir);
               if (path.exists())
               {
                  File[] dir=path.listFiles();
                  for (int i=0;i<dir.length;i++)
                     msg+="-  "+dir[i].getName()+"\n";
               }

               msg+="Pretende removê-los?";

               Object[] yes_no={"   Sim   ","   Não   "};

               if (JOptionPane.showOptionDialog(null,msg,"Confirmação",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,yes_no,yes_no[1])!=0)
                  return;

               if (geo_dir.length()>0) delete_geo(geo_dir);

               tab.updateValue("geo_dir",n,"");

               tab.handler.j.enable_buttons();
               tab.handler.j.repaint();

               return;
            }

            JFileChooser fc=new JFileChooser(fmeMain.GeoDir);
            fc.setDialogTitle("Seleccione com Ctrl TODOS os ficheiros relacionados");
            fc.addChoosableFileFilter(new GeoFileFilter());
            fc.setMultiSelectionEnabled(true);
            if (fc.showOpenDialog(fmeMain.frame)!=JFileChooser.APPROVE_OPTION)
               return;

            File[] source=fc.getSelectedFiles();
            // An invalid set shows a message and returns before any folder is created or copied.
            if (!valid_geo(source))
            {
               JOptionPane.showMessageDialog(null,"Por favor seleccione com Ctrl TODOS os ficheiros\n"+
                  "relacionados, dos tipos esperados. Obrigado.","Cartografia",JOptionPane.ERROR_MESSAGE);
               return;
            }

            fmeMain.GeoDir=source[0].getParentFile();

            if (!folder.exists()) folder.mkdir();

            if (geo_dir.length()>0) delete_geo(geo_dir);

            // Unique folder name reserved the same way as for documents, with a "geo" prefix.
            File dir=File.createTempFile("geo","",folder);
            if (!dir.delete()) throw new IOException();
            if (!dir.mkdir()) throw new IOException();

            String[] geo=new String[source.length];

            String nome=dir.getName();

            for (int i=0;i<source.length;i++)
            {
               geo[i]=source[i].getName();
               FileUtil.copyFile(source[i], new File(dir.getCanonicalPath()+File.separator+geo[i]));
            }

            tab.updateValue("geo_dir",n,nome);

            tab.handler.j.enable_buttons();
            tab.handler.j.repaint();
         }
         catch (Exception e) { e.printStackTrace(); JOptionPane.showMessageDialog(null,"Erro '"+e.getMessage()+"' ao copiar os ficheiros.","Cartografia",JOptionPane.ERROR_MESSAGE); }
      }
      else
         JOptionPane.showMessageDialog(null,"Não seleccionou nenhuma linha na tabela!","Cartografia",JOptionPane.INFORMATION_MESSAGE);
   }

   /**
    * As with delete_doc, the empty check keeps the entrada folder itself from being deleted.
    */
   static void delete_geo(String geo_dir)
   {
      if (geo_dir.length()==0) return;

      fmeMain.delete(fmeMain.entrada+File.separator+geo_dir);
   }

   /**
    * Same preconditions and per-row deletion as clear_doc, for the geo_dir column.
    */
   static void clear_geo(CBTabela tab)
   {
      if (fmeMain.TempFolder==null)
         return;

      if (fmeMain.entrada==null)
         return;

      for (int n=0;n<tab.dados.size();n++)
         delete_geo(tab.getColValue("geo_dir",n));

   }

   /**
    * Same rule as valid_doc: exactly the four files dbf, prj, shp, shx (mask 15) or all six (mask
    * 63), each bit set by the extension's index.
    */
   static boolean valid_geo(File[] source)
   {
      String[] valid={ "dbf", "prj", "shp", "shx", "sbn", "sbx"};

      int v=0;
      int p,i,j;
      for (i=0;i<source.length;i++)
      {
         if (!source[i].exists()) break;

         p=source[i].getName().lastIndexOf('.');
         if (p==-1) break; // no extension

         String ext=source[i].getName().substring(p+1).toLowerCase();

         for (j=0;j<valid.length;j++)
            if (ext.equals(valid[j]))
               break;

         if (j==valid.length) break; // not found: extension

         v|=(int)Math.pow(2,j);
      }

      if (i!=source.length)
         return false;

      if ( ( (i!=4 || v!=15))  && (i!=6 || v!=63) )
         return false;

      return true;
   }

   /**
    * A row without geo files counts as valid; a missing folder fails, and an existing one passes
    * only if its contents still form a complete set under valid_geo.
    */
   static boolean check_geo(String geo_dir)
   {
      if (geo_dir.length()==0) return true;

      File path=fmeMain.tempFile(fmeMain.entrada+File.separator+geo_dir);

      if (!path.exists()) return false;

      File[] dir=path.listFiles();

      return valid_geo(dir);
   }

}
////////////////////////////////////////////////////////////////////////////////////
