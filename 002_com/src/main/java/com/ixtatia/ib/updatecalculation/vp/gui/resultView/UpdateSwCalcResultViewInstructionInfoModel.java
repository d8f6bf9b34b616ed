/*
 * Holds the summary values shown for the whole vehicle in the update calculation result view:
 * counts of programming- and coding-relevant ECUs, display flags, Mbos release data and formatted
 * texts. It is a plain mutable bean that the builder fills through setters and that is read
 * through getters. Only the telematic CD and FIN getters turn null into an empty string; the
 * others return fields as stored.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.base.Strings;

public class UpdateSwCalcResultViewInstructionInfoModel {
  
  /**
   * Stays null until set, and getTotalTelCds then yields an empty string.
   */
  private String totalTelCds;
  private String finLoadedFromVehicle;
  /**
   * Primitive counts default to 0 and flags default to false when no setter is called.
   */
  private int progRelEcuCount;
  private boolean showMotorHint;
  private boolean newFWOnAddonAvailable;
  private IbBusinessCase businessCase;
  /**
   * Unlike the two getters above, this field, carPackageReleaseVersion and totalProgrammingTime
   * are returned as null when never set.
   */
  private String mbosRelease;
  private String carPackageReleaseVersion;
  private boolean isMbos;
  private int codingRelEcuCount;
  private String totalProgrammingTime;


  public UpdateSwCalcResultViewInstructionInfoModel() {
  }


  public void setTotalTelCds(String totalTelCds) {
    this.totalTelCds = totalTelCds;
  }

  public String getTotalTelCds() {
    return Strings.nullToEmpty(totalTelCds);
  }

  public String getFinLoadedFromVehicle() {
    return Strings.nullToEmpty(finLoadedFromVehicle);
  }

  public void setFinLoadedFromVehicle(String finLoadedFromVehicle) {
    this.finLoadedFromVehicle = finLoadedFromVehicle;
  }

  public void setProgRelEcuCount(int progRelEcuCount) {
    this.progRelEcuCount = progRelEcuCount;
  }

  public int getProgRelEcuCount() {
    return this.progRelEcuCount;
  }

  public void setShowMotorHint(boolean showMotorHint) {
    this.showMotorHint = showMotorHint;
  }

  public boolean isShowMotorHint() {
    return this.showMotorHint;
  }

  public void setNewFWOnAddonAvailable(boolean newFWOnAddonAvailable) {
    this.newFWOnAddonAvailable = newFWOnAddonAvailable;
  }

  public boolean isNewFWOnAddonAvailable() {
    return this.newFWOnAddonAvailable;
  }

  public IbBusinessCase getBusinessCase() {
    return businessCase;

  }

  public void setBusinessCase(IbBusinessCase businesscase) {
    this.businessCase = businesscase;
  }


  public String getMbosRelease() {
    return mbosRelease;
  }


  public void setMbosRelease(String val) {
    this.mbosRelease = val;
  }


  public void setCarPackageReleaseVersion(String val) {
    this.carPackageReleaseVersion = val;
  }


  public String getCarPackageReleaseVersion() {
    return carPackageReleaseVersion;
  }


  public boolean isMbos() {
    return isMbos;
  }


  public void setIsMbos(boolean isMbos) {
    this.isMbos = isMbos;
  }


  public int getCodingRelEcuCount() {
    return codingRelEcuCount;
  }


  public void setCodingRelEcuCount(int codingRelEcuCount) {
    this.codingRelEcuCount = codingRelEcuCount;
  }


  public String getTotalProgrammingTime() {
    return totalProgrammingTime;
  }


  public void setTotalProgrammingTime(String val) {
    this.totalProgrammingTime = val;
  }
}
