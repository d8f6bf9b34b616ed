/*
 * Wraps another result by passing only its type to an SCN-specific result.
 */
package com.ixtatia.ib.common.results;

public class ScnResult extends IbResult {

	public ScnResult(final IbResult result) {
		super(result.getType());
	}
}
