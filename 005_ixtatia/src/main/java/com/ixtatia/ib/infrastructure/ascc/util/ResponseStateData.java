package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Responsestate data object used to deviate VCS response state data in IB style.
 *
 */
public class ResponseStateData {

    private final Usecase usecase;
    private final int state;
    private final String message;
    private final String messageCode;
    private final String messageSource;

    public ResponseStateData(final Usecase usecase, final int state,
                             final String message, final String messageCode,
                             final String messageSource) {
        this.usecase = usecase;
        this.state = state;
        this.message = message;
        this.messageCode = messageCode;
        this.messageSource = messageSource;
    }

    /**
     * @return the usecase
     */
    public final Usecase getUsecase() {
        return usecase;
    }

    /**
     * @return the state
     */
    public final int getState() {
        return state;
    }

    /**
     * @return the message
     */
    public final String getMessage() {
        return message;
    }

    /**
     * @return the messageCode
     */
    public final String getMessageCode() {
        return messageCode;
    }

    /**
     * @return the messageSource
     */
    public final String getMessageSource() {
        return messageSource;
    }
}
