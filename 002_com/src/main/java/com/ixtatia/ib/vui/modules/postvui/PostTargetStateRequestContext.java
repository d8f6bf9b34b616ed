/*
 * Context for the post-VUI step that keeps the flash, SCN and common service clients alongside the
 * inherited VUI client. Each call to initializeVuiResultContainer builds a fresh
 * VuiResultCTInitializerContext from all four clients, wraps it in a new VuiResultCTInitializer
 * and runs its initialize step. Control-flow and ECU service exceptions from that step pass
 * straight to the caller.
 */
package com.ixtatia.ib.vui.modules.postvui;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.util.VuiResultCTInitializer;
import com.ixtatia.ib.vui.util.VuiResultCTInitializerContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostTargetStateRequestContext extends CommonVuiContext {

	private final IFlashServiceClient flashServiceClient;
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;

	public PostTargetStateRequestContext(IVuiServiceClient vuiServiceClient, IFlashServiceClient flashServiceClient,
			IScnServiceClient scnServiceClient, ICommonServiceClient commonServiceClient) {
		super(vuiServiceClient);
		this.flashServiceClient = flashServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.commonServiceClient = commonServiceClient;
	}

	public void initializeVuiResultContainer() throws ControlFlowException, EcuBlServiceException {
		// Nothing is cached, so every call works on a newly built initializer and access context.
		this.getVuiResultContainerInitializer().initialize();

	}

	private VuiResultCTInitializer getVuiResultContainerInitializer() {
		VuiResultCTInitializerContext vpResultCtInitializerAccess = this.getVuiResultCTInitializerContext();
		VuiResultCTInitializer VuiResultCTInitializer = new VuiResultCTInitializer(vpResultCtInitializerAccess);

		return VuiResultCTInitializer;
	}

	private VuiResultCTInitializerContext getVuiResultCTInitializerContext() {
		return new VuiResultCTInitializerContext(this.vuiServiceClient, this.flashServiceClient,
				this.scnServiceClient, this.commonServiceClient);
	}
}
