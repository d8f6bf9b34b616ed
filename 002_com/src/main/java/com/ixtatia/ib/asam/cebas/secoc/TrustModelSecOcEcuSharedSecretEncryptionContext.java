/*
 * Runs the diagnostic service that starts shared-secret encryption for a SecOC trust model and
 * turns its answer into a TrustModelSecOcModel. encrypt opens an executer for the service ID
 * handed to the base class, fills in the request fields from the request model, executes it
 * synchronously and maps the response fields back. All parameters must be added before
 * executeSync. The executer is closed when encrypt leaves, whether it returns or throws.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.CebasContextBase;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcEcuCertificatesData;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcRequestModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcVerificationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class TrustModelSecOcEcuSharedSecretEncryptionContext extends CebasContextBase {

    /**
     * Passed to the base constructor as the service ID; the executer in encrypt is later created
     * by this service ID.
     */
    private static final String serviceId = "Trust_Model_SecOC_ECU_Shared_Secret_Encryption_Start";

    public TrustModelSecOcEcuSharedSecretEncryptionContext(IAsamService vsmAsamServiceAdapter) {
        super(vsmAsamServiceAdapter, serviceId);
    }

    @SuppressWarnings({ "ConstantConditions", "RedundantSuppression" })
    TrustModelSecOcModel encrypt(TrustModelSecOcRequestModel tmSecOcRequestModel)
            throws ControlFlowException, AsamAccessException {
        // try-with-resources closes the executer on every exit path, including exceptions thrown
        // while adding parameters, executing or extracting the result.
        try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
            addEncryptionParameters(executer, tmSecOcRequestModel);
            // Blocks until the service answers; the response is read only after this call returns.
            MCDResult mcdResult = executer.executeSync();
            return extractEncryptionResult(mcdResult);
        }
    }

    private void addEncryptionParameters(IAsamAccessDiagCommPrimitiveExecuter executer,
            TrustModelSecOcRequestModel tmSecOcRequestModel)
            throws AsamAccessException, ControlFlowException {

        // Nonce, ephemeral ECU public key and data signature go through addRequestParameter, while
        // the certificates use the byte-array variant.
        addRequestParameter(executer, CebasServiceParameters.Nonce.getId(), tmSecOcRequestModel.getNonce());
        addRequestParameter(executer, CebasServiceParameters.Ephemeral_ECU_Public_Key.getId(),
                tmSecOcRequestModel.getEphemeralECUPublicKey());
        addRequestParameter(executer, CebasServiceParameters.Data_Signature.getId(),
                tmSecOcRequestModel.getDataSignature());
        addRequestParametersForByteArray(executer, CebasServiceParameters.Certificates.getId(),
                tmSecOcRequestModel.getCertificates());
    }

    @SuppressWarnings("ConstantConditions")
    private TrustModelSecOcModel extractEncryptionResult(MCDResult mcdResult) throws AsamAccessException {

        // RoutineInfo and verification result arrive as strings and are mapped to their model
        // types by getFor; the remaining response fields stay raw byte arrays.
        String routineInfoExtract = extractStringValue(mcdResult, CebasServiceParameters.RoutineInfo.getId());
        RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);
        String verificationResultExtract = extractStringValue(mcdResult,
                CebasServiceParameters.Verification_Result.getId());
        TrustModelSecOcVerificationResult verificationResult =
                TrustModelSecOcVerificationResult.getFor(verificationResultExtract);
        byte[] dateAndTime = extractBytes(mcdResult, CebasServiceParameters.Date_And_Time.getId());
        byte[] tickCount = extractBytes(mcdResult, CebasServiceParameters.Tick_Count.getId());
        byte[] tickCountOffset = extractBytes(mcdResult, CebasServiceParameters.Tick_Count_Offset.getId());
        byte[] encryptedNonceAndShareSecret = extractBytes(mcdResult,
                CebasServiceParameters.Encrypted_Nonce_And_Shared_Secret.getId());
        byte[] ephemeralVSMPublicKey = extractBytes(mcdResult,
                CebasServiceParameters.Ephemeral_VSM_Public_Key.getId());
        // The same Data_Signature parameter ID that carries the request signature is read here
        // from the response.
        byte[] dataSignature = extractBytes(mcdResult, CebasServiceParameters.Data_Signature.getId());
        // Certificates are read by the base-class helper into their own data object rather than
        // into a single byte array.
        TrustModelSecOcEcuCertificatesData certificatesData = extractCertificates(mcdResult);

        // Every value is read before the model is created, so if any extraction throws, no partly
        // filled model is returned.
        TrustModelSecOcModel tmSecOcResponse = new TrustModelSecOcModel();

        tmSecOcResponse.setRoutineInfo(routineInfo);
        tmSecOcResponse.setVerificationResult(verificationResult);
        tmSecOcResponse.setDateAndTime(dateAndTime);
        tmSecOcResponse.setTickCount(tickCount);
        tmSecOcResponse.setTickCountOffset(tickCountOffset);
        tmSecOcResponse.setEncryptedNonceAndShareSecret(encryptedNonceAndShareSecret);
        tmSecOcResponse.setEphemeralVSMPublicKey(ephemeralVSMPublicKey);
        tmSecOcResponse.setDataSignature(dataSignature);
        tmSecOcResponse.setCertificates(certificatesData);

        return tmSecOcResponse;
    }
}
