/*
 * Runs the pre-job-documentation callback on the enabled ECUs through the context and returns the
 * per-ECU control-tree results unchanged. The task is recorded as successful whatever those
 * results contain. A ControlFlowException from the call propagates, and then nothing is recorded.
 */
package com.ixtatia.ib.main.modules.prejobdocumentation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreJobDocumentationModule implements IModule<ControlTreeResultsForEcus> {

  private final PreJobDocumentationModuleContext moduleContext;

  /**
   * Class constructor.
   */
  public PreJobDocumentationModule(PreJobDocumentationModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }


  @Override
  public ControlTreeResultsForEcus run() throws ControlFlowException {

    ControlTreeResultsForEcus ctResult = moduleContext.getControlTreeResult();
    boolean success = true;
    moduleContext.addTaskResult(MainTask.PreJobDocumentationModule, new TaskResult(success));
    return ctResult;
  }

}
