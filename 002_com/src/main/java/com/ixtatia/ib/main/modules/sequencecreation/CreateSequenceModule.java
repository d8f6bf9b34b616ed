/*
 * Plans the ordered programming, coding and VUM steps of a software update, records necessity for
 * ECUs left out of the plan, checks the plan and stores it. run builds the steps through
 * IbActionStepsBuilder and passes each unplanned ECU to a NecessityModule. It then runs
 * IbActionStepsChecker, and only after that hands the steps to the IbActionStepsManager. Every
 * collaborator comes from the one CreateSequenceModuleContext, so all stages share its service
 * clients. The outcome is both returned and reported as the task result of
 * MainTask.CreateSequenceModule.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class CreateSequenceModule implements IModule<ModuleResult> {

    private final CreateSequenceModuleContext moduleContext;

    public CreateSequenceModule(CreateSequenceModuleContext moduleContext) {

        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        ModuleResult moduleResult;
        try {
            final IbActionSteps ibActionSteps = createIbActionSteps();
            // Saving happens only after the check in createIbActionSteps has passed, so the
            // manager never receives a plan with an install-mechanism conflict.
            saveIbActionSteps(ibActionSteps);
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } catch (IbActionStepsCheckerException e) {
            // A shared-hardware-domain conflict found by the checker becomes a FAILED result
            // carrying the checker's error instead of propagating, and the rejected steps are
            // never saved.
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e.getError().get(), e);
        }

        // Reached only for PASSED or a checker FAILED; a ControlFlowException or a runtime
        // exception from planning leaves run before this, so no task result is reported for it.
        moduleContext.addTaskResult(MainTask.CreateSequenceModule, moduleResult);
        return moduleResult;
    }

    private void saveIbActionSteps(IbActionSteps ibActionSteps) {
        final IbActionStepsManager ibActionStepsManager = moduleContext.getIbActionStepsManager();
        ibActionStepsManager.setAllPlannedIbActions(ibActionSteps);
    }
    
    /**
     * Create the IbActionsteps for the programming and coding. The created
     * IbActionSteps execution order is determined in this method.
     * 
     * @return the created IbActionsteps
     * @throws ControlFlowException
     */
    public IbActionSteps createIbActionSteps() throws ControlFlowException, IbActionStepsCheckerException {

        // create IbActionSteps
        IbActionStepsBuilderContext ibActionStepsBuilderContext =
            moduleContext.createIbActionStepsBuilderContext();
        IbActionStepsResult actionStepsResult = new IbActionStepsBuilder(ibActionStepsBuilderContext).build();

        // set necessity for ecus that currently are no IbActionStep
        this.setNecessityForNotPlannedEcus(actionStepsResult);

        // Necessity is already set before the check below, so it stays set even when the check
        // then fails.
        IbActionSteps ibActionSteps = actionStepsResult.getIbActionSteps();

        // check IbActionSteps
        IbActionStepsCheckerContext ibActionStepsCheckerContext =
            moduleContext.createIIbActionStepsCheckerContext();
        new IbActionStepsChecker(ibActionStepsCheckerContext).check(ibActionSteps);

        return ibActionSteps;
    }

    private void setNecessityForNotPlannedEcus(IbActionStepsResult actionStepsResult) throws ControlFlowException {
        List<IEcuBl> ecusNotPlannedForCoding = actionStepsResult.getEcusNotPlannedForCoding();
        List<IEcuBl> ecusNotPlannedForProgramming = actionStepsResult.getEcusNotPlannedForProgramming();

        // One necessity module serves both loops, and programming necessity is set for all of its
        // ECUs before any coding necessity.
        INecessityModule necessityModule = this.createNecessityModule();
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

    private INecessityModule createNecessityModule() {
        NecessityModuleContext necessityModuleContext = moduleContext.createNecessityModuleContext();
        return new NecessityModule(necessityModuleContext);
    }
}
