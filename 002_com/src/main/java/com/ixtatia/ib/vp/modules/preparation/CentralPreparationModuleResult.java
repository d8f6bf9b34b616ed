package com.ixtatia.ib.vp.modules.preparation;

/**
 * Outcome of CentralPreparationModule.run; every value except PASSED matches one checked exception
 * caught there.
 */
public enum CentralPreparationModuleResult {

    /**
     * Signals that the module has run successfully.
     */
    PASSED,
    /**
     * Signals that the vehicle is stolen.
     */
    VEHICLE_STOLEN,
    /**
     * Signals that the vehicle data is invalid.
     */
    VEHICLE_DATA_INVALID,
    /**
     * Signals that the required master ECU is missing.
     */
    MISSING_MASTER_ECU,
    /**
     * Signals that an unknown product group was encountered
     */
    UNKNOWN_PRODUCT_GROUP;
}
