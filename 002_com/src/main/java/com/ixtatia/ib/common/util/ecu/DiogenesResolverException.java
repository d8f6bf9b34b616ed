/*
 * Checked exception for failed name resolution, optionally wrapping a causing exception.
 */
package com.ixtatia.ib.common.util.ecu;

class DiogenesResolverException extends Exception {

	DiogenesResolverException(String message) {
		super(message);
	}

	DiogenesResolverException(String message, Exception e) {
		super(message, e);
	}

}
