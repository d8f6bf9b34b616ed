/*
 * Checked exception for version check failures; its package-private constructors let only code in
 * this package create it.
 */
package com.ixtatia.ib.main.versioncheck;

public class VersionCheckerException extends Exception {

    private static final long serialVersionUID = -9011167777112001522L;

    VersionCheckerException(String message) {
        super(message);
    }

    VersionCheckerException(String message, Throwable e) {
        super(message, e);
    }
}
