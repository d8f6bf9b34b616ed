/*
 * Fills the session id and request id in a request's tracking block from the current IbSession,
 * when one exists. Only null or empty fields are written, so ids a caller already set are kept.
 * Without a session nothing changes and an info line is logged.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

class ClientSessionTrackingSetter implements IMetaInformationSetter {

	private static final IBProtocol log = IBProtocol.getLogger(ClientSessionTrackingSetter.class);

	@Override
	public void process(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {

		Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();

		if (sessionInstance.isPresent()) {
			final IbSession ibSession = sessionInstance.get();
			if (Strings.isNullOrEmpty(serviceRequestWrapper.getTracking().getSessionId())) {
				serviceRequestWrapper.getTracking().setSessionId(ibSession.getSessionId());
			}
			if (Strings.isNullOrEmpty(serviceRequestWrapper.getTracking().getRequestId())) {
				// The request id is generated only when missing, so a caller-supplied id is never
				// replaced by a new timestamp.
				serviceRequestWrapper.getTracking().setRequestId(generateRequestId(ibSession));
			}
		} else {
			log.info(
					"No IbSession available. Setting of ClientSessionTracking (SessionId, RequestId) is not possible.");
		}
	}

	/**
	 * The id is the FIN loaded from the vehicle, a dot, then the local time to the second in
	 * yyyyMMddHHmmss form. Two calls for the same FIN in the same second therefore produce equal
	 * ids. A null FIN is turned into the text "null" by string concatenation.
	 */
	private String generateRequestId(IbSession ibSession) {
		String fin = ibSession.getDataModel().getVehicleData().getFinLoadedFromVehicle();
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		return fin + "." + timestamp;
	}

}
