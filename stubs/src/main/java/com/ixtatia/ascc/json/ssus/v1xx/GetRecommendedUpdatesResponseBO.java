/* Replacement for the ASCC client library (served by no registry): JSON data class GetRecommendedUpdatesResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.ssus.v1xx;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRecommendedUpdatesResponseBO implements IServiceResponse {

	private List<SymptomMatch> updates;

	public List<SymptomMatch> getUpdates() {
		if (updates == null) {
			updates = new ArrayList<>();
		}
		return updates;
	}
}
