/*
 * Holds one ECU together with the common and SCN service clients, and exposes the three operations
 * the module calls in order. processEcu builds a fresh GetCvnForRedoc from these same three
 * objects and returns its verdict. resetCvnPresentationValue reaches the authoring data through
 * the common per-ECU client. addTaskResult files results through the SCN per-ECU client looked up
 * for the same ECU.
 */
package com.ixtatia.ib.scn.modules.getCvnForRedoc;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.modules.redoc.GetCvnForRedoc;
import com.ixtatia.ib.scn.modules.redoc.GetCvnForRedocContext;
import com.ixtatia.ib.scn.modules.redoc.GetCvnForRedocContextBuilder;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class GetCvnForRedocModuleContext {

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;

	/**
	 * Package-private, so only code in this package, such as the builder, can construct it.
	 */
	GetCvnForRedocModuleContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
			final IScnServiceClient scnServiceClient) {

		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
	}

	/**
	 * Nothing is cached: each call builds a new redoc context and processor, so repeated calls
	 * repeat the whole work.
	 */
	public boolean processEcu() throws ControlFlowException {
		final GetCvnForRedocContext getCvnForRedocContext = new GetCvnForRedocContextBuilder(ecu, commonServiceClient,scnServiceClient).build();
		final GetCvnForRedoc getCvnForRedoc = new GetCvnForRedoc(getCvnForRedocContext);
		return getCvnForRedoc.processEcu();
	}

	/**
	 * Exceptions from the client lookup chain or from the clear itself propagate to the caller.
	 */
	public void resetCvnPresentationValue() throws ControlFlowException, DataAccessException{
		IIbIndiaAuthoringDataAccess authoringAccess = commonServiceClient
				.getCommonEcuServiceClientFor(ecu)
				.getIbIndiaData()
				.getAuthoringAccess();
		authoringAccess.clearCvnPresValue();
	}
	
	public void addTaskResult(final ScnTask task, final ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task,moduleResult);
	}
	
	/**
	 * Resolved on every call instead of being stored in a field.
	 */
	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
}
