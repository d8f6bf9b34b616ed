/*
 * Runs the GET_AGGREGATE_INFO use case for one aggregate, found by aggregate type, aggregate
 * number and search category, by overriding the hooks of BaseUsecaseDefaultImpl. createRequestData
 * builds a GetAggregateInfoRequestDataImpl, and validateRequestData receives it. sendRequest
 * passes a request to a BackendBusinessLayerService and returns the reply cast to
 * GetAggregateInfoResponseImpl. The three search values are fixed at construction, and every hook
 * reads them from the fields.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.aggregateInfo;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendBusinessLayerService;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendBusinessLayerServiceContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.BaseUsecaseDefaultImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendOnlineInitializationException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.GetAggregateInfoRequestDataImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.response.GetAggregateInfoResponseImpl;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetAggreateInfoConvenience extends BaseUsecaseDefaultImpl<BackendRequestData.GetAggregateInfoRequestData,BackendResponseData.GetAggregateInfoResponse>{
	
	/**
	 * Passed to the base constructor and used again to tag the exception built when backend
	 * initialization fails.
	 */
	private static final Usecase usecase = Usecase.GET_AGGREGATE_INFO;
	
	private static final Logger logger = LogManager
			.getLogger(GetAggreateInfoConvenience.class);

	
	/**
	 * Final search values that both createRequestData and sendRequest read, so the request sent
	 * always reflects the constructor arguments.
	 */
	private final String aggregateType;
	private final String aggregateNumber;
	private final String searchCategory;
	
	String no_Of_repairs;
	String repair_type_1;
	String repair_type_2;
	String repair_type_3;
	String repair_timestamp_1;
	String repair_timestamp_2;
	String repair_timestamp_3;
	
	public GetAggreateInfoConvenience(final String aggregateType, final String aggregateNumber, final String searchCategory,
			final String no_Of_repairs, final String repair_type_1, final String repair_type_2, final String repair_type_3,
			final String repair_timestamp_1,  final String repair_timestamp_2,  final String repair_timestamp_3) {
		super(usecase);
		
		this.aggregateNumber = aggregateNumber;
		this.aggregateType = aggregateType;
		this.searchCategory = searchCategory;

		logger.info("vaues being sent constr 1" + aggregateNumber + " :" + aggregateType + " :" + searchCategory);
		
	}
	
	public GetAggreateInfoConvenience(final String aggregateType, final String aggregateNumber, final String searchCategory) {
		super(usecase);
		
		this.aggregateType = aggregateType;
		this.aggregateNumber = aggregateNumber;
		this.searchCategory = searchCategory;
		logger.info("values being sent in constructor for getAggregateInfo " + aggregateNumber + " :" + aggregateType	+ " :" + searchCategory);
	}
	
	@Override
	protected BackendRequestData.GetAggregateInfoRequestData createRequestData() {
		// When building the request throws OnlineRequestAccessException, the stack trace is
		// printed and null is returned instead of an exception, so the caller of this hook must
		// cope with a null request.
		try {
			return createGetAggreateInfoRequestData( aggregateNumber, aggregateType, searchCategory);
		} catch (OnlineRequestAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This method takes the number before the type, while the GetAggregateInfoRequestDataImpl
	 * constructor takes the type first. Callers must keep this order, or the two values end up
	 * swapped.
	 */
	BackendRequestData.GetAggregateInfoRequestData createGetAggreateInfoRequestData(final String aggregateNumber,final String aggregateType, final String searchCategory)
			throws OnlineRequestAccessException {

	return new GetAggregateInfoRequestDataImpl(aggregateType, 
			aggregateNumber, 
			searchCategory);
	}

	@Override
	protected void validateRequestData(final BackendRequestData.GetAggregateInfoRequestData request) throws OnlineRequestAccessException {
		
	}

	@Override
	protected GetAggregateInfoResponseImpl sendRequest(final BackendRequestData.GetAggregateInfoRequestData request) throws OnlineRequestAccessException,
			IbBackendException, AsccException {

		logger.info("sendRequest method");
		logger.info("values being sent in req"+ aggregateNumber + " :" + aggregateType	+ " :" + searchCategory);
		// The request actually sent is rebuilt from the stored fields. The passed request is only
		// read for the log line below, so it must not be null.
		BackendRequestData.GetAggregateInfoRequestData requestData = new GetAggregateInfoRequestDataImpl(aggregateType, aggregateNumber, searchCategory);
		
		logger.info("values" + request.getAggregateNumber() + ",");
		BackendResponseData.GetAggregateInfoResponse response = null;
		try {
			// A new BackendBusinessLayerService with a new context is created on every call.
			response = new BackendBusinessLayerService(new BackendBusinessLayerServiceContext()).getAggreagteInfo(requestData);
			logger.info("hello from conv"+ response);
		} catch (OnlineRequestAccessException e) {
			logger.error("getAggregateInfo request failed", e);
			throw e;
		} catch (AsccException e) {
			logger.error("getAggregateInfo request failed", e);
			throw e;
		} catch (IbBackendOnlineInitializationException e) {
			logger.error("getAggregateInfo initialization failed", e);
			throw IbBackendExceptionBuilder.byThrowable(usecase, e).build();
		}

		// The cast requires the backend to return a GetAggregateInfoResponseImpl. Access, ASCC and
		// backend errors go on to the caller; an initialization failure is wrapped in an
		// IbBackendException.
		return (GetAggregateInfoResponseImpl) response;
	}
	
}
