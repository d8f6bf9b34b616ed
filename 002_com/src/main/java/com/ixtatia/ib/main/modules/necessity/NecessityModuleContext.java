/*
 * Gives the necessity module its reads and writes on the service clients. Per-ECU clients are
 * resolved from the flash, SCN, common and update software calculation clients on every call. They
 * are used to write programming or SCN necessity and to read the ECU name. They also answer
 * whether tasks failed for an ECU, whether programming is recommended and whether the calculation
 * failed. No necessity decision is made here.
 */
package com.ixtatia.ib.main.modules.necessity;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.Necessity;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.EnumSet;
import java.util.Set;
import java.util.stream.Collectors;

public class NecessityModuleContext {

	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;
	private final IScnServiceClient scnServiceClient;
	/**
	 * Kept with a wildcard type because only its boolean checks and its per-ECU client lookup are
	 * used.
	 */
	private final IUpdateSwCalculationServiceClient<?> swCalculationClient;

	public NecessityModuleContext(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient,
			IScnServiceClient scnServiceClient, IUpdateSwCalculationServiceClient<?> swCalculationClient) {
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.swCalculationClient = swCalculationClient;
	}

	void setProgrammingNecessityFor(IEcuBl ecu, Necessity necessity) throws ControlFlowException {
		// The ECU's flash client is looked up anew each time; nothing is cached in this context.
		IFlashEcuServiceClient flashEcuServiceClient = flashServiceClient.getFlashEcuServiceClientFor(ecu);
		flashEcuServiceClient.setProgrammingNecessity(necessity);
	}

	void setSCNNecessityFor(IEcuBl ecu, Necessity necessity) throws ControlFlowException {
		IScnEcuServiceClient scnEcuServiceClient = getScnEcuServiceClient(ecu);
		scnEcuServiceClient.setSCNNecessity(necessity);
	}

	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	boolean hasFlashErrors(IEcuBl ecuBl) {
		// Only FlashTask values whose isEcuRelated() is true are checked, and the set is rebuilt
		// on each call; the SCN check below uses every ScnTask instead.
		Set<FlashTask> flashTasks = EnumSet.allOf(FlashTask.class).stream().filter((e) -> e.isEcuRelated())
				.collect(Collectors.toSet());
		// The third argument is passed as true by all three task-failure checks in this class.
		boolean checkHasFailedTaskErrors = flashServiceClient.checkHasFailedTaskErrors(flashTasks, ecuBl, true);
		return checkHasFailedTaskErrors;
	}

	boolean hasScnErrors(IEcuBl ecuBl) {
		Set<ScnTask> scnTasks = EnumSet.allOf(ScnTask.class);
		boolean checkHasFailedTaskErrors = scnServiceClient.checkHasFailedTaskErrorsForEcu(scnTasks, ecuBl, true);
		return checkHasFailedTaskErrors;
	}

	boolean isProgrammingRecommended(IEcuBl ecu) {
		IUpdateSwCalculationEcuServiceClient<?> swCalcEcuServiceClient = getUpdateSwCalculationEcuServiceClient(ecu);
		return swCalcEcuServiceClient.isProgrammingRecommended();
	}

	boolean hasFlashwareCalculationError(IEcuBl ecu) {
		IUpdateSwCalculationEcuServiceClient<?> swCalcEcuServiceClient = getUpdateSwCalculationEcuServiceClient(ecu);
		return swCalcEcuServiceClient.hasFlashwareCalculationError();
	}

	boolean checkScnTasksForInspectionAbnormality(IEcuBl ecuBl) {
		// Narrows the SCN check to the online and offline module tasks; the module asks this only
		// after hasScnErrors returned true.
		Set<ScnTask> scnTasks = Set.of(ScnTask.OnlineModule, ScnTask.OfflineModule);
		boolean checkHasInspectionAbnormalityTaskErrors = scnServiceClient.checkHasFailedTaskErrorsForEcu(scnTasks,
				ecuBl, true);
		return checkHasInspectionAbnormalityTaskErrors;
	}

	/**
	 * Takes no ECU, so one failed calculation task makes the module mark every non-recommended ECU
	 * it handles as INSPECTION_ABNORMALITY.
	 */
	boolean hasUpdateSwCalculationTaskError() {
		return swCalculationClient.hasUpdateSwCalculationTaskError();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
		return swCalculationClient.getUpdateSwCalculationEcuServiceClient(ecu);
	}

	private IScnEcuServiceClient getScnEcuServiceClient(IEcuBl ecu) {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}

}
