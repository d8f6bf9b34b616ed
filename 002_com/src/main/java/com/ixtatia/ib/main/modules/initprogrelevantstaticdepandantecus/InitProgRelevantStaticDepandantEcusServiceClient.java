/*
 * Gives a module reach into ECU, session and VP-manager data through one WorkingData instance.
 * Each method walks from it to the IbManager or IbSession at call time, so results reflect the
 * current working data rather than a snapshot.
 */
package com.ixtatia.ib.main.modules.initprogrelevantstaticdepandantecus;

import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.statemachine.WorkingData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class InitProgRelevantStaticDepandantEcusServiceClient {

    private final WorkingData workingData;


    public InitProgRelevantStaticDepandantEcusServiceClient(final WorkingData workingData) {
        this.workingData = workingData;
    }


    public WorkingData getWorkingData() {
        return workingData;
    }


    /**
     * Asks the IbManager's ECU manager for the master ECU; a MissingMasterEcuException thrown
     * there passes straight to the caller.
     */
    public IEcu getMasterEcu() throws MissingMasterEcuException {
        return workingData.getIbManager().getEcuManager().getMasterEcu();
    }


    public EcuUtilityContext getEcuUtilityContext() {
        return workingData.getIbSession().getEcuUtilityContext();
    }


    public IbBusinessCase getProcessBusinessCase() {
        return workingData.getIbSession().getProcessModel().getProcessBusinessCase();
    }


    /**
     * Hands the given list to the VP manager unchanged; any ControlFlowException it raises reaches
     * the caller.
     */
    public void setEcusForInitialVpRequest(List<IEcu> ecusForInitialVpRequest) throws ControlFlowException {
        workingData.getIbManager().getVpManager().setEcusForInitialVpRequest(ecusForInitialVpRequest);
    }

}
