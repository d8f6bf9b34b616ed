/*
 * Records task results, either for a task alone or for a task on one IEcuBl, and reads them back
 * through the provider side.
 */
package com.ixtatia.ib.common.manager.task;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public interface TaskResultManager extends TaskResultProvider {
    void addResult(IIbTaskDefinition task, TaskResult taskResult);

    void addResult(IIbTaskDefinition task, IEcuBl ecu, TaskResult taskResult);

}
