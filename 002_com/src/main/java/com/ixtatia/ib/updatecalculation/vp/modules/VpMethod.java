package com.ixtatia.ib.updatecalculation.vp.modules;

/**
 * VpMethod describes the VP method to be used.
 */
public enum VpMethod {
    /** VP method: online VP. */
    ONLINE,
    /** VP method: fallback VP. */
    FALLBACK
}
