/*
 * Holds the program's lookup tables as shared static fields, each CTabela created from a table
 * name when the class is first initialized. The CTabelaF1 fields wrap tables declared above them,
 * two of them under a name of their own, and the last group are further shared objects built
 * without arguments. Code in the package reads these fields directly rather than through an
 * instance. Creating a CTabelas instance is the step that narrows two of the wrappers, so it must
 * happen before code relies on their filter or range.
 */
package fme;

public class CTabelas
{
	static CTabela HabLiterarias=new CTabela("HabLiterarias");
	static CTabela Distritos=new CTabela("Distritos");
	static CTabela Concelhos=new CTabela("Concelhos");
	static CTabela Cae=new CTabela("Cae");
	static CTabela Cae2=new CTabela("Cae2");
	static CTabela Iva=new CTabela("Iva");
	static CTabela Pais=new CTabela("Pais");
	static CTabela DespInd=new CTabela("DespInd");
	static CTabela TipoProj=new CTabela("TipoProj");
	static CTabela TipoPart=new CTabela("TipoPart");
	static CTabela ImpCustos=new CTabela("ImpCustos");
	static CTabela AreasFunc=new CTabela("AreasFunc");
	static CTabela NiveisQual=new CTabela("NiveisQual");
	static CTabela Recursos=new CTabela("Recursos");
	static CTabela UniInd=new CTabela("UniInd");
	static CTabela UniMerc=new CTabela("UniMerc");
	static CTabela UniVend=new CTabela("UniVend");
	static CTabela UniServ=new CTabela("UniServ");
	static CTabela UniCMPC=new CTabela("UniCMPC");
	static CTabela Tipologia=new CTabela("Tipologia");
	static CTabela TipoFlor=new CTabela("TipoFlor");
	static CTabela N_Local=new CTabela("N_Local");
	static CTabela Natureza=new CTabela("Natureza");
	static CTabela Sectores=new CTabela("Sectores");
	static CTabela NUTS_II=new CTabela("NUTS_II");
	static CTabela NUTS_III=new CTabela("NUTS_III");
	static CTabela Freguesias=new CTabela("Freguesias");
	static CTabela Exploracao=new CTabela("Exploracao");
	static CTabela FormJSect=new CTabela("FormJSect");
	static CTabela FormJCont=new CTabela("FormJCont");
	static CTabela FormSect=new CTabela("FormSect");
	static CTabela FormCont=new CTabela("FormCont");
	static CTabela TipoRega=new CTabela("TipoRega");
	static CTabela TipoLink=new CTabela("TipoLink");
	static CTabela TipoExp=new CTabela("TipoExp");
	static CTabela DespAgr=new CTabela("DespAgr");
	static CTabela TipoDesp=new CTabela("TipoDesp");
	static CTabela RentAgr=new CTabela("RentAgr");
	static CTabela RentGest=new CTabela("RentGest");
	static CTabela RentJovem=new CTabela("RentJovem");
	static CTabela ActivAgro=new CTabela("ActivAgro");
	static CTabela RacaAnim=new CTabela("RacaAnim");
	static CTabela ExisteLink=new CTabela("ExisteLink");
	static CTabela CompraLink=new CTabela("CompraLink");
	static CTabela VendeLink=new CTabela("VendeLink");
	static CTabela CertQual=new CTabela("CertQual");
	static CTabela SectAgro=new CTabela("SectAgro");
	static CTabela UniExp=new CTabela("UniExp");
	static CTabela Analise=new CTabela("Analise");
	static CTabela Componentes=new CTabela("Componentes");
	static CTabela DespJovem=new CTabela("DespJovem");
	static CTabela GenAnim=new CTabela("GenAnim");
	static CTabela Genero=new CTabela("Genero");
	static CTabela Accao=new CTabela("Accao");
	static CTabela AniAlim=new CTabela("AniAlim");
	static CTabela ElegProm=new CTabela("ElegProm");
	static CTabela ElegJovem=new CTabela("ElegJovem");
	static CTabela ElegProj=new CTabela("ElegProj");
	static CTabela ElegNorm=new CTabela("ElegNorm");
	static CTabela CaracJur=new CTabela("CaracJur");
	static CTabela EstadoCivil=new CTabela("EstadoCivil");
	static CTabela GrupoAnim=new CTabela("GrupoAnim");
	static CTabela GenEsp=new CTabela("GenEsp");
	static CTabela VariaProv=new CTabela("VariaProv");
	static CTabela VariaCust=new CTabela("VariaCust");
	static CTabela FinancInd=new CTabela("FinancInd");
	static CTabela FinancAgr=new CTabela("FinancAgr");
	static CTabela FinaJovem=new CTabela("FinaJovem");
	static CTabela Balanco=new CTabela("Balanco");
	static CTabela ComAgro=new CTabela("ComAgro");
	static CTabela DemoRes=new CTabela("DemoRes");
	static CTabela Doc1=new CTabela("Doc1");
	static CTabela Doc2=new CTabela("Doc2");
	static CTabela Doc3=new CTabela("Doc3");
	static CTabela DocJ=new CTabela("DocJ");

	/**
	 * These reuse the names "SectAgro" and "ActivAgro" with an extra false argument, giving
	 * separate table objects from SectAgro and ActivAgro; they are wrapped below as SectResto and
	 * ActivRestoF1.
	 */
	static CTabela loadResto=new CTabela("SectAgro",false);
	static CTabela ActivResto=new CTabela("ActivAgro",false);

	/**
	 * Static initializers run top to bottom, so every table wrapped here is already built; moving
	 * a wrapper above the table it wraps would hand its constructor null.
	 */
	static CTabelaF1 CaracJurF1=new CTabelaF1(CaracJur);
	static CTabelaF1 ConcelhosF1=new CTabelaF1(Concelhos);
	static CTabelaF1 FreguesiasF1=new CTabelaF1(Freguesias);
	static CTabelaF1 RacaAnimF1=new CTabelaF1(RacaAnim);
	static CTabelaF1 ActivAgroF1=new CTabelaF1(ActivAgro);
	static CTabelaF1 ActivRestoF1=new CTabelaF1(ActivResto);
	static CTabelaF1 CertQualF1=new CTabelaF1(CertQual);
	static CTabelaF1 TipoRegaF1=new CTabelaF1(TipoRega);
	static CTabelaF1 TipoExpF1=new CTabelaF1(TipoExp);
	static CTabelaF1 GenEspF1=new CTabelaF1(GenEsp);
	static CTabelaF1 SectAgroF1=new CTabelaF1(SectAgro);
	static CTabelaF1 ExploracaoF1=new CTabelaF1(Exploracao);
	/**
	 * SectResto and CConcelhos take an explicit name, and both are the only wrappers the
	 * constructor below configures further.
	 */
	static CTabelaF1 SectResto=new CTabelaF1(loadResto,"SectResto");
	static CTabelaF1 CConcelhos=new CTabelaF1(Concelhos,"CConcelhos");
	static CTabelaF1 TipoFlorF1=new CTabelaF1(TipoFlor);

	static CEstabInd EstabInd=new CEstabInd();
	static CEstabInd1 EstabInd1=new CEstabInd1();
	static CEstabAgr EstabAgr=new CEstabAgr();
	static CEstJovem EstJovem=new CEstJovem();
	static CSocJovem SocJovem=new CSocJovem();
	static CFormacao Formacao=new CFormacao();
	/**
	 * The field name differs from the table name it passes, "Beneficiario", so look it up by that
	 * string.
	 */
	static CTabela TipologiaBeneficiario=new CTabela("Beneficiario");

	/**
	 * The constructor changes shared static objects rather than instance state, so SectResto stays
	 * unfiltered and CConcelhos unbounded until some CTabelas is created; creating more instances
	 * reapplies the same settings to the same objects.
	 */
	public CTabelas()
		{
		// Passes index 2 with the two values "V" and "A" to the wrapper over loadResto.
		SectResto.set_filter(2,new String[] { "V","A" });
		// The bounds are given as four-digit strings, "0000" to "2999", not as numbers.
		CConcelhos.set_range("0000","2999");
		}
	}
