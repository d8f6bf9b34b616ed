/*
 * Bundles the current ECU with the common and SCN service clients and the fallback-view context,
 * so the offline module has one object for showing the fallback GUI and storing its task result.
 * The result goes through the SCN ECU service client looked up for the stored ECU. That puts it on
 * the same ECU the fallback-view context was built for.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class OfflineModuleContext {

    private final IEcuBl ecu;

    private final ICommonServiceClient commonServiceClient;
    private final ScnServiceClient scnServiceClient;
    private final IOfflineScnFallBackViewContext contextFallBackView;

    OfflineModuleContext(final IEcuBl ecu, final ICommonServiceClient commonServiceClient,
            final ScnServiceClient scnServiceClient, final IOfflineScnFallBackViewContext contextFallBackView) {

        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.contextFallBackView = contextFallBackView;
    }

    public IViewManager getViewManager() {
        return commonServiceClient.getViewManager();
    }

    public ITextBlockMapper getTextBlockMapper() {
        return commonServiceClient.getTextBlockMapper();
    }

    /**
     * Builds a new OfflineScnFallBackView on every call, so each call assembles and presents the
     * GUI again and returns the reaction reported by that run's presenter. Exceptions from
     * building the use case or reading the ECU flag pass straight through to the caller.
     */
    public ScnFallBackGuiReaction getGuiFallBackReaction() throws ControlFlowException, EcuContextException {

        OfflineScnFallBackView view = new OfflineScnFallBackView(contextFallBackView);

        return view.showScnFallBackGuiAndReturnReaction();
    }

    void addTaskResult(final ScnTask task, final ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }

    /**
     * Resolved on each call from the ECU fixed at construction, not cached.
     */
    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

}
