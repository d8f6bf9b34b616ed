/*
 * Decides whether an update software calculation step went wrong and answers the data queries that
 * step needs, for any task definition type T chosen by a subclass. Nothing is stored in the
 * instance. Each call looks up BusinessLayerService, or the global business layer service, in
 * ServiceRegistry and forwards to it, or to its task result provider or India service.
 * hasUpdateSwCalculationErrors combines three independent checks: incomplete task execution,
 * failed task errors, and a non-empty list from getExecutedUpdateCalculationErrorEcus.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.IbResultManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Set;

/**
 *
 * Update SW Calculation wants to check whether there are problems in
 * calculation and prepare for next steps
 */
public abstract class UpdateSwCalculationServiceClient<T extends IIbTaskDefinition>
        extends TaskResultManagingServiceClient<T> implements IUpdateSwCalculationServiceClient<T> {

    /**
     * Constructor. Intentionally non-public.
     */
    protected UpdateSwCalculationServiceClient() {
    }

    @Override
    public boolean checkHasInCompleteTaskExecution(Set<? extends IIbTaskDefinition> tasks) {
        return getTaskResultManager().checkHasInCompleteTaskExecution(tasks);
    }

    @Override
    public boolean checkHasFailedTaskErrors(Set<? extends IIbTaskDefinition> tasks) {
        return getTaskResultManager().checkHasFailedTaskErrors(tasks);
    }

    /**
     * Per-ECU variant that passes ecuBl and lastResult unchanged to the matching overload of the
     * task result manager.
     */
    @Override
    public boolean checkHasFailedTaskErrors(Set<? extends IIbTaskDefinition> tasks, IEcuBl ecuBl, boolean lastResult) {
        return getTaskResultManager().checkHasFailedTaskErrors(tasks, ecuBl, lastResult);
    }

    /**
     * Final, so subclasses cannot redirect it; the value comes from the business layer service
     * found at call time, as do getTimestamp and getIbFbvPath.
     */
    @Override
    public final String getModelRange() {
        return getBlService().getModelRange();
    }

    @Override
    public final long getTimestamp() {
        return getBlService().getTimestamp();
    }

    @Override
    public final String getIbFbvPath() {
        return getBlService().getIbFbvPath();
    }

    /**
     * Unlike the neighbouring getters, this reads the global system settings singleton instead of
     * the business layer service.
     */
    @Override
    public String getFbvIbSubdirName() {
        return GlobalSystemSettings.INSTANCE.getFbvIbSubdirName();
    }

    /**
     * Hands the ECU list and tree id to the India business layer service; a ControlFlowException
     * from there propagates unchanged.
     */
    @Override
    public ControlTreeResultsForEcus callControlTreeForEcus(List<IEcuBl> enabledEcus, ITreeIdent treeId)
            throws ControlFlowException {
        return getBlService().getIndiaBlService().callControlTree(enabledEcus, treeId);
    }

    /**
     * This method checks the task failures, task incompletion and Update SW
     * Calculation errors.
     *
     * @param updateSwCalcTasks
     *            is the list of Update SW calculation tasks
     * @return true if any error occurs,else false
     */
    protected boolean hasUpdateSwCalculationErrors(Set<? extends IIbTaskDefinition> updateSwCalcTasks) {
        // All three checks are evaluated into locals before they are combined, so every check runs
        // even when an earlier one already reports an error.
        final boolean hasInCompleteTaskExecution = checkHasInCompleteTaskExecution(updateSwCalcTasks);
        final boolean hasFailedTaskErrors = checkHasFailedTaskErrors(updateSwCalcTasks);
        final boolean hasUpdateCalculationErrorEcus = hasUpdateCalculationErrorEcus();
        // Example: no incomplete tasks and no failed tasks, but one ECU in the calculation error
        // list, gives true.
        final boolean hasUpdateSwCalcErrors = hasInCompleteTaskExecution || hasFailedTaskErrors
                || hasUpdateCalculationErrorEcus;
        return hasUpdateSwCalcErrors;
    }

    /**
     * This method finds whether the Update SW Calculation has any ecu specific
     * calculation tree errors.
     *
     * @return true if there are ecu specific calculation tree errors else
     *         false.
     */
    private boolean hasUpdateCalculationErrorEcus() {
        final List<IEcuBl> updateSwCalcErrorEcus = getExecutedUpdateCalculationErrorEcus();
        // A null list and an empty list both count as no ECU-specific errors.
        final boolean hasUpdateSwCalcErrors = updateSwCalcErrorEcus != null && updateSwCalcErrorEcus.size() > 0;
        return hasUpdateSwCalcErrors;
    }

    /**
     * Static lookups resolve the registry on every call, so a service replaced in the registry is
     * picked up without rebuilding this client.
     */
    private static IbResultManager getTaskResultManager() {
        return getBlService().getTaskResultProvider();
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
    
    /**
     * Protected for subclasses; reached through GlobalBusinessLayerService rather than
     * BusinessLayerService.
     */
    protected IGuiBlService getGuiBlService() {
        return getGlobalBlService().getGuiBlService();
    }
    
}
