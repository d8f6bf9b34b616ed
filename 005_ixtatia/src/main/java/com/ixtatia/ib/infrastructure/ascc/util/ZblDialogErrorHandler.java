/*
 * Inspects dialog errors carried in ZBL backend responses. For GetScn responses the dialog error
 * is only logged. Retrofit-code responses are logged and then turned into an AsccLayerException
 * whenever any Data entry of any ErrorInfo has a non-null value. The exception's code, state,
 * source and message come from the supplied ResponseStateDataUseCase, and the collected values
 * become its error data.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.xmlBind.zbl_190.DialogErrorDataType;
import com.ixtatia.ascc.xmlBind.zbl_190.GetScnResponseType;
import com.ixtatia.ascc.xmlBind.zbl_190.RetrofitCodeResponseType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.builder.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.wrapper.BaseServiceResponseWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;

public final class ZblDialogErrorHandler extends ZblDialogErrorBase {

  private static final IBProtocol logger = IBProtocol
      .getLogger(ZblDialogErrorHandler.class);

  private ZblDialogErrorHandler() {
    // internal - constructor
  }

  public static void handleGetScnResponse(GetScnResponseType responseType) {
    DialogErrorDataType dialogError = responseType.getDialogError();
    logZblDialogErrorData(dialogError);
  }

  public static void handleResponseIfRetrofitCodeResponse(
      ResponseStateDataUseCase responseStateData,
      BackendCommons.ServiceResponseWrapper serviceResponseWrapper)
      throws AsccLayerException {
    // The wrapper is always cast to BaseServiceResponseWrapper; responses that are not
    // retrofit-code responses pass through without any check.
    IServiceFunction response = ((BaseServiceResponseWrapper) serviceResponseWrapper)
        .getServiceResponseBO();
    if (response instanceof RetrofitCodeResponseType) {
      ZblDialogErrorHandler.handleRetrofitCodeResponse(responseStateData,
          (RetrofitCodeResponseType) response);
    }
  }

  public static void handleRetrofitCodeResponse(
      ResponseStateDataUseCase responseStateData, RetrofitCodeResponseType responseType)
      throws AsccLayerException {
    DialogErrorDataType dialogError = responseType.getDialogError();
    // Logging runs first, so the dialog error is recorded even when the check below throws.
    logZblDialogErrorData(dialogError);
    checkThrowException(responseStateData, dialogError);
  }

  private static void checkThrowException(ResponseStateDataUseCase responseStateData,
      DialogErrorDataType dialogError) throws AsccLayerException {
    if (dialogError != null
        && dialogError.getErrorInfo() != null) {
      List<String> valueList = fillValueList(dialogError);
      // ErrorInfo entries with no non-null Data values raise nothing; only a non-empty value list
      // throws.
      if (!valueList.isEmpty()) {
        logger.debug(
            new StringBuilder("DialogError valueList = ").append(valueList.toString())
                .toString());

        // Values are joined with ", " as the error data, so data values "E1" and "E2" give "E1,
        // E2".
        throw AsccLayerExceptionBuilder
            .byCode(responseStateData.getUseCase(), responseStateData.getMessageCode())
            .withState(responseStateData.getState())
            .withSource(responseStateData.getMessageSource())
            .withMessage(responseStateData.getMessage())
            .withErrorData(Joiner.on(", ").join(valueList)).build();
      }
    }
  }

  /**
   * Collects Data values in ErrorInfo order and skips null Data lists and null values; keys and
   * ErrorInfo-level values are ignored. getErrorInfo() must be non-null, which checkThrowException
   * ensures before calling.
   */
  private static List<String> fillValueList(DialogErrorDataType dialogError) {
    List<String> valueList = Lists.newArrayList();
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
