/*
 * Flashes one ECU as a task that can run on its own thread and always returns a result rather than
 * a checked exception. Each call times the work under the "KPI.Flash" stopwatch, builds a fresh
 * executer through the builder and runs a FlashProgrammingModule. FlashModulException goes to the
 * error handler. EcuBlServiceException and runtime errors become a FAILED_FATAL result. Only
 * ControlFlowException leaves call(), wrapped as a runtime exception by Propagater.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

@SuppressWarnings("squid:S3725")
class FlashProgrammingModuleCallable implements Callable<FlashDownloadResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(FlashProgrammingModuleCallable.class);

    private final IEcuBl ecu;
    private final FlashProgrammingModuleBuilder flashProgrammingModuleBuilder;
    private final FlashDownloadModuleContext moduleContext;
    private final IFlashDownloadErrorHandler flashDownloadErrorHandler;
    private final boolean isFlashModeParallel;
    /**
     * Set at most once, and only in parallel mode; it stays null in sequential mode.
     */
    private String taskName;

    FlashProgrammingModuleCallable(IEcuBl ecuBl, FlashProgrammingModuleBuilder flashProgrammingExecuterBuilder,
            IFlashDownloadErrorHandler flashProgrammingErrorHandler, boolean isflashModeParallel,
            FlashDownloadModuleContext moduleContext) {
        this.ecu = ecuBl;
        this.flashProgrammingModuleBuilder = flashProgrammingExecuterBuilder;
        this.flashDownloadErrorHandler = flashProgrammingErrorHandler;
        this.isFlashModeParallel = isflashModeParallel;
        this.moduleContext = moduleContext;
    }

    @Override
    public FlashDownloadResult call() {

        try {
            String diogenesName = this.moduleContext.getDiogenesName(this.ecu);
            initTaskName(diogenesName);
            // The stopwatch id ties the stop or skip below to this measurement. A successful run
            // is recorded, and a run that throws is skipped.
            long id = Stopwatch.start("KPI.Flash", diogenesName);
            try {
                logger.debug("Start flashing: " + diogenesName);
                FlashDownloadResult flashDownloadResult = doCall(diogenesName);
                Stopwatch.stop(id);
                return flashDownloadResult;
            } catch (Exception e) {
                // Only exceptions that escape doCall arrive here; doCall turns flash errors into
                // results. The stopwatch measurement is discarded, and the exception is then
                // rethrown unchanged.
                Stopwatch.skip(id);
                throw e;
            }
        } catch (ControlFlowException e) {
            // call() cannot declare ControlFlowException, so it is turned into a runtime exception
            // for the executor or sequential loop above.
            throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
    }

    private void initTaskName(String diogenesName) {
        // Renames the pool thread running this task, so parallel flash logs can be told apart by
        // ECU name.
        if (this.isFlashModeParallel && this.taskName == null) {
            this.taskName = ThreadUtil.createIbThreadName("Parallel", "FlashModule", diogenesName);
            Thread.currentThread().setName(this.taskName);
        }
    }

    FlashDownloadResult doCall(String diogenesName) throws ControlFlowException {
        // Still null if build throws a FlashModulException, so the error handler must accept a
        // null executer.
        FlashProgrammingExecuter flashProgrammingExecuter = null;
        FlashDownloadResult result;
        try {
            flashProgrammingExecuter = this.flashProgrammingModuleBuilder.build(this.ecu, this.isFlashModeParallel);
            FlashProgrammingModule flashProgrammingModulForEcu = new FlashProgrammingModule(flashProgrammingExecuter,
                    this.moduleContext);
            logger.info(getTitle(diogenesName), "Start flashJob");
            result = flashProgrammingModulForEcu.run(this.ecu);
            logger.info(getTitle(diogenesName), "Finished flashJob");
        } catch (FlashModulException e) {
            logger.error(getTitle(diogenesName), "Failed flashJob");
            // The handler decides the result, which may be a retry outcome or a failure.
            result = this.flashDownloadErrorHandler.handleFlashModulException(e, this.ecu, flashProgrammingExecuter);
        } catch (EcuBlServiceException | RuntimeException e) {
            logger.error(getTitle(diogenesName), "Failed flashJob");
            logger.error("Exception from flash programming module", e);
            // These are not retried; the exception is kept inside the FAILED_FATAL result.
            result = new FlashDownloadResult(this.ecu, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
        }
        return result;
    }

    private String getTitle(String diogenesName) {
        return "Programming Module [" + diogenesName + "]";
    }
}
