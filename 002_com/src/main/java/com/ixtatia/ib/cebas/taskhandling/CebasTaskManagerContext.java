package com.ixtatia.ib.cebas.taskhandling;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

/**
 * Context to access the {@link CebasTaskManager}'s dependencies
 */
public class CebasTaskManagerContext {

  private final ICebasContext context;

  /**
   * Constructor
   *
   * @param context
   *          Instance of {@link ICebasContext}
   */
  public CebasTaskManagerContext(ICebasContext context) {
    this.context = context;
  }

  /**
   * Get CebasTask Error Manager
   *
   * @return {@link CebasTaskErrorManager}
   */
  public CebasTaskErrorManager getCebasTaskErrorManager() {
    return this.context.getCebasTaskErrorManager();
  }

  /**
   * Create CebasTask Executor Context
   *
   * @return {@link CebasTaskExecutorContext}
   */
  public CebasTaskExecutorContext createCebasTaskExecutorContext() {
    // Called once per CebasTaskManager.run. This class holds no state beyond the wrapped
    // ICebasContext.
    return this.context.createCebasTaskExecutorContext();
  }

}
