/*
 * Outcomes that CentralPreparationModule.run reports to its caller.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

public enum CentralPreparationModuleResult {

    PASSED,
    VEHICLE_STOLEN,
    VEHICLE_DATA_INVALID,
    MISSING_MASTER_ECU,
    UNKNOWN_PRODUCT_GROUP
}
