package com.ixtatia.ib.domain.backend.dbl.exception;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;

/**
 * Helper class for the DBL use cases 
 * Allow when one or more than one error message in response 
 * 
 *
 */

public final class ErrorHelper {

	/**
	 * Priv ctor
	 */
	private ErrorHelper() {
		// Utility class
	}

	/**
	 * Maps an exception thrown by the DBL adapter layer to an
	 * {@link ErrorResponseData} object
	 * 
	 * @param msg
	 *            exception thrown by the DBL adapter layer
	 * 
	 * @return the error response data built from the message
	 */
	public static ErrorResponseData mapMessageToErrorResponse(String msg) {
		ErrorResponseData retVal = null;

		// Always returns three entries, so indexes 0 to 2 are safe; a key missing from msg keeps
		// its default.
		String[] messages = splitExceptionString(msg);
		String messageCode = messages[0];
		String messageSource = messages[1];
		String message = messages[2];

		retVal = new ErrorResponseData(messageCode, messageSource, message,
				null);

		return retVal;
	}
	
	/**
	 * String this exception message up into its elements elements
	 * 
	 * @param exceptionString
	 * @return messageCode, messageSource, message is putted in result array
	 */
	private static String[] splitExceptionString(String exceptionString) {
		// Defaults in order code, source, message. Each one stays unless a segment starting with
		// its key is found.
		String[] result = { "AS_0000", "AS-Service", "Unreportable exception in AS-Service" };
		// Example: " code=E12; source=DBL; message=Timeout " gives {"E12", "DBL", "Timeout"}. Each
		// key is searched separately, so segment order does not matter, and the first matching
		// segment wins.
		String[] x = exceptionString.trim().split("\\;");
				for (int i = 0; i < x.length; i++) {
					if (x[i].trim().startsWith(AbstractExceptionConstants.MESSAGE_CODE_KEY)) {
						result[0] = segmentValue(x[i], result[0]);
						break;
					}
				}
				
				for (int i = 0; i < x.length; i++) {
					if (x[i].trim().startsWith(AbstractExceptionConstants.MESSAGE_SOURCE_KEY)) {
						result[1] = segmentValue(x[i], result[1]);
						break;
					}
				}
				
				for (int i = 0; i < x.length; i++) {
					if (x[i].trim().startsWith(AbstractExceptionConstants.MESSAGE_KEY)) {
						result[2] = segmentValue(x[i], result[2]);
						break;
					}
				}
		
		return result;
	}

	/**
	 * Returns the value after '=' in the segment, or the given default when there is none
	 */
	private static String segmentValue(String segment, String defaultValue) {
		String[] kv = segment.trim().split("\\=");
		return kv.length > 1 ? kv[1].trim() : defaultValue;
	}
	
}
