/*
 * Waits, for up to sixty seconds, for a given thread to stop being busy before a control flow
 * exception is passed on, and shows the elapsed seconds in a progress presenter while it waits. If
 * the thread is still busy when time runs out, it files a THREAD creation event with the support
 * package service and writes one abnormality entry per stored name to the aqua logger. Both of
 * these happen only when the optional support service is registered. Text blocks, the aqua logger
 * and the support service are looked up in the service registry on each use.
 */
package com.ixtatia.ib.common.services.abort;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class AbortUtil {

    private final static IBProtocol logger = IBProtocol.getLogger(AbortUtil.class);

    /**
     * Each name becomes the third argument of one aqua log entry, so an empty list writes no
     * entries; the list is kept as passed in.
     */
    private final List<String> diogenesNames;

    public AbortUtil(List<String> diogenesNames) {
        this.diogenesNames = diogenesNames;
    }

    /**
     * A ControlFlowException can not be thrown into a foreign thread.
     *
     * We simply block this task until the given thread has finished, at most for the timeout,
     * and show the waiting time in the progress presenter.
     * If the thread is still busy after the timeout a support package event is created.
     */

    public void blockForwardControlFlowExUntilThreadIsBusy(Thread thread, IProgressPresenter progressPresenter) {

    	final String threadName = thread.getName();
        // This check is made once up front; if the thread is already idle, no presenter is shown
        // and the method only logs.
        final boolean threadBusy = ThreadUtil.isThreadBusy(thread);

        if (threadBusy) {
            logger.warn("Current Thread is still busy threadName=" + threadName + "- now blocking/waiting  until the thread has finished");
            logger.warn("After thread has finished we forward the original ControlFlowException");

            final int waitms = 200;
            final int TIMEOUT_SEC = 60;
            final long startTimeMs = SystemTime.millisForTimeCalculations();
            // Example: a start of 5000 ms gives a deadline of 65000 ms.
            final long endTimeMs = startTimeMs + TIMEOUT_SEC * 1000l;

            String progressText = getProgressText();

            // The maximum is in whole seconds so that it matches the timeDiff values passed to
            // setProgress below.
            progressPresenter.setMax(TIMEOUT_SEC);
            progressPresenter.setText(progressText);

            try {
                progressPresenter.show();

                // The loop ends when the thread goes idle or the deadline passes. With 200 ms
                // polling it can overrun the deadline by up to one delay.
                while (ThreadUtil.isThreadBusy(thread) && SystemTime.millisForTimeCalculations() < endTimeMs) {
                    long currenTime = SystemTime.millisForTimeCalculations();
                    // Integer division truncates the elapsed time, so 12450 ms elapsed shows as
                    // 12.
                    final int timeDiff = (int) ((currenTime - startTimeMs) / 1000l);
                    progressPresenter.setProgress(timeDiff);
                    ThreadUtil.doDelay(waitms);
                }

                // The second check tells a timeout apart from a finish. A thread that ends just
                // after the loop exits is treated as finished.
                if (ThreadUtil.isThreadBusy(thread)) {
                    logger.error("Current Thread is still busy=" + threadName + "- after blocking/waiting  timout=" + TIMEOUT_SEC + "[s]");
                    logger.error("IB is shutdown anyway now - TODO Analyse Application problem/behavior");
                    createSupportPackageEventIfPossible(threadName + ";Busy");
                } else {
                    logger.info("Current Thread was finished threadName=" + threadName + " now forward directly the ControlFlowException");
                }
            } finally {
                // Runs even if show or a progress update throws, so the presenter is never left
                // visible.
                progressPresenter.hide();
            }

        } else {
            logger.info("Current Thread was finished threadName=" + threadName + " forward directly the ControlFlowException");
        }

    }

    private boolean createSupportPackageEventIfPossible(String info) {
        final Optional<SupportToolPackageService> optSupportService = getSupportService();
        if (optSupportService.isPresent()) {
            final SupportToolPackageService.CreationEvent creationEvent = new SupportToolPackageService.CreationEvent(SupportToolPackageService.Module.THREAD, null, info);
            final SupportToolPackageService supportToolPackageService = optSupportService.get();
            supportToolPackageService.collectCreationEvent(creationEvent);
            // Aqua entries are written only on this path, so without the support service nothing
            // reaches the aqua logger.
            doAquaLogging(info);
            return true;
        }
        logger.error("No SupportService available - no support package may be created for LogBook error");
        return false;

    }

    private void doAquaLogging(String info) {

        List<String> abnormalties = Lists.newArrayList();
        abnormalties.add("Thread");
        abnormalties.add(info);

        for (String diogenesName : diogenesNames) {

            // The abnormality text is "Thread" joined with info by ';'. For example, info
            // "worker-1;Busy" gives "Thread;worker-1;Busy".
            getAquaLogger().log(AquaDiagFunction.END_BUSINESSCASE,
                    AquaProcessStep.END_IS,
                    diogenesName,
                    AquaItems.ABNORMALITIES,
                    Joiner.on(';').join(abnormalties));
        }
    }


    private String getProgressText() {
        // The three texts are joined with one space and then two spaces.
        return getGuiText(TBIDs.WAIT) + " " + getGuiText(TBIDs.INITIAL_STARTUP_WILL_BE_ABORTED) + "  " + getGuiText(TBIDs.FINALIZE);
    }

    private String getGuiText(ITextBlock textBlock) {
        // The mapper is fetched from the registry on every call, so one progress text costs three
        // lookups.
        final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();
        final String textBlockDBCodieren = textBlockMapper.getText(textBlock);
        return textBlockDBCodieren;
    }

    private AquaLoggerInterface getAquaLogger() {
        AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
        return aquaLogger;
    }

    private static Optional<SupportToolPackageService> getSupportService() {
        final Optional<SupportToolPackageService> opt = ServiceRegistry.INSTANCE.getOptionalService(SupportToolPackageService.class);
        return opt;
    }


}
