/*
 * Adds the use_vedoc_edu restriction to a request's destination when the current IbSession's
 * process model sets that flag. Without a session it only logs.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

import java.util.Optional;

class DestinationSetter implements IMetaInformationSetter {

	private static final IBProtocol log = IBProtocol.getLogger(DestinationSetter.class);

	DestinationSetter() {
	}

	@Override
	public void process(BackendCommons.ServiceRequestWrapper serviceRequestWrapper) {

		Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();

		if (sessionInstance.isPresent()) {
			final IbSession ibSession = sessionInstance.get();
			// When the flag is off nothing is removed, so restrictions already on the request stay
			// as they are.
			if (ibSession.getProcessModel().isUseVedocEdu()) {
				serviceRequestWrapper.getDestination().getRestrictions().add("use_vedoc_edu");
			}
		} else {
			log.info("No IbSession available. Setting of 'Use Vedoc-EDU' only inside IbSession.");
		}
	}

}
