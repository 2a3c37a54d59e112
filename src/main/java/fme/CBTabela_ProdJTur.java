package fme;

// produção turística do jovem agricultor (página ProdJTur): alimenta VendasJTur e CustosJTur
class CBTabela_ProdJTur extends CBTabela_ProdJAgr {
	CBTabela_ProdJTur() {
		super("ProdJTur", "ProdJTur", true);
	}
}
