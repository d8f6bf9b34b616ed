/*
 * Holds the common and VUI service clients a preparation step needs. createXUIRequest builds a
 * request from both through the builder factory, and storeRequestXui hands a request to the VUI
 * service client. The vuiServiceClient field is inherited from CommonVuiContext and set by the
 * super call.
 */
package com.ixtatia.ib.vui.modules.preparationxui;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.modules.preparation.request.xui.RequestXUIBuilderFactory;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class XuiPreparationModuleContext extends CommonVuiContext {

	private final ICommonServiceClient commonServiceClient;
	
	/**
	 * Package-private, so code outside this package obtains a context through the builder in this
	 * package.
	 */
	XuiPreparationModuleContext(ICommonServiceClient commonServiceClient, IVuiServiceClient vuiServiceClient) {
		super(vuiServiceClient);
		this.commonServiceClient = commonServiceClient;
	}
	
	void storeRequestXui(GetXUIRequest requestXUI) {
		vuiServiceClient.setXUIRequest(requestXUI);
	}
	
	public GetXUIRequest createXUIRequest() {
		return RequestXUIBuilderFactory.createBuilderAndBuild(commonServiceClient, vuiServiceClient);
	}
}
