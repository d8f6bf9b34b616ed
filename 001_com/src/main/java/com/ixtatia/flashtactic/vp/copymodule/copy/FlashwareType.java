/*
 * Enumerates flashware kinds, each with a readable label that toString returns instead of the
 * constant name.
 */
package com.ixtatia.flashtactic.vp.copymodule.copy;

public enum FlashwareType {
    REGIO("Regional ECU Software"), DIBA("Digital Owner's Manual Software"), OTHER("Other flashware type");

    private final String name;

    FlashwareType(String name) {
        this.name = name;
    }

    public String toString() {
        return this.name;
    }
}
