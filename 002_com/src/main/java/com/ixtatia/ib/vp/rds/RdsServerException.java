/*
 * Package-private checked exception that carries a message and, optionally, the cause that led to
 * it.
 */
package com.ixtatia.ib.vp.rds;

class RdsServerException extends Exception {

    RdsServerException(final String message) {
        super(message);
    }

    RdsServerException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
