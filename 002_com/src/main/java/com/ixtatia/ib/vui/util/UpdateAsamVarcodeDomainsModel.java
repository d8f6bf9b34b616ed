/*
 * Prepares the domain objects from the context for coding. update() walks every segment of the SCN
 * data and looks up the domain with the same segment number. A blacklisted domain is only logged.
 * Any other domain receives that segment's bytes to write and is flagged for coding. All data
 * comes from the context, and update() only changes the domain objects that the context returned.
 */
package com.ixtatia.ib.vui.util;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnSegmentData;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * @implSpec private
 */
class UpdateAsamVarcodeDomainsModel {
  private static final IBProtocol logger = IBProtocol.getLogger(UpdateAsamVarcodeDomainsModel.class);

  private final UpdateAsamVarcodeDomainsModelContext context;

  UpdateAsamVarcodeDomainsModel(final UpdateAsamVarcodeDomainsModelContext context) {
    this.context = context;
  }

  /**
   * Domains are changed in place one by one. If the blacklist lookup throws, the exception is not
   * caught here, and segments handled earlier keep their changes.
   */
  void update() throws ControlFlowException {
    AsamVarcodeDomainsModel currentAsamVarcodeDomainModelsReadFromEcu = context.getActualScnValuePreCodingData();
    List<IMScnSegmentData> backendResponseSegments = context.getSegments();

    for (IMScnSegmentData backendResponseSegment : backendResponseSegments) {
      final int segmentNumber = backendResponseSegment.getSegmentNumber();
      // The domain is chosen by the segment's number, so the SCN segments and the domain model
      // must use the same numbering.
      final AsamVarcodeDomainModel varcodeDomainBySegnum = currentAsamVarcodeDomainModelsReadFromEcu.getVarcodeDomainBySegnum(segmentNumber);
      final String domainId = varcodeDomainBySegnum.getDomainId();
      try {

        // The blacklist check runs before any data is read, so a blacklisted domain is never given
        // bytes or the coding flag.
        if (context.isBlackListDomain(varcodeDomainBySegnum)) {
          String infoDomainIsDisabled = "Domain is disabled by Author - BlackListDomain id=" + domainId;
          logger.warn(infoDomainIsDisabled);
        } else {
          // The bytes are set before the flag, so a domain marked for coding already holds the
          // data to write.
          final byte[] scnCodingDataWriteToEcu = context.getSegmentBySegmentNumber(segmentNumber).getDataToBeWritten();
          varcodeDomainBySegnum.setCodeStringWriteToEcu(scnCodingDataWriteToEcu);
          varcodeDomainBySegnum.setDoScnCoding(true);
        }
      } catch (ScnDataException e) {
        // A ScnDataException affects only this segment: it is logged with its stack trace and the
        // loop continues with the next segment.
        String message = "VCD " + domainId + " is not specified for coding (segmentNumber=" + segmentNumber + ")";
        logger.error(message);
        logger.error(e.getMessage(), e);
      }
    }
  }

}
