/*
 * Orders items by last-modified time ascending, so the oldest come first. Equal timestamps compare
 * as 0 and keep their prior relative order under List.sort.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import java.io.Serializable;
import java.util.Comparator;

class ItemOrderComparator implements Comparator<Item>, Serializable {
    @Override
    public int compare(Item o1, Item o2) {
        return compareLastModified(o1.getLastModified(), o2.getLastModified());
    }

    private int compareLastModified(long lastModified1, long lastModified2) {
        return Long.compare(lastModified1, lastModified2);
    }
}
