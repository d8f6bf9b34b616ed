/*
 * Shows the fixed central CAN monitor log error to the user through a presenter that the common
 * service client creates for it. The error is rebuilt from its definition on every call.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CanMonitoringErrorUtil {

  private final ICommonServiceClient commonServiceClient;

  public CanMonitoringErrorUtil(ICommonServiceClient commonServiceClient) {
    this.commonServiceClient = commonServiceClient;
  }

  public void showErrorAndWait() throws ControlFlowException {
    IbError ibError = getIbError();
    IErrorPresenter errorPresenter = commonServiceClient.createErrorPresenter(ibError);
    // Every call passes false here, so the display behaves the same each time.
    errorPresenter.showErrorAndWait(false);
  }

  private static IbError getIbError() {
    return IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_CAN_MONITOR_LOG_ERROR)
        .build();
  }

}
