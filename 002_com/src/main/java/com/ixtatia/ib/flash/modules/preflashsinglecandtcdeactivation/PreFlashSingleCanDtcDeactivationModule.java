/*
 * Runs the pre-flash mute handling for one ECU and turns its outcome into a module result. On
 * success the returned CAN status is stored in the context and the result is PASSED. An
 * IbCoreException instead logs and records the CAN_DTC_PREFLASH_HANDLING_ERROR flash result, and
 * the exception is then mapped to a module result. Either way that result is stored as the
 * single-ECU task result before it is returned, while control-flow exceptions pass through without
 * any task result.
 */
package com.ixtatia.ib.flash.modules.preflashsinglecandtcdeactivation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.india.controltree.global.ControlTreeResultException;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * {@link PreFlashSingleCanDtcDeactivationModule} can be called in order to run the
 * pre flash can dtc deactivation (mute handling) for given ecu.
 */
public class PreFlashSingleCanDtcDeactivationModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(PreFlashSingleCanDtcDeactivationModule.class);

    private final PreFlashSingleCanDtcDeactivationModuleContext moduleContext;

    /**
     * Constructor
     * @param moduleContext
     */
    public PreFlashSingleCanDtcDeactivationModule(PreFlashSingleCanDtcDeactivationModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        ModuleResult moduleResult = preFlashjobMuteHandling();
               
        moduleContext.addTaskResult(FlashTask.PreFlashSingleCanDtcDeactivationModule ,moduleResult);
        return moduleResult;
    }
    
    private ModuleResult preFlashjobMuteHandling() throws ControlFlowException {
        try {
            CanStatus canStatus = moduleContext.preFlashjobMuteHandling();
            // The status is set only after the handling has returned, so a failed handling never
            // stores a status in the context.
            moduleContext.setCanStatus(canStatus);
            return new ModuleResult(ModuleResultType.PASSED);
        } catch (IbCoreException e) {
            return handleError(e);
        }
    }

    private ModuleResult handleError(IbCoreException e) {
        // The flash result is recorded before the module result is worked out, so it is present
        // whichever result the mapping below yields.
        FlashResult canDtcPreflashHandlingError = FlashResult.CAN_DTC_PREFLASH_HANDLING_ERROR;        
        logger.error(canDtcPreflashHandlingError + " Failed", e);
        moduleContext.addFlashResult(canDtcPreflashHandlingError);
        return handleCoreException(e);
    }
    
    private ModuleResult handleCoreException(IbCoreException e) {
        ModuleResult moduleResult;
        // A control-tree failure carries its own tree result, which the standard error controller
        // converts, so the outcome need not be FAILED; any other core exception becomes FAILED
        // with the exception attached.
        if (e instanceof ControlTreeResultException) {
            ControlTreeResult ctResult = ((ControlTreeResultException) e).getControlTreeResult();
            moduleResult = new StandardErrorControllerGlobalCB().calculateModuleResult(ctResult);           
        } else {
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
        }
        return moduleResult;
    }
}
