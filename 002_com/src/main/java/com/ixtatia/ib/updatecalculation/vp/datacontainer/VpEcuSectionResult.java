/*
 * Holds the mutable per-ECU result of VP processing: the calculation outcome, which starts at
 * UNDEFINED, plus symptoms, telematic flags and CDs, incompatible flash keys, the flash data
 * container and an optional error message. Setters store values as given, without checks. Getters
 * return the stored references, so lists handed out are live. isProgrammingRecommended is derived
 * from the outcome, and getCodingReferenceId returns empty in every case.
 */
package com.ixtatia.ib.updatecalculation.vp.datacontainer;

import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

/**
 * class description - represents the result of the vp processing for a single ecu.
 */

public class VpEcuSectionResult implements IUpdateCalculationResultContainerEcu {

  /** vpResult flag. */
  private FlashwareUpdateCalculationResult vpResult = FlashwareUpdateCalculationResult.UNDEFINED;

  /** list of symtoms for an ecu. */
  private final List<MappedCommonSymptom> symptoms = Lists.newArrayList();

  /** indicates OTA+ flashway. */
  private boolean isFlashWayTelematic = false;

  /** String with appended telematic CDs (e.g. for logging) 52E4, 7F3C. */
  private String telematikCds;

  /** indicates that MCD documentation (OTA+) are faulty. */
  private boolean isTelematicError = false;

  /** filtered incompatible flashkeys. */
  private List<String> incompatibleFlashkeys = Lists.newArrayList();

  /**
   * Defaults to false; only setHasConditionForDirectUpdate changes it.
   */
  private boolean hasConditionForDirectUpdate;

  /** indicates that the hardware number was not found in ETS/ETN documentation. */
  private boolean hardwareNumberNotFoundInEtsAndEtn;

  /**
   * Defaults to false; only setNewFWOnAddonAvailable changes it.
   */
  private boolean isNewFWOnAddonAvailable;

  /** holds all steering relevant data from the vp process. */
  private EcuFlashDataContainer ecuFlashDataContainer;

  /** error msg for this ecu */
  private String errMsg;

  @Override
  public boolean isHardwareNumberNotFoundInEtsAndEtn() {
    return hardwareNumberNotFoundInEtsAndEtn;
  }

  public void setHardwareNumberNotFoundInEtsAndEtn(final boolean isHardwareNumberNotFoundInEtsAndEtn) {
    this.hardwareNumberNotFoundInEtsAndEtn = isHardwareNumberNotFoundInEtsAndEtn;
  }

  @Override
  public FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult() {
    return this.vpResult;
  }

  public void setVpResult(final FlashwareUpdateCalculationResult swUpdCalcResult) {
    this.vpResult = swUpdCalcResult;
  }

  @Override
  public List<MappedCommonSymptom> getSymptoms() {
    // Returns the internal list itself. The field is final and has no setter, so callers add
    // symptoms through this reference and every holder sees the changes.
    return this.symptoms;
  }

  @Override
  public boolean isFlashWayTelematic() {
    return this.isFlashWayTelematic;
  }

  public void setFlashWayTelematic(boolean isFlashWayTelematic) {
    this.isFlashWayTelematic = isFlashWayTelematic;
  }

  @Override
  public String getTelematikCDs() {
    // Null until setTelematikCDs is called.
    return this.telematikCds;
  }

  public void setTelematikCDs(final String strTelematikCds) {
    this.telematikCds = strTelematikCds;
  }

  @Override
  public EcuFlashDataContainer getFlashDataContainer() {
    // Null until setFlashDataContainer is called.
    return this.ecuFlashDataContainer;
  }

  public void setFlashDataContainer(final EcuFlashDataContainer flashDataContainer) {
    this.ecuFlashDataContainer = flashDataContainer;
  }

  @Override
  public boolean isTelematicError() {
    return this.isTelematicError;
  }

  public void setTelematicError(final boolean telematicError) {
    this.isTelematicError = telematicError;
  }

  @Override
  public boolean isNewFWOnAddonAvailable() {
    return this.isNewFWOnAddonAvailable;
  }

  public void setNewFWOnAddonAvailable(final boolean newFWOnAddonAvailable) {
    this.isNewFWOnAddonAvailable = newFWOnAddonAvailable;
  }

  @Override
  public boolean isProgrammingRecommended() {
    // True only for PROG_RECOMMENDED. Every other outcome gives false, including NO_NEW_FW,
    // DOWNGRADE and the initial UNDEFINED, whatever its error flag.
    if (FlashwareUpdateCalculationResult.PROG_RECOMMENDED == this.vpResult) {
      return true;
    }
    return false;
  }

  /**
   * Returns the stored reference. After setIncompatibleFlashkeys, later changes the caller makes
   * to that list show up here, and a null argument is stored as null.
   */
  public List<String> getIncompatibleFlashkeys() {
    return incompatibleFlashkeys;
  }

  public void setIncompatibleFlashkeys(List<String> incompatibleFlashkeys) {
    this.incompatibleFlashkeys = incompatibleFlashkeys;
  }

  @Override
  public boolean hasConditionForDirectUpdate() {
    return hasConditionForDirectUpdate;
  }

  public void setHasConditionForDirectUpdate(final boolean hasConditionForDirectUpdate) {
    this.hasConditionForDirectUpdate = hasConditionForDirectUpdate;
  }

  /**
   * Empty until a non-null message is set; calling setErrMsg(null) makes it empty again.
   */
  public Optional<String> getErrMsg() {
    return Optional.ofNullable(this.errMsg);
  }

  public void setErrMsg(final String errMsg) {
    this.errMsg = errMsg;
  }

  @Override
  public String toString() {
    // The outcome prints as its short code (for example "PROG_REC"), lists print through their own
    // toString, and unset fields print as "null".
    return "VpEcuSectionResult [vpResult=" + vpResult + ", symptoms=" + symptoms + ", isFlashWayTelematic="
        + isFlashWayTelematic + ", telematikCds=" + telematikCds + ", isTelematicError=" + isTelematicError
        + ", incompatibleFlashkeys=" + incompatibleFlashkeys + ", hasConditionForDirectUpdate="
        + hasConditionForDirectUpdate + ", hardwareNumberNotFoundInEtsAndEtn=" + hardwareNumberNotFoundInEtsAndEtn
        + ", isNewFWOnAddonAvailable=" + isNewFWOnAddonAvailable + ", ecuFlashDataContainer=" + ecuFlashDataContainer
        + ", errMsg=" + errMsg + "]";
  }

  @Override
  public Optional<String> getCodingReferenceId() {
    // the vp result carries no coding reference id
    return Optional.empty();
  }
}
