/*
 * Lets error handling read an error's identity from any implementing type; only getMessage has a
 * default.
 */
package com.ixtatia.ib.common.error;

/**
 * Identifies an error by code, source and business case.
 */
public interface IIbErrorDefinition {

	String getCode();

	String getSource();

	String getBusinessCase();

	/**
	 * The error's text; definitions without an own text give their code.
	 */
	default String getMessage() {
		return getCode();
	}

}
