/*
 * Lists the flash file types that are supported, each paired with a fixed format token. getFormat
 * returns the token, and the constant name is kept separate.
 */
package com.ixtatia.ib.asam;

/**
 * Enumeration for Flashfile Format
 */
public enum FlashFileFormat {
    /**
     * Any caesar file type.
     */
    CAESAR("cff"),
    /**
     * Daimler odx type.
     */
    ODX_DAIMLER("smr-f"),
    /**
     * Standard odx type.
     */
    ODX_STANDARD("odx-f");

    /**
     * Lowercase format token such as "cff" or "smr-f", not the constant name.
     */
    private final String format;

    FlashFileFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
