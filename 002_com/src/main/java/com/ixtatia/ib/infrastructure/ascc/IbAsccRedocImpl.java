/*
 * Wraps the redocumentation backend behind the IbAsccRedoc interface. The two immobilizer calls
 * return Validated responses and run through execute, which creates an optional logbook entry,
 * times the call, logs duration and error code, and turns failures into IbAsccException. The
 * vehicle-info request builder and the synchronous redoc call skip that wrapper entirely: they
 * forward straight to the backend, which is fetched from the context each time, with no logbook
 * entry, timing or exception conversion.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService.CreationEvent;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.context.IbAsccRedocContext;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.request.RedocImmobilizerCodeRequest;
import com.ixtatia.ib.infrastructure.ascc.request.RedocImmobilizerKeyIDERequest;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerCodeResponse;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerKeyIDEResponse;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccRedoc;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.backend.BackendCommons.ServiceRequestWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons.ServiceResponseWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IRedocVehicleInfoRequest;

import java.util.Optional;
import java.util.concurrent.Callable;

import static com.ixtatia.ib.common.support.packageservice.SupportToolPackageService.Module.ASCC;
import static com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction.ASC;
import static com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep.ASC_USE_CASE_DURATION;
import static com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep.ASC_USE_CASE_ERROR;
import static com.ixtatia.ib.infrastructure.ascc.definition.Usecase.IMMOBILIZER_REDOC;
import static com.ixtatia.ib.infrastructure.ascc.util.IbAsccUtil.buildCodeFromThrowable;

class IbAsccRedocImpl implements IbAsccRedoc {

	private static final IBProtocol logger = IBProtocol.getLogger(IbAsccRedocImpl.class);

	/**
	 * Supplies the redoc backend, logbook entries, aqua logging and support-package event
	 * collection.
	 */
	private final IbAsccRedocContext context;

	IbAsccRedocImpl(IbAsccRedocContext context) {
		this.context = context;
	}

	@Override
	public Validated<RedocImmobilizerCodeResponse> immobilizerRedocCode(RedocImmobilizerCodeRequest request,
			boolean storeInCache)
			throws IbAsccException {
		// storeInCache is passed through unchanged to the backend; this class does not use it
		// itself.
		return execute(IMMOBILIZER_REDOC, () -> getAsccRedoc().immobilizerRedocCode(request, storeInCache));
	}

	@Override
	public Validated<RedocImmobilizerKeyIDEResponse> immobilizerRedocKeyIde(RedocImmobilizerKeyIDERequest request,
			boolean storeInCache)
			throws IbAsccException {
		// Uses the same Usecase as the code request, so both calls log under one aqua id and one
		// logbook use case.
		return execute(IMMOBILIZER_REDOC, () -> getAsccRedoc().immobilizerRedocKeyIde(request, storeInCache));
	}

	/**
	 * Plain pass-through: the backend's Optional is returned as is, with no logbook entry or
	 * timing, and any runtime exception reaches the caller unwrapped.
	 */
	public Optional<IRedocVehicleInfoRequest> getRedocVehicleInfoRequest(String vin, String diogenesName, ServiceJobExtractionMode serviceJobExtractionMode) {

		return getAsccRedoc().getRedocVehicleInfoRequest(vin, diogenesName, serviceJobExtractionMode);
	}

	/**
	 * Bypasses execute, so a BackendException reaches the caller directly instead of being
	 * converted to an IbAsccException, and nothing is logged here.
	 */
	public ServiceResponseWrapper doRedocSynchron(ServiceRequestWrapper serviceRequestWrapper) throws BackendException {
		ServiceResponseWrapper serviceResponseWrapper = getAsccRedoc().doRedoc(serviceRequestWrapper);

		return serviceResponseWrapper;
	}

	/**
	 * Success logs duration and error "0" and marks the entry passed; AsccLayerException logs the
	 * built exception's code; any other Exception is logged with its stack trace, logged with a
	 * derived code and raises a support-package event.
	 */
	private <T> T execute(Usecase usecase, Callable<T> callable) throws IbAsccException {
		T response = null;
		long timeStart;
		// Outside the try, so a failure while creating the entry propagates unwrapped; an empty
		// Optional skips all finalizing.
		Optional<Entry> optAsccEntry = context.createAndAddAsccInfos(usecase);
		try {
			timeStart = System.currentTimeMillis();
			response = callable.call();
			final var duration = String.valueOf(System.currentTimeMillis() - timeStart);
			context.log(ASC, ASC_USE_CASE_DURATION, usecase.getAquaLoggingId(), duration);
			context.log(ASC, ASC_USE_CASE_ERROR, usecase.getAquaLoggingId(), "0");
			if (optAsccEntry.isPresent()) {
				context.finalizeLogBookEntryPassed(optAsccEntry.get());
			}
			return response;
		} catch (AsccLayerException e) {
			if (optAsccEntry.isPresent())
				context.finalizeLogBookEntryFailed(usecase, optAsccEntry.get(), e);

			// The logged code comes from the converted exception, and its use case supplies the
			// aqua id.
			IbAsccException ibAsccException = IbAsccExceptionBuilder.byThrowable(usecase, e).build();
			context.log(ASC, ASC_USE_CASE_ERROR, ibAsccException.getUsecase().getAquaLoggingId(),
					ibAsccException.getCode());
			throw ibAsccException;

		} catch (Exception e) {
			logger.error("Exception or Error from ASCC Call", e);
			if (optAsccEntry.isPresent())
				context.finalizeLogBookEntryFailed(usecase, optAsccEntry.get(), e);

			// Derives the error value for the aqua log from the caught throwable.
			final var errorMessage = buildCodeFromThrowable(e);

			logAquaErrorWithSupportPackageCreation(usecase.getAquaLoggingId(), errorMessage);

			throw IbAsccExceptionBuilder.byThrowable(usecase, e).build();

		}
	}

	private void logAquaErrorWithSupportPackageCreation(AquaItem aquaId, String errorMessage) {
		context.log(ASC, ASC_USE_CASE_ERROR, aquaId, errorMessage);
		// The empty string is the second argument of the ASCC creation event.
		context.collectCreationEvent(new CreationEvent(ASCC, ""));
	}

	/**
	 * Looked up on every call, including the two pass-through methods.
	 */
	private Redocumentation getAsccRedoc() {
		return context.getAsccRedoc();
	}

}
