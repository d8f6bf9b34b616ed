/*
 * Produces HV battery redocumentation requests for a vehicle. It first tries to reuse one found
 * through a shared RedocumentationContext and creates a new one only if none is returned. New
 * requests are built as RedocHVInfoRequestImpl and then given statistic information, a destination
 * and user data through the base class helpers.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.ServiceJobExtractionMode;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.RedocHVInfoRequestImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.redocumentation.RedocumentationContext;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserData;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class DocumentHVDataProvider extends BaseRedocRequestDataProvider {

    private static final Logger logger = LogManager.getLogger(DocumentHVDataProvider.class);

    /**
     * Static, so one context serves every call made through this class.
     */
    private final static RedocumentationContext context = new RedocumentationContext();

    private DocumentHVDataProvider() {
        // utility class
    }

    public static BackendRequestData.DocumentHVBatteryInfoRequestData getOrCreateRequest(String vin, UserData userData) {
        // Passes ServiceJobExtractionMode.DeleteWhenFound. When a request is returned, userData is
        // not applied to it, because only the create path uses userData.
        final Optional<BackendRequestData.DocumentHVBatteryInfoRequestData> optExistingRequest =
               context.getHVRedoc(vin, ServiceJobExtractionMode.DeleteWhenFound);
        final BackendRequestData.DocumentHVBatteryInfoRequestData wrapper;
        if(optExistingRequest.isPresent()){
            wrapper = optExistingRequest.get();
        } else {
            wrapper = create(vin, userData);
        }
        return wrapper;
    }


    public static BackendRequestData.DocumentHVBatteryInfoRequestData create(String finOrVin,
                                                                             UserData userData) {

        final BackendRequestData.DocumentHVBatteryInfoRequestData serviceRequestWrapper =
               new RedocHVInfoRequestImpl(finOrVin, userData);

        addDefaultStatisticInformation(serviceRequestWrapper);

        // The description identifies this request type's destination, while the ECU id comes fixed
        // from the base class.
        addDestination(serviceRequestWrapper, "doRedocHighVoltageBatteryInfoRequest");

        addUserData(serviceRequestWrapper, userData);

        return serviceRequestWrapper;
    }

}
