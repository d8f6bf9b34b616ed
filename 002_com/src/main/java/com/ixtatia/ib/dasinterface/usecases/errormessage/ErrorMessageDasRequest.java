/*
 * Holds the fields of an error message request received over DAS: the error's code, source,
 * usecase and text, extra error data content, a session id and a vehicle identifier. The error
 * message processor reads the code, source, usecase, error data content and session id.
 */
package com.ixtatia.ib.dasinterface.usecases.errormessage;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

/**
 * This class encapsulates an error message request received via DAS.
 */
public class ErrorMessageDasRequest extends CommonDasRequest {

    private String finOrVin;
    /**
     * Passed unchanged to the error view's UI context alongside the built error.
     */
    private String errorDataContent;
    /**
     * When non-empty, takes precedence over the session id in the inherited DAS aqua parameter;
     * null or empty falls through to that parameter.
     */
    private String sessionId;
    /**
     * code of the error message
     */
    private String messageCode;

    /**
     * source of the error message
     */
    private String messageSource;

    /**
     * usecase of the error message
     */
    private String messageUsecase;

    /**
     * error message text
     */
    private String messageText;

    public String getFinOrVin() {
        return this.finOrVin;
    }

    public void setFinOrVin(final String finOrVin) {
        this.finOrVin = finOrVin;
    }

    /**
     * An empty or null code is replaced by "default" when the error view is built.
     */
    public String getMessageCode() {
        return this.messageCode;
    }

    public void setMessageCode(final String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageSource() {
        return this.messageSource;
    }

    public void setMessageSource(final String messageSource) {
        this.messageSource = messageSource;
    }

    public String getMessageText() {
        return this.messageText;
    }

    public void setMessageText(final String messageText) {
        this.messageText = messageText;
    }

    public String getMessageUsecase() {
        return this.messageUsecase;
    }

    public void setMessageUsecase(final String messageUsecase) {
        this.messageUsecase = messageUsecase;
    }

    public String getErrorDataContent() {
        return this.errorDataContent;
    }

    public void setErrorDataContent(final String errorDataContent) {
        this.errorDataContent = errorDataContent;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

}
