/*
 * Immutable value holder for the VP context one state needs: title, VP manager, vehicle data, view
 * manager, session id and the master ECU's Diogenes name. VpWorkingDataContext fills it from the
 * state machine's working data. The getters only return the references passed in, so the object
 * reflects whatever those shared objects hold at the time they are read.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.updatecalculation.vp.manager.VpManager;

public class VpWorkingData {

    private final IViewManager viewManager;
    private final VpManager vpManager;
    private final String masterEcuDiogenesName;
    private final String sessionId;
    private final IVehicleData vehicleData;
    private final String title;

    /**
     * The parameter order differs from the field order (vehicle data before view manager, session
     * id before master ECU name), so check positions carefully at call sites.
     */
    public VpWorkingData(String title, VpManager vpManager, IVehicleData vehicleData, IViewManager viewManager, String sessionId,
                         String masterEcuDiogenesName) {
        this.title = title;
        this.vpManager = vpManager;
        this.vehicleData = vehicleData;
        this.viewManager = viewManager;
        this.sessionId = sessionId;
        this.masterEcuDiogenesName = masterEcuDiogenesName;
    }

    public IViewManager getViewManager() {
        return viewManager;
    }

    public VpManager getVpManager() {
        return vpManager;
    }

    public String getMasterEcuDiogenesName() {
        return masterEcuDiogenesName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public IVehicleData getVehicleData() {
        return vehicleData;
    }

    public String getTitle() {
        return title;
    }
}
