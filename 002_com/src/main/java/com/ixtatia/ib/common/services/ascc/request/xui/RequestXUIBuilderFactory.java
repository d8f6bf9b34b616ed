/*
 * Picks the XUI request builder from a debug.ini flag and returns the built request directly. A
 * null DebugIni counts as the flag being off, so the debug.ini-based builder is chosen and
 * receives that null DebugIni.
 */
package com.ixtatia.ib.common.services.ascc.request.xui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetXUIRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetTargetStateResponse;

/**
 * Factory for {@link IBuilder} for the {@link IGetXUIRequestData}.<br>
 * depending on the debug.ini parameter the implementation differs
 */
public final class RequestXUIBuilderFactory {
	private static final IBProtocol logger = IBProtocol
			.getLogger(RequestXUIBuilderFactory.class);

	private RequestXUIBuilderFactory() {
		// shielded constructor
	}

	public static IGetXUIRequestData createBuilderAndBuild(
			final IGetTargetStateResponse getTargetStateResponse,
			final DebugIni debugIni) {
		// With the flag on, ECUs come only from the target-state reply. With it off, ECU names and
		// hardware part numbers come from debug.ini and are matched against that reply.
		final boolean mbosUseTargetStateResponse = debugIni != null
				? debugIni.isMbosUseTargetStateResponse() : false;
		if (mbosUseTargetStateResponse) {
			logger.info("Use TargetStateResponse");
			return new RequestXUIBuilderPOCUseTargetStateResponse(
					getTargetStateResponse).build();
		} else {
			logger.info("Use DebugIni");
			return new RequestXUIBuilderPOCUseDebugIni(getTargetStateResponse,
					debugIni).build();
		}
	}
}
