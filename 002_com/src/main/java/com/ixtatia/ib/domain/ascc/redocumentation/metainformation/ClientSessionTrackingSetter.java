/*
 * Fills the tracking block of an outgoing service request from the current session. It sets the
 * session ID and a request ID, each only when the caller left that field null or empty. The
 * request ID is built from the FIN loaded from the vehicle plus the current time. Without a
 * session it leaves the request untouched and only logs.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.google.common.base.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

class ClientSessionTrackingSetter {
	
	private static final IBProtocol log = IBProtocol.getLogger(ClientSessionTrackingSetter.class);


	public void process(ServiceRequest<? extends IServiceFunction> request) {
		Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();

		if(sessionInstance.isPresent()){
			
			IbSession ibSession = sessionInstance.get();
			
			//assign session id to request
			if(request.getTracking() == null){
				// The block is created first so that both checks below can read it without their
				// own null checks.
				request.setTracking(new ClientSessionTracking());
			}
			// A session ID already supplied by the caller is kept; only a null or empty one is
			// replaced.
			if(Strings.isNullOrEmpty(request.getTracking().getSessionID())) {
				request.getTracking().setSessionID(ibSession.getSessionId());
			}


			// create request-id from FIN and timestamp and assign it, if not previously given by caller
			if(Strings.isNullOrEmpty(request.getTracking().getRequestID())) {
				request.getTracking().setRequestID(generateRequestId(ibSession));
			}

		} else {
			log.info("No IbSession available. Setting of ClientSessionTracking (SessionId, RequestId) is not possible.");
		}
	}


	private String generateRequestId(IbSession ibSession) {
		String fin = ibSession.getDataModel().getVehicleData().getFinLoadedFromVehicle();
		// The pattern yields 14 digits down to the second, in the JVM default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String timestamp = simpleDateFormat.format(new Date());

		// At 09:03:07 the ID is the FIN, a dot, eight date digits, then 090307. Two IDs made for
		// the same FIN within one second are therefore equal.
		return fin + "." + timestamp;
	}
}
