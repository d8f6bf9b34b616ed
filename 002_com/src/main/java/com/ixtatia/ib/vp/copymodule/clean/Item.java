package com.ixtatia.ib.vp.copymodule.clean;

/**
 * An Item is a object that could be removed and should be identifiable by the time of last modification.
 */
interface Item {

    /**
     * Cleanup sorts by this value, oldest first, and getSize counts toward the space target.
     */
    long getLastModified();

    long getSize();
    
    void remove() throws CleanUpException;
}
