/*
 * Communication interface kinds; each id equals the constant's name, e.g. CAN gives "CAN".
 */
package com.ixtatia.ib.asam;

public enum AsamComInterfaceType {
    ETHERNET, CAN;

    private final String id = toString();

    public String getId() {
        return id;
    }
}
