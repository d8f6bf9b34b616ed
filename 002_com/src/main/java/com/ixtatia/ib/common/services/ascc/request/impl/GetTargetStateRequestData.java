/*
 * Holds the nine inputs of a target-state request behind
 * BackendRequestData.IGetTargetStateRequestData: session id, model series, vin, codes, VumInfo,
 * body style, release id, a creation time and an internal-test flag. Each is set once in the
 * constructor and returned unchanged. Only getVin is marked as an override here.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.ascc.request.VumInfo;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class GetTargetStateRequestData extends BaseRequestData
    implements BackendRequestData.IGetTargetStateRequestData
{
  private final String sessionId;
  private final String modelSeries;
  private final String vin;
  private final List<String> codes;
  private final VumInfo vumInfo;
  private final String bodyStyle;
  private final String releaseId;
  /**
   * The creation time is kept as a String, so its format is whatever the caller supplies; nothing
   * here parses or validates it.
   */
  private final String requestCreationTime;
  private final boolean isInternalTest;

  public GetTargetStateRequestData(String sessionId, String modelSeries, String vin,
      List<String> codes, VumInfo vumInfo, String bodyStyle,
      String releaseId, String requestCreationTime, boolean isInternalTest)
  {
    super();
    this.sessionId = sessionId;
    this.modelSeries = modelSeries;
    this.vin = vin;
    // codes and vumInfo are stored as references to the caller's own objects, not as copies.
    this.codes = codes;
    this.vumInfo = vumInfo;
    this.bodyStyle = bodyStyle;
    this.releaseId = releaseId;
    this.requestCreationTime = requestCreationTime;
    this.isInternalTest = isInternalTest;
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

  public String getBodyStyle()
  {
    return bodyStyle;
  }

  public String getReleaseId()
  {
    return releaseId;
  }

  public String getRequestCreationTime()
  {
    return requestCreationTime;
  }

  public boolean isInternalTest()
  {
    return isInternalTest;
  }

}
