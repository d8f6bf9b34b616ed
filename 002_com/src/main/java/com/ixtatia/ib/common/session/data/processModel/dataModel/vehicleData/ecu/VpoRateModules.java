/*
 * Pairs each rate-modules option with its display string and its RateModulesValue. toString
 * returns that string, so concatenating FLASHBYPRIORITY yields "FlashByPriority" and not the
 * constant's name.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu;

import com.ixtatia.ib.vp.types.RateModulesValue;

public enum VpoRateModules {
    FLASHALWAYS("FlashAlways", RateModulesValue.ALWAYS),
    FLASHALLMODULES("FlashAllModules", RateModulesValue.ALLMODULES),
    /**
     * Independent-module flashing maps to RateModulesValue.NONE, while the other three map to
     * values whose names match their own.
     */
    FLASHINDEPENDENTMODULES("FlashIndependentModules", RateModulesValue.NONE),
    FLASHBYPRIORITY("FlashByPriority", RateModulesValue.BYPRIORITY);

    private final String value;
    private final RateModulesValue vpRateModulesValue;

    VpoRateModules( final String value, final RateModulesValue taskItem ) {
        this.value = value;
        this.vpRateModulesValue = taskItem;
    }

    public String getValue() {
        return this.value;
    }

    public RateModulesValue getRateModulesValue() {
        return this.vpRateModulesValue;
    }

    @Override
    public String toString() {
        return this.getValue();
    }
}
