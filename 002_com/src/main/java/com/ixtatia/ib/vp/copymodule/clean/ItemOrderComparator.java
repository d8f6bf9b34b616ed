package com.ixtatia.ib.vp.copymodule.clean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Compares {@link Item} instances based on the lastModified date of the containing files.
 */
class ItemOrderComparator implements Comparator<Item>, Serializable {

    /**
     * Ascending by last-modified time, so the oldest item sorts first.
     */
    @Override
    public int compare(final Item o1, final Item o2) {
        return compareLastModified(o1.getLastModified(), o2.getLastModified());
    }

    private int compareLastModified(final long lastModified1, final long lastModified2) {
        return Long.compare(lastModified1, lastModified2);
    }

}
