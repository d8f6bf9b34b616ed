/*
 * Bundles everything one module run needs. That is the CSR and supplier readers, the certificate
 * entry source, the backend GetEcuCertificates call and the trust-model replace operation, plus
 * the ECU's Diogenes name and optMbSnr. Each method forwards to exactly one of these and adds no
 * logic of its own, except that request building also supplies optMbSnr. All fields are final, so
 * one instance stays fixed for the module that uses it.
 * EcuCertificatesModificationEtmModuleContextBuilder creates it with every ASAM-based part sharing
 * one ASAM access.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.ReplaceTrustModelEcuCertificates;
import com.ixtatia.ib.asam.cebas.TrustModelCsrSupplierReader;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCsrReader;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.cebas.IGetCertificateEntry;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class EcuCertificatesModificationEtmModuleContext {

    private final TrustModelEcuCsrReader tmEcuCsrReader;
    private final TrustModelCsrSupplierReader tmCsrSupplierReader;
    private final IGetCertificateEntry getCertificateEntry;
    private final GetEcuCertificates getEcuCertificates;
    private final ReplaceTrustModelEcuCertificates replaceTrustModelCertificates;
    private final String diogenesName;
    /**
     * Used only as the first argument when the backend request builder is created.
     */
    private final String optMbSnr;

    EcuCertificatesModificationEtmModuleContext(final TrustModelEcuCsrReader tmEcuCsrReader,
            final TrustModelCsrSupplierReader tmCsrSupplierReader, final IGetCertificateEntry getCertificateEntry,
            final GetEcuCertificates getEcuCertificates,
            final ReplaceTrustModelEcuCertificates replaceTrustModelCertificates, final String diogenesName,
            final String optMbSnr) {
        this.tmEcuCsrReader = tmEcuCsrReader;
        this.tmCsrSupplierReader = tmCsrSupplierReader;
        this.getCertificateEntry = getCertificateEntry;
        this.getEcuCertificates = getEcuCertificates;
        this.replaceTrustModelCertificates = replaceTrustModelCertificates;
        this.diogenesName = diogenesName;
        this.optMbSnr = optMbSnr;
    }

    String getDiogenesName() {
        return diogenesName;
    }

    /**
     * Reads the ECU's CSR through the stored reader. Both exceptions reach the module, where an
     * AsamAccessException marks the run as failed.
     */
    TrustModelEcuCsrData readTmEcuCsr() throws ControlFlowException, AsamAccessException {
        return tmEcuCsrReader.read();
    }

    /**
     * May return an empty Optional, which the module turns into a GetCertificateEntryException.
     */
    Optional<GetCertificateEntryResultData> getCertificateEntryResult()
            throws ControlFlowException, AsamAccessException {
        return getCertificateEntry.readCertificateEntry();
    }

    /**
     * Only IbBackendException is declared, so a backend failure is the one checked error this call
     * can add.
     */
    BackendResponseData.GetEcuCertificatesResponse getEcuCertificates(
            final BackendRequestData.GetEcuCertificatesRequestData requestData)
            throws IbBackendException {
        return getEcuCertificates.execute(requestData);
    }

    /**
     * Passes the certificate data to the trust-model replace operation and returns its status
     * result unchanged.
     */
    TrustModelEcuCertificatesStatusResult replaceCertificates(
            final TrustModelEcuCertificatesData tmPDUCertificatesData)
                    throws ControlFlowException, AsamAccessException {
        return replaceTrustModelCertificates.replace(tmPDUCertificatesData);
    }

    /**
     * Thin wrappers that just call show or hide on the presenter they are given.
     */
    void showPresenter(final IProgressPresenter progressPresenter) {
        progressPresenter.show();
    }

    void hidePresenter(final IProgressPresenter progressPresenter) {
        progressPresenter.hide();
    }

    /**
     * Throws AsamAccessException when the supplier data cannot be read. The module catches it and
     * carries on without a signature.
     */
    TrustModelCsrSupplierSignatureData readTmCsrSupplier() throws ControlFlowException, AsamAccessException {
        return tmCsrSupplierReader.read();
    }

    /**
     * A new GetEcuCertificatesRequestDataBuilder is made per call. The supplier signature argument
     * may be null when the supplier read failed.
     */
    BackendRequestData.GetEcuCertificatesRequestData buildGetEcuCertificatesRequestData(
            final TrustModelEcuCsrData tmEcuCsrData,
            final GetCertificateEntryResultData certificateEntryResultData,
            final TrustModelCsrSupplierSignatureData optTmCsrSupplierSignatureData) {
        return new GetEcuCertificatesRequestDataBuilder(optMbSnr, tmEcuCsrData, certificateEntryResultData,
                optTmCsrSupplierSignatureData).build();
    }

}
