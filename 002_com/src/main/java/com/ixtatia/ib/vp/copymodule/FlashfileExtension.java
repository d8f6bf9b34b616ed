/*
 * Maps flash file names or extensions to three constants whose text form is the uppercase dotted
 * extension, so toString and getFileExtension return the same string.
 */
package com.ixtatia.ib.vp.copymodule;

public enum FlashfileExtension {
    CFF(".CFF"),
    SMRF(".SMR-F"),
    ODXF(".ODX-F");

    private final String extension;

    FlashfileExtension(String extension) {
        this.extension = extension;
    }

    public String getFileExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return extension;
    }

    /**
     * Tests the lowercased input against each accepted ending in turn, so "fw.smr_f" gives SMRF.
     * Any unlisted ending, such as "fw.bin", falls back to CFF instead of failing. A null argument
     * throws on toLowerCase.
     */
    public static FlashfileExtension forString(String extension) {
        if(extension.toLowerCase().endsWith("cff")) {
            return CFF;
        } else if(extension.toLowerCase().endsWith("smr-f")) {
            return SMRF;
        } else if(extension.toLowerCase().endsWith("smr_f")) {
            return SMRF;
        } else if(extension.toLowerCase().endsWith("smrf")) {
            return SMRF;
        } else if(extension.toLowerCase().endsWith("odx-f")) {
            return ODXF;
        } else if(extension.toLowerCase().endsWith("odx_f")) {
            return ODXF;
        } else if(extension.toLowerCase().endsWith("odxf")) {
            return ODXF;
        } else {
            return CFF;
        }
    }
}
