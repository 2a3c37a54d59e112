/*
 * Lists establishments like CEstabAgr, but reads them from CBData.LocalInd.
 */
package fme;

class CEstabInd extends CEstabAgr {

	CEstabInd() {
		name = "EstabInd";
	}

	CBTabela locais() {
		return CBData.LocalInd;
	}
}
