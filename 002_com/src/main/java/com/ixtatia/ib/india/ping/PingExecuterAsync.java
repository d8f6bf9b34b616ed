package com.ixtatia.ib.india.ping;

import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.util.impl.MissingPingEcuException;
import com.ixtatia.ib.ping.IbPingOptions;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Class used to invoke Ping asynchronously
 */
class PingExecuterAsync extends AbstractPingExecutor {
    private static final IBProtocol logger = IBProtocol.getLogger(PingExecuterAsync.class);

    /**
     * Max amount of retries before giving up if failed ping
     */
    private static final int MAX_NUMBER_OF_RETRIES = 3;
    
    /**
     * Delay between retries in milliseconds 
     */
    private static final int DELAY_BETWEEN_RETRIES_MILLIS = 1000 * 10; //10 sec.
    
    /**
     * Conversion factor from milli to seconds
     */
    private static final double MS_1000 = 1000d;

    private final List<IEcuBl> checkEcusAfterPing = Collections.emptyList();
    
    private final PingExecuterAsyncContext pingAsyncContext;
    
    private final TacticListener outerPingListener;
    
    private final String logTitle = getClass().getSimpleName();
    
    private int pingIteration;
    
    /**
     * Constructor 
     */
    public PingExecuterAsync(
            final PingExecuterAsyncContext pingAsyncContext,
            final TacticListener outerPingListener) {
        super(pingAsyncContext.getViewManager());
        this.pingAsyncContext = pingAsyncContext;
        this.outerPingListener = outerPingListener;
    }
    
    /**
     * Starts a ping of the provided ECUs
     * 
     * @param pingEcuDiogenesNames
     *             The DiogenesNames of the ECUs to ping
     */
    public void startPing(final Collection<String> pingEcuDiogenesNames, final IbPingOptions ibPingOptions) throws ControlFlowException, MissingPingEcuException {

        // The bar stays up across retries and is removed only when the final outcome is forwarded.
        showPingProgressBar(); // 1st increment <-- indeterminate progress bar

        pingAsyncContext.prepareForNewPing();
        
        // Reset so that the pre-increment in startPingInternal numbers the first run as 1.
        pingIteration = 0;

        // store the communication status of the ecus
        pingAsyncContext.storeEcusCommStatus();
        
        // The communication status stored above is restored in doTacticComplete after the last
        // run.
        startPingInternal(pingEcuDiogenesNames, ibPingOptions);
    }

    /**
     * Internal start method that is also called for retries (max.:MAX_NUMBER_OF_RETRIES)
     * 
     * @param pingEcuDiogenesNames
     *             The DiogenesNames of the ECUs to ping
     * @throws MissingPingEcuException
     */
    private void startPingInternal(final Collection<String> pingEcuDiogenesNames, final IbPingOptions ibPingOptions)
            throws MissingPingEcuException {
        // Each run gets its own listener carrying its run number. With MAX_NUMBER_OF_RETRIES 3
        // there are at most three runs.
        PingListener pingListener = new PingListener(pingAsyncContext.getPingResultProvider(), outerPingListener, ++pingIteration, pingEcuDiogenesNames,
                ibPingOptions);

        // The names are copied for the context. The original collection is kept for later retries.
        pingAsyncContext.startPing(Lists.newArrayList(pingEcuDiogenesNames), pingListener, ibPingOptions);
    }

    /**
     * Ping Listener: This class handles the test events from Ping.
     * If several Ping runs are necessary (Ping retries), the final outcome event is not forwarded to
     * 'outerPingListener' before the last Ping run has finished
     */
    public final class PingListener implements TacticListener {

        /**
         * One listener per run. Its fields are fixed at construction, so a retry never changes an
         * earlier listener.
         */
        private final PingResultProvider pingResultProvider;
        private final TacticListener outerPingListener;
        private final int pingIteration;
        private final Entry pingLogBookEntry;
        private final LogBookProvider logBookProvider;
        private final Collection<String> pingEcuDiogenesNames;
        private final IbPingOptions ibPingOptions;

        private PingListener(final PingResultProvider pingResultProvider, final TacticListener outerPingListener, final int pingIteration,
                final Collection<String> pingEcuDiogenesNames, final IbPingOptions ibPingOptions) {
            this.pingResultProvider = pingResultProvider;
            this.outerPingListener = outerPingListener;
            this.pingIteration = pingIteration;
            this.logBookProvider = LogBookProvider.getLogBookProvider();
            // Must follow the logBookProvider assignment, because the entry is created through it.
            // Every run gets its own root entry.
            this.pingLogBookEntry = createPerformanceLogBookEntry();
            this.pingEcuDiogenesNames = pingEcuDiogenesNames;
            this.ibPingOptions = ibPingOptions;
        }
        
        private Entry createPerformanceLogBookEntry() {
            Entry logBookEntry = logBookProvider.createAndAdd2RootAsNewRoot(getClass().getCanonicalName());
            final String functionId = "SinglePing";
            logBookProvider.addFunctionInfos(logBookEntry, functionId);

            final String longDesc = "starts a single Ping";
            logBookProvider.addDescription(logBookEntry, functionId, longDesc);
            return logBookEntry;
        }

        /**
         * Resumes execution following Ping termination
         * 
         * @param result
         *             The result of the Ping execution
         */
        @Override
        public void tacticComplete(final TacticResult result) {
            logger.info(logTitle, "Ping finished with result.");

            // Results are recalculated after every run, including runs that will be retried,
            // before deciding whether to retry.
            pingResultProvider.calculateResultAfterPingExecution(pingEcuDiogenesNames);
            
            final boolean isPingRetryNecessary = pingResultProvider.checkPingRetryNecessary();
            
            if(isPingRetryNecessary){

                logger.warn(logTitle, "Ping executed with errors - Ping retry is necessary");
                try {
                    handleRetryPing(result);
                } catch (MissingPingEcuException e) {
                    // A failure to start the retry goes through the exception path, so the outer
                    // listener still receives exactly one final event.
                    tacticException(new ExceptionEvent(this, e));
                }
                
            } else {
                logger.info(logTitle, "Ping executed sucessfully");
                doTacticComplete(result);
            }
            
        }

        /**
         * Forwards the occurrence of an exception during the execution of Ping back to the `outerPingListener`
         * 
         * @param result
         *             Details of the exception
         */
        @Override
        public void tacticException(final ExceptionEvent result) {
            final Exception tacticException = result.getException();
            logger.warn(logTitle, "Ping finished with exception.", tacticException);
            
            // Results are also calculated on failure, so the provider reflects the last run.
            this.pingResultProvider.calculateResultAfterPingExecution(pingEcuDiogenesNames);
            this.logBookProvider.finalizeEntryException(this.pingLogBookEntry, result.getException(), "ping failed via exception");
            
            forwardExceptionToPingListener(result);
        }

        /**
         * Forwards the exception that occurred during ping execution to the `outerPingListener`
         * 
         * @param result
         *             ExceptionEvent describing the exception that occurred
         */
        private void forwardExceptionToPingListener(final ExceptionEvent result) {
            logger.error(logTitle, "Ping finished with error", result.getException());
            
            // restore communication status of the ecus
            try {
                pingAsyncContext.restoreEcusCommStatus();
            } catch (ControlFlowException e) {
                logger.error(logTitle, "Restoring the communication status failed", e);
            }
            
            // The bar is removed before the outer listener is notified.
            removePingProgressBar();
            
            outerPingListener.tacticException(result);
        }

        /**
         * Executes Ping retry if necessary. Increments the iteration counter 
         * 
         * @param resultFromLastRun
         *             The result reported from the last ping run
         * @throws MissingPingEcuException
         */
        private void handleRetryPing(final TacticResult resultFromLastRun) throws MissingPingEcuException {
            
            // Counts runs from 1. For example, the third failing run completes with its own result
            // instead of retrying again.
            if(pingIteration >= MAX_NUMBER_OF_RETRIES){
                final String message1= "Ping HU workaround: Will not retry ping because MAX_NUMBER_OF_RETRIES=";
                final String message2 = " has been reached.";
                
                logger.error(logTitle, StringUtils.concat(message1, MAX_NUMBER_OF_RETRIES, message2));
                doTacticComplete(resultFromLastRun);
                return;
            }

            final String warnMessage = "Ping HU workaround: ";
            
            final String warnMessage1 = "After Ping run the following URLs are now disabled: ";
            logger.warn(logTitle, warnMessage + warnMessage1 + buildListOfUrls());
            
            final String warnMessage2 = "Will re-invoke Ping after a delay of ";
            // 10000 / 1000.0 gives 10.0 seconds. This value is used only for the log text.
            final double delay = DELAY_BETWEEN_RETRIES_MILLIS / MS_1000;
            final String warnMessage3 = " seconds.";
            logger.warn(logTitle, StringUtils.concat(warnMessage2, delay, warnMessage3)); 
            
            try {
                // Blocks the thread that delivered tacticComplete for the whole delay. An
                // interrupt only ends the wait early, and the retry still starts.
                Thread.sleep(DELAY_BETWEEN_RETRIES_MILLIS); // e.g. 10 sec.
            } catch (InterruptedException e1) {
                logger.warn(logTitle, e1);
            }

            // we want to create a new entry for each retry - if Ping fails again!
            final TacticResultType tacticResultType = resultFromLastRun.getTacticResultType();
            final String resIdentifier = tacticResultType.getIdentifier();
            // Closes this run's entry with the result identifier before the retry's listener
            // creates a new entry.
            this.logBookProvider.finalizeEntry(pingLogBookEntry, resIdentifier);

            // Do Ping retry:
            startPingInternal(pingEcuDiogenesNames, ibPingOptions);
        }

        private String buildListOfUrls() {
            // Lists the tool URLs of ECUs the provider reports as ECU_NEW, each preceded by a line
            // break.
            List<IEcuBl> removedEcus = new ArrayList<IEcuBl>(pingResultProvider.getEcusByType(PingDetectionType.ECU_NEW).keySet());
            StringBuilder sb = new StringBuilder();
            for(IEcuBl removedEcu : removedEcus){
                sb.append("<br/>\n");
                sb.append(pingAsyncContext.getToolUrl(removedEcu));
            }
            return sb.toString();
        }

        private void doTacticComplete(final TacticResult resultFromLastRun) {

            try {
                final boolean allEcusAfterPingUsable = isCurrentEcuListAfterPingUsable();

                final TacticResult usedResult = calcResult(resultFromLastRun, allEcusAfterPingUsable);

                final TacticResultType tacticResultType = usedResult.getTacticResultType();

                // Logs the simple class name of the result type, whereas the retry path logs its
                // identifier.
                final String result = tacticResultType.getClass().getSimpleName();
                
                // restore communication status of the ecus
                pingAsyncContext.restoreEcusCommStatus();
                
                logBookProvider.finalizeEntry(pingLogBookEntry, result);

                removePingProgressBar();
                outerPingListener.tacticComplete(usedResult);
            } catch (ControlFlowException e) {
                // A ControlFlowException from the usability check marks the entry aborted and is
                // forwarded as an exception, not as a completion.
                logBookProvider.finalizeEntryAborted(pingLogBookEntry, new IbAbortCauseAbort(e));

                removePingProgressBar();
                outerPingListener.tacticException(new ExceptionEvent(this, e));
            }
        }

        /**
         * Checks if the current ECU List after Ping is usable (no exceptions expected)<br>
         * <br>
         * 
         * @throws ControlFlowException
         * @return
         *             true - all ECUs are usable<br>
         *             false - At least one ECU is not usable<br>
         */
        private boolean isCurrentEcuListAfterPingUsable() throws ControlFlowException {
        	
        	boolean isEcuUsable = true;
        	
            // Checks every entry instead of stopping at the first failure, so each unusable ECU
            // gets logged. Null entries are skipped.
            for (final IEcuBl ecu : checkEcusAfterPing) {
                try {
                    if (ecu != null) {
                        pingAsyncContext.ensureEcuUsable(ecu);
                    }
                }
                catch (EcuUtilityException e) {
                    String message = "current Ecu=" + pingAsyncContext.getDiogenesName(ecu) + " is not usable (f.e possible reasons = ping/author disabled the ecu)";
                    
                    logger.error(logTitle, message);
                    logger.error(e.getMessage(), e);
                	isEcuUsable = false;
                }
            }
            
            return isEcuUsable;
        }

        private TacticResult calcResult(final TacticResult resultFromLastRun, final boolean allEcusAfterPingUsable) {
            
            TacticResult usedResult;
            
            if (!allEcusAfterPingUsable) {
                // Any unusable ECU turns the outcome into the fail result, whatever the last run
                // reported.
                usedResult = TacticModel.failResult;
            } else {
                usedResult = resultFromLastRun;
            }
            
            return usedResult;
        }
    }
}
