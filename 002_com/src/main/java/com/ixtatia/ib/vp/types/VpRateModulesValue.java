/*
 * Enum of four values, each paired with a text name; lookup by name ignores case, and toString
 * gives the text name rather than the constant name.
 */
package com.ixtatia.ib.vp.types;

import com.ixtatia.ib.common.logger.IBProtocol;

public enum VpRateModulesValue {
    
    ALWAYS("Always"),
    ALLMODULES("AllModules"),
    NONE("None"),
    BYPRIORITY("ByPriority");
    
    private static final IBProtocol logger = IBProtocol
            .getLogger(VpRateModulesValue.class);

    
    private final String name;

    private VpRateModulesValue(String name) {
        this.name = name;
    }
    
    /**
     * Get the VpRateModulesValue by a given name
     * @param name
     * @return VpRateModulesValue
     */
    public static VpRateModulesValue getVpRateModulesValue(String name) {
        // Scans values() in declaration order; for example "bypriority" matches BYPRIORITY, while
        // a null name matches nothing because equalsIgnoreCase returns false for null.
        for (VpRateModulesValue value : VpRateModulesValue.values()) {
            if (value.name.equalsIgnoreCase(name)) {
                return value;
            }
        }
        logger.error("Found no RateModulesValue for key = " + name);
        // An unmatched name is logged and yields null rather than an exception, so callers must
        // check the result.
        return null;
    }
    
    /**
     * @return The name of the RateModulesValue
     */
    public String getName() {
        return this.name;
    }
    
    @Override
    public String toString() {
        return name;
    }

}
