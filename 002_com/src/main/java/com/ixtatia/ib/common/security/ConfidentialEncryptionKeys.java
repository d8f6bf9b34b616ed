/*
 * Holds a single package-private key name constant; the class cannot be instantiated.
 */
package com.ixtatia.ib.common.security;

final class ConfidentialEncryptionKeys {

    static final String GENERAL_KEY = "IbEncryptionKey";

    private ConfidentialEncryptionKeys() {
    }
}
