/*
 * Sorts items by ascending last-modified time, oldest first; Long.compare avoids the overflow that
 * subtracting two long timestamps could cause.
 */
package com.ixtatia.ib.vp.copymodulerds.clean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders items after the age of its {@link Item#getLastModified()} date.
 */
class ItemOrderComparator implements Comparator<Item>, Serializable
{
    @Override
    public int compare(Item o1, Item o2)
    {
        return compareLastModified(o1.getLastModified(), o2.getLastModified());
    }

    private int compareLastModified(long lastModified1, long lastModified2)
    {
        return Long.compare(lastModified1, lastModified2);
    }
}
