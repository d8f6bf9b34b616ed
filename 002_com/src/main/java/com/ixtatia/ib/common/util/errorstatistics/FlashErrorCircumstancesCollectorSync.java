/*
 * Collects error circumstances for flashing synchronously and returns them as one list. It first
 * creates a collection context and calls ensureCommuncation on the shared collector context. It
 * then runs the battery voltage, ECU context, author info and multiplexer collectors, followed by
 * any additional collectors, calling collectSync on each in order and concatenating their results.
 * A ControlFlowException from the check or from any collector stops collection and is thrown, and
 * partial results are lost. Additional collectors must support collectSync;
 * FlashErrorCircumstancesCollector, for one, throws IllegalStateException there.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync.CircumstancesAuthorInfoCollectorSync;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync.CircumstancesBatteryVoltageCollectorSync;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync.CircumstancesEcuContextCollectorSync;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync.CircumstancesMultiplexerInformationCollectorSync;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class FlashErrorCircumstancesCollectorSync implements IErrorCircumstancesCollectorSync {

    private final ErrorStatisticsCollectorContext errorStatisticsCollectorContext;

    private final List<IErrorCircumstancesCollector> additionalErrorCircumstances;

    public FlashErrorCircumstancesCollectorSync(
            final ErrorStatisticsCollectorContext errorStatisticsCollectorContext,
            final List<IErrorCircumstancesCollector> additionalErrorCircumstances) {
        this.errorStatisticsCollectorContext = errorStatisticsCollectorContext;
        this.additionalErrorCircumstances = additionalErrorCircumstances;
    }

    @Override
    public List<String> collect() throws ControlFlowException {
        final CircumstancesCollectionContext context = errorStatisticsCollectorContext
                .createCircumstancesCollectionContext();

        // Runs before any sub-collector, so no circumstances are gathered if this call throws.
        errorStatisticsCollectorContext.ensureCommuncation();

        ImmutableList.Builder<IErrorCircumstancesCollector> subCollectors = ImmutableList
                .builder();
        subCollectors.add(new CircumstancesBatteryVoltageCollectorSync(context));
        subCollectors.add(new CircumstancesEcuContextCollectorSync(context));
        subCollectors.add(new CircumstancesAuthorInfoCollectorSync(context));
        subCollectors.add(new CircumstancesMultiplexerInformationCollectorSync(context));
        subCollectors.addAll(additionalErrorCircumstances);

        final List<String> resultBuffer = Lists.newArrayList();
        return collect(subCollectors.build(), resultBuffer);
    }

    private List<String> collect(final List<IErrorCircumstancesCollector> subCollectors,
            final List<String> resultBuffer) throws ControlFlowException {

        // The order of the results follows the list: for [battery, ecu] returning ["v"] and ["e1",
        // "e2"], the buffer becomes ["v", "e1", "e2"].
        for (final IErrorCircumstancesCollector currentSubCollector : subCollectors) {
            List<String> singleResult = currentSubCollector.collectSync();
            resultBuffer.addAll(singleResult);
        }
        return resultBuffer;
    }
}
