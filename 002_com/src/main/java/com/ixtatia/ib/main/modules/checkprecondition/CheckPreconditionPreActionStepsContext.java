/*
 * Holds a main service client and offers only one thing: recording a module's result against a
 * main task.
 */
package com.ixtatia.ib.main.modules.checkprecondition;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;

public class CheckPreconditionPreActionStepsContext {

    private final IMainServiceClient mainServiceClient;

    CheckPreconditionPreActionStepsContext(IMainServiceClient mainServiceClient) {
        this.mainServiceClient = mainServiceClient;
    }

    /**
     * Adds the task result.
     *
     * @param task         the task
     * @param moduleResult the module result
     */
    public void addTaskResult(MainTask task, ModuleResult moduleResult) {
        // Forwards straight to the main service client; the context keeps no copy of the result.
        mainServiceClient.addTaskResult(task, moduleResult);
    }

}
