/*
 * Immutable name and success flag of one connection, shown only through toString.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

/**
 * The state of one connection the server reports: its name and whether it works.
 */
public class ConnectionState {

    private final String name;
    private final boolean success;

    public ConnectionState(final String name, final boolean success) {
        this.name = name;
        this.success = success;
    }

    @Override
    public String toString() {
        // A working connection named X gives X=true.
        return name + "=" + success;
    }
}
