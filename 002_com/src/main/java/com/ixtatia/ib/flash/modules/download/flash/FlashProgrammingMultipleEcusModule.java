/*
 * Flashes a list of ECUs, either one after another or all at once, and collects one result per ECU
 * keyed by the ECU. One callable is made per ECU through the module context, and each is told
 * whether the mode is parallel. Sequential mode runs them on the calling thread. Parallel mode
 * submits all of them to a work-stealing pool and waits for all of them. In both modes
 * ControlFlowException is passed on, and other failures are logged or turned into results.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.flash.datacontainer.FlashMode;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

class FlashProgrammingMultipleEcusModule {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashProgrammingMultipleEcusModule.class);
    private final FlashProgrammingModuleBuilder flashProgrammingExecuterBuilder;
    private final FlashDownloadModuleContext moduleContext;
    private final IFlashDownloadErrorHandler flashProgrammingErrorHandler;

    FlashProgrammingMultipleEcusModule(FlashDownloadModuleContext moduleContext,
            FlashProgrammingModuleBuilder flashProgrammingExecuterBuilder,
            IFlashDownloadErrorHandler flashProgrammingErrorHandler) {
        this.moduleContext = moduleContext;
        this.flashProgrammingExecuterBuilder = flashProgrammingExecuterBuilder;
        this.flashProgrammingErrorHandler = flashProgrammingErrorHandler;
    }

    Map<IEcuBl, FlashDownloadResult> run(List<IEcuBl> ecusToFlash, FlashMode flashMode)
            throws ControlFlowException {

        // The parallel flag is fixed into each callable here; it controls thread naming and the
        // builder's multiple-ECU flag.
        List<FlashProgrammingModuleCallable> flashCallables = createFlashProgrammingCallables(ecusToFlash, flashMode);
        logger.info("FlashMode:=" + flashMode.name());
        Map<IEcuBl, FlashDownloadResult> results;
        if (flashMode.isParallel()) {
            results = runParallelMode(flashCallables);
        } else {
            results = runSequentialMode(flashCallables);
        }

        return results;
    }

    private Map<IEcuBl, FlashDownloadResult> runSequentialMode(List<FlashProgrammingModuleCallable> flashCallables) throws ControlFlowException {
        Map<IEcuBl, FlashDownloadResult> resultMap = Maps.newHashMap();
        for (FlashProgrammingModuleCallable flashCallable : flashCallables) {
            // Callables return results for flash errors, so this catch only sees runtime
            // exceptions, including wrapped control-flow ones.
            try {
                FlashDownloadResult result = flashCallable.call();
                resultMap.put(result.getEcuBl(), result);
            } catch (RuntimeException e) {
                // A control-flow exception leaves the loop at this point, and the remaining ECUs
                // are not run. Any other error is logged, and that ECU gets no map entry.
                Propagater.propagateIfControlFlowException(e);
                logger.error(e.getMessage(), e);
            }
        }
        return resultMap;
    }

    private Map<IEcuBl, FlashDownloadResult> runParallelMode(List<FlashProgrammingModuleCallable> flashCallables) throws ControlFlowException {
        // The pool is made for each call, and shutdownNow in finally always ends it, even after an
        // exception.
        ExecutorService executor = Executors.newWorkStealingPool();
        try {
            // invokeAll blocks until every callable has finished, so each get below returns right
            // away.
            return executor.invokeAll(flashCallables).stream()
                    .map(future -> {
                        try {
                            return future.get();
                        } catch (InterruptedException | RuntimeException | ExecutionException e) {
                            propagateIfControlFlowExceptionAsRuntime(e);
                            // A failed task is keyed by null, since its ECU is unknown here.
                            // Collectors.toMap throws IllegalStateException on a duplicate key,
                            // for example two such failures, and the outer catch then gives an
                            // empty map.
                            return new FlashDownloadResult(null, new ModuleResult(ModuleResultType.FAILED_ABORT, e));
                        }
                    })
                    .collect(Collectors.toMap(FlashDownloadResult::getEcuBl, Function.identity()));
        } catch (InterruptedException | RuntimeException e) {
            Propagater.propagateIfControlFlowException(e);
            logger.error(e.getMessage(), e);
        } finally {
            executor.shutdownNow();
        }
        // Reached only after the catch above: an interrupt or a runtime error in collecting gives
        // an empty result map.
        return Maps.newHashMap();
    }

    /**
     * Lets the lambda above, which cannot throw a checked exception, pass on a
     * ControlFlowException as a runtime exception.
     */
    private void propagateIfControlFlowExceptionAsRuntime(Exception e) {
        try {
            Propagater.propagateIfControlFlowException(e);
        } catch (ControlFlowException e1) {
            throw Propagater.propagateIfControlFlowExceptionAsRuntime(e1);
        }
    }

    private List<FlashProgrammingModuleCallable> createFlashProgrammingCallables(List<IEcuBl> ecusToFlash, FlashMode flashMode) {
        List<FlashProgrammingModuleCallable> callables = Lists.newArrayList();
        for (IEcuBl ecu : ecusToFlash) {
            FlashProgrammingModuleCallable callable = this.moduleContext.createFlashProgrammingModuleCallable(ecu, this.flashProgrammingExecuterBuilder,
                    this.flashProgrammingErrorHandler, flashMode.isParallel());
            callables.add(callable);
        }
        return callables;
    }
}
