/*
 * Converts finlog data to and from files by delegating to the backend business layer service,
 * which is looked up from the ServiceRegistry on every call. decrypt loads a flashware calculation
 * response from the source file and returns its finlog. encrypt wraps the finlog in a flashware
 * calculation request tagged with the vehicle's VIN and asks the service to save it to the
 * destination. Both pass the extension data built by FinLogExtensionDataProvider.
 */
package com.ixtatia.ib.vp.util.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;

import java.io.File;

public class FinlogEncryption {

    private static final IBProtocol logger = IBProtocol.getLogger(FinlogEncryption.class);

    private final IVehicleData vehicleData;

    public FinlogEncryption(IVehicleData vehicleData) {
        this.vehicleData = vehicleData;
    }

    public IFinLogData decrypt(File source) throws IbBackendException, RdsCatalogueNotAvailableException {
        logger.info(String.format("Decrypting finlog data from %s", source.getAbsolutePath()));
        // Only the finlog of the loaded response is returned; the rest of the response is dropped.
        IFinLogData finLogData = getBackendBlService().loadFlashwareCalculationResponse(null, source,
                FinLogExtensionDataProvider.buildData()).getFinlog();
        return finLogData;
    }

    private BackendBusinessLayerService getBackendBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getBackendBlService();
    }

    /**
     * Any IbBackendException from building or saving the request propagates unchanged to the
     * caller.
     */
    public void encrypt(IFinLogData finLogData, File destination) throws IbBackendException, RdsCatalogueNotAvailableException {
        String message = String.format("Encrypting finlog data to %s", destination.getAbsolutePath());
        logger.info(message);
        BackendRequestData.FlashwareCalculationRequestData flashwareCalculationRequest = createRequest(finLogData);
        getAsccBlService().flashwareCalculationSaveRequest(flashwareCalculationRequest, destination,
                FinLogExtensionDataProvider.buildData());
    }

    private BackendRequestData.FlashwareCalculationRequestData createRequest(IFinLogData finLogData) {
        // The VIN comes from the vehicle data given at construction, so this object must be
        // created for the vehicle whose finlog is written.
        String vin = vehicleData.getFinLoadedFromVehicle();
        return getAsccBlService().getRequestDataFactory().createFlashwareCalculationRequestData(
                vin, finLogData, false, null, null, null, null, null);
    }

    private BackendBusinessLayerService getAsccBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getBackendBlService();
    }
}
