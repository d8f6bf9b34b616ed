/*
 * Gives the steps runner its data and objects from the common service client: the planned steps
 * and their disabling via the IbActionStepsManager, the session's job documentation flag, a new
 * step runner per call, and the operation sequence presenter. The step runner context is the VUM
 * variant when the software update mode is MBOS_UPDATE_VIA_VUM and the plain one otherwise. Both
 * variants get the same clients, manager and CEBAS helper. The presenter receives the planned
 * steps flattened into single IbActionStep entries.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.guis.sequence.IOperationSequencePresenter;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewContent;
import com.ixtatia.ib.main.guis.sequence.IOperationSequenceViewLayout;
import com.ixtatia.ib.main.guis.sequence.OperationSequencePresenter;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContainer;
import com.ixtatia.ib.main.types.VumIbActionStepContainer;
import com.google.common.collect.Sets;

import java.util.Optional;
import java.util.Set;

public class IbActionStepsRunnerContext {

    private final ICommonServiceClient commonServiceClient;

    private final IFlashServiceClient flashServiceClient;
    
    public IbActionStepsRunnerContext(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient){
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
    }
    
    /**
     * Fetched from the IbManager on every call, so all methods see the manager currently held by
     * the common client.
     */
    IbActionStepsManager getIbActionStepsManager() {
        return commonServiceClient.getIbManager().getIbActionStepsManager();
    }

    boolean hasSequences() {
        return getIbActionStepsManager().hasSequences();
    }

    Set<IIbActionStep> getAllPlannedIbActions() {
        return getIbActionStepsManager().getAllPlannedIbActions();
    }

    /**
     * Disables the given step without passing a list of unreachable ECUs.
     */
    void processDisableFurtherEcuActionsFor(IIbActionStep plannedIbActionStep) {
        getIbActionStepsManager().processDisableFurtherEcuActionsFor(plannedIbActionStep);
    }

    boolean isShowJobDocumentation() {
        return getIbSession().isShowJobDocumentation();
    }

    void setShowJobDocumentation() {
        getIbSession().setShowJobDocumentation(true);
    }

    /**
     * Each call builds a new context, so the update mode and the CEBAS client are read again for
     * every step.
     */
    IbActionStepRunner createIbActionStepRunner() {
        IbActionStepRunnerContext ibActionStepRunnerContext = createContext();
        return new IbActionStepRunner(ibActionStepRunnerContext);
    }

    private boolean isVumMode() {
        // Only MBOS_UPDATE_VIA_VUM counts as VUM mode; any other mode, including null, gives
        // false.
        if (SwUpdateMode.MBOS_UPDATE_VIA_VUM == commonServiceClient.getSwUpdateMode()) {
            return true;
        } else {
            return false;
        }
    }

    private IbActionStepRunnerContext createContext() {
        IbActionStepRunnerContext ibActionStepRunnerContext;

        boolean vumMode = isVumMode();
        // Both branches pass the same four arguments; only the context class differs.
        if (vumMode) {
            ibActionStepRunnerContext = new IbActionStepRunnerContextVum(
                    commonServiceClient,
                    flashServiceClient,
                    getIbActionStepsManager(),
                    getCebasUtil()
            );
        } else {
            ibActionStepRunnerContext = new IbActionStepRunnerContext(
                    commonServiceClient,
                    flashServiceClient,
                    getIbActionStepsManager(),
                    getCebasUtil()
            );
        }
        return ibActionStepRunnerContext;
    }

    private IbActionStepsRunnerCebasUtil getCebasUtil() {
        // Returns null when no CEBAS client is present; the step runner contexts then receive null
        // as their CEBAS helper.
        Optional<ICebasServiceClient> optCebasServiceClient = commonServiceClient.getCebasServiceClient();
        if (optCebasServiceClient.isPresent()) {
            return new IbActionStepsRunnerCebasUtil(optCebasServiceClient.get());
        }
        return null;
    }

    private Set<IbActionStep> createActionSteps() {
        // A LinkedHashSet keeps the order of the planned steps and drops duplicate steps.
        Set<IbActionStep> retSet = Sets.newLinkedHashSet();
        Set<IIbActionStep> allPlannedIbActions = getAllPlannedIbActions();

        for (IIbActionStep step : allPlannedIbActions) {
            // VUM containers are checked before the general container type, so if one is also an
            // IbActionStepContainer only its VUM step is shown; a plain container with two inner
            // steps adds two entries.
            if (step instanceof VumIbActionStepContainer) {
                VumIbActionStepContainer vumStepC = (VumIbActionStepContainer) step;
                retSet.add(vumStepC.getVumActionStep());
            } else if (step instanceof IbActionStepContainer) {
                IbActionStepContainer stepC = (IbActionStepContainer) step;
                retSet.addAll(stepC.getIbActionSteps());
            } else {
                // Any other step must be an IbActionStep itself, or the cast throws
                // ClassCastException.
                retSet.add((IbActionStep) step);
            }
        }
        return retSet;
    }

    IOperationSequencePresenter createOperationSequencePresenter() {
        // The state panel becomes the left content and the process panel the right content of the
        // layout.
        IOperationSequenceViewContent leftContent = commonServiceClient.createIbActionStepsStatePanel();
        IOperationSequenceViewContent rightContent = commonServiceClient.createIbActionStepProcessPanel();

        IOperationSequenceViewLayout operationSequenceLayout              = commonServiceClient.createOperationSequenceLayout(leftContent, rightContent);
        IViewManager                 viewManager                          = commonServiceClient.getViewManager();
        IOperationSequencePresenter  operationSequencePresenter           = new OperationSequencePresenter(
                operationSequenceLayout, createActionSteps(), viewManager);
        return operationSequencePresenter;
    }

    private IbSession getIbSession() {
        return commonServiceClient.getIbSession();
    }

}
