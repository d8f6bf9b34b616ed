/*
 * ECU utility failure tied to gateway bootloader initialisation; its constructor takes a message
 * and an IbError.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.errorhandling.IbError;

public class EcuUtilityInitGatewayBootloaderException extends EcuUtilityException {
	private static final long serialVersionUID = 1L;

	public EcuUtilityInitGatewayBootloaderException(String exceptionMessage, IbError error) {
		super(exceptionMessage, error);
	}
}
