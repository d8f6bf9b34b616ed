package com.ixtatia.ib.common.util.errorstatistics;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Base for collectors that gather results synchronously. Subclasses fill the list in collectSync,
 * and this class forwards the outcome to the listener.
 */
public abstract class AbstractSyncErrorCircumstancesCollector implements IErrorCircumstancesCollector {

    @Override
    public void collect(final Listener listener) {
        // The purpose of this collector is to be a converter from sync to async,
        // using abort and error circumstances. Normal data / errorcircumstances
        // are filled by the sync method.
        final List<String> resultToBeFilled = Lists.newArrayListWithCapacity(1);
        try {
            collectSync(resultToBeFilled);
            listener.errorCircumstancesCollected(resultToBeFilled);
        } catch (final ControlFlowException e) {
            listener.aborted(e);
        } catch (final RuntimeException e) {
            IBProtocol.getLogger(getClass()).warn("Error on Error Circumstances Collection", e);
            listener.errorCircumstancesCollected(resultToBeFilled);
        }
    }

    protected abstract void collectSync(List<String> resultToBeFilled) throws ControlFlowException;
}
