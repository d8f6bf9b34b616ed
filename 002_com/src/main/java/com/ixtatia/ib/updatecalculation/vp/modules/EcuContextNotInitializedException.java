package com.ixtatia.ib.updatecalculation.vp.modules;

/**
 * This exception will be thrown if in the {@code ICommonServiceClient} is no
 * {@code ICommonEcuServiceClient} for a specific {@code IEcuBl}.
 */
public class EcuContextNotInitializedException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked exception that keeps the original cause; callers must catch or declare it.
	 */
	public EcuContextNotInitializedException(String message, Throwable e) {
		super(message, e);
	}
	
}
