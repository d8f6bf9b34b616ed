/*
 * Base for VUM module contexts: it holds the shared VUM service client and offers one final method
 * to record a task result.
 */
package com.ixtatia.ib.vum.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VumTask;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;

public class BaseVumModuleContext {
    private final static IBProtocol logger = IBProtocol.getLogger(BaseVumModuleContext.class);

    protected final IVumServiceClient vumServiceClient;

    protected BaseVumModuleContext(IVumServiceClient vumServiceClient) {
        this.vumServiceClient = vumServiceClient;
    }

    /**
     * Final so subclasses cannot bypass the logging. Task and result must be non-null, because the
     * log message dereferences both.
     */
    public final void addTaskResult(VumTask task, ModuleResult result) {
        logger.debug("Add task (" + task.name() + ") result: " + result.getType().name());
        vumServiceClient.addTaskResult(task, result);
    }
}
