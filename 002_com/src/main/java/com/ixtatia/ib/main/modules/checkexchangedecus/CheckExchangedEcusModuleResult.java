/*
 * Next states that run() can return; EXIT_RUNNER marks an unmapped GUI reaction.
 */
package com.ixtatia.ib.main.modules.checkexchangedecus;

public enum CheckExchangedEcusModuleResult {
	EXIT_RUNNER, State28EnableVehicleAccessAfterExchange, State201CheckIgnitionOnAfterExchange, State76PreJobDocumentation, State40GatePreFlash
}
