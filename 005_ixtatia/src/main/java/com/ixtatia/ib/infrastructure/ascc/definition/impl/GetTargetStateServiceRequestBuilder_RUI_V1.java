/*
 * Turns a target-state request into the version 1 service request object and logs the copied
 * header values as one name/value table. Header fields are copied first, then the ECU list is
 * built, and each ECU carries its flashware entries mapped one to one. build reads the request's
 * data once and passes it to the ECU helpers. Each builder serves one request and keeps no state
 * between calls.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20230504.POSTV1Targetstate;
import com.ixtatia.ascc.json.mags.v20230504.POSTV1TargetstateRequestBO;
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

class GetTargetStateServiceRequestBuilder_RUI_V1 {

    private static final IBProtocol logger = IBProtocol.getLogger(GetTargetStateServiceRequestBuilder_RUI_V1.class);

    private final GetTargetStateRequest request;

    private final String description;

    GetTargetStateServiceRequestBuilder_RUI_V1(GetTargetStateRequest request, String description) {
        this.request = request;
        this.description = description;
    }

    public ServiceRequest<POSTV1TargetstateRequestBO> build() {
        // Rows are collected as {name, value} pairs and written in one logInfoTable call at the
        // end, after all fields are set.
        List<String[]> logTable = new ArrayList<>();

        BackendRequestData.GetTargetStateRequestData requestData = request.getData();
        POSTV1TargetstateRequestBO serviceRequestBO = new POSTV1TargetstateRequestBO();
        serviceRequestBO.setSessionId(requestData.getSessionId());
        logTable.add(new String[]{"sessionId", requestData.getSessionId()});
        serviceRequestBO.setRequestId(requestData.getRequestId());
        logTable.add(new String[]{"requestId", requestData.getRequestId()});

        // The creation time is taken when build runs, so two builds of the same request carry
        // different times.
        Date date = new Date();
        serviceRequestBO.setRequestCreationTime(date);
        logTable.add(new String[]{"requestCreationTime", DateUtils.toDateString(date)});

        serviceRequestBO.setReleaseId(requestData.getReleaseId());
        logTable.add(new String[]{"releaseId", requestData.getReleaseId()});

        serviceRequestBO.setInternalTest(requestData.isInternalTest());
        logTable.add(new String[]{"internalTest", Boolean.toString(requestData.isInternalTest())});

        // These three flags are sent but not added to the log table.
        serviceRequestBO.setUsevedoc(requestData.shallUseVedoc());
        serviceRequestBO.setCodingbundle(requestData.shallRequestCoding());
        serviceRequestBO.setRequestxui(requestData.shallRequestXui());

        serviceRequestBO.setVin(requestData.getVin());
        logTable.add(new String[]{"vin", requestData.getVin()});

        List<String> codes = requestData.getCodes();
        // Codes are set and logged only when there is at least one. For null or empty input the
        // field is left at the object's default.
        if (codes != null && !codes.isEmpty()) {
            serviceRequestBO.setCodes(codes);
            logTable.add(new String[]{"codes", DefinitionHelper.createJoinedList(codes)});
        }

        logger.debug("Request content (specific):");
        // Marker row that splits the common header rows from the request-specific part of the
        // table. The ECU data below it is not logged row by row.
        logTable.add(new String[]{"<i>Request content</i>", "<i>(specific)</i>"});

        List<POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray> boEcus = createBoRequestEcus(requestData);
        serviceRequestBO.setEcus(boEcus);

        ServiceRequest<POSTV1TargetstateRequestBO> serviceRequest = new ServiceRequest<>();
        serviceRequest.setServiceRequestBO(serviceRequestBO);

        // Logged only after the ECU list is built, so an exception while mapping ECUs means no
        // table is written.
        logger.logInfoTable(description, logTable);
        return serviceRequest;
    }

    private List<POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray> createBoRequestEcus(BackendRequestData.GetTargetStateRequestData request) {

        List<POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray> ecuList = Lists.newArrayList();
        for (BackendRequestData.GetTargetStateRequestEcuData reqEcuData : request.getEcus()) {
            POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray boEcu = new POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray();
            // The element is added before its fields are set. This works because the list holds
            // the same object the setters below fill in.
            ecuList.add(boEcu);
            boEcu.setEcuName(reqEcuData.getEcuDiogenesName());
            boEcu.setHardwarePartNumber(reqEcuData.getHardwarePartNumber());
            boEcu.setCodealways(reqEcuData.getCodealways());
            boEcu.setFlashalways(reqEcuData.getFlashalways());
            // getCurrentCoding() must return an object for every ECU, or the chained call throws a
            // NullPointerException and build fails.
            boEcu.setCodinghashvalue(reqEcuData.getCurrentCoding().getCodingHashValue());
            List<POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray.FlashwaresArray> flashwaresList = createBoRequestFlashWares(reqEcuData);
            boEcu.setFlashwares(flashwaresList);
        }
        return ecuList;
    }

    private List<POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray.FlashwaresArray> createBoRequestFlashWares(BackendRequestData.GetTargetStateRequestEcuData reqEcuData) {
        // The sequential stream keeps the source order, so the flashwares appear in the request in
        // the same order as in the input.
        List<POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray.FlashwaresArray> collect = reqEcuData
                .getFlashwares()
                .stream()
                .map(fw -> createBoFlashWare(fw))
                .collect(Collectors.toList());
        return collect;
    }

    private POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray.FlashwaresArray createBoFlashWare(BackendRequestData.GetTargetStateRequestEcuFlashware requestFlashWare) {
        POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray.FlashwaresArray fwBo = new POSTV1Targetstate.POSTV1TargetstateRequest.EcusArray.FlashwaresArray();
        // Only software id and part number are carried over; the request builds a new object for
        // each flashware.
        fwBo.setSoftwareid(requestFlashWare.getSoftwareid());
        fwBo.setSoftwarepartnumber(requestFlashWare.getSoftwarepartnumber());
        return fwBo;
    }

}
