/*
 * Binds one ECU to the common and flash service clients so callers can act on that ECU without
 * passing it around. The name lookup and control tree calls go through the common per-ECU client,
 * while task results go to the flash per-ECU client. Each call looks up the per-ECU client again
 * rather than keeping it.
 */
package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class PreFlashSaveCodingEcuContext {

	private final IEcuBl ecuBl;
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	PreFlashSaveCodingEcuContext(IEcuBl ecuBl, ICommonServiceClient commonServiceClient,
			IFlashServiceClient flashServiceClient) {
		this.ecuBl = ecuBl;
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

	ControlTreeResult callControlTreeForEcu(ITreeIdent treeId) throws ControlFlowException {
		return getCommonEcuServiceClient().callControlTree(treeId);
	}

	/**
	 * The module's final success or failure reaches the flash-side client for this ECU through
	 * this method.
	 */
	void addTaskResult(FlashTask task, TaskResult taskResult) {
		flashServiceClient.getFlashEcuServiceClientFor(ecuBl).addTaskResult(task, taskResult);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
	}
}
