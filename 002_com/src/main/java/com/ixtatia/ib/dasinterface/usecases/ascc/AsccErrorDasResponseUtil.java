/*
 * Fills an AsccCommonDasResponse with an error. Every path ends in prepareAsccError, which sets
 * totalState and serviceState and hands the code, source, use case, message and cause to
 * ErrorDasResponseUtil. The overloads differ only in where these values come from: the fixed
 * defaults ASCC and default, a Usecase or ASCC use case, an explicit source, or the fields of an
 * IbBackendException. Every public overload except the full one uses state 1 for both states.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc;

import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public final class AsccErrorDasResponseUtil {

    private static final String DEFAULT_ASCC_ERROR_SOURCE = "ASCC";
    private static final String DEFAULT_ASCC_ERROR_CODE = "default";
    private static final String DEFAULT_ASCC_ERROR_USECASE = "default";

    private AsccErrorDasResponseUtil() {
    }

    public static void prepareDefaultAsccError(AsccCommonDasResponse asccCommonDasResponse, String errorMsg) {
        // No cause is given; the private chain forwards null as the throwable.
        prepareDefaultAsccError(asccCommonDasResponse, 1, 1, errorMsg);
    }

    public static void prepareDefaultAsccError(AsccCommonDasResponse asccCommonDasResponse, Usecase usecase, String errorMsg, Throwable e) {
        // Uses usecase.name(), while the IDASProcessoerAsccUsecase overload below uses
        // getDescription().
        prepareAsccError(asccCommonDasResponse, 1, 1, DEFAULT_ASCC_ERROR_CODE, DEFAULT_ASCC_ERROR_SOURCE, usecase.name(), errorMsg, e);
    }

    public static void prepareDefaultAsccError(AsccCommonDasResponse asccCommonDasResponse, IDASProcessoerAsccUsecase usecase, String errorMsg, Throwable e) {
        prepareAsccError(asccCommonDasResponse, 1, 1, DEFAULT_ASCC_ERROR_CODE, DEFAULT_ASCC_ERROR_SOURCE, usecase.getDescription(), errorMsg, e);
    }

    public static void prepareAsccError(AsccCommonDasResponse asccCommonDasResponse, IbBackendException e) {
        // The code, source, business case and message all come from the exception, which is also
        // passed on as the cause.
        prepareAsccError(asccCommonDasResponse, 1, 1, e.getCode(), e.getSource(), e.getBusinessCase(), e.getMessage(), e);
    }

    public static void prepareDefaultAsccError(AsccCommonDasResponse asccCommonDasResponse, String errorMsg, Throwable e) {
        prepareDefaultAsccError(asccCommonDasResponse, 1, 1, errorMsg, e);
    }

    public static void prepareDefaultAsccError(AsccCommonDasResponse asccCommonDasResponse, String errorMsg, String source, Throwable e) {
        // The caller's source replaces ASCC, while the code and use case stay default.
        prepareAsccError(asccCommonDasResponse, 1, 1, DEFAULT_ASCC_ERROR_CODE, source, DEFAULT_ASCC_ERROR_USECASE, errorMsg, e);
    }

    private static void prepareDefaultAsccError(AsccCommonDasResponse asccCommonDasResponse, int totalState, int serviceState, String errorMsg) {
        prepareDefaultAsccError(asccCommonDasResponse, totalState, serviceState, errorMsg, null);
    }

    private static void prepareDefaultAsccError(AsccCommonDasResponse asccCommonDasResponse, int totalState,
            int serviceState, String errorMsg, Throwable e) {
        prepareAsccError(asccCommonDasResponse, totalState, serviceState, DEFAULT_ASCC_ERROR_CODE, DEFAULT_ASCC_ERROR_SOURCE, DEFAULT_ASCC_ERROR_USECASE, errorMsg, e);
    }

    /**
     * Sets both states first, then lets ErrorDasResponseUtil write the shared error fields.
     */
    public static void prepareAsccError(AsccCommonDasResponse asccCommonDasResponse, int totalState, int serviceState,
            String code, String source, String usecase, String errorMsg, Throwable throwable) {
        asccCommonDasResponse.setTotalState(totalState);
        asccCommonDasResponse.setServiceState(serviceState);
        ErrorDasResponseUtil.prepareError(asccCommonDasResponse, code, source, usecase, errorMsg, throwable);
    }
}
