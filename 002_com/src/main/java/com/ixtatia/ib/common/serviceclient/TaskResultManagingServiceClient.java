/*
 * Base for service clients whose task results carry no ECU: every result goes to the business
 * layer's TaskResultManager keyed only by task. The interface's default overloads reach it through
 * addTaskResult(T, TaskResult).
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.manager.task.TaskResultManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;

public abstract class TaskResultManagingServiceClient<T extends IIbTaskDefinition>
    implements ITaskResultManagingServiceClient<T> {

  /**
   * adds a result for this task
   * 
   * @param task the task definition
   * @param taskResult a task result
   */
  @Override
  public void addTaskResult(T task, TaskResult taskResult) {
    // Uses the two-argument addResult, without an ECU, looking the manager up on each call.
    getTaskResultManager().addResult(task, taskResult);
  }

  private static TaskResultManager getTaskResultManager() {
    return getBlService().getTaskResultProvider();
  }

  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

}
