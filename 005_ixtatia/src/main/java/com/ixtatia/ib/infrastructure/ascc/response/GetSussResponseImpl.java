/*
 * Turns the updates of a recommended-updates response into SymptomMatch views once, in the
 * constructor, and returns that same list on each getUpdates call.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.ssus.v1xx.GetRecommendedUpdatesResponseBO;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.infrastructure.ascc.wrapper.SymptomMatchWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

public class GetSussResponseImpl extends Response implements BackendResponseData.GetSussResponse {
	private final List<SymptomMatch> updates;

	public GetSussResponseImpl(GetRecommendedUpdatesResponseBO serviceResponseBO) {
		this.updates = wrapSymptomMatches(serviceResponseBO);
	}

	/**
	 * Each backend symptom match is wrapped in its own SymptomMatchWrapper, keeping the backend
	 * order. When Check.isNullOrEmpty accepts the updates, the list from Collections.emptyList is
	 * returned with nothing added.
	 */
	private List<SymptomMatch> wrapSymptomMatches(GetRecommendedUpdatesResponseBO serviceResponseBO) {
		List<SymptomMatch> list = Collections.emptyList();
		if (Check.isNullOrEmpty(serviceResponseBO.getUpdates())) {
			return list;
		}

		SymptomMatchWrapper wrapper;
		for (com.ixtatia.ascc.json.ssus.v1xx.SymptomMatch symptomMatch : serviceResponseBO.getUpdates()) {
			wrapper = new SymptomMatchWrapper(symptomMatch);
			list.add(wrapper);
		}
		return list;
	}

	@Override
	public List<SymptomMatch> getUpdates() {
		return updates;
	}

}
