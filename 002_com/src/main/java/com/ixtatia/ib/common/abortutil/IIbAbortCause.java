package com.ixtatia.ib.common.abortutil;

import java.util.Optional;

/**
 * Describes why a run was aborted. Each implementation fixes its own cause type.
 */
public interface IIbAbortCause {
	
	IbAbortCauseType getAbortReasonType();
	
	/**
	 * Provide an Exception if available.
	 * The implementing class is free to implement this method 
	 * if the availability of Throwables is relevant for it
	 * @return a Excpetion or Error, may be missing
	 */
	Optional<Throwable> getThrowable();
}
