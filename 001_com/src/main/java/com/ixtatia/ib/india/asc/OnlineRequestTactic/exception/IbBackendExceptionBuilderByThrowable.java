/*
 * Turns any Throwable, including null, into an IbBackendException tagged with a usecase. build
 * picks a code and message by the throwable's type, formats the code under the IB.ASCC source with
 * BackendErrorCodeFormatter and wraps the original as cause. An existing IbBackendException is
 * instead rebuilt from its own source, code and error data.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;

/********************************************************
 * Class to create an IbBackendException by any Throwable
 ********************************************************/
public final class IbBackendExceptionBuilderByThrowable {

    private final Usecase usecase;
    private final Throwable throwable;

    /********************************************************
     * Constructor
     *
     * @param usecase
     *            of the execution
     * @param throwable
     *            the throwable in which the IbBackendException resides (null allowed)
     ********************************************************/
    IbBackendExceptionBuilderByThrowable(final Usecase usecase, final Throwable throwable) {
        // A null usecase becomes Usecase.UNDEFINED, so build never passes a null usecase on.
        this.usecase = (usecase == null) ? Usecase.UNDEFINED : usecase;
        this.throwable = throwable;
    }

    /********************************************************
     * Method to build a IbBackendException from a Throwable
     *
     * @return the built IbBackendException
     ********************************************************/
    public IbBackendException build() {
        final String code;
        final String message;
        // Branches are tested top-down and the first match wins; for example an
        // IllegalArgumentException falls through to the last branch and gets IB_ASCC_0000 with its
        // own message, which may be null.
        if (throwable == null) {
            code = "default";
            message = "No exception available!";
        } else if (throwable instanceof IbBackendException) {
            return build(usecase, (IbBackendException) throwable);
        } else if (throwable instanceof IllegalStateException) {
            code = BackendErrorCodes.IB_ASCC_0002.getCode();
            message = throwable.getMessage();
        } else {
            code = BackendErrorCodes.IB_ASCC_0000.getCode();
            message = throwable.getMessage();
        }
        // Code and source are both resolved against the fixed IB.ASCC prefix; the error data slot
        // stays null because a plain throwable carries none.
        final String gradeXcode  = BackendErrorCodeFormatter.getEcdFormattedCode("IB.ASCC", code);
        final String gradeXsource = BackendErrorCodeFormatter.resolveEcdSource("IB.ASCC", gradeXcode);
        return new IbBackendException(usecase, 1, gradeXsource, gradeXcode, message, throwable, null);
    }

    private IbBackendException build(final Usecase usecase, final IbBackendException exception) {
        final String message = exception.getMessage();
        final String gradeXInputCode = exception.getCode();
        final String gradeXInputSource = exception.getSource();
        final String gradeXData = exception.getErrorData();
        // Here the incoming exception's own source is the prefix, so a code from another source
        // keeps its origin; the original becomes the cause and its error data is carried over.
        final String gradeXcode  = BackendErrorCodeFormatter.getEcdFormattedCode(gradeXInputSource, gradeXInputCode);
        final String gradeXsource = BackendErrorCodeFormatter.resolveEcdSource(gradeXInputSource, gradeXcode);
        return new IbBackendException(usecase, 1, gradeXsource, gradeXcode, message, exception, gradeXData);
    }
}
