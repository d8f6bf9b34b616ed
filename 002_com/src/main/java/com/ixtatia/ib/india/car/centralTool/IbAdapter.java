/*
 * Runs the closing steps of an IB process against the state held by an ICommonServiceClient. It
 * decides whether an exchange ended incomplete and finalizes the log book as passed or failed. On
 * abort it instead logs whether the tab change was allowed and finalizes the log book as aborted.
 * Each method reads its data from the service client at call time rather than caching it.
 */
package com.ixtatia.ib.india.car.centralTool;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.ModuleResultType;

import java.util.Objects;

public class IbAdapter {
  private final static IBProtocol logger = IBProtocol.getLogger(IbAdapter.class);
  private static final String title = IbAdapter.class.getSimpleName();
  /**
   * Sole source of the process model, data model, log book provider and session for every method
   * here.
   */
  private final ICommonServiceClient commonServiceClient;

  /**
   * Constructor
   */
  public IbAdapter(final ICommonServiceClient commonServiceClient) {
    this.commonServiceClient = commonServiceClient;
  }

  /**
   * True only when the business case is EXCHANGE, a provider with a result exists, and either the
   * result type is FAIL or the entry ECU is not still usable after ping; any other business case
   * gives false without consulting the provider.
   */
  boolean calculateIsExchangeNotComplete() {
    final ProcessModel processModel = commonServiceClient.getProcessModel();
    final DataModel dataModel = commonServiceClient.getDataModel();
    final EcuExchangeProvider ecuExchangeProvider = dataModel.getEcuExchangeProvider();

    final boolean isExchangeBusinessCase = (IbBusinessCase.EXCHANGE == processModel.getProcessBusinessCase());

    // These null checks guard the chained getIbExchangeResult().getType() call below; without them
    // a missing provider or result would throw NullPointerException.
    if (isExchangeBusinessCase && Objects.nonNull(ecuExchangeProvider)
        && Objects.nonNull(ecuExchangeProvider.getIbExchangeResult())) {
      final boolean isExchangeNotCompleteCase =
          (IbResultType.FAIL == ecuExchangeProvider.getIbExchangeResult().getType())
          || (!ecuExchangeProvider.isEntryEcuStillUsableAfterPing());
      return isExchangeNotCompleteCase;
    } else {
      return false;
    }
  }

  /**
   * Finalize LogBook
   */
  void finalizeLogBook() {

    // With no log book provider nothing is finalized and no error is raised.
    final LogBookProvider logBookProvider = getLogBookProvider();
    if (Objects.nonNull(logBookProvider)) {
      // hasIbFailed alone picks the outcome: true gives FAILED, false gives PASSED.
      final ModuleResultType moduleResult =
          commonServiceClient.getProcessModel().hasIbFailed()
              ? ModuleResultType.FAILED :
              ModuleResultType.PASSED;
      logBookProvider.finalizeLogBook(moduleResult);
    }

  }

  private LogBookProvider getLogBookProvider() {
    return commonServiceClient.getLogBookProvider();
  }

  void finalizeAbort(final IIbAbortCause abortCause) {
    // Logging runs before the log book step, so the abort messages are written even when no
    // provider exists.
    logIbAborted();
    finalizeLogBookAborted(abortCause);
  }

  private void finalizeLogBookAborted(final IIbAbortCause abortCause) {
    final LogBookProvider logBookProvider = getLogBookProvider();
    if (Objects.nonNull(logBookProvider)) {
      logBookProvider.finalizeLogBookAborted(abortCause);
    }
  }

  /**
   * log IB abort check
   */
  private void logIbAborted() {
    logger.logSeparationLong();
    String message = "Inbetriebnahme Reiter-Anpassungen wurde gewechselt/verlassen";
    logger.warn(title, message);
    // The tab-change flag changes only wording and severity: an allowed change logs a warning, any
    // other an error.
    if (getIbSession().isTabChangeAllowed()) {
      message = "Inbetriebnahme -> Erlaubter Reiterwechsel durch User";
      logger.warn(title, message);
    } else {
      message = "Inbetriebnahme Error-> Unerlaubter Abbruch durch User";
      logger.error(title, message);
    }
    logger.logSeparationLong();
  }

  private IbSession getIbSession() {
    return commonServiceClient.getIbSession();
  }

  public boolean isIbInterrupted() {
    return commonServiceClient.isIbInterrupted();
  }
}
