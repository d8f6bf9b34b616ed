package com.ixtatia.ib.scn.modules.WriteFin;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Wraps the service clients for the ECU fixed at construction. All FIN module steps go through
 * here.
 */
public class WriteFinModuleContext {
	
	private final IEcuBl ecu;
	
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final WriteFinContext writeFinContext;

	
	WriteFinModuleContext(final IEcuBl ecu,
			final ICommonServiceClient commonServiceClient, 
			final IScnServiceClient scnServiceClient,
			final WriteFinContext writeFinContext) {
		super();
		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.writeFinContext = writeFinContext;
	}
	
	protected ITreeIdent getTreeIdent() {
		return writeFinContext.getTreeIdent();
	}
	
	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}
	
	/**
	 * Reads the FIN from the vehicle.
	 *
	 * @return The FIN read from vehicle.
	 */
	protected String getFinLoadedFromVehicle() {
		// Taken from the common service client, not from the per-ECU one.
		return commonServiceClient.getFinLoadedFromVehicle();
	}
	
	boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
		// Same success rule as the special SCN service: only the result type's default-success
		// flag counts.
		return ctResult.getResultType().isPerDefaultSuccess();
	}
	
	/**
	 * Set the given SCN result CB_PRE_WRITE_FIN and check if the current result could be overwritten with the
	 * new result.
	 */
	void setAndCheckOverwriteCurrentScnResult_CB_PRE_WRITE_FIN() {
		// Used when the pre-write callback fails. The overwrite check decides whether this
		// replaces the current result.
		getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CB_PRE_WRITE_FIN);
	}
	
	/**
	 * Set the given SCN result DOWNLOAD_ERROR_FIN and check if the current result could be overwritten with the
	 * new result.
	 */
	void setAndCheckOverwriteCurrentScnResult_DOWNLOAD_ERROR_FIN() {
		getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.DOWNLOAD_ERROR_FIN);
	}
	
	ControlTreeResult callControlTreeSync() throws ControlFlowException {
		// Runs the pre-FIN-write callback tree from the inner context.
		return getCommonEcuServiceClient().callControlTree(getTreeIdent());
	}
	/**
	 * Set the given FIN for presentation of write FIN service in the authored data.
	 *
	 * @param finToWriteValue
	 *            the FIN to write by the service.
	 * @throws DataAccessException
	 * @throws ControlFlowException 
	 */
	public void setPresVinService(String finToWriteValue) throws DataAccessException, ControlFlowException {
		// Goes through the per-ECU common client's data. The module calls this before the
		// preparation tactic and the write service.
		getIbIndiaData().setPresVinReadService(finToWriteValue);
	}
	
	private IbIndiaData getIbIndiaData() {
		return getCommonEcuServiceClient().getIbIndiaData();
	}
	
	/**
	 * Checks whether the authored Write FIN presentation tactic for SCN exists.
	 *
	 *
	 * @throws DataAccessException
	 * @throws ControlFlowException 
	 */
	public boolean isFinWriteServicePresent() throws DataAccessException, ControlFlowException {
		// The module treats false as an ignorable failure, not as a pass.
		return getScnEcuServiceClient().isFinWriteServicePresent();
	}
	
	/**
	 * Executes the authored tactic of Write FIN presentation.
	 *
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	void executeFinWriteService() throws EcuBlServiceException, ControlFlowException {
		// The module handles a failure as a tactic error only when the TacticException is the
		// cause of the EcuBlServiceException; any other cause is rethrown.
		getScnEcuServiceClient().executeFinWriteService();
	}
	
	/**
	 * Check if the fin write preparation tactic is authored for SCN.
	 *
	 * @return true --> if the fin write preparation tactic is authored for SCN.
	 * @throws DataAccessException
	 * @throws ControlFlowException
	 */
	public boolean isFinWritePreparationTacticPresent() throws DataAccessException, ControlFlowException {
		// The module only logs a false result, and the write continues.
		return getScnEcuServiceClient().isFinWritePreparationTacticPresent();
	}
	
	/**
	 * Executes the fin write preparation tactic.
	 *
	 *
	 * @throws DataAccessException
	 * @throws ControlFlowException
	 * @throws TacticException 
	 */
	void executeFinWritePreparationTactic() throws ControlFlowException, DataAccessException, TacticException {
		// The module logs a TacticException from here and carries on with the pre-write callback.
		getScnEcuServiceClient().executeFinWritePreparationTactic();
	}
	
	/**
	 * Resolved on each call for the fixed ECU.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}
	
	void addTaskResult(ScnTask task, ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}
	
}
