package com.ixtatia.ib.flash.modules.preflashsinglecandtcdeactivation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.modules.can.IFlashCanDtcModuleContext;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.flash.util.can.PreFlashJobMuteHandling;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * {@link PreFlashSingleCanDtcDeactivationModuleContext} gives access to the {@link IFlashCanDtcModuleContext}
 * for the {@link PreFlashSingleCanDtcDeactivationModule}
 */
public class PreFlashSingleCanDtcDeactivationModuleContext {

    private final IFlashCanDtcModuleContext context;
    
    /**
     * Constructor
     * @param moduleContext
     */
    public PreFlashSingleCanDtcDeactivationModuleContext(IFlashCanDtcModuleContext  moduleContext) {
        this.context = moduleContext;
    }
   
    /**
     * Adds the given {@link FlashResult} to the context
     * @param value
     */
    void addFlashResult(FlashResult value) {
        context.addFlashResult(value);
    }
    
    /**
     * Sets the given {@link CanStatus} in the context
     * @param canStatus
     */
    void setCanStatus(CanStatus canStatus) {
        context.setCanStatus(canStatus);
    }
    
    /**
     * Runs the pre flash job mute handling with the can data built from the
     * calculated {@link CanRunningOrder}
     * @return the resulting {@link CanStatus}
     * @throws ControlFlowException
     */
    CanStatus preFlashjobMuteHandling()  throws ControlFlowException, IbCoreException {
        CanMuteData canMuteData = buildCanData();
        // A new handler is created on each call from this ECU's freshly built mute data.
        PreFlashJobMuteHandling preFlashJobMuteHandlingSync = new PreFlashJobMuteHandling(canMuteData);
        
        CanStatus canStatus = preFlashJobMuteHandlingSync.execute();
        return canStatus;
    }

    private CanMuteData buildCanData() throws ControlFlowException {
        // The mute order must be calculated first, because the CAN data is built from it.
        CanRunningOrder muteOrder = context.calculateCanDtcMuteOrder();
        CanMuteData canMuteData = context.buildCanData(muteOrder);
        return canMuteData;
    }


    /**
     * Stores the result in the wrapped context under the task given by the caller.
     */
    void addTaskResult(FlashTask task, ModuleResult moduleResult) {
        context.addTaskResult(task, moduleResult);
    }
}
