/*
 * Runs ASCC redocumentation calls for immobilizer codes, key IDE data and general redoc requests
 * through one wrapper, execute, which adds diagnostics around each call. The wrapper creates an
 * optional logbook entry for the use case and times the call. It then logs the duration and an
 * error code to the Aqua diagnostics and closes the logbook entry as passed or failed. Every
 * failure inside the wrapper becomes an IbBackendException tied to the use case. The two vehicle
 * extended info lookups bypass the wrapper and go straight to the redocumentation service.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.domain.backend.context.IbBackendRedocContext;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.Redocumentation;

import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * Implementation of {@link IbBackendRedoc}.
 * 
 */
class IbBackendRedocImpl implements IbBackendRedoc 
{
	private static final int _1_000_000 = 1000000;

	private static final IBProtocol logger = IBProtocol.getLogger(IbBackendRedocImpl.class);

	/**
	 * Shared by all calls: it supplies the redocumentation service, the logbook entries and the
	 * diagnostic log.
	 */
	private final IbBackendRedocContext context;

	/**
	 * Standard Constructor
	 * @param context, {@link IbBackendRedocContext}
	 */
	IbBackendRedocImpl(final IbBackendRedocContext context) 
	{
		this.context = context;
	}

	@Override
	public BackendResponseData.RedocImmobilizerCodeResponse immobilizerRedocCode(final BackendRequestData.RedocImmobilizerCodeRequestData requestData, final boolean storeInCache) throws IbBackendException
	{
		// Both immobilizer calls report under IMMOBILIZER_REDOC. The lambda defers the backend
		// call so that execute can time it and catch its errors.
		return execute(Usecase.IMMOBILIZER_REDOC, () -> getAsccRedoc().immobilizerRedocCode(requestData, storeInCache));
	}

	@Override
	public BackendResponseData.RedocImmobilizerKeyIDEResponse immobilizerRedocKeyIde(final BackendRequestData.RedocImmobilizerKeyIDERequestData requestData, final boolean storeInCache) throws IbBackendException
	{
		return execute(Usecase.IMMOBILIZER_REDOC, () -> getAsccRedoc().immobilizerRedocKeyIde(requestData, storeInCache));
	}

	@Override
	public void doRedocSynchron(final BackendCommons.ServiceRequestWrapper serviceRequestWrapper, final Usecase useCase) throws IbBackendException 
	{
		// doRedoc returns nothing, so the lambda returns null to fit Callable. The caller's use
		// case, not a fixed one, is used for logging.
		execute(useCase, () -> {getAsccRedoc().doRedoc(serviceRequestWrapper, useCase); return null;}); 
	}

	/**
	 * Executes a callable and add diagnostic infos
	 * @param usecase, {@link Usecase}
	 * @param callable, {@link Callable}
	 * @param <T> Type information
	 * @return the result of the callable
	 * @throws IbBackendException, {@link IbBackendException}
	 */
	private <T> T execute(final Usecase usecase, final Callable<T> callable) throws IbBackendException
	{
		T response = null;

		// Created before the call. When the Optional is empty, no logbook entry is finalized on
		// either the success or the failure path.
		final Optional<Entry> optAsccEntry = context.createAndAddAsccInfos(usecase);

		try 
		{
			final long timeStart = SystemTime.millisForTimeCalculations();

			response = callable.call();

			final long timeStop = SystemTime.millisForTimeCalculations();

			// Duration in milliseconds as text; for example, a start of 1000 and a stop of 1250
			// give "250".
			final String duration = String.valueOf(timeStop - timeStart);

			context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_DURATION, usecase.getAquaLoggingId(), duration);
			// An error value of "0" marks success for this use case.
			context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, usecase.getAquaLoggingId(), "0");

			if (optAsccEntry.isPresent()) 
			{ 
				context.finalizeLogBookEntryPassed(optAsccEntry.get()); 
			}

			return response;
		} 
		catch (final BackendException backendException) 
		{
			// BackendException is caught first, so it gets a failed logbook entry plus an
			// error-code log built from the converted exception.
			if (optAsccEntry.isPresent()) 
			{
				context.finalizeLogBookEntryFailed(usecase, optAsccEntry.get(), backendException); 
			}

			final IbBackendException ibBackendException = IbBackendExceptionBuilder.byThrowable(usecase, backendException).build();
			context.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, ibBackendException.getUsecase().getAquaLoggingId(), ibBackendException.getCode());
			throw ibBackendException;
		} 
		catch (final Exception exception) 
		{
			// Any other exception, including a checked one thrown by the Callable, is written to
			// the local logger and wrapped. No ASC_USE_CASE_ERROR value is logged on this path.
			logger.error("Exception or Error from ASCC Call", exception);
			if (optAsccEntry.isPresent()) 
			{
				context.finalizeLogBookEntryFailed(usecase, optAsccEntry.get(), exception); 
			}			
			throw IbBackendExceptionBuilder.byThrowable(usecase, exception).build();
		}
	}

	/**
	 * Returns ASCC Redocumentation
	 * @return {@link Redocumentation}
	 */
	private Redocumentation getAsccRedoc()  
	{
		// Fetched from the context on every call, so each call uses whatever service the context
		// holds at that moment.
		return context.getAsccRedoc();
	}

	@Override
	public Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(final String vin, final ServiceJobExtractionMode serviceJobExtractionMode)
	{
		// Not wrapped in execute, so there is no timing, no logbook entry and no exception
		// conversion.
		return getAsccRedoc().getRedocVehicleExtendedInfoRequest(vin, serviceJobExtractionMode);
	}

	@Override
	public Optional<BackendRequestData.IDoRedocVehicleExtendedInfoRequestType> getRedocVehicleExtendedInfoRequest(final String vin,
			final String diogenesName, final ServiceJobExtractionMode serviceJobExtractionMode) 
	{
		return getAsccRedoc().getRedocVehicleExtendedInfoRequest(vin, diogenesName, serviceJobExtractionMode);
	}

}
