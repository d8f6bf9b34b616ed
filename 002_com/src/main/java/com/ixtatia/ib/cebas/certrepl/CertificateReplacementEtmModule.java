/*
 * Replaces one ECU's trust-model certificates in a fixed order. It reads the ECU CSR and the
 * supplier signature data, runs GetCertificateEntry and checks its outcome, then sends
 * Base64-encoded values to the backend. It Base64-decodes the three certificates the backend
 * returns and writes them back to the ECU. Every ECU and backend call goes through the shared
 * context. The progress adapter supplies the view shown while run executes; run removes that view
 * in every case and relabels it as failed only for ASAM or backend errors.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.asam.cebas.models.TrustModelPDUCertificate;
import com.ixtatia.ib.asam.cebas.models.TrustModelPDUCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceCertificatesStatusResult;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.nio.charset.Charset;
import java.util.Base64;

class CertificateReplacementEtmModule {

    private final CertificateReplacementEtmModuleContext context;
    private final IProgressAdapter progressAdapter;
    /**
     * Copied from the context once at construction and reused for both progress texts, so later
     * changes in the context do not reach them.
     */
    private final String diogenesName;

    /**
     * Creates a fresh progress bar view through the adapter and labels it right away, before run
     * is called. The created view is not kept; run asks the adapter for its view again.
     */
    public CertificateReplacementEtmModule(CertificateReplacementEtmModuleContext context,
            IProgressAdapter progressAdapter) {
        super();

        this.context = context;
        this.progressAdapter = progressAdapter;

        diogenesName = context.getDiogenesName();

        /* Start progress view */
        setProgressBarView(progressAdapter.createNewProgressBarView(), diogenesName);
    }

    /**
     * Returns the same view it was given so calls can be chained; the constructor ignores the
     * return value.
     */
    private IProgressBarView setProgressBarView(IProgressBarView progressBar, String diogenesName) {
        progressBar.setText(getCertificateReplacementExecutionText(diogenesName));

        return progressBar;
    }

    /**
     * For diogenesName "ECU_A" this gives "Execute certificate replacement for ecu=ECU_A"; a null
     * name is appended as "null".
     */
    private String getCertificateReplacementExecutionText(String diogenesName) {
        return new StringBuilder("Execute certificate replacement for ecu=").append(diogenesName).toString();
    }

    private String getCertificateReplacementFailedText(String diogenesName) {
        return new StringBuilder("Certificate replacement failed for ecu=").append(diogenesName).toString();
    }

    /**
     * The steps depend on each other: the GetCertificateEntry result both gates the backend call
     * and supplies the certificate content for the request, and the backend response is what gets
     * written to the ECU. The status result comes back unchanged from the context's replace call.
     */
    public TrustModelReplaceCertificatesStatusResult run()
            throws ControlFlowException, AsamAccessException, IbBackendException, GetCertificateEntryException {
        IProgressBarView progressBarView = progressAdapter.getProgressBarView();
        TrustModelReplaceCertificatesStatusResult tmReplaceCertificatesStatusResult;
        try {
            /* Make progress bar visible */
            context.pushView(progressBarView);
            /* Set progress bar into unlimited mode */
            progressBarView.setIndeterminate(true);

            /* read csr and supplier signature data */
            TrustModelEcuCsrData tmEcuCsrData = context.readTmEcuCsr();
            TrustModelCsrSupplierSignatureData tmCsrSupplierSignatureData = context.readTmCsrSupplier();
            /* Call GetCertificateEntry */
            GetCertificateEntryResultData certificateEntryResultData = context.getCertificateEntryResult();

            // Fails if either the routine did not complete or the verification did not succeed;
            // because of the short-circuit, the verification is only checked once the routine has
            // completed.
            if (false == RoutineInfo.isRoutineSuccessfullyCompleted(certificateEntryResultData.getRoutineInfo()) ||
                    false == certificateEntryResultData.getVerificationResult().isSucceeded()) {
                String message = new StringBuilder("GetCertificateEntry failed: RoutineInfo = ")
                        .append(certificateEntryResultData.getRoutineInfo().getId())
                        .append(", GetCertificateEntryVerificationResult = ")
                        .append(certificateEntryResultData.getVerificationResult().getValue())
                        .toString();
                // This exception is not caught by the handler below, so the view keeps its
                // execution text, but the finally block still removes it.
                throw new GetCertificateEntryException(message);

            }
            /* prepare the GetEcuCertificateRequestData */
            BackendRequestData.GetEcuCertificatesRequestData requestData = buildGetEcuCertificatesRequestData(
                    tmEcuCsrData, certificateEntryResultData, tmCsrSupplierSignatureData);

            /* getEcuCertificates */
            BackendResponseData.GetEcuCertificatesResponse getEcuCertificatesResponse = context
                    .getEcuCertificates(requestData);

            /*
             * create TmPDUCertificatesData containing the certificates of the response
             */
            TrustModelPDUCertificatesData tmPDUCertificatesData = createTmPDUCertificatesData(
                    getEcuCertificatesResponse);

            /* write the certificates to ECU */
            tmReplaceCertificatesStatusResult = context.replaceCertificates(tmPDUCertificatesData);

        } catch (AsamAccessException | IbBackendException e) {
            // Only ASAM and backend failures relabel the view before rethrowing;
            // ControlFlowException, GetCertificateEntryException and unchecked exceptions leave
            // the text as it was.
            progressBarView.setText(getCertificateReplacementFailedText(diogenesName));
            throw e;
        } finally {
            // Pairs with pushView: the view is removed after success and after any exception, so
            // it is never left on the view stack.
            context.removeView(progressBarView);
        }

        // Reached only when the try block finished normally, which is why the result variable is
        // always assigned here.
        return tmReplaceCertificatesStatusResult;
    }

    private BackendRequestData.GetEcuCertificatesRequestData buildGetEcuCertificatesRequestData(
            TrustModelEcuCsrData tmEcuCsrData,
            GetCertificateEntryResultData certificateEntryResultData,
            TrustModelCsrSupplierSignatureData tmCsrSupplierSignatureData) {
        // Fin is looked up through the context's service client on each call, while the hardware
        // part number is the mbSnr fixed when the context was built.
        String fin = context.getFinLoadedFromVehicle();
        byte[] ecuCsr = tmEcuCsrData.getEcuCsr();
        byte[] certificateContent = certificateEntryResultData.getCertificateContent();
        byte[] csrSupplierPublicKey = tmCsrSupplierSignatureData.getSupplierPublicKey();
        byte[] csrSupplierSignature = tmCsrSupplierSignatureData.getSupplierSignature();
        String hardwarePartNumber = context.getMbSnr();

        // The whole certificate content is encoded and passed as the ski argument, and the ECU CSR
        // as the ECU public key argument. The factory call below must keep the order fin, ski, ECU
        // key, supplier key, supplier signature, part number.
        String ski = convertToString(certificateContent);
        String csrEcuPublicKeyStr = convertToString(ecuCsr);
        String csrSupplierPublicKeyStr = convertToString(csrSupplierPublicKey);
        String csrSupplierSignatureStr = convertToString(csrSupplierSignature);

        BackendRequestData.GetEcuCertificatesRequestData requestData = context.getRequestDataFactory()
                .createGetEcuCertificatesRequestData(fin, ski, csrEcuPublicKeyStr,
                        csrSupplierPublicKeyStr, csrSupplierSignatureStr, hardwarePartNumber);

        return requestData;
    }

    /**
     * Standard Base64 with padding and no line breaks; for example, bytes {1, 2, 3} become "AQID".
     * A null array throws NullPointerException.
     */
    private String convertToString(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * The basic decoder rejects line breaks and non-alphabet characters with
     * IllegalArgumentException, which run does not catch, so it propagates unchanged. For example,
     * "QUJD" decodes to the bytes of "ABC"; non-ASCII bytes depend on the platform default
     * charset.
     */
    private String decodeCertificate(String codedCertificateStr) {
        byte[] decodedCertificate = Base64.getDecoder().decode(codedCertificateStr);
        String decodedCertificateStr = new String(decodedCertificate, Charset.defaultCharset());
        return decodedCertificateStr;
    }

    /**
     * Certificates are added in the order ECU, intermediate, backend. If any of the three fails to
     * decode, the method stops before the container is created.
     */
    private TrustModelPDUCertificatesData createTmPDUCertificatesData(
            BackendResponseData.GetEcuCertificatesResponse ecuCertificatesResponse) {

        /* decode the base64 certificates, those are sent to the ECU */
        String ecuCertificateDecoded = decodeCertificate(ecuCertificatesResponse.getEcuCertificate());
        String intermediateCertificateDecoded = decodeCertificate(ecuCertificatesResponse.getIntermediateCertificate());
        String backendCertificateDecoded = decodeCertificate(ecuCertificatesResponse.getBackendCertificate());

        TrustModelPDUCertificatesData tmPDUCertificatesData = new TrustModelPDUCertificatesData();

        tmPDUCertificatesData.add(new TrustModelPDUCertificate(ecuCertificateDecoded));
        tmPDUCertificatesData.add(new TrustModelPDUCertificate(intermediateCertificateDecoded));
        tmPDUCertificatesData.add(new TrustModelPDUCertificate(backendCertificateDecoded));

        return tmPDUCertificatesData;
    }

}
