/*
 * Collects session id, model series, vin, codes, VumInfo and a list of RequestXuiEcu for the
 * request behind BackendRequestData.IGetXUIRequestData. All six are fixed in the constructor, and
 * the two lists are kept as the caller's own objects rather than copies.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.ascc.request.RequestXuiEcu;
import com.ixtatia.ib.infrastructure.ascc.request.VumInfo;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class GetXUIRequestData extends BaseRequestData
    implements BackendRequestData.IGetXUIRequestData
{
  private final String sessionId;
  private final String modelSeries;
  private final String vin;
  private final List<String> codes;
  private final VumInfo vumInfo;
  private final List<RequestXuiEcu> reqEcuList;

  public GetXUIRequestData(String sessionId, String modelSeries, String vin, List<String> codes,
      VumInfo vumInfo, List<RequestXuiEcu> reqEcuList)
  {
    super();
    this.sessionId = sessionId;
    this.modelSeries = modelSeries;
    this.vin = vin;
    this.codes = codes;
    this.vumInfo = vumInfo;
    this.reqEcuList = reqEcuList;
  }

  public String getSessionId()
  {
    return sessionId;
  }

  public String getModelSeries()
  {
    return modelSeries;
  }

  @Override
  public String getVin()
  {
    return vin;
  }

  public List<String> getCodes()
  {
    return codes;
  }

  public VumInfo getVumInfo()
  {
    return vumInfo;
  }

  /**
   * The getter name getReqEcus differs from the field name reqEcuList, but it returns that same
   * list object.
   */
  public List<RequestXuiEcu> getReqEcus()
  {
    return reqEcuList;
  }
}
