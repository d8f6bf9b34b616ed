/*
 * Builds a CertificateReplacementEtmModuleContext for one ECU. The certificate-entry routine, the
 * replace routine and both readers share the single ASAM service given to the constructor. The
 * backend GetEcuCertificates gets a context without it. The ECU name and mbSnr are passed through
 * unchanged.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.GetCertificateEntry;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryContext;
import com.ixtatia.ib.asam.cebas.ReplaceTrustModelCertificates;
import com.ixtatia.ib.asam.cebas.ReplaceTrustModelCertificatesContext;
import com.ixtatia.ib.asam.cebas.TrustModelCsrSupplierReader;
import com.ixtatia.ib.asam.cebas.TrustModelCsrSupplierReaderContext;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCsrReader;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCsrReaderContext;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

class CertificateReplacementEtmModuleContextBuilder {

    /**
     * Shared by all four ASAM-based collaborators, so every ECU call of one module targets the
     * same ECU access.
     */
    private final IAsamService certReplEcuAsamAccess;
    private final String diogenesName;
    private final String mbSnr;

    public CertificateReplacementEtmModuleContextBuilder(IAsamService certReplEcuAsamAccess, String diogenesName,
            String mbSnr) {
        super();
        this.certReplEcuAsamAccess = certReplEcuAsamAccess;
        this.diogenesName = diogenesName;
        this.mbSnr = mbSnr;
    }

    /**
     * Each call creates a new service client and new collaborators, so repeated builds give
     * independent contexts.
     */
    public CertificateReplacementEtmModuleContext build() {
        CommonServiceClient commonServiceClient = new CommonServiceClient();

        /* Create instances of the ASAM and backend classes */
        GetCertificateEntry getCertificateEntry = new GetCertificateEntry(
                new GetCertificateEntryContext(certReplEcuAsamAccess));
        // Built with an empty context; unlike the ASAM objects, it receives no ECU access.
        GetEcuCertificates getEcuCertificates = new GetEcuCertificates(new GetEcuCertificatesContext());
        ReplaceTrustModelCertificates replaceTrustModelCertificates = new ReplaceTrustModelCertificates(
                new ReplaceTrustModelCertificatesContext(certReplEcuAsamAccess));
        TrustModelEcuCsrReader trustModelEcuCsrReader = new TrustModelEcuCsrReader(
                new TrustModelEcuCsrReaderContext(certReplEcuAsamAccess));
        TrustModelCsrSupplierReader trustModelCsrSupplierReader = new TrustModelCsrSupplierReader(
                new TrustModelCsrSupplierReaderContext(certReplEcuAsamAccess));

        /* Create module context */
        CertificateReplacementEtmModuleContext certReplEtmModuleContext = new CertificateReplacementEtmModuleContext(
                commonServiceClient,
                trustModelEcuCsrReader, trustModelCsrSupplierReader,
                getCertificateEntry,
                getEcuCertificates,
                replaceTrustModelCertificates,
                diogenesName,
                mbSnr);

        return certReplEtmModuleContext;
    }
}
