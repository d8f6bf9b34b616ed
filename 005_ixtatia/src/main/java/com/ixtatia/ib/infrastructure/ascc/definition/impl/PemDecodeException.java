/*
 * Checked exception carrying only a message, for PEM decoding failures in this package.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

class PemDecodeException extends Exception {

    private static final long serialVersionUID = 1L;

    PemDecodeException(final String message) {
        super(message);
    }
}
