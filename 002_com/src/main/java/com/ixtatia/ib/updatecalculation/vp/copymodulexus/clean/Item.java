/*
 * A removable unit with a modification time and a size.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

interface Item {
    long getLastModified();
    long getSize();
    void remove() throws CleanUpException;
}
