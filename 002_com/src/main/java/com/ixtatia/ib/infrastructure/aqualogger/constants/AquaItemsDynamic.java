/*
 * Log item keys whose strings hold the numbered placeholders {0} and {1}; get() returns the
 * template as written, with the placeholders unfilled.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

@SuppressWarnings("JavaDoc")
public enum AquaItemsDynamic implements AquaItem{
    PARAFLASHGROUP_ECU_NAME("ParaFlashGroup{0}ECU{1}Name"),
    PARAFLASHGROUP_ECU_STATUS("ParaFlashGroup{0}ECU{1}Status"),
    PARAFLASHGROUP_TIMELEFT("ParaFlashGroup{0}TIMELEFT")
    ;

    private String value;

    AquaItemsDynamic(String value) {
        this.value = value;
    }

    @Override
    public String get() {
        return value;
    }
}
