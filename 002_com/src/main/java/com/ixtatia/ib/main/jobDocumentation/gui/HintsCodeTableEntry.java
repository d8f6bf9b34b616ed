package com.ixtatia.ib.main.jobDocumentation.gui;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Model containing hint codes for an electronic control unit.<br/>
 */
public class HintsCodeTableEntry {

    /** The list of all hint codes corresponding to the ecu */
    private final List<String> hintsCodes;

    /**
     * Creates a new empty HintsCodeTableEntry.
     */
    public HintsCodeTableEntry() {
        hintsCodes = Lists.newArrayList();
    }

    /**
     * Creates a new HintsCodeTableEntry with a given list of hint codes.
     * @param hintsCodes the corresponding list of hint codes of the ecu
     */

    public HintsCodeTableEntry(final List<String> hintsCodes) {
        // A null list becomes an empty one, so getHintsCodes never returns null. A non-null list
        // is kept without copying.
        this.hintsCodes = hintsCodes != null ? hintsCodes : Lists.newArrayList();
    }

    /**
     * Returns the corresponding list of hint codes.
     * @return the corresponding list of hint codes.
     */
    public List<String> getHintsCodes() {
        // Returns the held list itself; changes made through it affect this entry.
        return hintsCodes;
    }

}
