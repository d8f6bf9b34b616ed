/*
 * Holds one ECU's update calculation outcome for callers that read it through
 * IUpdateCalculationResultContainerEcu. Setters fill in the result, the flash data, the add-on and
 * direct-update flags and the incompatible flash keys, while the telematic getters return fixed
 * values. The stored result starts as UNDEFINED and alone decides isProgrammingRecommended. The
 * symptom list is created once and handed out as is, so callers add symptoms to it in place.
 */
package com.ixtatia.ib.vui.modules.datacontainer;

import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.datacontainer.IUpdateCalculationResultContainerEcu;
import com.ixtatia.ib.vp.sympflash.model.MappedCommonSymptom;
import com.google.common.collect.Lists;

import java.util.List;

public class UpdateCalculationResultContainerEcu implements IUpdateCalculationResultContainerEcu {

    /**
     * Starts as UNDEFINED so the getter has a value before any setter runs; it can still become
     * null if null is passed in.
     */
    private FlashwareUpdateCalculationResult updateCalculationResult = FlashwareUpdateCalculationResult.UNDEFINED;
    /**
     * Final and returned by getSymptoms without a copy, so callers fill this list directly.
     */
    private final List<MappedCommonSymptom> symptoms = Lists.newArrayList();
    /**
     * Replaced wholesale by setIncompatibleFlashkeys, so the list held afterwards is the caller's
     * own object.
     */
    private List<String> incompatibleFlashkeys = Lists.newArrayList();
    private boolean hasConditionForDirectUpdate;
    private boolean hardwareNumberNotFoundInEtsAndEtn;
    private boolean isNewFWOnAddonAvailable;
    private FlashDataContainer flashDataContainer;

    /**
     * Returns false in every case.
     */
    @Override
    public boolean isHardwareNumberNotFoundInEtsAndEtn() {
        return false;
    }

    @Override
    public FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult() {
        return updateCalculationResult;
    }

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
        return flashDataContainer;
    }

    public void setFlashDataContainer(FlashDataContainer flashDataContainer) {
        this.flashDataContainer = flashDataContainer;
    }

    @Override
    public boolean isTelematicError() {
        return false;
    }

    @Override
    public boolean isNewFWOnAddonAvailable() {
        return isNewFWOnAddonAvailable;
    }

    public void setNewFWOnAddonAvailable(final boolean isNewFWOnAddonAvailable) {
        this.isNewFWOnAddonAvailable = isNewFWOnAddonAvailable;
    }

    /**
     * True only when the stored result is PROG_RECOMMENDED; UNDEFINED or any other value gives
     * false.
     */
    @Override
    public boolean isProgrammingRecommended() {
        if (FlashwareUpdateCalculationResult.PROG_RECOMMENDED == updateCalculationResult) {
            return true;
        }
        return false;
    }

    public List<String> getIncompatibleFlashkeys() {
        return incompatibleFlashkeys;
    }

    public void setIncompatibleFlashkeys(final List<String> incompatibleFlashkeys) {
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
     * Prints the telematic values as the same fixed false and empty text that the getters return.
     */
    @Override
    public String toString() {
        return "VpResultContainerEcu [vpResult=" + updateCalculationResult + ", symptoms=" + symptoms
                + ", isFlashWayTelematic=false" + ", telematikCds="
                + ", isTelematicError=false" + ", incompatibleFlashkeys=" + incompatibleFlashkeys
                + ", bHardwareNumberNotFoundInEtsAndEtn=" + hardwareNumberNotFoundInEtsAndEtn
                + ", isNewFWOnAddonAvailable=" + isNewFWOnAddonAvailable
                + ", flashDataContainer=" + flashDataContainer + "]";
    }

}
