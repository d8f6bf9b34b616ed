/*
 * Supplies UpdateAsamVarcodeDomainsModel with everything it needs for one ECU. The SCN data gives
 * the segment list and the lookup by segment number. The SCN service client, resolved for the same
 * ECU, gives the current domain model and the blacklist of domain ids. The context keeps no cache,
 * so each call asks its source again.
 */
package com.ixtatia.ib.vui.util;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnDataSegment;
import com.ixtatia.ib.scn.datacontainer.mscn.IMScnSegmentData;
import com.ixtatia.ib.scn.manager.IsCodingDataEcu;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.scn.util.ScnDataException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * @implSpec private
 */
class UpdateAsamVarcodeDomainsModelContext {
  private final IEcuBl ecu;
  private final ScnServiceClient scnServiceClient;
  private final IScnData scnData;

  UpdateAsamVarcodeDomainsModelContext(final IEcuBl ecu,
                                       final IScnData scnData,
                                       final ScnServiceClient scnServiceClient) {
    this.ecu = ecu;
    this.scnData = scnData;
    this.scnServiceClient = scnServiceClient;
  }

  List<IMScnSegmentData> getSegments() {
    // Walks scnData through its M-SCN data and ECU data to reach the segment list that update()
    // iterates.
    return scnData.getMScnData().getEcuData().getSegments();
  }

  /**
   * Declared to throw ScnDataException, which update() catches and logs for the single segment
   * concerned.
   */
  IScnDataSegment getSegmentBySegmentNumber(final int segmentNumber) throws ScnDataException {
    return scnData.getSegmentBySegmentNumber(segmentNumber);
  }

  AsamVarcodeDomainsModel getActualScnValuePreCodingData() {
    // Resolves the per-ECU service client on every call; update() calls this once and then works
    // on the returned model.
    IsCodingDataEcu codingDataForEcu = scnServiceClient.getScnEcuServiceClientFor(ecu).getIsCodingDataEcu();
    return codingDataForEcu.getActualScnValuePreCodingData();
  }

  /**
   * Matches by domain id string against the blacklist, which is fetched anew on each call, so one
   * update pass fetches it once for each segment it checks.
   */
  boolean isBlackListDomain(final AsamVarcodeDomainModel domain) throws ControlFlowException {
    return getVcdCodingBlackListDomains().contains(domain.getDomainId());
  }

  /**
   * If the blacklist lookup fails with EcuBlServiceException, an IllegalStateException is thrown,
   * so no segment is coded without a known blacklist.
   */
  private List<String> getVcdCodingBlackListDomains() throws ControlFlowException {
    try {
      // Any ControlFlowException from the service passes through unchanged; only
      // EcuBlServiceException is wrapped.
      return scnServiceClient.getScnEcuServiceClientFor(ecu).getVcdCodingBlackListDomains();
    } catch (EcuBlServiceException e) {
      throw new IllegalStateException("VCD coding blacklist could not be read", e);
    }
  }
}
