package com.ixtatia.ib.asam.cebas.secoc;

/**
 * Result of the SecOC checks; currently always reports no errors.
 */
public class SecOcIbResult {

	public boolean hasSecOcIbErrorsWithinIbScope() {
		boolean hasErrors = false;

		return hasErrors;
	}


	public boolean hasSecOcIbErrorsOutOfScope() {
		boolean hasErrors = false;

		return hasErrors;
	}
}
