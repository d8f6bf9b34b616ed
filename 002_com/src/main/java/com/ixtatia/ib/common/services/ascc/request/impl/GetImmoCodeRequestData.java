/*
 * Holds the four strings exposed through BackendRequestData.IGetImmoCodeRequestData: vin,
 * immoActionCode, category and series. The constructor stores each in a final field, and its
 * getter returns it unchanged.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetImmoCodeRequestData extends BaseRequestData implements BackendRequestData.IGetImmoCodeRequestData
{

  private final String vin;
  private final String immoActionCode;
  private final String category;
  private final String series;


  public GetImmoCodeRequestData(String vin, String immoActionCode, String category, String series)
  {
    // Runs the BaseRequestData constructor before the fields are set. No argument is checked, so
    // nulls are stored and returned as given.
    super();
    this.vin = vin;
    this.immoActionCode = immoActionCode;
    this.category = category;
    this.series = series;
  }


  /**
   * @return the vin
   */
  public String getVin()
  {
    return vin;
  }


  /**
   * @return the immoActionCode
   */
  public String getImmoActionCode()
  {
    return immoActionCode;
  }


  /**
   * @return the category
   */
  public String getCategory()
  {
    return category;
  }


  /**
   * @return the series
   */
  public String getSeries()
  {
    return series;
  }
}
