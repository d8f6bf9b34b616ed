package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

/**
 * The VsmData passed in must not be null, because calculate dereferences it without a check.
 */
public class VsmModeCalculator {
  private final VsmData vsmData;

  /**
   * Constructor to create new object of VsmModeCalculator
   *
   * @param vsmData associated with vsm of the vehicle
   */
  public VsmModeCalculator(VsmData vsmData) {
    this.vsmData = vsmData;
  }

  /**
   * get the mode of vsm
   *
   * @return VsmMode value
   */
  public VsmMode calculate() {
    boolean hasCebas = vsmData.hasCebas();
    boolean isVsmEcuStateOK = vsmData.isVsmEcuStateOK();
    boolean isVsmDiogenesNameValid = isDiogenesNameValid(vsmData.getVsmDiogenesName());

    boolean isGwDiogenesNameValid = isDiogenesNameValid(vsmData.getGwDiogenesName());
    boolean isGwEcuStateOK = vsmData.isGwEcuStateOK();

    final VsmMode retVal;
    // The branch order matters. CASE6 is reached only when the VSM name is invalid, since a valid
    // name with CEBAS and a bad ECU state is already caught by CASE2.
    if (hasCebas && isVsmEcuStateOK && isVsmDiogenesNameValid) {
      retVal = VsmMode.CASE1_VSM_IS_OK_HAS_CEBAS;
    } else if (hasCebas && !isVsmEcuStateOK && isVsmDiogenesNameValid) {
      retVal = VsmMode.CASE2_VSM_IS_NOT_OK_HAS_CEBAS;
    } else if (hasCebas && !isVsmEcuStateOK && !isGwEcuStateOK && isGwDiogenesNameValid) {
      retVal = VsmMode.CASE6_VSM_IS_NOT_OK_HAS_CEBAS_GW_IS_NOK;
    } else if (!hasCebas && isVsmEcuStateOK && isVsmDiogenesNameValid) {
      retVal = VsmMode.CASE3_VSM_IS_OK_HAS_NO_CEBAS;
    } else if (!hasCebas && !isVsmEcuStateOK && isVsmDiogenesNameValid) {
      retVal = VsmMode.CASE4_VSM_IS_NOT_OK_HAS_PERHAPS_CEBAS;
    } else if (!hasCebas && !isVsmDiogenesNameValid) {
      retVal = VsmMode.CASE5_VSM_DOES_NOT_EXIST;
    } else {
      // This is reached for example with CEBAS present, an invalid VSM name and the gateway OK.
      retVal = VsmMode.UNDEFINED_MODE;
    }

    return retVal;
  }

  /**
   * check if diogenes name is valid or invalid
   *
   * @param diogenesName name to be checked
   * @return true if the diogenesName is not null, not empty and not "none"
   */
  public static boolean isDiogenesNameValid(String diogenesName) {
    // The "none" comparison is case-sensitive, so "None" and blank names count as valid.
    return diogenesName != null && !diogenesName.isEmpty() && !"none".equals(diogenesName);
  }
}
