/*
 * Lists the two update phases; getValue returns the constant's own name.
 */
package com.ixtatia.ib.vum.datacontainer;

public enum VumVehicleUpdatePhase {
    prepare, execute;
    private final String value = name();

    public String getValue() {
        return value;
    }
}
