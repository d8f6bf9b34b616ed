/*
 * Read-only queries on an external service: whether it is running or updating, its active user,
 * that user's rights, and the last error message and error state.
 */
package com.ixtatia.ib.india.zenzefi;

public interface IZenzefiAccess {
    boolean isNiceAndShinyOverallState();

    boolean isZenZefiUpdating();

    boolean isCebasPKIRunning();

    boolean isZenZefiRunning();

    String activeUserInZenZefi();

    String lastKnownErrorMessage();

    boolean userOwnsCebasEnhancedRight();

    boolean userOwnsCebasStandardRight();

    boolean userOwnsFlashRight();

    int lastKnownErrorState();
}
