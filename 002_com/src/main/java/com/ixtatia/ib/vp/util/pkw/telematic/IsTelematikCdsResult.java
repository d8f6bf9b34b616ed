/*
 * Mutable holder for the outcome of a telematic CD search: the hardware and software part numbers,
 * a name, and an error code. The error code stays null until some step records a failure.
 */
package com.ixtatia.ib.vp.util.pkw.telematic;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public class IsTelematikCdsResult {

  /**
   * Overwritten by each failing step, so it holds the most recent failure only.
   */
  private IIbErrorDefinition errorCode;

  private String diogenesName;

  private String hardwareSnr;

  private String softwareSnr;

  public IIbErrorDefinition getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(IIbErrorDefinition errorCode) {
    this.errorCode = errorCode;
  }

  public String getDiogenesName() {
    return diogenesName;
  }

  public void setDiogenesName(String strDiogName) {
    this.diogenesName = strDiogName;
  }

  public String getHardwareSnr() {
    return hardwareSnr;
  }

  public void setHardwareSnr(String strHwSnr) {
    this.hardwareSnr = strHwSnr;
  }

  public String getSoftwareSnr() {
    return softwareSnr;
  }

  public void setSoftwareSnr(String strFwSnr) {
    this.softwareSnr = strFwSnr;
  }

}
