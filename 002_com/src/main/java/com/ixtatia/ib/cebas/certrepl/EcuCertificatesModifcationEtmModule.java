/*
 * Runs the ETM certificate modification for one ECU. It reads the ECU's CSR, tries to read the
 * supplier signature, and fetches and validates the certificate entry. From these it builds a
 * backend request, and it writes the returned certificates back through the context's replace
 * call. The constructor asks the adapter for a new progress presenter and labels it with the ECU
 * name. run then fetches the adapter's presenter, shows it for the whole sequence and hides it on
 * every exit path.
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
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class EcuCertificatesModifcationEtmModule {

    /**
     * Used only to warn when the supplier signature cannot be read.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(EcuCertificatesModifcationEtmModule.class);

    private final IProgressAdapter progressAdapter;
    private final String diogenesName;
    private final EcuCertificatesModificationEtmModuleContext context;

    /**
     * The Diogenes name is read from the context once here and reused for every progress text. The
     * execution text is set at construction time, before run is called.
     */
    public EcuCertificatesModifcationEtmModule(final EcuCertificatesModificationEtmModuleContext context, final IProgressAdapter progressAdapter) {
        this.context = context;
        this.progressAdapter = progressAdapter;
        diogenesName = context.getDiogenesName();
        setTextToProgressPresenter(progressAdapter.createNewProgressPresenter(), diogenesName);
    }

    private void setTextToProgressPresenter(final IProgressPresenter progressPresenter, final String diogenesName) {
        progressPresenter.setText(getCertificateReplacementExecutionText(diogenesName));
    }

    private String getCertificateReplacementExecutionText(final String diogenesName) {
        return "Execute certificate replacement for ecu=" + diogenesName;
    }

    private String getCertificateReplacementFailedText(final String diogenesName) {
        return "Certificate replacement failed for ecu=" + diogenesName;
    }

    /**
     * The steps must run in this order, because the backend request needs the CSR, the entry and
     * the optional signature. On AsamAccessException or IbBackendException the presenter shows the
     * failure text before the exception is rethrown. GetCertificateEntryException and
     * ControlFlowException leave the text unchanged.
     */
    public TrustModelEcuCertificatesStatusResult run()
            throws ControlFlowException, AsamAccessException, IbBackendException, GetCertificateEntryException {
        final TrustModelEcuCertificatesStatusResult tmReplaceCertificatesStatusResult;
        final IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();
        try {
            progressPresenter.show();
            // Indeterminate mode is used because the steps give no measurable progress fraction.
            progressPresenter.setIndeterminate(true);
            final TrustModelEcuCsrData tmEcuCsrData = context.readTmEcuCsr();
            // A failed supplier read does not stop the run; it only yields an empty Optional.
            final Optional<TrustModelCsrSupplierSignatureData> tmCsrSupplierSignatureData = readTmCsrSupplier();
            final Optional<GetCertificateEntryResultData> certificateEntryResultDataOpt =
                    context.getCertificateEntryResult();
            // An absent entry, whether it came from the service or from a ping, is treated as a
            // hard failure rather than skipped.
            if (!certificateEntryResultDataOpt.isPresent()) {
                final String message = "GetCertificateEntry is not available from service or ping";
                throw new GetCertificateEntryException(message);
            }
            final GetCertificateEntryResultData certificateEntryResultData = certificateEntryResultDataOpt.get();
            // Both checks must pass: the routine must be reported as successfully completed, and
            // the verification result must be succeeded. The message carries the routine id and
            // the verification value for diagnosis.
            if (!RoutineInfo.isRoutineSuccessfullyCompleted(certificateEntryResultData.getRoutineInfo())
                    || !certificateEntryResultData.getVerificationResult().isSucceeded()) {
                final String message = "GetCertificateEntry failed: RoutineInfo = "
                        + certificateEntryResultData.getRoutineInfo().getId()
                        + ", GetCertificateEntryVerificationResult = "
                        + certificateEntryResultData.getVerificationResult().getValue();
                throw new GetCertificateEntryException(message);
            }
            final BackendRequestData.GetEcuCertificatesRequestData ecuCertificatesRequestData =
                    context.buildGetEcuCertificatesRequestData(
                            tmEcuCsrData, certificateEntryResultData, tmCsrSupplierSignatureData.orElse(null));
            final BackendResponseData.GetEcuCertificatesResponse getEcuCertificatesResponse =
                    context.getEcuCertificates(ecuCertificatesRequestData);
            final TrustModelEcuCertificatesData tmPDUCertificatesData =
                    createTmEcuCertificatesData(getEcuCertificatesResponse);
            // The result is assigned only here, so the return after finally is reached only when
            // every step succeeded.
            tmReplaceCertificatesStatusResult = context.replaceCertificates(tmPDUCertificatesData);
        } catch (AsamAccessException | IbBackendException e) {
            // Only these two exception types switch the text to the failure message. The original
            // exception is then rethrown unchanged.
            progressPresenter.setText(getCertificateReplacementFailedText(diogenesName));
            throw e;
        } finally {
            // Runs on success and on every exception, so the presenter is never left visible.
            progressPresenter.hide();
        }
        return tmReplaceCertificatesStatusResult;
    }

    /**
     * AsamAccessException is logged as a warning and turned into an empty Optional.
     * ControlFlowException still propagates to run.
     */
    private Optional<TrustModelCsrSupplierSignatureData> readTmCsrSupplier() throws ControlFlowException {
        Optional<TrustModelCsrSupplierSignatureData> tmCsrSupplierSignatureData;
        try {
            tmCsrSupplierSignatureData = Optional.of(context.readTmCsrSupplier());
        } catch (final AsamAccessException aae) {
            logger.warn("Could not read TrustModelCsrSupplierData", aae);
            tmCsrSupplierSignatureData = Optional.empty();
        }
        return tmCsrSupplierSignatureData;
    }


    /**
     * Copies the three byte arrays from the backend response, in the order ECU, intermediate and
     * backend certificate, into the trust-model data. No conversion is done on them here.
     */
    private TrustModelEcuCertificatesData createTmEcuCertificatesData(
            final BackendResponseData.GetEcuCertificatesResponse ecuCertificatesResponse) {
        final byte[] ecuCertificateBase64Decoded = ecuCertificatesResponse.getEcuCertificate();
        final byte[] intermediateCertificateBase64Decoded = ecuCertificatesResponse.getIntermediateCertificate();
        final byte[] backendCertificateDecoded = ecuCertificatesResponse.getBackendCertificate();
        return new TrustModelEcuCertificatesData(ecuCertificateBase64Decoded,
                intermediateCertificateBase64Decoded, backendCertificateDecoded);
    }

}
