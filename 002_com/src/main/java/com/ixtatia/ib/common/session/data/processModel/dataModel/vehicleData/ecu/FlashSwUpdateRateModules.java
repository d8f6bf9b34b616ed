/*
 * Maps the text identifiers of flash rate module modes to their FlashRateModulesValue and back.
 * byIdentifier looks up a constant by its identifier string, and toString returns that same
 * identifier.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.updatecalculation.vp.types.FlashRateModulesValue;

public enum FlashSwUpdateRateModules {
    FLASHALWAYS("FlashAlways", FlashRateModulesValue.ALWAYS),
    FLASHALLMODULES("FlashAllModules", FlashRateModulesValue.ALLMODULES),
    /**
     * This mode maps to NONE, unlike the others, whose value names match their identifiers.
     */
    FLASHINDEPENDENTMODULES("FlashIndependentModules", FlashRateModulesValue.NONE),
    FLASHBYPRIORITY("FlashByPriority", FlashRateModulesValue.BYPRIORITY);

    private final String value;
    private final FlashRateModulesValue rateModulesValue;

    private FlashSwUpdateRateModules(final String value, final FlashRateModulesValue rateModulesValue) {
        this.value = value;
        this.rateModulesValue = rateModulesValue;
    }

    public String getValue() {
        return this.value;
    }

    public FlashRateModulesValue getRateModulesValue() {
        return this.rateModulesValue;
    }

    @Override
    public String toString() {
        return this.getValue();
    }

    /**
     * The match is exact and case-sensitive: "FlashByPriority" returns FLASHBYPRIORITY, while
     * "flashbypriority" or null matches nothing and throws IllegalStateException.
     */
    public static FlashSwUpdateRateModules byIdentifier(final String valueIdentifier) {
        for (final FlashSwUpdateRateModules entry : FlashSwUpdateRateModules.values()) {
            if (entry.getValue().equals(valueIdentifier)) {
                return entry;
            }
        }
        throw new IllegalStateException("Could not determine VpoRateModules value! ValueIdentifier = " + valueIdentifier);
    }
}
