/*
 * Extends Exception directly, unlike the others here, so it carries no IbError or MCDError and
 * must be caught or declared.
 */
package com.ixtatia.ib.asam;

public class AsamAccessMissingSegmentNumberException extends Exception  {
    private static final long serialVersionUID = 1L;
        
    public AsamAccessMissingSegmentNumberException(String message) {
        super(message);
    }

    public AsamAccessMissingSegmentNumberException(String message, Exception e) {
        super(message, e);
    } 
}
