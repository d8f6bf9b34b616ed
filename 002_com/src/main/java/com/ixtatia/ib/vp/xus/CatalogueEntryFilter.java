/*
 * Single-method predicate over CatalogueEntry, so a lambda can implement it.
 */
package com.ixtatia.ib.vp.xus;

@FunctionalInterface
public interface CatalogueEntryFilter {

    boolean accept(CatalogueEntry catalogueEntry);

}
