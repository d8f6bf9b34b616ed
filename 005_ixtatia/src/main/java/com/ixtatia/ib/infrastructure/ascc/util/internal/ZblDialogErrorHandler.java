/*
 * Turns a retrofit-code service response that carries dialog error data into a thrown backend
 * exception. The entry points first log the whole error block through the base class, then collect
 * every non-null Data value under the ErrorInfo entries. Only when that collection is non-empty is
 * an exception built from the caller's response state, with the values joined as error data.
 * Responses of other types, or blocks without Data values, return without effect.
 */
package com.ixtatia.ib.infrastructure.ascc.util.internal;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zbl_199.DialogErrorDataType;
import com.ixtatia.ascc.xmlBind.zbl_199.RetrofitCodeResponseType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilderByCode;
import com.ixtatia.ib.infrastructure.ascc.util.ResponseStateData;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;

public final class ZblDialogErrorHandler extends ZblDialogErrorBase {
    private static final IBProtocol logger = IBProtocol.getLogger(ZblDialogErrorHandler.class);

    private ZblDialogErrorHandler() {}

    /**
     * Does nothing unless the response's business object is a RetrofitCodeResponseType; for any
     * other type, or none, it returns normally.
     */
    public static void handleResponseIfRetrofitCodeResponse(ResponseStateData responseStateData,
            ServiceResponse<?> serviceResponse) throws BackendException {
        IServiceFunction serviceResponseBO = serviceResponse.getServiceResponseBO();
        if (serviceResponseBO instanceof RetrofitCodeResponseType) {
            handleRetrofitCodeResponse(responseStateData, (RetrofitCodeResponseType) serviceResponseBO);
        }
    }

    public static void handleRetrofitCodeResponse(ResponseStateData responseStateData,
            RetrofitCodeResponseType responseType) throws BackendException {
        DialogErrorDataType dialogError = responseType.getDialogError();
        // Logging comes before the check so the full error block reaches the debug log even when
        // an exception is thrown next.
        logZblDialogErrorData(dialogError);
        checkThrowException(responseStateData, dialogError);
    }

    private static void checkThrowException(ResponseStateData responseStateData, DialogErrorDataType dialogError)
            throws BackendException {
        if (dialogError != null && dialogError.getErrorInfo() != null) {
            List<String> valueList = fillValueList(dialogError);
            if (!valueList.isEmpty()) {
                logger.debug("DialogError valueList = " + valueList.toString());

                AsccLayerExceptionBuilderByCode exceptionBuilder = AsccLayerExceptionBuilder
                        .byCode(responseStateData.getUsecase(), responseStateData.getMessageCode());

                throw exceptionBuilder.withState(responseStateData.getState())
                        .withSource(responseStateData.getMessageSource())
                        .withMessage(responseStateData.getMessage())
                        .withErrorData(Joiner.on(", ").join(valueList))
                        .build();

            }
        }
    }

    private static List<String> fillValueList(DialogErrorDataType dialogError) {
        List<String> valueList = Lists.newArrayList();
        // Only nested Data values are gathered; keys and ErrorInfo values are left out and null
        // values skipped, so ErrorInfo entries without Data values never cause a throw.
        for (DialogErrorDataType.ErrorInfo errorInfo : dialogError.getErrorInfo()) {
            if (errorInfo.getData() != null) {
                for (DialogErrorDataType.ErrorInfo.Data data : errorInfo.getData()) {
                    if (data.getValue() != null) {
                        valueList.add(data.getValue());
                    }
                }
            }
        }
        return valueList;
    }
}
