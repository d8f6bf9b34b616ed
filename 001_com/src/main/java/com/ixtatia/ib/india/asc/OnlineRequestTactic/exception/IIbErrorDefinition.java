/*
 * Common contract for error descriptions: a code, its source and a business case.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

public interface IIbErrorDefinition {

	String getCode();

	String getSource();

	String getBusinessCase();

}
