/*
 * Two states. Renaming a constant breaks its match with the value text.
 */
package com.ixtatia.ib.vum.datacontainer;

/**
 * Whether the VUM in the vehicle can take an update; the names are the values of its operational
 * data.
 */
public enum VumStatus {
    available, unavailable;

    /**
     * True only for available.
     */
    public boolean isAvailable() {
        return this == VumStatus.available;
    }
}
