package com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo;

/**
 * Software information of an ECU.
 *
 */
class SoftwareResponse {

  /**
   * All three values are copied unchanged from one backend software entry. Priority stays a
   * string, so no numeric ordering is applied here.
   */
  private String priority;
  private String partNumber;
  private String zgs;

  /**
   * @return the priority
   */
  public String getPriority() {
    return priority;
  }

  /**
   * @param priority the priority to set
   */
  public void setPriority(String priority) {
    this.priority = priority;
  }

  /**
   * @return the partNumber
   */
  public String getPartNumber() {
    return partNumber;
  }

  /**
   * @param partNumber the partNumber to set
   */
  public void setPartNumber(String partNumber) {
    this.partNumber = partNumber;
  }

  /**
   * @return the zgs
   */
  public String getZgs() {
    return zgs;
  }

  /**
   * @param zgs the zgs to set
   */
  public void setZgs(String zgs) {
    this.zgs = zgs;
  }

}
