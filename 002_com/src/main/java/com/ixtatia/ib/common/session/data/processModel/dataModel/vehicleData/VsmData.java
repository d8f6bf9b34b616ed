package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

/**
 * class(Value Object) to store VSM/Gateway data
 */
public class VsmData {
  /**
   * Immutable value object. Fields are set once in the constructor. Both name fields may be null,
   * and VsmModeCalculator treats null names as invalid.
   */
  private final String diogenesName;
  private final boolean hasCebas;
  private final boolean isEcuOK;
  private final boolean fbsPersonalized;
  private final String gwEcuName;
  private final boolean gwIsEcuOK;
  private final boolean hasETM;

  /**
   * VsmData constructor to create new VsmData object
   *
   * @param diogenesName to store vsmName
   * @param hasCebas whether the vehicle has cebas
   * @param isEcuOK whether the vsm ecu state is ok
   * @param fbsPersonalized whether fbs is personalized
   * @param gwEcuName to store gatewayName
   * @param gwIsEcuOK whether the gateway ecu state is ok
   * @param hasETM whether the vehicle has etm
   */
  public VsmData(String diogenesName, boolean hasCebas, boolean isEcuOK, boolean fbsPersonalized,
                 String gwEcuName, boolean gwIsEcuOK, boolean hasETM) {
    // No argument is checked, so null names are stored as given.
    this.diogenesName = diogenesName;
    this.hasCebas = hasCebas;
    this.isEcuOK = isEcuOK;
    this.fbsPersonalized = fbsPersonalized;
    this.gwEcuName = gwEcuName;
    this.gwIsEcuOK = gwIsEcuOK;
    this.hasETM = hasETM;
  }

  /**
   * gets the vsm name
   *
   * @return vsmName
   */
  public String getVsmDiogenesName() {
    return diogenesName;
  }

  /**
   * get hasCebas of vehicle
   *
   * @return true or false
   */
  public boolean hasCebas() {
    return hasCebas;
  }

  /**
   * get isEcuOK of vehicle
   *
   * @return true or false
   */
  public boolean isVsmEcuStateOK() {
    return isEcuOK;
  }

  /**
   * get fbsPersonalized of vehicle
   *
   * @return true or false
   */
  public boolean isFbsPersonalized() {
    return fbsPersonalized;
  }

  /**
   * get gateway name
   *
   * @return gwEcuName
   */
  public String getGwDiogenesName() {
    return gwEcuName;
  }

  /**
   * get isGatewayEcuStateOK  of vehicle
   *
   * @return true or false
   */
  public boolean isGwEcuStateOK() {
    return gwIsEcuOK;
  }

  /**
   * get hasETM  of vehicle
   *
   * @return true or false
   */
  public boolean hasETM() {
    return hasETM;
  }

  /**
   * The output is meant for logging, and the field labels in it do not match every getter name.
   */
  @Override
  public String toString() {
    return "[ diogenesName=" + getNameText(diogenesName) + ";hasCebas=" + hasCebas + ";isEcuOk="
        + isEcuOK + ";fbsPersonalized=" + fbsPersonalized + ";gwEcuName=" + getNameText(gwEcuName)
        + ";gwIsEcuOK=" + gwIsEcuOK + ";hasETM=" + hasETM + "]";
  }

  /**
   * Null names print as "undefined" instead of "null".
   */
  private String getNameText(String name) {
    return name != null ? name : "undefined";
  }
}
