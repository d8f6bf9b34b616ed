/*
 * Enum with no constants or members, so it has no instances.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

enum CatalogueExtractor {
	;
}
