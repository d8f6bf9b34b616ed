package com.ixtatia.ib.common.constants;

/**
 * Provide a constant values for the all model and model range.
 */
public final class VehicleDataConstants {

    /**
     * The three "not available" markers share the value "NotFound", so comparing a value cannot
     * tell which of them is meant.
     */
    public static final String NO_FIN_AVAILABLE = "NotFound";
    public static final String NO_MODELLIST_AVAILABLE = "NotFound";
    public static final String NO_MODELRANGE_AVAILABLE = "NotFound";
    public static final String ALL_MODELS = "All models";

    private VehicleDataConstants() {
        // Private constructor to prevent instantiation.
    }
}
