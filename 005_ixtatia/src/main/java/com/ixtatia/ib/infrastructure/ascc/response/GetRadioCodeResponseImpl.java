/*
 * Holds the fin, vin and pin of a radio code response as fixed values set in the constructor and
 * returned unchanged by the getters.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class GetRadioCodeResponseImpl extends Response implements BackendResponseData.GetRadioCodeResponse {

  private final String fin;
  private final String vin;
  private final String pin;

  public GetRadioCodeResponseImpl(final String fin, final String vin, final String pin) {
    this.fin = fin;
    this.vin = vin;
    this.pin = pin;
  }

  @Override
  public String getFin() {
    return fin;
  }

  @Override
  public String getVin() {
    return vin;
  }

  @Override
  public String getPin() {
    return pin;
  }

  @Override
  public String toString() {
    // The pin is masked as three asterisks when present and printed as null when absent; fin and
    // vin appear in plain text.
    return "GetRadioCodeResponseImpl [fin=" + fin + ", vin=" + vin + ", pin=" + (pin == null ? null : "***") + "]";
  }

}
