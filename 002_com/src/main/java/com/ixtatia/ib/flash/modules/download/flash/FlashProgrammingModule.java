/*
 * Runs the flash programming step for one ECU with an executer that is already built. It first
 * saves the flash loop counter in the module context, then runs the executer's flash jobs. On
 * success it records the flash result and returns a PASSED result. Failures leave as exceptions,
 * for the caller to turn into a result.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class FlashProgrammingModule {
    private final static IBProtocol logger = IBProtocol.getLogger(FlashProgrammingModule.class);

    private final FlashProgrammingExecuter flashProgExecuter;
    private final FlashDownloadModuleContext moduleContext;

    FlashProgrammingModule(FlashProgrammingExecuter flashProgExecuter, FlashDownloadModuleContext moduleContext) {
        this.flashProgExecuter = flashProgExecuter;
        this.moduleContext = moduleContext;
    }

    /**
     * The loop counter is saved before any job runs, so it is stored even when the jobs then
     * throw.
     */
    FlashDownloadResult run(IEcuBl ecuBl) throws ControlFlowException, EcuBlServiceException, FlashModulException {
        initialSteps(ecuBl);
        return callFlashProgrammingModul(ecuBl);
    }

    private FlashDownloadResult callFlashProgrammingModul(IEcuBl ecuBl)
            throws ControlFlowException, FlashModulException, EcuBlServiceException {
        // Any exception here skips the success steps below, so the flash result is filled only
        // after every job has finished.
        this.flashProgExecuter.executeFlashJobs();
        logger.info(getTitle(ecuBl), " Flash programming module finished");
        this.moduleContext.fillFlashResultOnSuccess(ecuBl);

        // Reached only on success, so this method never builds a failing result.
        return new FlashDownloadResult(ecuBl, new ModuleResult(ModuleResultType.PASSED));
    }

    private void initialSteps(IEcuBl ecuBl) throws ControlFlowException {
        moduleContext.saveFlashLoopCounter(ecuBl);
    }

    private String getTitle(IEcuBl ecuBl) {
        return "Programming Module [" + moduleContext.getDiogenesName(ecuBl) + "]";
    }
}
