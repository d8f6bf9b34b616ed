/*
 * Runs the online SCN step for one ECU. It asks its context whether the step is needed, then
 * fetches SCN data through the context and records the resulting ModuleResult as the OnlineModule
 * task result. Backend failures are shown to the user in an error dialog. A retry choice repeats
 * the fetch, and any other choice marks the ECU result as ONLINE_REQUEST_FAILED and returns
 * FAILED. All access to services and data goes through OnlineModuleContext.
 */
package com.ixtatia.ib.scn.modules.online;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class OnlineModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(OnlineModule.class);
    private final String logTitle = OnlineModule.class.getSimpleName();
    private final OnlineModuleContext moduleContext;

    public OnlineModule(OnlineModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
        ModuleResult moduleResult;
        // When the context reports the step is not needed, PASSED is returned without any backend
        // call.
        if (moduleContext.shallRunOnlineModule()) {
            moduleResult = getMScnDataOnline();
        } else {
            logger.info("Skip OnlineModule was still executed via ScnCodingDemandAssessment");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        }
        // The result is recorded in every branch, including skipped and failed runs, before it is
        // returned.
        moduleContext.addTaskResult(ScnTask.OnlineModule, moduleResult);
        return moduleResult;
    }

    /**
     * PASSED means the context produced data, either already stored or freshly fetched. An empty
     * Optional gives FAILED without any dialog. Only IbBackendException is handled here, so
     * ControlFlowException and EcuBlServiceException reach the caller.
     */
    private ModuleResult getMScnDataOnline() throws ControlFlowException, EcuBlServiceException {
        ModuleResult moduleResult;
        try {
            logger.info(logTitle, "GetScnData");
            Optional<IScnData> optScnData = moduleContext.getMScnDataOnline();
            if (optScnData.isPresent()) {
                logger.info(logTitle, "OK: Scn Data received.");
                moduleResult = new ModuleResult(ModuleResultType.PASSED);
            } else {
                moduleResult = new ModuleResult(ModuleResultType.FAILED);
            }
        } catch (IbBackendException e) {
            moduleResult = handleRetryError(e);
        }
        return moduleResult;
    }

    /**
     * Each RETRY calls getMScnDataOnline again recursively. The cycle lasts as long as the user
     * keeps choosing retry and the backend keeps throwing.
     */
    private ModuleResult handleRetryError(IbBackendException e) throws ControlFlowException, EcuBlServiceException {
        logger.error(logTitle, e.getMessage());
        IbError ibError = moduleContext.buildIbErrorWithDefinition(e);
        // Passing true offers retry in the dialog. The call returns the user's chosen reaction.
        final WorkflowBehavior guiReaction = moduleContext.showErrorAndWait(ibError, true);
        logger.info(logTitle, "User selected " + guiReaction);
        if (WorkflowBehavior.RETRY == guiReaction) {
            return getMScnDataOnline();
        } else {
            return handleTechnicalError();
        }
    }

    /**
     * Sets the ECU result through the context's set-and-check call, so whether an earlier result
     * is overwritten is decided there.
     */
    private ModuleResult handleTechnicalError() {
        logger.error(logTitle, "Online request failed.");
        logger.error(logTitle, "DBL error occurred.");
        moduleContext.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.ONLINE_REQUEST_FAILED);
        return new ModuleResult(ModuleResultType.FAILED);
    }

}
