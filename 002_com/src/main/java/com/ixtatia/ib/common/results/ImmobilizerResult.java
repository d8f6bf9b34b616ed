/*
 * Wraps another result by passing only its type to an immobilizer-specific result.
 */
package com.ixtatia.ib.common.results;

public class ImmobilizerResult extends IbResult {

	public ImmobilizerResult(final IbResult result) {
		super(result.getType());
	}
}
