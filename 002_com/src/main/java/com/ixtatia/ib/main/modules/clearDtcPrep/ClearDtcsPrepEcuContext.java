/*
 * Gives the DTC-clearing preparation a per-ECU view. Each query forwards to one of three service
 * clients that are already bound to a single ECU. The module can therefore decide for that ECU,
 * using whether programming is recommended or whether the clear-DTC flag and planned coding both
 * hold, from one object.
 */
package com.ixtatia.ib.main.modules.clearDtcPrep;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.main.serviceclient.IMainEcuServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ClearDtcsPrepEcuContext {

	private final ICommonEcuServiceClient commonEcuServiceClient;
	private final IMainEcuServiceClient mainEcuServiceClient;
	private final IUpdateSwCalculationEcuServiceClient<?> updateSwCalculationEcuServiceClient;

	/**
	 * This constructor is package-private. Instances come from
	 * ClearDtcsPrepModuleContext.createClearDtcsPrepEcuContext, which passes in three clients
	 * bound to the same ECU.
	 */
	ClearDtcsPrepEcuContext(ICommonEcuServiceClient commonEcuServiceClient, IMainEcuServiceClient mainEcuServiceClient,
			IUpdateSwCalculationEcuServiceClient<?> updateSwCalculationEcuServiceClient) {
		this.commonEcuServiceClient = commonEcuServiceClient;
		this.mainEcuServiceClient = mainEcuServiceClient;
		this.updateSwCalculationEcuServiceClient = updateSwCalculationEcuServiceClient;
	}

	public String getDiogenesName() {
		return commonEcuServiceClient.getDiogenesName();
	}

	public boolean isProgrammingRecommended() {
		return updateSwCalculationEcuServiceClient.isProgrammingRecommended();
	}

	/**
	 * This is the only query here that declares ControlFlowException. ClearDtcsPrepModule.run does
	 * not catch it, so a failure here ends the whole run instead of only skipping this ECU.
	 */
	public boolean isClearDtcScn() throws ControlFlowException {
		return mainEcuServiceClient.isClearDtcScn();
	}

	public boolean isPlannedForCoding() {
		return mainEcuServiceClient.isPlannedForCoding();
	}
}
