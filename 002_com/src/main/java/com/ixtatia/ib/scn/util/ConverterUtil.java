/*
 * Normalizes text to hex-binary form: hyphens and spaces are removed and the result is returned if
 * it parses as hex. Otherwise the original input is Base64-decoded as UTF-8 text, normalized the
 * same way and returned if that parses as hex.
 */
package com.ixtatia.ib.scn.util;

import jakarta.xml.bind.DatatypeConverter;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Utility class for converting a binary string for Hex_Binary string
 *
 *
 */
final class ConverterUtil {

    private ConverterUtil() {
        // Hidden utility class constructor
    }

    static String convertToHexBinary(final String source) {
        if (source != null) {
            final String adjustedString = replaceChars(source);
            try {
                // Used only to validate; the parsed bytes are discarded. Odd length or non-hex
                // characters throw and send the input down the Base64 path.
                DatatypeConverter.parseHexBinary(adjustedString);
                return adjustedString;
            } catch (final IllegalArgumentException e) {
                // Decodes the original source, not the stripped string; a Base64 or hex failure
                // here reaches the caller as IllegalArgumentException.
                return decodeBase64AndCheckContentHexBinary(source);
            }
        } else {
            throw new IllegalArgumentException("String to convert is null");
        }
    }

    private static String decodeBase64AndCheckContentHexBinary(final String source) {
        final byte[] decodeBase64Source = Base64.getDecoder().decode(source);
        final String decodeBase64SourceString = new String(decodeBase64Source, StandardCharsets.UTF_8);
        final String adjustedString = replaceChars(decodeBase64SourceString);
        DatatypeConverter.parseHexBinary(adjustedString);
        return adjustedString;
    }

    private static String replaceChars(final String string) {
        // Example: "0A-1B 2C" becomes "0A1B2C", since neither character is special in the regex.
        final String adjustedString1 = string.replaceAll("-", "");
        final String adjustedString2 = adjustedString1.replaceAll(" ", "");
        return adjustedString2;
    }

}
