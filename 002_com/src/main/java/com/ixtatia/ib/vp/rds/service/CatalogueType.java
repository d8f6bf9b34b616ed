package com.ixtatia.ib.vp.rds.service;

/**
 * The type of a Catalogue info. Just a list of possible Values to avoid using hard coded Strings.
 *
 */
public enum CatalogueType {
  /**
   * A bond type Catalogue from Bond Contents
   */
  BOND,

  /**
   * A RegioDiba type Catalogue from RegioDIBA Contents
   */
  REGIO_DIBA,

  /**
   * A unknown type because we cannot distiguish it from the string
   */
  UNKNOWN;

  /**
   * create a type from string
   *
   * @param catalogueType the string to create it from
   * @return a CatalogueType if we can identifiy it, otherwise UNKNOWN.
   */
  public static CatalogueType from(final String catalogueType) {
    // Matching is exact and case-sensitive, so "bond" gives UNKNOWN. A null argument throws
    // NullPointerException in the string switch instead of giving UNKNOWN.
    switch (catalogueType) {
      case "Bond":
        return CatalogueType.BOND;
      case "RegioDiba":
        return CatalogueType.REGIO_DIBA;
      default:
        return UNKNOWN;
    }
  }
}
