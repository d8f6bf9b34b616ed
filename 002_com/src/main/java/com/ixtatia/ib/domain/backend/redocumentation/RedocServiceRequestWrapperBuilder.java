/*
 * Builds the three kinds of redocumentation backend requests for a VIN. Each factory method
 * creates the request object, copies common statistic data into it, sets its service destination
 * (and, for the two vehicle info requests, a version and routing type), and then adds the user's
 * data. The retrofit-code request is the only one that rejects a null VIN before building
 * anything.
 */
package com.ixtatia.ib.domain.backend.redocumentation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.request.StatisticInformationHelper;
import com.ixtatia.ib.domain.backend.redocumentation.util.TransferUtil;
import com.ixtatia.ib.infrastructure.ascc.request.RedocRetroFitCodeRequestImpl;
import com.ixtatia.ib.infrastructure.ascc.request.RedocVehicleExtendedInfoRequestImpl;
import com.ixtatia.ib.infrastructure.ascc.request.RedocVehicleInfoRequestImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

final class RedocServiceRequestWrapperBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(RedocServiceRequestWrapperBuilder.class);

    /**
     * Unlike the retrofit-code builder, a null VIN is passed straight to the request constructor
     * with no check.
     */
    public static BackendRequestData.RedocVehicleInfoRequest createVehicleInfoRequest(String vin, UserData userData) {
        RedocVehicleInfoRequestImpl serviceRequestWrapper = new RedocVehicleInfoRequestImpl(vin);
        StatisticInformationHelper.transferCommonRequestData(serviceRequestWrapper);
        serviceRequestWrapper.setDestination("doRedocVehicleInfo", "zbl01");
        // The extended-info request repeats this destination system, version and routing type, so
        // both methods must be kept in step when these values change.
        serviceRequestWrapper.setVersion("1.9.4");
        serviceRequestWrapper.setRoutingType("CAR");
        TransferUtil.addUserData(userData, serviceRequestWrapper);
        return serviceRequestWrapper;
    }

    public static RedocVehicleExtendedInfoRequestImpl createVehicleExtendedInfoRequest(String vin, UserData userData) {
        RedocVehicleExtendedInfoRequestImpl serviceRequestWrapper = new RedocVehicleExtendedInfoRequestImpl(vin);
        StatisticInformationHelper.transferCommonRequestData(serviceRequestWrapper);
        serviceRequestWrapper.setDestination("doRedocVehicleExtendedInfo", "zbl01");
        serviceRequestWrapper.setVersion("1.9.4");
        serviceRequestWrapper.setRoutingType("CAR");
        TransferUtil.addUserData(userData, serviceRequestWrapper);
        return serviceRequestWrapper;
    }

    public static RedocRetroFitCodeRequestImpl createRetroFitCodeRequest(String vin, UserData userData) throws IbBackendException {
        // A null VIN is logged and reported as backend error E0003 for the equipment-codes use
        // case, with "VIN" as additional info, so no partial request is ever created.
        if (vin == null) {
            String message = "Given VIN is null!";

            logger.error(message);

            throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_EQUIPMENT_CODES, BackendErrorCodeDefinition.E0003)
                    .withAdditionalInfo("VIN")
                    .build();
        }

        logger.debug("No existing request found. Creating new request...");

        // No version or routing type is set for this request, unlike the two vehicle info
        // requests.
        RedocRetroFitCodeRequestImpl serviceRequestWrapper = new RedocRetroFitCodeRequestImpl(vin);
        StatisticInformationHelper.transferCommonRequestData(serviceRequestWrapper);
        serviceRequestWrapper.setDestination("retrofitCode", "zbl01");
        TransferUtil.addUserData(userData, serviceRequestWrapper);
        return serviceRequestWrapper;
    }

    /**
     * hidden constructor
     */
    private RedocServiceRequestWrapperBuilder() {
    }

}
