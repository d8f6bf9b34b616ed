/*
 * Runs one diagnostic service, chosen by the service id a subclass passes in, through a VSM
 * service adapter. It sends four byte-array request parameters taken from ECU certificate data and
 * reads the response into a SecOcModel: two decoded status values plus seven raw byte fields. Each
 * call to execute opens its own executer, fills it, runs it synchronously and closes it. Nothing
 * is shared between calls but the two final fields. Any response parameter that cannot be read
 * becomes an AsamAccessException naming the service and the parameter.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.EcuCertificateData;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.SecOcModel;
import com.ixtatia.ib.asam.cebas.models.SecOcParameter;
import com.ixtatia.ib.asam.cebas.models.SecOcVerificationResult;
import com.ixtatia.ib.asam.mcd.MCDResponseExtractor;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

/**
 * Package-private; the public subclasses only choose which service id this flow runs against.
 */
class SecOcEcuBase {

    /**
     * Used both to create the executer and in the text of every extraction error, so one value
     * identifies the service in requests and in failures.
     */
    private final String serviceId;
    private final IAsamService vsmAsamServiceAdapter;

    SecOcEcuBase(String serviceId, IAsamService vsmAsamServiceAdapter) {
        this.serviceId = serviceId;
        this.vsmAsamServiceAdapter = vsmAsamServiceAdapter;
    }

    @SneakyThrows
    public final SecOcModel execute(final EcuCertificateData ecuCertificateData)
            throws ControlFlowException, AsamAccessException {
        // The executer lives only for this call; try-with-resources closes it whether the call
        // returns or throws.
        try (IAsamAccessDiagCommPrimitiveExecuter executer = vsmAsamServiceAdapter
                .createDiagCommPrimitiveExecuterByServiceId(serviceId)) {
            // All four request parameters must be added before executeSync; the byte arrays are
            // handed over as the model returns them.
            addRequestParameter(executer, CebasServiceParameters.Nonce.getId(), ecuCertificateData.getNonce());
            addRequestParameter(executer, CebasServiceParameters.Data_Signature.getId(), ecuCertificateData.getDataSignature());
            addRequestParameter(executer, CebasServiceParameters.Target_ECU_Certificate.getId(),
                    ecuCertificateData.getEcuCertificate());
            addRequestParameter(executer, CebasServiceParameters.Ephemeral_ECU_Public_Key.getId(),
                    ecuCertificateData.getEcuPublicKey());
            // Blocks until the service responds; extraction only starts once the full result is
            // available.
            MCDResult mcdResult = executer.executeSync();
            SecOcModel secOcModel = extractResult(mcdResult);
            return secOcModel;
        }

    }

    /**
     * Reads nine response parameters in a fixed order. The first one that fails throws, so a
     * caller never gets a partly filled model.
     */
    private SecOcModel extractResult(MCDResult mcdResult) throws AsamAccessException {
        String routineInfoExtract = extractStringValue(mcdResult, SecOcParameter.RoutineInfo.getId());
        // The raw string is turned into a RoutineInfo value by its getFor lookup.
        RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);

        String verificationResultExtract = extractStringValue(mcdResult, SecOcParameter.VerificationResult.getId());
        SecOcVerificationResult verificationResult = SecOcVerificationResult.getFor(verificationResultExtract);

        // The remaining seven values are taken as raw bytes with no decoding; they are what the
        // shared-secret distribution step sends back out.
        byte[] dataSignature = extractBytes(mcdResult, SecOcParameter.DataSignature.getId());
        byte[] dateAndTime = extractBytes(mcdResult, SecOcParameter.DateAndTime.getId());
        byte[] enNonceAndShareSec = extractBytes(mcdResult, SecOcParameter.EncryptedNonceAndShareSecret.getId());
        byte[] ephemeralVSMPublicKey = extractBytes(mcdResult, SecOcParameter.EphemeralVSMPublicKey.getId());
        byte[] tickCount = extractBytes(mcdResult, SecOcParameter.TickCount.getId());
        byte[] tickCountOffset = extractBytes(mcdResult, SecOcParameter.TickCountOffset.getId());
        byte[] vsmECUCertificate = extractBytes(mcdResult, SecOcParameter.VsmECUCertificate.getId());

        // Built only after every read has succeeded.
        SecOcModel secOcResult = new SecOcModel();
        secOcResult.setRoutineInfo(routineInfo);
        secOcResult.setVerificationResult(verificationResult);
        secOcResult.setDataSignature(dataSignature);
        secOcResult.setDateAndTime(dateAndTime);
        secOcResult.setEnNonceAndShareSec(enNonceAndShareSec);
        secOcResult.setEphemeralVSMPublicKey(ephemeralVSMPublicKey);
        secOcResult.setTickCount(tickCount);
        secOcResult.setTickCountOffset(tickCountOffset);
        secOcResult.setVsmECUCertificate(vsmECUCertificate);

        return secOcResult;
    }

    private void addRequestParameter(IAsamAccessDiagCommPrimitiveExecuter executer,
                                     String parameterId,
                                     byte[] data)
            throws AsamAccessException, ControlFlowException {
        executer.addRequestParameter(parameterId, data);
    }

    /**
     * Each read creates a new MCDResponseExtractor over the same result and turns an MCDException
     * into an AsamAccessException.
     */
    private String extractStringValue(MCDResult mcdResult, String parameterId) throws AsamAccessException {
        try {
            return new MCDResponseExtractor(mcdResult).extractStringValue(parameterId);
        } catch (MCDException e) {
            throw handleParameterException(parameterId, e);
        }
    }

    private byte[] extractBytes(MCDResult mcdResult, String parameterId) throws AsamAccessException {
        try {
            return new MCDResponseExtractor(mcdResult).extractBytes(parameterId);
        } catch (MCDException e) {
            throw handleParameterException(parameterId, e);
        }
    }

    /**
     * Returns rather than throws, so callers write "throw handleParameterException(...)" and the
     * compiler sees that path end. No IbError is attached; the MCDException is kept as the cause.
     */
    private AsamAccessException handleParameterException(String parameterId, MCDException e) {
        IbError tbdIbError = null;
        return new AsamAccessException(
                "missng parameter result for service=" + serviceId + " parameter=" + parameterId, tbdIbError, e);
    }

}
