/*
 * Adds a fixed restriction to a service request's destination when the metainfo provider says that
 * restriction is in use. The destination and its restriction list are created on demand, so a
 * request without either still ends up with exactly the path needed.
 */
package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.RestrictionsList;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.definition.MetainfoProvider;
import com.ixtatia.ib.infrastructure.backend.exception.MetainfoException;

class DestinationSetter {

	private static final IBProtocol log = IBProtocol.getLogger(DestinationSetter.class);
	private final MetainfoProvider metaInfoProvider;
	
	/**
	 * Constructor
	 * @param metaInfoProvider
	 */
	public DestinationSetter(MetainfoProvider metaInfoProvider) {
		this.metaInfoProvider = metaInfoProvider;
	}
	
	/**
	 * Set the vedoc edu restriction on the destination if it is to be used.
	 * @param request ServiceRequest
	 */
	public void process(final ServiceRequest<? extends IServiceFunction> request ) {
		try {
			// A MetainfoException thrown by this check or later in the block is logged at info
			// level only. In that case the request keeps whatever destination it had.
			if (metaInfoProvider.isUseVedocEdu()) {					
				if (request.getDestination() == null) {
					request.setDestination(new Destination());
				}
				if (request.getDestination().getRestrictions() == null) {
					request.getDestination().setRestrictions(new RestrictionsList());
				}
				// The value is appended without checking for an existing entry, so processing the
				// same request twice lists the restriction twice.
				request.getDestination().getRestrictions().getRestriction().add("use_vedoc_edu"); // TODO Do not hardcode this value.
			}
		} catch (MetainfoException e) {
			log.info(e.getMessage());
		}
	}
}
