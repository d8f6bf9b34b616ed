package com.ixtatia.ib.cebas.taskhandling;

import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasConditionTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Central CebasTaskManager</br>
 * calls CebasTaskExecuter which handles the {@link RetriableCebasTask}</br>
 * The taskExecuter executes a {@link RetriableCebasTask}</br>
 * The CebasTaskManager runs the required pre condition tasks before executing the task
 * 
 */
public class CebasTaskManager {

  private static final IBProtocol logger = IBProtocol.getLogger(CebasTaskManager.class);
  
  private final CebasTaskManagerContext context;
  private final CebasTaskErrorManager cebasErrorManager;

  /**
   * Constructor
   *
   * @param context
   *          provides the required parameters which are necessary when calling the function {@link #run(RetriableCebasTask, IEcuBl, CebasIbUseCase)}
   */
  public CebasTaskManager(CebasTaskManagerContext context) {
    this.context = context;
    this.cebasErrorManager = context.getCebasTaskErrorManager();
  }

  /**
   * Executes the given <tt>RetriableCebasTask</tt></br>
   * All required pre condition tasks are run before the task
   * 
   * 
   * @param task
   *          the retriable task
   * @return the generic object when the task run successfully
   * 
   *           </p>
   * 
   * @throws {@link ControlFlowException} if the CloseAll button is pressed in the displayed errorSurface.
   * @throws {@link CebasTaskException} if the run does not pass
   * @throws {@link ZenzefiException} if a pre condition task fails
   */
  public <T> T run(RetriableCebasTask<T> task, IEcuBl targetEcu, CebasIbUseCase useCase) throws ControlFlowException, CebasTaskException, ZenzefiException {
    CebasTaskKey taskId = task.getTaskId();
    // Runs before the error provider and executor are set up. A failing pre condition task throws,
    // and the task is never called.
    this.executeAllRequiredPreConditionTasksFor(taskId, targetEcu, useCase);
    
    ICebasTaskErrorProvider taskErrorProvider = this.cebasErrorManager.getTaskErrorProviderWithinPostConditionsTaskFor(taskId, targetEcu, useCase);

    CebasTaskExecutorContext cebasTaskExecutorContext = this.context.createCebasTaskExecutorContext();
    // A new executor is built for each run, using the provider for this task, ECU and use case, so
    // retry state never carries over between runs.
    CebasTaskExecuter taskExecuter = new CebasTaskExecuter(cebasTaskExecutorContext, taskErrorProvider);
    return taskExecuter.run(task, targetEcu, useCase);
  }

  private void executeAllRequiredPreConditionTasksFor(CebasTaskKey taskId, IEcuBl ecu, CebasIbUseCase useCase) throws ControlFlowException, ZenzefiException {
    List<ICebasConditionTask> tasks = this.cebasErrorManager.getAllRequiredPreConditionTasksFor(taskId, ecu, useCase);
    // Runs in list order. Pre conditions run once per call and are not repeated on the executor's
    // retries.
    for (ICebasConditionTask task : tasks) {
      logger.info("run Cebas pre condition task [name=" + task.getClass().getSimpleName() + "]");
      task.run();
    }
  }
}
