/*
 * Performs one certificate replacement for an ECU. It reads the ECU CSR, tries to read supplier
 * signature data, checks the certificate entry result, and then asks the backend for new
 * certificates. The Base64 certificates it receives are decoded and handed back to the context,
 * which installs them and reports the status. All vehicle and backend access goes through the
 * shared context. The constructor sets the progress text on a newly created presenter, and run
 * shows and hides the presenter the adapter returns when run is called.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryException;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryResultData;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.ixtatia.ib.asam.cebas.models.TrustModelPDUCertificate;
import com.ixtatia.ib.asam.cebas.models.TrustModelPDUCertificatesData;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import jakarta.xml.bind.DatatypeConverter;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.Optional;

/**
 * Implementation of the certificate replacement step which is implemented as part of the CertificateInstallationEtmModule.
 */
class CertificateInstallationEtmModule {
    private final static IBProtocol logger = IBProtocol.getLogger(CertificateInstallationEtmModule.class);

    private final IProgressAdapter progressAdapter;
    /**
     * Read from the context once at construction and used in both progress texts.
     */
    private final String diogenesName;

    private final EcuCertificatesModificationEtmModuleContext context;

    /**
     * Creates an object and sets the certificate replacement text to a new progress presenter.
     */
    public CertificateInstallationEtmModule(final EcuCertificatesModificationEtmModuleContext context,
                                            final IProgressAdapter progressAdapter) {
        this.context = context;
        this.progressAdapter = progressAdapter;

        diogenesName = context.getDiogenesName();

        // Constructing the module already creates a presenter through the adapter, as a side
        // effect.
        setTextToProgressPresenter(progressAdapter.createNewProgressPresenter(), diogenesName);
    }

    private void setTextToProgressPresenter(final IProgressPresenter progressPresenter, final String diogenesName) {
        progressPresenter.setText(getCertificateReplacementExecutionText(diogenesName));
    }

    private String getCertificateReplacementExecutionText(final String diogenesName) {
        return new StringBuilder()
                .append("Execute certificate replacement for ecu=")
                .append(diogenesName)
                .toString();
    }

    private String getCertificateReplacementFailedText(final String diogenesName) {
        return new StringBuilder()
                .append("Certificate replacement failed for ecu=")
                .append(diogenesName)
                .toString();
    }

    /**
     * The certificate entry check runs before the backend call, so a failed check never reaches
     * the backend. Only AsamAccessException and IbBackendException switch the text to the failure
     * message. GetCertificateEntryException and ControlFlowException propagate without it, and the
     * presenter is hidden on every path.
     */
    public TrustModelEcuCertificatesStatusResult run() throws ControlFlowException, AsamAccessException, IbBackendException, GetCertificateEntryException {
        final IProgressPresenter progressPresenter = progressAdapter.getProgressPresenter();

        final TrustModelEcuCertificatesStatusResult tmReplaceCertificatesStatusResult;

        try {
            context.showPresenter(progressPresenter);

            progressPresenter.setIndeterminate(true);

            final TrustModelEcuCsrData tmEcuCsrData = context.readTmEcuCsr();

            Optional<TrustModelCsrSupplierSignatureData> tmCsrSupplierSignatureData;

            // Supplier data is optional. If reading it fails with AsamAccessException, the failure
            // is logged and the run continues without it, so the request carries null supplier key
            // and signature.
            try {
                tmCsrSupplierSignatureData = Optional.of(context.readTmCsrSupplier());
            }
            catch (final AsamAccessException aae) {
                logger.warn("Could not read TrustModelCsrSupplierData", aae);

                tmCsrSupplierSignatureData = Optional.empty();
            }

            final GetCertificateEntryResultData certificateEntryResultData = context.getCertificateEntryResult();

            // Both conditions must hold: the routine completed successfully and the verification
            // succeeded. Otherwise the exception message carries the routine ID and the
            // verification value.
            if (!(RoutineInfo.isRoutineSuccessfullyCompleted(certificateEntryResultData.getRoutineInfo()) &&
                    certificateEntryResultData.getVerificationResult().isSucceeded())) {
                final String message = new StringBuilder()
                        .append("GetCertificateEntry failed: RoutineInfo = ")
                        .append(certificateEntryResultData.getRoutineInfo().getId())
                        .append(", GetCertificateEntryVerificationResult = ")
                        .append(certificateEntryResultData.getVerificationResult().getValue())
                        .toString();
                throw new GetCertificateEntryException(message);
            }

            // An empty Optional becomes null here, which makes the builder skip the supplier
            // fields.
            final BackendRequestData.GetEcuCertificatesRequestData requestData = buildGetEcuCertificatesRequestData(tmEcuCsrData, certificateEntryResultData, tmCsrSupplierSignatureData.orElse(null));

            final BackendResponseData.GetEcuCertificatesResponse getEcuCertificatesResponse = context.getEcuCertificates(requestData);

            final TrustModelPDUCertificatesData tmPDUCertificatesData = createTmPDUCertificatesData(getEcuCertificatesResponse);

            tmReplaceCertificatesStatusResult = context.replaceCertificates(tmPDUCertificatesData);
        }
        catch (final AsamAccessException | IbBackendException e) {
            progressPresenter.setText(getCertificateReplacementFailedText(diogenesName));

            throw e;
        } finally {
            // Runs on success and on every exception, so the presenter never stays visible.
            context.hidePresenter(progressPresenter);
        }

        return tmReplaceCertificatesStatusResult;
    }

    private BackendRequestData.GetEcuCertificatesRequestData buildGetEcuCertificatesRequestData(final TrustModelEcuCsrData tmEcuCsrData,
                                                                             final GetCertificateEntryResultData certificateEntryResultData,
                                                                             final TrustModelCsrSupplierSignatureData tmCsrSupplierSignatureData) {
        final String fin = context.getFinLoadedFromVehicle();

        final byte[] ecuCsr = tmEcuCsrData.getEcuCsr();
        final byte[] certificateContent = certificateEntryResultData.getCertificateContent();

        // These stay null when no supplier data was read and go to the factory as null.
        String csrSupplierPublicKeyStr = null;
        String csrSupplierSignatureStr = null;

        if (tmCsrSupplierSignatureData != null) {
            final byte[] csrSupplierPublicKey = tmCsrSupplierSignatureData.getSupplierPublicKey();
            final byte[] csrSupplierSignature = tmCsrSupplierSignatureData.getSupplierSignature();

            csrSupplierPublicKeyStr = convertToString(csrSupplierPublicKey);
            csrSupplierSignatureStr = convertToString(csrSupplierSignature);
        }

        final String hardwarePartNumber = context.getMbSnr();
        // skid is the certificate content as uppercase hex, for example {0x1F, 0xA0} gives "1FA0".
        // The key and the signature, in contrast, are sent as Base64.
        final String skid = DatatypeConverter.printHexBinary(certificateContent).toUpperCase();
        final String csrEcuPublicKeyStr = convertToString(ecuCsr);

        // The factory takes its arguments in this order: FIN, skid, ECU CSR, supplier key,
        // supplier signature, hardware part number.
        final BackendRequestData.GetEcuCertificatesRequestData requestData = context.getRequestDataFactory().createGetEcuCertificatesRequestData(fin, skid, csrEcuPublicKeyStr, csrSupplierPublicKeyStr,
                csrSupplierSignatureStr, hardwarePartNumber
        );

        return requestData;
    }

    private String convertToString(final byte[] bytes) {
        // Standard Base64 with padding and no line breaks; for example the bytes of "Man" give
        // "TWFu".
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Reverses standard Base64 and turns the bytes into text with the platform default charset, so
     * "TWFu" gives "Man". Input that is not valid Base64 throws IllegalArgumentException.
     */
    private String decodeCertificate(final String codedCertificateStr) {
        final byte[] decodedCertificate = Base64.getDecoder().decode(codedCertificateStr);
        final String decodedCertificateStr = new String(decodedCertificate, Charset.defaultCharset());

        return decodedCertificateStr;
    }

    /**
     * All three certificates are decoded before the list is built, so one bad certificate fails
     * the whole call. The list order is ECU, intermediate, then backend certificate, matching the
     * order of the add calls.
     */
    private TrustModelPDUCertificatesData createTmPDUCertificatesData(final BackendResponseData.GetEcuCertificatesResponse ecuCertificatesResponse) {
        final String ecuCertificateDecoded = decodeCertificate(ecuCertificatesResponse.getEcuCertificate());
        final String intermediateCertificateDecoded = decodeCertificate(ecuCertificatesResponse.getIntermediateCertificate());
        final String backendCertificateDecoded = decodeCertificate(ecuCertificatesResponse.getBackendCertificate());

        final TrustModelPDUCertificatesData tmPDUCertificatesData = new TrustModelPDUCertificatesData();

        tmPDUCertificatesData.add(new TrustModelPDUCertificate(ecuCertificateDecoded));
        tmPDUCertificatesData.add(new TrustModelPDUCertificate(intermediateCertificateDecoded));
        tmPDUCertificatesData.add(new TrustModelPDUCertificate(backendCertificateDecoded));

        return tmPDUCertificatesData;
    }
}
