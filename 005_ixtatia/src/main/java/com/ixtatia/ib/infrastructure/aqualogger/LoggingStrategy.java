/*
 * Controls each AquaLogger call: the precondition check, the header text and the deactivation
 * decision.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

public interface LoggingStrategy
{
	void checkPreconditions();

	boolean isLoggingDeactivated();

	String createHeader(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName);
}
