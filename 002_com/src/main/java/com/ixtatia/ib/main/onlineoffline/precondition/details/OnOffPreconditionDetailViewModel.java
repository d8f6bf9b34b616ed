package com.ixtatia.ib.main.onlineoffline.precondition.details;

import java.util.Map;

/**
 * Implementation of pre condition detail view model
 *
 */
class OnOffPreconditionDetailViewModel implements IOnOffPreconditionDetailViewModel {

	private final Map<OnOffPreconDefPresentation, OnOffPreconditionStateModel> resultStateMap;

	/**
	 * @param resultStateMap result state of the pre-conditions
	 */
	OnOffPreconditionDetailViewModel(
			final Map<OnOffPreconDefPresentation, OnOffPreconditionStateModel> resultStateMap) {
		// Keeps the given map without copying it, so later changes to that map are seen through
		// getResultStateMap.
		this.resultStateMap = resultStateMap;
	}

	@Override
	public Map<OnOffPreconDefPresentation, OnOffPreconditionStateModel> getResultStateMap() {
		return resultStateMap;
	}
}
