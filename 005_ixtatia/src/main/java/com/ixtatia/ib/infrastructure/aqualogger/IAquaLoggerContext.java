/*
 * Supplies AquaLogger's strategy and receives each entry, routed by whether logging is
 * deactivated.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

public interface IAquaLoggerContext
{
	void log(String header, String item, String value);

	void logAquaLoggingIsDisabled(String header, String item, String value);

	LoggingStrategy getLoggingStrategy();
}
