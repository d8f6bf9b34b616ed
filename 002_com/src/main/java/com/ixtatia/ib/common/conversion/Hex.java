/*
 * Static helpers that wrap the Apache Commons Codec Hex class; because this class has the same
 * simple name, the codec class is written fully qualified.
 */
package com.ixtatia.ib.common.conversion;

import org.apache.commons.codec.DecoderException;

/**
 * Converts between byte arrays and hexadecimal text (two digits per byte).
 */
public final class Hex {

    /**
     * The private constructor keeps the class from being instantiated; all its members are static.
     */
    private Hex() {
    }

    /**
     * @return the bytes as hexadecimal digits, lower case, e.g. {0x0A, 0xFF} gives "0aff"
     */
    public static String toString(byte[] bytes) {
        return org.apache.commons.codec.binary.Hex.encodeHexString(bytes);
    }

    /**
     * @param hex hexadecimal digits, two per byte, upper or lower case
     * @return the bytes the digits stand for
     * @throws IllegalArgumentException if the text has an odd length or a character that is no hex digit
     */
    public static byte[] toByteArray(String hex) {
        try {
            return org.apache.commons.codec.binary.Hex.decodeHex(hex);
        } catch (DecoderException e) {
            // The codec's checked DecoderException becomes an unchecked exception that carries the
            // rejected text and keeps the original as its cause.
            throw new IllegalArgumentException("Not a hexadecimal string: " + hex, e);
        }
    }
}
