/*
 * Converts FinLog data to and from files through the backend business-layer service found in the
 * ServiceRegistry. Both directions build a flashware calculation request that carries the VIN
 * loaded from the vehicle, plus client metadata. Decryption sends the request without FinLog data
 * and returns the FinLog from the loaded response. Encryption puts the data into the request and
 * has the service save it to the destination file. The declared exceptions are not caught here and
 * reach the caller.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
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

        // No FinLog data is passed; the result is taken from the response loaded from the source
        // file.
        BackendRequestData.FlashwareCalculationRequestData requestData = createRequestWithMetadata(null);
        IFinLogData finLogData = getBackendBlService()
                .loadFlashwareCalculationResponse(requestData, source, FinLogExtensionDataProvider.buildData())
                .getFinlog();
        return finLogData;
    }

    public void encrypt(IFinLogData finLogData, File destination) throws IbBackendException, RdsCatalogueNotAvailableException {
        String message = String.format("Encrypting finlog data to %s", destination.getAbsolutePath());
        logger.info(message);

        BackendRequestData.FlashwareCalculationRequestData requestData = createRequestWithMetadata(finLogData);
        getBackendBlService().flashwareCalculationSaveRequest(requestData, destination,
                FinLogExtensionDataProvider.buildData());
    }

    /**
     * Reads the vehicle's VIN on each call, so a change in the vehicle data between calls is
     * picked up; all remaining factory arguments are false or null.
     */
    private BackendRequestData.FlashwareCalculationRequestData createRequestWithMetadata(IFinLogData finLogData) {
        String vin = vehicleData.getFinLoadedFromVehicle();

        BackendRequestData.FlashwareCalculationRequestData rqData = getBackendBlService()
                .getRequestDataFactory().createFlashwareCalculationRequestData(vin, finLogData, false, null, null, null, null, null);

        // Client metadata is added to the same request object after the factory builds it.
        new RequestClientDataUtil().addClientMetadata(rqData);
        return rqData;
    }

    /**
     * Looked up on every call, not cached.
     */
    private BackendBusinessLayerService getBackendBlService() {
        return ServiceRegistry.INSTANCE
                .getService(GlobalBusinessLayerService.class).getBackendBlService();
    }
}
