/*
 * Sends a trust-model SecOC model to the ECU's trust-model shared-secret distribution service and
 * decodes the reply into a routine info and a verification result. Executer creation, parameter
 * adding and string extraction come from the inherited CebasContextBase helpers, which the
 * constructor binds to a fixed service id. The model's six single byte fields go out as separate
 * request parameters. Its PDU certificates go out together as one list-valued parameter. Each
 * distribute call uses its own executer and closes it afterwards.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.CebasContextBase;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcEcuCertificate;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcModel;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcStatusResult;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcVerificationResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

import lombok.SneakyThrows;

public class TrustModelSecOcEcuSharedSecretDistributionContext extends CebasContextBase {

    private static final String serviceId = "Trust_Model_SecOC_ECU_Shared_Secret_Distribution_Start";

    public TrustModelSecOcEcuSharedSecretDistributionContext(IAsamService ecuAsamServiceAdapter) {
        super(ecuAsamServiceAdapter, serviceId);
    }

    @SneakyThrows
    TrustModelSecOcStatusResult distribute(TrustModelSecOcModel tmSecOcModel)
            throws AsamAccessException, ControlFlowException {
        // Try-with-resources closes the executer on both normal return and exception.
        try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
            // Every parameter must be added before executeSync, which is why filling and running
            // are separate steps in this order.
            addDistributionParameters(executer, tmSecOcModel);
            MCDResult mcdResult = executer.executeSync();
            TrustModelSecOcStatusResult secOcResult = extractDistributionResult(mcdResult);
            return secOcResult;
        }
    }

    /**
     * Parameter ids come from CebasServiceParameters here, unlike the SecOcParameter ids the
     * non-trust-model classes use.
     */
    private void addDistributionParameters(IAsamAccessDiagCommPrimitiveExecuter executer,
                                           TrustModelSecOcModel tmSecOcModel)
            throws AsamAccessException, ControlFlowException {
        addRequestParameter(executer, CebasServiceParameters.Data_Signature.getId(),
                tmSecOcModel.getDataSignature());
        addRequestParameter(executer, CebasServiceParameters.Date_And_Time.getId(),
                tmSecOcModel.getDateAndTime());
        addRequestParameter(executer, CebasServiceParameters.Encrypted_Nonce_And_Shared_Secret.getId(),
                tmSecOcModel.getEncryptedNonceAndShareSecret());
        addRequestParameter(executer, CebasServiceParameters.Ephemeral_VSM_Public_Key.getId(),
                tmSecOcModel.getEphemeralVSMPublicKey());
        addRequestParameter(executer, CebasServiceParameters.Tick_Count.getId(),
                tmSecOcModel.getTickCount());
        addRequestParameter(executer, CebasServiceParameters.Tick_Count_Offset.getId(),
                tmSecOcModel.getTickCountOffset());
        // The certificates are passed as one list-valued parameter through the byte-array-list
        // helper, not one call per certificate.
        addRequestParametersForByteArray(executer,
                CebasServiceParameters.Certificates.getId(),
                getCertificates(tmSecOcModel));
    }

    /**
     * Reads routine info, then the verification result; a failure on either stops the method
     * before a result is constructed.
     */
    private TrustModelSecOcStatusResult extractDistributionResult(MCDResult mcdResult) throws AsamAccessException {
        String routineInfoExtract = extractStringValue(mcdResult, CebasServiceParameters.RoutineInfo.getId());
        RoutineInfo routineInfo = RoutineInfo.getFor(routineInfoExtract);

        String verificationResultExtract = extractStringValue(mcdResult,
                CebasServiceParameters.Verification_Result.getId());
        TrustModelSecOcVerificationResult verificationResult = TrustModelSecOcVerificationResult
                .getFor(verificationResultExtract);

        TrustModelSecOcStatusResult tmSecOcStatusResult = new TrustModelSecOcStatusResult(routineInfo,
                verificationResult);
        return tmSecOcStatusResult;
    }

    /**
     * Copies each PDU certificate's bytes into a new list in the model's order. The model's
     * certificates container must not be null; with no PDU certificates the list is empty, and a
     * null certificate is added as null.
     */
    private List<byte[]> getCertificates(TrustModelSecOcModel tmSecOcModel) {
        List<byte[]> certificatesList = Lists.newArrayList();
        for (TrustModelSecOcEcuCertificate pduCertificate : tmSecOcModel.getCertificates().getPduDataCertificatesList()) {
            byte[] certificate = pduCertificate.getCertificate();
            certificatesList.add(certificate);
        }
        return certificatesList;
    }
}
