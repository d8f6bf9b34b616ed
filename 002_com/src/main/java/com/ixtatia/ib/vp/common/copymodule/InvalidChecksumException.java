/*
 * Checked exception for a checksum mismatch that can carry the affected file name; the first two
 * constructors store an empty name.
 */
package com.ixtatia.ib.vp.common.copymodule;

import java.util.Optional;

public class InvalidChecksumException extends Exception {
    private final String filename;

    public InvalidChecksumException(String message) {
        super(message);
        this.filename = "";
    }

    public InvalidChecksumException(String message, Exception e) {
        super(message, e);
        this.filename = "";
    }

    public InvalidChecksumException(String message, String filename) {
        super(message);
        this.filename = filename;

    }
    
    /**
     * Empty only if the three-argument constructor received null; the other constructors give a
     * present but empty string.
     */
    public Optional<String> getFilename() {
        return Optional.ofNullable(this.filename);
    }
    
    @Override
    public String toString() {
        return "InvalidChecksumException [filename=" + filename + ", getMessage()=" + getMessage() + "]";
    }
}
