/*
 * Converts the backend data of a target-state request into a V2 target-state service request,
 * logging each value it copies. build copies the session-level fields first and then calls
 * createBoRequestEcus. That method walks each ECU and attaches its current coding (built by
 * createBoCurrentCoding and createBoSegments) and its flashwares. One logTable list is passed
 * through these methods and collects name/value rows, with start and end marker rows around each
 * ECU, coding block and segment. The table is written as a single info table at the end of build.
 * Hardware and software part numbers pass through prependAIfMissing before they are set.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding$SegmentsArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$FlashwaresArray;
import com.ixtatia.ascc.json.mags.v20230925.POSTV2TargetstateRequestBO;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.time.DateUtils;
import com.ixtatia.ib.infrastructure.ascc.request.GetTargetStateRequest;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

class GetTargetStateServiceRequestBuilder_RUI_V2 {

    private static final IBProtocol logger = IBProtocol.getLogger(GetTargetStateServiceRequestBuilder_RUI_V2.class);

    private final GetTargetStateRequest request;
    /**
     * Used only as the title of the info table that build logs.
     */
    private final String description;

    GetTargetStateServiceRequestBuilder_RUI_V2(GetTargetStateRequest request, String description) {
        this.request = request;
        this.description = description;
    }

    /**
     * Rows are added to logTable in the same order as the fields are set, so the logged table
     * reads top to bottom like the request. Nothing is logged until every ECU has been processed.
     */
    public ServiceRequest<POSTV2TargetstateRequestBO> build() {

        List<String[]> logTable = new ArrayList<>();

        BackendRequestData.GetTargetStateRequestData requestData = request.getData();

        POSTV2TargetstateRequestBO serviceRequestBO = new POSTV2TargetstateRequestBO();

        serviceRequestBO.setSessionId(requestData.getSessionId());
        logTable.add(new String[]{"sessionId", requestData.getSessionId()});

        serviceRequestBO.setRequestId(requestData.getRequestId());
        logTable.add(new String[]{"requestId", requestData.getRequestId()});

        // getFormatedDate calls getTime on this value, so a null creation time throws while the
        // log row is built, after the setter has already accepted it.
        Date date = requestData.getRequestCreationTime();
        serviceRequestBO.setRequestCreationTime(date);
        logTable.add(new String[]{"requestCreationTime", getFormatedDate(date)});

        serviceRequestBO.setReleaseId(requestData.getReleaseId());
        logTable.add(new String[]{"releaseId", requestData.getReleaseId()});

        serviceRequestBO.setInternalTest(requestData.isInternalTest());
        logTable.add(new String[]{"internalTest", Boolean.toString(requestData.isInternalTest())});

        // These three flags are copied into the request but get no row in the log table.
        serviceRequestBO.setUsevedoc(requestData.shallUseVedoc());
        serviceRequestBO.setCodingbundle(requestData.shallRequestCoding());
        serviceRequestBO.setRequestxui(requestData.shallRequestXui());

        serviceRequestBO.setVin(requestData.getVin());
        logTable.add(new String[]{"vin", requestData.getVin()});

        List<String> codes = requestData.getCodes();

        // Codes are set and logged only when the list has at least one entry. A null or empty list
        // leaves the request's codes unset and adds no row.
        if ((codes != null) && (!codes.isEmpty())) {
            serviceRequestBO.setCodes(codes);
            logTable.add(new String[]{"codes", DefinitionHelper.createJoinedList(codes)});
        }

        logger.debug("Request content (specific):");
        // Marker row that separates the general fields above from the per-ECU rows that follow.
        logTable.add(new String[]{"<i>Request content</i>", "<i>(specific)</i>"});

        List<POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray> boEcus = createBoRequestEcus(requestData, logTable);
        serviceRequestBO.setEcus(boEcus);

        ServiceRequest<POSTV2TargetstateRequestBO> serviceRequest = new ServiceRequest<>();
        serviceRequest.setServiceRequestBO(serviceRequestBO);

        logger.logInfoTable(description, logTable);
        return serviceRequest;

    }

    private List<POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray> createBoRequestEcus(BackendRequestData.GetTargetStateRequestData requestData,
            List<String[]> logTable) {

        List<POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray> ecuList = Lists.newArrayList();

        // ECUs are handled in the order getEcus returns them, and each one produces exactly one
        // entry in the result.
        for (BackendRequestData.GetTargetStateRequestEcuData reqEcuData : requestData.getEcus()) {

            POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray boRequestEcu = new POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray();
            // Added before it is filled in; the setters below still change the same object, so the
            // list entry ends up complete.
            ecuList.add(boRequestEcu);

            logTable.add(new String[]{"Ecu Start", "######################"});
            boRequestEcu.setEcuName(reqEcuData.getEcuDiogenesName());
            logTable.add(new String[]{"ecuDiogenesName", reqEcuData.getEcuDiogenesName()});

            // For example "123" is sent as "A123" and "a12b" as "A12B"; the adapted value, not the
            // raw one, is also what gets logged.
            String adaptedHardwarePartNumber = prependAIfMissing(reqEcuData.getHardwarePartNumber());
            boRequestEcu.setHardwarePartNumber(adaptedHardwarePartNumber);
            logTable.add(new String[]{"hardwarePartNumber", adaptedHardwarePartNumber});

            boRequestEcu.setCodealways(reqEcuData.getCodealways());
            // codealways is unboxed for its log row, so a null value throws here after the setter
            // has accepted it.
            logTable.add(new String[]{"codealways", Boolean.toString(reqEcuData.getCodealways().booleanValue())});

            boRequestEcu.setFlashalways(reqEcuData.getFlashalways());
            logTable.add(new String[]{"flashalways", Boolean.toString(reqEcuData.getFlashalways())});

            // currentCoding
            boRequestEcu.setCurrentCoding(createBoCurrentCoding(reqEcuData, logTable));

            // Flashwares are set without any log rows, unlike the coding and segments.
            boRequestEcu.setFlashwares(createBoRequestFlashWares(reqEcuData));

            logTable.add(new String[]{"Ecu End", "######################"});
        }

        return ecuList;
    }

    /**
     * Requires getCurrentCoding to be non-null. Its rows sit between the "CurrentCoding Start" and
     * "CurrentCoding End" markers inside the current ECU's block.
     */
    private POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding createBoCurrentCoding(BackendRequestData.GetTargetStateRequestEcuData reqEcuData,
            List<String[]> logTable) {
        POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding boCurrentCoding = createCurrentCodingBo();
        BackendRequestData.GetTargetStateCurrentEcuCodingData reqCurrentCodingData = reqEcuData.getCurrentCoding();
        logTable.add(new String[]{"CurrentCoding Start", "++++++++++++++++++++"});
        boCurrentCoding.setEcuCodestringHash(reqCurrentCodingData.getCodingHashValue());
        logTable.add(new String[]{"ecuCodestringHash", reqCurrentCodingData.getCodingHashValue()});

        boCurrentCoding.setScnReadFromEcu(reqCurrentCodingData.getScnReadFromEcu());
        logTable.add(new String[]{"scnReadFromEcu",
                DefinitionHelper.createJoinedList(reqCurrentCodingData.getScnReadFromEcu())});

        boCurrentCoding.setSegments(createBoSegments(reqCurrentCodingData, logTable));
        // The count comes from the size of the request's segment list. createBoSegments maps that
        // list one to one, so the count matches the number of segments that are set.
        boCurrentCoding.setSegmentsCount(reqCurrentCodingData.getSegments().size());
        logTable.add(new String[]{"segmentsCount", String.valueOf(reqCurrentCodingData.getSegments().size())});

        logTable.add(new String[]{"CurrentCoding End", "++++++++++++++++++++"});
        return boCurrentCoding;
    }

    private List<POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding$SegmentsArray> createBoSegments(BackendRequestData.GetTargetStateCurrentEcuCodingData reqCurrentCodingData,
            List<String[]> logTable) {

        List<POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding$SegmentsArray> boSegments = Lists.newArrayList();
        List<BackendRequestData.GetTargetStateCurrentEcuSegement> reqSegmentsData = reqCurrentCodingData.getSegments();

        // Each request segment yields one segment object, in input order, framed by its own start
        // and end marker rows.
        for (BackendRequestData.GetTargetStateCurrentEcuSegement reqSegmentData : reqSegmentsData) {
            POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding$SegmentsArray boSegment = createSegmentBo();
            logTable.add(new String[]{"Segment Start", "--------------------"});

            boSegment.setCodestringHash(reqSegmentData.getCodingHashValue());
            logTable.add(new String[]{"codestringHash", reqSegmentData.getCodingHashValue()});
            boSegment.setSid(reqSegmentData.getSid());
            logTable.add(new String[]{"sid", reqSegmentData.getSid()});
            // The request's lid value goes into the segment's did field, while the log row keeps
            // the label "lid".
            boSegment.setDid(reqSegmentData.getLid());
            logTable.add(new String[]{"lid", reqSegmentData.getLid()});
            boSegment.setSegmentNumber(reqSegmentData.getSegmentNumber());
            logTable.add(new String[]{"segmentNumber", String.valueOf(reqSegmentData.getSegmentNumber())});
            logTable.add(new String[]{"Segment End", "--------------------"});
            boSegments.add(boSegment);
        }
        return boSegments;
    }

    /**
     * Maps each flashware one to one, keeping its order; this path adds nothing to the log table.
     */
    private List<POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$FlashwaresArray> createBoRequestFlashWares(BackendRequestData.GetTargetStateRequestEcuData reqEcuData) {
        List<POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$FlashwaresArray> collect = reqEcuData.getFlashwares().stream().map(fw -> createBoFlashWare(fw))
                .collect(Collectors.toList());
        return collect;
    }

    private POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$FlashwaresArray createBoFlashWare(BackendRequestData.GetTargetStateRequestEcuFlashware requestFlashWare) {
        POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$FlashwaresArray fwBo = new POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$FlashwaresArray();
        fwBo.setSoftwareId(requestFlashWare.getSoftwareid());
        // Gets the same "A" prefix handling as the hardware part number.
        String adpaptedSoftwarePartNumber = prependAIfMissing(requestFlashWare.getSoftwarepartnumber());
        fwBo.setSoftwarePartNumber(adpaptedSoftwarePartNumber);
        fwBo.setYwpVersion(requestFlashWare.getYwpVersion());
        return fwBo;
    }
    
    private POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding createCurrentCodingBo() {
        return new POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding();
    }

    private POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding$SegmentsArray createSegmentBo() {
        return new POSTV2Targetstate$POSTV2TargetstateRequest$EcusArray$CurrentCoding$SegmentsArray();
    }

    /**
     * Formats the date from its epoch milliseconds through DateUtils; a null date throws.
     */
    private String getFormatedDate(Date date) {
        return DateUtils.toDateString(date.getTime());
    }
    
    /**
     * Null is returned unchanged. A value that starts with "A" or "a" is uppercased as a whole
     * ("a12b" gives "A12B"). Any other value gets "A" prepended with the rest left as is ("12b"
     * gives "A12b").
     */
    private String prependAIfMissing(String str) {
        if (str == null) {
            return str;
        } else if (StringUtils.startsWithIgnoreCase(str, "A")) {
            return str.toUpperCase();
        }
        return new StringBuilder("A").append(str).toString();
    }
    
}
