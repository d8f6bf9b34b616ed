/*
 * Wraps another result by passing only its type to a flash-specific result.
 */
package com.ixtatia.ib.common.results;

public class FlashResult extends IbResult {

	public FlashResult(final IbResult result) {
		super(result.getType());
	}
}
