/*
 * Read side of task results: the last result or all results of a task, optionally scoped to an
 * IEcuBl, a TaskResultList per IEcuBl, and the runner name set on the implementation. Two raw map
 * views are deprecated.
 */
package com.ixtatia.ib.common.manager.task;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.ListMultimap;

import java.util.List;
import java.util.Map;

public interface TaskResultProvider {

    TaskResult getLastResult(IIbTaskDefinition task);

    /**
     * Relies on getLastResult not returning null for the task, otherwise this throws
     * NullPointerException.
     */
    default boolean wasExecuted(IIbTaskDefinition task) {
        return getLastResult(task).wasExecuted();
    }

    TaskResult getLastResult(IIbTaskDefinition task, IEcuBl ecu);

    List<TaskResult> getResults(IIbTaskDefinition task, IEcuBl ecu);

    @Deprecated
    ListMultimap<IIbTaskDefinition, TaskResult> getTaskResults();

    @Deprecated
    Map<IIbTaskDefinition, ListMultimap<IEcuBl, TaskResult>> getTaskEcuResults();

    TaskResultList getTaskResultList(IEcuBl ecu);

    void setRunnerName(String runnerName);

    void removeCurrentRunnerName();
}
