/*
 * Runs the job documentation stage as a fixed chain of sub-modules, each given its own context
 * built by the shared JobDocuModuleContext. Timing KPIs go to the Aqua logger first. Then the
 * initial steps run, and one process-results container is calculated and handed on to the Aqua
 * results logger, the flash-results save, the log-book writer and finally the view. The view's
 * result is returned after the stage is recorded as a successful main task.
 */
package com.ixtatia.ib.main.modules.jobdocu;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultContainer;
import com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults.JobDocuCalculateProcessResultsModule;
import com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults.JobDocuCalculateProcessResultsModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.commonprocessresultstologbook.JobDocuCommonProcessResultsToLogBookModule;
import com.ixtatia.ib.main.modules.jobdocu.commonprocessresultstologbook.JobDocuCommonProcessResultsToLogBookModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.initialsteps.JobDocuInitialStepsModule;
import com.ixtatia.ib.main.modules.jobdocu.initialsteps.JobDocuInitialStepsModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.processresultsaqualogger.JobDocuProcessResultsAquaLoggerModule;
import com.ixtatia.ib.main.modules.jobdocu.processresultsaqualogger.JobDocuProcessResultsAquaLoggerModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.saveflashresultstoindia.JobDocuSaveFlashResultsToIndiaModule;
import com.ixtatia.ib.main.modules.jobdocu.saveflashresultstoindia.JobDocuSaveFlashResultsToIndiaModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewModule;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Job Documentation module.
 */
public class JobDocuModule implements IModule<JobDocuViewModuleResult> {
    private static final IBProtocol logger = IBProtocol.getLogger(JobDocuModule.class);
    /**
     * Used as the title argument for every info log this module writes.
     */
    private static final String LOGGING_TITLE = "Job Documentation";
    private final JobDocuModuleContext moduleContext;

    public JobDocuModule(JobDocuModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public JobDocuViewModuleResult run() throws ControlFlowException, EcuBlServiceException {
        // KPI logging runs before any sub-module, so it reports the stopwatch groups as they stand
        // when documentation starts.
        moduleContext.logKpiForProcessStepsToAqua();

        // {{ initial steps
        JobDocuInitialStepsModuleContext initialStepsModuleContext = moduleContext.createJobDocuInitialStepsModuleContext();
        // Nothing from the initial steps is used here, and the log line after the call is written
        // only if they complete without throwing.
        new JobDocuInitialStepsModule(initialStepsModuleContext).run();
        logger.info(LOGGING_TITLE, "Initial Startup finished.");
        // }}

        // {{ calculate
        JobDocuCalculateProcessResultsModuleContext calculateProcessResultsModuleContext = moduleContext.createJobDocuCalculateProcessResultsModuleContext();
        // The container calculated here is the single source for every later step. The Aqua logger
        // and the view get the whole container, while flash saving and the log book get only its
        // common results.
        IbProcessResultContainer processResults = new JobDocuCalculateProcessResultsModule(calculateProcessResultsModuleContext).run();
        JobDocuProcessResultsAquaLoggerModuleContext processResultsAquaLoggerModuleContext = moduleContext.createJobDocuProcessResultsAquaLoggerModuleContext(processResults);
        new JobDocuProcessResultsAquaLoggerModule(processResultsAquaLoggerModuleContext).run();

        JobDocuSaveFlashResultsToIndiaModuleContext saveFlashResultsToIndiaModuleContext =
                moduleContext.createJobDocuSaveFlashResultsToIndiaModuleContext(processResults.getIbCommonProcessResults());
        // Flash results are saved before the log-book step, so an exception while saving ends the
        // run before this module writes anything to the log book.
        new JobDocuSaveFlashResultsToIndiaModule(saveFlashResultsToIndiaModuleContext).run();
        // }}

        JobDocuCommonProcessResultsToLogBookModuleContext commonProcessResultsToLogBookModuleContext =
                moduleContext.createJobDocuCommonProcessResultsToLogBookModuleContext(processResults.getIbCommonProcessResults());
        new JobDocuCommonProcessResultsToLogBookModule(commonProcessResultsToLogBookModuleContext).run();

        // {{ view
        JobDocuViewModuleContext viewModuleContext = moduleContext.createJobDocuViewModuleContext(processResults);
        // The view module is constructed before the interrupt check but run only after it, so on
        // an interrupted run the state panel timer is already stopped when the view runs.
        JobDocuViewModule module = new JobDocuViewModule(viewModuleContext);

        // stop time in IB state panel
        if (moduleContext.isIbInterrupted()) {
            moduleContext.stopGlobalStatePanelNewsTimerTask();
        }

        JobDocuViewModuleResult jobDocuViewModuleResult = module.run();
        // }}
        moduleContext.addTaskResult(MainTask.JobDocuModule, new TaskResult(true));
        return jobDocuViewModuleResult;
    }
}
