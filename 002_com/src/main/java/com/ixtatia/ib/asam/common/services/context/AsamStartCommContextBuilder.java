/*
 * Builds an AsamStartCommContext from the BusinessLayerService registered in ServiceRegistry at
 * build time. It passes null when none is registered, which turns the context's start call into a
 * no-op.
 */
package com.ixtatia.ib.asam.common.services.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;

import java.util.Optional;

public class AsamStartCommContextBuilder implements IBuilder<AsamStartCommContext> {

	@Override
	public AsamStartCommContext build() {

		final Optional<BusinessLayerService> optBlService = ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
		return new AsamStartCommContext(optBlService.orElse(null));

	}

}
