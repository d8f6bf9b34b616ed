/*
 * Checked exception that carries only a message. Its package-private class and constructor limit
 * its use to this package.
 */
package com.ixtatia.ib.main.modules.indiapreparation;

class VehicleDataPreparationException extends Exception {

	private static final long serialVersionUID = -3161158349720404254L;

	VehicleDataPreparationException(final String message) {
		super(message);
	}

}
