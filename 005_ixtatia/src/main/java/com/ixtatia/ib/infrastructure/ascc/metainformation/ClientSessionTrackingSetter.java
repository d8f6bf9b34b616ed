/*
 * Fills the session id and request id in a service request's client session tracking, but only
 * when the metainfo provider reports an available session. Otherwise it only logs and leaves the
 * request unchanged. A missing tracking object is created first. After that, each id is filled
 * only when it is null or empty, so ids the caller already set are kept.
 */
package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.definition.MetainfoProvider;
import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;
import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;

class ClientSessionTrackingSetter {

	private static final IBProtocol log = IBProtocol.getLogger(ClientSessionTrackingSetter.class);
	private final MetainfoProvider metaInfoProvider;

	/**
	 * Constructor
	 * @param metaInfoProvider
	 */
	public ClientSessionTrackingSetter(MetainfoProvider metaInfoProvider) {
		this.metaInfoProvider = metaInfoProvider;
	}

	/**
	 * Set ClientSessionTracking SessionID and RequestID.
	 * @param request ServiceRequest
	 */
	public void process(final ServiceRequest<? extends IServiceFunction> request) {
		if (metaInfoProvider.isSessionAvailable()) {			

			if (request.getTracking() == null) {
				request.setTracking(new ClientSessionTracking());
			}

			if (Strings.isNullOrEmpty(request.getTracking().getSessionID())) {
				request.getTracking().setSessionID(this.metaInfoProvider.getSessionId().get());
			}

			if (Strings.isNullOrEmpty(request.getTracking().getRequestID())) {
				try {
					String requestId = generateRequestId();
					request.getTracking().setRequestID(requestId);
				} catch (MetainfoException e) {
					log.warn("No request id set: " + e.getMessage());
				} 
			}

		} else {
			log.info("No IbSession available. Setting of ClientSessionTracking (SessionId, RequestId) is not possible.");
		}
	}

	/**
	 * Generate requestId out of FIN from vehicle and current timestamp
	 * @return Request-Id . FinLoadedFromVehicle . SerializedTimeStamp (yyyyMMddHHmmss)
	 * @throws MetainfoException
	 */
	private String generateRequestId() throws MetainfoException {
		String fin = this.metaInfoProvider.getFinLoadedFromVehicle();
		// The timestamp has one-second resolution in the JVM's default time zone. Two requests for
		// the same FIN within the same second therefore get identical ids of the form
		// FIN.yyyyMMddHHmmss.
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		return fin + "." + timestamp;
	}
}
