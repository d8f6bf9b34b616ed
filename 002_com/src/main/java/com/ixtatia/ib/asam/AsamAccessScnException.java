/*
 * Checked exception that carries a message and, optionally, the underlying cause that triggered
 * it.
 */
package com.ixtatia.ib.asam;

public class AsamAccessScnException extends Exception{
	
	private static final long serialVersionUID = 1L;
	
	public AsamAccessScnException(String message) {
		super(message);
	}
	
	public AsamAccessScnException(String strMsg, Throwable cause) {
		super(strMsg, cause);
    }
	
}
