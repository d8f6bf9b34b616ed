/*
 * Starts an asynchronous maintenance module and reports its outcome to the outer listener. The
 * nested listener maps an OK result to success, ABORT to an abort and every other result to an
 * error. Module exceptions are logged and forwarded as errors. Only the event's result is used;
 * its data part is never read.
 */
package com.ixtatia.ib.india.function.functions;

import com.ixtatia.ib.common.abortutil.IbAbortCauseFromGui;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleEventListener;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceModuleResult;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceModuleWorkerQueue;
import com.ixtatia.ib.domain.backend.maintenance.data.MaintenanceDataModel;

/**
 * Module for getting maintenance data.
 *
 */
public class GetMaintenance {

  private static final IBProtocol logger = IBProtocol.getLogger(GetMaintenance.class);

  private final IViewManager viewManager;
  private final FunctionListener<Void, Exception> outerListener;

  public GetMaintenance(final IViewManager viewManager, final FunctionListener<Void, Exception> outerListener) {
    this.viewManager = viewManager;
    this.outerListener = outerListener;
  }

  public void process()
      {
        // Each process call creates a new module and a new listener; the listener is registered
        // before execute.
        final MaintenanceModuleWorkerQueue maintenanceModule = new MaintenanceModuleWorkerQueue(viewManager);
        maintenanceModule.addModuleListener(new MaintenanceModuleEventResultHandler());
        maintenanceModule.execute();
      }

  /**
   * Listener for {@link com.ixtatia.ib.domain.backend.maintenance.MaintenanceModuleWorkerQueue}
   */
  private final class MaintenanceModuleEventResultHandler implements ModuleEventListener<MaintenanceModuleResult, MaintenanceDataModel> {

    @Override
    public void notifyEvent(ModuleEvent<MaintenanceModuleResult, MaintenanceDataModel> moduleEvent) {
      final MaintenanceModuleResult result = moduleEvent.getResult();

      // Calling name() on a null result throws NullPointerException before the switch is reached.
      logger.info("Process maintenance module result: " + result.name());

      switch (result) {
        case OK:
          outerListener.functionSuccessful(null);
          break;
        case ABORT:
          outerListener.functionAborted(new IbAbortCauseFromGui("Abbruch durch user!"));
          break;
        default:
          logger.error("Error at GetMaintenance notifications: " + result);
          // Unlike the exception path, this passes null rather than an exception object, so
          // listeners cannot rely on a non-null cause.
          outerListener.functionError(null);
      }

    }

    @Override
    public void notifyException(Exception e) {
    // Exceptions are logged here and forwarded to the outer listener as an error.
    logger.error(e.getMessage(), e);
    outerListener.functionError(e);
    }
  }
}
