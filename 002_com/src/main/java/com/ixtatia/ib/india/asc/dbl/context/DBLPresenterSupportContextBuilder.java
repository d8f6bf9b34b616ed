/*
 * Builds a DBLPresenterSupportContext from the BusinessLayerService in the ServiceRegistry. When
 * no service is registered, it passes null, so the context then does nothing.
 */
package com.ixtatia.ib.india.asc.dbl.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;

import java.util.Optional;

public class DBLPresenterSupportContextBuilder implements IBuilder<DBLPresenterSupportContext> {

	@Override
	public DBLPresenterSupportContext build() {
		Optional<BusinessLayerService> optBlService = ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
		return new DBLPresenterSupportContext(optBlService.orElse(null));
	}

}
