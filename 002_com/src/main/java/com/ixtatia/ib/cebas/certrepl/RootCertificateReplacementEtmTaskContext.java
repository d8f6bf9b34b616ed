/*
 * Supplies the per-ECU parts a replacement task needs on top of the base context: a factory for
 * the replacement module and a reader for the ECU's current root SKID. Each method builds its
 * collaborators anew on every call from createServiceContext and the base context's getters.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.IRootSkIdReader;
import com.ixtatia.ib.cebas.RootSkIdReaderBuilder;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class RootCertificateReplacementEtmTaskContext extends AbstractTaskBaseContext {

  RootCertificateReplacementEtmTaskContext(final ICebasContext cebasContext,
      final IEcuBl certReplEcu, final CebasIbUseCase useCase,
      final IProgressAdapter progressAdapter) {
    super(cebasContext, certReplEcu, useCase, progressAdapter);
  }

  /**
   * @return easily usable component for executing root-certificate-replacement for some Ecu
   */
  public RootCertificateReplacementEtmModule createRootCertificateReplacementEtmModule(
      final byte[] rootSkIdForEtm) {
    final IAsamService serviceContext = createServiceContext();
    // The builder clones rootSkIdForEtm, so changes the caller makes to its array afterwards do
    // not reach the service call.
    final RootCertificateReplacementEtmModuleContext certReplEtmModuleContext =
        new RootCertificateReplacementEtmModuleContextBuilder(serviceContext, getDiogenesName(),
            rootSkIdForEtm, getProgressAdapter()).build();

    // Constructing the module already creates a progress presenter through the adapter and sets
    // its execution text; showing it waits until run is called.
    final RootCertificateReplacementEtmModule rootCertReplModule =
        new RootCertificateReplacementEtmModule(certReplEtmModuleContext);
    return rootCertReplModule;
  }

  /**
   * Reads RootSkIdForEtm from Ecu.
   *
   * @return the SKIDForEtm, read from Ecu
   * @throws ControlFlowException
   *           needs / continues control-flow-pause
   * @throws EcuBlServiceException
   *           ecu-access-failure
   */
  /* package */ byte[] readRootSkidForEtm() throws ControlFlowException, EcuBlServiceException {
    // A new reader is built on every call; a ControlFlowException from readAsByteArray propagates
    // up to the task's call.
    final IRootSkIdReader rootSkIdReader =
        new RootSkIdReaderBuilder(this.getCebasContext(), createServiceContext()).build();
    return rootSkIdReader.readAsByteArray();
  }

}
