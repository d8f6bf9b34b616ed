/*
 * Bridges callers to the central tool's Swing presenter. Abort, exception, result and step-back
 * requests are forwarded to the presenter through ThreadUtil.ensureOnWorkerThread. initialize
 * builds the data access object that getCentralToolAccess hands out, so it must run first; before
 * that, getCentralToolAccess returns null.
 */
package com.ixtatia.ib.india.car.centralTool;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.car.IbCentralTool;
import com.ixtatia.ib.india.car.IbCentralToolSwingPresenter;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.net.URL;

public class IbCentralToolAdapter {

  private final static IBProtocol logger = IBProtocol.getLogger(IbCentralToolAdapter.class);
  private final IbCentralToolSwingPresenter ibCentralToolPresenter;
  /**
   * Assigned only in initialize and null until then.
   */
  private IbCentralToolIndiaAccess ibCentralToolIndiaAccess;

  public IbCentralToolAdapter(final IbCentralToolSwingPresenter ibCentralToolPresenter) {
    this.ibCentralToolPresenter = ibCentralToolPresenter;
  }

  void doAbort(final AbortException abortException) {
    // Each forwarder wraps its presenter call in ensureOnWorkerThread with the same true and false
    // arguments.
    ThreadUtil.ensureOnWorkerThread(() -> ibCentralToolPresenter.doAbort(abortException), true, false);
  }

  void presenterException(final Exception redirectException) {
    ThreadUtil.ensureOnWorkerThread(() -> ibCentralToolPresenter.presenterException(redirectException), true, false);
  }

  void notifyResult(final TacticResult result) {
    // The result event names this adapter as its source, not the presenter.
    ThreadUtil.ensureOnWorkerThread(() -> ibCentralToolPresenter.notifyResult(new PresenterResultEvent(this, result)),
        true, false);
  }

  void removeStepbacksIncluding() {
    // Presentation and model are fetched inside the lambda, so they are read only when the task
    // runs.
    ThreadUtil.ensureOnWorkerThread(() -> getPresentation().removeStepbacksIncluding(getModel()), true, false);
  }

  private SwingPresentation getPresentation() {
    return ibCentralToolPresenter.getPresentation();
  }

  private PresenterModel getModel() {
    return ibCentralToolPresenter.getModel();
  }

  public boolean initialize() {
    // The cast requires the presenter's model to be an IbCentralTool; any other model raises
    // ClassCastException.
    final IbCentralTool centralTool = (IbCentralTool) ibCentralToolPresenter.getModel();
    final URL url = centralTool.getUrl();
    // Plain substring test on the full URL text: a URL containing MB_PKW gives true, any other
    // gives false.
    final boolean isPkw = url.toString().contains("MB_PKW");
    ibCentralToolIndiaAccess = new IbCentralToolIndiaAccess(centralTool, isPkw);

    // The access object stays assigned even when this check fails, so getCentralToolAccess returns
    // it whatever initialize reported.
    if (!ibCentralToolIndiaAccess.checkCentralToolAccess()) {
      logger.error("Controller interface folder is null. Check authoring.");
      return false;
    }
    logger.debug("Found central controller interface folder");
    return true;
  }

  public IIbCentralToolAccess getCentralToolAccess() {
    return ibCentralToolIndiaAccess;
  }
}
