/*
 * Holds seven strings for a radio code request behind BackendRequestData.IGetRadioCodeRequestData,
 * each set once by the constructor and read through getters. The vehicle identifier is stored as
 * vin but is exposed only through the overriding getFinOrVin. Whatever the caller passes as vin is
 * therefore what a reader of getFinOrVin receives.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetRadioCodeRequestData extends BaseRequestData
    implements BackendRequestData.IGetRadioCodeRequestData
{
  private final String vin;
  private final String diogenesName;
  private final String serialNumber;
  private final String actionCode;
  private final String category;
  private final String series;
  private final String modelDesignation;

  /**
   * Arguments arrive in the order vin, diogenesName, serialNumber, actionCode, category, series,
   * modelDesignation. All are Strings, so a swapped pair still compiles.
   */
  public GetRadioCodeRequestData(String vin, String diogenesName, String serialNumber,
      String actionCode, String category, String series, String modelDesignation)
  {
    super();
    this.vin = vin;
    this.diogenesName = diogenesName;
    this.serialNumber = serialNumber;
    this.actionCode = actionCode;
    this.category = category;
    this.modelDesignation = modelDesignation;
    this.series = series;
  }

  @Override
  public String getFinOrVin()
  {
    return vin;
  }

  public String getDiogenesName()
  {
    return diogenesName;
  }

  public String getSerialNumber()
  {
    return serialNumber;
  }

  public String getActionCode()
  {
    return actionCode;
  }

  public String getCategory()
  {
    return category;
  }

  public String getSeries()
  {
    return series;
  }

  public String getModelDesignation()
  {
    return modelDesignation;
  }
}
