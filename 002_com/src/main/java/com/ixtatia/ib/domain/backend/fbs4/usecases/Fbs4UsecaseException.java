package com.ixtatia.ib.domain.backend.fbs4.usecases;

/**
 * Special {@link Exception} for problems during computation of Fbs4Uscase
 */
public final class Fbs4UsecaseException extends Exception
{

	public Fbs4UsecaseException() {}

	/**
	 * The two flags are passed to Exception as "suppression enabled" and "stack trace writable".
	 */
	public Fbs4UsecaseException(String paramString, Throwable paramThrowable, boolean paramBoolean1, boolean paramBoolean2) {
		super(paramString, paramThrowable, paramBoolean1, paramBoolean2);
	}

	public Fbs4UsecaseException(String paramString, Throwable paramThrowable) {
		super(paramString, paramThrowable);
	}

	public Fbs4UsecaseException(String paramString) {
		super(paramString);
	}

	public Fbs4UsecaseException(Throwable paramThrowable) {
		super(paramThrowable);
	}

}
