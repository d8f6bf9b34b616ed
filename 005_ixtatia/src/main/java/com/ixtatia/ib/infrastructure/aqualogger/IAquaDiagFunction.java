package com.ixtatia.ib.infrastructure.aqualogger;

public interface IAquaDiagFunction
{
	/**
	 * Passed only to LoggingStrategy.createHeader by AquaLogger, never logged directly.
	 */
	String getId();

	boolean isASC();

	/**
	 * Returns true if the aqua log of this diag function requires the diogenes name. To log its value, call
	 * {@link AquaLoggerInterface#log(IAquaDiagFunction, IAquaProcessStep, String, AquaItem, String)}.
	 */
	boolean aquaLogRequiresDiogenesName();
}
