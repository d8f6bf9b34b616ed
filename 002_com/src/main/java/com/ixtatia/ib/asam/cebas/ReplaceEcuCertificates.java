/*
 * Runs the certificate-update diagnostic service on an ECU. It sends the target backend
 * certificate's subject key identifier and turns the returned verification text into a
 * ReplaceEcuCertificatesVerificationResult. The service id comes from the CERT_UPDATE task key and
 * is handed to the base context, which builds the executer used for the single synchronous call.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.ReplaceEcuCertificateData;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

public class ReplaceEcuCertificates extends CebasContextBase {

    private final static String serviceId = CebasTaskKey.CERT_UPDATE.getId();

    private final static String PARAMETER_TARGETBACKENDCERTSUBJECTKEYIDENTIFIER = "TargetBackendCertSubjectKeyIdentifier";

    private final static String PARAMETER_VERIFICATIONRESULT = "Verifcation_Result";

    public ReplaceEcuCertificates(final IAsamService ecuAsamServiceAdapter) {
        super(ecuAsamServiceAdapter, serviceId);
    }

    @SneakyThrows
    public ReplaceEcuCertificatesVerificationResult replace(
            final ReplaceEcuCertificateData replaceData)
            throws ControlFlowException, AsamAccessException {
        // Try-with-resources closes the executer only after extractResult has read the result.
        // @SneakyThrows lets checked exceptions from close pass without being declared.
        try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
            addRequestParameter(executer, PARAMETER_TARGETBACKENDCERTSUBJECTKEYIDENTIFIER,
                    replaceData.getBackendSubjectKeyId());
            final MCDResult mcdResult = executer.executeSync();
            return extractResult(mcdResult);
        }
    }

    private ReplaceEcuCertificatesVerificationResult extractResult(
            final MCDResult mcdResult) throws AsamAccessException {
        final String result = extractStringValue(mcdResult,
                PARAMETER_VERIFICATIONRESULT);
        // Text with no matching constant, null included, yields Undefined rather than an
        // exception.
        return ReplaceEcuCertificatesVerificationResult.getResultFor(result);
    }

}
