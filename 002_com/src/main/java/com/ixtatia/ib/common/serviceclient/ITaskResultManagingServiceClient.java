package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.types.ModuleResultType;

/**
 * Every default overload ends in addTaskResult(T, TaskResult), so an implementer only has to
 * supply that one method.
 */
public interface ITaskResultManagingServiceClient<T extends IIbTaskDefinition> {

  /**
   * adds a result for this ecu and task
   * 
   * @param task the task definition
   */
  default void addTaskResult(T task) {
    // A task with no result given is recorded as a successful TaskResult.
    addTaskResult(task, new TaskResult(true));
  }

  /**
   * adds a result for this ecu and task
   * 
   * @param task the task definition
   * @param isTaskResultOk is the result ok?
   */
  default void addTaskResult(T task, boolean isTaskResultOk) {
    addTaskResult(task, new TaskResult(isTaskResultOk));
  }

  /**
   * adds a result for this ecu and task
   * 
   * @param task the task definition
   * @param moduleResultType a module result
   */
  default void addTaskResult(T task, ModuleResultType moduleResultType) {
    // Wraps the type in a ModuleResult and hands it to the ModuleResult overload, which wraps it
    // again in a TaskResult.
    addTaskResult(task, new ModuleResult(moduleResultType));
  }

  /**
   * adds a result for this ecu and task
   * 
   * @param task the task definition
   * @param moduleResult a module result
   */
  default void addTaskResult(T task, ModuleResult moduleResult) {
    addTaskResult(task, new TaskResult(moduleResult));
  }

  /**
   * adds a result for this ecu and task
   * 
   * @param task the task definition
   * @param taskResult a task result
   */
  void addTaskResult(T task, TaskResult taskResult);

}
