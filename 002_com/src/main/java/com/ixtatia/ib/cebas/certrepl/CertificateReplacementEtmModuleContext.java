/*
 * Gives the module a single object for every outside call. Each method forwards to exactly one
 * collaborator or to the common service client, and only the constructor sets state. The ECU name
 * and mbSnr are fixed values, while fin, the view manager and the request factory are fetched from
 * the client each time they are used.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntry;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.ReplaceTrustModelCertificates;
import com.ixtatia.ib.asam.cebas.TrustModelCsrSupplierReader;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCsrReader;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.asam.cebas.models.TrustModelPDUCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceCertificatesStatusResult;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CertificateReplacementEtmModuleContext {

    /**
     * Source of fin, the view manager and the backend request factory; none of these are cached
     * here.
     */
    private final CommonServiceClient commonServiceClient;
    private final TrustModelEcuCsrReader tmEcuCsrReader;
    private final TrustModelCsrSupplierReader tmCsrSupplierReader;
    private final GetCertificateEntry getCertificateEntry;
    private final GetEcuCertificates getEcuCertificates;
    private final ReplaceTrustModelCertificates replaceTrustModelCertificates;
    /**
     * Fixed per instance and returned as given; the module uses it for its progress texts.
     */
    private final String diogenesName;
    /**
     * Returned by getMbSnr and used by the module as the hardware part number in the backend
     * request.
     */
    private final String mbSnr;

    public CertificateReplacementEtmModuleContext(CommonServiceClient commonServiceClient,
            TrustModelEcuCsrReader tmEcuCsrReader, TrustModelCsrSupplierReader tmCsrSupplierReader,
            GetCertificateEntry getCertificateEntry, GetEcuCertificates getEcuCertificates,
            ReplaceTrustModelCertificates replaceTrustModelCertificates, String diogenesName, String mbSnr) {
        super();
        this.commonServiceClient = commonServiceClient;
        this.tmEcuCsrReader = tmEcuCsrReader;
        this.tmCsrSupplierReader = tmCsrSupplierReader;
        this.getCertificateEntry = getCertificateEntry;
        this.getEcuCertificates = getEcuCertificates;
        this.replaceTrustModelCertificates = replaceTrustModelCertificates;
        this.diogenesName = diogenesName;
        this.mbSnr = mbSnr;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    /**
     * The ECU-side reads and routines all throw ControlFlowException and AsamAccessException,
     * which the module lets propagate.
     */
    public TrustModelEcuCsrData readTmEcuCsr() throws ControlFlowException, AsamAccessException {
        return tmEcuCsrReader.read();
    }

    /**
     * Runs the routine again on every call with no caching; the module calls it once per run.
     */
    public GetCertificateEntryResultData getCertificateEntryResult() throws ControlFlowException, AsamAccessException {
        return getCertificateEntry.execute();
    }

    public String getFinLoadedFromVehicle() {
        return commonServiceClient.getFinLoadedFromVehicle();
    }

    /**
     * The only backend call; failures surface as IbBackendException, which the module catches to
     * relabel the progress view.
     */
    public BackendResponseData.GetEcuCertificatesResponse getEcuCertificates(
            BackendRequestData.GetEcuCertificatesRequestData requestData)
            throws IbBackendException {
        return getEcuCertificates.execute(requestData);
    }

    public TrustModelReplaceCertificatesStatusResult replaceCertificates(
            TrustModelPDUCertificatesData tmPDUCertificatesData) throws ControlFlowException, AsamAccessException {
        // Writes the decoded certificates to the ECU and returns its status result unchanged.
        return replaceTrustModelCertificates.replace(tmPDUCertificatesData);
    }

    /**
     * pushView and removeView both look up the view manager on each call; the module pairs them in
     * try/finally.
     */
    public void pushView(IProgressBarView progressBarView) {
        commonServiceClient.getViewManager().pushView(progressBarView);
    }

    public void removeView(IProgressBarView progressBarView) {
        commonServiceClient.getViewManager().removeView(progressBarView);
    }

    /**
     * Looked up through the backend service on each call.
     */
    public BackendRequestDataFactory getRequestDataFactory() {
        return commonServiceClient.getBackendBlService().getRequestDataFactory();
    }

    public String getMbSnr() {
        return mbSnr;
    }

    public TrustModelCsrSupplierSignatureData readTmCsrSupplier() throws ControlFlowException, AsamAccessException {
        return tmCsrSupplierReader.read();
    }
}
