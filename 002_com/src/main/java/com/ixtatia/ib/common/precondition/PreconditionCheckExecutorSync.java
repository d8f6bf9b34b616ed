/*
 * Runs a set of preconditions synchronously and returns one combined result list. IB-typed
 * preconditions are checked one by one through internal checkers, then INDIA-typed ones are sent
 * as a batch to one INDIA checker. When results of an earlier run are supplied, preconditions that
 * ended FAIL_IGNORE there are not checked again and their old results are reused. A check that
 * throws PreconditionCheckException becomes an UNKNOWN_IGNORE result, while ControlFlowException
 * propagates to the caller.
 */
package com.ixtatia.ib.common.precondition;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.india.IIndiaPreconditionChecker;
import com.ixtatia.ib.common.precondition.india.IIndiaPreconditionCheckerFactory;
import com.ixtatia.ib.common.precondition.internal.IInternalPreconditionChecker;
import com.ixtatia.ib.common.precondition.internal.IInternalPreconditionCheckerFactory;
import com.ixtatia.ib.common.precondition.internal.data.PreconditionCheckDataAccessException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class PreconditionCheckExecutorSync {

    private static final IBProtocol logger = IBProtocol.getLogger(PreconditionCheckExecutorSync.class);

    /**
     * Placeholder for the two string fields of results built from a failed check.
     */
    private static final String UNKNOWN = "unknown";

    /**
     * Working copy of the preconditions for the current execute call, read by both check phases.
     */
    private final List<Precondition> preconditions;
    private final IIndiaPreconditionCheckerFactory indiaPreConCheckerFactory;
    private final IInternalPreconditionCheckerFactory internalPreConCheckerFactory;
    /**
     * Results of an earlier run, used only to skip and carry over FAIL_IGNORE outcomes; when
     * empty, every requested precondition is checked.
     */
    private final Optional<List<PreconditionCheckResult>> lastResults;

    /**
     * Package-private form without earlier results, so nothing is skipped.
     */
    PreconditionCheckExecutorSync(final IIndiaPreconditionCheckerFactory indiaFactory,
            final IInternalPreconditionCheckerFactory internalFactory) {
        this.indiaPreConCheckerFactory = indiaFactory;
        this.internalPreConCheckerFactory = internalFactory;
        this.lastResults = Optional.empty();
        this.preconditions = Lists.newArrayList();
    }

    public PreconditionCheckExecutorSync(final IIndiaPreconditionCheckerFactory indiaFactory,
            final IInternalPreconditionCheckerFactory internalFactory,
            final Optional<List<PreconditionCheckResult>> lastResults) {
        this.indiaPreConCheckerFactory = indiaFactory;
        this.internalPreConCheckerFactory = internalFactory;
        this.lastResults = lastResults;
        this.preconditions = Lists.newArrayList();
    }

    List<PreconditionCheckResult> execute(final Precondition precondition) throws ControlFlowException {
        return execute(Lists.newArrayList(new Precondition[]{precondition}));
    }

    List<PreconditionCheckResult> execute(final Precondition... preconditions) throws ControlFlowException {

        return execute(Lists.newArrayList(preconditions));
    }

    public List<PreconditionCheckResult> execute(final PreconditionGroup preconditionGroup) throws ControlFlowException {
        return execute(preconditionGroup.getPreconditions());
    }

    /**
     * IB results come first, then INDIA results, whatever the order of the request: for
     * WIPER_STATE and BATTERY_VOLTAGE the BATTERY_VOLTAGE result is listed first. The instance
     * list is cleared and refilled on each call, so calls on one instance must not overlap.
     */
    private List<PreconditionCheckResult> execute(final List<Precondition> preconditions) throws ControlFlowException {
        final List<PreconditionCheckResult> allPreconditionResults = Lists.newArrayList();
        this.preconditions.clear();
        this.preconditions.addAll(preconditions);
        final List<PreconditionCheckResult> internalPreconditionResults = executeInternalChecks();
        allPreconditionResults.addAll(internalPreconditionResults);
        final List<PreconditionCheckResult> indiaPreconditionResults = executeIndiaChecks();
        allPreconditionResults.addAll(indiaPreconditionResults);
        return allPreconditionResults;
    }

    /**
     * Checks IB preconditions one at a time, so a failing check only affects its own result.
     */
    private List<PreconditionCheckResult> executeInternalChecks() throws ControlFlowException {
        final List<PreconditionCheckResult> internalPreconditionResults = Lists.newArrayList();
        // @formatter:off
        Collection<Precondition> ibChecks =
                this.preconditions.stream()
                        .filter(new CheckerTypeFilter(PreconditionCheckerType.IB))
                        .collect(Collectors.toList());
        // filter out checks that failed with FAIL_IGNORE last time
        if (lastResults.isPresent()) {
            // A precondition is skipped only when its earlier result was FAIL_IGNORE. The
            // carried-over results are every IB FAIL_IGNORE result from the earlier run, including
            // those for preconditions not in this request. Example: earlier BATTERY_VOLTAGE was
            // FAIL_IGNORE and the request is BATTERY_VOLTAGE and CONNECTION_TYPE, so only
            // CONNECTION_TYPE is checked and the old BATTERY_VOLTAGE result is listed before it.
            ibChecks = ibChecks.stream()
                    .filter(new CheckerTypeIgnoreFilter(lastResults.get()))
                    .collect(Collectors.toList());

            // re-add the filtered results
            internalPreconditionResults.addAll(lastResults.get()
                    .stream()
                    .filter(p -> (p.getPrecondition().getCheckerType() == PreconditionCheckerType.IB
                            && p.getResultType() == PreconditionCheckResult.Type.FAIL_IGNORE))
                    .collect(Collectors.toList()));
        }
        // @formatter:on
        for (Precondition precondition : ibChecks) {
            try {
                final PreconditionCheckResult singleResult = check(precondition);
                logger.info(PreconditionResultUtil.getPreConResultLogString(singleResult));
                internalPreconditionResults.add(singleResult);
            } catch (PreconditionCheckDataAccessException e) {
                // Data access failures are logged at error level and other check failures at warn
                // level, but both yield the same UNKNOWN_IGNORE result carrying the cause.
                logger.error("precondition check : " + precondition.getCheckerType().name()
                        + " failed with exception: " + e.getMessage());
                internalPreconditionResults.add(
                        new PreconditionCheckResult(PreconditionCheckResult.Type.UNKNOWN_IGNORE, precondition, UNKNOWN,
                                UNKNOWN, e));
            } catch (PreconditionCheckException e) {
                logger.warn("precondition check : " + precondition.getCheckerType().name()
                        + " failed with exception: " + e.getMessage());
                internalPreconditionResults.add(
                        new PreconditionCheckResult(PreconditionCheckResult.Type.UNKNOWN_IGNORE, precondition, UNKNOWN,
                                UNKNOWN, e));
            }
        }
        return internalPreconditionResults;
    }

    /**
     * Hands all remaining INDIA preconditions to one executeSync call and appends its results as
     * returned.
     */
    private List<PreconditionCheckResult> executeIndiaChecks() throws ControlFlowException {
        final List<PreconditionCheckResult> preconditionResults = Lists.newArrayList();
        // @formatter:off
        Collection<Precondition> indiaChecks =
                this.preconditions.stream()
                        .filter(new CheckerTypeFilter(PreconditionCheckerType.INDIA))
                        .collect(Collectors.toList());
        // filter out checks that failed with FAIL_IGNORE last time
        if (lastResults.isPresent()) {
            // Same skip and carry-over rule as the IB phase, restricted to INDIA results.
            indiaChecks = indiaChecks.stream()
                    .filter(new CheckerTypeIgnoreFilter(lastResults.get()))
                    .collect(Collectors.toList());

            // re-add the filtered results
            preconditionResults.addAll(lastResults.get()
                    .stream()
                    .filter(p -> (p.getPrecondition().getCheckerType() == PreconditionCheckerType.INDIA
                            && p.getResultType() == PreconditionCheckResult.Type.FAIL_IGNORE))
                    .collect(Collectors.toList()));
        }
        // @formatter:on
        final IIndiaPreconditionChecker checkerSync;
        try {
            // The checker is fetched and called even when no INDIA precondition remains, with an
            // empty list.
            checkerSync = indiaPreConCheckerFactory.getCheckerSync();
            final List<PreconditionCheckResult> preconditionTreeResults = checkerSync
                    .executeSync(Lists.newArrayList(indiaChecks));
            preconditionResults.addAll(preconditionTreeResults);
        } catch (PreconditionCheckException e) {
            // A PreconditionCheckException from fetching or running the checker marks every INDIA
            // precondition of this batch UNKNOWN_IGNORE. Nothing from the failed call is kept,
            // while carried-over results stay.
            for (Precondition precondition : indiaChecks) {
                preconditionResults.add(
                        new PreconditionCheckResult(PreconditionCheckResult.Type.UNKNOWN_IGNORE, precondition, UNKNOWN,
                                UNKNOWN, e));
            }
        }
        return preconditionResults;
    }

    /**
     * Asks the internal factory for the checker of this precondition and runs it; its exceptions
     * pass up to executeInternalChecks.
     */
    private PreconditionCheckResult check(final Precondition precondition) throws PreconditionCheckException,
            ControlFlowException {
        logger.info("check precondition: " + precondition.getId());
        final IInternalPreconditionChecker checker = internalPreConCheckerFactory.getChecker(precondition);
        return checker.execute();
    }
}
