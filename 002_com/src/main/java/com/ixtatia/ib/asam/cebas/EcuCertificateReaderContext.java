/*
 * Runs the ECU certificate read diagnostic service with no request parameters and turns its
 * response into an EcuCertificateData holding the nonce, the ephemeral ECU public key, the data
 * signature and the ECU certificate bytes. Executer creation and the value and byte extraction
 * helpers come from CebasContextBase.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.EcuCertificateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class EcuCertificateReaderContext extends CebasContextBase {
    private static final String serviceId = "ECU_Certificate_Read";

    public EcuCertificateReaderContext(IAsamService asamServiceAdapter) {
        super(asamServiceAdapter, serviceId);
    }

    /**
     * Executes synchronously and extracts inside the try block, so the response is fully read
     * before the executer is closed; an AsamAccessException from extraction propagates to the
     * caller.
     */
    EcuCertificateData read() throws ControlFlowException, AsamAccessException {
        // create AMDS primitive by serviceID
        try (IAsamAccessDiagCommPrimitiveExecuter diagCommPrimitiveExecuter = createDiagCommPrimitiveExecuterByServiceId()) {
            MCDResult mcdResult = diagCommPrimitiveExecuter.executeSync();
            return extractResult(mcdResult);
        }
    }

    /**
     * An AsamAccessException from any of the four extractions stops the method before the result
     * object is built, so no partial EcuCertificateData is returned.
     */
    private EcuCertificateData extractResult(MCDResult mcdResult) throws AsamAccessException {
        // get NONCE
        var nonce = extractNonce(mcdResult);

        // get ephemeral ECU public key bytes
        var ecuPublicKey = extractEphemeralEcuPublicKey(mcdResult);

        // get data signature bytes
        var dataSignature = extractDataSignature(mcdResult);

        var ecuCertificate = extractEcuCertificate(mcdResult);

        return new EcuCertificateData(nonce, ecuPublicKey, dataSignature, ecuCertificate);
    }

    private byte[] extractEcuCertificate(MCDResult mcdResult) throws AsamAccessException {
        return extractBytes(mcdResult, CebasServiceParameters.ECU_Certificate.getId());
    }
}
