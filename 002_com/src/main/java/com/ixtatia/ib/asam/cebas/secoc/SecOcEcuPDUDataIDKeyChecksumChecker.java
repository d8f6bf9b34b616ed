/*
 * Decides whether Secure Onboard Communication is needed by reading the ECU's PDU data ID and key
 * checksum list through SecOcEcuPDUDataIDKeyChecksumReader and testing each checksum in list
 * order. checkKeyChecksum stops at the first checksum that isSecOcNeeded marks true. Checksums
 * that are null or empty give an empty result and are skipped without ending the loop.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.SecOcEcuPDUDataIDKeyChecksumReaderData;
import com.ixtatia.ib.asam.cebas.models.SecOcPDUDataIDKeyChecksum;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import jakarta.xml.bind.DatatypeConverter;

import java.util.List;
import java.util.Optional;

public class SecOcEcuPDUDataIDKeyChecksumChecker {

  /**
   * This is compared with the uppercase hex string of the whole checksum, so only a checksum of
   * exactly four zero bytes matches. Two zero bytes print as "0000", which does not match, so that
   * checksum counts as not needing SecOc.
   */
  private static final String DEFAULT_CHECKSUM = "00000000";

  private static final IBProtocol logger = IBProtocol.getLogger(SecOcEcuPDUDataIDKeyChecksumChecker.class);

  private final IAsamService asamServiceAdapter;

  public SecOcEcuPDUDataIDKeyChecksumChecker(final IAsamService asamServiceAdapter) {
    this.asamServiceAdapter = asamServiceAdapter;
  }

  /**
   * Check if Secure Onboard Comunication is needed.
   *
   * Secure Onboard Communication is not needed by default. If the ECU returns any
   * checksum as "00000000", Secure Onboard Communication is needed.
   *
   * @return true, if Secure Onboard Communication is needed; otherwise false.
   */
  public boolean checkKeyChecksum() throws ControlFlowException {
    try {
      // A new reader is built on each call, so every check runs the diagnostic service again.
      final SecOcEcuPDUDataIDKeyChecksumReader ecuPDUDataIDKeyChecksumReader = new SecOcEcuPDUDataIDKeyChecksumReader(
          asamServiceAdapter);
      final SecOcEcuPDUDataIDKeyChecksumReaderData pduDataIDKeyChecksumData = ecuPDUDataIDKeyChecksumReader.read();

      final List<SecOcPDUDataIDKeyChecksum> pduDataChecksumList = pduDataIDKeyChecksumData.getPduDataChecksumList();
      for (final SecOcPDUDataIDKeyChecksum data : pduDataChecksumList) {
        final byte[] keyChecksum = data.getKeyChecksum();
        final Optional<Boolean> isSecOcNeededOpt = isSecOcNeeded(keyChecksum);
        if (isSecOcNeededOpt.isPresent()) {
          final Boolean isSecOcNeeded = isSecOcNeededOpt.get();
          if (isSecOcNeeded) {
            return true;
          }
        }
      }
      return false;
    } catch (final AsamAccessException e) {
      // A read failure is logged and ends in false, which is the same answer as when no checksum
      // asks for SecOc. ControlFlowException is not caught here and propagates to the caller.
      logger.error("Could not read ecu pdu dataid and checksum", e);
    }
    return false;
  }

  /**
   * Returns true for the default checksum, false for any other non-empty checksum, and empty for
   * null or zero-length input.
   */
  private Optional<Boolean> isSecOcNeeded(final byte[] keyChecksum) {
    Optional<Boolean> result = Optional.empty();
    if (keyChecksum != null) {
      if (keyChecksum.length > 0) {
        final String value = DatatypeConverter.printHexBinary(keyChecksum);
        if (DEFAULT_CHECKSUM.equals(value)) {
          logger.info("Checksum " + value + " requires SecOc");
          result = Optional.of(Boolean.TRUE);
        } else {
          logger.debug("Checksum " + value + " requires no SecOc");
          result = Optional.of(Boolean.FALSE);
        }
      } else {
        logger.error("Checksum is not valid (invalid length)");
      }
    } else {
      logger.error("Checksum is not valid (null)");
    }
    return result;
  }
}
