/*
 * Runs the root-certificate replacement for one ECU as a retriable task: call reads the ECU's
 * current root SKID through the task context, builds a replacement module around that value and
 * runs it, returning the module's verification result. ASAM and ECU-service failures reach the
 * caller as CebasTaskException, while ControlFlowException passes through unchanged so the caller
 * can pause and continue later.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceRootCertificateVerificationResult;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/** Component handles root-certificate-replacement for ONE Ecu. */
class RootCertificateReplacementEtmTask
    implements RetriableCebasTask<TrustModelReplaceRootCertificateVerificationResult> {

  private static final IBProtocol logger =
      IBProtocol.getLogger(RootCertificateReplacementEtmTask.class);

  private final RootCertificateReplacementEtmTaskContext context;

  /* package-private */ RootCertificateReplacementEtmTask(
      final RootCertificateReplacementEtmTaskContext rootCertificateReplacementEtmTaskContext) {
    this.context = rootCertificateReplacementEtmTaskContext;
  }

  @Override
  public TrustModelReplaceRootCertificateVerificationResult call()
      throws CebasTaskException, ControlFlowException {
    final TrustModelReplaceRootCertificateVerificationResult result;
    try {
      final String diogenesName = context.getDiogenesName();
      final String ecuInfo = diogenesName + "[useCase=" + context.getUseCase() + "]";

      logger.info("Root Certificate replacement will now be executed for ECU=" + ecuInfo);

      // The bytes read here become the Etm_Root_Target_Ski request parameter of the replacement
      // service; a ControlFlowException from this read leaves call before any module is created.
      final byte[] currentRootSKIDForEtm = context.readRootSkidForEtm();

      final RootCertificateReplacementEtmModule rootCertReplModule =
          context.createRootCertificateReplacementEtmModule(currentRootSKIDForEtm);
      result = rootCertReplModule.run();

      // Reached only when run returned without an exception; run has already hidden its progress
      // presenter in its finally block.
      context.setTextToProgressBar("OK - Certificate replacement finished for ecu=" + diogenesName);

      logger.info("Root Certificate replacement succeeded for ECU=" + diogenesName);

      logger.info("Check after replacement for ECU=" + diogenesName);

    } catch (AsamAccessException | EcuBlServiceException e) {
      // Both checked failures are wrapped with their message and cause kept.
      throw new CebasTaskException(e.getMessage(), e);
    }

    return result;
  }

  @Override
  public CebasTaskKey getTaskId() {
    return CebasTaskKey.CERT_UPDATE;
  }

}
