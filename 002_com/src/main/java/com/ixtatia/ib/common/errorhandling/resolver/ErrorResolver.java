package com.ixtatia.ib.common.errorhandling.resolver;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.ecd.ErrorCodeDefinitionService;
import com.ixtatia.ib.common.errorhandling.generated.BusinesscaseType;
import com.ixtatia.ib.common.errorhandling.generated.ErrorCodeDefinitions;
import com.ixtatia.ib.common.errorhandling.generated.ErrorType;
import com.ixtatia.ib.common.errorhandling.generated.SourceType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeBusinesscase;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeDefinition;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodePresentation;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeSource;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeWorkflow;
import com.ixtatia.ib.common.errorhandling.model.ErrorID_forIB;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.Optional;

/**
 * Maps a provided error code to an internal {@link ErrorCodeDefinition}
 */
public class ErrorResolver {

    /**
     * @return Finds and returns {@link ErrorCodeDefinition} for a given {@code ibError}.
     * In case there are no {@link ErrorType} with code or no {@link BusinesscaseType} with
     * businesscase or no error content for this businesscase the corresponding
     * defaults will be returned. Never returns {@code null}, even in case of missing code, source
     * or businesscase.
     */
    public ErrorCodeDefinition getErrorCodeDefinition(final IbError ibError) {
        // A null error resolves as code "default" with the default source and business case.
        if (ibError == null) {
            return getErrorCodeDefinition("default");
        } else {
            return getErrorCodeDefinition(ibError.getErrorCode(), ibError.getErrorSource(),
                    ibError.getBusinessCase());
        }
    }

    /**
     * @return Finds and returns {@link ErrorCodeDefinition} for a given {@code code}.
     * In case there are no {@link ErrorType} with code or no {@link BusinesscaseType} with
     * businesscase or no error content for this businesscase the corresponding
     * defaults will be returned. Never returns {@code null}, even in case of missing code, source
     * or businesscase.
     */
    ErrorCodeDefinition getErrorCodeDefinition(final String code) {
        // Every resolver treats "default" like a null or empty id and picks the default entry.
        return getErrorCodeDefinition(code, "default", "default");
    }

    /**
     * @return Finds and returns {@link ErrorCodeDefinition} for a given {@code code} within
     * the given {@code source}.
     * In case there are no {@link ErrorType} with code or no {@link BusinesscaseType} with
     * businesscase or no error content for this businesscase the corresponding
     * defaults will be returned. Never returns {@code null}, even in case of missing code, source
     * or businesscase.
     */
    public ErrorCodeDefinition getErrorCodeDefinition(final String code, final String source) {
        return getErrorCodeDefinition(code, source, "default");
    }

    /**
     * @return Finds and returns {@link ErrorCodeDefinition} for a given {@code code}
     * within the given {@code source} and {@code businesscase}.
     * In case there are no {@link ErrorType} with code or no {@link BusinesscaseType} with
     * businesscase or no error content for this businesscase the corresponding
     * defaults will be returned. Never returns {@code null}, even in case of missing code, source
     * or businesscase.
     */
    private ErrorCodeDefinition getErrorCodeDefinition(final String code, final String source,
                                                       final String businesscase) {
        // Nothing is cached here. Each call reads whatever definitions the registered service
        // currently returns.
        ErrorCodeDefinitions errorCodeDefinitions = ServiceRegistry.INSTANCE
                .getService(ErrorCodeDefinitionService.class).getErrorCodeDefinitions();
        return resolveCodeDefinition(code, source, businesscase, errorCodeDefinitions);
    }



    /**
     * Resolution is a chain: source, then error within that source, then business case within that
     * error. Each step takes the previous result, so null definitions give null at every later
     * level. The resolvers accept that null and return null or empty results.
     */
    private ErrorCodeDefinition resolveCodeDefinition(final String code, final String source,
                                                      final String businesscase,
                                                      final ErrorCodeDefinitions errorCodeDefinitions) {
        ErrorCodeDefinition errorCodeDef = new ErrorCodeDefinition();

        ErrorCodeSourceTypeResolver errorSourceTypeResolver = new ErrorCodeSourceTypeResolver(
                errorCodeDefinitions);
        SourceType foundSource = errorSourceTypeResolver.resolve(source);
        ErrorCodeSource errorCodeSource = ErrorCodeSource.createInstanceFrom(foundSource);
        errorCodeDef.setErrorCodeSource(errorCodeSource);

        ErrorTypeResolver errorTypeResolver = new ErrorTypeResolver(foundSource);
        ErrorType foundError = errorTypeResolver.resolve(code);
        // The requested code is passed along, since the found type may be the default error rather
        // than the requested one.
        ErrorID_forIB errorCode = ErrorID_forIB.createInstanceFrom(foundError, code);
        errorCodeDef.setErrorCode(errorCode);

        ErrorCodeBusinesscaseTypeResolver errorBusinesscaseTypeResolver
                = new ErrorCodeBusinesscaseTypeResolver(foundError);
        BusinesscaseType foundBusinesscase = errorBusinesscaseTypeResolver.resolve(businesscase);
        ErrorCodeBusinesscase errorCodeBusinesscase = ErrorCodeBusinesscase
                .createInstanceFrom(foundBusinesscase);
        errorCodeDef.setErrorCodeBusinesscase(errorCodeBusinesscase);

        ErrorCodeMessagesResolver errorMessageTypeResolver = new ErrorCodeMessagesResolver(
                foundBusinesscase);
        ErrorCodeMessages errorCodeMessages = errorMessageTypeResolver.resolve();
        // Without messages from the definition, the fallback is UNEXPECTED_ERROR followed by
        // REPEATED_ERROR_CONTACT_UHD. This way every definition carries at least one message.
        if (!errorCodeMessages.hasMessages()) {
            errorCodeMessages.addMessage(ErrorCodeMessageType.ERROR, TBIDs.UNEXPECTED_ERROR);
            errorCodeMessages
                    .addMessage(ErrorCodeMessageType.ERROR, TBIDs.REPEATED_ERROR_CONTACT_UHD);
        }
        errorCodeDef.setErrorCodeMessages(errorCodeMessages);

        ErrorCodePresentationResolver presentationResolver = new ErrorCodePresentationResolver(
                foundBusinesscase);
        Optional<ErrorCodePresentation> errorCodePresentation = presentationResolver.resolve();
        // The presentation stays null when none is defined. Messages and workflow are never null.
        errorCodeDef.setErrorCodePresentation(errorCodePresentation.orElse(null));

        ErrorCodeWorkflowResolver workflowResolver = new ErrorCodeWorkflowResolver(foundBusinesscase);
        ErrorCodeWorkflow errorCodeWorkflow = workflowResolver.resolve();
        errorCodeDef.setErrorCodeWorkflow(errorCodeWorkflow);

        return errorCodeDef;
    }

}
