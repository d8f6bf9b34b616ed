/*
 * Turns target-state request data into the service request object, logging every value it sends as
 * a row of one table. build sets the session, request and report fields, the VIN and optional
 * codes, then adds one ECU entry per requested ECU. Each ECU entry carries its current coding with
 * segments, the hardware version and its flashwares. Hardware and software part numbers are forced
 * to start with "A" on the way. The table rows mark the start and end of each ECU, coding and
 * segment, and the table is logged once at the end under the given description.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Request.EcusArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Request.EcusArray.CurrentCoding;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Request.EcusArray.CurrentCoding.SegmentsArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7.TargetstateV7Request.EcusArray.FlashwaresArray;
import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7RequestBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuCodingData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateCurrentEcuSegement;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuData;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.TargetStateRequestData.GetTargetStateRequestEcuFlashware;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

class GetTargetStateServiceRequestBuilder {
  private static final IBProtocol logger =
      IBProtocol.getLogger(GetTargetStateServiceRequestBuilder.class);
  
  private final TargetStateRequestData requestData;
  /**
   * Used only as the title of the logged table.
   */
  private final String description;
  
  GetTargetStateServiceRequestBuilder(TargetStateRequestData requestData, String description) {
    this.requestData = requestData;
    this.description = description;
  }

  /**
   * Requires non-null client data and a non-null request creation time, since both are
   * dereferenced when logging. The general fields are tabled first, then the heading row, then the
   * ECU blocks.
   */
  public TargetstateV7RequestBO build() {
    List<String[]> logTable = new ArrayList<>();
    RequestClientData clientData = requestData.getClientData();

    TargetstateV7RequestBO requestBO = new TargetstateV7RequestBO();

    // Add request details
    requestBO.setSessionId(clientData.getSessionId());
    logTable.add(new String[] {"sessionId", clientData.getSessionId()});
    requestBO.setRequestId(clientData.getRequestId());
    logTable.add(new String[] {"requestId", clientData.getRequestId()});
    Date date = requestData.getRequestCreationTime();
    requestBO.setRequestCreationTime(date);
    logTable.add(new String[] {"requestCreationTime", getFormatedDate(date)});

    // Add report details
    if (requestData.getReleaseId()
        .isPresent()) {
      // The release id is set only when the Optional is present; otherwise the field is left
      // unset.
      String releaseId = requestData.getReleaseId()
          .get();
      requestBO.setReleaseId(releaseId);
      logTable.add(new String[] {"releaseId", releaseId});
    }
    requestBO.setInternalTest(requestData.isInternalTest());
    logTable.add(new String[] {"internalTest", Boolean.toString(requestData.isInternalTest())});
    // The flag is set only when it is true, so false is never sent explicitly and produces no
    // table row.
    if (requestData.isEcuApplicationIncomplete()) {
      requestBO.setEcuApplicationIncomplete(requestData.isEcuApplicationIncomplete());
      logTable.add(new String[] {"ecuApplicationIncomplete",
          Boolean.toString(requestData.isEcuApplicationIncomplete())});
    }
    // These three flags are always sent but are not added to the table.
    requestBO.setUsevedoc(requestData.shallUseVedoc());
    requestBO.setCodingbundle(requestData.shallRequestCoding());
    requestBO.setRequestxui(requestData.shallRequestXui());

    requestBO.setVin(requestData.getVin());
    logTable.add(new String[] {"vin", requestData.getVin()});

    // Add codes (optional)
    List<String> codes = requestData.getCodes();
    // Codes are sent only when the list is non-null and non-empty; the table shows them joined
    // into one string by DefinitionHelper.
    if (codes != null && !codes.isEmpty()) {
      requestBO.setCodes(codes);
      logTable.add(new String[] {"codes", DefinitionHelper.createJoinedList(codes)});
    }

    logger.debug("Request content (specific):");
    // This heading row is added after the general rows, so in the table it separates them from the
    // ECU blocks.
    logTable.add(new String[] {"<i>Request content</i>", "<i>(specific)</i>"});

    List<EcusArray> boEcus = createBoRequestEcus(requestData, logTable);
    requestBO.setEcus(boEcus);

    logger.logInfoTable(description, logTable);
    return requestBO;
  }

  /**
   * Creates one EcusArray per requested ECU, in the order returned by getEcus(), and adds "Ecu
   * Start"/"Ecu End" rows around each ECU's values. Flashwares are sent but not tabled.
   */
  private List<EcusArray> createBoRequestEcus(TargetStateRequestData requestData,
      List<String[]> logTable) {
    List<EcusArray> ecuList = Lists.newArrayList();
    for (GetTargetStateRequestEcuData reqEcuData : requestData.getEcus()) {
      EcusArray boRequestEcu = new EcusArray();
      // The entry is added to the list before it is filled; it is the same object, so later
      // setters still show up in the result.
      ecuList.add(boRequestEcu);
      
      logTable.add(new String[] {"Ecu Start", "######################"});
  
      boRequestEcu.setEcuName(reqEcuData.getEcuDiogenesName());
      logTable.add(new String[] {"ecuDiogenesName", reqEcuData.getEcuDiogenesName()});
      
      // Enforce A (if missing in the request)
      String adaptedHardwarePartNumber = prependAIfMissing(reqEcuData.getHardwarePartNumber());
      // For example "1234" becomes "A1234" and "a1234" becomes "A1234"; a null part number stays
      // null.
      boRequestEcu.setHardwarePartNumber(adaptedHardwarePartNumber);
      logTable.add(new String[] {"hardwarePartNumber", adaptedHardwarePartNumber});
      
      boRequestEcu.setCodealways(reqEcuData.getCodealways());
      logTable.add(new String[] {"codealways", Boolean.toString(reqEcuData.getCodealways())});
      boRequestEcu.setFlashalways(reqEcuData.getFlashalways());
      logTable.add(new String[] {"flashalways", Boolean.toString(reqEcuData.getFlashalways())});
      
      // A null result leaves this ECU without a current coding.
      CurrentCoding currentCodings = createBoCurrentCoding(reqEcuData, logTable);
      boRequestEcu.setCurrentCoding(currentCodings);

      logTable.add(new String[] {"HW_YYWWPP", reqEcuData.getHardwareYwpVersion()});
      boRequestEcu.setHardwareYwpVersion(reqEcuData.getHardwareYwpVersion());
      
      boRequestEcu.setFlashwares(createBoRequestFlashWares(reqEcuData));
  
      logTable.add(new String[] {"Ecu End", "######################"});
    }
    return ecuList;
  }

  /**
   * Returns null when the ECU has no current coding, so no coding block appears in the table.
   * Otherwise segmentsCount is the size of the request's segment list, equal to the number of
   * entries built: three input segments give a count of 3.
   */
  private CurrentCoding createBoCurrentCoding(
      GetTargetStateRequestEcuData ecuData, List<String[]> logTable) {
    GetTargetStateCurrentEcuCodingData reqCurrentCodingData = ecuData.getCurrentCoding();
    if (reqCurrentCodingData == null) {
      return null;
    }

    CurrentCoding boCurrentCoding = createCurrentCodingBo();

    logTable.add(new String[] {"CurrentCoding Start", "++++++++++++++++++++"});

    boCurrentCoding.setEcuCodestringHash(reqCurrentCodingData.getCodingHashValue());
    logTable.add(new String[] {"ecuCodestringHash", reqCurrentCodingData.getCodingHashValue()});

    boCurrentCoding.setSegments(createBoSegments(reqCurrentCodingData, logTable));
    boCurrentCoding.setSegmentsCount(reqCurrentCodingData.getSegments().size());
    logTable.add(new String[] {"segmentsCount", String.valueOf(reqCurrentCodingData.getSegments()
        .size())});

    logTable.add(new String[] {"CurrentCoding End", "++++++++++++++++++++"});

    return boCurrentCoding;
  }

  private List<SegmentsArray> createBoSegments(
      GetTargetStateCurrentEcuCodingData reqCurrentCodingData, List<String[]> logTable) {
    List<SegmentsArray> boSegments = Lists.newArrayList();
    List<GetTargetStateCurrentEcuSegement> reqSegmentsData = reqCurrentCodingData.getSegments();

    // Segments keep their input order; each one is wrapped in "Segment Start"/"Segment End" rows
    // carrying its hash and number.
    for (GetTargetStateCurrentEcuSegement reqSegmentData : reqSegmentsData) {
      SegmentsArray boSegment = createSegmentBo();

      logTable.add(new String[] {"Segment Start", "--------------------"});

      boSegment.setCodestringHash(reqSegmentData.getCodingHashValue());
      logTable.add(new String[] {"codestringHash", reqSegmentData.getCodingHashValue()});

      boSegment.setSegmentNumber(reqSegmentData.getSegmentNumber());
      logTable.add(new String[] {"segmentNumber", String.valueOf(reqSegmentData.getSegmentNumber())});

      logTable.add(new String[] {"Segment End", "--------------------"});

      boSegments.add(boSegment);
    }

    return boSegments;
  }

  /**
   * Maps each flashware in input order; an empty list gives an empty list.
   */
  private List<FlashwaresArray> createBoRequestFlashWares(GetTargetStateRequestEcuData reqEcuData) {
    List<FlashwaresArray> collect = reqEcuData.getFlashwares()
        .stream()
        .map(fw -> createBoFlashWare(fw))
        .collect(Collectors.toList());
    return collect;
  }

  private FlashwaresArray createBoFlashWare(GetTargetStateRequestEcuFlashware requestFlashWare) {
    // Enforce A (if missing in the request)
    String adaptedSoftwarePartNumber = prependAIfMissing(requestFlashWare.getSoftwarepartnumber());
    
    FlashwaresArray fwBo = new FlashwaresArray();
    fwBo.setSoftwareId(requestFlashWare.getSoftwareid());
    fwBo.setSoftwarePartNumber(adaptedSoftwarePartNumber);
    fwBo.setYwpVersion(requestFlashWare.getYwpVersion());
    return fwBo;
  }

  private CurrentCoding createCurrentCodingBo() {
    return new CurrentCoding();
  }

  private SegmentsArray createSegmentBo() {
    return new SegmentsArray();
  }

  private String getFormatedDate(Date date) {
    // The date is formatted from its epoch milliseconds.
    final String formatedDate = DateUtils.toDateString(date.getTime());
    return formatedDate;
  }
  
  /**
   * Returns null for null input. Input starting with "a" or "A" is upper-cased as a whole, so
   * "ab12" becomes "AB12". Any other input gets "A" prefixed without a case change, so "b12"
   * becomes "Ab12".
   */
  private String prependAIfMissing(String input) {
    String retVal;
    if (input == null) {
      retVal = null;
    } else if (StringUtils.startsWithIgnoreCase(input, "A")) {
      retVal = input.toUpperCase();
    } else {
      retVal = "A" + input;
    }
    
    return retVal;
  }
}
