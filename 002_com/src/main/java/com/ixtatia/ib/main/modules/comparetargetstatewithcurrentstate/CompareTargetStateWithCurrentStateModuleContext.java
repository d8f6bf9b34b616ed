/*
 * Serves the comparison module through the common and main service clients. It provides the
 * planned ECU names, looks up ECUs by name and fetches their programming and coding results
 * through a per-ECU service client. It also writes to the task presenter and hands out the aqua
 * logger. Every call asks the clients again rather than caching values. When a Debug.ini is
 * present and names mbos ECUs, the planned list is narrowed to those names.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Context of the module comparing the target state with the current state: gives access to the planned ecus,
 * their flashing and coding results, the task presenter and the aqua logger.
 */
public class CompareTargetStateWithCurrentStateModuleContext {

	private static final IBProtocol logger = IBProtocol.getLogger(CompareTargetStateWithCurrentStateModuleContext.class);
	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;

	CompareTargetStateWithCurrentStateModuleContext(ICommonServiceClient commonServiceClient, IMainServiceClient mainServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.mainServiceClient = mainServiceClient;
	}

	/**
	 * Starts from the validation text block and appends " - " plus the ECU name when one is given.
	 * For text T and name X the description becomes "T - X"; with an empty Optional it is the text
	 * block alone.
	 */
	void setValidationDescriptionToTaskPresenter(Optional<String> optDiogenesName) {

		ITextBlockMapper textBlockMapper = commonServiceClient.getTextBlockMapper();
		String textBlockDB = textBlockMapper.getText(TBIDs.PING_VEHICLE_ECU_CONFIG_VALIDATION);
		StringBuffer description = new StringBuffer(textBlockDB);
		if (optDiogenesName.isPresent()) {
			description.append(" - " + optDiogenesName.get());
		}
		getTaskPresenter().setDescription(description.toString());
	}

	void removeValidationDescriptionFromTaskPresenter() {
		getTaskPresenter().removeDescription();
	}

	void addTaskResult(MainTask task, boolean isOverallSuccess) {
		mainServiceClient.addTaskResult(task, isOverallSuccess);
	}

	private EcuManager getEcuManager() {
		return getIbManager().getEcuManager();
	}

	private ITaskPresenter getTaskPresenter() {
		return mainServiceClient.getTaskPresenter();
	}

	private IbManager getIbManager() {
		return commonServiceClient.getIbManager();
	}

	Optional<IEcuBl> getEcuByDiogenesName(String diogenesName) {
		return getEcuManager().getEcuByDiogName(diogenesName);
	}

	/**
	 * The string "EcusForRedocumentation" only labels the log messages written during filtering.
	 */
	List<String> getEcusToUseForComparison() {
		List<String> ecusToUseNames = commonServiceClient.getPlannedEcus();
		logger.debug("EcusToUse = " + ecusToUseNames);

		ecusToUseNames = filterEcusWithDebugIniIfPresent(ecusToUseNames, "EcusForRedocumentation");
		return ecusToUseNames;
	}

	/**
	 * Returns the list unchanged when there is no Debug.ini or it names no mbos ECUs. Otherwise it
	 * keeps planned names, in their planned order, that the Debug.ini set contains, and never adds
	 * names found only there. Example: planned A, B, C with Debug.ini naming A, C, D gives [A, C].
	 */
	private List<String> filterEcusWithDebugIniIfPresent(List<String> ecuNames, String diogenesnamesType) {
		Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
		if (!optDebugIni.isEmpty()) {

			if (!optDebugIni.get().getMbosDiogenesnames().isEmpty()) {
				logger.warn("TestMode: use Debug.ini defined mbos diogenesnames instead of complete " + diogenesnamesType + " ecus");
				PipeSeparatedValuesData debuginiEcuNames = optDebugIni.get().getMbosDiogenesnames().get();

				List<String> filteredEcuNames = ecuNames.stream()
						.filter(x -> debuginiEcuNames.contains(x))
						.collect(Collectors.toList());
				logger.debug(diogenesnamesType + "EcusToUse = " + filteredEcuNames);
				return filteredEcuNames;
			}
		}
		return ecuNames;
	}

	AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();
	}

	/**
	 * Both result getters ask the per-ECU service client for this ECU and return its Optional
	 * unchanged. The module treats an empty Optional as neither a pass nor a fail.
	 */
	Optional<IbResult> getProgammingResultFor(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu)
				.getProgammingIbResult();
	}

	Optional<IbResult> getScnResultFor(IEcuBl ecu) throws ControlFlowException {
		return getCommonEcuServiceClient(ecu)
				.getScnIbResult();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
}
