/*
 * Delimiter character that the base class hands to Splitter when parsing.
 */
package com.ixtatia.ib.common;

enum Separator {
    COMMA(','),
    PIPE('|');

    private final char separator;

    private Separator(final char separator) {
        this.separator = separator;
    }

    public char getSeparator() {
        return separator;
    }
}
