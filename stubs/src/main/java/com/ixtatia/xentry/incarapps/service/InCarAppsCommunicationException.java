/* Replacement for the maker's in-car apps library (served by no registry): a request to an app in the car failed. */
package com.ixtatia.xentry.incarapps.service;

public class InCarAppsCommunicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InCarAppsCommunicationException(String message) {
		super(message);
	}
}
