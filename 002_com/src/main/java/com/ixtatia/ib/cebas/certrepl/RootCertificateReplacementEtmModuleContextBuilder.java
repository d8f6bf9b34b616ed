package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

/**
 * Builds one module context per ECU from ASAM access, ECU name, root SKID and progress adapter.
 */
class RootCertificateReplacementEtmModuleContextBuilder {

  private final IAsamService certReplEcuAsamAccess;
  private final String diogenesName;

  private final IProgressAdapter progressAdapter;
  private final byte[] rootSkIdForEtm;

  /**
   * 
   * @param certReplEcuAsamAccess
   *          role for access to Ecu via communication-layer
   *
   * @param diogenesName
   *          name of that Ecu
   *
   * @param rootSkIdForEtm
   *          rootSKID for the Etm in Ecu
   *
   * @param progressAdapter
   *          user-feedback support
   */
  RootCertificateReplacementEtmModuleContextBuilder(final IAsamService certReplEcuAsamAccess,
      final String diogenesName, final byte[] rootSkIdForEtm,
      final IProgressAdapter progressAdapter) {
    this.certReplEcuAsamAccess = certReplEcuAsamAccess;
    this.diogenesName = diogenesName;

    // Copied so later changes to the caller's array do not reach the request; a null array fails
    // here with NullPointerException.
    this.rootSkIdForEtm = rootSkIdForEtm.clone();

    this.progressAdapter = progressAdapter;
  }

  /**
   * @return easily usable context (for updating root-certificate of specific Ecu)
   */
  RootCertificateReplacementEtmModuleContext build() {
    final CommonServiceClient commonServiceClient = new CommonServiceClient();
    // Each build() creates a new replacer, but all of them share this builder's copied array.
    final ReplaceTrustModelRootCertificate replaceTrustModelCertificates =
        new ReplaceTrustModelRootCertificate(certReplEcuAsamAccess, rootSkIdForEtm);

    final RootCertificateReplacementEtmModuleContext certReplEtmModuleContext =
        new RootCertificateReplacementEtmModuleContext(commonServiceClient,
            replaceTrustModelCertificates, diogenesName, progressAdapter);

    return certReplEtmModuleContext;
  }

}
