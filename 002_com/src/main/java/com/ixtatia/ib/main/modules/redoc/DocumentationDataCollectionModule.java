/*
 * Runs redocumentation data collection as a module: it builds a fresh module context, runs
 * CommonDoRedocAsyncModule on it and records the result under MultiCallDoRedocModule in the
 * context passed at construction.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Runs the redocumentation data collection and stores its result as task result in the module context.
 */
public class DocumentationDataCollectionModule implements IModule<ModuleResult> {

  private final CommonDoRedocAsyncModuleContext moduleContext;

  public DocumentationDataCollectionModule(CommonDoRedocAsyncModuleContext moduleContext) {
    this.moduleContext = moduleContext;
  }

  @Override
  public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

    DocumentationDataCollectionModuleContextBuilder documentationDataCollectionModuleContextBuilder =
        new DocumentationDataCollectionModuleContextBuilder();
    // The held moduleContext is used only to store the result; the run itself uses the newly built
    // context.
    CommonDoRedocAsyncModuleContext commonDoRedocContext = documentationDataCollectionModuleContextBuilder.build();
    ModuleResult moduleResult = new CommonDoRedocAsyncModule(commonDoRedocContext).run();
    // If building or running throws, the exception propagates and no task result is stored.
    moduleContext.addTaskResult(MainTask.MultiCallDoRedocModule, moduleResult);
    return moduleResult;
  }
}
