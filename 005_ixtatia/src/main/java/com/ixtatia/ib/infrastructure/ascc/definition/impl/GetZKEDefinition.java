/*
 * Builds the request for the GET_ZKE use case and wraps its reply in a GetZKEResponseImpl.
 * createBaseServiceRequest addresses the request through a fixed Destination.
 * createRqBusinessObject fills a GetZkeRequestBO from the stored request data: the VIN, the
 * category and a Cebas block are always set, and an Etm block is added only when a root skid for
 * Etm is supplied. Both skid values pass through addHyphenTo before they are set. The request
 * fields go into a two-column table, which is written to the protocol log once, after every field
 * is set.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.zke.v300.CebasRequestBodyType;
import com.ixtatia.ascc.xmlBind.zke.v300.EtmRequestBodyType;
import com.ixtatia.ascc.xmlBind.zke.v300.GetZkeRequestBO;
import com.ixtatia.ascc.xmlBind.zke.v300.GetZkeResponseBO;
import com.ixtatia.ascc.xmlBind.zke.v300.VehicleReadType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.GetZKEResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;

public final class GetZKEDefinition
        extends BaseUsecaseDescription<GetZkeRequestBO, GetZkeResponseBO, GetZKEResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetZKEDefinition.class);
    
    private static final Usecase usecase = Usecase.GET_ZKE;

    /**
     * Kept with its concrete type, next to the copy handed to the base class, so the getters for
     * this use case can be called without a cast.
     */
    private final BackendRequestData.GetZKERequestData requestData;
    
    public GetZKEDefinition(BackendRequestData.GetZKERequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public ServiceRequest<GetZkeRequestBO> createBaseServiceRequest() {
        final ServiceRequest<GetZkeRequestBO> serviceRequest = new ServiceRequest<>();
        serviceRequest.setDestination(createZkeDestination());
        return serviceRequest;
    }

    @Override
    public GetZkeRequestBO createRqBusinessObject() {
        final GetZkeRequestBO serviceRequestBO = new GetZkeRequestBO();
        final VehicleReadType vehicleReadType = new VehicleReadType();
        final CebasRequestBodyType cebasRequestBodyType = new CebasRequestBodyType();
        // The VehicleRead and its Cebas part must be linked before the helper call below. The
        // helper reaches the Cebas body through getVehicleRead().getCebas() and would fail if
        // either link were missing.
        serviceRequestBO.setVehicleRead(vehicleReadType);
        vehicleReadType.setCebas(cebasRequestBodyType);

        final List<String[]> logInfoTable = createInfoTableAndAddCebasToServiceRequestBo(serviceRequestBO);

        // An empty Optional leaves Etm unset on the VehicleRead, so the request then carries only
        // the Cebas block.
        final Optional<String> optRootSkidForEtm = requestData.getRootSkidForEtm();
        if (optRootSkidForEtm.isPresent()) {
            final EtmRequestBodyType etmRequestBodyType = new EtmRequestBodyType();
            vehicleReadType.setEtm(etmRequestBodyType);

            final String rootSkidForEtm = optRootSkidForEtm.get();
            final String rootSkidEtmHyphen = addHyphenTo(rootSkidForEtm);
            etmRequestBodyType.setRootSubjectKeyIdentifier(rootSkidEtmHyphen);

            if (rootSkidEtmHyphen != null) {
                logger.debug(" -Etm RootSkid: " + rootSkidEtmHyphen);
                logInfoTable.add(new String[] { "Etm RootSkid", rootSkidEtmHyphen });
            }
        }

        // This runs after the Etm row is appended, so the table holds the header, Vin, Category,
        // Cebas BkSKId and, when present, Etm RootSkid, in that order.
        logger.logInfoTable(getDescription(), logInfoTable);

        return serviceRequestBO;
    }

    private Destination createZkeDestination() {
        final Destination destination = new Destination();
        destination.setService("ASS");
        destination.setAction("getZkeRequest");
        return destination;
    }

    /**
     * Sets the VIN, the category and the hyphenated Cebas skid on the business object. It returns
     * the log table as a mutable ArrayList, which the caller then extends with the Etm row.
     */
    private List<String[]> createInfoTableAndAddCebasToServiceRequestBo(final GetZkeRequestBO serviceRequestBO) {
        final List<String[]> logTable = new ArrayList<>();
        logger.debug("Request content (specific):");
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>"});
        
        final String vin = requestData.getVin();
        final String category = requestData.getCategory();

        final String backendSkidForCebas = requestData.getSkidForCebas();
        final String backendSkidHyphenForCebas = addHyphenTo(backendSkidForCebas);

        serviceRequestBO.setFinOrVin(vin);
        serviceRequestBO.setCategory(category);
        serviceRequestBO.getVehicleRead().getCebas().setBackendSubjectKeyIdentifier(backendSkidHyphenForCebas);

        // The VIN and category are set on the object even when null, but only non-null values are
        // logged. The Cebas skid row is always added.
        if (vin != null) {
            logger.debug(" -Vin: " + vin);
            logTable.add(new String[] { "Vin", vin });
        }
        if (category != null) {
            logger.debug(" -Category: " + category);
            logTable.add(new String[] { "Category", category });
        }
        logger.debug(" -Cebas BkSKId: " + backendSkidHyphenForCebas);
        logTable.add(new String[] { "Cebas BkSKId", backendSkidHyphenForCebas });

        return logTable;
    }

    @Override
    public GetZKEResponseImpl transferResponseData(final ServiceResponse<GetZkeResponseBO> asccResponse) {
        return new GetZKEResponseImpl(asccResponse.getServiceResponseBO());
    }

    /**
     * A value that already contains at least one hyphen is returned unchanged, even if only some
     * of its pairs are separated. Otherwise the lookbehind on \G splits after every second
     * character, so "A1B2C3" becomes "A1-B2-C3" and an odd length such as "ABCDE" becomes
     * "AB-CD-E". The input must be non-null, because split is called on it when no hyphen is
     * found.
     */
    private String addHyphenTo(final String input) {
        int count = StringUtils.countMatches(input, "-");
        if (count > 0) {
            return input;
        } else {
            // split into chunks of two characters and join them with hyphens
            final String[] split = input.split("(?<=\\G.{2})");
            return Joiner.on("-").join(split);
        }
    }

}
