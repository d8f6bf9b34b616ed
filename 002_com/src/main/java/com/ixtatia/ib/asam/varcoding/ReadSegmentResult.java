/*
 * Describes the outcome of reading one segment as a Type from a fixed set and an optional
 * AsamAccessException. Each Type carries a flag and a text returned by the workaround logging
 * accessors. isReadFailedConnectionError classifies the current type only, independent of whether
 * an exception is stored.
 */
package com.ixtatia.ib.asam.varcoding;

import com.ixtatia.ib.asam.AsamAccessException;

import java.util.Optional;

public class ReadSegmentResult {

    public enum Type {
        SUCCESS(false), SUCCESS_RECONNECT(
                true,
                "BadGateway.SuccessAfterReconnectEcu"), FAILED(false), FAILED_TO_RECONNECT(
                        true,
                        "BadGateway.FailedToReconnectEcu"), FAILED_AFTER_SUCCESSFUL_RECONNECT(
                                true,
                                "BadGateway.FailedAfterSuccessfulReconnectEcu"), SKIPPED_VCD_READING_ERROR(
                                        false), SKIPPED_VCD_READING_NOT_REQUIRED(
                                                false);

        private final boolean supportWorkaroundAquaLogging;
        private final String workaroundAquaLoggingValue;

        /**
         * Types built through this constructor get an empty text, so getWorkaroundAquaLoggingValue
         * returns "" for them.
         */
        Type(boolean supportWorkaroundAquaLogging) {
            this(supportWorkaroundAquaLogging, "");
        }

        Type(boolean supportWorkaroundAquaLogging, String workaroundAquaLoggingValue) {
            this.supportWorkaroundAquaLogging = supportWorkaroundAquaLogging;
            this.workaroundAquaLoggingValue = workaroundAquaLoggingValue;
        }

        /**
         * returns true, if this type is supported by the Aqua logging workaround.
         */
        public boolean isSupportWorkaroundAquaLogging() {
            return supportWorkaroundAquaLogging;
        }

        /**
         * returns the value for the Aqua logging workaround; empty for types without one.
         */
        public String getWorkaroundAquaLoggingValue() {
            return workaroundAquaLoggingValue;
        }
    }

    /**
     * A new result reports SUCCESS with no exception until the caller sets otherwise.
     */
    private Type type = Type.SUCCESS;

    private Optional<AsamAccessException> exception;

    public ReadSegmentResult() {
        exception = Optional.empty();
    }

    /**
     * Optional contains an AsamAccessException, if something failed
     */
     public Optional<AsamAccessException> getException() {
        return exception;
    }

    public void setException(AsamAccessException exception) {
        // ofNullable turns a null argument into an empty Optional, so getException never returns
        // null.
        this.exception = Optional.ofNullable(exception);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        // The stored exception is left as it is when the type changes.
        this.type = type;       
    }

    public final void resetException() {
        this.exception = Optional.empty();
    }

    /**
     * returns true, if connection error occurred
     */
    public boolean isReadFailedConnectionError() {
        // A null type makes this switch throw NullPointerException.
        switch (getType()) {
        case FAILED_TO_RECONNECT: // fall-through is intended
        case FAILED_AFTER_SUCCESSFUL_RECONNECT: // fall-through is intended
        case SKIPPED_VCD_READING_ERROR:
            // FAILED and SUCCESS_RECONNECT fall to default and return false, while
            // SKIPPED_VCD_READING_ERROR counts as a connection error although its logging flag is
            // false.
            return true;
        default:
            return false;
        }
    }
}
