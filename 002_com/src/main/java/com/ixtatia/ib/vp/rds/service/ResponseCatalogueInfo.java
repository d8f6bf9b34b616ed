/*
 * Copies the fields of a CatalogueStateResponse into final fields at construction, so later reads
 * never touch the response again. The catalogue type string is mapped through CatalogueType.from.
 */
package com.ixtatia.ib.vp.rds.service;

import com.ixtatia.ib.updatecalculation.vp.xus.service.generated.catalogueresponse.CatalogueStateResponse;

/**
 * Catalogue info from a {@link CatalogueStateResponse}
 *
 *
 */
public class ResponseCatalogueInfo implements CatalogueInfo {

  private final CatalogueType catalogueType;
  private final long catalogueId;
  private final String filename;
  private final long timestamp;

  public ResponseCatalogueInfo(final CatalogueStateResponse response) {
    // The mapping switches on the exact string: "Bond" gives BOND, "RegioDiba" gives REGIO_DIBA,
    // any other text such as "bond" gives UNKNOWN; a null string makes the switch throw
    // NullPointerException.
    this.catalogueType = CatalogueType.from(response.getCatalogueType());
    this.catalogueId = response.getCatalogueId();
    this.filename = response.getFileName();
    this.timestamp = response.getTimestamp();
  }

  @Override
  public CatalogueType getCatalogueType() {
    return this.catalogueType;
  }

  @Override
  public long getCatalogueId() {
    return this.catalogueId;
  }

  @Override
  public String getFilename() {
    return this.filename;
  }

  @Override
  public long getTimestamp() {
    return this.timestamp;
  }

  @Override
  public String toString() {
    return "ResponseCatalogueInfo [catalogueType=" + this.catalogueType + ", catalogueId="
        + this.catalogueId + ", filename=" + this.filename + ", timestamp=" + this.timestamp + "]";
  }
}
