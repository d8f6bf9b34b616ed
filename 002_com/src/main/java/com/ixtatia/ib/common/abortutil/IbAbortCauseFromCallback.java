/*
 * Reports an abort requested by a callback result as type CallbackResult, using the info text in
 * the description and in a newly built Exception.
 */
package com.ixtatia.ib.common.abortutil;

import java.util.Optional;

public class IbAbortCauseFromCallback implements IIbAbortCause {
	
	private final String info;
	
	public IbAbortCauseFromCallback(String info) {
		this.info = info;
	}

	@Override
	public IbAbortCauseType getAbortReasonType() {
		return IbAbortCauseType.CallbackResult;
	}

	@Override
	public String toString() {
		return "Callback result was Abort: " + info;
	}
	
	@Override
	public Optional<Throwable> getThrowable() {
		return Optional.of(new Exception(info));
	}


}
