/*
 * Per-ECU helper for the parallel On module. build makes an ignition context bound to one given
 * ECU, and runIgnitionModuleSuppressIgnitionDetection turns suppression on through it. The ECU
 * list and task recording come from StandardModuleContextForParallel, which is given the flash
 * service client.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionon;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.IgnitionModule;
import com.ixtatia.ib.flash.util.IgnitionModuleContext;
import com.ixtatia.ib.flash.util.IgnitionModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SuppressIgnitionDetectionOnModuleContextForParallel extends StandardModuleContextForParallel{

	SuppressIgnitionDetectionOnModuleContextForParallel(IFlashServiceClient flashServiceClient) {
		super(flashServiceClient);
	}

	void runIgnitionModuleSuppressIgnitionDetection(IgnitionModuleContext moduleContextForEcu) throws ControlFlowException {
		// A new IgnitionModule is created on each call, and a ControlFlowException passes through
		// unchanged to the caller.
		new IgnitionModule(moduleContextForEcu).suppressIgnitionDetection(true);
	}

	IgnitionModuleContext build(IEcuBl ecu) {
		return new IgnitionModuleContextBuilder(ecu).build();
	}
}
