/*
 * Answers EcuCommunicationManger's questions from an ICommonServiceClient: the communication
 * limit, whether observation is active, an ECU's Diogenes name and its vehicle-master status. It
 * holds no state beyond the client, so every answer is fetched again on each call.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.Optional;

class EcuCommunicationMangerContext {

    private final ICommonServiceClient commonServiceClient;

    EcuCommunicationMangerContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Looks up the limit for the current vehicle's model range in the initial startup properties.
     */
    int getMaxAllowedEcuCommunications() {
        String modelRange = commonServiceClient.getVehicleData().getModelRange();
        return commonServiceClient.getInitialStartupProperties().getEcuCommunicationLimitFor(modelRange);
    }

    boolean isCommunicationObserverActivated() {
        // A limit of zero or below turns the observer off whatever the mode; otherwise any one of
        // the four listed modes turns it on.
        if (this.getMaxAllowedEcuCommunications() <= 0) {
            return false;
        }
        IbModes ibModes = commonServiceClient.getIbModes();
        boolean isActivated = ibModes.supports(IbMode.UpdateAllEcus)
                || ibModes.supports(IbMode.UpdateCampaignEcus)
                || ibModes.supports(IbMode.UpdateSeamless)
                || ibModes.supports(IbMode.MBOS);

        return isActivated;
    }

    String getDiogenesName(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    boolean isVehicleMaster(IEcuBl ecu) {
        Optional<ICebasServiceClient> cebasServiceClient = commonServiceClient.getCebasServiceClient();
        // Without a CEBAS service client this returns false for every ECU.
        if (cebasServiceClient.isPresent()) {
            return cebasServiceClient.get().getCebasEcuServiceClientFor(ecu).isVehicleMaster();
        }
        return false;
    }

}
