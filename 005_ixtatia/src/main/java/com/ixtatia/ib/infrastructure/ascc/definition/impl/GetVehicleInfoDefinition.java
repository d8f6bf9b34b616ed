/*
 * Maps an internal vehicle-information request onto the ASCC online service and maps the service's
 * answer back. transferRequestData builds the service request object and logs its fields as one
 * table. executeServiceCallOnline sends that request with the given timeout and turns service
 * errors into backend exceptions. transferResponseData builds the internal response, and each step
 * takes the previous step's output type. Vehicle details are copied only when the reported
 * technical state marks the vehicle as released; otherwise an empty response is returned.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zbl_199.AggregateResponseType;
import com.ixtatia.ascc.xmlBind.zbl_199.EnumRoutingType;
import com.ixtatia.ascc.xmlBind.zbl_199.GetVehicleInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_199.GetVehicleInfoResponseBO;
import com.ixtatia.ascc.xmlBind.zbl_199.VehicleResponseType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.ascc.definition.OnlineUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.request.GetVehicleInfoRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetVehicleInfoResponseImpl;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class GetVehicleInfoDefinition
                                           implements
                                           OnlineUsecaseDefinition<GetVehicleInfoRequestBO, GetVehicleInfoResponseBO, GetVehicleInfoRequest, GetVehicleInfoResponseImpl> {

    private static final IBProtocol                       logger                           = IBProtocol
                                                                                                          .getLogger(
                                                                                                                  GetVehicleInfoDefinition.class);

    /**
     * Compared case-insensitively with the vehicle's technical state, and a match is what counts
     * as the vehicle being in VeDoc.
     */
    private final static String                           VEHICLE_IS_IN_VEDOC_IDENTIFIER   = "released";

    /**
     * This single use case supplies the logging id and description, and it is the tag put on
     * wrapped exceptions.
     */
    private final static Usecase                          usecase                          = Usecase.VEHICLE_INFORMATION;

    @Override
    public AquaItem getAquaId() {
        return usecase.getAquaLoggingId();
    }

    @Override
    public String getDescription() {
        return usecase.getDescription();
    }

    @Override
    public Usecase getUsecase() {
        return usecase;
    }

    @Override
    public ServiceRequest<GetVehicleInfoRequestBO> transferRequestData(final GetVehicleInfoRequest request) {

        final ServiceRequest<GetVehicleInfoRequestBO> serviceRequest = new ServiceRequest<>();
        final GetVehicleInfoRequestBO serviceRequestBO = new GetVehicleInfoRequestBO();

        // Rows of label/value pairs, logged together at the end so that one table shows the whole
        // request; the first row is a header.
        final List<String[]> logTable = new ArrayList<>();
        logger.debug("Request content (specific):");
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });

        // The VIN is always copied and logged, even when null. The optional fields below are added
        // only when present, and absent ones stay unset on the service object.
        final String vin = request.getVin();
        logTable.add(new String[] { "VIN", vin });
        serviceRequestBO.setFinOrVin(vin);

        final Optional<String> category = request.getCategory();
        if (category.isPresent()) {
            logTable.add(new String[] { "category", category.get() });
            serviceRequestBO.setCategory(category.get());
        }

        final Optional<String> series = request.getSeries();
        if (series.isPresent()) {
            logTable.add(new String[] { "series", series.get() });
            serviceRequestBO.setSeries(series.get());
        }

        final Optional<String> modelDesignation = request.getModelDesignation();
        if (modelDesignation.isPresent()) {
            logTable.add(new String[] { "modelDesignation", modelDesignation.get() });
            serviceRequestBO.setModelDesignation(modelDesignation.get());
        }

        final Optional<String> actionCode = request.getActionCode();
        if (actionCode.isPresent()) {
            logTable.add(new String[] { "actionCode", actionCode.get() });
            serviceRequestBO.setActionCode(actionCode.get());
        }

        // Routing type and version are fixed for every request, whatever the input.
        serviceRequestBO.setRoutingType(EnumRoutingType.CAR);
        serviceRequestBO.setVersion("1.9.9");

        // The table is written here, during mapping, so it appears before any service call is
        // made.
        logger.logInfoTable(getDescription(), logTable);

        serviceRequest.setServiceRequestBO(serviceRequestBO);
        return serviceRequest;
    }

    @Override
    public ServiceResponse<GetVehicleInfoResponseBO> executeServiceCallOnline(
                                                                              final ServiceRequest<GetVehicleInfoRequestBO> asccRequest,
                                                                              final GetVehicleInfoRequest ibRequest, final long timeout,
                                                                              final IAsccOnline asccOnline)
                                                                                                            throws BackendException {

        try {
            // The timeout is handed unchanged to the client.
            ServiceResponse<GetVehicleInfoResponseBO> resp = asccOnline.executeServiceCall(asccRequest, timeout);
            return resp;
        } catch (AsccException e) {
            // Any AsccException is rewrapped as a BackendException tagged with this use case, so
            // callers deal with only the backend exception type.
            throw AsccLayerExceptionBuilder.byThrowable(usecase, e).build();
        }

    }

    @Override
    public GetVehicleInfoResponseImpl transferResponseData(
                                                           final ServiceResponse<GetVehicleInfoResponseBO> asccResponse) {

        // Expects the response to carry a service body. Vehicle, certificate chain id and
        // aggregates are read up front but used only in the released branch.
        final VehicleResponseType vehicle = asccResponse.getServiceResponseBO().getVehicle();
        final String certificateChainId = asccResponse.getServiceResponseBO().getCertificateChainId();
        final List<AggregateResponseType> aggregates = asccResponse.getServiceResponseBO().getAggregates();

        boolean vehicleInVedoc = identifyIfVehicleIsInVeDoc(vehicle);
        boolean vehicleMarkedAsLocked = false;
        GetVehicleInfoResponseImpl response = null;

        // Example: technical state "Released" matches, so the lock flag is computed and vehicle
        // data, chain id and aggregates are copied. Any other state, or no vehicle at all, yields
        // the no-arg response, whose in-VeDoc flag is false and whose fields are null.
        if (vehicleInVedoc) {
            vehicleMarkedAsLocked = VehicleResponseTypeProcessor.identifyIfVehicleIsMarkedAsLocked(vehicle);
            response = new GetVehicleInfoResponseImpl(vehicle, vehicleMarkedAsLocked, certificateChainId,aggregates);
        } else {
            response = new GetVehicleInfoResponseImpl();
        }

        logger.debug("Response content: " + response);
        return response;
    }

    /**
     * Returns true only for a non-null vehicle whose technical state equals "released", ignoring
     * case. A null state fails equalsIgnoreCase, so it counts as not in VeDoc. Each outcome is
     * logged at debug level.
     */
    private boolean identifyIfVehicleIsInVeDoc(final VehicleResponseType vehicle) {

        boolean vehicleIsInVeDoc = false;

        if (vehicle != null) {
            final String technicalState = vehicle.getTechnicalState();
            if (VEHICLE_IS_IN_VEDOC_IDENTIFIER.equalsIgnoreCase(technicalState)) {
                logger.debug("Vehicle is in VeDoc.");
                vehicleIsInVeDoc = true;
            } else {
                logger.debug("Technical state of vehicle implies, that vehicle is not in VeDoc yet. Technical state: "
                        + technicalState);
            }
        } else {
            logger.debug("No vehicle data set. Vehicle is probably not in VeDoc yet.");

        }

        return vehicleIsInVeDoc;
    }

}
