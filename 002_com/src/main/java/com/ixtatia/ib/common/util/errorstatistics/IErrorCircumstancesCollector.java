/*
 * A circumstances collector with a listener-based asynchronous call and a blocking one;
 * implementations may support only one of them.
 */
package com.ixtatia.ib.common.util.errorstatistics;

import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public interface IErrorCircumstancesCollector {
    void collect(Listener listener);
    List<String> collectSync() throws ControlFlowException;
    interface Listener {
        void errorCircumstancesCollected(List<String> circumstances);
        void aborted(ControlFlowException exception);
    }
}
