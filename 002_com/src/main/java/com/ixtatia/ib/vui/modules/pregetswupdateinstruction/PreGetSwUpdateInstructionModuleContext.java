/*
 * Holds the service clients the pre software-update-instruction module needs: the VUI client
 * inherited from CommonVuiContext supplies the ECU list, and the common service client is kept
 * beside it.
 */
package com.ixtatia.ib.vui.modules.pregetswupdateinstruction;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

import java.util.List;

public class PreGetSwUpdateInstructionModuleContext extends CommonVuiContext {

	private final ICommonServiceClient commonServiceClient;

	PreGetSwUpdateInstructionModuleContext(IVuiServiceClient vuiServiceClient, ICommonServiceClient commonServiceClient) {
		super(vuiServiceClient);
		this.commonServiceClient = commonServiceClient;
	}

	/**
	 * Asks the inherited VUI service client on each call, so the list is whatever that client
	 * returns at call time.
	 */
	List<IEcuBl> getBackendRequestEcus() {
		return vuiServiceClient.getBackendRequestEcus();
	}


	ICommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

}
