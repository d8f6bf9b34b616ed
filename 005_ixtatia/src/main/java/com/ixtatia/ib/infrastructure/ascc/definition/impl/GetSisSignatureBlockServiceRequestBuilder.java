/*
 * Builds the SIS signature-block request from request data and logs what it built. build fills in
 * the client block, VIN, target software and ECU serial number. In a finally block it then passes
 * the object to logInfoTable, which reads the values back from the built object rather than from
 * the input. The log table has a client section followed by a specific section.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.sis.v121.GetSISSignatureBlockRequestBO;
import com.ixtatia.ascc.json.sis.v121.SISSignatureRequestClient;
import com.ixtatia.ascc.json.sis.v121.SISSignatureRequestTargetSoftware;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;

import java.util.ArrayList;
import java.util.List;

class GetSisSignatureBlockServiceRequestBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(GetSisSignatureBlockServiceRequestBuilder.class);

    private final BackendRequestData.GetSisSignatureBlockRequestData requestData;
    private final String description;

    GetSisSignatureBlockServiceRequestBuilder(BackendRequestData.GetSisSignatureBlockRequestData requestData,
            String description) {
        this.requestData = requestData;
        this.description = description;
    }

    GetSISSignatureBlockRequestBO build() {
        final GetSISSignatureBlockRequestBO serviceRequestBO = new GetSISSignatureBlockRequestBO();

        // The client data supplies both the client block and the VIN; the VIN is not taken from
        // the SIS-specific request data.
        final RequestClientData statisticData = requestData.getClientData();

        try {
            serviceRequestBO.setClient(createClientRequestData(statisticData));
            serviceRequestBO.setVin(statisticData.getVin());
            serviceRequestBO.setTargetSoftware(createTargetSoftware());
            serviceRequestBO.setEcuSerialNumber(requestData.getEcuSerialnumber());
        } finally {
            // Runs even if a setter above throws, so logging is tried for a partly built request
            // before the exception propagates.
            logInfoTable(serviceRequestBO);
        }

        return serviceRequestBO;
    }

    /**
     * Reads from the request object, so each logged value is exactly what was set. Client rows
     * come first, then the specific rows.
     */
    private void logInfoTable(GetSISSignatureBlockRequestBO serviceRequestBO) {
        List<String[]> logTable = new ArrayList<>();

        addClientDataToTable(logTable, serviceRequestBO.getClient());

        logger.debug("Request content (specific):");
        logTable.add(new String[]{"<i>Request content</i>", "<i>(specific)</i>"});

        logTable.add(new String[]{"vin", serviceRequestBO.getVin()});
        logTable.add(new String[]{"partNumber", serviceRequestBO.getTargetSoftware().getPartNumber()});
        logTable.add(new String[]{"softwareVersion", serviceRequestBO.getTargetSoftware().getVersion()});
        logTable.add(new String[]{"ecuSerialNumber", serviceRequestBO.getEcuSerialNumber()});

        logger.logInfoTable(description, logTable);
    }

    private void addClientDataToTable(List<String[]> logTable, SISSignatureRequestClient client) {
        // Language, country, platform and user ID are not set on the client here, so they are
        // logged with this fixed text instead of a value.
        String setByAsccText = "Set By ASCC";

        logger.debug("Request content (client):");
        logTable.add(new String[]{"<i>Request content</i>", "<i>(client)</i>"});

        logTable.add(new String[]{"sessionId", client.getSessionId()});
        logTable.add(new String[]{"requestId", client.getRequestId()});
        logTable.add(new String[]{"requestCreationTime", client.getRequestCreationTime().toString()});
        logTable.add(new String[]{"language", setByAsccText});
        logTable.add(new String[]{"country", setByAsccText});
        logTable.add(new String[]{"platform", setByAsccText});
        logTable.add(new String[]{"appName", client.getAppName()});
        logTable.add(new String[]{"appVersion", client.getAppVersion()});
        // String.valueOf turns the task process number into text, because table rows hold only
        // strings.
        logTable.add(new String[]{"taskProcess", String.valueOf(client.getTaskProcess())});
        logTable.add(new String[]{"taskMode", client.getTaskMode()});
        logTable.add(new String[]{"userId", setByAsccText});
    }

    /**
     * Copies seven fields from the client data into a new client object, taking the task process
     * from its integer getter.
     */
    private SISSignatureRequestClient createClientRequestData(final RequestClientData rcd) {
        final SISSignatureRequestClient client = new SISSignatureRequestClient();

        client.setAppName(rcd.getAppName());
        client.setAppVersion(rcd.getAppVersion());
        client.setRequestCreationTime(rcd.getRequestCreationTime());
        client.setRequestId(rcd.getRequestId());
        client.setSessionId(rcd.getSessionId());
        client.setTaskMode(rcd.getTaskMode());
        client.setTaskProcess(rcd.getTaskProcessInt());
        return client;
    }

    /**
     * The part number and version come from the request data's software fields.
     */
    private SISSignatureRequestTargetSoftware createTargetSoftware() {
        final SISSignatureRequestTargetSoftware targetSoftware = new SISSignatureRequestTargetSoftware();

        targetSoftware.setPartNumber(requestData.getSwPartnumber());
        targetSoftware.setVersion(requestData.getSwVersion());
        return targetSoftware;
    }

}
