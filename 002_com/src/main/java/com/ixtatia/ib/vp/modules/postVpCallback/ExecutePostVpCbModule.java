/*
 * Runs the post-VP callback control tree and records the overall outcome under VP_POST_CALLBACK.
 * If no enabled ECUs remain, it fails with VP_EMPTY_LIST without calling the tree. When the tree
 * reports default success, the author flashkey filter runs for each ECU in the tree result and
 * records a per-ECU pass or fail. The module then passes even if some ECUs' keys were rejected.
 * Otherwise, the VP result is set to an error result calculated from the tree results, and the
 * standard multi-ECU error controller decides the module result.
 */
package com.ixtatia.ib.vp.modules.postVpCallback;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerMultiEcuCB;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.util.VpResultCalculator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

/**
 *
 * Call the POST_VP_CALLBACK for all getVpRequestedEcus
 *
 */
public class ExecutePostVpCbModule implements IModule<ModuleResult> {
    private static final IBProtocol logger = IBProtocol.getLogger(ExecutePostVpCbModule.class);
    private final ExecutePostVpCbModuleContext moduleContext;

    public ExecutePostVpCbModule(ExecutePostVpCbModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        ModuleResult moduleResult;
        if (moduleContext.isEnabledEcusEmpty()) {
            logger.error("No more enabled getVpRequestedEcus found in list of involved ECUs!");
            moduleResult = new ModuleResult(ModuleResultType.FAILED, IbErrorBuilder.withDefinition(IbErrorCodesFlash.VP_EMPTY_LIST).build());
        } else {
            logger.info("Trying to run POST_VP for Ecus");
            moduleResult = runPostVbCallback();
        }
        // Recorded on every path after any per-ECU results, so callers find the overall outcome
        // under VP_POST_CALLBACK.
        moduleContext.addTaskResult(VpTask.VP_POST_CALLBACK, moduleResult);

        return moduleResult;
    }

    private ModuleResult runPostVbCallback() throws ControlFlowException {
        ModuleResult moduleResult;

        ITreeIdent treeId = IsLocalCallbacks.CB_PROGRAMMING_POST_VP;
        ControlTreeResultsForEcus ctResultForEcus = moduleContext.callControlTree(treeId);
        boolean isPerDefaultSuccess = ctResultForEcus.isPerDefaultSuccess();
        if(isPerDefaultSuccess){
            try {
                AuthorFlashwareFilterException lastException = null;
                    // The ECUs come from the keys of the tree result's map, not from the context's
                    // enabled list, so an ECU missing from the result is not filtered.
                    Set<IEcuBl> entries = ctResultForEcus.getResultMapBl().keySet();
                    for (IEcuBl ecu : entries) {                    
                        try {
                            IAuthorFlashwareFilterContextEcu filterContext = new AuthorFlashwareFilterContextEcu(ecu, moduleContext.getVpServiceClient(), moduleContext.getCommonServiceClient());
                            AuthorFlashwareFilterModule authorFlashwareFilterModule = new AuthorFlashwareFilterModule(moduleContext.getTitle());
                            authorFlashwareFilterModule.checkAndUseAuthorsSelectedKeys(filterContext);
                            moduleContext.addTaskResult(VpTask.VP_POST_CALLBACK_ECU, ecu, true);
                        } catch (AuthorFlashwareFilterException e) {
                            lastException = e;
                            logger.debug("No break => we iterate all ecus because of loggings in checkAndUseAuthorsSelectedKeys");
                            logger.debug("Current exception: " + e, e);
                            moduleContext.addTaskResult(VpTask.VP_POST_CALLBACK_ECU, ecu, false);
                        }
                    }
                // Rethrowing into the outer catch turns any rejection into one error log entry.
                // Rejected ECUs keep their unmodified download lists, because validation throws
                // before any unplanning.
                if(lastException != null) {
                    logger.debug("Throwing the last found AuthorFlashwareFilterException as an IbCoreException");
                    throw lastException;
                }
                
            } catch (AuthorFlashwareFilterException e) {
                logger.error(moduleContext.getTitle(), 
                        "Result: authors flashkey(s) invalid - validation error. Ignoring authors modified flashkey(s)!", e);
            }
            // Reached whether or not author keys were rejected, because invalid author input is
            // logged and does not fail the step.
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        }else{
            // The error VP result is stored before the error controller runs, so it is in place
            // whatever module result the controller calculates.
            VpResultContainer vpResultContainer = moduleContext.getVpServiceClient().getVpResultContainer();
            vpResultContainer.setVpResult(VpResultCalculator.calculateErrorVpProcessResult(ctResultForEcus));
            StandardErrorControllerContext standardErrCtrlContext = moduleContext.createStandardErrorControllerContext();
            StandardErrorControllerMultiEcuCB standardErrorController = new StandardErrorControllerMultiEcuCB(standardErrCtrlContext, treeId);
            moduleResult = standardErrorController.calculateModuleResult(ctResultForEcus);
        }
        return moduleResult;
    }
}
