package com.ixtatia.ib.common.errorhandling.errordesc;

import java.util.Optional;

/**
 * String getters use "" for missing values. A missing MCD error is Optional.empty.
 */
public interface IErrorDescription {

	/**
	 * The message of the error. might be empty, but never be null
	 */
	String getMessage();

	/**
	 * The exception from the error, might be empty, but never be null
	 */
	String getExceptionClass();
	
	/**
	 * The MCDError. might be empty
	 */
	Optional<IErrorDescriptionMCDError> getMCDError();
	
	/**
	 * The arguments from the error, might be empty, but never be null
	 */
	String getArgument();
}
