/*
 * Null-object CatalogueInfo: type UNKNOWN, empty file name and -1 for both id and timestamp, so
 * callers can test these values instead of handling null.
 */
package com.ixtatia.ib.vp.rds.service;

/**
 * Null Catalogue info.
 *
 *
 */
public class NullCatalogueInfo implements CatalogueInfo {

  /*
   * (non-Javadoc)
   * 
   * @see com.ixtatia.ib.vp.rds.service.CatalogueInfo#getCatalogueType()
   */
  @Override
  public CatalogueType getCatalogueType() {
    return CatalogueType.UNKNOWN;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixtatia.ib.vp.rds.service.CatalogueInfo#getCatalogueId()
   */
  @Override
  public long getCatalogueId() {
    return -1;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixtatia.ib.vp.rds.service.CatalogueInfo#getFilename()
   */
  @Override
  public String getFilename() {
    return "";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixtatia.ib.vp.rds.service.CatalogueInfo#getTimestamp()
   */
  @Override
  public long getTimestamp() {
    return -1;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // The fixed text lets log output tell this object apart from a ResponseCatalogueInfo.
    return "NullCatalogueInfo []";
  }

}
