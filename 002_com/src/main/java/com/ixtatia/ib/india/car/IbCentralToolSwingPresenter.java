/*
 * Swing presenter of the central tool tactic. present creates a new module bound to this presenter
 * and runs it. A configuration failure is reported as a presenter exception. abort is routed into
 * the module, while doAbort reaches the superclass abort directly.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;

@Tactic
public class IbCentralToolSwingPresenter extends PresenterSupportViewManager {
 
  private static final IBProtocol   logger               = IBProtocol.getLogger(IbCentralToolSwingPresenter.class);
  
  private final String     title = this.getClass().getSimpleName();
  
  private IbCentralToolModul ibCentralToolModul;


  protected void present() 
  {
    // A new module is created on each present call, so an abort reaches the module from the latest
    // call.
    ibCentralToolModul = new IbCentralToolModul(this);
    try 
    {
      ibCentralToolModul.execute();
    } 
    catch(MissingConfigurationDataException e) 
    {
      logger.error("Failed to execute IbCentralToolModul", e);
      // Reports the missing configuration through the presenter's exception channel after logging
      // it.
      this.presenterException( new ExceptionEvent(this,e));
    }
  }
  
  /**
   * Forwards the abort request to the {@link IbCentralToolModul}.
   */
  @Override
  public void abort(AbortException abortException) 
  {
    logger.warn("abort called via abortException");
    // The module field is set only by present, so this call needs present to have run first.
    ibCentralToolModul.abort(abortException);
  }
  
  /**
   * Aborts the tactic through the superclass implementation, bypassing the
   * forwarding done in {@link #abort(AbortException)}.
   */
  public void doAbort(AbortException abortException) 
  {
    logger.warn( title, "super abort called via abortException" );
    super.abort(abortException);
  }
}
