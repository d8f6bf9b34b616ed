/*
 * Mutable request data for the aggregate-info use case. It holds an aggregate type, aggregate
 * number and search category with getters and setters, and reports GET_AGGREGATE_INFO as its use
 * case. The version and routing-type constants and the class logger are static, so their getters
 * return the same values for every instance.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.request;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Request;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.OnlineRequestTacticUseCases;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetAggregateInfoRequestDataImpl extends Request implements BackendRequestData.GetAggregateInfoRequestData {

	private static final Logger logger = LogManager.getLogger(GetAggregateInfoRequestDataImpl.class);
	private static final String version = "0.1";
	private static final String routingType = "PKW";

	/**
	 * These fields are package-private, so code in the same package can read or replace them
	 * directly, bypassing the setters.
	 */
	String aggregateType;
	String aggregateNumber;
	String searchCategory;

	/**
	 * Constructor for GetAggregateInfoRequestDataImpl
	 */
	public GetAggregateInfoRequestDataImpl(final String aggregateType, final String aggregateNumber, final String searchCategory) {

		this.aggregateType = aggregateType;
		this.aggregateNumber = aggregateNumber;
		this.searchCategory = searchCategory;
	}

	/**
	 * Copy constructor that accepts any GetAggregateInfoRequestData, including another instance of
	 * this class. Values are read once, so later setter calls on the source do not change this
	 * copy.
	 */
	public GetAggregateInfoRequestDataImpl(BackendRequestData.GetAggregateInfoRequestData requestData) {
		
		this.aggregateType = requestData.getAggregateType();
		this.aggregateNumber = requestData.getAggregateNumber();
		this.searchCategory = requestData.getSearchCategory();

	}

	/**
	 * GET METHOD : aggregateType
	 */
	@Override
	public String getAggregateType() {
		return aggregateType;
	}

	/**
	 * SET METHOD : aggregateType
	 */
	public void setAggregateType(final String aggregateType) {
		this.aggregateType = aggregateType;
	}

	/**
	 * GET METHOD : aggregateNumber
	 */
	@Override
	public String getAggregateNumber() {
		return aggregateNumber;
	}

	/**
	 * SET METHOD : aggregateNumber
	 */

	public void setAggregateNumber(final String aggregateNumber) {
		this.aggregateNumber = aggregateNumber;
	}
	
	 

	public static Logger getLogger() {
		return logger;
	}

	/**
	 * GET METHOD : version number (default="0.1")
	 */
	public static String getVersion() {
		return version;
	}

	/**
	 * GET METHOD : routing type (default="PKW")
	 */
	public static String getRoutingtype() {
		return routingType;
	}

	/**
	 * toString method that returns the required member for logging
	 */
	@Override
	public String toString() {
		return "GetAggregateInfoRequest [aggregateType=" + aggregateType + ", aggregateNumber=" + aggregateNumber
				+ "]";
	}

	@Override
	public OnlineRequestTacticUseCases getUsecase() {
		// Returns the same use-case constant for every instance, whatever the field values are,
		// including null ones.
		return OnlineRequestTacticUseCases.GET_AGGREGATE_INFO;
	}

	/**
	 * GET METHOD : getSearchCategory
	 */
	@Override
	public String getSearchCategory() {
		return searchCategory;
	}

	/**
	 * SET METHOD : setSearchCategory
	 */
	public void setSearchCategory(final String searchCategory) {
		this.searchCategory = searchCategory;
	}

}
