/*
 * Runs the online key calculation for a ZKB unlock as one synchronous backend call built from a
 * KeyCalculationModel, and reports the outcome to a ResultListener. A success goes to
 * notifyOnlineResponse. A backend failure is logged, stored and shown on an error screen; there,
 * choosing RETRY runs dispatchRequest again, and any other choice passes the stored exception to
 * notifyOnlineError.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.KeyCalculation;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.zkb.KeyCalculationModel;

/**
 * Class that handles the key calculation for the ZKB-online case.
 */
class ZkbTacticOnlineKeyCalculation {

  private static final IBProtocol logger = IBProtocol.getLogger(ZkbTacticOnlineKeyCalculation.class);

  private final ResultListener resultListener;
  /**
   * Set on each failed attempt, so the error-screen callback reports the most recent exception
   * rather than the first one.
   */
  private IbBackendException lastException;
  private final KeyCalculationModel keyCalculationModel;

  ZkbTacticOnlineKeyCalculation(KeyCalculationModel keyCalculationModel, ResultListener resultListener) {
    this.keyCalculationModel = keyCalculationModel;
    this.resultListener = resultListener;
  }

  /**
   * Called once to start and again from the error callback on each retry, so one calculation can
   * make several backend calls.
   */
  void dispatchRequest() {
    try {
      BackendResponseData.KeyCalculationResponse response = executeBackendResponse();
      resultListener.notifyOnlineResponse(response);
    } catch (IbBackendException e) {
      logger.error("Error on online key calculation.", e);
      lastException = e;
      IbError ourError = IbErrorBuilder.withDefinition(new BackendErrorDefinition(e))
          .withDiogenesName(keyCalculationModel.getDiogenesName())
          .build();
      showErrorScreen(ourError);
    }
  }

  private BackendResponseData.KeyCalculationResponse executeBackendResponse() throws IbBackendException {
    KeyCalculation
        backendUsecase = new KeyCalculation(keyCalculationModel.getVin(), keyCalculationModel.getDiogenesName(), keyCalculationModel
        .getVariant(), keyCalculationModel.getAccessTypeAsPaddedString(), keyCalculationModel.getSeed(), null, null);
    return backendUsecase.execute();
  }

  private void showErrorScreen(IbError ibError) {
    IUserActionOnErrorListener userActionAfterError = selected -> {
      if (selected == WorkflowBehavior.RETRY) {
        logger.info("User selected RETRY");
        dispatchRequest();
      } else {
        resultListener.notifyOnlineError(lastException);
      }
    };

    // Both flags are true, so the error screen offers retry and asks for the listener to be
    // notified on the work thread.
    ZkbTacticUtil.showError(ibError, userActionAfterError, true, true);
  }

  interface ResultListener {
    void notifyOnlineResponse(BackendResponseData.KeyCalculationResponse response);

    void notifyOnlineError(IbBackendException lastException);
  }
}
