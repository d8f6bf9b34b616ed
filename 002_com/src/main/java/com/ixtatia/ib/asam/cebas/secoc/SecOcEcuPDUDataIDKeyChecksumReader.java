/*
 * Reads the list of secured PDU data IDs and key checksums from an ECU by running one diagnostic
 * service synchronously. read opens an executer, runs it and hands the result to
 * extractDataIDAndKeyChecksum, which walks the nested response structure and fills a
 * SecOcEcuPDUDataIDKeyChecksumReaderData. Any MCDException raised while reading the response is
 * rewrapped by handleMCDException as an AsamAccessException that carries the service name and the
 * original cause.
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
import com.ixtatia.ib.asam.cebas.models.SecOcEcuPDUDataIDKeyChecksumReaderData;
import com.ixtatia.ib.asam.cebas.models.SecOcPDUDataIDKeyChecksum;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SecOcEcuPDUDataIDKeyChecksumReader {

  private static final IBProtocol logger = IBProtocol.getLogger(SecOcEcuPDUDataIDKeyChecksumReader.class);

  private static final String serviceId = "SecOC_PDU_Data_IDs_and_Key_Checksum_Read";

  private static final String PARAMETER_SECURED_PDU_DATAIDS_KEYCHECKSUM = "Secured_PDU_Data_IDs_and_Key_Checksum";

  private static final String PARAMETER_DATA_ID = "Data_ID";

  private static final String PARAMETER_KEY_CHECKSUM = "Key_Checksum";

  private final IAsamService asamServiceAdapter;

  public SecOcEcuPDUDataIDKeyChecksumReader(final IAsamService asamServiceAdapter) {
    this.asamServiceAdapter = asamServiceAdapter;
  }

  /**
   * Read ECU PDU DataID and KeyCheckSum.
   *
   * @return {@link SecOcEcuPDUDataIDKeyChecksumReaderData}
   */
  public SecOcEcuPDUDataIDKeyChecksumReaderData read() throws ControlFlowException, AsamAccessException {
    // Extraction runs inside this block, so the executer is closed only after the data has been
    // copied out or an exception has left the block.
    try (final IAsamAccessDiagCommPrimitiveExecuter executer = asamServiceAdapter
        .createDiagCommPrimitiveExecuterByServiceId(serviceId)) {
      final MCDResult mcdResult = executer.executeSync();
      return extractDataIDAndKeyChecksum(mcdResult);
    }
  }

  private SecOcEcuPDUDataIDKeyChecksumReaderData extractDataIDAndKeyChecksum(final MCDResult mcdResult)
      throws AsamAccessException {
    try {
      // Only the first response is read. Its Secured_PDU_Data_IDs_and_Key_Checksum parameter is a
      // container whose children are one structure per PDU.
      final MCDResponseParameters responseParams = mcdResult.getResponses().getItemByIndex(0).getResponseParameters();

      final MCDResponseParameter responseEofPDU = responseParams
          .getItemByName(PARAMETER_SECURED_PDU_DATAIDS_KEYCHECKSUM);
      final MCDResponseParameters responseEofPDUParas = responseEofPDU.getParameters();

      final SecOcEcuPDUDataIDKeyChecksumReaderData readerData = new SecOcEcuPDUDataIDKeyChecksumReaderData();

      // Each child at index 0 to count-1 must hold both a Data_ID and a Key_Checksum. A count of
      // zero yields an empty reader data object.
      final long count = responseEofPDUParas.getCount();
      for (int i = 0; i < count; i++) {
        final MCDResponseParameter structureOfDataIDKeyChecksumPara = responseEofPDUParas.getItemByIndex(i);
        final MCDResponseParameters structureOfDataIDKeyChecksumParas = structureOfDataIDKeyChecksumPara
            .getParameters();

        final MCDResponseParameter dataIDPara = structureOfDataIDKeyChecksumParas
            .getItemByName(PARAMETER_DATA_ID);
        final MCDValue dataIDValue = dataIDPara.getValue();
        // The unsigned 32-bit ID is held in a long, so values above Integer.MAX_VALUE stay
        // positive.
        final long dataID = dataIDValue.getUint32();

        final MCDResponseParameter keyChecksumPara = structureOfDataIDKeyChecksumParas
            .getItemByName(PARAMETER_KEY_CHECKSUM);
        final MCDValue keyChecksumValue = keyChecksumPara.getValue();
        // The checksum bytes are passed on as the value returns them, and the checker later tests
        // them for null and zero length.
        final byte[] keyChecksum = keyChecksumValue.getBytefield();

        final SecOcPDUDataIDKeyChecksum pduDataChecksum = new SecOcPDUDataIDKeyChecksum(dataID, keyChecksum);
        readerData.add(pduDataChecksum);
      }

      // The whole list is logged through the data object's toString before it is returned.
      logger.info(readerData.toString());
      return readerData;
    } catch (final MCDException e) {
      throw handleMCDException(e);
    }
  }

  private AsamAccessException handleMCDException(final MCDException e) {
    final IbError tbdIbError = null;
    return new AsamAccessException(
        "MCDException when extracting result for service=" + serviceId, tbdIbError, e);
  }
}
