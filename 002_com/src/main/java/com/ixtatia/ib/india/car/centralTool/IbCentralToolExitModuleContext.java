/*
 * Bundles the IB adapter and the central tool adapter for the exit module. Log-book and abort
 * finalization and the exchange and interruption queries go to the IB adapter, and the central
 * tool adapter is handed out unchanged.
 */
package com.ixtatia.ib.india.car.centralTool;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;

public class IbCentralToolExitModuleContext {

  private final IbCentralToolAdapter ibCentralToolAdapter;
  private final IbAdapter ibAdapter;

  public IbCentralToolExitModuleContext(IbAdapter ibAdapter, IbCentralToolAdapter ibCentralToolAdapter) {
    this.ibAdapter = ibAdapter;
    this.ibCentralToolAdapter = ibCentralToolAdapter;
  }

  void finalizeLogBook() {
    ibAdapter.finalizeLogBook();
  }
  
  void finalizeAbort(IIbAbortCause abortCause) {
    ibAdapter.finalizeAbort(abortCause);
  }

  boolean calculateIsExchangeNotComplete() {
    return ibAdapter.calculateIsExchangeNotComplete();
  }
  
  IbCentralToolAdapter getIbCentralToolAccess() {
    return ibCentralToolAdapter;
  }

  /**
   * The exit module uses this to choose the Interrupted exit status when no abort was recorded.
   */
  public boolean wasIbInterruptedByUser() {
    return ibAdapter.isIbInterrupted();
  }


}
