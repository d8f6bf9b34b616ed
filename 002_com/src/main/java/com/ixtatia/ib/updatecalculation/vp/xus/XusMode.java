/*
 * Turns the integer mode into a constant: 0, 1 and 2 map to DEACTIVATED, XUS_RDS and XUS_LIGHT.
 * Any other value is logged as an error and becomes UNDEFINED_XUS_INT_VALUE, so callers always
 * receive a constant. getStringValue returns the description text.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * wrapper for ints from DPAPI->getXentryUpdateServiceMode
 */
public enum XusMode {
    DEACTIVATED("deactivated"),
    XUS_RDS("XUS_RDS"),
    XUS_LIGHT("XUS_light"),
    UNDEFINED_XUS_INT_VALUE("Undefined XUS int value");

    private static final IBProtocol logger = IBProtocol.getLogger(XusMode.class);
    private final String description;

    XusMode(String description) {
        this.description = description;
    }

    /**
     * For example, from(7) or from(-1) logs "Undefined XUS int value" with that number and returns
     * UNDEFINED_XUS_INT_VALUE instead of throwing.
     */
    static XusMode from(int xentryUpdateServiceMode) {
        switch (xentryUpdateServiceMode) {
            case 0:
                return DEACTIVATED;
            case 1:
                return XUS_RDS;
            case 2:
                return XUS_LIGHT;
            default:
                logger.error("Undefined XUS int value: " + xentryUpdateServiceMode);
                return UNDEFINED_XUS_INT_VALUE;
        }
    }

    public String getStringValue() {
        return description;
    }

    @Override
    public String toString() {
        return "XusMode{" +
                "description='" + description + '\'' +
                '}';
    }
}
