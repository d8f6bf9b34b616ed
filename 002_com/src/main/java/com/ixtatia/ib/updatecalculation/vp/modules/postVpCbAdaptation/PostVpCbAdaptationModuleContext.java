/*
 * Holds the title and the service clients that the adaptation step needs. Each call to
 * postCallbackCalculateTimeForProgramming builds a new VpResultCTInitializerContext and a new
 * VpResultCTCallbackResultAdaptation from these fields, so no calculation state is kept between
 * calls. Task results go straight to the VP service client.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCbAdaptation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultCTCallbackResultAdaptation;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultCTInitializerContext;
import com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic.IsTelematikCdsHelper;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostVpCbAdaptationModuleContext {

	private final String title;
	private final IFlashServiceClient flashServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final VpServiceClient vpServiceClient;
	private final IsTelematikCdsHelper telematikCdsHelper;

	PostVpCbAdaptationModuleContext(String title, IsTelematikCdsHelper telematikCdsHelper, VpServiceClient vpServiceClient, IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient) {
		this.title = title;
		this.telematikCdsHelper = telematikCdsHelper;
		this.vpServiceClient = vpServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * calculates the complete TimeForProgramming after VP is done 
	 * 
	 * @throws ControlFlowException
	 */
	void postCallbackCalculateTimeForProgramming() throws ControlFlowException {
		getVpResultCTInitializer().calculateTimeForProgramming();
	}

	/**
	 * Despite its name, this returns the callback-adaptation object. That object is built around a
	 * new initializer context, and the title is passed both to the context and to the adaptation.
	 */
	private VpResultCTCallbackResultAdaptation getVpResultCTInitializer() {
		VpResultCTInitializerContext vpResultCtInitializerAccess = getVpResultCtInitializerContext();
		return new VpResultCTCallbackResultAdaptation(vpResultCtInitializerAccess, title);
	}

	/**
	 * The argument order differs from this class's constructor: here the telematics helper comes
	 * right after the title, and the flash client comes before the common client.
	 */
	private VpResultCTInitializerContext getVpResultCtInitializerContext() {
		return new VpResultCTInitializerContext(title, telematikCdsHelper, vpServiceClient, flashServiceClient, commonServiceClient);
	}

	/**
	 * Public, unlike the other members. It forwards the result unchanged to the VP service client.
	 */
	public void addTaskResult(VpTask task, ModuleResult moduleResult) {
		vpServiceClient.addTaskResult(task, moduleResult);
	}
}
