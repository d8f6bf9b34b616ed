/*
 * Gives the module the calls it needs behind package-level methods, so the module never talks to
 * the services itself. The tree call, the ECU name lookup, description removal and task result
 * recording go to the main service client. The tree identifier and the success rule come from the
 * callback context.
 */
package com.ixtatia.ib.main.modules.cbbeforeentireprocessmasterecu;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CbBeforeEntireProcessMasterEcuModuleContext {

    private final CbBeforeEntireProcessMasterEcuContext cbBeforeEntireProcessMasterEcuContext;
    private final IMainServiceClient mainServiceClient;

    CbBeforeEntireProcessMasterEcuModuleContext(IMainServiceClient mainServiceClient,
    		CbBeforeEntireProcessMasterEcuContext cbBeforeEntireProcessMasterEcuContext) {
        this.mainServiceClient = mainServiceClient;
        this.cbBeforeEntireProcessMasterEcuContext = cbBeforeEntireProcessMasterEcuContext;
    }

    void removeDescription() {
    	mainServiceClient.removeDescription();
	}
    
    /**
     * Always calls the tree with the before-entire-process identifier. The declared
     * MissingMasterEcuException is turned into a FAILED result by the module.
     */
    ControlTreeResult callControlTreeSync() throws ControlFlowException, MissingMasterEcuException {
        return mainServiceClient.callControlTreeForMasterEcu(getTREEIDENT());
    }

    public ITreeIdent getTREEIDENT() {
        return cbBeforeEntireProcessMasterEcuContext.getTREEIDENT();
    }

    /**
     * Pure delegation, so the success rule lives in the callback context alone.
     */
    boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
        return cbBeforeEntireProcessMasterEcuContext.isPerDefaultSuccess(ctResult);
    }

    /**
     * The module calls this only on the non-success path, to name the ECU for the error
     * controller.
     */
    public String getDiogenesName() throws MissingMasterEcuException {
        return mainServiceClient.getDiogenesNameOfMasterEcu();
    }

    void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }

}
