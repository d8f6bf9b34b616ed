/*
 * Sends the seven byte fields of a SecOcModel, the shape SecOcEcuBase.execute produces, to the
 * ECU's shared-secret distribution service. It then reads back only a routine info and a
 * distribution-specific verification result. The service id is fixed, and each distribute call
 * opens, runs and closes its own executer. Response parameters that cannot be read surface as
 * AsamAccessException.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.SecOcEcuSharedSecretDistributionResult;
import com.ixtatia.ib.asam.cebas.models.SecOcEcuSharedSecretDistribution_VerificationResult;
import com.ixtatia.ib.asam.cebas.models.SecOcModel;
import com.ixtatia.ib.asam.cebas.models.SecOcParameter;
import com.ixtatia.ib.asam.mcd.MCDResponseExtractor;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

/**
 * Stateless apart from the adapter, so one instance can serve repeated distribute calls, each with
 * its own executer.
 */
public class SecOcEcuSharedSecretDistribution {

    /**
     * Static and fixed: every instance targets the same service, and the same id appears in error
     * messages.
     */
    private static final String serviceId = "SecOC_ECU_Shared_Secret_Distribution_Start";
    private final IAsamService ecuAsamServiceAdapter;

    public SecOcEcuSharedSecretDistribution(IAsamService ecuAsamServiceAdapter) {
        this.ecuAsamServiceAdapter = ecuAsamServiceAdapter;
    }

    @SneakyThrows
    public SecOcEcuSharedSecretDistributionResult distribute(SecOcModel secOcModel)
            throws ControlFlowException, AsamAccessException {
        // The executer is closed when the block exits, including when adding a parameter or
        // executing throws.
        try (IAsamAccessDiagCommPrimitiveExecuter executer = ecuAsamServiceAdapter
                .createDiagCommPrimitiveExecuterByServiceId(serviceId)) {
            // The request parameter ids come from SecOcParameter, the same enum the base class
            // reads its response with, so a field read there is written back under a matching
            // parameter.
            addRequestParameter(executer, SecOcParameter.DataSignature.getId(), secOcModel.getDataSignature());
            addRequestParameter(executer, SecOcParameter.DateAndTime.getId(), secOcModel.getDateAndTime());
            addRequestParameter(executer, SecOcParameter.EncryptedNonceAndShareSecret.getId(),
                    secOcModel.getEncryptedNonceAndShareSecret());
            addRequestParameter(executer, SecOcParameter.EphemeralVSMPublicKey.getId(),
                    secOcModel.getEphemeralVSMPublicKey());
            addRequestParameter(executer, SecOcParameter.TickCount.getId(), secOcModel.getTickCount());
            addRequestParameter(executer, SecOcParameter.TickCountOffset.getId(), secOcModel.getTickCountOffset());
            addRequestParameter(executer, SecOcParameter.VsmsECUCertificate.getId(), secOcModel.getVsmECUCertificate());
            // Synchronous; the response is only read after the service has answered.
            MCDResult mcdResult = executer.executeSync();
            SecOcEcuSharedSecretDistributionResult secOcResult = extractResult(mcdResult);
            return secOcResult;
        }

    }

    /**
     * Reads routine info first, then the verification result; if either cannot be read, the
     * exception stops the method and no result object is created.
     */
    private SecOcEcuSharedSecretDistributionResult extractResult(MCDResult mcdResult) throws AsamAccessException {
        String routineInfoExtract = extractStringValue(mcdResult, SecOcParameter.RoutineInfo.getId());
        RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);

        String verificationResultExtract = extractStringValue(mcdResult, SecOcParameter.VerificationResult.getId());
        // Decoded with this service's own verification-result type, not the
        // SecOcVerificationResult the base flow uses.
        SecOcEcuSharedSecretDistribution_VerificationResult verificationResult = SecOcEcuSharedSecretDistribution_VerificationResult
                .getFor(verificationResultExtract);

        SecOcEcuSharedSecretDistributionResult secOcResult = new SecOcEcuSharedSecretDistributionResult();
        secOcResult.setRoutineInfo(routineInfo);
        secOcResult.setVerificatioResult(verificationResult);

        return secOcResult;
    }

    /**
     * Thin pass-through kept so every request parameter goes through one place.
     */
    private void addRequestParameter(IAsamAccessDiagCommPrimitiveExecuter executer,
                                     String parameterId,
                                     byte[] data)
            throws AsamAccessException, ControlFlowException {
        executer.addRequestParameter(parameterId, data);
    }

    /**
     * A new MCDResponseExtractor is made per read; an MCDException is rewrapped with the service
     * and parameter id.
     */
    private String extractStringValue(MCDResult mcdResult, String parameterId) throws AsamAccessException {
        try {
            return new MCDResponseExtractor(mcdResult).extractStringValue(parameterId);
        } catch (MCDException e) {
            throw handleParameterException(parameterId, e);
        }
    }

    /**
     * Builds the exception for the caller to throw; the IbError passed is null and the
     * MCDException is kept as the cause.
     */
    private AsamAccessException handleParameterException(String parameterId, MCDException e) {
        IbError tbdIbError = null;
        return new AsamAccessException(
                "missng parameter result for service=" + serviceId + " parameter=" + parameterId, tbdIbError, e);
    }

}
