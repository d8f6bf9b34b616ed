/*
 * Checked exception for vehicle data preparation failures that carries only a message.
 */
package com.ixtatia.ib.main.indiapreparation;

public class VehicleDataPreparationException extends Exception {

	public VehicleDataPreparationException(String message) {
		super(message);
	}
}
