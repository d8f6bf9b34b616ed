/*
 * Assembles error-circumstance text by running, in order, a battery-voltage collector, a
 * multiplexer-information collector and every extra collector given at construction. Their string
 * lists are joined into one. A new collection context is obtained from the statistics context on
 * each collectSync call and passed to both built-in collectors. Only the synchronous path works;
 * collect with a listener throws IllegalStateException.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync.CircumstancesBatteryVoltageCollectorSync;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync.CircumstancesMultiplexerInformationCollectorSync;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * processes, extracts, transforms Error Circumstance Collectors steps and returns Error Circumstances information
 */

class VpErrorCircumstancesCollector implements IErrorCircumstancesCollector {

    private final ErrorStatisticsCollectorContext errorStatisticsCollectorContext;
    /**
     * Appended after the two built-in collectors; a null list or null entries make collectSync
     * fail, as Guava's ImmutableList.Builder does not accept nulls.
     */
    private final List<IErrorCircumstancesCollector> additionalErrorCircumstances;

    VpErrorCircumstancesCollector(ErrorStatisticsCollectorContext errorStatisticsCollectorContext,
                                  List<IErrorCircumstancesCollector> additionalErrorCircumstances) {
        this.errorStatisticsCollectorContext = errorStatisticsCollectorContext;
        this.additionalErrorCircumstances = additionalErrorCircumstances;
    }

    @Override
    public void collect(Listener listener) {
        throw new IllegalStateException("collect Method not yet supported");
    }

    /**
     * Sequential and fail-fast: if a sub-collector throws, the partial buffer is dropped and the
     * exception reaches the caller.
     */
    private List<String> collect(List<IErrorCircumstancesCollector> subCollectors) throws ControlFlowException {
        List<String> resultBuffer = Lists.newArrayList();
        for (IErrorCircumstancesCollector csCollector : subCollectors) {
            List<String> singleResult = csCollector.collectSync();
            resultBuffer.addAll(singleResult);
        }

        return resultBuffer;
    }

    @Override
    public List<String> collectSync() throws ControlFlowException {
        // Fresh per call, so repeated collections never reuse an earlier context.
        CircumstancesCollectionContext context = errorStatisticsCollectorContext.createCircumstancesCollectionContext();
        ImmutableList.Builder<IErrorCircumstancesCollector> subCollectors = ImmutableList.builder();

        subCollectors.add(new CircumstancesBatteryVoltageCollectorSync(context));
        subCollectors.add(new CircumstancesMultiplexerInformationCollectorSync(context));
        subCollectors.addAll(additionalErrorCircumstances);

        return collect(subCollectors.build());
    }

}
