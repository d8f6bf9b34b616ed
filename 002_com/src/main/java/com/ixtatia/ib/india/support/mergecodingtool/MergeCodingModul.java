/*
 * Runs merge coding for one ECU as a small state machine. execute first records the current VIN,
 * ECU name and active variant in the session's merge-coding container, then dispatches on the
 * given MergeCodingState. The three "before" states look up one enabled save folder on the tool
 * and recurse into the observe-and-save state, which stores that folder in the ECU container and
 * has MCTUtilities observe and save the merge-relevant VCDs. Finalize splits fragments into manual
 * and automatic lists, optionally shows a presenter for manual merging, and then writes the
 * automatic fragments on a worker thread before reporting pass or fail. The ASAM access and
 * sub-tactic executor must be set before execute, which reads the ASAM access directly, and
 * scnActive plus currentMergeCodingEcuContainer carry state from one execute call to the next.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.support.codingtool.MCTUtilities;
import com.ixtatia.ib.india.support.codingtool.data.MergeCodingContainer;
import com.ixtatia.ib.india.support.codingtool.data.MergeCodingEcuContainer;
import com.ixtatia.ib.india.support.codingtool.folders.MergeCodingToolGroupingFolder;
import com.ixtatia.ib.india.support.codingtool.folders.SaveBeforeExchangeFolder;
import com.ixtatia.ib.india.support.codingtool.folders.SaveBeforeFlashingFolder;
import com.ixtatia.ib.india.support.codingtool.folders.SaveBeforeScnCodingFolder;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.codingtool.ExtendedFragment;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Collection;
import java.util.List;

class MergeCodingModul {
    private static final IBProtocol logger = IBProtocol.getLogger(MergeCodingModul.class);

    /**
     * Simple class name, passed as the tag to the title-taking logger calls.
     */
    private final String title = getClass().getSimpleName();
    private MergeCodingToolContainerTactic mctContainerTactic;
    /**
     * Both fragment lists are filled by calculateFragmentsToMerge during finalize and emptied with
     * clear() at the start of every finalize, so any collection handed in through the setters must
     * support clear().
     */
    private Collection<ExtendedFragment> fragmentsToMergeManually = Lists.newArrayList();
    private Collection<ExtendedFragment> fragmentsToMergeAutomatically = Lists.newArrayList();

    /**
     * Set to true only after the nested observe step of ACTION_BEFORE_SCN_CODING returns, so that
     * step still sees the earlier value; it stays true until initialize resets it and is passed to
     * both observe and calculate.
     */
    private boolean scnActive;
    private IAsamAccess asamAccess;
    private ISubTacticExecutor subTacticExecutor;
    /**
     * Taken from the container in execute; clearSavedValues replaces it with the lookup for the
     * current VIN and ECU, which is null when no data was stored.
     */
    private MergeCodingEcuContainer currentMergeCodingEcuContainer;


    public MergeCodingModul() {}

    public void setSubTacticExecutor(ISubTacticExecutor subTacticExecutor) {
        this.subTacticExecutor = subTacticExecutor;
    }

    public void setAsamAcess(IAsamAccess asamAccess) {
        this.asamAccess = asamAccess;
    }

    public void setMctTactic(MergeCodingToolContainerTactic mctTactic) {
        mctContainerTactic = mctTactic;
    }

    public Collection<ExtendedFragment> getFragmentsToMergeManually() {
        return fragmentsToMergeManually;
    }

    public void setFragmentsToMergeManually(Collection<ExtendedFragment> fragmentsToMerge) {
        this.fragmentsToMergeManually = fragmentsToMerge;
    }

    public Collection<ExtendedFragment> getFragmentsToMergeAutomatically() {
        return fragmentsToMergeAutomatically;
    }

    public void setFragmentsToMergeAutomatically(Collection<ExtendedFragment> fragmentsToWrite) {
        fragmentsToMergeAutomatically = fragmentsToWrite;
    }

    /**
     * The tactic argument overwrites the field first because getOrCreateMergeCodingContainer and
     * getMergeCodingTool read it. A failed JS-27 check is only logged, and a failure while reading
     * the variant is reported to the listener and ends the call without running any state, while a
     * failure while reading the ECU name propagates to the caller.
     */
    void execute(MergeCodingState state, MergeCodingToolContainerTactic mctContainerTactic,
            TacticContext context, TacticListener tacticListener) throws ControlFlowException {

        this.mctContainerTactic = mctContainerTactic;

        MergeCodingContainer mergeCodingContainer = getOrCreateMergeCodingContainer();
        try {
            checkJS27(getMergeCodingTool());
        } catch (IndiaAccessException e) {
            logger.error(e.getMessage(), e);
        }

        String currentVin = MCTUtilities.getCurrentVin();
        mergeCodingContainer.setCurrentVin(currentVin);
        String currentEcuName = getCurrentEcuName();
        mergeCodingContainer.setCurrentEcuName(currentEcuName);

        try {
            String currentVariant = getActiveVariant();
            mergeCodingContainer.setCurrentVariant(currentVariant);
        } catch (ControlFlowException e) {
            tacticListener.tacticException(new ExceptionEvent(getMctTactic(), e));
            return;
        }
        currentMergeCodingEcuContainer = mergeCodingContainer.getCurrentMergeCodingEcuContainer();
        MergeCodingEcuContainer mergeCodingEcuContainerStore = mergeCodingContainer.getCurrentMergeCodingEcuContainer();
        // The folder stored by an earlier observe step becomes the starting folder, which is how
        // finalize gets the folder chosen during the matching "before" state.
        MergeCodingToolGroupingFolder mergeCodingToolGroupingFolder = mergeCodingEcuContainerStore
                    .getMergeCodingToolGroupingFolder();
        mergeCodingStateMachine(state, context, tacticListener, mergeCodingToolGroupingFolder);
    }

    protected MergeCodingContainer getOrCreateMergeCodingContainer() {
        return MCTUtilities.getOrCreateMergeCodingContainer(getMergeCodingTool(), getMctTactic().getSession());
    }

    private String getActiveVariant() throws ControlFlowException {
        return asamAccess.getActiveVariantAsString();
    }

    private String getCurrentEcuName() throws ControlFlowException {
        return asamAccess.getCurrentEcuName();
    }

    private MergeCodingTool getMergeCodingTool() {
        return mctContainerTactic.getMergeCodingTool();
    }

    /**
     * Returns its argument unchanged so the call can serve as the switch selector, logging the
     * state's index from getValue beside its display name.
     */
    private MergeCodingState logMergeCodingState(MergeCodingState state) {
        String stateMessage = "execute state= " + MergeCodingState.getValue(state) + " name = " + state.toString();
        logger.info(title, stateMessage);
        logger.info(title, "mcd id=" + getMergeCodingTool().getIdentifier());

        logger.info(title, "Saved data: " + currentMergeCodingEcuContainer.toString());
        return state;
    }

    /**
     * Observe and finalize use the parameter folder directly, while the "before" cases replace the
     * local copy and pass it into the recursion. Example: ACTION_BEFORE_FLASHING looks up
     * SaveBeforeFlashingFolder, then recurses with the observe state and that folder, which stores
     * it, starts communication, observes and completes with pass. If the lookup throws, null is
     * passed on and stored.
     */
    private void mergeCodingStateMachine(MergeCodingState state, TacticContext tacticContext,
            TacticListener tacticListener, MergeCodingToolGroupingFolder mergeRelevantIndiaFolder)
            throws ControlFlowException {

        MergeCodingToolGroupingFolder mergeRelIndiaFolder = mergeRelevantIndiaFolder;
        MergeCodingTool mct = getMctTactic().getMergeCodingTool();

        switch (logMergeCodingState(state)) {
        case ACTION_INITIALIZE:
            if (init()) {
                tacticListener.tacticComplete(TacticModel.passResult);
            } else {
                tacticListener.tacticComplete(TacticModel.failResult);
            }
            break;
        case ACTION_BEFORE_CHANGE:
            try {
                mergeRelIndiaFolder = (MergeCodingToolGroupingFolder) IndiaAccessWithRelativePath.getEnabledContentItem(mct,
                        SaveBeforeExchangeFolder.class);
            } catch (IndiaAccessException e) {
                logger.error(title, e.getMessage(), e);
                mergeRelIndiaFolder = null;
            }
            mergeCodingStateMachine(MergeCodingState.ACTION_OBSERVE_MERGERELEVANT_VCDS_AND_SAVE, tacticContext, tacticListener, mergeRelIndiaFolder);
            break;
        case ACTION_BEFORE_FLASHING:
            try {
                mergeRelIndiaFolder = (MergeCodingToolGroupingFolder) IndiaAccessWithRelativePath.getEnabledContentItem(mct,
                        SaveBeforeFlashingFolder.class);
            } catch (IndiaAccessException e) {
                logger.error(title, e.getMessage(), e);
                mergeRelIndiaFolder = null;
            }
            mergeCodingStateMachine(MergeCodingState.ACTION_OBSERVE_MERGERELEVANT_VCDS_AND_SAVE, tacticContext, tacticListener, mergeRelIndiaFolder);
            break;
        case ACTION_BEFORE_SCN_CODING:
            try {
                mergeRelIndiaFolder = (MergeCodingToolGroupingFolder) IndiaAccessWithRelativePath.getEnabledContentItem(mct,
                        SaveBeforeScnCodingFolder.class);
            } catch (IndiaAccessException e) {
                logger.error(title, e.getMessage(), e);
                mergeRelIndiaFolder = null;
            }
            mergeCodingStateMachine(MergeCodingState.ACTION_OBSERVE_MERGERELEVANT_VCDS_AND_SAVE, tacticContext, tacticListener, mergeRelIndiaFolder);
            // Runs after the recursion has already completed the listener, so only later calls see
            // the flag.
            scnActive = true;
            break;
        case ACTION_OBSERVE_MERGERELEVANT_VCDS_AND_SAVE:
            MergeCodingContainer mergeCodingContainer = getOrCreateMergeCodingContainer();
            MergeCodingEcuContainer mergeCodingEcuContainerStore = mergeCodingContainer.getCurrentMergeCodingEcuContainer();
            // Saving the folder on the ECU container lets the later finalize call receive it
            // through execute.
            mergeCodingEcuContainerStore.setMergeCodingToolGroupingFolder(mergeRelevantIndiaFolder);
            // A failed start is only logged, so observation still runs.
            ensureCommStarted();
            observeMergeRelevantVcdsAndSave(subTacticExecutor, mergeRelevantIndiaFolder);
            tacticListener.tacticComplete(TacticModel.passResult);
            break;
        case ACTION_FINALIZE:
            ensureCommStarted();

            // Emptied first so fragments from an earlier finalize do not carry over into this
            // calculation.
            fragmentsToMergeManually.clear();
            fragmentsToMergeAutomatically.clear();
            calculateFragmentsToMerge(subTacticExecutor, mergeRelevantIndiaFolder);

            final int fragmentsToMergeManuallySize = fragmentsToMergeManually.size();
            // The manual GUI is shown only when manual merging is allowed and at least one manual
            // fragment exists; with three manual fragments but noManualMerging set, the code skips
            // the GUI and goes straight to automatic writing.
            final boolean presentManualMergingFragments = !mct.getNoManualMerging() && fragmentsToMergeManuallySize > 0;

            MergeCodingFinalizeListener mergeCodingFinalizeListener = new MergeCodingFinalizeListener(tacticListener,
                    tacticContext);

            // Both branches route completion through the finalize listener, which starts automatic
            // merging; the merge notifies the outer listener.
            if (presentManualMergingFragments) {
                logger.info("Manually MergeCoding GUI required - user has to merge required fragements manually size=" + fragmentsToMergeManuallySize);
                Presentation p = tacticContext.getPresentation();
                p.addPresenterModel(getMctTactic(), new SimplePresenterListener(p, getMctTactic(),
                        mergeCodingFinalizeListener));
            } else {
                logger.info("No Manually MergeCoding GUI required");
                mergeCodingFinalizeListener.tacticComplete(TacticModel.passResult);
            }
            break;
        // Any state without a case above completes with a fail result.
        default:
            tacticListener.tacticComplete(TacticModel.failResult);
        }
    }

    /**
     * Results are written into the two field lists, using the ECU container held in the field and
     * the current scnActive flag.
     */
    private void calculateFragmentsToMerge(ISubTacticExecutor subTacticExecutor,
            MergeCodingToolGroupingFolder storedMergeRelevantIndiaFolder) {

        MergeCodingTool mct = getMctTactic().getMergeCodingTool();

        MCTUtilities.calculateFragmentsToMerge(currentMergeCodingEcuContainer, mct, storedMergeRelevantIndiaFolder,
                subTacticExecutor, scnActive,
                fragmentsToMergeManually, fragmentsToMergeAutomatically);
    }

    /**
     * Fetches the container's current ECU container afresh instead of using the field.
     */
    private void observeMergeRelevantVcdsAndSave(ISubTacticExecutor subTacticExecutor,
            MergeCodingToolGroupingFolder mergeRelevantIndiaFolder) {

        MergeCodingTool mct = getMctTactic().getMergeCodingTool();
        MergeCodingContainer mergeCodingContainer = getOrCreateMergeCodingContainer();
        MergeCodingEcuContainer mergeCodingEcuContainer = mergeCodingContainer.getCurrentMergeCodingEcuContainer();

        MCTUtilities.observeMergeRelevantVcdsAndSave(mergeCodingEcuContainer, mct, mergeRelevantIndiaFolder, subTacticExecutor,
                scnActive);
    }

    /**
     * Only AsamAccessException is caught and logged; ControlFlowException from the same call
     * propagates.
     */
    private void ensureCommStarted() throws ControlFlowException {
        try {
            logger.info(title, " EnsureCommStarted on ASAM Link");
            asamAccess.startCommunication();
        } catch (AsamAccessException e) {
            logger.error(title, " On startcomm", e);
        }
    }

    private MergeCodingToolContainerTactic getMctTactic() {
        return mctContainerTactic;
    }

    /**
     * Counts the enabled grouping folders under the tool; zero folders logs an error but execution
     * continues.
     */
    private void checkJS27(MergeCodingTool mct) throws IndiaAccessException {
        Collection<MergeCodingToolGroupingFolder> enabledContents = IndiaAccessWithRelativePath
                .getEnabledContents(mct, MergeCodingToolGroupingFolder.class);
        int enabledContentsSize = enabledContents.size();
        if (enabledContentsSize == 0) {
            logger.error(title, "ADMS JS-27 detected! - Will fail soon!");
        } else {
            logger.info(title, "No ADMS JS-27 detected - FINE");
        }
    }

    /**
     * Always reports success when it returns, since clearSavedValues returns true; a failure
     * reading the ECU name propagates instead.
     */
    private boolean init() throws ControlFlowException {
        scnActive = false;
        return clearSavedValues();
    }

    /**
     * When data exists for the current VIN and ECU, it is removed from the container and the ECU
     * container object is emptied, while the field keeps a reference to that emptied object;
     * otherwise the field becomes null.
     */
    private boolean clearSavedValues() throws ControlFlowException {
        MergeCodingContainer mergeCodingContainer = getOrCreateMergeCodingContainer();
        String currentVin = MCTUtilities.getCurrentVin();
        String currentEcuName = getCurrentEcuName();
        currentMergeCodingEcuContainer = mergeCodingContainer.getMergeCodingEcuContainer(
                currentVin, currentEcuName);

        if (currentMergeCodingEcuContainer != null) {
            mergeCodingContainer.removeEcuData(currentVin, currentEcuName);
            logger.info("Clearing saved fragment values for vin=" + currentVin + " ecu=" + currentEcuName);
            currentMergeCodingEcuContainer.clear();
        }
        return true;
    }

    /**
     * Wraps the caller's listener so that automatic merging starts whenever finalize completes;
     * the outer listener gets the result of the automatic merge.
     */
    private class MergeCodingFinalizeListener implements TacticListener {
        /**
         * Receives exactly the result of the automatic write, or any exception event passed
         * through.
         */
        private final TacticListener outerListener;
        private final TacticContext tacticContext;

        public MergeCodingFinalizeListener(TacticListener listener, TacticContext tacticContext) {
            outerListener = listener;
            this.tacticContext = tacticContext;
        }

        /**
         * The incoming result, such as one from the presenter, is not inspected.
         */
        @Override
        public void tacticComplete(TacticResult tacticResult) {
            // The automatic merge is handed to a worker thread. The runnable reports its pass or
            // fail to the outer listener, which so gets one result: that of the write.
            doAutomaticMergeCodingOnWorkerQueue();
        }

        private void doAutomaticMergeCodingOnWorkerQueue() {
            ThreadUtil.ensureOnWorkerThread(new AutomaticMergeCodingRunnable());
        }

        @Override
        public void tacticException(ExceptionEvent ee) {
            outerListener.tacticException(ee);
        }

        /**
         * Clears saved values only after writing, so saved data survives until the write has
         * finished.
         */
        private final class AutomaticMergeCodingRunnable implements Runnable {
            public void run() {
                Collection<ExtendedFragment> fragmentsToWriteAutomatically = getFragmentsToMergeAutomatically();
                boolean result = doAutomaticallyMergeFragmentsIfRequired(fragmentsToWriteAutomatically);

                try {
                    // Runs whether the write passed or failed. If it throws, the exception is
                    // rethrown as IllegalStateException and handleResult is skipped, so the outer
                    // listener receives no result.
                    clearSavedValues();
                    handleResult(result);
                } catch (ControlFlowException e) {
                    throw new IllegalStateException("unexpected Controlflow", e);
                }
            }

            /**
             * With fragments present, the list of failing VCDs is stored as its toString form on
             * the tool: two failures give "[a, b]" and false, none gives "[]" and true. With zero
             * fragments, the tool's VCD list is left untouched and the result is true.
             */
            private boolean doAutomaticallyMergeFragmentsIfRequired(Collection<ExtendedFragment> fragmentsToWriteAutomatically) {
                final boolean passed;
                final int fragmentsToMergeAutomaticallySize = fragmentsToWriteAutomatically.size();
                if (fragmentsToMergeAutomaticallySize > 0) {
                    logger.info("there are fragments available to merge automatically size="
                                + fragmentsToMergeAutomaticallySize);
                    MergeCodingToolContainerTactic mctTactic = getMctTactic();
                    List<String> notSuccessfulVcds = MCTUtilities.writeFragmentsToEcu(tacticContext,
                            mctTactic, fragmentsToWriteAutomatically);
                    getMergeCodingTool().setVcdList(notSuccessfulVcds.toString());
                    passed = notSuccessfulVcds.isEmpty();
                }
                else {
                    logger.info("No fragments available to merge automatically");
                    passed = true;
                }
                return passed;
            }

            private void handleResult(boolean passed) {
                if (passed) {
                    outerListener.tacticComplete(TacticModel.passResult);
                } else {
                    outerListener.tacticComplete(TacticModel.failResult);
                }
            }
        }
    }
}
