package com.ixtatia.flashtactic.asam;

/**
 * Enumeration for Flashfile Format
 */
public enum FlashFileFormat {
    /**
     * Any caesar file type.
     */
    CAESAR("cff"),
    /**
     * Any odx type.
     */
    ODX("smr-f");

    /**
     * Lowercase format token such as "cff" or "smr-f", not the constant name.
     */
    private final String format;

    /**
     * Instantiates a new flash file format.
     *
     * @param format the format
     */
    FlashFileFormat(String format) {
        this.format = format;
    }

    /**
     * Returns the format token, e.g. ODX gives "smr-f". Use name() to get "ODX".
     */
    @Override
    public String toString() {
        return format;
    }
}
