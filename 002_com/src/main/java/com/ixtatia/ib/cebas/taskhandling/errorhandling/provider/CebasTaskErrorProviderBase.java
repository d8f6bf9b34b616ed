/*
 * Shared base for the task error providers, holding the context that subclasses use for the view
 * manager and ECU diogenes names. It shows an error view through a presenter obtained from the
 * service registry and blocks until the user answers. The WorkflowBehavior the presenter returns
 * is then mapped to an ErrorViewAction for the caller. It also reads from the error's workflow
 * definition whether a retry is allowed.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling.provider;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.ErrorViewAction;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ApplicationRetryDefinition;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

abstract class CebasTaskErrorProviderBase implements ICebasTaskErrorProvider {

    protected final CebasTaskErrorProviderContext context;

    CebasTaskErrorProviderBase(CebasTaskErrorProviderContext context) {
        this.context = context;
    }

    @Override
    public ErrorViewAction showViewAndWait(String header, IbError ibError) throws ControlFlowException {
        WorkflowBehavior behavior = showRetryView(ibError);

        ErrorViewAction action;
        switch (behavior) {
        case OK:
            action = ErrorViewAction.CONTINUE;
            break;
        case RETRY:
            action = ErrorViewAction.RETRY;
            break;
        case STOP_PROCESS:
            action = ErrorViewAction.CANCEL;
            break;
        default:
            throw new IllegalArgumentException("Invalid behaviour value " + behavior);
        }

        return action;
    }

    @Override
    public boolean supportSilentRetry(IbError ibError) {
        // The retry definition comes from the error's XML workflow definition; the result is its
        // retry-by-user flag, or false when no such definition is present.
        Optional<ApplicationRetryDefinition> applicationRetryDefinition = ibError.getErrorWorkflowDefinition().getXmlWorkflowDefinition().getApplicationRetryDefinition();
        return ((applicationRetryDefinition.isPresent()) ? applicationRetryDefinition.get().isRetryByUser() : false);
    }

    private WorkflowBehavior showRetryView(IbError ibError) throws ControlFlowException {
        // create the retry view
        ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(getViewManager(), ibError).build();
        ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createErrorPresenter(uiContext);
        IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createErrorPresenter(uiContext);
        // Blocks until the user acts and returns the chosen behaviour, which showViewAndWait maps
        // to an action.
        return errorPresenter.showErrorAndWait(true);
    }

    public IViewManager getViewManager() {
        return this.context.getViewManager();
    }

    /**
     * Final so every subclass resolves ECU names through the shared context in the same way.
     */
    protected final String getDiogenesName(IEcuBl ecu) {
        return this.context.getDiogenesName(ecu);
    }

}
