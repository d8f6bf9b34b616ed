package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

/**
 * Only CASE1 and CASE3 mark the VSM as usable. The descriptions are fixed German text kept as they
 * stand.
 */
public enum VsmMode {

  /**
   * Mode 1, vsm ecu status ok and cebas present
   */
  CASE1_VSM_IS_OK_HAS_CEBAS("Definitiv CEBAS-Fzg verbauter EZS-Master ist ein VSM "
      + "/in gutem Zustand /in Appliationsmodus und zuverl\u00e4ssig", true, 1),

  /**
   * Mode 2, in which VSM ecu status is not ok
   */
  CASE2_VSM_IS_NOT_OK_HAS_CEBAS("Definitiv CEBAS-Fzg verbauter EZS-Master ist ein VSM "
      + "/in ungutem Zustand /Zuerst das VSM IB-nehmen", false, 2),

  /**
   * Mode 3, no cebas present
   */
  CASE3_VSM_IS_OK_HAS_NO_CEBAS("Definitiv kein CEBAS Fzg VSM-Master ist verbaut /in gutem Zustand"
      + " /in Appliationsmodus und zuverl\u00e4ssig", true, 3),

  /**
   * Mode 4, cebas status not available and vsm ecu status is not ok
   */
  CASE4_VSM_IS_NOT_OK_HAS_PERHAPS_CEBAS("M\u00f6glicherweise CEBAS-Fzg verbauter EZS-Master/ kann "
      + "nicht "
      + "festgestellt werden/ in ungutem Zustand/ Zuerst das VSM IB-nehmen", false, 4),

  /**
   * Mode 5, vsm not present
   */
  CASE5_VSM_DOES_NOT_EXIST("Kein VSM/keine potentielle CEBAS-BR m\u00f6glicherweise "
      + "EZS vorhanden, aber \u00e4ltere Baureihe", false, 5),

  /**
   * Mode 6, vsm not ok, cebas status ok but gateway not ok
   */
  CASE6_VSM_IS_NOT_OK_HAS_CEBAS_GW_IS_NOK(
      "Definitiv CEBAS-Fzg verbauter EZS-Master ist ein VSM "
          + "/in ungutem Zustand "
          + "/Gateway nok (routed nicht)",
      false, 6),

  /**
   * Mode which is undefined
   */
  UNDEFINED_MODE("Undefined Mode", false, -1);

  private final String description;
  private final boolean isVsmUsable;
  /**
   * The use case numbers do not follow declaration order: CASE6 is declared after CASE5 and
   * UNDEFINED_MODE uses -1. Compare by useCase, not by ordinal.
   */
  private final int useCase;

  VsmMode(String description, boolean isVsmUsable, int useCase) {
    this.description = description;
    this.isVsmUsable = isVsmUsable;
    this.useCase = useCase;
  }

  /**
   * get description of vsm
   *
   * @return description
   */
  public String getDescription() {
    return description;
  }

  /**
   * check is VSM usable
   *
   * @return boolean if usable
   */
  public boolean isVsmUsable() {
    return isVsmUsable;
  }

  /**
   * get the use case of vsm
   *
   * @return useCase that matches
   */
  public int getUseCase() {
    return useCase;
  }
}
