/*
 * Narrows a per-ECU CAN DTC context to the few operations the activation module needs, forwarding
 * flash results, task results and CAN status to it. Its main work is the unmute step. It asks the
 * wrapped context for the unmute running order, builds CAN mute data from that order, and executes
 * a new PostFlashJobUnmuteHandling on that data.
 */
package com.ixtatia.ib.flash.modules.postflashsinglecandtcactivation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.modules.can.IFlashCanDtcModuleContext;
import com.ixtatia.ib.flash.util.can.CanRunningOrder;
import com.ixtatia.ib.flash.util.can.CanStatus;
import com.ixtatia.ib.flash.util.can.PostFlashJobUnmuteHandling;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashSingleCanDtcActivationModuleContext {

	/**
	 * All state lives in this wrapped context; this class keeps none of its own.
	 */
	private final IFlashCanDtcModuleContext moduleContext;

	public PostFlashSingleCanDtcActivationModuleContext(IFlashCanDtcModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	void addFlashResult(FlashResult value) {
		moduleContext.addFlashResult(value);
	}

	void setCanStatus(CanStatus canStatus) {
		moduleContext.setCanStatus(canStatus);
	}

	/**
	 * Each call builds new mute data and a new handler. A ControlFlowException or IbCoreException
	 * from building or executing reaches the caller unchanged.
	 */
	CanStatus postFlashjobUnmuteHandling() throws ControlFlowException, IbCoreException {
		CanMuteData canMuteData = buildCanData();
		PostFlashJobUnmuteHandling postFlashjobUnmuteHandlingSync = new PostFlashJobUnmuteHandling(canMuteData);
		CanStatus canStatus = postFlashjobUnmuteHandlingSync.execute();
		return canStatus;
	}

	private CanMuteData buildCanData() throws ControlFlowException {
		// The unmute order has to be calculated first because buildCanData takes it as its input.
		CanRunningOrder unmuteOrder = moduleContext.calculateCanDtcUnmuteOrder();
		CanMuteData canMuteData = moduleContext.buildCanData(unmuteOrder);
		return canMuteData;
	}

	void addTaskResult(FlashTask task, ModuleResult moduleResult) {
		moduleContext.addTaskResult(task, moduleResult);
	}
}
