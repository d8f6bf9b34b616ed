/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

public class VehicleDataException extends Exception {

	private static final long serialVersionUID = -8095090183498418565L;

	public VehicleDataException(String message) {
		super(message);
	}
	public VehicleDataException(String message, Throwable t) {
		super(message, t);
	}

}
