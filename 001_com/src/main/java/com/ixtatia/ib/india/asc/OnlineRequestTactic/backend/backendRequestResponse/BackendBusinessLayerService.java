/*
 * Routes backend requests to backend objects obtained from a BackendBusinessLayerServiceContext.
 * Aggregate-info queries go to an online backend built from the request's aggregate number.
 * Redocumentation calls go to a redoc backend built from an aggregate number or from a wrapper's
 * category. The context is the only shared state, and each routed call asks it for a new backend
 * object, so no backend instance is kept between calls. Service jobs are reached through the
 * context's persistence service.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend.IbBackendOnline;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbBackendRedocImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.IbServiceJobManager;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.ServiceJobExtractionMode;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendOnlineInitializationException;

import java.util.Optional;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BackendBusinessLayerService {

	/**
	 * Supplies every backend object this service uses; it is set once in the constructor and never
	 * replaced.
	 */
	private final BackendBusinessLayerServiceContext context;
	private final Logger logger = LogManager.getLogger(BackendBusinessLayerService.class);

	public BackendBusinessLayerService(BackendBusinessLayerServiceContext context) {

		this.context = context;
	}

	private IAscc getAscc() {
		return this.context.getAscc();
	}

	/**
	 * A null request fails with a NullPointerException at the first log line, before any backend
	 * is created. The online backend built for this call is not stored, and its exceptions pass
	 * through unchanged.
	 */
	public BackendResponseData.GetAggregateInfoResponse getAggreagteInfo(
		BackendRequestData.GetAggregateInfoRequestData requestData) throws OnlineRequestAccessException, IbBackendException, AsccException, IbBackendOnlineInitializationException  {

		logger.info("requestData in backend class" + requestData.getSearchCategory());

		BackendResponseData.GetAggregateInfoResponse aggInfo = this.getAsccOnline(requestData).getAggreagteInfo(requestData);
		logger.info("aggInfo in backend class" + aggInfo);

		return aggInfo;
	}

	public BackendResponseData.GetVehicleInfoResponse getVehicleInfo(BackendRequestData.GetVehicleInfoRequestData requestData)
			throws IbBackendException, OnlineRequestAccessException, AsccException {

		return null;
	}

	private IbBackendOnline getAsccOnline(
			BackendRequestData.GetAggregateInfoRequestData requestData)
			throws IbBackendOnlineInitializationException, OnlineRequestAccessException, AsccException {
		return this.context.getAsccOnline(requestData);
	}

	/**
	 * Runs the callable and returns its value, or null if it throws. An
	 * OnlineRequestAccessException is logged by its message only; any other exception is logged
	 * with its stack trace and then by message.
	 */
	private <T> T execute(Usecase usecase, Callable<T> callable) throws OnlineRequestAccessException{

		T response = null;
		try {
			long timeStart = System.currentTimeMillis();
			response = callable.call();
			long timeEnd = System.currentTimeMillis();
			final String roundedDurationSeconds = String.valueOf(timeEnd - timeStart);

		} catch(OnlineRequestAccessException e) {
			logger.error(e.getMessage());
		} catch(Exception e) {
			logger.error("Exception or Error from ASCC Call", e);
			logger.error(e.getMessage());
		}


		return response;
	}

	/**
	 * Returns a new factory on every call; the implementation has no fields, so instances are
	 * interchangeable.
	 */
	public BackendRequestDataFactory getRequestDataFactory() {
		return new BackendRequestDataFactoryImpl();
	}

	public IbServiceJobManager getServiceJobManager(){
		return context.getAsccPersistence().getServiceJobManager();
	}

	/**
	 * Builds a redoc backend keyed by the aggregate number and returns that backend's result
	 * unchanged, passing the extraction mode straight through.
	 */
	public Optional<BackendRequestData.DocumentHVBatteryInfoRequestData> getRedocHVBatteryInfoRequest(String aggNo, ServiceJobExtractionMode serviceJobExtractionMode) {
		return getAsccRedoc(aggNo).getRedocHVBatteryInfoRequest(aggNo, serviceJobExtractionMode);
	}


	private IbBackendRedocImpl getAsccRedoc(String aggNo) {
		return context.getAsccRedoc(aggNo);
	}

	/**
	 * The wrapper's category, not its VIN, selects the redoc backend. An IbBackendException is
	 * printed here and rethrown to the caller.
	 */
	public void doRedocSynchron(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, Usecase useCase) throws IbBackendException {
		try {
			getAsccRedoc(serviceRequestWrapper.getCategory()).doRedocSynchron(serviceRequestWrapper, useCase);
		} catch (IbBackendException e) {
			e.printStackTrace();
			throw e;
		}
	}
}
