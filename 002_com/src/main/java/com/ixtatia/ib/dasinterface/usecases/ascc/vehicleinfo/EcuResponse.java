package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies the ECU of a vehicle.
 *
 */
class EcuResponse {

  /**
   * Each list field starts null and is created on first access through its getter.
   */
  private String diogenesName;
  private List<String> scn;
  private List<String> scnPlant;
  private String hardwarePartNumber;
  private String serialNumber;
  /**
   * Boxed, so it can be null until it is set, and unboxing it unchecked throws.
   */
  private Boolean cvnIsMissing;
  private List<SoftwareResponse> softwares;

  /**
   * @return the diogenesName
   */
  public String getDiogenesName() {
    return diogenesName;
  }

  /**
   * @param diogenesName the diogenesName to set
   */
  public void setDiogenesName(String diogenesName) {
    this.diogenesName = diogenesName;
  }

  /**
   * @return the scn
   */
  public List<String> getScn() {
    // Created on first access, so callers can add through the getter and never get null. After
    // setScn(null) the next call starts a new empty list.
    if (scn == null) {
      scn = new ArrayList<>();
    }
    return scn;
  }

  /**
   * @param scn the scn to set
   */
  public void setScn(List<String> scn) {
    // Keeps the given list itself, not a copy, so later changes by the caller show up here.
    this.scn = scn;
  }

  /**
   * @return the scnPlant
   */
  public List<String> getScnPlant() {
    if (scnPlant == null) {
      scnPlant = new ArrayList<>();
    }
    return scnPlant;
  }

  /**
   * @param scnPlant the scnPlant to set
   */
  public void setScnPlant(List<String> scnPlant) {
    this.scnPlant = scnPlant;
  }

  /**
   * @return the hardwarePartNumber
   */
  public String getHardwarePartNumber() {
    return hardwarePartNumber;
  }

  /**
   * @param hardwarePartNumber the hardwarePartNumber to set
   */
  public void setHardwarePartNumber(String hardwarePartNumber) {
    this.hardwarePartNumber = hardwarePartNumber;
  }

  /**
   * @return the serialNumber
   */
  public String getSerialNumber() {
    return serialNumber;
  }

  /**
   * @param serialNumber the serialNumber to set
   */
  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * @return the cvnIsMissing
   */
  public Boolean getCvnIsMissing() {
    return cvnIsMissing;
  }

  /**
   * @param cvnIsMissing the cvnIsMissing to set
   */
  public void setCvnIsMissing(Boolean cvnIsMissing) {
    this.cvnIsMissing = cvnIsMissing;
  }

  /**
   * @return the softwares
   */
  public List<SoftwareResponse> getSoftwares() {
    // Same lazy creation as scn. The processor fills this list only through the getter.
    if (softwares == null) {
      softwares = new ArrayList<>();
    }
    return softwares;
  }

  /**
   * @param softwares the softwares to set
   */
  public void setSoftwares(List<SoftwareResponse> softwares) {
    this.softwares = softwares;
  }
}
