/*
 * Adds the restriction "use_vedoc_edu" to a request's destination when the current session's
 * process model asks for it. It first creates the destination and its restrictions list if either
 * is null.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.RestrictionsList;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;

import java.util.Optional;

class DestinationSetter {

	private static final IBProtocol log = IBProtocol.getLogger(DestinationSetter.class);


	public void process(ServiceRequest<? extends IServiceFunction> request) {
		Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();

		if (sessionInstance.isPresent()) {
			
			IbSession ibSession = sessionInstance.get();
			
			if (ibSession.getProcessModel().isUseVedocEdu()) {

				if (request.getDestination() == null) {
					request.setDestination(new Destination());
				}
				if (request.getDestination().getRestrictions() == null) {
					request.getDestination().setRestrictions(new RestrictionsList());
				}
				
				// The value is appended without a duplicate check, so running process twice on the
				// same request lists it twice.
				request.getDestination().getRestrictions().getRestriction().add("use_vedoc_edu");
			}
		} else {
			// Without a session the destination is left exactly as the caller built it.
			log.info("No IbSession available. Setting of 'Use Vedoc-EDU' only inside IbSession.");
		}
	}

}
