package com.ixtatia.ib.common.precondition.module;

import static com.ixtatia.ib.common.precondition.PreconditionCheckResult.Type.FAIL;
import static com.ixtatia.ib.common.precondition.PreconditionCheckResult.Type.FAIL_ABORT;
import static com.ixtatia.ib.common.precondition.PreconditionCheckResult.Type.FAIL_IGNORE;
import static com.ixtatia.ib.common.precondition.PreconditionCheckResult.Type.UNKNOWN_FAIL;
import static com.ixtatia.ib.common.precondition.PreconditionCheckResult.Type.UNKNOWN_IGNORE;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.PreconditionCheckException;
import com.ixtatia.ib.common.precondition.PreconditionCheckExecutorSync;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult.Type;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.precondition.PreconditionResultReaction;
import com.ixtatia.ib.common.precondition.PreconditionResultUtil;
import com.ixtatia.ib.common.precondition.india.IIndiaPreconditionCheckerFactory;
import com.ixtatia.ib.common.precondition.india.IndiaPreconditionCheckerFactory;
import com.ixtatia.ib.common.precondition.india.data.IPreConCheckIndiaDataAccessProvider;
import com.ixtatia.ib.common.precondition.india.data.PreConCheckIndiaDataAccessProvider;
import com.ixtatia.ib.common.precondition.internal.IInternalPreconditionCheckerFactory;
import com.ixtatia.ib.common.precondition.internal.InternalPreconditionCheckerFactory;
import com.ixtatia.ib.common.precondition.internal.data.IPreConCheckIbDataAccessProvider;
import com.ixtatia.ib.common.precondition.internal.data.PreConCheckIbDataAccessProvider;
import com.ixtatia.ib.common.precondition.internal.data.PreconditionCheckDataAccessException;
import com.ixtatia.ib.common.precondition.ui.IPreconditionCheckResultPresenter;
import com.ixtatia.ib.common.precondition.ui.IPreconditionResultView;
import com.ixtatia.ib.common.precondition.ui.PreConditionGuiReaction;
import com.ixtatia.ib.common.precondition.ui.PreconditionCheckResultPresenterSync;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsEntry;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * <p>
 * Module for Checking {@link PreconditionGroup}.<br><br> This module checks the results of a
 * {@link PreconditionGroup} and return a moduleresult.<br>
 * This module handles the following cases:<br> <br> 1. The check results contain neither a FAIL,
 * UNKNOWN_FAIL nor FAIL_ABORT result, in this case we don't need to show the
 * PreconditionCheckResultView. The result of the module is PASSED.<br> 2. The check results
 * contain a FAIL_ABORT result but neither a FAIL nor UNKNOWN_FAIL result. The result of the
 * module is CANCEL.<br> 3. The check results contain a FAIL or UNKNOWN_FAIL result. So we show
 * the PreconditionCheckResultView with the checkResults. The result of the module can be
 * <ul>
 *     <li>CANCEL: the user click the cancel button of the PreconditionCheckResultView</li>
 *     <li>IGNORE: the user click the ignore button of the PreconditionCheckResultView</li>
 *     <li>RETRY: the user click the retry button of the PreconditionCheckResultView</li>
 *     <li>FAILED: the reaction of the PreconditionCheckResultView could not be handled</li>
 * </ul>
 * If the data access objects for the checks could not be built, the result of the module is FAILED.
 * </p>
 */
class CheckPreconditionModule implements IModule<CheckPreconditionModuleResult> {
    private static final IBProtocol logger = IBProtocol.getLogger(CheckPreconditionModule.class);

    private final PreconditionGroup preconditionGroup;
    private final CheckPreconditionModuleContext context;
    private final CheckPreconditionModuleWithRetryModuleContext<?, ?> moduleContext;
    /**
     * Handed unchanged to PreconditionCheckExecutorSync. It is empty unless a caller passes
     * earlier results.
     */
    private final Optional<List<PreconditionCheckResult>> lastResults;

    /**
     * Constructor
     *
     * @param preconditionGroup the {@link PreconditionGroup} for checking
     * @param context           the {@link CheckPreconditionModuleContext}.
     * @param moduleContext     the {@link CheckPreconditionModuleWithRetryModuleContext}
     * @param lastResults       The check result of the last operation if any.
     */
    CheckPreconditionModule(final PreconditionGroup preconditionGroup, final CheckPreconditionModuleContext context, final CheckPreconditionModuleWithRetryModuleContext<?, ?> moduleContext, final Optional<List<PreconditionCheckResult>> lastResults) {
        this.preconditionGroup = preconditionGroup;
        this.context = context;
        this.moduleContext = moduleContext;
        this.lastResults = lastResults;
    }

    /**
     * Constructor
     *
     * @param preconditionGroup the {@link PreconditionGroup} for checking
     * @param context           the {@link CheckPreconditionModuleContext}.
     * @param moduleContext     the {@link CheckPreconditionModuleWithRetryModuleContext}
     */
    public CheckPreconditionModule(final PreconditionGroup preconditionGroup, final CheckPreconditionModuleContext context, final CheckPreconditionModuleWithRetryModuleContext<?, ?> moduleContext) {
        this(preconditionGroup, context, moduleContext, Optional.empty());
    }

    /**
     * Constructor</br>
     * <p>
     * Will call the other constructor with the precondition group of the module context and no lastResult
     * @param context the {@link CheckPreconditionModuleContext}
     * @param moduleContext the {@link CheckPreconditionModuleWithRetryModuleContext}
     */
    public CheckPreconditionModule(final CheckPreconditionModuleContext context, final CheckPreconditionModuleWithRetryModuleContext<?, ?> moduleContext) {
        // The group is read from moduleContext once, at construction, so moduleContext must not be
        // null. Later changes to the context's group are not seen by this module.
        this(moduleContext.getPreconditionGroup(), context, moduleContext, Optional.empty());
    }

    /**
     * Constructor
     *
     * @param context the {@link CheckPreconditionModuleContext}
     * @param moduleContext the {@link CheckPreconditionModuleWithRetryModuleContext}
     * @param lastResults empty or the result of the last precondition check operation.
     */
    public CheckPreconditionModule(final CheckPreconditionModuleContext context, final CheckPreconditionModuleWithRetryModuleContext<?, ?> moduleContext, final Optional<List<PreconditionCheckResult>> lastResults) {
        this(moduleContext.getPreconditionGroup(), context, moduleContext, lastResults);
    }

    /**
     * executes the precondition checks and calculates the module result.
     *
     * @see IModule#run()
     */
    @Override
    public CheckPreconditionModuleResult run() throws ControlFlowException, EcuBlServiceException {
        try {
            // The providers are new on every run, so the data access is rebuilt from the current
            // module context each time, including after a RETRY.
            final IPreConCheckIbDataAccessProvider ibDataProvider = new PreConCheckIbDataAccessProvider();
            // Throws PreconditionCheckDataAccessException when the ASAM access or a required
            // service is null. The catch below turns that into FAILED before any view is shown or
            // statistics are logged.
            ibDataProvider.buildDataAccess(moduleContext.getDiogenesName(), moduleContext.getAsamAccessForEcu());
            final IPreConCheckIndiaDataAccessProvider indiaDataProvider = new PreConCheckIndiaDataAccessProvider();
            indiaDataProvider.buildDataAccess(moduleContext.getIndiaAdapter());
            final IInternalPreconditionCheckerFactory internalFactory = new InternalPreconditionCheckerFactory(ibDataProvider);
            final IIndiaPreconditionCheckerFactory indiaFactory = new IndiaPreconditionCheckerFactory(indiaDataProvider);

            final PreconditionCheckExecutorSync preconditionCheckExecutorSync = new PreconditionCheckExecutorSync(
				indiaFactory, internalFactory, lastResults);
            final List<PreconditionCheckResult> preconditionCheckResults = preconditionCheckExecutorSync.execute(preconditionGroup);

            final CheckPreconditionModuleResult moduleResult = calculateModuleResult(preconditionCheckResults);
            return moduleResult;
        } catch (final PreconditionCheckDataAccessException e) {
            // On this path nothing is logged: neither the exception message nor error statistics.
            return new CheckPreconditionModuleResult(CheckPreconditionControllerResult.FAILED);
        }
    }

    /**
     * calculate the result state of the module.
     *
     * @param results the precondition check results
     * @return the moduleresult
     * @throws ControlFlowException is thrown when system is shutting down
     */
    private CheckPreconditionModuleResult calculateModuleResult(final List<PreconditionCheckResult> results) throws ControlFlowException {
        CheckPreconditionModuleResult checkPreconditionResult = null;
        // The order of the checks decides the result. Any FAIL or UNKNOWN_FAIL shows the view even
        // when FAIL_ABORT is also present, while FAIL_ABORT alone cancels without asking the user.
        // Example: [FAIL_ABORT, FAIL] shows the view, [FAIL_ABORT, FAIL_IGNORE] cancels directly,
        // and [FAIL_IGNORE] passes.
        if (PreconditionResultUtil.containsType(results, Type.FAIL) || PreconditionResultUtil.containsType(results, Type.UNKNOWN_FAIL)) {
            checkPreconditionResult = showCheckResults(results);
        } else if (PreconditionResultUtil.containsType(results, Type.FAIL_ABORT)) {
            cancel(results);
            checkPreconditionResult = new CheckPreconditionModuleResult(CheckPreconditionControllerResult.CANCEL);
        } else {
            // An empty result list also ends here and passes. Only the ignorable results are
            // logged as abnormalities.
            moduleContext.logResultsAsAbnormailties(PreconditionResultUtil.filterResults(results, UNKNOWN_IGNORE, FAIL_IGNORE));
            checkPreconditionResult = new CheckPreconditionModuleResult(CheckPreconditionControllerResult.PASSED);
        }

        return checkPreconditionResult;
    }

    /**
     * shows the precondition check result view.
     *
     * @param results the precondition check results
     * @return the moduleresult
     * @throws ControlFlowException is thrown when system is shutting down
     */
    private CheckPreconditionModuleResult showCheckResults(final List<PreconditionCheckResult> results) throws ControlFlowException {
        // GuiProviderService is not null-checked, so it must be registered before a failing check
        // reaches this point.
        final IPreconditionResultView view = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createPreconditionResultView(moduleContext.getComponentFactory(),
            moduleContext.getTextBlockMapper());
        final IPreconditionCheckResultPresenter preconditionCheckResultPresenter = new PreconditionCheckResultPresenterSync(moduleContext.getViewManager(), view, results);
        preconditionCheckResultPresenter.present();
        logger.info("start wait for PreconditionResultView reaction");
        // Waits for the user's reaction in the view. The two log lines bracket this wait.
        final PreConditionGuiReaction guiReaction = preconditionCheckResultPresenter.getReaction();
        logger.info("finished wait for PreconditionResultView reaction");

        return handleReactionAndCalculateStateResult(results, guiReaction);
    }

    /**
     * reactions of the user in the precondition check result view and calculation of the state result.
     *
     * @param results     the precondition check results
     * @param guiReaction the guiReaction of the precondition check result view (enum Reaction)
     * @return the modulestate result
     * @throws ControlFlowException is thrown when system is shutting down
     */
    private CheckPreconditionModuleResult handleReactionAndCalculateStateResult(final List<PreconditionCheckResult> results, final PreConditionGuiReaction guiReaction) throws ControlFlowException {
        CheckPreconditionModuleResult checkPreconditionFlashResult;
        // A null guiReaction throws NullPointerException at the switch. Any reaction other than
        // the three handled falls through to FAILED.
        switch (guiReaction) {
            case CANCEL:
                cancel(results);
                checkPreconditionFlashResult = new CheckPreconditionModuleResult(CheckPreconditionControllerResult.CANCEL);
                break;
            case RETRY:
                // RETRY is the only result that carries the check results. Nothing is logged and
                // no statistics are written for this attempt.
                checkPreconditionFlashResult = new CheckPreconditionModuleResult(CheckPreconditionControllerResult.RETRY, results);
                break;
            case IGNORE:
                ignore(results);
                checkPreconditionFlashResult = new CheckPreconditionModuleResult(CheckPreconditionControllerResult.IGNORE);
                break;
            default:
                logger.error("System Error - cannot handle guiReaction=" + guiReaction);
                checkPreconditionFlashResult = new CheckPreconditionModuleResult(CheckPreconditionControllerResult.FAILED);
        }
        return checkPreconditionFlashResult;
    }

    private void logErrorsToEventlog(final List<PreconditionCheckResult> results) {
        for (final PreconditionCheckResult preconditionCheckResult : results) {
            // Only UNKNOWN_IGNORE and UNKNOWN_FAIL results that hold an exception are logged. The
            // orElse fallback is still constructed, but it is never used because presence was
            // checked first.
            if (preconditionCheckResult.getResultType() == UNKNOWN_IGNORE || preconditionCheckResult.getResultType() == UNKNOWN_FAIL) {
                if (preconditionCheckResult.getException().isPresent()) {
                    logger.error("Error in precondition checks", preconditionCheckResult.getException().orElse(new PreconditionCheckException("The expected Exception was not present in the optional -> created a 'default PreconditionCheckException'.")));
                }

            }
        }
    }

    /**
     * implements the actions which will be called when user select IGNORE in PreconditionCheckResultView.
     *
     * @param results the precondition check results
     */
    private void ignore(final List<PreconditionCheckResult> results) throws ControlFlowException {
        moduleContext.logResultsAsAbnormailties(PreconditionResultUtil.filterResults(results, UNKNOWN_IGNORE, FAIL_IGNORE));
        // FAIL_ABORT is left out of the IGNORE statistics, even though it can be present when the
        // view was shown for a FAIL.
        final List<PreconditionCheckResult> failResults = PreconditionResultUtil.filterResults(results, FAIL, UNKNOWN_FAIL);
        logErrorsToEventlog(results);
        logErrorStatistics(failResults, PreconditionResultReaction.IGNORE);
    }

    /**
     * implements the actions which will be called when user select CANCEL in PreconditionCheckResultView.
     *
     * @param results the precondition check results
     */
    private void cancel(final List<PreconditionCheckResult> results) throws ControlFlowException {
        moduleContext.logResultsAsAbnormailties(PreconditionResultUtil.filterResults(results, UNKNOWN_IGNORE, FAIL_IGNORE));
        // Unlike ignore, FAIL_ABORT is included here, because cancel is also reached directly from
        // a FAIL_ABORT result without the view.
        final List<PreconditionCheckResult> failAndAbourtResults = PreconditionResultUtil.filterResults(results, FAIL, FAIL_ABORT, UNKNOWN_FAIL);
        logErrorsToEventlog(results);
        logErrorStatistics(failAndAbourtResults, PreconditionResultReaction.ABORT);
    }

    /**
     * logs the precondition results to errorstatistics.
     *
     * @param checkresults the check results
     * @param reaction     The reaction to the results
     * @throws ControlFlowException if control flow error
     */
    private void logErrorStatistics(final List<PreconditionCheckResult> checkresults, final PreconditionResultReaction reaction) throws ControlFlowException {
        // The entry is built from moduleContext's result log definition and working ECU, then
        // logged through the same moduleContext.
        final ErrorStatisticsEntry errorStatisticsEntry = context.createErrorStatistics(moduleContext, checkresults, reaction);
        moduleContext.logAquaErrorStatistics(errorStatisticsEntry);
    }
}
