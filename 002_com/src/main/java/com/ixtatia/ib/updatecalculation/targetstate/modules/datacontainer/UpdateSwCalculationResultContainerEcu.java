/*
 * Holds one ECU's update calculation outcome from the target state service, which TsManager stores
 * per ECU through addTsResultContainer. The result enum starts at UNDEFINED and drives
 * isProgrammingRecommended, which TsManager reads to set its global found flag. Telematic and
 * hardware-number queries return fixed values rather than stored state. Optional getters wrap the
 * nullable backend SCN data and coding reference id.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer;

import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.IUpdateCalculationResultContainerEcu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class UpdateSwCalculationResultContainerEcu implements IUpdateCalculationResultContainerEcu {

	/**
	 * Starts as UNDEFINED, so an ECU whose result was never set is not counted as programming
	 * recommended.
	 */
	private FlashwareUpdateCalculationResult updateCalculationResult = FlashwareUpdateCalculationResult.UNDEFINED;
	/**
	 * Final with no setter; getSymptoms hands out this same list, so callers add symptoms to it in
	 * place.
	 */
	private final List<MappedCommonSymptom> symptoms = Lists.newArrayList();
	/**
	 * Starts empty and is replaced, not merged, by setIncompatibleFlashkeys.
	 */
	private List<String> incompatibleFlashkeys = Lists.newArrayList();
	private boolean hasConditionForDirectUpdate;
	private boolean isNewFWOnAddonAvailable;
	/**
	 * May stay null; TsManager wraps it with Optional.ofNullable when reading it.
	 */
	private EcuFlashDataContainer ecuFlashDataContainer;
	private IScnData scnDataFromBackend;
	private String codingReferenceId;

	@Override
	public boolean isHardwareNumberNotFoundInEtsAndEtn() {
		return false; // not applicable in case of update calculation via service call.
	}

	@Override
	public FlashwareUpdateCalculationResult getFlashwareUpdateCalculationResult() {
		return updateCalculationResult;
	}

	public void setUpdateCalculationResult(final FlashwareUpdateCalculationResult updateCalcResult) {
		updateCalculationResult = updateCalcResult;
	}

	@Override
	public List<MappedCommonSymptom> getSymptoms() {
		return symptoms;
	}

	@Override
	public boolean isFlashWayTelematic() {
		// Fixed false, like isTelematicError and the empty getTelematikCDs, so this container
		// never reports a telematic flash way.
		return false;
	}

	@Override
	public String getTelematikCDs() {
		return "";
	}

	@Override
	public EcuFlashDataContainer getFlashDataContainer() {
		return ecuFlashDataContainer;
	}

	public void setFlashDataContainer(final EcuFlashDataContainer ecuFlashDataContainer) {
		this.ecuFlashDataContainer = ecuFlashDataContainer;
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

	@Override
	public boolean isProgrammingRecommended() {
		// Only PROG_RECOMMENDED yields true; UNDEFINED, ERROR and every other value give false.
		if (FlashwareUpdateCalculationResult.PROG_RECOMMENDED == updateCalculationResult) {
			return true;
		}
		else {
			return false;
		}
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
	 * Empty until backend SCN data is set, or again after null is set.
	 */
	public Optional<IScnData> getScnDataFromBackend() {
		return Optional.ofNullable(scnDataFromBackend);
	}

	public void setScnDataFromBackend(final IScnData scnDataFromBackend) {
		this.scnDataFromBackend = scnDataFromBackend;
	}

	@Override
	public Optional<String> getCodingReferenceId() {
		return Optional.ofNullable(codingReferenceId);
	}

	public void setCodingReferenceId(final String val) {
		this.codingReferenceId = val;
	}

	@Override
	public String toString() {
		// Labels the object VpEcuSectionResult and prints the telematic fields as the fixed values
		// their getters return; SCN data and coding reference id are left out.
		return "VpEcuSectionResult [vpResult=" + updateCalculationResult + ", symptoms=" + symptoms + ", isFlashWayTelematic=" + false + ", telematikCds="
				+ "" + ", isTelematicError=" + false + ", incompatibleFlashkeys=" + incompatibleFlashkeys + ", isNewFWOnAddonAvailable="
				+ isNewFWOnAddonAvailable + ", ecuFlashDataContainer=" + ecuFlashDataContainer + "]";
	}
}
