/*
 * Assembles an EcuCertificatesModificationEtmModuleContext for one ECU. The replace operation, CSR
 * reader and supplier reader each get their own context, all wrapping the same
 * certReplEcuAsamAccess. The certificate entry source comes from a root CA reader builder that
 * uses the CEBAS context and that same access. The backend GetEcuCertificates call gets a fresh
 * context of its own. The name and optMbSnr are passed through unchanged.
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
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class EcuCertificatesModificationEtmModuleContextBuilder {

    private final IEcuBl ecuBl;
    /**
     * The one ASAM access shared by the entry source and all three trust-model parts, so they all
     * talk through the same connection object.
     */
    private final IAsamService certReplEcuAsamAccess;
    private final ICebasContext cebasContext;

    private final String diogenesName;
    private final String optMbSnr;

    EcuCertificatesModificationEtmModuleContextBuilder(final IEcuBl ecuBl,
            final IAsamService certReplEcuAsamAccess,
            final ICebasContext cebasContext,
            final String diogenesName, final String optMbSnr) {
        this.ecuBl = ecuBl;
        this.certReplEcuAsamAccess = certReplEcuAsamAccess;
        this.cebasContext = cebasContext;
        this.diogenesName = diogenesName;
        this.optMbSnr = optMbSnr;
    }

    /**
     * Each call creates a complete new set of parts. The entry source is made first, so a failure
     * there stops before any other part is built.
     */
    EcuCertificatesModificationEtmModuleContext build() throws ControlFlowException, EcuBlServiceException {
        final IGetCertificateEntry getCertificateEntry = createGetCertificateEntry();
        // Built with a fresh GetEcuCertificatesContext, with nothing specific to this ECU.
        final GetEcuCertificates getEcuCertificates =
                new GetEcuCertificates(new GetEcuCertificatesContext());
        final ReplaceTrustModelEcuCertificates replaceTrustModelCertificates =
                new ReplaceTrustModelEcuCertificates(new ReplaceTrustModelEcuCertificatesContext(certReplEcuAsamAccess));
        final TrustModelEcuCsrReader trustModelEcuCsrReader =
                new TrustModelEcuCsrReader(new TrustModelEcuCsrReaderContext(certReplEcuAsamAccess));
        final TrustModelCsrSupplierReader trustModelCsrSupplierReader =
                new TrustModelCsrSupplierReader(new TrustModelCsrSupplierReaderContext(certReplEcuAsamAccess));
        final EcuCertificatesModificationEtmModuleContext certReplEtmModuleContext =
                new EcuCertificatesModificationEtmModuleContext(trustModelEcuCsrReader, trustModelCsrSupplierReader,
                        getCertificateEntry, getEcuCertificates, replaceTrustModelCertificates,
                        diogenesName, optMbSnr);
        return certReplEtmModuleContext;
    }

    /**
     * Delegates to GetCertificateEntryRootCACertificateReaderBuilder, so ControlFlowException and
     * EcuBlServiceException from its build pass through unchanged.
     */
    private IGetCertificateEntry createGetCertificateEntry() throws ControlFlowException, EcuBlServiceException {
        final GetCertificateEntryRootCACertificateReaderBuilder builder =
                new GetCertificateEntryRootCACertificateReaderBuilder(cebasContext, certReplEcuAsamAccess);
        final IGetCertificateEntry context = builder.build();
        return context;
    }

}
