/*
 * Picks one way to bring the CAN bus from active to muted before flashing, and returns the
 * resulting CanStatus. execute reads the flags in the CanMuteParameter held by the given
 * CanMuteData and checks FullDoip mode first, then the alternative flag. Otherwise it takes the
 * default path, which delegates to CanDtcDeacticvationSync. The alternative path runs the
 * ALTERNATIVE_MUTE_HANDLING global callback, then marks the initial CanStatus from CanMuteData as
 * muted in Alternative mode. When nothing can be muted, the initial status is returned unchanged.
 */
package com.ixtatia.ib.flash.util.can;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.controltree.global.GlobalCallbackExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Pre Flash Job of mute CANBus and kill DTC. This class changes the CAN status
 * from Active to Muted by one of these methods:<br>
 * default, alternative or FullDoip.<br>
 */
public class PreFlashJobMuteHandling {
    
    private final static IBProtocol logger = IBProtocol.getLogger(PreFlashJobMuteHandling.class);
    private final CanMuteParameter canMuteParameter;
    private final CanMuteData canMuteData;
    private final GlobalCallBackContext globalCallBackContext;
    
    /**
     * The parameter object and callback context are read from canMuteData once, here. The
     * CanMuteData must therefore be fully built, as CanDataBuilder does, before this object is
     * created. A parameter object set on it later is not seen.
     */
    public PreFlashJobMuteHandling(CanMuteData canMuteData) {
        this.canMuteData = canMuteData;
        this.canMuteParameter = canMuteData.getCanMuteParameter();
        this.globalCallBackContext = canMuteData.getGlobalCallBackContext();
    }
    
    public CanStatus execute() throws ControlFlowException, IbCoreException {
        
        final CanStatus canStatus;
        
        // FullDoip takes precedence: when it is set, the default method is never reached, even if
        // the alternative flag is false.
        if (canMuteParameter.isFullDoipMode()) {
            canStatus = handleFullDoipMode();
        } else if (canMuteParameter.isUseAlternativeMuteCanBusHandling()) {
            logger.info("Default Mode - use alternative mute handling");
            canStatus = executeAlternativeMuteHandling();
        } else {
            canStatus = executeDefaultMuteHandling();
        }
        logger.info("current Can-muted status==" + canStatus.getStatusInfo());
        
        return canStatus;
    }
    
    /**
     * If FullDoip DTC handling is off, no mute is attempted and the unchanged initial status is
     * returned. The same happens if it is on but no usable alternative handling exists. Only the
     * case with both flags set mutes the bus.
     */
    private CanStatus handleFullDoipMode() throws ControlFlowException, IbCoreException {
        
        final CanStatus canStatus;
        logger.info("Standard/Default Mute Can module is deactivated");
        
        if (canMuteParameter.isEnabledFullDoipDtcHandling()) {
            logger.info("FullDoip Mode - FullDoipDtcHandling is enabled");
            if (canMuteParameter.isUseAlternativeMuteCanBusHandling()) {
                logger.info("FullDoip Mode - use alternative mute handling (FullDoipDtcHandling)");
                canStatus = executeAlternativeMuteHandling();
            } else {
                logger.warn("FullDoip Mode - No alternative mute handling (FullDoipDtcHandling) available");
                canStatus = canMuteData.getInitialCanStatus();
            }
        } else {
            logger.info("FullDoip Mode - Mute Can/ PreFlashJobMuteHandling module is deactivated");
            canStatus = canMuteData.getInitialCanStatus();
        }
        
        return canStatus;
    }
    
    /**
     * The callback runs before the status is touched. If it throws, the exception propagates and
     * the initial status keeps its previous running mode and bus state.
     */
    private CanStatus executeAlternativeMuteHandling() throws ControlFlowException, IbCoreException {
        logger.info("try mute canbus by alternative method");
        GlobalCallbackExecutor gce = new GlobalCallbackExecutor(globalCallBackContext);
        
        gce.execute(GlobalCallback.ALTERNATIVE_MUTE_HANDLING);
        
        logger.info("muted canbus by alternative method");
        // The returned object is the same instance held in CanMuteData, so the mode and status set
        // here are also seen by any later caller of getInitialCanStatus.
        final CanStatus canStatus = canMuteData.getInitialCanStatus();
        canStatus.setRunningMode(CanRunningMode.Alternative);
        canStatus.setCanBusStatusAlternative(CanBusStatus.MUTED);
        return canStatus;
    }
    
    private CanStatus executeDefaultMuteHandling() throws ControlFlowException, IbCoreException {
        logger.info("try mute canbus by default method");
        CanDtcDeacticvationSync canDtcDeacticvationSync = new CanDtcDeacticvationSync(canMuteData);
        final CanStatus canStatus = canDtcDeacticvationSync.execute();
        logger.info("muted canbus by default method");
        return canStatus;
    }
    
}
