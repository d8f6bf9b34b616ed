package com.ixtatia.ib.main.onlineoffline.precondition.details;

import java.util.Map;

/**
 * Interface to describe pre condition detail view model
 *
 */
interface IOnOffPreconditionDetailViewModel {

	/**
	 * Get result state and visibility of the pre-conditions
	 *
	 * @return result state and visibility of each pre-condition
	 */
	Map<OnOffPreconDefPresentation, OnOffPreconditionStateModel> getResultStateMap();

}
