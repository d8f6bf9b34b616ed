/*
 * Runs PostFlashCheckRetryModule with one ECU's context and records a pass or fail task result. It
 * returns the retry result unchanged so the parallel module can collect it per ECU.
 */
package com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.flash.modules.postflashcheck.check.PostFlashCheckRetryModule;
import com.ixtatia.ib.flash.modules.postflashcheck.check.PostFlashCheckRetryModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Runs the post flash check retry module for a single ECU.
 */
public class PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential implements
        IModule<PostFlashCheckRetryModuleResult> {

    private final PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext moduleContext;

    public PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential(PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public PostFlashCheckRetryModuleResult run() throws ControlFlowException {

        PostFlashCheckRetryModuleResult moduleResult = new PostFlashCheckRetryModule(moduleContext).run();

        // Only ContinueToNextFlashStep counts as success. Any other value, including null, records
        // a failed task result, and the original value is still returned.
        boolean success = isResultSuccessful(moduleResult);

        // Recorded before returning, so the task entry exists whatever the caller later does with
        // the result.
        moduleContext.addTaskResult(FlashTask.PostFlashCheckDownloadAndSingleResetEcuErrorModuleForSequential,
                new TaskResult(success));

        return moduleResult;
    }

    private boolean isResultSuccessful(PostFlashCheckRetryModuleResult moduleResult) {
        if (moduleResult == PostFlashCheckRetryModuleResult.ContinueToNextFlashStep) {
            return true;
        } else {
            return false;
        }
    }
}
