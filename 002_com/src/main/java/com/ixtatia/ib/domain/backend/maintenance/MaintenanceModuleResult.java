package com.ixtatia.ib.domain.backend.maintenance;

/**
 * Enumeration to signalize the return status for the maintenance module.
 */
public enum MaintenanceModuleResult {
    /** undefined module result */
    UNDEFINED, 
    /** ok */
    OK,
    /** failed module result */
    FAILED, 
    /** abort processing */
    ABORT;
}
