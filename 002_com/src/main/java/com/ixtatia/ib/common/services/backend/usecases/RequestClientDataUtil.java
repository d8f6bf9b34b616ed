package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.VehicleRequest;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendMetaInfoProvider;

/**
 * Entry point for attaching client metadata. fin and vehicleRequest may be null and are only used
 * by the builder as fallbacks.
 */
public class RequestClientDataUtil {

    private static final IBProtocol logger = IBProtocol.getLogger(RequestClientDataUtil.class);

    private final String fin;
    private final VehicleRequest vehicleRequest;


    public RequestClientDataUtil(String fin, VehicleRequest vehicleRequest) {
        this.fin = fin;
        this.vehicleRequest = vehicleRequest;
    }

    public RequestClientDataUtil(String fin) {
        this(fin, null);
    }

    public RequestClientDataUtil() {
        this(null, null);
    }

    /**
     * Adds client specific data to the transmitted request. This data could contain IB-related statistical data and
     * needs to be sent at every Backend request.
     *
     * @param rqData   Object that is finally sent to the backend. Requires {@link RequestClientData} to be set.
     */
    public void addClientMetadata(BackendRequestData rqData) {

        // Fresh metadata is built on every call and replaces any client data already set on
        // rqData.
        RequestClientData clientDataProcess = create();

        logger.debug("Add generic metadata (for statistical analysis) to request: " + clientDataProcess);
        rqData.setClientData(clientDataProcess);
    }

    public RequestClientDataImpl create() {
        // The backend service is looked up in the ServiceRegistry on each call.
        // GlobalBusinessLayerService must therefore be registered before metadata is created.
        BackendMetaInfoProvider backendInfoProvider = getBackendBlService().getBackendInfoProvider();

        return new RequestClientDataBuilder(backendInfoProvider, fin, vehicleRequest).build();
    }

    private static BackendBusinessLayerService getBackendBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getBackendBlService();
    }

}
