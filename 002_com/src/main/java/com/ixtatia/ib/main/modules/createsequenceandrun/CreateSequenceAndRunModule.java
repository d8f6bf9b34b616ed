package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.sequenceRunner.CreateSequenceAndRunnerModule;
import com.ixtatia.ib.main.modules.sequenceRunner.IbActionStepsRunnerContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module that runs the actual sequence and returns with the result and an
 * result additional info. The result info can give extra information if the
 * module runs into trouble for some reason.
 */
public class CreateSequenceAndRunModule implements IModule<CreateSequenceAndRunModuleResult> {

    private final CreateSequenceAndRunModuleContext moduleContext;

    public CreateSequenceAndRunModule(CreateSequenceAndRunModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public CreateSequenceAndRunModuleResult run() throws ControlFlowException, EcuBlServiceException {
        // Each call builds a fresh runner context and runner module, runs it, and records its
        // ModuleResult under MainTask.RunSequenceModule before handing back the full result.
        IbActionStepsRunnerContext ibActionStepsRunnerContext = moduleContext.createIbActionStepsRunnerContext();
        CreateSequenceAndRunnerModule sequenceAndRunnerModule = moduleContext.createSequenceAndRunnerModule(ibActionStepsRunnerContext);
        CreateSequenceAndRunModuleResult sequenceAndRunModuleResult = sequenceAndRunnerModule.run();
        // The task result is recorded only when the runner returns; if it throws, nothing is added
        // for RunSequenceModule.
        moduleContext.addTaskResult(MainTask.RunSequenceModule, sequenceAndRunModuleResult.getModuleResult());
        return sequenceAndRunModuleResult;
    }
}
