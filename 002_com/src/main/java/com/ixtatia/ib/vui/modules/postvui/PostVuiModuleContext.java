/*
 * Extends the common VUI context with flash, SCN and common service clients, and uses them with
 * the inherited VUI client to initialize the VUI result container. Each call to
 * initializeVuiResultContainer builds a fresh VuiResultCTInitializerContext and
 * VuiResultCTInitializer from these four clients, so no initializer state carries over between
 * calls.
 */
package com.ixtatia.ib.vui.modules.postvui;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.util.VuiResultCTInitializer;
import com.ixtatia.ib.vui.util.VuiResultCTInitializerContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostVuiModuleContext extends CommonVuiContext {

	private final IFlashServiceClient flashServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final ScnServiceClient scnServiceClient;

	public PostVuiModuleContext(IVuiServiceClient vuiServiceClient,
			IFlashServiceClient flashServiceClient,
			ScnServiceClient scnServiceClient,
			ICommonServiceClient commonServiceClient) {
		// The VUI client is held by the base class; getVuiResultCTInitializerContext reads it back
		// from there as vuiServiceClient.
		super(vuiServiceClient);
		this.flashServiceClient = flashServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * ControlFlowException and EcuBlServiceException from the initializer reach the caller
	 * unchanged, as in PostVuiModule.doRun.
	 */
	public void initializeVuiResultContainer() throws ControlFlowException, EcuBlServiceException {
		getVuiResultContainerInitializer().initialize();
	}

	private VuiResultCTInitializer getVuiResultContainerInitializer() {
		final VuiResultCTInitializerContext vpResultCtInitializerAccess = getVuiResultCTInitializerContext();
		return new VuiResultCTInitializer(vpResultCtInitializerAccess);
	}

	private VuiResultCTInitializerContext getVuiResultCTInitializerContext() {
		// A new context is created on each call, wrapping the same four client instances held by
		// this object.
		return new VuiResultCTInitializerContext(vuiServiceClient,
				flashServiceClient, scnServiceClient, commonServiceClient);
	}

}
