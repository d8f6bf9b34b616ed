package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.CircumstancesCollectionContext;
import com.ixtatia.ib.common.util.errorstatistics.errorcircumstances.sync.CircumstancesMultiplexerInformationCollectorSync;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Retrieves scn error circumstances information and returns it as list of string.
 *
 * In general it acts as an abstraction for error circumstances.
 * Best practice is to use the abstraction instead of using the concrete implementation.
 * So never use the concrete implementation but the interface!
 *
 */
class ScnErrorCircumstancesCollector implements IErrorCircumstancesCollector {

    private final List<IErrorCircumstancesCollector> additionalErrorCircumstances;
    private final ErrorStatisticsCollectorContext context;

    ScnErrorCircumstancesCollector(ErrorStatisticsCollectorContext context,
                                   List<IErrorCircumstancesCollector> additionalErrorCircumstances) {
        this.context = context;
        this.additionalErrorCircumstances = additionalErrorCircumstances;
    }

    @Override
    public List<String> collectSync() throws ControlFlowException {
        ImmutableList.Builder<IErrorCircumstancesCollector> subCollectors = ImmutableList.builder();

        // A fresh context is created on every call for the multiplexer collector.
        CircumstancesCollectionContext circumstancesCollectionContext = context.createCircumstancesCollectionContext();

        // Unlike the other collectors, no battery voltage is gathered. Multiplexer information
        // comes first, then the additional collectors in list order.
        subCollectors.add(new CircumstancesMultiplexerInformationCollectorSync(circumstancesCollectionContext));
        // ImmutableList.Builder throws NullPointerException for a null list or a null element in
        // it.
        subCollectors.addAll(additionalErrorCircumstances);

        return collect(subCollectors.build());
    }


    /**
     * Results are concatenated as returned, duplicates included. A ControlFlowException from any
     * sub-collector propagates and drops earlier results.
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
    public void collect(Listener listener) {
        // Only the synchronous path works here; callers must use collectSync.
        throw new IllegalStateException("collectSync Method not yet supported");
    }
}
