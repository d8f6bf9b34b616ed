/*
 * Per-ECU helper for the parallel Off module. build makes an ignition context bound to one given
 * ECU, and runIgnitionModuleSuppressIgnitionDetection turns suppression off through that context.
 * The list of ECUs and task recording come from StandardModuleContextForParallel, which receives
 * the flash service client.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionoff;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.IgnitionModule;
import com.ixtatia.ib.flash.util.IgnitionModuleContext;
import com.ixtatia.ib.flash.util.IgnitionModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SuppressIgnitionDetectionOffModuleContextForParallel extends StandardModuleContextForParallel{

	SuppressIgnitionDetectionOffModuleContextForParallel(IFlashServiceClient flashServiceClient) {
		super(flashServiceClient);
	}

	void runIgnitionModuleSuppressIgnitionDetection(IgnitionModuleContext moduleContextForEcu) throws ControlFlowException {
		// A fresh IgnitionModule is made on each call, and any ControlFlowException goes straight
		// to the caller.
		new IgnitionModule(moduleContextForEcu).suppressIgnitionDetection(false);
	}

	IgnitionModuleContext build(IEcuBl ecu) {
		return new IgnitionModuleContextBuilder(ecu).build();
	}
}
