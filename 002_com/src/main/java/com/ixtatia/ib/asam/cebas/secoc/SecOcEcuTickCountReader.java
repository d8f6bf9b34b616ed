/*
 * Reads the ECU's local tick count as raw bytes by running one diagnostic service synchronously
 * and wraps the bytes in a SecOcEcuTickCountReaderData. read runs the service, and extractResult
 * takes the TickCount parameter of the first response through extractReadResult, which also logs
 * it as hex. Any MCDException is rewrapped as an AsamAccessException that names the service and
 * the parameter.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.SecOcEcuTickCountReaderData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import jakarta.xml.bind.DatatypeConverter;

public class SecOcEcuTickCountReader {

  private static final IBProtocol logger = IBProtocol.getLogger(SecOcEcuTickCountReader.class);

  private static final String serviceId = "SecOC_Local_TickCount_Read";

  private static final String PARAMETER_TICKCOUNT = "TickCount";

  private final IAsamService asamServiceAdapter;

  public SecOcEcuTickCountReader(final IAsamService asamServiceAdapter) {
    this.asamServiceAdapter = asamServiceAdapter;
  }

  /**
   * Read ECU Tick Counter
   *
   * @return {@link SecOcEcuTickCountReaderData}
   */
  public SecOcEcuTickCountReaderData read() throws ControlFlowException, AsamAccessException {
    // The executer stays open until extractResult returns and is closed afterwards, including when
    // execution or extraction throws.
    try (final IAsamAccessDiagCommPrimitiveExecuter executer = asamServiceAdapter
        .createDiagCommPrimitiveExecuterByServiceId(serviceId)) {
      final MCDResult mcdResult = executer.executeSync();
      return extractResult(mcdResult);
    }
  }

  private SecOcEcuTickCountReaderData extractResult(final MCDResult mcdResult) throws AsamAccessException {
    final byte[] result = extractReadResult(mcdResult);
    // The data object copies the array, so later changes to the returned bytes do not reach it. A
    // null array would fail here with a NullPointerException.
    return new SecOcEcuTickCountReaderData(result);
  }

  private byte[] extractReadResult(final MCDResult mcdResult) throws AsamAccessException {
    try {
      // Only the first response of the result is consulted.
      final MCDResponseParameters responseParams = mcdResult.getResponses().getItemByIndex(0).getResponseParameters();

      final MCDResponseParameter respName = responseParams.getItemByName(PARAMETER_TICKCOUNT);
      final MCDValue value = respName.getValue();
      final byte[] readResult = value.getBytefield();

      logger.logSeparationShort();
      // printHexBinary gives two uppercase hex digits per byte, so for example the bytes 0x80 0x01
      // are logged as "8001".
      logger.info("TickCount = " + DatatypeConverter.printHexBinary(readResult));
      return readResult;
    } catch (final MCDException e) {
      throw handleParameterException(PARAMETER_TICKCOUNT, e);
    }
  }

  private AsamAccessException handleParameterException(final String parameterId, final MCDException e) {
    final IbError tbdIbError = null;
    return new AsamAccessException("Missing parameter result for service=" + serviceId + " parameter=" + parameterId,
        tbdIbError,
        e);
  }
}
