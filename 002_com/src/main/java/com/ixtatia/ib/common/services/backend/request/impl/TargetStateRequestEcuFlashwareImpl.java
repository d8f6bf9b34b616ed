/*
 * A value object for one flashware entry of a target-state ECU: software part number, software id
 * and Ywp version, all set once in the constructor and returned as given.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware;

 public class TargetStateRequestEcuFlashwareImpl 
 implements GetTargetStateRequestEcuFlashware {

  private final String softwarePartnumber;
  private final String softwareId;
  private final String ywpVersion;
  
  public TargetStateRequestEcuFlashwareImpl(String softwarePartnumber, 
  String softwareId, String ywpVersion) {
    this.softwarePartnumber = softwarePartnumber;
    this.softwareId = softwareId;
    this.ywpVersion = ywpVersion;
  }
   
  @Override
  public String getSoftwarepartnumber() {
    return softwarePartnumber;
  }

  /**
   * Returns softwareId; note the accessor is spelled getSoftwareid, with a lowercase i.
   */
  public String getSoftwareid() {
    return softwareId;
  }
  @Override
  public String getYwpVersion() {
    return ywpVersion;
  }

  @Override
  public String toString() {
    return "GetTargetStateRequestEcuFlashwareImpl [softwarePartnumber=" + softwarePartnumber + ", softwareId="
        + softwareId + ", ywpVersion=" + ywpVersion + "]";
  }

  


}
