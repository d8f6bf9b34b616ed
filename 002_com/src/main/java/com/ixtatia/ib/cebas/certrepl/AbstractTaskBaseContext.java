/*
 * Holds a CEBAS context, one ECU, a use case and a progress adapter, all fixed at construction,
 * and gives them to subclasses. The ECU-specific lookups (service context, Diogenes name, serial
 * number) always pass the stored ECU to the context, so subclasses never supply an ECU themselves.
 * Progress output goes through the presenter that the adapter returns.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

abstract class AbstractTaskBaseContext {

  private final ICebasContext           cebasContext;
  private final IEcuBl                  ecu;
  private final CebasIbUseCase          useCase;
  private final IProgressAdapter        progressAdapter;

  AbstractTaskBaseContext(final ICebasContext cebasContext,
      final IEcuBl ecu,
      final CebasIbUseCase useCase,
      final IProgressAdapter progressAdapter
      ) {
    this.cebasContext = cebasContext;
    this.ecu = ecu;
    this.useCase = useCase;
    this.progressAdapter = progressAdapter;
  }

  protected CebasIbUseCase getUseCase() {
    return useCase;
  }

  protected IProgressAdapter getProgressAdapter() {
    return progressAdapter;
  }

  protected IProgressPresenter getProgressPresenter() {
    return progressAdapter.getProgressPresenter();
  }

  /**
   * Asks the adapter for its presenter on every call instead of caching it, so the text goes to
   * whichever presenter the adapter returns at that moment.
   */
  protected void setTextToProgressBar(String value) {
    progressAdapter.getProgressPresenter().setText(value);
  }

  protected IAsamService createServiceContext() {
    return cebasContext.createServiceContext(ecu);
  }

  protected String getDiogenesName() {
    return cebasContext.getDiogenesname(ecu);
  }

  protected ICebasContext getCebasContext() {
    return cebasContext;
  }

  /**
   * Any EcuContextException from the context's serial number lookup reaches the caller unchanged.
   */
  protected String getMbSnr() throws EcuContextException {
    return cebasContext.getMbrSnr(ecu);
  }

}
