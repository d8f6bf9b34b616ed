/*
 * An enum with no constants, so only null can hold this type.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

enum CatalogueType {
	;
}
