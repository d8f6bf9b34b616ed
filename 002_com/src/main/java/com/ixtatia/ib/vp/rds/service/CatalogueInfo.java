package com.ixtatia.ib.vp.rds.service;

/**
 * Info about the Catalogue.
 *
 * @see CatalogueType
 *
 */
public interface CatalogueInfo {
  /**
   * the catalogue type
   *
   * @return the type
   */
  CatalogueType getCatalogueType();

  /**
   * the catalogue id
   *
   * @return the id
   */
  long getCatalogueId();

  /**
   * the file name of the catalogue file
   *
   * @return the file name
   */
  String getFilename();

  /**
   * the timestamp of the catalogue info
   *
   * @return timestamp
   */
  long getTimestamp();
}
