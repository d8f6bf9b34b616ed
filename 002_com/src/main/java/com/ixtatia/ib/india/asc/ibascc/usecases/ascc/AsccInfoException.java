package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

/**
 * Will be thrown, if ASCC info provides no or invalid data.
 */
class AsccInfoException extends Exception {

  public AsccInfoException() {
    super();
  }

	/**
	 * Package-private, so only this package can wrap an ASCC lookup failure with its cause.
	 */
	AsccInfoException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
