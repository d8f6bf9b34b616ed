/*
 * Runs an EcuCreationOrder's tasks one by one in list order, between the order's pre- and
 * post-execution logging. After each task, its ModuleResultType is recorded in the order's creator
 * result under the task's init task. An exception from a task ends the run, so later tasks, their
 * results and the post-execution log are skipped.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.EcuFactoryException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.ping.PingException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Handle executing an {@link EcuCreationOrder}
 */
class EcuCreationOrderExecutor {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationOrderExecutor.class);
  private final EcuCreationOrder order;
  /**
   * Captured at construction, so the total in the progress logs reflects the list size at that
   * moment.
   */
  private final int taskCount;

  EcuCreationOrderExecutor(EcuCreationOrder order) {
    this.order = order;
    this.taskCount = order.getTasks().size();
  }

  void execute() throws ControlFlowException, EcuUtilityException, PingException,
    EcuFactoryException, EcuBlServiceException {
    order.logPreExecution();
    executeTasks();
    order.logPostExecution();
  }

  private void executeTasks() throws ControlFlowException, EcuUtilityException, PingException,
      EcuFactoryException, EcuBlServiceException {
    List<AbstractEcuCreationTask> tasks = order.getTasks();
    // Counts from 1, so three tasks log as 1/3, 2/3 and 3/3.
    int taskCounter = 0;
    for (AbstractEcuCreationTask task : tasks) {
      taskCounter++;
      logTaskStart(taskCounter, task);
      ModuleResultType modResult = task.apply();
      // Recorded only after apply returns normally; a task that throws leaves no entry.
      order.getEcuCreatorResult().addResult(task.getInitTask(), modResult);
      logTaskEnd(taskCounter, task);
    }

  }

  private void logTaskStart(int taskCounter, AbstractEcuCreationTask task) {
    logger.debug(String.format("Start task %s/%s: %s", taskCounter, taskCount, task));

  }

  private void logTaskEnd(int taskCounter, AbstractEcuCreationTask task) {
    logger.debug(String.format("End task %s/%s: %s", taskCounter, taskCount, task));
  }

  public EcuCreationOrderErrorContext getErrorContext() {
    return order.getErrorContext();
  }

}
