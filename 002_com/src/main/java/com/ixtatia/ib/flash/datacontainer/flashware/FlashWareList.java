/*
 * Holds flashware entries and derives views of them from each entry's flashing status: a
 * separator-joined string of GUI ids for succeeded or failed entries, whether anything still has
 * to be flashed, and new filtered or sorted lists. Statuses are read afresh on each call, and each
 * filtering method fills a new list in this list's iteration order.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import java.util.Collection;
import java.util.Collections;

public class FlashWareList extends AbstractFlashwareList<IFlashWare> {

    public FlashWareList() {
    }

    public FlashWareList(Collection<IFlashWare> other) {
        super(other);
    }

    /**
     * Joins GUI ids of succeeded entries when bSuc is true, or of failed entries when false, with
     * the separator only between items; e.g. ids A and B with ", " give "A, B", and no match gives
     * an empty string.
     */
    public String getFwSnrAsString(String strSeparator, boolean bSuc) {
        StringBuffer sbReturn = new StringBuffer();
        for (IFlashWare flashWare : this) {
            if (shouldShowFlashware(bSuc, flashWare)) {
                if (sbReturn.length() > 0) {
                    sbReturn.append(strSeparator);
                }
                sbReturn.append(flashWare.getFlashwareIdGui());
            }
        }
        return sbReturn.toString();
    }

    private boolean shouldShowFlashware(boolean bSuc, IFlashWare flashWare) {
        if (flashWare.getFlashwareIdGui().isEmpty()) {
            // Empty string -> nothing to show
            return false;
        }
        // Planned, running and not-flashed entries fail both tests, so they appear in neither
        // mode.
        if ((flashWare.getFlashingStatus().isSuccess() && bSuc) || (flashWare.getFlashingStatus().isFailed() && (!bSuc))) {
            return true;
        } else {
            return false;
        }
    }

    public boolean containsUnwrittenFlashWare() {
        for (IFlashWare flashKey : this) {
            if (flashKey.getFlashingStatus().shallStillBeExecuted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts the new list rather than this one, using the natural ordering of the elements.
     */
    public FlashWareList copyAndSort() {
        FlashWareList copy = new FlashWareList(this);
        Collections.sort(copy);
        return copy;
    }

    /**
     * Keeps every entry whose status is neither NotToBeFlashed nor Success, so failed and running
     * ones count as unwritten; NotToBeFlashed entries appear neither here nor in
     * getWrittenFlashWare.
     */
    public FlashWareList getUnwrittenFlashWare() {
        FlashWareList unwrittenFlashware = new FlashWareList();
        for (IFlashWare flashKey : this) {
            if (flashKey.getFlashingStatus().shallStillBeExecuted()) {
                unwrittenFlashware.add(flashKey);
            }
        }
        return unwrittenFlashware;
    }

    public FlashWareList getWrittenFlashWare() {
        FlashWareList writtenFlashware = new FlashWareList();
        for (IFlashWare flashKey : this) {
            if (flashKey.getFlashingStatus().isSuccess()) {
                writtenFlashware.add(flashKey);
            }
        }
        return writtenFlashware;
    }
}
