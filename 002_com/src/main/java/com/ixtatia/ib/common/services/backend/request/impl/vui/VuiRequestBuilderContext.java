/*
 * Supplies the values a VUI request needs by reading them from three injected service clients:
 * vehicle data and VIN from the common client, the target-state response from the TS client, and
 * the VUI version and XUS service from the VUM client. Two lookups catch their checked service
 * exceptions, log them and return a fixed fallback string, so those failures never reach the
 * caller.
 */
package com.ixtatia.ib.common.services.backend.request.impl.vui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.RdsHostService;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.services.VumServiceException;

public class VuiRequestBuilderContext {

    private static final IBProtocol logger = IBProtocol.getLogger(VuiRequestBuilderContext.class);

    private final ICommonServiceClient commonServiceClient;
    private final ITsServiceClient tsServiceClient;
    private final IVumServiceClient vumServiceClient;

    public VuiRequestBuilderContext(ICommonServiceClient commonServiceClient,
            ITsServiceClient tsServiceClient, IVumServiceClient vsc) {
        this.commonServiceClient = commonServiceClient;
        this.tsServiceClient = tsServiceClient;
        this.vumServiceClient = vsc;
    }


    /**
     * Package-private. Each call creates a new RdsHostService and asks it for the host through the
     * VUM client's XUS service. A XusWebServiceException is only logged at debug level, and the
     * fixed fallback domain below is returned instead.
     */
    String getRdsHostUrl() {
        try {
            RdsHostService rdsHostService = new RdsHostService();

            String host = rdsHostService.getHost(vumServiceClient.getXusService());

            return host;
        } catch (XusWebServiceException e) {
            logger.debug("Failed to read RDS host url.", e);
        }
        // fallback download domain when the RDS host cannot be read
        return "203.0.113.10/cache";
    }

    public String getCarline() {
        return commonServiceClient.getVehicleData().getModelRange();
    }

    /**
     * Delegates to the TS client on every call, so this class keeps no copy of the response.
     */
    public ISwUpdateInstructionResponse getTargetStateResponse() {
        return getVuiServiceClient().getSwUpdateInstructionResponse();
    }

    private ITsServiceClient getVuiServiceClient() {
        return tsServiceClient;
    }

    /**
     * The VIN is the FIN that the common client loaded from the vehicle.
     */
    public String getVin() {
        return commonServiceClient.getFinLoadedFromVehicle();
    }

    /**
     * If the VUM client throws VumServiceException, the error is logged and the schema falls back
     * to the literal latest.
     */
    public String getVuiSchema() {
        try {
            return vumServiceClient.getVuiVersion();
        } catch (VumServiceException e) {
            logger.error("Failed to get VUI version. Using fallback: 'latest'", e);
        }
        return "latest";
    }
}
