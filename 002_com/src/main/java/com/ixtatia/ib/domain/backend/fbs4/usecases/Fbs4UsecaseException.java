/*
 * A checked exception for use-case lookup and instantiation failures. Each constructor passes its
 * arguments straight to the matching constructor of Exception.
 */
package com.ixtatia.ib.domain.backend.fbs4.usecases;

/**
 * Special {@link Exception} for problems during computation of Fbs4Uscase
 */
public final class Fbs4UsecaseException extends Exception
{

	public Fbs4UsecaseException() {}

	public Fbs4UsecaseException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public Fbs4UsecaseException(String message, Throwable cause) {
		super(message, cause);
	}

	public Fbs4UsecaseException(String message) {
		super(message);
	}

	public Fbs4UsecaseException(Throwable cause) {
		super(cause);
	}

}
