/*
 * Base for per-ECU service clients: it binds one ECU at construction and records every task result
 * under that ECU and the given task in the business layer's TaskResultManager. The interface's
 * default overloads all end in addTaskResult(T, TaskResult), so their results are tied to this ECU
 * too.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.manager.task.TaskResultManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public abstract class TaskResultManagingEcuServiceClient<T extends IIbTaskDefinition>
    implements ITaskResultManagingServiceClient<T> {
  protected final IEcuBl ecu;

  protected TaskResultManagingEcuServiceClient(IEcuBl ecu) {
    this.ecu = ecu;
  }

  /**
   * adds a result for this ecu and task
   * 
   * @param task the task definition
   * @param taskResult a task result
   */
  @Override
  public void addTaskResult(T task, TaskResult taskResult) {
    // The manager is looked up anew on every call, not held by the instance.
    getTaskResultManager().addResult(task, ecu, taskResult);
  }

  private static TaskResultManager getTaskResultManager() {
    return getBlService().getTaskResultProvider();
  }

  private static BusinessLayerService getBlService() {
    return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
  }

}
