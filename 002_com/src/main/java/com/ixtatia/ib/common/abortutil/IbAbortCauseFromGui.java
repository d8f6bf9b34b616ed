/*
 * Reports a user abort on an IB GUI as type IbGui, using the given info text in the description
 * and in a newly built Exception.
 */
package com.ixtatia.ib.common.abortutil;

import java.util.Optional;

public class IbAbortCauseFromGui implements IIbAbortCause {
	
	private final String info;
	
	public IbAbortCauseFromGui(String info) {
		this.info = info;
	}

	@Override
	public IbAbortCauseType getAbortReasonType() {
		return IbAbortCauseType.IbGui;
	}

	@Override
	public String toString() {
		return "User aborted on an IB GUI: " + info;
	}

	@Override
	public Optional<Throwable> getThrowable() {
		return Optional.of(new Exception(info));
	}

}
