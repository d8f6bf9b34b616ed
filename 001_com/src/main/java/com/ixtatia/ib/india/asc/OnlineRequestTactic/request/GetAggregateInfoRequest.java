/*
 * Immutable request holding an aggregate number, aggregate type and search category, built either
 * from three strings or by copying them out of a backend request-data object. The three values are
 * final, so they are fixed at construction and only read back afterwards.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.request;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.Request;

public final class GetAggregateInfoRequest extends Request {
	private final String aggregateNo;
	private final String aggregateType;
	private final String searchCategory;

	public String getAggregateNo() {
		return aggregateNo;
	}

	public String getAggregateType() {
		return aggregateType;
	}

	public String getSearchCategory() {
		return searchCategory;
	}

	public GetAggregateInfoRequest(final String aggregateNo, final String aggregateType, final String searchCategory) {
		this.aggregateNo = aggregateNo;
		this.aggregateType = aggregateType;
		this.searchCategory = searchCategory;
	}

	@Override
	public String toString() {
		return "GetAggregateInfoRequest [aggregateNo=" + aggregateNo + ", aggregateType=" + aggregateType
				+ ", searchCategory=" + searchCategory + "]";
	}

	/**
	 * Reads the three values from the source once. Later changes to the source object do not reach
	 * this request, and a null source throws NullPointerException.
	 */
	public GetAggregateInfoRequest(final BackendRequestData.GetAggregateInfoRequestData requestData) {
		this.aggregateNo = requestData.getAggregateNumber();
		this.aggregateType = requestData.getAggregateType();
		this.searchCategory = requestData.getSearchCategory();
	}
}
