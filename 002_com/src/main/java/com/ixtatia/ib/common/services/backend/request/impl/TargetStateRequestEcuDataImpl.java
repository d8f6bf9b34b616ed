/*
 * Holds the data for one ECU in a target-state request: hardware part number, flashware list,
 * force-flash and force-code flags, Diogenes name, current coding and hardware Ywp version. All
 * values come from the constructor, which checks none of them, and the getters return them
 * unchanged. toString labels them with short keys such as hwPartnr and diogenesName.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware;

import java.util.List;

class TargetStateRequestEcuDataImpl
implements GetTargetStateRequestEcuData {

  /**
   * Exposed through getHardwarePartNumber, not under its own name.
   */
  private final String mbSnr;
  private final List<GetTargetStateRequestEcuFlashware> flashWareList;
  private final boolean flashalways;
  private final boolean codealways;
  private final String ecuDiogenesName;
  private final GetTargetStateCurrentEcuCodingData currentCoding;
  private final String hardwareYwpVersion;

  public TargetStateRequestEcuDataImpl(
  String mbSnr,
  List<GetTargetStateRequestEcuFlashware> flashWareList, 
  boolean flashalways, 
  boolean codealways,
  String ecuDiogenesName,
  GetTargetStateCurrentEcuCodingData currentCoding,
  String hardwareYwpVersion) {
    this.mbSnr = mbSnr;
    // Kept by reference, so later changes the caller makes to this list show through
    // getFlashwares.
    this.flashWareList = flashWareList;
    this.flashalways = flashalways;
    this.codealways = codealways;
    this.ecuDiogenesName = ecuDiogenesName;
    // Any GetTargetStateCurrentEcuCodingData the caller supplies is stored, null included, since
    // the constructor makes no check.
    this.currentCoding = currentCoding;
    this.hardwareYwpVersion= hardwareYwpVersion;
  }

  @Override
  public String getHardwarePartNumber() {
    return mbSnr;
  }
  @Override
  public List<GetTargetStateRequestEcuFlashware> getFlashwares() {
    return flashWareList;
  }

  /**
   * Plain accessors named with get rather than is; they return the constructor flags unchanged.
   */
  public boolean getFlashalways() {
    return flashalways;
  }
  public boolean getCodealways() {
    return codealways;
  }
  @Override
  public String getEcuDiogenesName() {
    return ecuDiogenesName;
  }
  
  public GetTargetStateCurrentEcuCodingData getCurrentCoding() {
    return currentCoding;
  }
  public String getHardwareYwpVersion() {
    return hardwareYwpVersion;
  }

  @Override
  public String toString() {
    return "GetTargetStateRequestEcuData [hwPartnr=" + mbSnr + ", flashalways="
    + flashalways + ", codealways=" + codealways + ", diogenesName=" + ecuDiogenesName + ", flashWares=" + flashWareList
    + ", currentCoding=" + currentCoding + ", hwYwpVersion=" + hardwareYwpVersion +"]";
  }

}
