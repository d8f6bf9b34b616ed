/*
 * Collects error circumstances for flashing asynchronously by chaining sub-collectors through
 * listeners. Battery voltage, ECU context and author info collectors run first, then any
 * additional collectors, and each one starts only after the one before it reports back. Their
 * results are appended in order to one shared buffer, which the caller's listener receives once
 * the chain is done. An abort from any sub-collector goes straight to the caller's listener and
 * ends the chain, and collectSync is not supported.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesAuthorInfoCollector;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesBatteryVoltageCollector;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesEcuContextCollector;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class FlashErrorCircumstancesCollector implements IErrorCircumstancesCollector {
    private final ErrorStatisticsCollectorContext errorStatisticsCollectorContext;

    private final List<IErrorCircumstancesCollector> additionalErrorCircumstances;

    FlashErrorCircumstancesCollector(
            final ErrorStatisticsCollectorContext errorStatisticsCollectorContext,
            final List<IErrorCircumstancesCollector> additionalErrorCircumstances) {
        this.errorStatisticsCollectorContext = errorStatisticsCollectorContext;
        this.additionalErrorCircumstances = additionalErrorCircumstances;
    }

    /**
     * Each call creates a fresh collection context that the three built-in collectors share, and a
     * fresh result buffer.
     */
    @Override
    public void collect(final Listener listener) {
        final CircumstancesCollectionContext context = errorStatisticsCollectorContext
                .createCircumstancesCollectionContext();

        final ImmutableList.Builder<IErrorCircumstancesCollector> subCollectors = ImmutableList.builder();
        subCollectors.add(new CircumstancesBatteryVoltageCollector(context));
        subCollectors.add(new CircumstancesEcuContextCollector(context));
        subCollectors.add(new CircumstancesAuthorInfoCollector(context));
        subCollectors.addAll(additionalErrorCircumstances);

        final List<String> resultBuffer = Lists.newArrayList();
        collect(subCollectors.build(), resultBuffer, listener);
    }

    /**
     * Runs the head collector and, from its callback, recurses on the rest. For [A, B, C], A's
     * results are appended and then [B, C] is collected, and the empty list finally hands the
     * buffer to the outer listener. If a collector never calls back, the outer listener is never
     * told; sub-collectors that call back at once deepen the stack by one level each.
     */
    private void collect(final List<IErrorCircumstancesCollector> subCollectors,
            final List<String> resultBuffer, final Listener outerListener) {
        if (subCollectors.isEmpty()) {
            outerListener.errorCircumstancesCollected(resultBuffer);
        } else {
            final IErrorCircumstancesCollector currentSubCollector = subCollectors.get(0);
            final List<IErrorCircumstancesCollector> remainingSubCollectors = subCollectors
                    .subList(1, subCollectors.size());

            currentSubCollector.collect(new Listener() {
                @Override
                public void errorCircumstancesCollected(final List<String> singleResult) {
                    resultBuffer.addAll(singleResult);
                    collect(remainingSubCollectors, resultBuffer, outerListener);
                }

                @Override
                public void aborted(final ControlFlowException exception) {
                    // On abort the remaining collectors are skipped and the partial buffer never
                    // reaches the caller.
                    outerListener.aborted(exception);
                }
            });
        }
    }

    @Override
    public List<String> collectSync() {
        // Callers must use collect(Listener) instead.
        throw new IllegalStateException("collectSync Method not supported");
    }

}
