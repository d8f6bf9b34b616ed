/*
 * Gives an FBS4 module a narrow view of a shared common service client and one action step. It
 * reads and sets FBS4 state on the session's process model, runs control trees and writes the
 * authoring login flag through the per-ECU service client, and shows errors through a presenter
 * created from that client. The ECU-bound calls without an ECU parameter resolve the ECU as the
 * first entry of the action step's ECU list, so the action step must carry at least one ECU before
 * they run. The context keeps no state of its own beyond its two references. Every call looks up
 * the session, manager or ECU client anew, so it sees the current values.
 */
package com.ixtatia.ib.main.modules.fbs4;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUserInformationServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class Fbs4ModuleContext {

	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4ModuleContext.class);

	private static final String LOG_MSG_HASLOGINBEENEXECUTED = "Set authoring variable 'hasLoginBeenExecuted'";

	private final ICommonServiceClient commonServiceClient;
	private final IIbActionStep ibActionStep;

	public Fbs4ModuleContext(ICommonServiceClient commonServiceClient, IIbActionStep ibActionStep) {
		this.commonServiceClient = commonServiceClient;
		this.ibActionStep = ibActionStep;
	}

	public IEcuBl getEcu() {
		// Takes the first ECU only; with an empty standard list, get(0) throws
		// IndexOutOfBoundsException rather than returning null.
		return ibActionStep.getEcus().get(0);
	}

	public void setActiveProcess(ProcessModel.ProcessNames processName) {
		getIbManager().setActiveProcess(processName);
	}

	public ControlTreeResult callControlTree(final IEcuBl ecu, final ITreeIdent treeIdent)
			throws ControlFlowException {
		// The ECU is a parameter rather than getEcu(), so a tree can be run against any ECU, not
		// only the first one of the action step.
		return getCommonEcuServiceClient(ecu).callControlTree(treeIdent);
	}

	boolean isFbs4Online() {
		// Read from the FBS4 part of the session's process model on each call, so it reflects
		// changes made after this context was built.
		return getIbSession().getProcessModel().getFbs4ProcessModel().isFbs4Online();
	}

	boolean isUserOnlineAuthenticated() {
		final IUserInformationServiceClient userInformationServiceClient = commonServiceClient
				.getUserInformationServiceClient();
		return userInformationServiceClient.isUserOnlineAuthenticated();
	}

	/**
	 * A DataAccessException is logged and swallowed, so callers get no signal that the authoring
	 * variable was not written; other runtime exceptions still propagate.
	 */
	void setFbs4UserLoginState(boolean userLoginState) {
		try {
			IIbIndiaAuthoringDataAccess authoringAccess = this.commonServiceClient
					.getCommonEcuServiceClientFor(getEcu()).getAuthoringAccess();
			authoringAccess.setFbs4HasLoginBeenExecuted(userLoginState);
		} catch (DataAccessException e) {
			logger.error(LOG_MSG_HASLOGINBEENEXECUTED + " failed ", e.getLocalizedMessage());
		}
	}

	public String getDiogenesNames() {
		return this.ibActionStep.getDiogenesNames();
	}

	public IbActionType getActionType() {
		return this.ibActionStep.getActionType();
	}

	public void setIbFailed() {
		// Marks the failure on the session's process model, which other modules reading that model
		// will also see.
		getIbSession().getProcessModel().setIbFailed();
	}

	private IbManager getIbManager() {
		return getIbSession().getIbManager();
	}

	public void setFbs4Result(FBS4ResultType result) {
		// Stores the result in the FBS4 section of the ECU data handler of the first ECU of the
		// action step.
		getCommonEcuServiceClient(getEcu()).getEcuDataHandler().getEcuDataHandlerFbs4().setFbs4Result(result);
	}

	private IbSession getIbSession() {
		return commonServiceClient.getIbSession();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	WorkflowBehavior showErrorAndWait(IbError error, boolean supportRetry) throws ControlFlowException {
		// A new presenter is created from the error on every call, and its WorkflowBehavior is
		// returned unchanged so the caller decides how to continue.
		return commonServiceClient.createErrorPresenter(error).showErrorAndWait(supportRetry);
	}

	public String getDiogenesName() {
		// Unlike getDiogenesNames, which reads the action step's own value, this asks the service
		// client of the first ECU.
		return commonServiceClient.getCommonEcuServiceClientFor(getEcu()).getDiogenesName();
	}
}
