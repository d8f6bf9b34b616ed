/*
 * Reads the backend CA subject key identifier from an ECU by running one diagnostic service
 * synchronously and returning the identifier bytes as an upper-case hex string.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import jakarta.xml.bind.DatatypeConverter;

public class BackendSkIdReader {

  private static final String backendSubjectServiceId = "Backend_CA_Certificate_Identification_Read";

  private static final String parameterId = "Backend_CA_SubjectKeyIdentifier";

  private final IAsamService asamAccess;

  public BackendSkIdReader(IAsamService asamAccessService) {
    this.asamAccess = asamAccessService;
  }

  public String read() throws ControlFlowException, AsamAccessException {
    // The executer is opened for each call and closed by try-with-resources once the result has
    // been extracted, so no executer is held between reads.
    try (IAsamAccessDiagCommPrimitiveExecuter executer =
        asamAccess.createDiagCommPrimitiveExecuterByServiceId(backendSubjectServiceId)) {

      MCDResult result = executer.executeSync();
      return extractBackendIdOutOfResult(result);
    }
  }

  private String extractBackendIdOutOfResult(MCDResult mcdResult) throws AsamAccessException {
    try {
      // Only the first response of the result is read; any further responses are ignored.
      MCDResponseParameters responseParams =
          mcdResult.getResponses().getItemByIndex(0L).getResponseParameters();
      MCDResponseParameter respName = responseParams.getItemByName(parameterId);
      MCDValue value = respName.getValue();
      // printHexBinary writes two hex digits per byte, so the bytes 0x0A 0xFF become "0AFF".
      return DatatypeConverter.printHexBinary(value.getBytefield()).toUpperCase();
    } catch (MCDException e) {
      // Any MCD failure while walking the responses or reading the value is wrapped in an
      // AsamAccessException that keeps the original cause; no error object is attached.
      IbError tbdIbError = null;
      throw new AsamAccessException("missng result for" + parameterId, tbdIbError, e);
    }
  }

}
