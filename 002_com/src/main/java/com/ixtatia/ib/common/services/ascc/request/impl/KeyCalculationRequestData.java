/*
 * Carries the seven strings of a key calculation request through
 * BackendRequestData.IKeyCalculationRequestData: vin, diogenesName, ecuVariant, accessType, seed,
 * category and series. Values are fixed at construction and returned as given.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class KeyCalculationRequestData extends BaseRequestData
    implements BackendRequestData.IKeyCalculationRequestData
{
  private final String vin;
  private final String diogenesName;
  private final String ecuVariant;
  private final String accessType;
  private final String seed;
  private final String category;
  private final String series;

  public KeyCalculationRequestData(String vin, String diogenesName, String ecuVariant,
      String accessType, String seed, String category, String series)
  {
    super();
    this.vin = vin;
    this.diogenesName = diogenesName;
    this.ecuVariant = ecuVariant;
    this.accessType = accessType;
    // The seed is kept as a String exactly as passed. Its format is left to the caller, since
    // nothing here converts or checks it.
    this.seed = seed;
    this.category = category;
    this.series = series;
  }

  public String getVin()
  {
    return vin;
  }

  public String getDiogenesName()
  {
    return diogenesName;
  }

  public String getEcuVariant()
  {
    return ecuVariant;
  }

  public String getAccessType()
  {
    return accessType;
  }

  public String getSeed()
  {
    return seed;
  }

  public String getCategory()
  {
    return category;
  }

  public String getSeries()
  {
    return series;
  }

}
