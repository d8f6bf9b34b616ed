/* Replacement for the maker's diagnosis platform library (served by no registry): the network configuration could not be read. */
package com.ixtatia.diagnosisplatform.exceptions;

public class NetworkConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkConfigurationException(String message) {
		super(message);
	}
}
