/*
 * Lists the possible outcomes of one ECU's flashware update calculation. Each outcome carries a
 * short code that toString returns, a description for the event log, a log name and an error flag.
 * The constants are grouped into evaluation/routing results, error states and update calculation
 * results, but the flag does not follow the groups. ECU_NOT_FLASHABLE is a routing result with no
 * error flag, while NO_FITTING_SW_ETNE_TR_EA_COMBINATION sits among the update results and is
 * flagged as an error.
 */
package com.ixtatia.ib.updatecalculation.vp.datacontainer;

public enum FlashwareUpdateCalculationResult {
  // Evaluation/Routing Results
  ECU_NOT_FLASHABLE("ECU_NOT_FLASHABLE", "ECU is not flashable", "ECU_NOT_FLASHABLE", false),
  TR_INVALID_HW_NOT_DOCUMENTED("TR_INVALID_HWNOTDOC", "No consistent TR (Teilrelease) found by VP", "TRVALID_HWNOTDOC", true),
  TR_INVALID("TR_INVALID",
      "TR_INVALID", "NOTHINGNEW_TRINVALID", true),
  DEVIATES("DEVIATES", "Number of modules does not fit.", "NOTHINGNEW_DEVIATES", true),
  NO_FITTING_SW("NOFITSW", "No fitting flashware was found. Possibly (ETS/ETN {Vp}) documentation bug.",
      "NOTHINGNEW_SWNOTDOCUMENTED", true),
  NO_FITTING_SW_TR_EA_COMBINATION("NOFITSW_TR_EA_COMBINATION",
      "No fitting flashware was found. Possibly ETS/ETN documentation bug. Device defined in property file (tr_ea_combination)",
      "NOTHINGNEW_SWNOTDOCUMENTED_TR_EA_COMBINATION", true),
  HW_NOT_DOCUMENTED("HWNOTDOC", "HW not documented.", "NOTHINGNEW_HWNOTDOCUMENTED", true),

  // Error status, if SwUpdateCalculation has failed in some way
  ERROR("ERROR", "Error while executing SwUPdateClaculation (Vp/TargetState Request).", "ERROR", true),
  UNDEFINED("UNDEFINED", "Unknown result.", "UNDEFINED", true),

  // SW UPDATE calculation results
  PROG_RECOMMENDED("PROG_REC", "Programming recommended.", "NEW_SW_FOUND", false),
  NO_NEW_FW("NONEWFW", "No new flashware was found. ECU is up to date.", "NOTHINGNEW_UPTODATE", false),
  DOWNGRADE("DOWNGRADE", "Downgrade was detected.", "NOTHINGNEW_DOWNGRADE", false),
  NO_FITTING_SW_ETNE("NOFITSW_ETNE", "No fitting flashware was found after ETNE loop.",
      "NOTHINGNEW_SWNOTDOCUMENTED", false),
  NO_FITTING_SW_ETNE_TR_EA_COMBINATION("NOFITSW_ETNE_TR_EA_COMBINATION",
      "No fitting flashware was found after ETNE loop. Device defined in property file (tr_ea_combination)",
      "NOTHINGNEW_SWNOTDOCUMENTED_TR_EA_COMBINATION", true);
  /**
   * The short code differs from the enum constant name. NO_FITTING_SW.toString() gives "NOFITSW"
   * while name() gives "NO_FITTING_SW", so valueOf(toString()) throws for such constants.
   */
  private final String name;
  private final String descriptionForEventLog;
  /**
   * Not unique per constant: NO_FITTING_SW and NO_FITTING_SW_ETNE both map to
   * NOTHINGNEW_SWNOTDOCUMENTED, so this value cannot be mapped back to a single outcome.
   */
  private final String aquaLogName;
  private final boolean isError;

  FlashwareUpdateCalculationResult(final String name, final String description, final String aquaLogName,
      final boolean isError) {
    this.name = name;
    this.descriptionForEventLog = description;
    this.aquaLogName = aquaLogName;
    this.isError = isError;
  }

  @Override
  public String toString() {
    return this.name;
  }

  public String getDescriptionForEventLog() {
    return this.descriptionForEventLog;
  }

  public String getAquaLogName() {
    return this.aquaLogName;
  }

  /**
   * This is the per-constant flag given at declaration. For example, PROG_RECOMMENDED, NO_NEW_FW
   * and DOWNGRADE are false, and ERROR and UNDEFINED are true.
   */
  public boolean isError() {
    return isError;
  }
}
