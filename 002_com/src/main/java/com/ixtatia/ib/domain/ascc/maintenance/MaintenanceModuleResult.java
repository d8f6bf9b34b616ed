/*
 * Outcomes the maintenance module reports to its listeners.
 */
package com.ixtatia.ib.domain.ascc.maintenance;

public enum MaintenanceModuleResult {
	UNDEFINED, OK, FAILED, ABORT;
}
