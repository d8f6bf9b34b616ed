/*
 * Gives ScnHelper its per-ECU lookups by routing calls to the common and SCN service clients
 * passed to the constructor. Each ECU-specific method fetches the matching per-ECU client again on
 * every call, so the context keeps no per-ECU state of its own.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class ScnHelperContext {
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public ScnHelperContext(final ICommonServiceClient commonServiceClient,
            final IScnServiceClient scnServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public List<IEcuBl> getEnabledIbScopeEcus() {
        return commonServiceClient.getEnabledIbScopeEcus();
    }

    /**
     * Package-private, for ScnHelper in the same package. It reads the name from the ECU's common
     * per-ECU client.
     */
    String getDiogenesName(final IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    /**
     * Returns the coding-data container of the ECU's SCN per-ECU client. ScnHelper stores backend
     * SCN data into this container.
     */
    EcuCodingDataContainer getEcuDataHandlerScn(final IEcuBl ecu) {
        return getScnEcuServiceClient(ecu).getEcuCodingDataContainer();
    }

    boolean isEcuSecureCodingRelevant(final IEcuBl ecu) throws ControlFlowException {
        // When the common client offers no Cebas client, the ECU counts as not secure-coding
        // relevant and the method returns false. The Optional is fetched twice, once to test it
        // and once to read it. Only the present case can throw ControlFlowException.
        return getCebasServiceClient().isPresent() ? getCebasServiceClient().get().isEcuSecureCodingRelevant(ecu)
                : false;
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    private Optional<ICebasServiceClient> getCebasServiceClient() {
        return commonServiceClient.getCebasServiceClient();
    }

    private IScnEcuServiceClient getScnEcuServiceClient(final IEcuBl ecu) {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
