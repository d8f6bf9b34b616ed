/*
 * Immutable id and value pair. Both are fixed at construction, have no getters, and show up only
 * through toString.
 */
package com.ixtatia.ib.domain.backend.fbs4;

/**
 * One parameter of an FBS4 request, taken from a DBL request data entry: its id and its value as
 * text.
 */
public class Fbs4Param {

    private final String id;
    private final String value;

    public Fbs4Param(final String id, final String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Fbs4Param [id=" + id + ", value=" + value + "]";
    }
}
