/*
 * Single-method test that decides whether a catalogue entry is accepted.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

@FunctionalInterface
interface CatalogueEntryFilter {
	boolean accept(CatalogueEntry entry);
}
