/*
 * Runs the Diagnostic_Authentication_Certificate_Identification_Read service once per read call
 * and returns the certificate serial number from its result. The executer is opened and closed
 * around a single synchronous execution. The raw bytes are logged as hex and then wrapped in
 * DiagAuthCertIdentReadData.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import jakarta.xml.bind.DatatypeConverter;

public class DiagAuthCertIdentReadContext extends CebasContextBase {

    private static final IBProtocol logger = IBProtocol.getLogger(DiagAuthCertIdentReadContext.class);
    /**
     * Passed to the base constructor and reused in the log message.
     */
    private final static String serviceId = "Diagnostic_Authentication_Certificate_Identification_Read";

    public DiagAuthCertIdentReadContext(IAsamService asamServiceAdapter) {
        super(asamServiceAdapter, serviceId);
    }

    DiagAuthCertIdentReadData read() throws AsamAccessException, ControlFlowException {
        try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId();) {
            final MCDResult mcdResult = executer.executeSync();
            return extractResult(mcdResult);
        }
    }

    private DiagAuthCertIdentReadData extractResult(MCDResult mcdResult) throws AsamAccessException {
        final byte[] serialNumber = extractSerialNumber(mcdResult);
        return new DiagAuthCertIdentReadData(serialNumber);
    }

    private byte[] extractSerialNumber(MCDResult mcdResult) throws AsamAccessException {
        final byte[] value = extractBytes(mcdResult,
                DiagAuthCertIdentReadParameters.Diagnostic_Authentication_Certificate_Serial_Number.getId());
        // A null value is logged as an empty string; the check affects only the log text, not the
        // returned value.
        final String hexBinaryBytesValueAsString = value != null ? DatatypeConverter.printHexBinary(value) : "";
        logger.info(this.getClass().getSimpleName(), "service=" + serviceId
                + " byte array value=" + hexBinaryBytesValueAsString);
        return value;
    }
}
