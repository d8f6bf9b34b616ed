/*
 * Gives the pre-SCN cleanup module one access point to the common and SCN service clients, bound
 * to the single ECU passed in at construction. Error-session info, the logger and the hardware
 * part-number entry presenter come straight from the common client. ECU-specific values (long
 * name, pre-SCN context) and task results go through per-ECU clients that are looked up from the
 * stored ECU on every call. A preparator created from this context reaches the same ECU and
 * clients.
 */
package com.ixtatia.ib.scn.modules.preScnCleanup;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.gui.views.hwpartnumber.IHardwarePartnumberManualEntryPresenter;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.modules.ScnPreparator;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

public class PreScnCleanupModuleContext {
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IEcuBl ecu;

    /**
     * Package-private, so only code in this package, such as the builder, can create instances.
     */
    PreScnCleanupModuleContext(
            final IEcuBl ecu,
            final ICommonServiceClient commonServiceClient,
            final IScnServiceClient scnServiceClient ) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public ScnPreparator getScnPreparator() {
        // Each call creates a new preparator around this same context, so every preparator shares
        // the ECU and both clients.
        return new ScnPreparator(this);
    }

    public ErrorSessionInfo getErrorSessionInfo() {
        return commonServiceClient.getErrorSessionInfo();
    }

    public String getEcuNameLong() {
        return getCommonEcuServiceClient().getEcuNameLong();
    }

    public EcuContext getEcuContextPreScn() throws EcuContextException {
        // Any EcuContextException from the per-ECU client passes straight to the caller; no
        // fallback context is supplied.
        return getCommonEcuServiceClient().getContextPreScn();
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    public IHardwarePartnumberManualEntryPresenter getHwPartnumberEntryPresenter(final String ecuNameLong) {
        return commonServiceClient.getHwPartnumberEntryPresenter(ecuNameLong);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        // Resolved on every call rather than cached, so each ECU-specific getter uses the client
        // for the ECU stored at construction.
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    public void addTaskResult(final ScnTask task, final ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        // Like the common lookup, this is resolved per call for the stored ECU, so task results
        // are filed under that ECU.
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

}
