/*
 * Bundles the four service clients that ClearDtcsPrepModule needs and turns the module's requests
 * into calls on them. These cover reading the ECU lists and DTC groups, building per-ECU contexts,
 * and creating gateway group members by name. They also cover storing the final clearing map and
 * the task result. The clients are fixed at construction, normally by
 * ClearDtcsPrepModuleContextBuilder. The ECU manager is looked up from the common client on every
 * use rather than kept in a field.
 */
package com.ixtatia.ib.main.modules.clearDtcPrep;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.initialStartupEcuDataProperties.DtcGroup;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class ClearDtcsPrepModuleContext {
	
	private final IMainServiceClient mainServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final IErrorStatisticsServiceClient errorStatisticsServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
	
	
	
	public ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

	public ClearDtcsPrepModuleContext(IMainServiceClient mainServiceClient,
			ICommonServiceClient commonServiceClient, 
			IErrorStatisticsServiceClient errorStatisticsServiceClient, 
			IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
		this.mainServiceClient = mainServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.errorStatisticsServiceClient = errorStatisticsServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
	}
	
	/**
	 * Disabled ECUs are included. The module filters this list against getProcessedEcusBl with
	 * List.contains, so only ECUs that are equal to a processed entry are evaluated.
	 */
	public List<IEcuBl> getAllIbScopeEcusBlIncludingDisabled() {
		return mainServiceClient.getAllIbScopeEcusBlIncludingDisabled();
	}
	
	public List<IEcuBl> getProcessedEcusBl() {
		return commonServiceClient.getProcessedEcus();
	}
	
	/**
	 * The groups come from the initial startup ECU data properties. The module's findGatewayData
	 * accepts a null list and then finds no gateway.
	 */
	public List<DtcGroup> getDtcGroups() {
		return commonServiceClient.getInitialStartupEcuDataProperties().getDtcGroups();
	}

	/**
	 * Each call builds a new EcuCreatorAndInitializer from the current ECU utility context and
	 * tags it with the LOADING_CLEAR_DTC_ECU purpose. The module treats a result that is not OK,
	 * or any caught EcuUtilityException subtype, as the ECU being absent and moves on to the next
	 * name in the group.
	 */
	public EcuCreatorResult createEcuByDiogenesName(String diogenesName) throws EcuUtilityException, ControlFlowException {
		EcuUtilityContext ecuUtilityContext = commonServiceClient.getEcuUtilityContext();
		return new EcuCreatorAndInitializer(ecuUtilityContext).createAndInitEcuFor(diogenesName, CreationPurpose.LOADING_CLEAR_DTC_ECU);
	}
	
	/**
	 * Hands the final name-to-ECU map to the ECU manager. run calls this only on the passing path,
	 * so a caught callback or data-access error leaves the manager's map untouched.
	 */
	public void setDtcClearingEcus(Map<String, IEcuBl> calculatedDtcEcus) {
		getEcuManager().setDtcClearingEcus(calculatedDtcEcus);
	}
	
	public IbSession getIbSession() {
		return commonServiceClient.getIbSession();
	}
	
	public IIbCentralToolAccess getCentralToolAccess() {
		return commonServiceClient.getCentralToolAccess();
	}
	
	public IEcuBl getInitialMasterEcu() {
		return getEcuManager().getInitialMasterEcu();
	}

	public ISubTacticExecutor getSubTacticExecutor() {
		return commonServiceClient.getSubTacticExecutor();
	}
	
	/**
	 * Binds all three ECU-scoped clients to the same ecuBl. The module calls this once for every
	 * in-scope ECU, including ones that were not processed, because it needs the name for logging.
	 */
	public ClearDtcsPrepEcuContext createClearDtcsPrepEcuContext(IEcuBl ecuBl) {
		return new ClearDtcsPrepEcuContext(
						commonServiceClient.getCommonEcuServiceClientFor(ecuBl),
						mainServiceClient.getMainEcuServiceClientFor(ecuBl),
						updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecuBl)
				);
	}
	
	private EcuManager getEcuManager() {
		return commonServiceClient.getEcuManager();
	}
	
	public IErrorStatisticsServiceClient getErrorStatisticsServiceClient() {
		return errorStatisticsServiceClient;
	}

	/**
	 * run calls this once per run, after the try block, on both the passing and the caught-error
	 * paths. It is skipped only when a ControlFlowException escapes run.
	 */
	void addTaskResult(MainTask task, ModuleResult moduleResult) {
		mainServiceClient.addTaskResult(task, moduleResult);
	}
}
