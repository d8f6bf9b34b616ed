/*
 * Holds the title and the three service clients a post-VP module needs, and records task results
 * through the VP service client. On each request it assembles a fresh VpResultCTInitializer from
 * the same stored title and clients.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultCTInitializer;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultCTInitializerContext;
import com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic.IsTelematikCdsHelper;

public class LocalPostVpModuleContext{

	private final String title;
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;
	private final IVpServiceClient vpServiceClient;

	LocalPostVpModuleContext(String title, IVpServiceClient vpServiceClient,
			IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient) {
		this.title = title;
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
		this.vpServiceClient = vpServiceClient;
	}

	/**
	 * Forwards to the VP service client, so results land wherever that client keeps task results;
	 * the parameter accepts any VpTask, not only VP_POST.
	 */
	void addResult(VpTask vpPost, ModuleResult moduleResult) {
		vpServiceClient.addTaskResult(vpPost, moduleResult);
	}

	VpResultCTInitializer getVpResultCTInitializer() {
		VpResultCTInitializerContext vpResultCtInitializerContext = getVpResultCtInitializerContext();
		return new VpResultCTInitializer(vpResultCtInitializerContext);
	}

	/**
	 * Each call creates a new IsTelematikCdsHelper, so initializers share no helper state.
	 */
	private VpResultCTInitializerContext getVpResultCtInitializerContext() {
		return new VpResultCTInitializerContext(title, new IsTelematikCdsHelper(), vpServiceClient,
				flashServiceClient, commonServiceClient);
	}
}
