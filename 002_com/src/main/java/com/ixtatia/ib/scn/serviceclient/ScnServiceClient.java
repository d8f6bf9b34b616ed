/*
 * Exposes SCN coding state and operations by delegating each call to services fetched from
 * ServiceRegistry at call time. Working ECU, online and enabled flags and per-ECU CVN-read flags
 * are held by the ScnManager obtained through BusinessLayerService, not by this object.
 * Failed-task checks go to that service's task result provider, and fallback presenters are built
 * by the GUI service reached through GlobalBusinessLayerService. Values set through one call are
 * read back through the matching getter via the same ScnManager.
 */
package com.ixtatia.ib.scn.serviceclient;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.IbResultManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.scn.gui.IScnFallbackPresenter;
import com.ixtatia.ib.scn.gui.ScnFallbackViewUiContext;
import com.ixtatia.ib.scn.gui.ScnFallbackViewUiContextBuilder;
import com.ixtatia.ib.scn.manager.ScnManager;
import com.ixtatia.ib.scn.modules.offline.IScnFallbackPresentationModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Set;

public class ScnServiceClient implements IScnServiceClient {

    @Override
    public IScnEcuServiceClient getScnEcuServiceClientFor(final IEcuBl ecuForScnCoding) {
        // A new ECU client is created on every call, bound to the given ECU; nothing is cached
        // here.
        return new ScnEcuServiceClient(ecuForScnCoding);
    }

    @Override
    /**
     * sets the ecu for the next scn coding
     *
     */
    public void setWorkingEcu(final IEcuBl ecuForScnCoding) {
        // Stored in ScnManager, so a later getWorkingEcu call returns this ECU until it is set
        // again.
        getScnManager().setWorkingEcu(ecuForScnCoding);

    }

    @Override
    public IEcuBl getWorkingEcu() {
        return getScnManager().getWorkingEcu();
    }

    @Override
    public void setScnOnline(final boolean value) {
        getScnManager().setScnOnline(value);
    }

    @Override
    public boolean isScnOnline() {
        return getScnManager().isScnOnline();
    }

    @Override
    public boolean isScnUseCase() {
        // True only when the current process business case is exactly the SCN enum constant; any
        // other case, including null, gives false.
        if (IbBusinessCase.SCN == getBlService().getProcessBusinessCase()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return getScnManager().isEnabled();
    }

    @Override
    public void setEnabled(final boolean val) {
        getScnManager().setEnabled(val);
    }

    /**
     * Stores whether the CVN of the given ECU was read.
     *
     * @param diogenesName The name of the ECU for which this status is applicable
     * @param wasReadCvnCalled True if CVN of ECU was called, else false.
     */
    @Override
    public void setReadCvnCalled(final String diogenesName, final boolean wasReadCvnCalled) {
        // Flags are keyed by the ECU name, so each ECU keeps its own read status in ScnManager.
        getScnManager().setReadCvnCalled(diogenesName, wasReadCvnCalled);
    }

    /**
     * Returns whether the CVN of the given ECU was read.
     *
     * @param diogenesName The name of the ECU for which this status is applicable
     * @return True if CVN of ECU was called, else false.
     */
    @Override
    public boolean wasReadCvnCalled(final String diogenesName) {
        return getScnManager().wasReadCvnCalled(diogenesName);
    }

    @Override
    public boolean checkHasFailedTaskErrorsForEcu(final Set<? extends IIbTaskDefinition> tasks, final IEcuBl ecuBl, final boolean lastResult) {
        // The task set, ECU and lastResult flag are passed unchanged to the result manager, which
        // decides the outcome.
        return getTaskResultManager().checkHasFailedTaskErrors(tasks, ecuBl, lastResult);
    }

    @Override
    public IScnFallbackPresenter createScnFallbackPresenter(final IScnFallbackPresentationModuleContext context) throws ControlFlowException {
        // Every field of the presentation context is copied into the builder in a fixed argument
        // order; the GUI service then creates the presenter from the built UI context, and a
        // ControlFlowException from either step propagates to the caller.
        final ScnFallbackViewUiContext uiContext = new ScnFallbackViewUiContextBuilder(context.getScnOfflineUsecase(), context.getPanelMode(), context.isEcuOfTypeGroupScn(), context.getScnFallbackEcuInfoList(),
                context.getErrorPresentationCreator(), context.getProgressPresentationCreator(), context.getDiogenesName()).build();
        return getGuiBlService().createScnFallbackPresenter(uiContext);
    }

    private boolean isMbos() {
        return getBlService().isMbos();
    }

    private IbResultManager getTaskResultManager() {
        return getBlService().getTaskResultProvider();
    }

    private ScnManager getScnManager() {
        return getBlService().getScnManager();
    }

    private BusinessLayerService getBlService() {
        // Looked up on every call instead of being stored, so each method sees whichever service
        // the registry holds at that moment.
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private IGuiBlService getGuiBlService() {
        return getGlobalBlService().getGuiBlService();
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
}
