/*
 * Turns a semicolon-separated exception text into an ErrorResponseData. Each field is filled from
 * the first segment that starts with its key from AbstractExceptionConstants. A field with no such
 * segment keeps a fixed default.
 */
package com.ixtatia.ib.asc.dbl.exception;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ErrorResponseData;

public final class ErrorHelper {
    
	private ErrorHelper() {}

    public static  ErrorResponseData mapMessageToErrorResponse(String msg) {
        String[] messages = splitExceptionString(msg);
        String messageCode = messages[0];
        String messageSource = messages[1];
        String message = messages[2];
        return new ErrorResponseData(messageCode, messageSource, message, null);
    }
    
    private static String[] splitExceptionString(String exceptionString) {
        // Index 0 is the code, 1 the source and 2 the message. A default stays when no segment
        // matches its key or the matching segment has no value after '='.
        String[] result = {"AS_0000", "AS-Service", "Unreportable exception in AS-Service"};
        // For example, "code=E12; source=DB; message=timeout" splits into three segments, which
        // give E12, DB and timeout after trimming.
        String[] x = exceptionString.trim().split("\\;");
        for(int i = 0; i < x.length; i++) {
            if(x[i].trim().startsWith(AbstractExceptionConstants.MESSAGE_CODE_KEY)) {
                result[0] = segmentValue(x[i], result[0]);
                break;
            }
        }
        for(int i = 0; i < x.length; i++) {
            if(x[i].trim().startsWith(AbstractExceptionConstants.MESSAGE_SOURCE_KEY)) {
                result[1] = segmentValue(x[i], result[1]);
                break;
            }
        }
        for(int i = 0; i < x.length; i++) {
            if(x[i].trim().startsWith(AbstractExceptionConstants.MESSAGE_KEY)) {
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
        // Only the text between the first and second '=' is returned, so a value that itself
        // contains '=' is cut at that sign.
        String[] kv = segment.trim().split("\\=");
        return kv.length > 1 ? kv[1].trim() : defaultValue;
    }
}
