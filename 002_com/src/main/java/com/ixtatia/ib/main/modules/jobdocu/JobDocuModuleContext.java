/*
 * Holds the service clients and the Aqua logger for the job documentation stage and turns them
 * into the narrower context each sub-module needs. Most factory methods pass on only the common
 * service client, adding process results once they exist; the view context alone receives all five
 * clients. The other methods forward task results, the interrupt flag and the state-panel timer
 * stop to the main or common client. The KPI methods write stopwatch timings to the Aqua logger.
 */
package com.ixtatia.ib.main.modules.jobdocu;

import com.commsen.stopwatch.Report;
import com.commsen.stopwatch.Stopwatch;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemDynamic;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemsDynamic;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultContainer;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.modules.jobdocu.calculateprocessresults.JobDocuCalculateProcessResultsModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.commonprocessresultstologbook.JobDocuCommonProcessResultsToLogBookModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.initialsteps.JobDocuInitialStepsModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.processresultsaqualogger.JobDocuProcessResultsAquaLoggerModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.saveflashresultstoindia.JobDocuSaveFlashResultsToIndiaModuleContext;
import com.ixtatia.ib.main.modules.jobdocu.view.JobDocuViewModuleContext;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.google.common.collect.Lists;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Optional;

/**
 * Job Documentation module context.
 */
public class JobDocuModuleContext {
    private static final IBProtocol logger = IBProtocol.getLogger(JobDocuModuleContext.class);
    /**
     * Set once by the constructor and passed by reference into the contexts created below, so the
     * sub-modules of one run work with the same client objects.
     */
    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final ITsServiceClient tsServiceClient;
    private final AquaLoggerInterface aquaLogger;

    /**
     * Package-private, so only classes in this package, such as JobDocuModuleContextBuilder, can
     * create a context.
     */
    JobDocuModuleContext(IMainServiceClient mainServiceClient,
                         ICommonServiceClient commonServiceClient,
                         IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
                         IScnServiceClient scnServiceClient,
                         ITsServiceClient tsServiceClient,
                         AquaLoggerInterface aquaLogger) {
        this.mainServiceClient = mainServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.tsServiceClient = tsServiceClient;
        this.aquaLogger = aquaLogger;
    }

    JobDocuInitialStepsModuleContext createJobDocuInitialStepsModuleContext() {
        return new JobDocuInitialStepsModuleContext(commonServiceClient);
    }

    JobDocuCalculateProcessResultsModuleContext createJobDocuCalculateProcessResultsModuleContext() {
        return new JobDocuCalculateProcessResultsModuleContext(commonServiceClient);
    }

    JobDocuProcessResultsAquaLoggerModuleContext createJobDocuProcessResultsAquaLoggerModuleContext(IbProcessResultContainer processResults) {
        return new JobDocuProcessResultsAquaLoggerModuleContext(commonServiceClient, processResults);
    }

    JobDocuSaveFlashResultsToIndiaModuleContext createJobDocuSaveFlashResultsToIndiaModuleContext(IbProcessResults commonProcessResults) {
        return new JobDocuSaveFlashResultsToIndiaModuleContext(commonServiceClient, commonProcessResults);
    }

    JobDocuCommonProcessResultsToLogBookModuleContext createJobDocuCommonProcessResultsToLogBookModuleContext(IbProcessResults commonProcessResults) {
        // A null log-book provider becomes an empty Optional, so the log-book sub-module gets an
        // explicit absence rather than null.
        return new JobDocuCommonProcessResultsToLogBookModuleContext(Optional.ofNullable(commonServiceClient.getLogBookProvider()),
                commonProcessResults);
    }

    JobDocuViewModuleContext createJobDocuViewModuleContext(IbProcessResultContainer processResults) {
        return new JobDocuViewModuleContext(updateSwCalculationServiceClient, commonServiceClient,
                mainServiceClient, scnServiceClient, tsServiceClient, processResults);
    }

    /**
     * Records a main task outcome through the main service client; JobDocuModule calls this last,
     * after the view has returned.
     */
    void addTaskResult(MainTask task, TaskResult taskResult) {
        mainServiceClient.addTaskResult(task, taskResult);
    }

    public boolean isIbInterrupted() {
        // Delegates to the common client on each call instead of caching the flag; JobDocuModule
        // uses it to decide whether to stop the state panel timer.
        return commonServiceClient.isIbInterrupted();
    }

    void stopGlobalStatePanelNewsTimerTask() {
        mainServiceClient.stopGlobalStatePanelNewsTimerTask();
    }

    /**
     * Each stopwatch group maps to one Aqua label, so Flash timings and Scn timings stay apart; a
     * group with no reports logs nothing.
     */
    void logKpiForProcessStepsToAqua() {
        logKpiGroup("KPI.Flash", "Flash");
        logKpiGroup("KPI.Coding", "SCN");
    }

    private void logKpiGroup(String stopwatchGroup, String kpiLabel) {
        // One Aqua entry is logged for each report in the group.
        for (Report report : Stopwatch.getGroupReports(stopwatchGroup)) {
            String diogenesName = report.getLabel();
            // The replacement list holds the report label first and the KPI label second, so a
            // report from the KPI.Flash group gives the list [its label, Flash].
            List<String> replacements = Lists.newArrayList(new String[]{diogenesName, kpiLabel });
            AquaItemDynamic aquaItem = new AquaItemDynamic(
                    AquaItemsDynamic.KPI_LOGGING_PROCESS_STEPS_TIME, replacements);
            // The pattern 0 writes the total time with no grouping separators and no fraction
            // digits, so a total of 12345 is logged as 12345 and not 12,345, and a fractional
            // total would be rounded to a whole number.
            String value = new DecimalFormat("0").format(report.getTotalTime());
            logger.debug("Logging KPI to AQUA: function=" + AquaDiagFunction.BUSINESSCASE + ", step=" + AquaProcessStep.UPDATE_EXECUTION + ", item=" + aquaItem + ", value=" + value);
            // Every entry uses the BUSINESSCASE function and the UPDATE_EXECUTION step; only the
            // item and the value change from report to report.
            aquaLogger.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.UPDATE_EXECUTION, aquaItem, value);
        }
    }
}
