/*
 * Carries one calculation outcome: either a VpStatusResult or none (no-arg constructor), plus
 * aborted and invalid flags that start false and can only be switched on, never back off.
 */
package com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes;

import java.util.Optional;

/**
 * Wraps the calculation result. Either a result object or the null-object.
 */
public class VpResult {

	private final Optional<VpStatusResult> vpStatusResultOpt;
	private boolean isAborted;
	private boolean isInvalid;

	public VpResult() {
		this.vpStatusResultOpt = Optional.empty();
	}

	/**
	 * Optional.of rejects null, so callers needing the empty form must use the no-arg constructor.
	 */
	public VpResult(final VpStatusResult vpStatusResult) {
		this.vpStatusResultOpt = Optional.of(vpStatusResult);
	}

	public boolean isAborted() {
		return isAborted;
	}

	public void setAborted() {
		this.isAborted = true;
	}
	
	public Optional<VpStatusResult> getVpStatusResultOpt() {
		return vpStatusResultOpt;
	}
	
	public boolean isInvalid() {
		return isInvalid;
	}	
	
	public void setInvalid() {
		this.isInvalid = true;
	}
}
