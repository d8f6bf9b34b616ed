/*
 * Holds five strings for a PIN request: vin, a pre-PIN value, business type, version and action
 * code. Each is set once in the constructor and returned unchanged by its getter.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class NissanPinRequestData extends BaseRequestData
    implements BackendRequestData.INissanPinRequestData
{

  private final String vin;
  private final String prePIN;
  private final String businessType;
  private final String version;
  private final String actionCode;

  public NissanPinRequestData(String vin, String prePin, String businessType, String version,
      String actionCode)
  {
    super();
    this.vin = vin;
    // The parameter prePin is stored in the field prePIN and read back by getPrePin, so all three
    // spellings refer to one value.
    this.prePIN = prePin;
    this.businessType = businessType;
    this.version = version;
    this.actionCode = actionCode;
  }


  public String getVin()
  {
    return vin;
  }

  public String getPrePin()
  {
    return prePIN;
  }


  public String getActionCode()
  {
    return actionCode;
  }


  public String getBusinessType()
  {
    return businessType;
  }


  public String getVersion()
  {
    return version;
  }
}
