/*
 * Gives EcuForTaskErrorFilter its inputs and actions: the ECU list to filter, a failed-task check
 * against one fixed task set, and per-ECU name lookup and disabling through the common service
 * client. The list and the task set are kept as the references passed to the constructor.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;

import java.util.List;
import java.util.Set;

public class EcuForTaskErrorFilterContext {
	
	private final ICommonServiceClient commonServiceClient;
	private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
	private final List<IEcuBl> originalEcuList;
	private final Set<IIbTaskDefinition> tasks;

	public EcuForTaskErrorFilterContext(ICommonServiceClient commonServiceClient, IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
			List<IEcuBl> originalEcuList, Set<IIbTaskDefinition> tasks) {
		this.commonServiceClient = commonServiceClient;
		this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
		this.originalEcuList = originalEcuList;
		this.tasks = tasks;
	}
	
	public List<IEcuBl> getOriginalEcuList() {
		return this.originalEcuList;
	}
	
	boolean checkHasFailedTaskErrorsFor(IEcuBl ecu) {
		// Every ECU is checked against the same task set, always with the trailing flag set to
		// true.
		return this.updateSwCalculationServiceClient.checkHasFailedTaskErrors(this.tasks, ecu, true);
	}
	
	void disableEcu(IEcuBl ecu) {
		// Disables the ECU only by setting its presence state to Disabled in its common ECU data;
		// originalEcuList is left unchanged.
		getCommonEcuServiceClientFor(ecu).getEcuDataCommon().setPresenceState(EcuPresenceState.Disabled);
	}
	
	String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}
	
	/**
	 * Resolved anew from the common service client on each call; nothing is cached per ECU.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
}
