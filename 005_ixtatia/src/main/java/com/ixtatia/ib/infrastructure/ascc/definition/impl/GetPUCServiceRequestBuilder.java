/*
 * Builds a PucV7 request from PUC request data and records each value it sets in a two-column log
 * table. build copies the common vehicle and client fields first. createBoRequestEcus then adds
 * one ECU entry per requested ECU and writes its rows to the same table. The table is logged once
 * at the end, under the description the caller supplied.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.mags.v20250423.PucV7;
import com.ixtatia.ascc.json.mags.v20250423.PucV7.PucV7Request.EcusArray;
import com.ixtatia.ascc.json.mags.v20250423.PucV7RequestBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for generating a PucV7 request including the requested ECUs
 */
class GetPUCServiceRequestBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(GetPUCServiceRequestBuilder.class);

    private final BackendRequestData.GetPUCRequestData requestData;
    private final String description;

    GetPUCServiceRequestBuilder(BackendRequestData.GetPUCRequestData requestData,
            String description) {
        this.requestData = requestData;
        this.description = description;
    }

    PucV7RequestBO build() {

        // Each row is a name/value pair, and rows are added in the order the fields are set, so
        // the logged table follows the request.
        List<String[]> logTable = new ArrayList<String[]>();

        PucV7RequestBO serviceRequestBO = new PucV7RequestBO();
        RequestClientData clientData = requestData.getClientData();
        serviceRequestBO.setVin(requestData.getVin());
        serviceRequestBO.setSessionId(clientData.getSessionId());
        serviceRequestBO.setRequestId(clientData.getRequestId());
        serviceRequestBO.setFlashSequenceType(requestData.getFlashSequenceType());
        serviceRequestBO.setMode(requestData.getMode());
        serviceRequestBO.setModel(requestData.getModel());
        logTable.add(new String[] {"vin", requestData.getVin()  });
        logTable.add(new String[] {"sessionId", clientData.getSessionId() });
        logTable.add(new String[] {"requestId", clientData.getRequestId() });
        logTable.add(new String[] {"flashSequenceType", requestData.getFlashSequenceType() });
        logTable.add(new String[] {"mode", requestData.getMode()});
        logTable.add(new String[] {"model", requestData.getModel()});
        // Marker row that separates the common fields above from the ECU rows that
        // createBoRequestEcus adds below it.
        logTable.add(new String[] {"<i>Request content</i>", "<i>(specific)</i>"});
        logger.debug("Request content (specific):");

        List<PucV7.PucV7Request.EcusArray> boEcus = createBoRequestEcus(requestData, logTable);
        serviceRequestBO.setEcus(boEcus);

        // Logged only after the ECU loop so the table holds every row; if the loop throws, nothing
        // is logged.
        logger.logInfoTable(description, logTable);

        return serviceRequestBO;
    }

    /**
     * Produces one EcusArray per input ECU, in input order, and an empty ECU list gives an empty
     * list. Duration is optional: for two ECUs where only the first has a duration of 30, the log
     * rows are ecuDiogenesName, duration "30", ecuDiogenesName.
     */
    private List<PucV7.PucV7Request.EcusArray> createBoRequestEcus(BackendRequestData.GetPUCRequestData requestData, List<String[]> logTable) {
        List<PucV7.PucV7Request.EcusArray> ecuList = Lists.newArrayList();

        for (BackendRequestData.GetPUCRequestData.GetPUCRequestEcu reqEcuData : requestData.getEcus()) {
            PucV7.PucV7Request.EcusArray boRequestEcu = new PucV7.PucV7Request.EcusArray();
            ecuList.add(boRequestEcu);

            boRequestEcu.setEcuName(reqEcuData.getEcuDiogenesName());
            logTable.add(new String[] {"ecuDiogenesName", reqEcuData.getEcuDiogenesName()});

            if (reqEcuData.getDuration() != null) {
                boRequestEcu.setDuration(reqEcuData.getDuration());
                logTable.add(new String[] {"duration", Integer.toString(reqEcuData.getDuration().intValue())});
            }
        }

        return ecuList;
    }
}
