/*
 * Extends the per-ECU VP queries with manager-wide state: the overall result container, recording
 * task results, overall VP status and fin log access, plus checks on task execution and on whether
 * the manager is active.
 */
package com.ixtatia.ib.vp.manager;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.manager.IIbTaskDefinition;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.vp.util.mbfkca.resultcodes.VpStatusResult;

/**
 * interface for IVpManager
 */
public interface IVpAccess extends IVpEcuAccess {

    VpResultContainer getVpResultContainer();

    void addResult(IIbTaskDefinition taskDefinitionP, ModulResult modulResult);

    VpStatusResult getVpStatus();

    FinLogProvider getFinLogProvider();

    boolean checkHasInCompleteTaskExecution();

    boolean checkHasFailedTaskErrors();

    boolean isVpManagerActive();

    /**
     * Redeclared with the same signature as in IVpEcuAccess, so implementations provide one method
     * for both.
     */
    @Override
    boolean isProgrammingRecommended(IEcu ecu);

}
