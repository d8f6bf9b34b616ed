/*
 * Runs the maintenance module and blocks the calling thread until the module reports a result.
 * execute creates a fresh MaintenanceModuleWorkerQueue and attaches a handler that completes a
 * settable future. It then starts the queue and waits on the future. The handler turns a module
 * event into the returned MaintenanceModuleResult, and a module exception into a failed future.
 */
package com.ixtatia.ib.domain.ascc.maintenance;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleEventListener;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.domain.ascc.maintenance.data.MaintenanceDataModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class MaintenanceModuleSync {

	static final IBProtocol logger = IBProtocol.getLogger(MaintenanceModuleSync.class);
	private final IViewManager viewManager;
	private final IbBusinessCase businessCase;

	public MaintenanceModuleSync(final IViewManager viewManager, final IbBusinessCase businessCase) {
		this.viewManager = viewManager;
		this.businessCase = businessCase;
	}

	public MaintenanceModuleResult execute() throws ControlFlowException {

		final MaintenanceModuleWorkerQueue maintenanceModule = new MaintenanceModuleWorkerQueue(viewManager, businessCase);
		final IAbortSupportSettableFuture<MaintenanceModuleResult> waitForResult = new AbortSupportSettableFuture<>(true);

		// The handler is attached before execute, so an event raised during execute cannot be
		// missed.
		maintenanceModule.addModuleListener(new MaintenanceModuleEventResultHandler(waitForResult));
		maintenanceModule.execute();

		// Blocks until the handler calls set or setException; no timeout is given here.
		final MaintenanceModuleResult result = waitForResult.get();
		return result;
	}

	private static final class MaintenanceModuleEventResultHandler
			implements ModuleEventListener<MaintenanceModuleResult, MaintenanceDataModel> {

		private final IAbortSupportSettableFuture<MaintenanceModuleResult> waitForEvent;

		MaintenanceModuleEventResultHandler(
				final IAbortSupportSettableFuture<MaintenanceModuleResult> waitForEvent) {
			this.waitForEvent = waitForEvent;
		}

		@Override
		public void notifyEvent(final ModuleEvent<MaintenanceModuleResult, MaintenanceDataModel> moduleEvent) {
			final MaintenanceModuleResult result = moduleEvent.getResult();
			waitForEvent.set(result);
		}

		@Override
		public void notifyException(final Exception ex) {
			// Logs the exception, then stores it in the future, so the waiting execute call ends
			// with that exception instead of a result.
			logger.error(ex);
			waitForEvent.setException(ex);
		}
	}
}
