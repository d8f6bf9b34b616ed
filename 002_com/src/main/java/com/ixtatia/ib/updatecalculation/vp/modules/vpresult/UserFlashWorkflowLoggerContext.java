/*
 * Looks up the per-ECU service client from the common service client on every call and exposes two
 * operations on it: reading the ECU's Diogenes name and setting the "user decided not to flash"
 * flag through its authoring access. Per-ECU clients are not cached.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.vpresult;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Gives {@link UserFlashWorkflowLogger} access to the ECU service clients.
 */
class UserFlashWorkflowLoggerContext {

	private final ICommonServiceClient commonServiceClient;

	UserFlashWorkflowLoggerContext(ICommonServiceClient csc) {
		commonServiceClient = csc;
	}

	public String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}

	public void setUserDecidedNotToFlash(IEcuBl ecu, boolean userDoesNotWantToFlash)
			throws ControlFlowException, DataAccessException {
		// A DataAccessException from this write is passed to the caller, where
		// UserFlashWorkflowLogger catches and logs it.
		getCommonEcuServiceClient(ecu).getAuthoringAccess().setUserDecidedNotToFlash(userDoesNotWantToFlash);
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

}
