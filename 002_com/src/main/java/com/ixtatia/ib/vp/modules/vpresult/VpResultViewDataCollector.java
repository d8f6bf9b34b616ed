/*
 * Builds the common, flashware and ECU info models for the VP result view from the module
 * context's business case and its VP and common service clients. collect() must be called before
 * the getters. Until then each getter returns null, and a later call replaces all three models.
 */
package com.ixtatia.ib.vp.modules.vpresult;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.vp.gui.resultView.VpResultViewCommonModel;
import com.ixtatia.ib.vp.gui.resultView.VpResultViewEcuInfoModel;
import com.ixtatia.ib.vp.gui.resultView.VpResultViewFlashwareModel;
import com.ixtatia.ib.vp.gui.resultView.VpViewCommonDataBuilder;
import com.ixtatia.ib.vp.gui.resultView.VpViewEcuInfoModelBuilder;
import com.ixtatia.ib.vp.gui.resultView.VpViewFlashwareModelBuilder;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Collects data for the view models of the result view.
 */
class VpResultViewDataCollector {
	
	/**
	 * These three fields are assigned only by collect().
	 */
	private VpResultViewCommonModel commonModel;
	private VpResultViewFlashwareModel flashwareModel;
	private VpResultViewEcuInfoModel ecuInfoModel;
	
	private final ShowVpResultModuleContext moduleContext;

	public VpResultViewDataCollector(ShowVpResultModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	public void collect() throws ControlFlowException, EcuBlServiceException {
		
		// The business case and both clients are fetched once and shared by all builders. The ECU
		// info builder is the only one that does not take the business case.
		IbBusinessCase processBusinessCase = moduleContext.getProcessBusinessCase();
		IVpServiceClient vpSericeClient = moduleContext.getVpServiceClient();
		ICommonServiceClient commonServiceClient = moduleContext.getCommonServiceClient();
		
		commonModel = new VpViewCommonDataBuilder(processBusinessCase, vpSericeClient, 
				commonServiceClient).build();
		
		flashwareModel = new VpViewFlashwareModelBuilder(processBusinessCase, vpSericeClient, 
				commonServiceClient).build();
		
		ecuInfoModel = new VpViewEcuInfoModelBuilder(vpSericeClient, commonServiceClient).build();
	}
	
	/**
	 * Returns null if collect() has not run yet.
	 */
	public VpResultViewCommonModel getCommonModel() {
		return commonModel;
	}
	public VpResultViewFlashwareModel getFlashwareModel() {
		return flashwareModel;
	}
	public VpResultViewEcuInfoModel getEcuInfoModel() {
		return ecuInfoModel;
	}
}
