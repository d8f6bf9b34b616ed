/*
 * Holds the catalogue entries a search found available and returns the same collection it was
 * given, without copying.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import java.util.Collection;

class CatalogueSearchResult {
	private final Collection<CatalogueEntry> availableCatalogueEntries;

	CatalogueSearchResult(Collection<CatalogueEntry> availableCatalogueEntries) {
		this.availableCatalogueEntries = availableCatalogueEntries;
	}
	
	Collection<CatalogueEntry> getAvailableCatalogueEntries(){
		return availableCatalogueEntries;
	}
}
