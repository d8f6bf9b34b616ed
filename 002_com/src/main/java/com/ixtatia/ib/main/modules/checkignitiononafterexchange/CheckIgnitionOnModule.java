package com.ixtatia.ib.main.modules.checkignitiononafterexchange;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckIgnitionOnModule implements IModule<ControlTreeResult> {

    private final CheckIgnitionOnModuleContext moduleContext;

    /**
     * Instantiates a new check ignition on module.
     *
     * @param moduleContext the module context
     */
    public CheckIgnitionOnModule(CheckIgnitionOnModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * Runs this module.
     *
     * @return the control tree result
     * @throws ControlFlowException the control flow exception
     */
    @Override
    public ControlTreeResult run() throws ControlFlowException {
        // The ignition-on tree runs before anything is recorded, so if it throws, no task result
        // is added for this module.
        ControlTreeResult ctResult = moduleContext.getControlTreeResult();

        // The task is recorded as successful whatever the tree returned; the caller must judge the
        // returned result itself.
        moduleContext.addTaskResult(MainTask.CheckIgnitionOnModule, new TaskResult(true));

        return ctResult;
    }


}
