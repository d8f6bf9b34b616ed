/*
 * Two log entry points that differ only in whether a diogenes name is given.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

public interface AquaLoggerInterface
{
	void log(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName, AquaItem item, String value);

	void log(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, AquaItem item, String value);
}
