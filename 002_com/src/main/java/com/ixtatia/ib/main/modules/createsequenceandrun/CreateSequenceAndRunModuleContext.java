/*
 * Supplies CreateSequenceAndRunModule with what it needs: it builds a fresh
 * IbActionStepsRunnerContext from the four stored service parts, wraps that context in a
 * CreateSequenceAndRunnerModule, and forwards the module's result to the main service client. The
 * module calls createIbActionStepsRunnerContext before createSequenceAndRunnerModule because the
 * runner module takes the runner context as its only input. It calls addTaskResult only after the
 * run has produced a result.
 */
package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.modules.sequenceRunner.CreateSequenceAndRunnerModule;
import com.ixtatia.ib.main.modules.sequenceRunner.IbActionStepsManagerCreator;
import com.ixtatia.ib.main.modules.sequenceRunner.IbActionStepsRunnerContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;

/**
 * Context for {@link CreateSequenceAndRunModule}
 */
public class CreateSequenceAndRunModuleContext {

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final IbActionStepsManagerCreator ibActionStepsManagerCreator;
    private final IFlashServiceClient flashServiceClient;


    /**
     * The constructor takes the flash client before the steps manager creator, which differs from
     * the field order; the builder passes its arguments in this constructor order.
     */
    public CreateSequenceAndRunModuleContext(ICommonServiceClient commonServiceClient,
                                             IMainServiceClient mainServiceClient,
                                             IFlashServiceClient flashServiceClient,
                                             IbActionStepsManagerCreator ibActionStepsMC) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.ibActionStepsManagerCreator = ibActionStepsMC;
    }

    /**
     * Each call returns a new runner context, but the manager creator and the common, main and
     * flash clients are shared by reference with every context built here.
     */
    public IbActionStepsRunnerContext createIbActionStepsRunnerContext() {
        return new IbActionStepsRunnerContext(getActionStepsManagerCreator(),
                commonServiceClient,
                mainServiceClient,
                flashServiceClient);
    }

    public CreateSequenceAndRunnerModule createSequenceAndRunnerModule(IbActionStepsRunnerContext ibActionStepsRunnerContext) {
        return new CreateSequenceAndRunnerModule(ibActionStepsRunnerContext);
    }

    /**
     * Delegates to the manager creator, whose planner mode was fixed when the builder created it,
     * so the answer does not change during a run.
     */
    public boolean isVumMode() {
        return ibActionStepsManagerCreator.isVumMode();
    }


    private IbActionStepsManagerCreator getActionStepsManagerCreator() {
        return ibActionStepsManagerCreator;
    }

    /**
     * Adds the {@link ModuleResult} of a module as the result of the given task.
     *
     * @param task         task the result belongs to
     * @param moduleResult {@link ModuleResult} to add
     */
    public void addTaskResult(MainTask task, ModuleResult moduleResult) {
        mainServiceClient.addTaskResult(task, moduleResult);
    }
}
