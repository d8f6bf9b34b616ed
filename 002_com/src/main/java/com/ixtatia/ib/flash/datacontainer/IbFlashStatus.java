/*
 * A single flash status constant whose toString returns its readable label instead of the constant
 * name.
 */
package com.ixtatia.ib.flash.datacontainer;

/**
 * Enum of flash status
 *
 */
public enum IbFlashStatus {

    ECUSTARTEDTOFLASH("ECU STARTED TO FLASH");

    private final String name;

    private IbFlashStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

}
