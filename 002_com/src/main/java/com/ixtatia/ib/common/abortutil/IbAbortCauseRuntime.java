/*
 * Wraps a RuntimeException or Error raised by a named source as an InternalError abort cause, with
 * a description that names that source.
 */
package com.ixtatia.ib.common.abortutil;

import com.ixtatia.ib.common.string.StringUtils;

import java.util.Optional;

public class IbAbortCauseRuntime implements IIbAbortCause {
	
	private final Throwable runtimeException;
	private final String    sourceName;
	
	public IbAbortCauseRuntime(final String sourceName, final Throwable runtimeException) {
		this.sourceName = sourceName;
		this.runtimeException = runtimeException;
	}


	/* (non-Javadoc)
	 * @see com.ixtatia.ib.common.abortutil.IIbAbortCause#getAbortReasonType()
	 */
	@Override
	public IbAbortCauseType getAbortReasonType() {
		return IbAbortCauseType.InternalError;
	}

	@Override
	public Optional<Throwable> getThrowable() {
		// The stored throwable may be null, in which case an empty Optional is returned.
		return Optional.ofNullable(runtimeException);
	}
	
	public Throwable getRuntimeException() {
		return runtimeException;
	}

	@Override
	public String toString() {
		final StringBuilder info = new StringBuilder();
		info.append("Aborted due to RuntimeException or Error from '").append(sourceName).append("'.");
		// With a null throwable only the one-line header naming the source is produced, with no
		// exception details appended.
		if (runtimeException != null) {
			info.append("\n").append(StringUtils.exceptionInfoAsString(runtimeException));
		}

		return info.toString();
	}


}
