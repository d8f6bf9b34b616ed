/*
 * Supplies EcuForTaskErrorFilter with the ECU list, a failed-task check, ECU names and disabling,
 * delegating each to the service clients and data passed to the constructor. The filter reads
 * getOriginalEcuList and calls checkHasFailedTaskErrorsFor once per ECU. For each ECU that fails,
 * it calls getDiogenesName for its log line and, if asked, disableEcu.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;

import java.util.List;
import java.util.Set;

public class EcuForTaskErrorFilterContext {

    private final ICommonServiceClient commonServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final List<IEcuBl> originalEcuList;
    private final Set<IIbTaskDefinition> tasks;

    public EcuForTaskErrorFilterContext(ICommonServiceClient commonServiceClient, IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            List<IEcuBl> originalEcuList, Set<IIbTaskDefinition> tasks) {
        this.commonServiceClient = commonServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.originalEcuList = originalEcuList;
        this.tasks = tasks;
    }

    public List<IEcuBl> getOriginalEcuList() {
        // Returns the list reference it was given, not a copy; EcuForTaskErrorFilter copies it
        // before removing entries.
        return originalEcuList;
    }

    public boolean checkHasFailedTaskErrorsFor(IEcuBl ecu) {
        // Checks the task set fixed at construction against this one ECU, always passing true as
        // the third argument.
        return updateSwCalculationServiceClient.checkHasFailedTaskErrors(tasks, ecu, true);
    }

    public void disableEcu(IEcuBl ecu) {
        getCommonEcuServiceClientFor(ecu).getEcuDataCommon().setPresenceState(EcuPresenceState.Disabled);
    }

    public String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
