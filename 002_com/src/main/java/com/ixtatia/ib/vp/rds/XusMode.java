/*
 * Names the update service modes reported as integers. from maps 0, 1 and 2 to named modes and
 * maps any other value to UNDEFINED_XUS_INT_VALUE after logging an error.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;

public enum XusMode {
    DEACTIVATED("deactivated"),
    XUS_RDS("XUS_RDS"),
    XUS_LIGHT("XUS_light"),
    UNDEFINED_XUS_INT_VALUE("Undefined XUS int value");

    private final static IBProtocol logger = IBProtocol.getLogger(XusMode.class);
    private final String description;

    XusMode(final String description) {
        this.description = description;
    }

    /**
     * Unknown values such as 3 or -1 give a constant instead of an exception, so callers always
     * receive a non-null mode.
     */
    public static XusMode from(int xentryUpdateServiceMode) {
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

    /**
     * This returns the display text, which can differ from the constant name: XUS_LIGHT gives
     * "XUS_light".
     */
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
