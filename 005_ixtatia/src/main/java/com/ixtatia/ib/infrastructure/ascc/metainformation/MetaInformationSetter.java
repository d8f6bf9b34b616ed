package com.ixtatia.ib.infrastructure.ascc.metainformation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.MetainfoProvider;

/**
 * Entry point that enriches one service request with payload statistics, user information,
 * destination, client session tracking and statistic information.
 */
public class MetaInformationSetter {

	/**
	 * Add meta information to given request object.
	 * @param serviceRequest the request to fill
	 * @param statisticInformation the statistic information
	 * @param metaInfoProvider the source of meta information
	 */
	public void process(final ServiceRequest<? extends IServiceFunction> serviceRequest, final BackendRequestData.StatisticInformation statisticInformation, MetainfoProvider metaInfoProvider) {

		// The payload statistic step runs only when the request carries a business object. The
		// remaining setters always run. Vehicle data is loaded fresh on every call.
		if (serviceRequest.getServiceRequestBO() != null) {
			// The business object goes into the context so the loader can fall back to its
			// finOrVin property.
			PayloadVehicleDataLoaderContext context = new PayloadVehicleDataLoaderContext(metaInfoProvider, serviceRequest.getServiceRequestBO());
			PayloadVehicleData payloadVehicleData = new PayloadVehicleDataLoader(context).load();
			PayloadStatisticInformationSetter payloadStatisticInformationSetter = new PayloadStatisticInformationSetter(payloadVehicleData);
			payloadStatisticInformationSetter.process(serviceRequest.getServiceRequestBO());
		}

		// User information
		UserInformationSetter.create(metaInfoProvider).process(serviceRequest);

		// Set destination
		new DestinationSetter(metaInfoProvider).process(serviceRequest);

		// Client session tracking
		new ClientSessionTrackingSetter(metaInfoProvider).process(serviceRequest);

		// Statistic information
		new StatisticInformationSetter(metaInfoProvider).process(serviceRequest, statisticInformation);
	}

}
