package com.ixtatia.ib.vp.copymodulexus.copy;

/**
 * Flags for XUS use cases.
 * 
 */
public enum CopymoduleFlags {

    /**
     * Don't ignore any of the data.
     */
    ALL
}
