/*
 * Implements the performance logging provider on top of the business layer. Calculations and entry
 * enrichment are delegated to the log book provider, fetched from BusinessLayerService on each
 * call, and computed units are sent to the Aqua logger from GlobalBusinessLayerService. Each unit
 * is logged with a process step chosen from its type and sum index, and with a diogenes name that
 * falls back to the master ECU's name when the unit has none. Data counts as present only while a
 * session instance exists.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceIllegalUnitsException;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnit;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnits;
import com.ixtatia.ib.common.logbook.extensions.PerformanceUnitsException;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemFreeText;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PerformanceLoggingProvider implements IPerformanceLoggingProvider {

	private final static IBProtocol logger = IBProtocol.getLogger(PerformanceLoggingProvider.class);
	private final BusinessLayerService blService;
	private final GlobalBusinessLayerService globalBlService;

	public PerformanceLoggingProvider(BusinessLayerService blService,
			GlobalBusinessLayerService globalBusinessLayerService) {
		this.blService = blService;
		this.globalBlService = globalBusinessLayerService;
	}

	@Override
	public boolean isNecessaryDataPresent() {
		return IbSessionHandler.getOptionalSessionInstance().isPresent();
	}

	@Override
	public PerformanceUnits calculatePerformanceModules() throws ControlFlowException, PerformanceUnitsException,
			PerformanceIllegalUnitsException {
		return getPerformanceLogProvider().calculatePerformanceModules();
	}

	@Override
	public PerformanceUnits calculatePerformanceFunctions()
			throws ControlFlowException, PerformanceUnitsException, PerformanceIllegalUnitsException {
		return getPerformanceLogProvider().calculatePerformanceFunctions();
	}

	@Override
	public PerformanceUnits calculatePerformanceAuthorCallBacks() throws ControlFlowException,
			PerformanceUnitsException, PerformanceIllegalUnitsException {
		// Only the author callback units need the ECU manager from the business layer.
		return getPerformanceLogProvider().calculatePerformanceAuthorCallBacks(blService.getEcuManager());
	}

	@Override
	public PerformanceUnits calculateFlashJobUnits() throws ControlFlowException, PerformanceUnitsException,
			PerformanceIllegalUnitsException {
		// Flash job units are calculated only for business cases where isProgRel is true;
		// otherwise the result is null.
		boolean doFlashJobs = blService.getProcessBusinessCase().isProgRel();
		return calculateFlashJobUnits(getPerformanceLogProvider(), doFlashJobs);
	}

	@Override
	public void logPerformanceUnits(PerformanceUnits pUnits) {
		// Writes one Aqua entry per unit, with the unit id as free text and the unit's duration in
		// milliseconds.
		for (PerformanceUnit pUnit : pUnits.getAllUnits()) {
			globalBlService.getAquaLoggerAccess().getAquaLogger().log(pUnit.getAquaDiagFunc(),
					processStepForUnit(pUnit), getDiogenesName(pUnit), new AquaItemFreeText(pUnit.getId()),
					pUnit.getAquaDurationMs());
		}
	}

	@Override
	public void addPerformanceAsccInfos(Entry pfEntry, String performanceFunctionId) {
		getPerformanceLogProvider().addPerformanceAsccInfos(pfEntry, performanceFunctionId);
	}

	@Override
	public void addPerformanceDblInfos(Entry pfEntry, String performanceFunctionId) {
		getPerformanceLogProvider().addPerformanceDblInfos(pfEntry, performanceFunctionId);
	}

	@Override
	public void addPerformanceFlashJobInfos(Entry pfEntry, String diogenesName, IFlashWare currentFwForDownload) {
		getPerformanceLogProvider().addPerformanceFlashJobInfos(pfEntry, diogenesName, currentFwForDownload);
	}

	@Override
	public void addPerformanceFunctionInfosAndAddToMap(Entry pfEntry, String performanceFunctionId) {
		getPerformanceLogProvider().addPerformanceFunctionInfosAndAddToMap(pfEntry, performanceFunctionId);
	}

	@Override
	public void addPerformanceModuleInfos(PerformanceModuleType type) {
		getPerformanceLogProvider().addPerformanceModuleInfos2RootEntry(type);
	}

	@Override
	public String getDiogenesName(PerformanceUnit performanceUnit) {
		String diogenesName = null;
		if (performanceUnit != null) {
			diogenesName = performanceUnit.getDiogenesName();
		}
		// An empty name counts as missing too, so a null unit or a unit without a name falls back
		// to the master ECU.
		if (Strings.isNullOrEmpty(diogenesName)) {
			diogenesName = getDiogenesNameMasterEcu();
		}
		return diogenesName;
	}

	private String getDiogenesNameMasterEcu() {
		try {
			IEcuBl masterEcu = blService.getEcuManager().getMasterEcu();
			return blService.getDiogenesName(masterEcu);
		} catch (MissingMasterEcuException e) {
			// Without a master ECU the name becomes the empty string rather than an exception
			// reaching the caller.
			logger.info("No master ecu present. Returning empty string.", e);
			return "";
		}
	}

	/**
	 * Function units map to the FUNC steps and all other unit types to the PROC steps. A sum index
	 * above 1 selects SUM, while 1, 0 or a negative index selects DELTA; for example, a FUNCTION
	 * unit with sum index 2 gives PERFORMANCE_FUNC_SUM.
	 */
	private static AquaProcessStep processStepForUnit(PerformanceUnit pUnit) {
		PerformanceUnit.UnitType unitType = pUnit.getUnitType();
		int pUnitSumIndex = pUnit.getSumIndex();
		AquaProcessStep aquaProcessStep;
		if (PerformanceUnit.UnitType.FUNCTION.equals(unitType)) {
			if (pUnitSumIndex > 1) {
				aquaProcessStep = AquaProcessStep.PERFORMANCE_FUNC_SUM;
			} else {
				aquaProcessStep = AquaProcessStep.PERFORMANCE_FUNC_DELTA;
			}
		} else {
			if (pUnitSumIndex > 1) {
				aquaProcessStep = AquaProcessStep.PERFORMANCE_PROC_SUM;
			} else {
				aquaProcessStep = AquaProcessStep.PERFORMANCE_PROC_DELTA;
			}
		}
		return aquaProcessStep;
	}

	private PerformanceUnits calculateFlashJobUnits(LogBookProvider lbp, boolean doFlashJobs)
			throws PerformanceUnitsException, PerformanceIllegalUnitsException, ControlFlowException {
		PerformanceUnits pfjs = null;
		if (doFlashJobs) {
			pfjs = lbp.calculatePerformanceFlashJobs();
			pfjs.logUnits();
		}
		return pfjs;
	}

	/**
	 * Looked up on every call rather than stored, so calls always reach the provider that
	 * BusinessLayerService currently returns.
	 */
	private LogBookProvider getPerformanceLogProvider() {
		return blService.getLogBookProvider();
	}
}
