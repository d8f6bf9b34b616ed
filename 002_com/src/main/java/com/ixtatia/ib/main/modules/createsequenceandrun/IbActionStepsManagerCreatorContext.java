/*
 * Holds the service clients and planner mode for one planning run and turns them into
 * IbActionSteps. createIbActionSteps passes itself to an IbActionbStepsBuilderContext and lets
 * IbActionbStepsBuilder plan the steps. It then records necessities for the ECUs left out of the
 * plan, through a NecessityModule built from the same clients, and returns only the steps. The
 * package-private getters are read by IbActionbStepsBuilderContext.
 */
package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.modules.necessity.NecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleContext;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Context which is needed for the instantiation the {@link IbActionStepsManager}
 */
public class IbActionStepsManagerCreatorContext {

    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    /**
     * Fixed at construction; it decides both the planning path in IbActionbStepsBuilder and the
     * answer of isVumMode.
     */
    private final IbActionStepsPlannerMode plannerMode;
    private final IScnServiceClient scnServiceClient;


    public IbActionStepsManagerCreatorContext(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient, IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient, IScnServiceClient scnServiceClient,
                                       IbActionStepsPlannerMode plannerMode) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.plannerMode = plannerMode;
    }

    /**
     * Builds a IBActionsteps via {@link IbActionbStepsBuilder}
     *
     * @return IbActionSteps
     * @throws ControlFlowException
     */
    public IbActionSteps createIbActionSteps() throws ControlFlowException {
        IbActionbStepsBuilderContext context = new IbActionbStepsBuilderContext(this);
        IbActionStepsResult actionStepsResult = new IbActionbStepsBuilder(context).build();
        // Must run after planning, because the lists of unplanned ECUs exist only in the builder's
        // result; those lists are not returned to the caller, so this is the only place they are
        // used.
        setNecessityForNotPlannedEcus(actionStepsResult);
        return actionStepsResult.getIbActionSteps();
    }

    /**
     * Fetches the IBActionstepsManager
     *
     * @return IBActionstepsManager
     */
    public IbActionStepsManager getIbActionStepsManager() {
        // Looks the manager up through the common client's IbManager on every call instead of
        // storing it.
        IbActionStepsManager ibActionStepsManager = getIbManager().getIbActionStepsManager();
        return ibActionStepsManager;
    }

    public boolean isVumMode() {
        // True only for MBOS_UPDATE_VIA_VUM; both STANDARD_UPDATE and MBOS_UPDATE_VIA_STANDARD
        // give false.
        if (IbActionStepsPlannerMode.MBOS_UPDATE_VIA_VUM == plannerMode) {
            return true;
        }
        return false;
    }

    ICommonServiceClient getCommonServiceClient() {
        return commonServiceClient;
    }

    IFlashServiceClient getFlashServiceClient() {
        return flashServiceClient;
    }

    IUpdateSwCalculationServiceClient<?> getUpdateSwCalculationServiceClient() {
        return updateSwCalculationServiceClient;
    }

    IbActionStepsPlannerMode getPlannerMode() {
        return plannerMode;
    }

    IScnServiceClient getScnServiceClient() {
        return scnServiceClient;
    }

    private IbManager getIbManager() {
        return commonServiceClient.getIbManager();
    }

    private void setNecessityForNotPlannedEcus(IbActionStepsResult actionStepsResult) throws ControlFlowException {
        final List<IEcuBl> ecusNotPlannedForCoding = actionStepsResult.getEcusNotPlannedForCoding();
        final List<IEcuBl> ecusNotPlannedForProgramming = actionStepsResult.getEcusNotPlannedForProgramming();
        // One NecessityModule serves both lists, and programming necessities are set for all of
        // its ECUs before any coding necessity. Both lists must be non-null; an empty list just
        // skips its loop, and an ECU that appears in both lists gets both calls.
        NecessityModule necessityModule = createNecessityModule();
        if (!ecusNotPlannedForProgramming.isEmpty()) {
            for (IEcuBl ecu : ecusNotPlannedForProgramming) {
                necessityModule.setProgrammingNecessityForNotPlannedEcu(ecu);
            }
        }
        if (!ecusNotPlannedForCoding.isEmpty()) {
            for (IEcuBl ecu : ecusNotPlannedForCoding) {
                necessityModule.setCodingNecessityForNotPlannedEcu(ecu);
            }
        }
    }

    private NecessityModule createNecessityModule() {
        // Each call creates a new module from the same four clients that this context holds.
        NecessityModuleContext moduleContext = new NecessityModuleContext(commonServiceClient, flashServiceClient, scnServiceClient, updateSwCalculationServiceClient);
        return new NecessityModule(moduleContext);
    }
}
