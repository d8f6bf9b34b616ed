/*
 * Assembles the context for the asynchronous redocumentation module from newly created service
 * clients and the session state id. The same common service client goes both to the
 * redocumentation context builder and to the resulting module context. If preparing the
 * redocumentation context throws an ASCC or ASAM access exception, the error is logged and a
 * module context with a null redocumentation context is returned, so callers must read null as
 * redocumentation being off.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateCalculationServiceClientProxy;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Builds the context of the asynchronous redocumentation module.
 */
public class RedocAsyncModuleContextBuilder implements IBuilder<RedocAsyncModuleContext> {

	private static final IBProtocol logger = IBProtocol.getLogger(RedocAsyncModuleContextBuilder.class);

	/**
	 * State id passed unchanged into the redocumentation context builder on every build call.
	 */
	private final int stateId;

	public RedocAsyncModuleContextBuilder(int stateId) {
		this.stateId = stateId;
	}

	@Override
	public RedocAsyncModuleContext build() throws ControlFlowException {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		IUpdateCalculationServiceClient updateCalculationServiceClient = new UpdateCalculationServiceClientProxy()
				.getUpdateCalculationServiceClient();
		try {
			RedocumentationContext redocumentationContext = new RedocumentationContextBuilder(
					stateId, commonServiceClient, updateCalculationServiceClient).build();
			return new RedocAsyncModuleContext(new MainServiceClient(), commonServiceClient,
					redocumentationContext);
		} catch (IbAsccException e) {
			// log exception and disable redoc for this session
			logger.error("Redocumentation deactivated because of an exception from preparation Redocumentation", e);
		} catch (AsamAccessException e) {
			// log exception and disable redoc for this session
			logger.error("Redocumentation deactivated because of an exception from preparation Asam", e);
		}

		// Reached only after one of the two caught exceptions; a ControlFlowException is not
		// caught and leaves build instead.
		return new RedocAsyncModuleContext(new MainServiceClient(), commonServiceClient, null);
	}
}
