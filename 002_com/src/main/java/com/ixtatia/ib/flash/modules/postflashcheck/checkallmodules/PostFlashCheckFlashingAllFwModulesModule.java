/*
 * Runs the post-flash check over all firmware modules and turns its outcome into a module result.
 * The context creates the check object. A FlashCheckException from that object goes straight to Ok
 * when the context says the check need not be obeyed. Otherwise it goes through the error-handling
 * callback, whose chosen action is mapped to a result and may store the exception's overwrite
 * result type as a flash result. On every path a task result is stored before the module result is
 * returned.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashCheckFlashingAllFwModulesModule implements IModule<PostFlashCheckFlashingAllFwModulesModuleResult> {
    private final static IBProtocol logger = IBProtocol.getLogger(PostFlashCheckFlashingAllFwModulesModule.class);
    private final PostFlashCheckFlashingAllFwModulesContext moduleContext;

    public PostFlashCheckFlashingAllFwModulesModule(PostFlashCheckFlashingAllFwModulesContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public PostFlashCheckFlashingAllFwModulesModuleResult run() throws ControlFlowException {
        PostFlashCheckFlashingAllFwModulesModuleResult moduleResult;

        logger.debug("Start flashcheck after flash-process.");

        try {
            PostFlashCheckAllModulesBase postFlashCheckAllModule = moduleContext.createPostFlashModule();
            postFlashCheckAllModule.checkEcu();

            logger.debug("Ended flashcheck after flash-process. Result: Check OK.");
            moduleResult = PostFlashCheckFlashingAllFwModulesModuleResult.Ok;
        } catch (FlashCheckException e) {
            logger.debug("Ended flashcheck after flash-process. Result: " + e.getOverwriteResultType());

            moduleResult = handlePostFlashCheckError(e);
        }

        // Only Ok counts as success, so Ignore_Error, RetryModule and every other result are
        // stored as a failed task.
        boolean success = moduleResult == PostFlashCheckFlashingAllFwModulesModuleResult.Ok;
        moduleContext.addTaskResult(FlashTask.PostFlashCheckFlashingAllFwModulesModule, new TaskResult(success));

        return moduleResult;
    }

    private PostFlashCheckFlashingAllFwModulesModuleResult handlePostFlashCheckError(FlashCheckException flashCheckException) throws ControlFlowException {
        PostFlashCheckFlashingAllFwModulesModuleResult moduleResult;

        // When the check is not to be obeyed, the failure is dropped: no callback runs, the module
        // reports Ok and the task is stored as successful.
        if (moduleContext.shouldObeyPostFlashCheck()) {
            IbErrorHandlingAction action = moduleContext.runErrorAuthorCallbackCaller(flashCheckException);
            moduleResult = handleErrorAuthorCallbackResultWithTaskforceLogging(flashCheckException, action);
        } else {
            moduleResult = PostFlashCheckFlashingAllFwModulesModuleResult.Ok;
        }

        return  moduleResult;
    }

    private PostFlashCheckFlashingAllFwModulesModuleResult handleErrorAuthorCallbackResultWithTaskforceLogging(FlashCheckException flashCheckException, IbErrorHandlingAction action) throws ControlFlowException {
        // Every action except IGNORE_ERROR records the exception as a post-flash error before the
        // action is mapped, and that includes RETRY_MODULE.
        if (action != IbErrorHandlingAction.IGNORE_ERROR) {
            moduleContext.addPostFlashErrorPostFlashCheckSync(flashCheckException);
        }

        return handleErrorAuthorCallbackResult(flashCheckException, action);
    }

    private PostFlashCheckFlashingAllFwModulesModuleResult handleErrorAuthorCallbackResult(FlashCheckException flashCheckException, IbErrorHandlingAction action) {
        PostFlashCheckFlashingAllFwModulesModuleResult moduleResult;
        // Each action maps to exactly one result. USER_ABORT, CALLBACK_ABORT, SYSTEM_ERROR,
        // DEFAULT and CANCEL also store the exception's overwrite result type as a flash result,
        // while RETRY_MODULE and IGNORE_ERROR store none.
        switch (action) {
            case RETRY_MODULE:
                moduleResult = PostFlashCheckFlashingAllFwModulesModuleResult.RetryModule;
                break;

            case USER_ABORT:
                logger.warn("Process completely aborted by user (Error Handling callback)");
                moduleContext.addFlashResult(flashCheckException.getOverwriteResultType());
                moduleResult = PostFlashCheckFlashingAllFwModulesModuleResult.UserAbort;
                break;

            case CALLBACK_ABORT:
            case SYSTEM_ERROR:
                logger.error("Process completely aborted by Error Handling callback.");
                // Only this abort branch calls doAquaLogging, and it does so before the flash
                // result is stored.
                moduleContext.doAquaLogging();
                moduleContext.addFlashResult(flashCheckException.getOverwriteResultType());
                moduleResult = PostFlashCheckFlashingAllFwModulesModuleResult.CBAbort;
                break;

            case DEFAULT:
                moduleContext.addFlashResult(flashCheckException.getOverwriteResultType());
                moduleResult = PostFlashCheckFlashingAllFwModulesModuleResult.Default;
                break;

            case IGNORE_ERROR:
                moduleResult = PostFlashCheckFlashingAllFwModulesModuleResult.Ignore_Error;
                break;

            case CANCEL:
                moduleContext.addFlashResult(flashCheckException.getOverwriteResultType());
                moduleResult = PostFlashCheckFlashingAllFwModulesModuleResult.Cancel;
                break;

            default:
                // Reached for any enum constant not listed above; a null action would fail
                // earlier, at the switch itself, with a NullPointerException.
                throw new IllegalStateException("unsupported IbErrorHandlingAction: " + action.name());
        }
        return moduleResult;
    }
}
