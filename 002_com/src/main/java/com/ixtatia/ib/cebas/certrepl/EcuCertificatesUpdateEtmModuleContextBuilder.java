/*
 * Wires a single IAsamService into every ECU-side object that the module context needs: the
 * certificate replacer, the CSR reader and the supplier reader, each wrapped in its own context
 * object. It also creates a certificate-entry source from the cebas context and that same service.
 * Every build call creates new instances.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.ReplaceTrustModelEcuCertificates;
import com.ixtatia.ib.asam.cebas.ReplaceTrustModelEcuCertificatesContext;
import com.ixtatia.ib.asam.cebas.TrustModelCsrSupplierReader;
import com.ixtatia.ib.asam.cebas.TrustModelCsrSupplierReaderContext;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCsrReader;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCsrReaderContext;
import com.ixtatia.ib.cebas.GetCertificateEntryRootCACertificateReaderBuilder;
import com.ixtatia.ib.cebas.IGetCertificateEntry;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

/**
 * Holds only inputs; nothing is created until build is called.
 */
class EcuCertificatesUpdateEtmModuleContextBuilder {

  private final IAsamService certReplEcuAsamAccess;
  private final ICebasContext cebasContext;
  private final String diogenesName;
  private final String optMbSnr;

  EcuCertificatesUpdateEtmModuleContextBuilder(IAsamService certReplEcuAsamAccess, ICebasContext cebasContext, String diogenesName, String optMbSnr) {
    this.certReplEcuAsamAccess = certReplEcuAsamAccess;
    this.cebasContext = cebasContext;
    this.diogenesName = diogenesName;
    this.optMbSnr = optMbSnr;
  }

  /**
   * The certificate-entry source is created first, so an EcuBlServiceException from it stops build
   * before any of the other objects are constructed.
   */
  EcuCertificatesUpdateEtmModuleContext build() throws EcuBlServiceException {
    IGetCertificateEntry getCertificateEntry = createGetCertificateEntry();
    ReplaceTrustModelEcuCertificates replaceTrustModelCertificates = new ReplaceTrustModelEcuCertificates(new ReplaceTrustModelEcuCertificatesContext(certReplEcuAsamAccess));
    TrustModelEcuCsrReader trustModelEcuCsrReader = new TrustModelEcuCsrReader(new TrustModelEcuCsrReaderContext(certReplEcuAsamAccess));
    TrustModelCsrSupplierReader trustModelCsrSupplierReader = new TrustModelCsrSupplierReader(new TrustModelCsrSupplierReaderContext(certReplEcuAsamAccess));

    EcuCertificatesUpdateEtmModuleContext certReplEtmModuleContext = new EcuCertificatesUpdateEtmModuleContext(trustModelEcuCsrReader, trustModelCsrSupplierReader,
        getCertificateEntry, replaceTrustModelCertificates, diogenesName, optMbSnr);
    return certReplEtmModuleContext;
  }

  /**
   * Delegates to GetCertificateEntryRootCACertificateReaderBuilder with the cebas context and the
   * same ASAM service the other readers use; its EcuBlServiceException propagates out of build.
   */
  private IGetCertificateEntry createGetCertificateEntry() throws EcuBlServiceException {
    GetCertificateEntryRootCACertificateReaderBuilder builder = new GetCertificateEntryRootCACertificateReaderBuilder(cebasContext, certReplEcuAsamAccess);
    IGetCertificateEntry context = builder.build();
    return context;
  }

}
