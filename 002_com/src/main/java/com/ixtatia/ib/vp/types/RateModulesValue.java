/*
 * Maps fixed text keys to four constants, matched without regard to case, and prints each constant
 * as its key rather than its Java name, so BYPRIORITY prints as "ByPriority".
 */
package com.ixtatia.ib.vp.types;

import com.ixtatia.ib.common.logger.IBProtocol;

public enum RateModulesValue {
    ALWAYS("Always"),
    ALLMODULES("AllModules"),
    NONE("None"),
    BYPRIORITY("ByPriority");

    private final String name;

    private static final IBProtocol logger = IBProtocol.getLogger(RateModulesValue.class);

    private RateModulesValue(final String name) {
        this.name = name;
    }

    /**
     * Scans the constants in declaration order, so "allmodules" gives ALLMODULES; null or an
     * unknown key is logged and gives null, and callers must check for that.
     */
    public static RateModulesValue getVpRateModulesValue(final String name) {
        for (RateModulesValue value : RateModulesValue.values()) {
            if (value.name.equalsIgnoreCase(name)) {
                return value;
            }
        }
        logger.error("Found no RateModulesValue for key = " + name);
        return null;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
