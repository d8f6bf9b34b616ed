/*
 * Holds five strings for a vehicle-info request behind
 * BackendRequestData.IGetVehicleInfoRequestData: vin, action code, category, series and model
 * designation. Each is assigned once in the constructor and returned as given.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetVehicleInfoRequestData extends BaseRequestData implements BackendRequestData.IGetVehicleInfoRequestData
{
  private final String vin;
  private final String actionCode;
  private final String category;
  private final String series;
  private final String modelDesignation;

  /**
   * All five parameters are Strings, so a call with two arguments swapped still compiles. The
   * order is vin, actionCode, category, series, modelDesignation.
   */
  public GetVehicleInfoRequestData(String vin, String actionCode, String category, String series,
      String modelDesignation)
  {
    super();
    this.vin = vin;
    this.actionCode = actionCode;
    this.category = category;
    this.series = series;
    this.modelDesignation = modelDesignation;
  }

  public String getVin()
  {
    return vin;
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
