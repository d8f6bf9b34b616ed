/*
 * Retriable task registered under CERT_UPDATE. It builds a module through its context, runs it,
 * reports success on the progress presenter and returns the status result. Checked failures from
 * building or running are mapped to CebasTaskException. ControlFlowException passes through
 * unchanged.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryException;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesASCIS;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class EcuCertificatesUpdateEtmTask implements RetriableCebasTask<TrustModelEcuCertificatesStatusResult> {
  private static final IBProtocol logger = IBProtocol.getLogger(EcuCertificatesUpdateEtmTask.class);

  private final EcuCertificatesUpdateEtmTaskContext context;

  EcuCertificatesUpdateEtmTask(EcuCertificatesUpdateEtmTaskContext context) {
    this.context = context;
  }

  /**
   * Logs the ECU together with its use case before starting; the later log lines name only the
   * ECU.
   */
  @Override
  public TrustModelEcuCertificatesStatusResult call() throws CebasTaskException, ControlFlowException {

    try {
      String diogenesName = context.getDiogenesName();
      String ecuInfo = diogenesName + "[useCase=" + context.getUseCase() + "]";
      logger.info("Certificate update task will now be executed for ECU=" + ecuInfo);

      EcuCertificatesUpdateEtmModule module = context.buildModule();
      TrustModelEcuCertificatesStatusResult result = module.run();
      // Reached only when run returned without an exception, so the OK text marks real success.
      context.getProgressPresenter().setText("OK - Certificate update task finished for ecu=" + diogenesName);
      logger.info("Certificate update task succeeded for ECU=" + diogenesName);

      return result;
    } catch (AsamAccessException | IbBackendException | GetCertificateEntryException | EcuBlServiceException e) {
      if(e instanceof IbBackendException) {
        IbBackendException beExc = (IbBackendException) e;
        
        CebasTaskException cebasTaskException;
        if(beExc.hasCodeAndSource()) {
          final BackendErrorDefinition backendErrorDef = new BackendErrorDefinition(beExc);
          cebasTaskException = 
              new CebasTaskException(e.getMessage(), e, backendErrorDef);
        }        
        else {
          cebasTaskException = 
              new CebasTaskException(e.getMessage(), e, IbErrorCodesASCIS.ASCIS_DEFAULT);
        }
        throw cebasTaskException;
      }
      else {
        throw new CebasTaskException(e.getMessage(), e);
      }
    }

  }

  /**
   * Fixed key, the same for every instance and every ECU.
   */
  @Override
  public CebasTaskKey getTaskId() {
    return CebasTaskKey.CERT_UPDATE;
  }
}
