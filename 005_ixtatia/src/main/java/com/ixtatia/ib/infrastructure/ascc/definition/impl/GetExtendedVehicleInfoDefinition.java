/*
 * Describes the extended vehicle information use case in two steps. createRqBusinessObject fills a
 * request BO from the typed request data, taking category, series and model designation from the
 * request or else from its client data, and logs every value it sets in a table.
 * transferResponseData builds the result. It carries vehicle data, lock flag, certificate chain id
 * and aggregates only when the vehicle's technical state equals "released" ignoring case.
 * Otherwise it returns an empty response. Routing type and version are fixed for every request.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zbl_199.AggregateResponseType;
import com.ixtatia.ascc.xmlBind.zbl_199.EnumRoutingType;
import com.ixtatia.ascc.xmlBind.zbl_199.GetExtendedVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_199.GetExtendedVehicleInfoResponseBO;
import com.ixtatia.ascc.xmlBind.zbl_199.VehicleResponseType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.GetExtendedVehicleInfoResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class GetExtendedVehicleInfoDefinition extends
                BaseUsecaseDescription<GetExtendedVehicleInfoRequestBO, GetExtendedVehicleInfoResponseBO, GetExtendedVehicleInfoResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetExtendedVehicleInfoDefinition.class);

    /**
     * Compared case-insensitively with the vehicle's technical state, so "Released" or "RELEASED"
     * also count as in VeDoc.
     */
    private static final String VEHICLE_IS_IN_VEDOC_IDENTIFIER = "released";

    private static final Usecase usecase = Usecase.EXTENDED_VEHICLE_INFORMATION;

    /**
     * Kept with its concrete type for the use-case-specific getters; the same object is also
     * handed to the base class.
     */
    private final BackendRequestData.GetExtendedVehicleInfoRequestData requestData;

    public GetExtendedVehicleInfoDefinition(final BackendRequestData.GetExtendedVehicleInfoRequestData requestData) {
        super(usecase, requestData);

        this.requestData = requestData;
    }

    @Override
    public GetExtendedVehicleInfoRequestBO createRqBusinessObject() {
        final GetExtendedVehicleInfoRequestBO serviceRequestBO = new GetExtendedVehicleInfoRequestBO();
        final List<String[]> logTable = new ArrayList<>();

        logger.debug("Request content (specific):");
        // Header row that labels the table before the value rows.
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });

        // The VIN is set and logged unconditionally, so a null VIN produces a table row with a
        // null value.
        final String vin = requestData.getFin();
        logTable.add(new String[] { "VIN", vin });
        serviceRequestBO.setFinOrVin(vin);

        setCategory(requestData, serviceRequestBO, logTable);

        setModelSeries(requestData, serviceRequestBO, logTable);

        setModelDesignation(requestData, serviceRequestBO, logTable);

        final String actionCode = requestData.getActionCode();
        // The action code is optional; when absent it is neither set on the BO nor logged.
        if (actionCode != null) {
            logTable.add(new String[] { "actionCode", actionCode });
            serviceRequestBO.setActionCode(actionCode);
        }

        // Routing type and schema version do not depend on the request data and are not logged.
        serviceRequestBO.setRoutingType(EnumRoutingType.CAR);
        serviceRequestBO.setVersion("1.9.9");

        // Writes all collected rows in one table titled with the use case description.
        logger.logInfoTable(getDescription(), logTable);

        return serviceRequestBO;
    }

    /**
     * A category given on the request wins. Only when it is null is the client data consulted, and
     * getClientData is dereferenced without a check, so client data must be present in that case.
     * If both are null the BO field stays unset and no row is logged.
     */
    private void setCategory(final BackendRequestData.GetExtendedVehicleInfoRequestData requestData,
                    final GetExtendedVehicleInfoRequestBO serviceRequestBO, final List<String[]> logTable) {
        String category = requestData.getCategory();
        if (category == null) {
            category = requestData.getClientData().getVehicleCategory();
        }
        if (category != null) {
            logTable.add(new String[] { "category", category });
            serviceRequestBO.setCategory(category);
        }
    }

    /**
     * Same precedence as the category: request series first, client data model series as fallback,
     * nothing set when both are null.
     */
    private void setModelSeries(final BackendRequestData.GetExtendedVehicleInfoRequestData requestData,
                    final GetExtendedVehicleInfoRequestBO serviceRequestBO, final List<String[]> logTable) {
        String series = requestData.getSeries();
        if (series == null) {
            series = requestData.getClientData().getVehicleModelSeries();
        }
        if (series != null) {
            logTable.add(new String[] { "series", series });
            serviceRequestBO.setSeries(series);
        }
    }

    /**
     * Same precedence for the model designation: request value first, then client data.
     */
    private void setModelDesignation(final BackendRequestData.GetExtendedVehicleInfoRequestData requestData,
                    final GetExtendedVehicleInfoRequestBO serviceRequestBO, final List<String[]> logTable) {
        String modelDesignation = requestData.getModelDesignation();
        if (modelDesignation == null) {
            modelDesignation = requestData.getClientData().getVehicleModelDesignation();
        }
        if (modelDesignation != null) {
            logTable.add(new String[] { "modelDesignation", modelDesignation });
            serviceRequestBO.setModelDesignation(modelDesignation);
        }
    }

    /**
     * Reads vehicle, certificate chain id and aggregates up front, but passes them on only for a
     * vehicle found in VeDoc.
     */
    @Override
    public GetExtendedVehicleInfoResponseImpl transferResponseData(
                    final ServiceResponse<GetExtendedVehicleInfoResponseBO> asccResponse) {
        final VehicleResponseType vehicle = asccResponse.getServiceResponseBO().getVehicle();
        final String certificateChainId = asccResponse.getServiceResponseBO().getCertificateChainId();
        final List<AggregateResponseType> aggregates = asccResponse.getServiceResponseBO().getAggregates();

        final boolean vehicleInVedoc = identifyIfVehicleIsInVeDoc(vehicle);
        boolean vehicleMarkedAsLocked = false;
        GetExtendedVehicleInfoResponseImpl response = null;

        if (vehicleInVedoc) {
            // The lock check runs only for a vehicle in VeDoc, so a vehicle with any other
            // technical state is never evaluated for a lock.
            vehicleMarkedAsLocked = VehicleResponseTypeProcessor.identifyIfVehicleIsMarkedAsLocked(vehicle);

            response = new GetExtendedVehicleInfoResponseImpl(vehicle, vehicleMarkedAsLocked, certificateChainId,
                            aggregates);
        } else {
            // A vehicle not in VeDoc yields the no-argument response, dropping the chain id and
            // aggregates that came back.
            response = new GetExtendedVehicleInfoResponseImpl();
        }

        logger.debug("Response content: " + response);

        return response;
    }

    /**
     * Returns true only for a non-null vehicle whose technical state matches the identifier. A
     * null vehicle or a null technical state gives false, with a distinct debug message for each.
     */
    private boolean identifyIfVehicleIsInVeDoc(final VehicleResponseType vehicle) {
        boolean vehicleIsInVeDoc = false;

        if (vehicle != null) {
            final String technicalState = vehicle.getTechnicalState();

            if (VEHICLE_IS_IN_VEDOC_IDENTIFIER.equalsIgnoreCase(technicalState)) {
                logger.debug("Vehicle is in VeDoc.");
                vehicleIsInVeDoc = true;
            } else {
                logger.debug(
                                "Technical state of vehicle implies, that vehicle is not in VeDoc yet. Technical state: "
                                                + technicalState);
            }
        } else {
            logger.debug("No vehicle data set. Vehicle is probably not in VeDoc yet.");
        }

        return vehicleIsInVeDoc;
    }
}
