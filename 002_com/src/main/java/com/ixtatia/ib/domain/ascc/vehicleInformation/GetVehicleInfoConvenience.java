/*
 * Fetches vehicle information for one FIN from the ASCC business-layer service and turns a
 * not-in-VeDoc answer into an exception. execute calls getResponse, which looks up the service
 * through the ServiceRegistry singleton, builds request data from the FIN alone, and returns the
 * service's answer. execute then checks isVehicleInVedoc before handing that answer back.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ascc.AsccBusinessLayerService;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Calls ASCC's get vehicle information and checks the response whether
 * or not the requested vehicle is found in VeDoc.
 */
public class GetVehicleInfoConvenience {
    private static final IBProtocol logger = IBProtocol.getLogger(GetVehicleInfoConvenience.class);
    private static final Usecase usecase = Usecase.VEHICLE_INFORMATION;

    private final String fin;

    public GetVehicleInfoConvenience(String fin) {
        this.fin = fin;
    }

    /**
     * Any IbAsccException thrown by the service call passes straight through to the caller,
     * alongside the E0029 case raised here.
     */
    public BackendResponseData.IGetVehicleInfoResponse execute() throws IbAsccException {
        logger.debug("Call IbAsccService...");

        BackendResponseData.IGetVehicleInfoResponse response = getResponse();
        // A response without the vehicle is replaced by error E0029, tagged with the
        // VEHICLE_INFORMATION use case. A returned response is therefore always one for a vehicle
        // found in VeDoc.
        if (!response.isVehicleInVedoc()) {
            logger.debug("Vehicle was not found in VeDoc!");
            throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0029).build();
        }

        return response;
    }

    private BackendResponseData.IGetVehicleInfoResponse getResponse() throws IbAsccException {
        // The service is looked up from the registry on every call rather than kept in a field.
        AsccBusinessLayerService asccBlService = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getAsccBlService();
        // Only the FIN is supplied; the factory's other four arguments are passed as null.
        BackendRequestData.IGetVehicleInfoRequestData requestData = AsccRqDataFactory.createGetVehicleInfoRequestData(fin, null, null, null, null);
        BackendResponseData.IGetVehicleInfoResponse response = asccBlService.getVehicleInfo(requestData);

        return response;
    }
}
