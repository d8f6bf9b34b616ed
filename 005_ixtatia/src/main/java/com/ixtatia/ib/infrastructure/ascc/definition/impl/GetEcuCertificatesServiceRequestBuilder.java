/*
 * Fills an ASCISCertAndChainRequestBO from certificate request data. It copies the client block
 * and the vin from the client data, adds the ski as lowercase hex and the ECU public key as
 * PEM-encoded Base64, and sets three supplier-related optional fields only when all three are
 * present. After the object is filled, or when filling throws, its content is read back and logged
 * as an info table titled with the description passed in.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.json.ascis.v20250701.ASCISCertAndChainRequestBO;
import com.ixtatia.ascc.json.ascis.v20250701.Client;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;

import jakarta.xml.bind.DatatypeConverter;

import java.util.ArrayList;
import java.util.List;

class GetEcuCertificatesServiceRequestBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(GetEcuCertificatesServiceRequestBuilder.class);

    private final BackendRequestData.GetEcuCertificatesRequestData requestData;
    /**
     * Title of the logged info table.
     */
    private final String description;

    public GetEcuCertificatesServiceRequestBuilder(BackendRequestData.GetEcuCertificatesRequestData requestData, String description) {
        this.requestData = requestData;
        this.description = description;
    }

    public ASCISCertAndChainRequestBO build() {
        ASCISCertAndChainRequestBO serviceRequestBO = new ASCISCertAndChainRequestBO();
        // Both the client block and the vin come from the client data, not from the request data's
        // own fields.
        RequestClientData statisticData = requestData.getClientData();
        // The finally block logs the table even when building throws partway through, so a partly
        // filled object is logged before the exception propagates.
        try {
            serviceRequestBO.setClient(createClientRequestData(statisticData));
            String vin = statisticData.getVin();
            byte[] ski = requestData.getSki();
            byte[] csrEcuPublicKey = requestData.getCsrEcuPublicKey();
            // mandatory request data
            serviceRequestBO.setVin(vin);
            // For example, bytes {0x0A, 0xFF} become "0AFF" from printHexBinary, which is then
            // lowercased to "0aff".
            serviceRequestBO.setSki(convertToHexBinaryString(ski));
            // The ECU public key is encoded with PemUseCase.Request.
            serviceRequestBO.setCsrEcuPublicKey(encodeToPemBase64String(csrEcuPublicKey, PemUseCase.Request));
            // optional request data
            if (shallAddOptionalRequestData()) {
                serviceRequestBO.setCsrSupplierPublicKey(encodeToBase64String(requestData.getCsrSupplierPublicKey().get()));
                serviceRequestBO.setCsrSupplierSignatureData(encodeToBase64String(requestData.getCsrSupplierSignatureData().get()));
                serviceRequestBO.setHardwarePartNumber(requestData.getHardwarePartNumber().get());
            }
        } finally {
            logInfoTable(serviceRequestBO);
        }
        return serviceRequestBO;
    }

    private String convertToHexBinaryString(byte[] value) {
        return DatatypeConverter.printHexBinary(value).toLowerCase();
    }

    private String encodeToBase64String(byte[] bytes) {
        return CertificateUtil.encodeBytesToBase64String(bytes);
    }

    private String encodeToPemBase64String(byte[] input, PemUseCase useCase) {
        return CertificateUtil.encodeBytesToEncodedBase64PemStringNoValidation(input, useCase);
    }

    private Client createClientRequestData(RequestClientData rcd) {
        Client client = new Client();
        client.setAppName(rcd.getAppName());
        client.setAppVersion(rcd.getAppVersion());
        client.setRequestCreationTime(rcd.getRequestCreationTime());
        client.setRequestId(rcd.getRequestId());
        client.setSessionId(rcd.getSessionId());
        client.setTaskMode(rcd.getTaskMode());
        // The integer form of the task process is sent; the log table later turns it back into
        // text with String.valueOf.
        client.setTaskProcess(rcd.getTaskProcessInt());
        return client;
    }

    private boolean shallAddOptionalRequestData() {
        // Returns true only when all three Optionals hold values.
        if (!requestData.getCsrSupplierPublicKey().isPresent() ||
                !requestData.getCsrSupplierSignatureData().isPresent() ||
                !requestData.getHardwarePartNumber().isPresent()) {
            return false;
        }
        return true;
    }

    private void logInfoTable(ASCISCertAndChainRequestBO serviceRequestBO) {
        // Client rows come first in the table, followed by the request-specific rows.
        List<String[]> logTable = createLogTableWithClientValues(serviceRequestBO.getClient());

        logger.debug("Request content (specific):");
        logTable.add(new String[]{"<i>Request content</i>", "<i>(specific)</i>"});

        String vin = serviceRequestBO.getVin();
        logger.debug(" -Vin: " + vin);
        logTable.add(new String[]{"Vin", vin});
        String ski = serviceRequestBO.getSki();
        logger.debug(" -Ski: " + ski);
        logTable.add(new String[]{"Ski", ski});
        String csrEcuPublicKey = serviceRequestBO.getCsrEcuPublicKey();
        logger.debug(" -CsrEcuPublicKey: " + csrEcuPublicKey);
        logTable.add(new String[]{"CsrEcuPublicKey", csrEcuPublicKey});

        // Each optional field is logged only when it is non-null on the object. After build, the
        // three are either all set or all unset.
        String optSsrSupplierPublicKey = serviceRequestBO.getCsrSupplierPublicKey();
        if (optSsrSupplierPublicKey != null) {
            logger.debug(" -CsrSupplierPublicKey: " + optSsrSupplierPublicKey);
            logTable.add(new String[]{"CsrSupplierPublicKey", optSsrSupplierPublicKey});
        }

        String optCsrSupplierSignatureData = serviceRequestBO.getCsrSupplierSignatureData();
        if (optCsrSupplierSignatureData != null) {
            logger.debug(" -CsrSupplierSignatureData: " + optCsrSupplierSignatureData);
            logTable.add(new String[]{"CsrSupplierSignatureData", optCsrSupplierSignatureData});
        }
        String optHardwarePartNumber = serviceRequestBO.getHardwarePartNumber();
        if (optHardwarePartNumber != null) {
            logger.debug(" -HardwarePartNumber: " + optHardwarePartNumber);
            logTable.add(new String[]{"HardwarePartNumber", optHardwarePartNumber});
        }
        logger.logInfoTable(description, logTable);
    }

    private List<String[]> createLogTableWithClientValues(Client client) {
        List<String[]> logTable = new ArrayList<>();
        // Fields not copied from the client data (language, country, platform and userId) are
        // shown with this fixed text instead of a value.
        String setByAsccText = "Set By ASCC";

        logger.debug("Request content (client):");
        logTable.add(new String[]{"<i>Request content</i>", "<i>(client)</i>"});
        logTable.add(new String[]{"sessionId", client.getSessionId()});
        logTable.add(new String[]{"requestId", client.getRequestId()});
        // The creation time is logged through its toString form.
        logTable.add(new String[]{"requestCreationTime", client.getRequestCreationTime().toString()});
        logTable.add(new String[]{"language", setByAsccText});
        logTable.add(new String[]{"country", setByAsccText});
        logTable.add(new String[]{"platform", setByAsccText});
        logTable.add(new String[]{"appName", client.getAppName()});
        logTable.add(new String[]{"appVersion", client.getAppVersion()});
        logTable.add(new String[]{"taskProcess", String.valueOf(client.getTaskProcess())});
        logTable.add(new String[]{"taskMode", client.getTaskMode()});
        logTable.add(new String[]{"userId", setByAsccText});
        return logTable;
    }

}
