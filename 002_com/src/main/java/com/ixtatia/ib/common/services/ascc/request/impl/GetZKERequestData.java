/*
 * Holds four strings, vin, category, zksnr and skid, for the request behind
 * BackendRequestData.IGetZKERequestData. Each is set once, and only getVin is marked as an
 * interface override.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class GetZKERequestData extends BaseRequestData
    implements BackendRequestData.IGetZKERequestData
{
  private final String vin;
  private final String category;
  private final String zksnr;
  private final String skid;

  /**
   * No argument is validated, so nulls pass straight through to the getters.
   */
  public GetZKERequestData(String vin, String category, String zksnr, String skid)
  {
    super();
    this.vin = vin;
    this.category = category;
    this.zksnr = zksnr;
    this.skid = skid;
  }

  @Override
  public String getVin()
  {
    return vin;
  }

  public String getCategory()
  {
    return category;
  }

  public String getZksnr()
  {
    return zksnr;
  }

  public String getSkid()
  {
    return skid;
  }

}
