/*
 * Holds the IVumServiceClient given at construction and offers doSomething, the step that
 * State40Module.run calls; an EcuBlServiceException thrown from it becomes a FAILED module result.
 */
package com.ixtatia.ib.vum.modules.state40;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;

public class State40ModuleContext {
	
	private static final IBProtocol logger = IBProtocol.getLogger(State40ModuleContext.class);
	
	/**
	 * Final, so a context stays bound to the one client it was built with.
	 */
	private final IVumServiceClient vumServiceClient;
	
	/**
	 * Keeps the client exactly as given; the builder passes a new client for each context it
	 * creates.
	 */
	public State40ModuleContext(IVumServiceClient vumServiceClient) {
		this.vumServiceClient = vumServiceClient;
	}
	
	public void doSomething() throws EcuBlServiceException {
	}

}
