package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceRootCertificateVerificationResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Bundles what one module run needs: the replacer, the ECU name and the progress adapter.
 */
class RootCertificateReplacementEtmModuleContext {

  private final ReplaceTrustModelRootCertificate replaceTrustModelRootCertificate;

  private final String diogenesName;

  private final IProgressAdapter progressAdapter;

  RootCertificateReplacementEtmModuleContext(final CommonServiceClient commonServiceClient,
      final ReplaceTrustModelRootCertificate replaceTrustModelCertificates,
      final String diogenesName, final IProgressAdapter progressAdapter) {
    replaceTrustModelRootCertificate = replaceTrustModelCertificates;
    this.diogenesName = diogenesName;
    this.progressAdapter = progressAdapter;
  }

  /**
   * @return name of Ecu
   */
  public String getDiogenesName() {
    return diogenesName;
  }

  /**
   * Invoke replacing root certificates for ecu-communication.<br>
   * <b> IMPORTANT! This method throws {@link ControlFlowException} !!!</b> <br>
   * The caller must then pause his operation and later (after data-delivery again) continue!
   *
   * @return extracted certificate-replacement-verification value
   *
   * @throws ControlFlowException
   *           control for flow at this point needs to pause
   * @throws AsamAccessException
   *           in case of failure in communication to ECU
   *
   */
  TrustModelReplaceRootCertificateVerificationResult replaceRootCertificate()
      throws ControlFlowException, AsamAccessException {
    // ControlFlowException propagates unchanged, so the caller can pause and later call again.
    return replaceTrustModelRootCertificate.replace();
  }

  /**
   * @return user-feedback support
   */
  public IProgressAdapter getProgressAdapter() {
    return progressAdapter;
  }

}
