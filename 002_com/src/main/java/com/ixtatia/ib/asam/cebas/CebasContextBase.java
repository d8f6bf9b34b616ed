/*
 * Shared base for contexts that run one diagnostic service, identified by a fixed service id,
 * through an IAsamService. Subclasses create an executer for that id, add request parameters
 * through the final helpers, execute it, and then read typed values out of the MCDResult with the
 * extract methods. Each extract call builds a new MCDResponseExtractor over the result. Any
 * MCDException becomes an AsamAccessException that carries an INTERNAL_ERROR IbError and names
 * both the service and the parameter. Certificate and PKI code info extraction are handed to
 * separate extractor classes.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.PkiCodeInfo;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcEcuCertificatesData;
import com.ixtatia.ib.asam.mcd.MCDResponseExtractor;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CebasContextBase {
    private final String serviceId;
    private final IAsamService asamServiceAdapter;

    public CebasContextBase(IAsamService asamServiceAdapter, String serviceId) {
        this.asamServiceAdapter = asamServiceAdapter;
        this.serviceId = serviceId;
    }

    /**
     * Each call asks the adapter for a new executer bound to this context's service id; subclasses
     * close it with try-with-resources.
     */
    public IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByServiceId() throws ControlFlowException {
        return asamServiceAdapter.createDiagCommPrimitiveExecuterByServiceId(serviceId);
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * The nonce, signature and ephemeral key helpers differ only in the parameter id taken from
     * CebasServiceParameters, and all of them go through extractBytes.
     */
    protected byte[] extractNonce(MCDResult mcdResult) throws AsamAccessException {
        return extractBytes(mcdResult, CebasServiceParameters.Nonce.getId());
    }

    protected byte[] extractDataSignature(MCDResult mcdResult) throws AsamAccessException {
        return extractBytes(mcdResult, CebasServiceParameters.Data_Signature.getId());
    }

    protected byte[] extractEphemeralEcuPublicKey(MCDResult mcdResult) throws AsamAccessException {
        return extractBytes(mcdResult, CebasServiceParameters.Ephemeral_ECU_Public_Key.getId());
    }

    protected byte[] extractBytes(MCDResult mcdResult, String parameterId) throws AsamAccessException {
        try {
            final MCDResponseExtractor responseExtractor = new MCDResponseExtractor(mcdResult);
            return responseExtractor.extractBytes(parameterId);
        } catch (MCDException e) {
            // The failure is rewrapped so that the message names both the service id and the
            // parameter id that could not be read.
            throw handleParameterException(parameterId, e);
        }
    }

    protected TrustModelSecOcEcuCertificatesData extractCertificates(MCDResult mcdResult) throws AsamAccessException {
        // Passes the service id along so that the extractor's error message can name the service.
        return new EcuCertificateExtractor(serviceId, mcdResult).extract();
    }

    /**
     * These final overloads forward unchanged to the executer, giving subclasses one entry point
     * for byte, string and list-of-byte-array request parameters.
     */
    protected final void addRequestParameter(IAsamAccessDiagCommPrimitiveExecuter executer, String parameterId, byte[] data)
            throws AsamAccessException, ControlFlowException {
        executer.addRequestParameter(parameterId, data);
    }

    protected final void addRequestParameter(IAsamAccessDiagCommPrimitiveExecuter executer, String parameterId, String data)
            throws AsamAccessException, ControlFlowException {
        executer.addRequestParameter(parameterId, data);
    }

    protected final void addRequestParametersForByteArray(IAsamAccessDiagCommPrimitiveExecuter executer, String parameterId, List<byte[]> data)
            throws AsamAccessException, ControlFlowException {
        executer.addRequestParametersForByteArray(parameterId, data);
    }


    protected final String extractStringValue(MCDResult mcdResult, String parameterId) throws AsamAccessException {
        try {
            final MCDResponseExtractor responseExtractor = new MCDResponseExtractor(mcdResult);
            return responseExtractor.extractStringValue(parameterId);
        } catch (MCDException e) {
            throw handleParameterException(parameterId, e);
        }
    }


    /**
     * Returns a long because an unsigned 32-bit value does not fit an int; a value such as
     * 4294967295 stays positive only in a long.
     */
    protected final long extractUint32Value(MCDResult mcdResult, String parameterId) throws AsamAccessException {
        try {
            final MCDResponseExtractor responseExtractor = new MCDResponseExtractor(mcdResult);
            return responseExtractor.extractUInt32Value(parameterId);
        } catch (MCDException e) {
            throw handleParameterException(parameterId, e);
        }
    }

    /**
     * Unlike the other extractors, this one declares no checked exception; it hands this context
     * to PkiCodeInfosExtractor together with the result.
     */
    protected List<PkiCodeInfo> extractPkiCodeInfos(MCDResult mcdResult) {
        return new PkiCodeInfosExtractor(this, mcdResult).extract();
    }

    /**
     * Builds the exception but does not throw it; callers throw the returned value, so the catch
     * block visibly ends the method.
     */
    private AsamAccessException handleParameterException(String parameterId, MCDException e) {
        final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
        return new AsamAccessException("missing parameter result for service=" + serviceId + " parameter=" + parameterId, ibError, e);
    }


}
