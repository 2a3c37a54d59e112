/*
 * Lists establishments like CEstabAgr, but reads them from CBData.LocJovem.
 */
package fme;

class CEstJovem extends CEstabAgr {

	CEstJovem() {
		name = "EstJovem";
	}

	CBTabela locais() {
		return CBData.LocJovem;
	}
}
