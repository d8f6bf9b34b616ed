/*
 * Turns the state machine's WorkingData into a VpWorkingData. On each call it collects the
 * session, VP manager, title, vehicle data, view manager, session id and the initial master ECU's
 * Diogenes name. A new snapshot is built on every call, so later changes to the session show up in
 * later calls, not in objects returned earlier.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.updatecalculation.vp.manager.VpManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class VpWorkingDataContext {

    private final WorkingData stateWorkingData;

    public VpWorkingDataContext(WorkingData workingData) {
        this.stateWorkingData = workingData;
    }

    public VpWorkingData getVpWorkingData() throws ControlFlowException {
        IbSession ibSession = stateWorkingData.getIbSession();
        // The VP manager comes from the working data's IbManager, while the master ECU below comes
        // from the session's IbManager.
        VpManager vpManager = stateWorkingData.getIbManager().getVpManager();
        String title = stateWorkingData.getTitle();
        IVehicleData vehicleData = ibSession.getDataModel().getVehicleData();
        IViewManager viewManager = ibSession.getViewManager();
        // The result is dereferenced right away for its Diogenes name, so the session must already
        // have an initial master ECU when this runs.
        IEcu masterEcu = ibSession.getIbManager().getEcuManager().getInitialMasterEcu();
        String sessionId = ibSession.getSessionId();
        String masterEcuSiogenesName = masterEcu.getDiogenesName();
        VpWorkingData vpOnlineWorkingData = new VpWorkingData(title, vpManager, vehicleData, viewManager, sessionId,
                masterEcuSiogenesName);
        return vpOnlineWorkingData;
    }
}
