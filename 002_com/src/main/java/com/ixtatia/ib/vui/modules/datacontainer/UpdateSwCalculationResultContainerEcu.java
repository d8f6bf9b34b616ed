/*
 * Mutable holder of one ECU's flashware update calculation outcome, filled through setters and
 * read through the IUpdateCalculationResultContainerEcu getters. The stored calculation result
 * drives isProgrammingRecommended. The telematic and hardware-number queries answer fixed values
 * (false or an empty string) whatever was set. The symptoms list is created once and handed out as
 * the live object, so callers fill it directly, while the incompatible flash key list can be
 * replaced as a whole. Backend SCN data is exposed as an Optional because it may never be set.
 */
package com.ixtatia.ib.vui.modules.datacontainer;

import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.datacontainer.IUpdateCalculationResultContainerEcu;
import com.ixtatia.ib.vp.sympflash.model.MappedCommonSymptom;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

/**
 * Container class for storing the result of the FlashwareUpdateCalculation for one ecu.
 * 
 */
public class UpdateSwCalculationResultContainerEcu implements IUpdateCalculationResultContainerEcu {

    /**
     * Starts as UNDEFINED, so isProgrammingRecommended reports false until a result is set.
     */
    private FlashwareUpdateCalculationResult updateCalculationResult = FlashwareUpdateCalculationResult.UNDEFINED;
    /**
     * Final and returned by reference from getSymptoms, so callers change its contents instead of
     * replacing it.
     */
    private final List<MappedCommonSymptom> symptoms = Lists.newArrayList();
    /**
     * Not final: setIncompatibleFlashkeys swaps the whole list, and the getter returns whichever
     * list is current.
     */
    private List<String> incompatibleFlashkeys = Lists.newArrayList();
    private boolean hasConditionForDirectUpdate;
    private boolean isNewFWOnAddonAvailable;
    private FlashDataContainer flashDataContainer;
    /**
     * Stays null unless set; getScnDataFromBackend wraps it so callers see an empty Optional
     * instead.
     */
    private IScnData scnDataFromBackend;

    @Override
    public boolean isHardwareNumberNotFoundInEtsAndEtn() {
	return false;
    }

    @Override
    public FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult() {
	return updateCalculationResult;
    }

    /**
     * @param updateCalcResult the updateCalculationResult to set
     */
    public void setUpdateCalculationResult(FlashwareUpdateCalculationResult updateCalcResult) {
	this.updateCalculationResult = updateCalcResult;
    }

    @Override
    public List<MappedCommonSymptom> getSymptoms() {
	return symptoms;
    }

    @Override
    public boolean isFlashWayTelematic() {
	return false;
    }

    @Override
    public String getTelematikCDs() {
	return "";
    }

    @Override
    public FlashDataContainer getFlashDataContainer() {
	return this.flashDataContainer;
    }

    /**
     * @param flashDataContainer the flashDataContainer to set
     */
    public void setFlashDataContainer(FlashDataContainer flashDataContainer) {
	this.flashDataContainer = flashDataContainer;
    }

    @Override
    public boolean isTelematicError() {
	return false;
    }

    @Override
    public boolean isNewFWOnAddonAvailable() {
	return this.isNewFWOnAddonAvailable;
    }

    /**
     * @param isNewFWOnAddonAvailable the isNewFWOnAddonAvailable to set
     */
    public void setNewFWOnAddonAvailable(boolean isNewFWOnAddonAvailable) {
	this.isNewFWOnAddonAvailable = isNewFWOnAddonAvailable;
    }

    @Override
    public boolean isProgrammingRecommended() {
	// Identity check on the enum: only PROG_RECOMMENDED gives true, and UNDEFINED, any other value
	// or null give false.
	if (FlashwareUpdateCalculationResult.PROG_RECOMMENDED == this.updateCalculationResult) {
	    return true;
	}
	return false;
    }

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

    /**
     * @param hasConditionForDirectUpdate the hasConditionForDirectUpdate to set
     */
    public void setHasConditionForDirectUpdate(boolean hasConditionForDirectUpdate) {
	this.hasConditionForDirectUpdate = hasConditionForDirectUpdate;
    }

    public Optional<IScnData> getScnDataFromBackend() {
	return Optional.ofNullable(this.scnDataFromBackend);
    }

    /**
     * @param scnDataFromBackend the scnDataFromBackend to set
     */
    public void setScnDataFromBackend(IScnData scnDataFromBackend) {
	this.scnDataFromBackend = scnDataFromBackend;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	// Writes the telematic values as fixed text rather than calling their getters, and leaves out
	// scnDataFromBackend and hasConditionForDirectUpdate.
	sb.append("VpEcuSectionResult [vpResult=" + updateCalculationResult + ", symptoms=" + symptoms
		+ ", isFlashWayTelematic=false, telematikCds=, isTelematicError=false, incompatibleFlashkeys="
		+ incompatibleFlashkeys + ", isNewFWOnAddonAvailable=" + isNewFWOnAddonAvailable
		+ ", flashDataContainer=" + flashDataContainer + "]");
	return sb.toString();
    }
}
