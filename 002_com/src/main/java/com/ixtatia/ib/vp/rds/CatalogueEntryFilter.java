package com.ixtatia.ib.vp.rds;

/**
 * Filter for catalogue entries.
 */
@FunctionalInterface
public interface CatalogueEntryFilter {

  /**
   * Check if the entry matches the filter.
   * 
   * @param entry the entry
   * @return <code>true</code> if matching, <code>false</code> otherwise
   */
  boolean accept(CatalogueEntry entry);
}
