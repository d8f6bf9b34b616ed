package com.ixtatia.ib.dasinterface.usecases;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.domain.backend.exception.BackendErrorCodeFormatter;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.base.Strings;

/**
 * Builds an ErrorDasResponse into a CommonDasResponse. Every overload delegates to prepare, which
 * replaces any error already set on the response.
 */
public final class ErrorDasResponseUtil {

    private ErrorDasResponseUtil() {
        // hide constructor of util class
    }
    
    private static final IBProtocol log = IBProtocol.getLogger(ErrorDasResponseUtil.class);
    
    /**
     * Prepare the error with the given information in the provided CommonDasResponse.
     * This will not pass any sort of exception to the printed log messages.
     * @param commonDasResponse
     * @param code
     * @param source
     * @param usecase
     * @param errorMsg descriptive error message
     * @deprecated do not use this
     */
    @Deprecated
    public static void prepareError(final CommonDasResponse commonDasResponse, final String code, final String source,
        final String usecase, final String errorMsg) {
        // A null throwable gives a response whose message is errorMsg alone.
        prepare(commonDasResponse, code, source, usecase, errorMsg, null);
    }
    
    /**
     * Prepare the error with the given information in the provided CommonDasResponse.
     * This will not pass any sort of exception to the printed log messages.
     * @param commonDasResponse the response wrapper, must not be null
     * @param errorDefinition the error definition, must not be null
     * @param errorMsg descriptive error message
     */
    public static void prepareError(final CommonDasResponse commonDasResponse, final IIbErrorDefinition errorDefinition,
        final String errorMsg) {
        // The error definition's business case is used as the usecase text.
        prepare(commonDasResponse, errorDefinition.getCode(), errorDefinition.getSource(),
            errorDefinition.getBusinessCase(), errorMsg, null);
    }
    
    /**
     * Prepare the error with the given information in the provided CommonDasResponse.
     * This will not take an aquaParam into account for errorcode transformation.
     * @param commonDasResponse
     * @param code
     * @param source
     * @param usecase
     * @param throwable this throwable is passed to the printed log messages, error response is created with the
     * message of the thrown exception.
     * @deprecated do not use this
     */
    @Deprecated
    public static void prepareError(final CommonDasResponse commonDasResponse, final String code, final String source,
        final String usecase, final Throwable throwable) {
        // The throwable must not be null. Its message is used as errorMsg and appears again in the
        // throwable text, so IOException("disk") gives "disk - java.io.IOException: disk".
        prepare(commonDasResponse, code, source, usecase, throwable.getMessage(), throwable);
    }

    /**
     * Prepare the error with the given information in the provided CommonDasResponse.
     * This will not take an aquaParam into account for errorcode transformation.
     * @param commonDasResponse the response wrapper, must not be null
     * @param errorDefinition the error definition, must not be null
     * @param throwable this throwable is passed to the printed log messages, error response is created with the
     * message of the thrown exception.
     */
    public static void prepareError(final CommonDasResponse commonDasResponse, final IIbErrorDefinition errorDefinition,
        final Throwable throwable) {
        prepare(commonDasResponse, errorDefinition.getCode(), errorDefinition.getSource(),
            errorDefinition.getBusinessCase(), throwable.getMessage(), throwable);
    }

    /**
     * Prepare the error with the given information in the provided CommonDasResponse.
     * This will not take an aquaParam into account for errorcode transformation.
     * @param commonDasResponse the response wrapper, must not be null
     * @param errorDefinition the error definition, must not be null
     * @param errorMsg descriptive error message
     * @param throwable this throwable is passed to the printed log messages, error response is created with the
     * message of the thrown exception.
     */
    public static void prepareError(final CommonDasResponse commonDasResponse, final IIbErrorDefinition errorDefinition,
        final String errorMsg, final Throwable throwable) {
        prepare(commonDasResponse, errorDefinition.getCode(), errorDefinition.getSource(),
            errorDefinition.getBusinessCase(), errorMsg, throwable);
    }
    
    /**
     * Prepare the error with the given information in the provided CommonDasResponse.
     * This will not take an aquaParam into account for errorcode transformation.
     * @param commonDasResponse the response wrapper, must not be null
     * @param errorDefinition the error definition, must not be null
     * @param usecase the usecase whose description is used in the error response
     * @param errorMsg descriptive error message
     * @param throwable this throwable is passed to the printed log messages, error response is created with the
     * message of the thrown exception.
     */
    public static void prepareError(final CommonDasResponse commonDasResponse, final IIbErrorDefinition errorDefinition,
        final IDASProcessoerUsecase usecase, final String errorMsg, final Throwable throwable) {
        // The use case's description replaces the error definition's business case.
        prepare(commonDasResponse, errorDefinition.getCode(), errorDefinition.getSource(),
            usecase.getDescription(), errorMsg, throwable);
    }
    
    /**
     * Prepare the error with the given information in the provided CommonDasResponse.
     * @param commonDasResponse
     * @param code
     * @param source
     * @param usecase
     * @param errorMsg descriptive error message
     * @param throwable this throwable is passed to the printed log messages, error response is created with the
     * message of the thrown exception.
     * @deprecated do not use this
     */
    @Deprecated
    public static void prepareError(final CommonDasResponse commonDasResponse, final String code, final String source,
        final String usecase, final String errorMsg, final Throwable throwable) {
        prepare(commonDasResponse, code, source, usecase, errorMsg, throwable);
    }
    
    private static void prepare(final CommonDasResponse commonDasResponse, final String code, final String source,
        final String usecase, final String errorMsg, final Throwable throwable) {
        // The throwable, possibly null, is passed to the logger in both branches.
        if (errorMsg != null) {
            log.error("Preparing error into CommonDasResponse: " + errorMsg, throwable);
        } else {
            log.error("Preparing error into CommonDasResponse", throwable);
        }
        
        // With errorMsg "Read failed" and IOException("disk") this gives "Read failed -
        // java.io.IOException: disk"; with both null it stays empty.
        final StringBuilder errorMessageCombined = new StringBuilder();
        if (errorMsg != null) {
            errorMessageCombined.append(errorMsg);
        }
        
        if (errorMsg != null && throwable != null) {
            errorMessageCombined.append(" - ");
        }
        
        if (throwable != null) {
            errorMessageCombined.append(generateThrowableMessage(throwable));
        }

        // The aqua logger is looked up on every call, and the formatted code depends on it.
        final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
        final String formattedCode = BackendErrorCodeFormatter.getEcdFormattedCode(source, code, aquaLogger);
        // The source is resolved from the formatted code, so formatting must come first.
        final String resolvedSource = BackendErrorCodeFormatter.resolveEcdSource(source, formattedCode);
        commonDasResponse.setError(new ErrorDasResponse(formattedCode, resolvedSource, usecase, errorMessageCombined.toString()));
    }
    
    /**
     * The class name, then the message if it is non-empty, then each cause message in the chain
     * that is non-empty and differs from the top message. RuntimeException("a") caused by
     * IOException("b") caused by an exception with message "a" gives "java.lang.RuntimeException:
     * a - b".
     */
    private static String generateThrowableMessage(final Throwable throwable) {
        final StringBuilder errorMessageCombined = new StringBuilder();
        errorMessageCombined.append(throwable.getClass().getName());
        
        if (!Strings.isNullOrEmpty(throwable.getMessage())) {
            errorMessageCombined.append(": ").append(throwable.getMessage());
        }
        
        Throwable cause = throwable.getCause();
        while (cause != null) {
            final String causeMessage = cause.getMessage();
            // Cause messages are appended only when the top message is non-empty, and cause class
            // names never appear. Causes with the same message are each appended, because they are
            // compared only against the top message.
            if (!Strings.isNullOrEmpty(causeMessage) && !Strings.isNullOrEmpty(throwable.getMessage())
                && !throwable.getMessage().equals(causeMessage)) {
                errorMessageCombined.append(" - ").append(causeMessage);
            }
            
            cause = cause.getCause();
        }

        return errorMessageCombined.toString();
    }
    
}
