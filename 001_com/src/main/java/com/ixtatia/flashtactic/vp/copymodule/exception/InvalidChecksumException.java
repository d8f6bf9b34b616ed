/*
 * Checked exception carrying only a message, raised when a file's MD5 does not match.
 */
package com.ixtatia.flashtactic.vp.copymodule.exception;

/**
 *
 * Thrown during a check of a File against a MD5 checksum value.
 *
 */
public class InvalidChecksumException extends Exception {

    public InvalidChecksumException(String message) {
        super(message);
    }

}
