/*
 * Unmutes the CAN bus after a flash job and returns the resulting CanStatus, which execute also
 * logs. Full DoIP mode is checked first and takes precedence over the alternative flag. The
 * alternative path runs a global callback and marks the initial status as alternatively unmuted;
 * the default path hands off to CanDtcActivationSync. When unmuting is switched off or not needed,
 * the initial status from canMuteData is returned as it is.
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

public class PostFlashJobUnmuteHandling {
	private static final IBProtocol logger = IBProtocol.getLogger(PostFlashJobUnmuteHandling.class);
	private final CanMuteData canMuteData;
	private final CanMuteParameter canMuteParameter;
	private final GlobalCallBackContext globalCallBackContext;

	/**
	 * The parameter and callback context are read from canMuteData once here, and all later calls
	 * use these cached values.
	 */
	public PostFlashJobUnmuteHandling(final CanMuteData canMuteData) {
		this.canMuteData = canMuteData;
		canMuteParameter = canMuteData.getCanMuteParameter();
		globalCallBackContext = canMuteData.getGlobalCallBackContext();

	}

	public CanStatus execute() throws ControlFlowException, IbCoreException {
		CanStatus canStatus;

		if (canMuteParameter.isFullDoipMode()) {
			canStatus = handleFullDoipMode();
		} else if (canMuteParameter.isUseAlternativeUnMuteCanBusHandling()) {
			canStatus = handleAlternativeMode();
		} else {
			canStatus = executeDefaultUnmuteHandling();
		}

		logger.info("current Can-Unmuted status==" + canStatus.getStatusInfo());
		return canStatus;
	}

	private CanStatus handleFullDoipMode() throws ControlFlowException, IbCoreException {
		CanStatus canStatus;
		logger.info("Standard/Default Mute Can module is deactivated");
		// In full DoIP mode the callback runs only when DoIP DTC handling and the alternative flag
		// are both on; every other combination leaves the status untouched.
		if (canMuteParameter.isEnabledFullDoipDtcHandling()) {
			logger.info("FullDoip Mode - FullDoipDtcHandling is enabled");
			if (canMuteParameter.isUseAlternativeUnMuteCanBusHandling()) {
				logger.info("FullDoip Mode - use alternative UnMute handling (FullDoipDtcHandling)");
				canStatus = executeAlternativeUnmuteHandling();
			} else {
				logger.warn("FullDoip Mode - No alternative UnMute handling (FullDoipDtcHandling) available");
				canStatus = getMuteStatus();
			}
		} else {
			logger.info("FullDoip Mode - UnMute Can/ PostFlashJobUnmuteHandling module is deactivated");
			canStatus = getMuteStatus();
		}
		return canStatus;
	}

	private CanStatus handleAlternativeMode() throws ControlFlowException, IbCoreException {
		CanStatus canStatus;
		// Unmutes only if the initial status records the alternative bus as MUTED; UNDEFINED or
		// UNMUTED skip the callback.
		if (wasCanAlternativeMuted()) {
			logger.info("Default Mode - use alternative unmute handling");
			canStatus = executeAlternativeUnmuteHandling();
		} else {
			logger.info("can bus is not in muted state- unmute is not necessary");
			canStatus = getMuteStatus();
		}
		return canStatus;
	}

	private CanStatus executeAlternativeUnmuteHandling() throws ControlFlowException, IbCoreException {
		logger.info("try unmute canbus by alternative method");
		GlobalCallbackExecutor gce = new GlobalCallbackExecutor(globalCallBackContext);
		gce.execute(GlobalCallback.ALTERNATIVE_UNMUTE_HANDLING);
		logger.info("unmuted canbus by alternative method");
		// The status is updated only after the callback returns, so a thrown exception leaves the
		// running mode and the alternative status as they were.
		CanStatus canStatus = canMuteData.getInitialCanStatus();
		canStatus.setRunningMode(CanRunningMode.Alternative);
		canStatus.setCanBusStatusAlternative(CanBusStatus.UNMUTED);
		return canStatus;
	}

	private CanStatus executeDefaultUnmuteHandling() throws ControlFlowException, IbCoreException {
		logger.info("try unmute canbus by default method");
		CanDtcActivationSync canDtcDeacticvationSync = new CanDtcActivationSync(canMuteData);
		CanStatus canMuteStatus = canDtcDeacticvationSync.execute();
		logger.info("unmuted canbus by default method");
		return canMuteStatus;
	}

	private boolean wasCanAlternativeMuted() {
		CanStatus muteStatus = getMuteStatus();
		// Calling equals on the constant keeps a null alternative status from throwing.
		return CanBusStatus.MUTED.equals(muteStatus.getBusCanStatusAlternative());
	}

	private CanStatus getMuteStatus() {
		CanStatus canExecuteStatus = canMuteData.getInitialCanStatus();
		return canExecuteStatus;
	}

}
