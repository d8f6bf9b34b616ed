/*
 * Assembles a target-state request from two sources: the session data gathered by the base
 * builder's prepare step, and debug.ini settings read through the service context. When the
 * context holds no DebugIni, build returns null without calling prepare, so callers must handle a
 * null request.
 */
package com.ixtatia.ib.common.services.ascc.request.targetstate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.ascc.AsccBusinessLayerServiceContext;
import com.ixtatia.ib.common.services.ascc.request.RequestBaseBuilder;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetTargetStateRequestData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

/**
 * Class to build the {@link IGetTargetStateRequestData}
 */
public class RequestTargetstateBuilder extends RequestBaseBuilder
		implements
			IBuilder<IGetTargetStateRequestData> {

	private final AsccBusinessLayerServiceContext context;

	public RequestTargetstateBuilder(
			final AsccBusinessLayerServiceContext context) {
		this.context = context;
	}

	@Override
	public IGetTargetStateRequestData build() {
		final Optional<DebugIni> optDebugIni = context.getDebugIni();
		if (optDebugIni.isPresent()) {
			final DebugIni debugIni = optDebugIni.get();
			String mbosBodyStyle = debugIni.getMbosBodyStyle();
			// A null or empty body style from debug.ini falls back to "FC".
			if (mbosBodyStyle == null || mbosBodyStyle.isEmpty()) {
				mbosBodyStyle = "FC";
			}

			super.prepare();

			// Fourteen digits in the JVM's default time zone: a four-digit year, then month, day,
			// 24-hour hour, minute and second, each as two digits with no separators.
			final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());

			final String releaseId = debugIni.getMbosReleaseID();

			final IGetTargetStateRequestData getTargetStateRequestData = AsccRqDataFactory
					.createGetTargetStateRequestData(sessionId, modelSeries,
							finOrVin, codes, null, mbosBodyStyle, releaseId,
							timestamp,
							debugIni.isMbosInternalTest());

			return getTargetStateRequestData;
		}

		return null;
	}
}
