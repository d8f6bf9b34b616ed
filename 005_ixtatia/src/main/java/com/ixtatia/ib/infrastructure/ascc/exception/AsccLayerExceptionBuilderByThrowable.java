/*
 * Turns a throwable into a BackendException for a use case, choosing the error code and source by
 * the throwable's type. ASCC exceptions go to the private overload, which prefers the exception's
 * own code, then a code cut from the message, then the generic code's source, then a fixed
 * fallback. Other throwables get one of two fixed backend codes. Every exception built here has
 * state 1 and no error data.
 */
package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ascc.enumerations.AsccErrorCode;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodes;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.base.Strings;

/**
 * This class is used for building a {@link BackendException} by an existing throwable.
 *
 */
public final class AsccLayerExceptionBuilderByThrowable {

    /**
     * Number of characters kept after the mark when a code is cut out of a message.
     */
    private static final int ERR_CODE_LENGTH = 4;
    private static final String ASCCEXCEPTIONMARK = "ASCC_";

    private final Usecase usecase;
    private final Throwable throwable;

    AsccLayerExceptionBuilderByThrowable(final Usecase usecase, final Throwable throwable) {

        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        this.throwable = throwable;
    }

    /**
     * Takes the properties given in the {@link Throwable} and constructs a {@link BackendException}. If no throwable is given the empty error
     * code with an empty error code source, the message "No exception available!" and the state <code>1</code> are used.
     *
     * @return a new {@link BackendException} instance.
     */
    public BackendException build() {
        final String errorCode;
        final String errorSource;
        final String errorMessage;

        if (throwable == null) {
            errorCode = "";
            errorSource = "";
            errorMessage = "No exception available!";
        } else {
            // IllegalStateException gets IB_ASCC_0002 and any other non-ASCC throwable gets
            // IB_ASCC_0000; both keep the throwable's own message.
            if (throwable instanceof AsccException) {
                return build(usecase, (AsccException) throwable);
            } else if (throwable instanceof IllegalStateException) {
                errorCode = BackendErrorCodes.IB_ASCC_0002.getCode();
                errorSource = BackendErrorCodes.IB_ASCC_0002.getSource();
                errorMessage = throwable.getMessage();
            } else {
                errorCode = BackendErrorCodes.IB_ASCC_0000.getCode();
                errorSource = BackendErrorCodes.IB_ASCC_0000.getSource();
                errorMessage = throwable.getMessage();
            }
        }

        return new BackendException(usecase, 1, errorSource, errorCode, errorMessage, throwable, null);
    }

    private BackendException build(final Usecase usecase, final AsccException e) {
        final String errorCode;
        final String errorSource;
        final String errorMessage = e.getMessage();
        final AsccErrorCode asccErrorCode = e.getAsccErrorCode();

        // Order matters: a specific code wins over the message text, and GENERIC_ERROR leads to an
        // empty code only when the message holds no mark.
        if (asccErrorCode != null && asccErrorCode != AsccErrorCode.GENERIC_ERROR) {
            errorCode = Integer.toString(asccErrorCode.code);
            errorSource = asccErrorCode.source;
        } else if (containsAsccExceptionMark(errorMessage)) {
            // Example: for "call failed: ascc_1234 timeout" the mark starts at 13 and the end is
            // 13 + 5 + 4 = 22, giving "ascc_1234" in its original case. A message ending in
            // "ASCC_12" gives "ASCC_12", because the end is clipped to the message length.
            final int startOfActualCode = errorMessage.toUpperCase().indexOf(ASCCEXCEPTIONMARK);
            // the code may be cut short at the end of the message
            final int endOfActualCode = Math.min(startOfActualCode + ASCCEXCEPTIONMARK.length() + ERR_CODE_LENGTH,
                errorMessage.length());
            errorCode = errorMessage.substring(startOfActualCode, endOfActualCode);
            errorSource = "ASCC";
        } else if (asccErrorCode != null && asccErrorCode == AsccErrorCode.GENERIC_ERROR) {
            errorCode = "";
            errorSource = Strings.nullToEmpty(asccErrorCode.source);
        } else {
            // Reached only when the exception has no error code and its message, possibly null,
            // holds no mark.
            errorCode = BackendErrorCodes.IB_ASCC_0001.getCode();
            errorSource = BackendErrorCodes.IB_ASCC_0001.getSource();
        }

        return new BackendException(usecase, 1, errorSource, errorCode, errorMessage, e, null);
    }

    private boolean containsAsccExceptionMark(final String errorMessage) {
        // The message is upper-cased first, so the search ignores case; a null message gives
        // false.
        if (errorMessage != null && errorMessage.toUpperCase().contains(ASCCEXCEPTIONMARK)) {
            return true;
        }

        return false;
    }
}
