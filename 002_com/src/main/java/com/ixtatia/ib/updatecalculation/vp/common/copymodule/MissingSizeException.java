package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

/**
 * 
 * Size missing or not determinable.
 *
 */
public class MissingSizeException extends Exception implements ExceptionIDSupport {

	/**
	 * Returned unchanged by getId; the constructor does not check it for null.
	 */
	private final ID id;

	/**
	 * @param message
	 *            error message.
	 * @param id
	 *            exception id.
	 */
	MissingSizeException(final String message, final ID id) {
		super(message);
		this.id = id;
	}

	@Override
	public ID getId() {
		return id;
	}

}
