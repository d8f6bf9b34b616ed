/*
 * Defines the error-statistics process steps, each identified by a dot-separated path such as
 * PreFlash.ConditionCheck that is built during class initialization. The constant initializers
 * call private static helpers that return fixed segment names and join them with getPath. The
 * helpers read no static fields, so they work even though they run while the constants are still
 * being created. getPreconditonCheckProcessStepFor maps an ErrorStatisticsCollectorType to its
 * condition-check step.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollectorType;
import com.google.common.base.Joiner;

/**
 * Enumeration of all steps in a universal flash strategy
 */
public enum AquaErrorStatisticsProcessStep{

  /**
   * A single segment with no dots, so the id is just PreFlash.
   */
  PRE_FLASH(getPreFlash()),

  PRE_FLASH_CONDITION_CHECK(getPath(getPreFlash(), "ConditionCheck")),

  PRE_SCN_CONDITION_CHECK(getPath(getPreScn(), "ConditionCheck")),
  
  POST_VP_CONDITION_CHECK(getPath(getPostVp(), "ConditionCheck")),

  PRE_FLASH_CHECK_BATTERY_VOLTAGE(getPath(getPreFlash(), "CheckBatteryVoltage")),

  /**
   * The id is PreFlash.Callback.CbProgrammingPreDownloadZkb, which serves as the root of the ZKB
   * tactic steps below.
   */
  PRE_FLASH_CB_ZKB(getCbZkbTacticPath()),

  /**
   * The id extends the ZKB callback path to
   * PreFlash.Callback.CbProgrammingPreDownloadZkb.ZkbTactic.
   */
  PRE_FLASH_CB_ZKB_TACTIC(getZkbTacticPath()),

  /**
   * A tactic sub-step adds one more segment, so this id ends in ZkbTactic.Init.
   */
  PRE_FLASH_CB_ZKB_TACTIC_INIT(getPath(getZkbTacticPath(), "Init")),

  PRE_FLASH_CB_ZKB_TACTIC_READ_SEED(getPath(getZkbTacticPath(), "ReadSeed")),

  PRE_FLASH_CB_ZKB_TACTIC_BACKEND_CALL_FOR_KEY(getPath(getZkbTacticPath(), "BackendCall")),

  PRE_FLASH_CB_ZKB_TACTIC_USER_INPUT_KEY(getPath(getZkbTacticPath(), "UserInput")),

  PRE_FLASH_CB_ZKB_TACTIC_WRITE_KEY(getPath(getZkbTacticPath(), "WriteKey")),

  /**
   * Three segments give the id PreFlash.DoIP.Activation.
   */
  PRE_FLASH_DOIP_ACTIVATION(getPath(getPreFlash(), getDoip(), "Activation")),

  /**
   * Callback steps place the Callback segment between the phase and the callback name, giving
   * PreFlash.Callback.CbProgrammingPreDownloadSingleFlash.
   */
  PRE_FLASH_CB_PRE_DOWNLOAD_SINGLE(getPath(getPreFlash(), getCallbackMark(), "CbProgrammingPreDownloadSingleFlash")),

  PRE_FLASH_CB_POST_INIT(getPath(getPreFlash(), getCallbackMark(), "CbProgrammingPostInit")),

  FLASH_FLASHJOB(getPath(getFlash(), "Flashjob")),

  POST_FLASH_CB_POST_DOWNLOAD_SINGLE(getPath(getPostFlash(), getCallbackMark(), "CbProgrammingPostDownloadSingleFlash")),

  POST_FLASH_DOIP_DEACTIVATION(getPath(getPostFlash(), getDoip(), "DeActivation")),

  POST_FLASH_CB_BOOTZEIT(getPath(getPostFlash(), getCallbackMark(), "CbProgrammingBootzeit")),

  POST_FLASH_COMM_RESTART(getPath(getPostFlash(), "CommRestart")),

  POST_FLASH_CB_RESET_AFTER_PROGRAMMING(getPath(getPostFlash(), getCallbackMark(), "CbProgrammingResetAfterProgramming")),

  POST_FLASH_CB_RESET_AFTER_ALL_MODULES(getPath(getPostFlash(), getCallbackMark(), "CbProgrammingResetAfterAllModules")),

  POST_FLASH_CB_PROGRAMMING_ABORTION(getPath(getPostFlash(), getCallbackMark(), "CbProgrammingAbortion")),

  POST_FLASH_CB_PROGRAMMING_PROCESS_OK(getPath(getPostFlash(), getCallbackMark(), "CbProgrammingProcessOk")),

  /**
   * The id is PostFlash.CheckAfterFlash, and the two steps below add FwComparison and ReadContext
   * to it.
   */
  POST_FLASH_CHECK(getCheckAfterFlashPath()),

  POST_FLASH_CHECK_FW_COMPARISON(getPath(getCheckAfterFlashPath(), "FwComparison")),

  POST_FLASH_CHECK_READ_CONTEXT(getPath(getCheckAfterFlashPath(), "ReadContext")),

  /**
   * A bare phase id like PRE_FLASH, so it is a prefix of every PostFlash path above.
   */
  POST_FLASH(getPostFlash()),
  
  /**
   * Global callbacks use the GlobalCallback segment in place of Callback, giving
   * PreFlash.GlobalCallback.PreMuteCan.
   */
  PRE_FLASH_GLOBALCALLBACK_PRE_MUTECAN(getPath(getPreFlash(), getGlobalCallbackMark(), "PreMuteCan")),

  POST_FLASH_GLOBALCALLBACK_PRE_CLEARDTCS(getPath(getPostFlash(), getGlobalCallbackMark(), "PreClearDtcs")),

  POST_FLASH_GLOBALCALLBACK_POST_UNMUTECAN(getPath(getPostFlash(), getGlobalCallbackMark(), "PostUnmuteCan")),
  
  PRE_FLASH_GLOBALCALLBACK_ALTERNATIVE_MUTE_HANDLING(getPath(getPreFlash(), getGlobalCallbackMark(), "AlternativeMuteHandling")),

  POST_FLASH_GLOBALCALLBACK_ALTERNATIVE_UNMUTE_HANDLING(getPath(getPostFlash(), getGlobalCallbackMark(), "AlternativeUnmuteHandling")),

  /**
   * A plain id without path segments.
   */
  OTHER("Other");

  private final String id;

  private AquaErrorStatisticsProcessStep(String id) {
    this.id = id;
  }
  public String getId() {
    return id;
  }

  private static String getPreFlash(){
    return "PreFlash";
  }
  
  private static String getPreScn(){
    return "PreScn";
  }
  
  private static String getPostVp(){
    return "PostVp";
  }

  private static String getFlash(){
    return "Flash";
  }

  /**
   * Returns PostFlash.CheckAfterFlash, which POST_FLASH_CHECK and its sub-steps share.
   */
  private static String getCheckAfterFlashPath(){
    return getPath(getPostFlash(), "CheckAfterFlash");
  }

  private static String getPostFlash() {
    return "PostFlash";
  }
  
  private static String getDoip(){
    return "DoIP";
  }

  private static String getCallbackMark(){
    return "Callback";
  }

  private static String getGlobalCallbackMark(){
    return "GlobalCallback";
  }

  /**
   * Returns PreFlash.Callback.CbProgrammingPreDownloadZkb, which getZkbTacticPath builds on.
   */
  private static String getCbZkbTacticPath() {
    return getPath(getPreFlash(), getCallbackMark(), "CbProgrammingPreDownloadZkb");
  }

  /**
   * Nests under the ZKB callback path, so a change there moves every ZkbTactic step.
   */
  private static String getZkbTacticPath(){
    return getPath(getCbZkbTacticPath(), "ZkbTactic");
  }

  /**
   * Joins the segments with dots in the order given; Guava's Joiner throws NullPointerException on
   * a null segment.
   */
  private static String getPath(String... points){
    return Joiner.on(getPoint()).join(points);
  }

  private static String getPoint(){
    return ".";
  }

  /**
   * A null statisticType makes the enum switch throw NullPointerException before any case is
   * chosen.
   */
  public static AquaErrorStatisticsProcessStep getPreconditonCheckProcessStepFor(final ErrorStatisticsCollectorType statisticType) {
    switch (statisticType) {
      // Both flash collector types share one pre-flash condition-check step.
      case FLASH:
      case FLASH_SYNC:
        return PRE_FLASH_CONDITION_CHECK;
      case SCN:
        return PRE_SCN_CONDITION_CHECK;
      case VP:
        return POST_VP_CONDITION_CHECK;
      // Any collector type other than FLASH, FLASH_SYNC, SCN and VP is rejected here.
      default:
        throw new IllegalArgumentException("unsupported error statistics type: " + statisticType.name());
    }
  }
}
