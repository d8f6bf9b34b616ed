/*
 * An IndiaException subtype that carries only a message and an optional cause, adding no fields or
 * behaviour of its own.
 */
package com.ixtatia.ib.india.exception;

/**
 * Exclusively for placeholder detection.
 */
public class UnreplacedPlaceholderException extends IndiaException {


	private static final long serialVersionUID = 1L;

	public UnreplacedPlaceholderException(final String message) {
        super(message);
    }

    public UnreplacedPlaceholderException(String message, Throwable t) {
        super(message, t);
    }

}
