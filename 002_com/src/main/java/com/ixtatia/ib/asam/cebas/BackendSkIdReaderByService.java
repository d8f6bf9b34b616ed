package com.ixtatia.ib.asam.cebas;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.cebas.IBackendSkIdReader;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import jakarta.xml.bind.DatatypeConverter;

/**
 * reads the backend subject key identifier by using the Backend_CA_Certificate_Identification_Read service
 * {@code IBackendSkIdReader}
 */
public class BackendSkIdReaderByService implements IBackendSkIdReader {

    private final static String backendSubjectServiceId = "Backend_CA_Certificate_Identification_Read";
    private final static String parameterId = "Backend_CA_SubjectKeyIdentifier";

    private final IAsamService asamAccess;

    /**
     * Constructor
     *
     * @param asamAccessService
     */
    public BackendSkIdReaderByService(IAsamService asamAccessService) {
        this.asamAccess = asamAccessService;
    }

    @Override
    public String read() throws ControlFlowException, AsamAccessException {
        String backenId = "";
        // The executer is closed by try-with-resources even when execution or extraction throws.
        // The exception then propagates and nothing is returned.
        try (IAsamAccessDiagCommPrimitiveExecuter executer = asamAccess.createDiagCommPrimitiveExecuterByServiceId(backendSubjectServiceId);) {
            // execute
            MCDResult result = executer.executeSync();
            // extract backend subject id
            backenId = extractBackendIdOutOfResult(result);
        }
        return backenId;
    }

    /**
     * extracts the backend subject key identifier out of the result
     *
     * @param mcdResult
     * @return backend subject key identifier
     * @throws AsamAccessException throws in case of exceptions during the result extraction.
     */
    private String extractBackendIdOutOfResult(MCDResult mcdResult) throws AsamAccessException {
        // extraction of result
        try {
            // Only the first response is read. The subject key identifier is taken from its named
            // parameter.
            MCDResponseParameters responseParams = mcdResult.getResponses().getItemByIndex(0).getResponseParameters();
            MCDResponseParameter respName = responseParams.getItemByName(parameterId);
            MCDValue value = respName.getValue();
            // The bytes become upper-case hex, e.g. {0x0A, 0xFF} gives "0AFF".
            return DatatypeConverter.printHexBinary(value.getBytefield()).toUpperCase();
        } catch (MCDException e) {
            IbError tbdIbError = null;
            // Any MCDException raised while walking the response or its parameter surfaces as
            // AsamAccessException. The MCD cause is kept.
            throw new AsamAccessException("missng result forBackend_CA_SubjectKeyIdentifier", tbdIbError, e);
        }
    }
}
