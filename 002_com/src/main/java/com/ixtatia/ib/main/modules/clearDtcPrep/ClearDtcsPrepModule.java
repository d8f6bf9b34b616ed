package com.ixtatia.ib.main.modules.clearDtcPrep;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.initialStartupEcuDataProperties.DtcGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuDisabledException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityInitException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityNotRelevantException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.controltree.global.ControlTreeResultException;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.controltree.global.GlobalCallbackExecutor;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Builds the map of diogenes name to ECU whose DTCs are to be cleared. It hands the map to the ECU
 * manager and records the task result.
 */
public class ClearDtcsPrepModule implements IModule<ClearDtcsPrepModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(ClearDtcsPrepModule.class);

	private final ClearDtcsPrepModuleContext moduleContext;

	public ClearDtcsPrepModule(ClearDtcsPrepModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ClearDtcsPrepModuleResult run() throws ControlFlowException {
		ClearDtcsPrepModuleResult clearDtcsPrepModuleResult;
		// A ControlTreeResultException from the pre-clear callbacks, or a DataAccessException,
		// produces a result with an empty map. A ControlFlowException propagates, so no task
		// result is recorded for it.
		try {
			// Callbacks run before any ECU list is read. If they fail, no calculation happens.
			callGlobalCallbacksPreClearDts();
			List<IEcuBl> allEcus = moduleContext.getAllIbScopeEcusBlIncludingDisabled();

			List<IEcuBl> processedEcus = moduleContext.getProcessedEcusBl();
			List<DtcGroup> dtcGroups = moduleContext.getDtcGroups();

			Map<String, IEcuBl> calculatedDtcEcus = calculateDtcEcus(allEcus, processedEcus, dtcGroups);
			// Only reached on success, so the error paths never update the ECU manager's DTC
			// clearing ECUs.
			moduleContext.setDtcClearingEcus(calculatedDtcEcus);
			clearDtcsPrepModuleResult = new ClearDtcsPrepModuleResult(new ModuleResult(ModuleResultType.PASSED),
					calculatedDtcEcus);
		} catch (ControlTreeResultException e) {
			ModuleResult moduleResult = new StandardErrorControllerGlobalCB()
					.calculateModuleResult(e.getControlTreeResult());
			clearDtcsPrepModuleResult = new ClearDtcsPrepModuleResult(moduleResult);
		} catch (DataAccessException e) {
			ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
			clearDtcsPrepModuleResult = new ClearDtcsPrepModuleResult(moduleResult);
		}

		// Recorded for both the success and the caught-error paths.
		moduleContext.addTaskResult(MainTask.ClearDtcsPrepModule, clearDtcsPrepModuleResult.getModuleResult());
		return clearDtcsPrepModuleResult;
	}

	// method to load all the ECUs for clearing the DTCs
	private Map<String, IEcuBl> calculateDtcEcus(List<IEcuBl> allEcus, List<IEcuBl> processedEcus,
			List<DtcGroup> dtcGroups) throws ControlFlowException {

		Map<String, IEcuBl> mapClearDtcsList = new HashMap<>();

		// A null or empty ECU list yields an empty map, which still counts as PASSED.
		if (allEcus == null || allEcus.isEmpty()) {
			logger.warn("List ClearDTC-tools is null!");
			return mapClearDtcsList;
		}

		for (IEcuBl ecuBl : allEcus) {
			// Created even for unprocessed ECUs, because their diogenes name is needed for the log
			// below.
			ClearDtcsPrepEcuContext clearDtcsEcuContext = moduleContext.createClearDtcsPrepEcuContext(ecuBl);
			if (processedEcus.contains(ecuBl)) {
				clearDTCsPrepFor(ecuBl, clearDtcsEcuContext, dtcGroups, mapClearDtcsList);
			} else {
				logger.debug(
						String.format("Ignoring ECU '%s', as it was not processed.", clearDtcsEcuContext.getDiogenesName()));
			}
		}
		logger.debug("Finished. Returning dtc list: " + mapClearDtcsList.toString());
		return mapClearDtcsList;
	}

	/**
	 * If either programming is recommended for the ECU or if the ECU needs to
	 * clear its DTCs and it is planned for coding, the ECU is added to the map.
	 * Also, if programming is recommended and the ECU is a gateway, which means it
	 * is defined in a dtc group with appropriate gateway information, all ecu
	 * groups except for the gatewayGroup will be searched for ECU tools.
	 *
	 * @param ecuBl
	 * @param clearDtcsEcuContext
	 * @param dtcGroups
	 * @param mapClearDtcsList
	 * @throws ControlFlowException
	 */
	private void clearDTCsPrepFor(IEcuBl ecuBl, ClearDtcsPrepEcuContext clearDtcsEcuContext,
			List<DtcGroup> dtcGroups, Map<String, IEcuBl> mapClearDtcsList) throws ControlFlowException {

		String diogenesName = clearDtcsEcuContext.getDiogenesName();
		boolean programmingRecommended = clearDtcsEcuContext.isProgrammingRecommended();
		boolean clearDtcScn = clearDtcsEcuContext.isClearDtcScn();
		boolean codingRelevant = clearDtcsEcuContext.isPlannedForCoding();

		logger.info(String.format("Clear DTCs: %b, Coding relevant: %b, Programming recommended: %b", clearDtcScn,
				codingRelevant, programmingRecommended));
		// Added if programming is recommended, or if both clear-DTC and planned-for-coding hold.
		// For example, clearDtcScn true with coding false and programming false is not added. All
		// three flags are queried first, so isClearDtcScn can throw even when programming alone
		// would decide.
		if ((clearDtcScn && codingRelevant) || programmingRecommended) {

			// Keyed by diogenes name, so a later ECU with the same name replaces the earlier
			// entry.
			mapClearDtcsList.put(diogenesName, ecuBl);
			logger.debug("put involved ECU to mapDtcsList " + diogenesName);

		}
		// Gateway expansion depends only on programming being recommended, not on the clear-DTC
		// flags.
		if (programmingRecommended) {
			Optional<DtcGroup> gatewayData = findGatewayData(dtcGroups, diogenesName);
			if (gatewayData.isPresent()) {
				logger.debug(diogenesName
						+ " is considered a gateway and flash recommended -> check clear dtc dependent tools...");
				iterEcuGroups(gatewayData.get(), mapClearDtcsList);
			} else {
				logger.debug("No gateway data present.");
			}
		} else {
			logger.debug("Not programming recommended, so not checking gateway data.");
		}
	}

	/**
	 * For each ECU group of the DTC group, except for the gateway group, all ECU
	 * groups will be searched for available ECU tools and all available ecus added
	 * to the map mapClearDtcsList to loop through later.
	 *
	 * @param gatewayData
	 * @param mapClearDtcsList
	 * @throws ControlFlowException
	 */
	private void iterEcuGroups(DtcGroup gatewayData, Map<String, IEcuBl> mapClearDtcsList)
			throws ControlFlowException {
		Map<String, List<String>> ecuGroups = gatewayData.getMembers();
		logger.info("DTC: Try load ecus from all groups, except gateway group.");
		// get all other ecu group members
		for (Map.Entry<String, List<String>> ecuGroup : ecuGroups.entrySet()) {

			String ecuGroupName = ecuGroup.getKey();

			// Case-insensitive name match. Members of the gateway group are not loaded here; the
			// gateway ECU itself was added by the caller.
			if (ecuGroupName.equalsIgnoreCase(gatewayData.getNameOfGatewayEcuGroup())) {
				logger.debug(ecuGroupName + " is the gateway group -> Skip this group.");
				continue;
			}

			logger.info("DTC: Try load ecus from [dtc.group." + gatewayData.getName() + "." + ecuGroupName + "]");
			// Each non-gateway group adds at most one ECU.
			iterDiogNamesOfEcuGroup(ecuGroup.getValue(), mapClearDtcsList);
		}
		logger.info("DTC: Finished load ecus from all groups");
	}

	/**
	 * Iterate through all ecu diogenes names in one ecu group. If the ECU tool for
	 * the ECU diogenes name can be created and the ECU is available (not
	 * sleeping/disabled), the loop breaks.
	 *
	 * @param ecuGroup
	 * @param mapClearDtcsList
	 * @throws ControlFlowException
	 */
	private void iterDiogNamesOfEcuGroup(List<String> ecuGroup, Map<String, IEcuBl> mapClearDtcsList)
			throws ControlFlowException {
		boolean foundDtcEcu = false;

		logger.debug("Load diogenes names from group: " + ecuGroup.toString());
		// List order matters: the first name that loads successfully wins for this group.
		diogenesNamesLoop: for (String diogenesName : ecuGroup) {
			logger.debug("Check: " + diogenesName);

			// Exact, case-sensitive key match. One member already in the map counts as covering
			// the whole group, so nothing else from it is loaded.
			if (mapClearDtcsList.containsKey(diogenesName)) {
				logger.debug(diogenesName + " still is element of clear dtc map -> Skip this ecu and this group");
				break diogenesNamesLoop;
			}

			try {
				logger.info("DTC: Try loading ecu=" + diogenesName);
				EcuCreatorResult ecuCreationResult = moduleContext.createEcuByDiogenesName(diogenesName);
				// A not-OK result is not an error; the next name in the group is tried.
				if (!ecuCreationResult.isOK()) {
					logger.info("DTC: ECU " + diogenesName + " is not present. Skipping.");
					continue;
				}

				logger.debug("Loading '" + diogenesName + "' worked. Adding it to list and breaking search loop for this group.");
				// Relies on an OK result always carrying an ECU.
				IEcuBl indiaEcu = ecuCreationResult.getEcu().get();
				mapClearDtcsList.put(diogenesName, indiaEcu);
				foundDtcEcu = true;
				break;
			} catch (EcuDisabledException e) {
				logger.info("DTC: ECU " + diogenesName + " is not present. Skipping.", e);
			} catch (EcuUtilityInitException e) {
				logger.warn("DTC: ECU is not usable. SKIP ecu=" + diogenesName, e);
			} catch (EcuUtilityNotRelevantException e) {
				logger.warn("DTC: ECU is not relevant for modelseries. SKIP ecu=" + diogenesName, e);
			} catch (EcuUtilityException e) {
				logger.warn("DTC: ECU is not available. SKIP ecu=" + diogenesName, e);
			}
		}
		// Only logged. A group with no loadable ECU does not fail the module.
		if (!foundDtcEcu) {
			logger.info("DTC: no ECU in this group available");
		}

	}

	/**
	 * Checks if the DTC groups contain a gateway ECU group. If the ECU group
	 * defined as the gateway ECU group is indeed one of the ECU group members and
	 * the given ECU is indeed member of the gateway group, then the DTC group is
	 * returned.
	 *
	 * @param dtcGroups
	 * @param diogenesName
	 * @return the DTC group if diogenesName is member of an ECU group defined as gateway, otherwise
	 * an empty optional
	 */
	private Optional<DtcGroup> findGatewayData(List<DtcGroup> dtcGroups, String diogenesName) {
		// Null DTC groups mean no ECU is treated as a gateway.
		if (dtcGroups != null) {
			logger.debug("DTC groups: " + dtcGroups.toString());
			for (DtcGroup dtcGroup : dtcGroups) {
				String nameOfGatewayEcuGroup = dtcGroup.getNameOfGatewayEcuGroup();
				String nameOfDtcGroup = dtcGroup.getName();
				// DTC groups without a gateway group name, or whose gateway group is not among
				// their members, are logged as errors and skipped.
				if (nameOfGatewayEcuGroup != null) {
					logger.debug("Checking gateway ECU group '" + nameOfGatewayEcuGroup + "' in DTC group '" + nameOfDtcGroup + "'");
					Map<String, List<String>> ecuGroups = dtcGroup.getMembers();
					if (ecuGroups.containsKey(nameOfGatewayEcuGroup)) { // check if dtc group actually contains gateway group...
						List<String> gatewayEcuGroupMembers = ecuGroups.get(nameOfGatewayEcuGroup);
						logger.debug(String.format("Checking, if ECU '%s' is a member of the ECU group: %s", diogenesName, gatewayEcuGroupMembers.toString()));
						for (String name : gatewayEcuGroupMembers) {
							// Case-insensitive. The first DTC group in list order that lists the
							// ECU in its gateway group is returned.
							if (name.equalsIgnoreCase(diogenesName)) {
								logger.debug(diogenesName + " is one of the gateway ECU group members! Returning the DTC group.");
								return Optional.ofNullable(dtcGroup);
							}
						}
						logger.debug(diogenesName + " is not one of the members!");
					} else {
						logger.error("Gateway ECU group is not one of the DTC group members!");
					}
				} else {
					logger.error("No gateway ECU group set in DTC group " + nameOfDtcGroup);
				}
			}
		}
		logger.debug("No gateway data found for " + diogenesName);
		return Optional.empty();
	}

	/**
	 * A fresh executor and callback context are built on every run.
	 */
	private void callGlobalCallbacksPreClearDts()
			throws ControlFlowException, ControlTreeResultException, DataAccessException {
		GlobalCallbackExecutor gce = new GlobalCallbackExecutor(getGlobalCallBackContext());
		gce.execute(GlobalCallback.PRE_CLEAR_DTCS);
	}

	private GlobalCallBackContext getGlobalCallBackContext() {
		GlobalCallBackContext globalCallBackContext = new GlobalCallBackContext(
				moduleContext.getCommonServiceClient(), moduleContext.getErrorStatisticsServiceClient());
		return globalCallBackContext;
	}

}
