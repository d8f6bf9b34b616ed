/*
 * Runs the trust-model certificate replacement routine on an ECU and parses its response into a
 * status result. replace opens an executer for the fixed service id and attaches the three
 * certificates as a byte-array parameter list, then runs it synchronously. It then reads the
 * routine info and verification result strings and maps each through its enum's getFor. The
 * executer is closed once parsing is done.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificatesStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelReplaceEcuCertificatesVerificationResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

import lombok.SneakyThrows;

public class ReplaceTrustModelEcuCertificatesContext extends CebasContextBase {

    private final static String serviceId = "Replace_Trust_model_Certificates_Start";

    public ReplaceTrustModelEcuCertificatesContext(
            final IAsamService ecuAsamServiceAdapter) {
        super(ecuAsamServiceAdapter, serviceId);
    }

    @SneakyThrows
    TrustModelEcuCertificatesStatusResult replace(
            final TrustModelEcuCertificatesData replaceTmCertificatesData)
            throws AsamAccessException, ControlFlowException {

        try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
            addReplaceParameters(executer, replaceTmCertificatesData);
            final MCDResult mcdResult = executer.executeSync();
            return extractDistributionResult(
                    mcdResult);
        }

    }

    private void addReplaceParameters(
            final IAsamAccessDiagCommPrimitiveExecuter executer,
            final TrustModelEcuCertificatesData replaceTmCertificatesData)
            throws AsamAccessException, ControlFlowException {
        // All three certificates go under the single Trust_Certificates parameter, in list order.
        addRequestParametersForByteArray(executer,
                CebasServiceParameters.Trust_Certificates.getId(),
                buildCertificatesListFor(replaceTmCertificatesData));
    }

    private TrustModelEcuCertificatesStatusResult extractDistributionResult(
            final MCDResult mcdResult) throws AsamAccessException {

        // Routine info and verification result are parsed independently, so the returned status
        // carries both even when one reports a failure.
        final String routineInfoExtract = extractStringValue(mcdResult,
                CebasServiceParameters.RoutineInfo.getId());
        final RoutineInfo routineInfo = RoutineInfo
                .getFor(routineInfoExtract);

        final String verificationResultExtract = extractStringValue(mcdResult,
                CebasServiceParameters.Verification_Result.getId());
        final TrustModelReplaceEcuCertificatesVerificationResult verificationResult = TrustModelReplaceEcuCertificatesVerificationResult
                .getFor(verificationResultExtract);

        final TrustModelEcuCertificatesStatusResult tmReplaceCertificatesStatusResult = new TrustModelEcuCertificatesStatusResult(
                routineInfo, verificationResult);

        return tmReplaceCertificatesStatusResult;
    }

    // Order of the certificates: ECU, intermediate, backend
    private List<byte[]> buildCertificatesListFor(
            final TrustModelEcuCertificatesData replaceTmCertificatesData) {

        // The position in the list is what identifies each certificate, so swapping these adds
        // would send certificates in the wrong slots. Nothing here checks for null, so a missing
        // certificate enters the list as null.
        final List<byte[]> retList = Lists.newArrayList();

        retList.add(replaceTmCertificatesData.getEcuCertificate());
        retList.add(replaceTmCertificatesData.getIntermediateCertificate());
        retList.add(replaceTmCertificatesData.getBackendCertificate());

        return retList;
    }

}
