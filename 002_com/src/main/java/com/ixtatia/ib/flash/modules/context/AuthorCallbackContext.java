package com.ixtatia.ib.flash.modules.context;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Provides access to available methods to be used within author callbacks.
 */
public class AuthorCallbackContext {

	/**
	 * All per-ECU service calls are resolved against this ECU.
	 */
	private final IEcuBl ecu;
	private final IErrorStatisticsServiceClient errorStatisticsServiceClient;
	private final IFlashServiceClient flashServiceClient;
	private final ICommonServiceClient commonServiceClient;
	/**
	 * This id is reused by callControlTree() with no argument, so it must also identify a control
	 * tree.
	 */
	private final IsLocalCallbacks treeId;

	public AuthorCallbackContext(IEcuBl ecuBl, ICommonServiceClient commonServiceClient,
			IErrorStatisticsServiceClient errorStatisticsServiceClient,
			IFlashServiceClient flashServiceClient, IsLocalCallbacks treeId) {
		this.ecu = ecuBl;
		this.flashServiceClient = flashServiceClient;
		this.commonServiceClient = commonServiceClient;
		this.errorStatisticsServiceClient = errorStatisticsServiceClient;
		this.treeId = treeId;
	}

	/**
	 * Calls the control tree with the given id.
	 * 
	 * @param id Identifies the control tree.
	 * @throws ControlFlowException 
	 */
	public final ControlTreeResult callControlTree(ITreeIdent id) throws ControlFlowException {
		// The per-ECU client is looked up again on every call, so the tree always runs for this
		// context's ECU.
		return this.getCommonEcuServiceClient().callControlTree(id);

	}

	/**
	 * Calls the control tree that belongs to this author callback call.
	 * 
	 * @throws ControlFlowException 
	 * 
	 */
	public final ControlTreeResult callControlTree() throws ControlFlowException {
		return this.callControlTree(this.treeId);
	}

	/**
	 * Calculates the FlashResult to add, taking an optional flash simulation
	 * provider into account.
	 * 
	 * If the simulation provider is present, isSimMode and isSimUnSuc are used
	 * to determine the FlashResult value.
	 * 
	 * @param flashResult
	 */
	public final void addFlashResultUsingSimCheck(FlashResult flashResult) {
		// The name identifies this ECU to the simulation provider when it checks for a simulated
		// failure.
		final String diogenesNameBasic = this.getDiogenesName();
		// A new context is built on each call, so the simulation provider is read at the time of
		// the call.
		final FlashResultCalculatorContext context = new FlashResultCalculatorContext(flashServiceClient);
		final FlashResult errorFlashResultToAdd = new FlashResultCalculator(context)
		        .calculateFlashResult(diogenesNameBasic, flashResult);
		// The calculated value is stored, not the argument. In simulation mode it is always SIM_OK
		// or SIM_NOK.
		this.addFlashResult(errorFlashResultToAdd);
	}

	/**
	 * get Diogenes name of the ecu that belongs to the current author callback
	 * call.
	 * 
	 * @return the DiogenesName of this ecu.
	 */
	public String getDiogenesName() {
		return this.getCommonEcuServiceClient().getDiogenesName();
	}

	/**
	 * Adds flash result for this {@link IEcuBl}.
	 * 
	 * @param flashResult to be added.
	 */
	public final void addFlashResult(FlashResult flashResult) {
		this.getFlashEcuServiceClient().addFlashResult(flashResult);
	}

	/**
	 * Adds controlTree.Error to error statistics.
	 * 
	 * @param aquaProcessStep
	 * @param ctResult
	 * @throws ControlFlowException 
	 */
	public void addFlashErrorByCbResult(final AquaErrorStatisticsProcessStep aquaProcessStep,
			final ControlTreeResult ctResult) throws ControlFlowException {
		// Unlike the other methods, this passes the ECU straight to the error statistics client.
		this.errorStatisticsServiceClient.addFlashErrorByCbResultSync(ecu, aquaProcessStep, ctResult);
	}

	/**
	 * @return {@link IsLocalCallbacks} of this {@link AuthorCallbackContext}
	 */
	public IsLocalCallbacks getTreeId() {
		return this.treeId;
	}

	/**
	 * @return {@link EcuFlashProcessData} of this {@link #ecu}.
	 */
	protected final EcuFlashProcessData getEcuFlashProcessData() {
		return this.getFlashEcuServiceClient().getEcuFlashProcessData();
	}

	/**
	 * @return {@link IFlashEcuServiceClient} of this {@link #ecu}.
	 */
	public IFlashEcuServiceClient getFlashEcuServiceClient() {
		// Nothing is cached. Each call asks the flash service for this ECU's client again.
		return this.flashServiceClient.getFlashEcuServiceClientFor(ecu);
	}

	/**
	 * @return {@link ICommonServiceClient}.
	 */
	public ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

	/**
	 * @return {@link ICommonEcuServiceClient} of this {@link #ecu}.
	 */
	public ICommonEcuServiceClient getCommonEcuServiceClient() {
		return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * Saves result of task.
	 * 
	 * @param task for which the result shall be saved
	 * @param result to be saved.
	 */
	public final void addTaskResult(FlashTask task, ModuleResult result) {
		// Unlike StandardModuleContextForParallel, both overloads save the result through the
		// per-ECU client.
		this.getFlashEcuServiceClient().addTaskResult(task, result);
	}

	/**
	 * Saves result of task.
	 * 
	 * @param task for which the result shall be saved
	 * @param result to be saved.
	 */
	public final void addTaskResult(FlashTask task, TaskResult result) {
		this.getFlashEcuServiceClient().addTaskResult(task, result);
	}

}
