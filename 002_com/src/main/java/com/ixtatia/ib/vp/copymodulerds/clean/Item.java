package com.ixtatia.ib.vp.copymodulerds.clean;

/**
 * Representation of a location of assets that can be deleted.
 */
public interface Item
{
    long getLastModified();

    /**
     * @return size in byte
     */
    long getSize();

    /**
     * Deletes the item's assets and reports any failure as CleanUpException.
     */
    void remove() throws CleanUpException;
}
