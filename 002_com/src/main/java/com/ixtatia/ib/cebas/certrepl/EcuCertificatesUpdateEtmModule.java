/*
 * Runs one certificate replacement for one ECU. It reads the ECU's CSR and, if available, the
 * supplier signature through the context, and insists on a successful certificate-entry result. It
 * then sends all three to the backend, wraps the three returned certificates and writes them back
 * through the context. The constructor creates a fresh progress presenter and labels it with the
 * ECU name. run fetches the presenter from the adapter, shows it while the steps execute and hides
 * it again whatever the outcome.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class EcuCertificatesUpdateEtmModule {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuCertificatesUpdateEtmModule.class);

  private final IProgressAdapter progressAdapter;
  private final String diogenesName;
  private final EcuCertificatesUpdateEtmModuleContext context;

  /**
   * Creates a new presenter on the adapter and sets only its text here; run later obtains the
   * presenter through getProgressPresenter instead of keeping this local reference.
   */
  public EcuCertificatesUpdateEtmModule(EcuCertificatesUpdateEtmModuleContext context, IProgressAdapter progressAdapter) {
    this.context = context;
    this.progressAdapter = progressAdapter;
    this.diogenesName = context.getDiogenesName();

    IProgressPresenter progressPresenter = progressAdapter.createNewProgressPresenter();
    setTextToProgressPresenter(progressPresenter, diogenesName);
  }

  private void setTextToProgressPresenter(IProgressPresenter progressPresenter, String diogenesName) {
    progressPresenter.setText(getCertificateReplacementExecutionText(diogenesName));
  }

  private String getCertificateReplacementExecutionText(String diogenesName) {
    return "Execute certificate replacement for ecu=" + diogenesName;
  }

  private String getCertificateReplacementFailedText(String diogenesName) {
    return "Certificate replacement failed for ecu=" + diogenesName;
  }

  /**
   * The order matters: the CSR and supplier reads and the certificate-entry check all happen
   * before any backend request, so a missing or failed entry never reaches the backend.
   */
  public TrustModelEcuCertificatesStatusResult run()
      throws ControlFlowException, AsamAccessException, IbBackendException, GetCertificateEntryException {
    
    IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
    try {

      progressPresenter.show();
      // Indeterminate because the steps report no count or percentage.
      progressPresenter.setIndeterminate(true);

      TrustModelEcuCsrData tmEcuCsrData = context.readTmEcuCsr();
      // Failure to read the supplier signature is only logged and yields an empty Optional, so
      // replacement continues without it.
      Optional<TrustModelCsrSupplierSignatureData> tmCsrSupplierSignatureData = readTmCsrSupplier();

      Optional<GetCertificateEntryResultData> certificateEntryResultDataOpt = context.getCertificateEntryResult();
      // An empty result means neither the service nor ping supplied an entry; this aborts the run
      // before the backend is contacted.
      if (!certificateEntryResultDataOpt.isPresent()) {
        String message = "GetCertificateEntry is not available from service or ping";
        throw new GetCertificateEntryException(message);
      }
      GetCertificateEntryResultData certificateEntryResultData = certificateEntryResultDataOpt.get();
      // Both conditions must hold: a completed routine and a succeeded verification. If either
      // fails, the exception message carries the routine id and the verification value.
      if (!RoutineInfo.isRoutineSuccessfullyCompleted(certificateEntryResultData.getRoutineInfo())
          || !certificateEntryResultData.getVerificationResult().isSucceeded()) {
        String message = "GetCertificateEntry failed: RoutineInfo = " + certificateEntryResultData.getRoutineInfo().getId();
        message += ", GetCertificateEntryVerificationResult = " + certificateEntryResultData.getVerificationResult().getValue();
        throw new GetCertificateEntryException(message);
      }

      // The optional supplier signature is passed through unchanged; the context turns an empty
      // one into null for the request.
      BackendResponseData.GetEcuCertificatesResponse getEcuCertificatesResponse = context.runEcuCertificatesRequest
    		  (tmEcuCsrData, certificateEntryResultData, tmCsrSupplierSignatureData);

      TrustModelEcuCertificatesData tmPDUCertificatesData = createTmEcuCertificatesData(getEcuCertificatesResponse);
      TrustModelEcuCertificatesStatusResult tmReplaceCertificatesStatusResult = context.replaceCertificates(tmPDUCertificatesData);

      return tmReplaceCertificatesStatusResult;

    } catch (AsamAccessException | IbBackendException e) {
      progressPresenter.setText(getCertificateReplacementFailedText(diogenesName));
      throw e;
    } finally {
      // Runs on success and on every exception, so the presenter never stays visible after run.
      progressPresenter.hide();
    }
  }

  /**
   * A null read and an AsamAccessException both become an empty Optional, the latter with a
   * warning. ControlFlowException is not caught and propagates.
   */
  private Optional<TrustModelCsrSupplierSignatureData> readTmCsrSupplier() throws ControlFlowException {
    Optional<TrustModelCsrSupplierSignatureData> tmCsrSupplierSignatureData;
    try {
      tmCsrSupplierSignatureData = Optional.ofNullable(context.readTmCsrSupplier());
    } catch (AsamAccessException aae) {
      logger.warn("Could not read TrustModelCsrSupplierData", aae);
      tmCsrSupplierSignatureData = Optional.empty();
    }
    return tmCsrSupplierSignatureData;
  }

  /**
   * Passes the ecu, intermediate and backend certificate bytes to the data object in that order,
   * exactly as the backend response returned them.
   */
  private TrustModelEcuCertificatesData createTmEcuCertificatesData(
      BackendResponseData.GetEcuCertificatesResponse ecuCertificatesResponse) {

    byte[] ecuCertificateBase64Decoded = ecuCertificatesResponse.getEcuCertificate();
    byte[] intermediateCertificateBase64Decoded = ecuCertificatesResponse.getIntermediateCertificate();
    byte[] backendCertificateDecoded = ecuCertificatesResponse.getBackendCertificate();

    TrustModelEcuCertificatesData tmPDUCertificatesData = new TrustModelEcuCertificatesData(
        ecuCertificateBase64Decoded, intermediateCertificateBase64Decoded, backendCertificateDecoded);

    return tmPDUCertificatesData;
  }

}
