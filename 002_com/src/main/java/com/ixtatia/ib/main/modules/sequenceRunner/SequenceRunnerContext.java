/*
 * Holds one action step together with the flash and common service clients. The ECU list and
 * execution state are passed straight through to the step, so setExecutionState changes the step
 * object that others holding it also see.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbExecutionStatus;

import java.util.List;

class SequenceRunnerContext {

	private final IIbActionStep ibActionStep;

	/**
	 * Both clients are protected so that subclasses in this package can use them directly without
	 * the getters.
	 */
	protected final ICommonServiceClient commonServiceClient;

	protected final IFlashServiceClient flashServiceClient;

	SequenceRunnerContext(final IIbActionStep ibActionStep, final IFlashServiceClient flashServiceClient,
			final ICommonServiceClient commonServiceClient) {
		this.ibActionStep = ibActionStep;
		this.flashServiceClient = flashServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	public ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

	public IFlashServiceClient getFlashServiceClient() {
		return flashServiceClient;
	}

	public IIbActionStep getIbActionStep() {
		return ibActionStep;
	}

	List<IEcuBl> getEcus() {
		return ibActionStep.getEcus();
	}

	void setExecutionState(final IbExecutionStatus execState) {
		ibActionStep.setExecutionState(execState);
	}

}
