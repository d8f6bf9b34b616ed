/*
 * Static helpers that replace a confidential string with a run of asterisks of the same length
 * before it is logged. encryptValue gives the same result as concealValue.
 */
package com.ixtatia.ib.common.security;

import com.google.common.base.Strings;

/**
 * Keeps confidential values (e.g. PINs) out of the logs.
 */
public final class ConfidentialUtil {

    private static final char MASK = '*';

    private ConfidentialUtil() {
    }

    /**
     * @return the value with every character masked, so only its length shows; null gives null
     */
    public static String concealValue(String value) {
        if (value == null) {
            return null;
        }
        // Strings.repeat builds the mask in one call; for example, a value of length 4 gives four
        // asterisks.
        return Strings.repeat(String.valueOf(MASK), value.length());
    }

    /**
     * Protects the value for the log with the key of the given name. The key material is not part
     * of this build, so the value is concealed (see {@link #concealValue(String)}) instead; it never
     * reaches the log in clear.
     *
     * @param value the confidential value
     * @param keyName the name of the key, e.g. {@link ConfidentialEncryptionKeys#GENERAL_KEY}
     * @return the protected value; null gives null
     */
    public static String encryptValue(String value, String keyName) {
        // The result depends only on value, so the masks for different key names are identical.
        return concealValue(value);
    }
}
