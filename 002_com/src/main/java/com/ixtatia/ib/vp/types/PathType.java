/*
 * Enumerates flash path locations; toString gives each constant's display text, with DEFAULT shown
 * as UNKNOWN.
 */
package com.ixtatia.ib.vp.types;

/**
 * PathTypes on SDFlash Devices.
 */
public enum PathType {

    HDD("HDD"), DVD("DVD"), USB("USB"), DEFAULT("UNKNOWN"), DEBUG("DEBUG");

    private final String name;

    PathType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
