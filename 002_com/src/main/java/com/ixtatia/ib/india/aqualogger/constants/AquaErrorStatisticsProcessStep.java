package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.google.common.base.Joiner;

/**
 * Enum Error statistics Process steps
 */
public enum AquaErrorStatisticsProcessStep {

  // Pre-Flash process Step
  PRE_FLASH(getPreFlash()),
  /**
   * Each id is a dotted path built by getPath. This one is "PreFlash.ConditionCheck". The helpers
   * return literals and read no static fields, so they can be called while the constants are being
   * built.
   */
  PRE_FLASH_CONDITION_CHECK(getPath(getPreFlash(), "ConditionCheck")),
  PRE_SCN_CONDITION_CHECK(getPath(getPreScn(), "ConditionCheck")),
  POST_VP_CONDITION_CHECK(getPath(getPostVp(), "ConditionCheck")),
  PRE_ACTION_STEPS_CONDITION_CHECK(getPath(getPreActionSteps(), "ConditionCheck")),
  PRE_FLASH_CHECK_BATTERY_VOLTAGE(getPath(getPreFlash(), "CheckBatteryVoltage")),
  /**
   * This becomes "PreFlash.Callback.CbProgrammingPreDownloadZkb". The ZKB tactic steps below are
   * nested under it.
   */
  PRE_FLASH_CB_ZKB(getCbZkbTacticPath()),
  PRE_FLASH_CB_ZKB_TACTIC(getZkbTacticPath()),
  /**
   * This becomes "PreFlash.Callback.CbProgrammingPreDownloadZkb.ZkbTactic.Init".
   */
  PRE_FLASH_CB_ZKB_TACTIC_INIT(getPath(getZkbTacticPath(), "Init")),
  PRE_FLASH_CB_ZKB_TACTIC_READ_SEED(getPath(getZkbTacticPath(), "ReadSeed")),
  PRE_FLASH_CB_ZKB_TACTIC_BACKEND_CALL_FOR_KEY(getPath(getZkbTacticPath(), "BackendCall")),
  PRE_FLASH_CB_ZKB_TACTIC_USER_INPUT_KEY(getPath(getZkbTacticPath(), "UserInput")),
  PRE_FLASH_CB_ZKB_TACTIC_WRITE_KEY(getPath(getZkbTacticPath(), "WriteKey")),
  /**
   * This becomes "PreFlash.DoIP.Activation".
   */
  PRE_FLASH_DOIP_ACTIVATION(getPath(getPreFlash(), getDoip(), "Activation")),
  PRE_FLASH_CB_PRE_DOWNLOAD_SINGLE(
      getPath(getPreFlash(), getCallbackMark(), "CbProgrammingPreDownloadSingleFlash")),
  PRE_FLASH_CB_POST_INIT(getPath(getPreFlash(), getCallbackMark(), "CbProgrammingPostInit")),

  // Flash process Step
  FLASH_FLASHJOB(getPath(getFlash(), "Flashjob")),

  // Post-Flash process Step
  POST_FLASH_CB_POST_DOWNLOAD_SINGLE(
      getPath(getPostFlash(), getCallbackMark(), "CbProgrammingPostDownloadSingleFlash")),
  POST_FLASH_DOIP_DEACTIVATION(getPath(getPostFlash(), getDoip(), "DeActivation")),
  POST_FLASH_CB_BOOTZEIT(getPath(getPostFlash(), getCallbackMark(), "CbProgrammingBootzeit")),
  POST_FLASH_COMM_RESTART(getPath(getPostFlash(), "CommRestart")),
  POST_FLASH_CB_RESET_AFTER_PROGRAMMING(
      getPath(getPostFlash(), getCallbackMark(), "CbProgrammingResetAfterProgramming")),
  POST_FLASH_CB_RESET_AFTER_ALL_MODULES(
      getPath(getPostFlash(), getCallbackMark(), "CbProgrammingResetAfterAllModules")),
  POST_FLASH_CB_PROGRAMMING_ABORTION(
      getPath(getPostFlash(), getCallbackMark(), "CbProgrammingAbortion")),
  POST_FLASH_CB_PROGRAMMING_PROCESS_OK(
      getPath(getPostFlash(), getCallbackMark(), "CbProgrammingProcessOk")),
  /**
   * This becomes "PostFlash.CheckAfterFlash". The two entries below extend it by one more segment.
   */
  POST_FLASH_CHECK(getCheckAfterFlashPath()),
  POST_FLASH_CHECK_FW_COMPARISON(getPath(getCheckAfterFlashPath(), "FwComparison")),
  POST_FLASH_CHECK_READ_CONTEXT(getPath(getCheckAfterFlashPath(), "ReadContext")),
  /**
   * This is the bare phase name "PostFlash", with no dots, like PRE_FLASH.
   */
  POST_FLASH(getPostFlash()),

  // Pre&Post FlashGlobal Callback Process Step
  PRE_FLASH_GLOBALCALLBACK_PRE_MUTECAN(getPath(getPreFlash(), getGlobalCallbackMark(), "PreMuteCan")),
  POST_FLASH_GLOBALCALLBACK_PRE_CLEARDTCS(
      getPath(getPostFlash(), getGlobalCallbackMark(), "PreClearDtcs")),
  POST_FLASH_GLOBALCALLBACK_POST_UNMUTECAN(
      getPath(getPostFlash(), getGlobalCallbackMark(), "PostUnmuteCan")),
  PRE_FLASH_GLOBALCALLBACK_ALTERNATIVE_MUTE_HANDLING(
      getPath(getPreFlash(), getGlobalCallbackMark(), "AlternativeMuteHandling")),
  POST_FLASH_GLOBALCALLBACK_ALTERNATIVE_UNMUTE_HANDLING(
      getPath(getPostFlash(), getGlobalCallbackMark(), "AlternativeUnmuteHandling")),
  PRE_FLASH_GLOBALCALLBACK_SOFTWARE_UPDATE_REASON_HANDLING(
      getPath(getPreFlash(), getGlobalCallbackMark(), "SoftwareUpdateReasonHandling")),
  // Pre-Redocumenation process Step
  PRE_REDOCUMENTATION(getPath(getPostMain(), getGlobalCallbackMark(), "PreRedocumentation")),

  // DTL Update
  DTL_UPDATE(getPath(getPostFlash(), getGlobalCallbackMark(), "DtlUpdate")),

  //error statistics other Process Step
  OTHER("Other");

  private final String id;

  /**
   * Constructor internal for the Enum
   *
   * @param identifier
   */
  private AquaErrorStatisticsProcessStep(final String identifier) {
    id = identifier;
  }

  /**
   * returns the AquaLog identifier of diagnostic function.
   *
   * @return the identifier
   */
  public String getId() {
    return id;
  }

  /**
   * Return special path for PRE-Flash
   *
   * @return the Item
   */
  private static String getPreFlash() {
    return "PreFlash";
  }

  /**
   * Return special path for PRE-Scn
   *
   * @return the Item
   */
  private static String getPreScn() {
    return "PreScn";
  }

  /**
   * Return special path for POST-Vp
   *
   * @return the Item
   */
  private static String getPostVp() {
    return "PostVp";
  }

  /**
   * Return special path for Pre- ActionSteps
   *
   * @return the Item
   */
  private static String getPreActionSteps() {
    return "PreActionSteps";
  }

  /**
   * Return special path for Flash
   *
   * @return the Item
   */
  private static String getFlash() {
    return "Flash";
  }

  /**
   * Return special path for Check After-Flash
   *
   * @return the Item
   */
  private static String getCheckAfterFlashPath() {
    // This is shared by POST_FLASH_CHECK and its sub-steps. Changing it changes all three ids.
    return getPath(getPostFlash(), "CheckAfterFlash");
  }

  /**
   * Return special path for Post-Flash
   *
   * @return the Item
   */
  private static String getPostFlash() {
    return "PostFlash";
  }

  /**
   * Return special path for Diagnostics over IP
   *
   * @return the Item
   */
  private static String getDoip() {
    return "DoIP";
  }

  /**
   * Return special path for Callback
   *
   * @return the Item
   */
  private static String getCallbackMark() {
    return "Callback";
  }

  /**
   * Return special path for GlobalCallback
   *
   * @return the Item
   */
  private static String getGlobalCallbackMark() {
    return "GlobalCallback";
  }

  /**
   * Return special path for Post-Main
   *
   * @return the Item
   */
  private static String getPostMain() {
    return "PostMain";
  }

  /**
   * Return special path for PRE_FLASH_CB_ZKB
   *
   * @return the Item
   */
  private static String getCbZkbTacticPath() {
    return getPath(getPreFlash(), getCallbackMark(), "CbProgrammingPreDownloadZkb");
  }

  /**
   * Return special path for ZkbTactic
   *
   * @return the Item
   */
  private static String getZkbTacticPath() {
    // This becomes "PreFlash.Callback.CbProgrammingPreDownloadZkb.ZkbTactic".
    return getPath(getCbZkbTacticPath(), "ZkbTactic");
  }

  /**
   * Return special path for parts
   *
   * @param path the parts joined with a point
   */
  private static String getPath(final String... path) {
    // Guava's Joiner throws NullPointerException on a null part. An empty part leaves two dots
    // next to each other.
    return Joiner.on(getPoint()).join(path);
  }

  /**
   * PATH POINT
   *
   * @see #getPath
   */
  private static String getPoint() {
    return ".";
  }

  /**
   * Pre condition check
   *
   * @param staticticType
   * @return AquaErrorStatisticsProcessStep
   */
  public static AquaErrorStatisticsProcessStep getPreconditonCheckProcessStepFor(
      final ErrorStatisticsCollectorType staticticType) {
    // FLASH and FLASH_SYNC share one step. Any other type throws IllegalArgumentException, and a
    // null type throws NullPointerException.
    switch (staticticType) {
      case SCN:
        return PRE_SCN_CONDITION_CHECK;
      case FLASH:
      case FLASH_SYNC:
        return PRE_FLASH_CONDITION_CHECK;
      case VP:
        return POST_VP_CONDITION_CHECK;
      case MAIN:
        return PRE_ACTION_STEPS_CONDITION_CHECK;
      default:
        throw new IllegalArgumentException(
            "unsupported error statistics type: " + staticticType.name());
    }
  }


}
