/*
 * Sends redocumentation requests to ASCC synchronously and checks each response through
 * RedocImplContext. It also looks up an existing HV battery info redoc service job for an
 * aggregate number and returns it as request data. ExistingAsccServiceJobTreatment does the
 * lookup, and the extraction mode passed in decides whether a found job is kept or deleted.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zbl_197.DoRedocHighVoltageBatteryInfoRequestBO;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper.RedocBaseRequestWrapper;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.RedocHVInfoRequestImpl;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Redocumentation implementation which sends redoc requests synchronously to ASCC
 * and reads existing redoc service jobs.
 */
public class RedocImpl implements Redocumentation {

	private final IAsccOnline asccOnline;
	private final MetainfoProvider metaInfoProvider;
	Logger logger = LogManager.getLogger(RedocImpl.class);

	public RedocImpl(IAsccOnline asccOnline, MetainfoProvider metaInfoProvider) {
		this.asccOnline = asccOnline;
		this.metaInfoProvider = metaInfoProvider;

	}

	@Override
	public void doRedoc(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, final Usecase usecase)
			throws IbBackendException {
		try {
			// The wrapper must be a RedocBaseRequestWrapper. Any other type fails this cast with
			// an unchecked ClassCastException, which the catch below does not handle.
			final RedocBaseRequestWrapper<?> requestDataWrapper = (RedocBaseRequestWrapper<?>) serviceRequestWrapper;	

			final ServiceRequest<?> serviceRequest = requestDataWrapper.getServiceRequest();
			
			logger.info(new StringBuilder("redocimpl serviceRequest=").append(serviceRequest.toString()).toString());
			
			final ServiceResponse<IServiceFunction> serviceResponse = asccOnline.doRedocSynchron(serviceRequest);

			// Throws if the response is null, if its state is nonzero, or if the state is 0 but
			// message fields are set. The total state is used first, and the service state is the
			// fallback.
			new RedocImplContext().throwExceptionIfResponseIncomplete(serviceResponse, usecase);
		} catch (AsccException e) {
			// The AsccException is wrapped with no use case, whatever use case was passed in.
			throw IbBackendExceptionBuilder.byThrowable(null, e).build();
		}
	}

	@Override
	public Optional<BackendRequestData.DocumentHVBatteryInfoRequestData> getRedocHVBatteryInfoRequest(final String aggNo,
			final ServiceJobExtractionMode serviceJobExtractionMode) {

		// The BO class selects which kind of job is looked for.
		ExistingAsccServiceJobTreatment<DoRedocHighVoltageBatteryInfoRequestBO> treatment = new ExistingAsccServiceJobTreatment<>(
				this.asccOnline, DoRedocHighVoltageBatteryInfoRequestBO.class, serviceJobExtractionMode);

		Optional<ServiceRequest<DoRedocHighVoltageBatteryInfoRequestBO>> optExtractExistingServiceJob = treatment
				.extractExistingServiceJob(aggNo);

		Optional<BackendRequestData.DocumentHVBatteryInfoRequestData> result;

		if (optExtractExistingServiceJob.isPresent()) {

			final ServiceRequest<DoRedocHighVoltageBatteryInfoRequestBO> serviceRequest = 
					optExtractExistingServiceJob.get();

			// Only the job's request BO is carried over, wrapped in RedocHVInfoRequestImpl. When
			// no job exists for aggNo, the result is empty.
			result = Optional.of(new RedocHVInfoRequestImpl(serviceRequest.getServiceRequestBO()));
			
		} else {
			result =  Optional.empty();
		}
		return result;
	}

}
