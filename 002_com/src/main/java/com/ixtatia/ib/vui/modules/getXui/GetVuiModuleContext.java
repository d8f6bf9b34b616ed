/*
 * Context object for GetVuiModule, holding the VUI service client given at construction; the
 * module calls doSomething and treats an EcuBlServiceException from it as a failed run.
 */
package com.ixtatia.ib.vui.modules.getXui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class GetVuiModuleContext {
	private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModuleContext.class);
	private final IVuiServiceClient vuiServiceClient;

	public GetVuiModuleContext(IVuiServiceClient vuiServiceClient){
		this.vuiServiceClient = vuiServiceClient;
	}
	
	public void doSomething() throws EcuBlServiceException{
		
	}
}
