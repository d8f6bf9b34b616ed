/*
 * Checked backend error that carries a usecase, a numeric state, an error code and source, error
 * data and additional error infos beside the message and cause. The constructor replaces missing
 * values with defaults, so code, source, data and usecase are non-null after construction, and it
 * records separately whether code and source were really supplied. The builders in this package
 * create it after running code and source through BackendErrorCodeFormatter.
 */
package com.ixtatia.ib.domain.backend.exception;

import com.ixtatia.ib.common.services.backend.exception.BackendAdditionalErrorInfos;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Strings;

public class IbBackendException extends Exception {

    private static final long serialVersionUID = 1L;
    /**
     * State the builders use when none is given; BackendDataValidationException reaches it through
     * inheritance.
     */
    static final int DEFAULT_ERROR_STATE = 1;
    private static final String DEFAULT = "default";

    /**
     * Transient fields are skipped by Java serialization, so a deserialized instance holds null in
     * usecase and additionalErrorInfo.
     */
    private final transient Usecase usecase;
    private final int state;
    private final String errorCode;
    private final String errorSource;
    private final String errorData;

    private final transient BackendAdditionalErrorInfos additionalErrorInfo;

    private final boolean codeAndSource;

    public IbBackendException(final Usecase usecase,
                              final int state,
                              final String errorSource,
                              final String errorCode,
                              final String message,
                              final Throwable traceable,
                              final String errorData,
                              final BackendAdditionalErrorInfos additionalErrorInfo) {
        // A null or empty message becomes "unknown error", so getMessage is never null or empty.
        super(Strings.isNullOrEmpty(message) ? "unknown error" : message, traceable);
        this.additionalErrorInfo = additionalErrorInfo;
        this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
        this.state = state;
        this.errorSource = errorSource == null ? DEFAULT : errorSource;
        this.errorCode = errorCode == null ? DEFAULT : errorCode;
        // Uses the raw arguments, not the defaulted fields: with a null code getCode returns
        // "default" while hasCodeAndSource is false.
        this.codeAndSource = (errorSource != null && errorCode != null);
        this.errorData = Strings.nullToEmpty(errorData);
    }

    public int getState() {
        return state;
    }

    public String getBusinessCase() {
        return usecase.getDescription();
    }

    public Usecase getUsecase() {
        return usecase;
    }

    public String getCode() {
        return this.errorCode;
    }

    @Deprecated
    public String getSource() {
        return this.errorSource;
    }

    public String getErrorData() {
        return errorData;
    }

    public BackendAdditionalErrorInfos getAdditionalErrorInfo() {
        return additionalErrorInfo;
    }

    public final boolean hasAdditionalErrorInfo() {
        // Null-safe: true only when infos exist and they themselves report content.
        if (this.additionalErrorInfo != null && this.additionalErrorInfo.hasAdditionalInfo()) {
            return true;
        }
        return false;
    }

    public final boolean hasCodeAndSource() {
        return codeAndSource;
    }

    @Override
    public String toString() {
        return "IbBackendException [useCase="
            + usecase
            + ", message="
            + getMessage()
            + ", errorCode="
            + errorCode
            + ", errorSource="
            + errorSource
            + ", state="
            + state
            + ", errorData="
            + errorData
            + "]";
    }

}
