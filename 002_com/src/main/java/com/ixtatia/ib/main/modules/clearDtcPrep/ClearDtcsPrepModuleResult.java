package com.ixtatia.ib.main.modules.clearDtcPrep;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs the module result with the ECUs selected for DTC clearing, keyed by diogenes name.
 */
public class ClearDtcsPrepModuleResult {

	private final ModuleResult moduleResult;
	private final Map<String, IEcuBl> mapClearDtcsList;

	/**
	 * Packing the module result with a HashMap where to clear DTCs is flagged ON.
	 * 
	 * @param moduleResult
	 * @param mapClearDtcsList contains all ECUs to process for clear DTCs
	 */
	ClearDtcsPrepModuleResult(ModuleResult moduleResult, Map<String, IEcuBl> mapClearDtcsList) {
		this.moduleResult = moduleResult;
		this.mapClearDtcsList = mapClearDtcsList;
	}

	/**
	 * Used in error case.
	 * 
	 * @param moduleResult
	 */
	ClearDtcsPrepModuleResult(ModuleResult moduleResult) {
		// Error paths get an empty, mutable map, so getMapClearDtcsList never returns null.
		this(moduleResult, new HashMap<>());
	}

	public ModuleResult getModuleResult() {
		return moduleResult;
	}

	public Map<String, IEcuBl> getMapClearDtcsList() {
		return mapClearDtcsList;
	}

}
