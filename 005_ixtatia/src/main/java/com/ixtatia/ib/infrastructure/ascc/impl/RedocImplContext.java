/*
 * Checks a synchronous ASCC service response and throws a BackendException when the response
 * signals failure. The state comes from the total state when present, and otherwise from the
 * service's own state. If neither exists, the check logs an error and passes without throwing. A
 * non-zero state is first handed to the ZBL dialog error handler and is then thrown with its code,
 * source and message. A zero state that still carries any message text, code or source is treated
 * as an error as well.
 */
package com.ixtatia.ib.infrastructure.ascc.impl;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilderByDef;
import com.ixtatia.ib.infrastructure.ascc.util.ResponseStateData;
import com.ixtatia.ib.infrastructure.ascc.util.internal.ZblDialogErrorHandler;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.base.Strings;

/**
 * Holds no instance state, so a new instance is created for each check.
 */
class RedocImplContext {

  private static final IBProtocol logger = IBProtocol.getLogger(RedocImplContext.class);

  public RedocImplContext() {
  }

  public void throwExceptionIfResponseIncomplete(ServiceResponse<IServiceFunction> serviceResponse,
      Usecase usecase) throws BackendException {
    if (serviceResponse == null) {
      logger.error("IbAscc", "serviceResponse == null!");
      // A missing response is reported with the fixed E0008 definition, because there is no
      // message code to build the exception from.
      AsccLayerExceptionBuilderByDef exceptionBuilder = AsccLayerExceptionBuilder.byDefinition(
          usecase, BackendErrorCodeDefinition.E0008);
      throw exceptionBuilder.build();
    }

    ResponseState responseState = this.getResponseState(serviceResponse);
    // A null here means neither state could be read, and the response is then accepted without
    // error.
    if (responseState != null) {
      int state = responseState.getState();
      String msg = responseState.getMsg();
      String msgCode = responseState.getMsgCode();
      String msgSource = responseState.getMsgSource();

      if (state != 0) {
        ResponseStateData responseStateData = new ResponseStateData(usecase, state, msg, msgCode,
            msgSource);

        // The handler runs before the generic exception below so that it sees the raw response. If
        // the handler returns, the exception below is still thrown.
        ZblDialogErrorHandler.handleResponseIfRetrofitCodeResponse(responseStateData,
            serviceResponse);

        throw AsccLayerExceptionBuilder.byCode(usecase, msgCode).
            withState(state).
            withSource(msgSource).
            withMessage(msg).
            build();
      } else if (RedocImplContext.isErrorMessageAvailable(msg, msgCode, msgSource)) {
        // For example, state 0 with msgCode set but an empty msg and source still throws here. The
        // exception is built from that code and carries no state.
        logger.error("State is 0 (ok) and message information is set.");
        throw AsccLayerExceptionBuilder.byCode(usecase, msgCode).
            withSource(msgSource).
            withMessage(msg).
            build();
      }
    }
  }

  private static boolean isErrorMessageAvailable(String message, String messageCode,
      String messageSource) {
    // Returns true as soon as any one of the three strings is non-empty. Null and empty strings
    // count the same.
    if (Strings.isNullOrEmpty(message) &&
        Strings.isNullOrEmpty(messageCode) &&
        Strings.isNullOrEmpty(messageSource)) {
      return false;
    } else {
      return true;
    }
  }

  private ResponseState getResponseState(ServiceResponse<?> serviceResponse) {

    ResponseState totalState = serviceResponse.getTotalState();

    ResponseState serviceState;
    Service service = serviceResponse.getService();
    if (service != null) {
      serviceState = service.getServiceState();
    } else {
      serviceState = null;
      logger.warn("IbAscc", "serviceResponse.getServiceInfo() == null!");
    }

    if (totalState == null) {
      logger.warn("IbAscc", "serviceResponse.getTotalState() == null!");
    }

    if (serviceState == null) {
      logger.warn("IbAscc", "serviceResponse.getServiceInfo().getServiceState() == null!");
    }

    ResponseState returnState;
    // The total state wins even when both states exist. The warnings above only record which parts
    // were missing.
    if (totalState != null) {
      //preferred
      logger.debug("Using serviceResponse.getTotalState() for response information.");
      returnState = totalState;
    } else if (serviceState != null) {
      logger.debug("Using serviceResponse.getServiceInfo().getServiceState() for response information.");
      returnState = serviceState;
    } else {
      returnState = null;
      logger.error("IbAscc", "No response state available! Error information cannot be evaluated.");
    }

    return returnState;
  }
}
