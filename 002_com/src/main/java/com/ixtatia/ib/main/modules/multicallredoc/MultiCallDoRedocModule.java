/*
 * Runs one multi-call redoc for a state. After the CVN display step, it builds the common redoc
 * context from the state id held in its own context and runs the common asynchronous redoc module.
 * It then stores that module's result under the MultiCallDoRedocModule task and returns the same
 * result.
 */
package com.ixtatia.ib.main.modules.multicallredoc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.redoc.ShowMissingCvnContext;
import com.ixtatia.ib.common.redoc.ShowMissingCvnContextBuilder;
import com.ixtatia.ib.common.redoc.ShowMissingCvnModule;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.redoc.MainDoRedocAsyncModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class MultiCallDoRedocModule implements IModule<ModuleResult> {

	private final MultiCallDoRedocModuleContext moduleContext;

	public MultiCallDoRedocModule(MultiCallDoRedocModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

		// Der Modul "showMissingCvnModule" wird vor dem Redoc Durchführung ausgeführt um eventuel fehlende
		// ECU CVN Werte anzuzeigen.
		ShowMissingCvnContextBuilder showMissingCvnContextBuilder = new ShowMissingCvnContextBuilder();
		ShowMissingCvnContext showMissingCvnContext = showMissingCvnContextBuilder.build();
		// The CVN module's return value is dropped, so this step can stop the redoc only by
		// throwing.
		new ShowMissingCvnModule(showMissingCvnContext).run();

		MainDoRedocAsyncModuleContextBuilder mainDoRedocAsyncModuleContextBuilder = new MainDoRedocAsyncModuleContextBuilder(
				moduleContext.getStateId());
		CommonDoRedocAsyncModuleContext commonDoRedocContext = mainDoRedocAsyncModuleContextBuilder.build();
		ModuleResult moduleResult = new CommonDoRedocAsyncModule(commonDoRedocContext).run();
		// The result is recorded through the context's service client before it is returned, so it
		// is stored even when the caller ignores the return value.
		moduleContext.addTaskResult(MainTask.MultiCallDoRedocModule, moduleResult);

		return moduleResult;

	}

}
