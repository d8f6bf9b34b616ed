package com.ixtatia.ib.cebas.certrepl;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.CebasContextBase;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceRootCertificateVerificationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/** Replace EtmRoot at Ecu for communication with certain root certificate. */
class ReplaceTrustModelRootCertificate extends CebasContextBase {

  /**
   * Service id handed to the base context; the executer in replace() is created by this id.
   */
  private static final String serviceId = "EtmRootReplacement";

  private final byte[] rootSkIdForEtm;

  ReplaceTrustModelRootCertificate(final IAsamService ecuAsamServiceAdapter,
      final byte[] rootSkIdForEtm) {
    super(ecuAsamServiceAdapter, serviceId);
    // Kept by reference, not copied; changes to the array before replace() runs change the request
    // sent to the ECU.
    this.rootSkIdForEtm = rootSkIdForEtm;
  }

  /**
   * Call ASAM service to replace/exchange EtmRoot at Ecu.
   *
   * @throws AsamAccessException
   *           in case of failure in asam access
   *
   * @throws ControlFlowException
   *           in case of execution control flow pause
   *
   * @return the resulting verification value
   */
  @SuppressWarnings("try")
  public TrustModelReplaceRootCertificateVerificationResult replace()
      throws AsamAccessException, ControlFlowException {
    final TrustModelReplaceRootCertificateVerificationResult result;
    // Try-with-resources closes the executer whether executeSync() returns or throws, so a failed
    // or paused call does not leave it open.
    try (final IAsamAccessDiagCommPrimitiveExecuter executer =
        createDiagCommPrimitiveExecuterByServiceId()) {
      // providing parameters for call of replacement-service
      addRequestParameter(executer, CebasServiceParameters.Etm_Root_Target_Ski.getId(),
          rootSkIdForEtm);
      // call ASAM service
      final MCDResult mcdResult = executer.executeSync();

      // extract means of service call execution
      result = extractMcdResult(mcdResult);
    }

    // Returned only after the executer has been closed.
    return result;
  }

  /**
   * @param mcdResult
   *          resulting object of ASAM execution
   * @return resulting verification value
   * @throws AsamAccessException
   *           in case of ASAM access-failure
   */
  private TrustModelReplaceRootCertificateVerificationResult extractMcdResult(
      final MCDResult mcdResult) throws AsamAccessException {
    // The verification result comes back as a string and is mapped to the enum-like result type by
    // getFor().
    final String verificationResultExtract = extractStringValue(mcdResult,
        CebasServiceParameters.Verification_Result.getId());

    final TrustModelReplaceRootCertificateVerificationResult verificationResult =
        TrustModelReplaceRootCertificateVerificationResult.getFor(verificationResultExtract);
    return verificationResult;
  }
}
