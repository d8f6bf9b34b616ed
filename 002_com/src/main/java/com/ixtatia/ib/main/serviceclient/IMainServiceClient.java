/*
 * Contract of the main module's service client. It hands out per-ECU clients, sets and removes the
 * task presenter's description, lists the in-scope ECUs, and runs master-ECU operations (authoring
 * access, control tree, name, context read and pre-exchange context). Master-ECU methods declare
 * MissingMasterEcuException, so callers must handle the case where the master ECU cannot be
 * resolved.
 */
package com.ixtatia.ib.main.serviceclient;

import com.ixtatia.ib.common.gui.views.taskpresenter.ITaskPresenter;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public interface IMainServiceClient extends ITaskResultManagingServiceClient<MainTask> {

	/**
	 * Returns a client bound to the given ECU, which answers the per-ECU queries in
	 * IMainEcuServiceClient.
	 */
	IMainEcuServiceClient getMainEcuServiceClientFor(final IEcuBl ecuBl);	
    IIbIndiaAuthoringDataAccess getAuthoringAccessOfMasterEcu() throws MissingMasterEcuException;
    /**
     * Pairs with removeDescription: one sets the user-rights text on the task presenter, the other
     * clears it.
     */
    void setDescription_GETTING_USER_RIGHTS();
    void removeDescription();
    ControlTreeResult callControlTreeForMasterEcu(ITreeIdent ident) throws ControlFlowException, MissingMasterEcuException;
    String getDiogenesNameOfMasterEcu() throws MissingMasterEcuException;
    /**
     * The two list methods differ only in whether disabled ECUs are included.
     */
    List<IEcuBl> getAllIbScopeEcusBlIncludingDisabled();
    List<IEcuBl> getAllEnabledIbScopeEcusBlExcludedDisabled();
    
    ITaskPresenter getTaskPresenter();

    void setEcuContextPreExchange(EcuContext ecuContext) throws MissingMasterEcuException;

    /**
     * Declares four checked exceptions, so callers handle a missing master ECU as well as
     * control-flow and context-read failures.
     */
    EcuContextResult readMasterEcuContext(EcuContextStatus ecuContextStatus) throws MissingMasterEcuException, ControlFlowException, EcuContextException, EcuBlServiceException;

    void stopGlobalStatePanelNewsTimerTask();
}
