/*
 * Runs UserInformationModule and turns its listener callback into a return value. The listener
 * completes a settable future either with the module event or with a
 * UserInformationModuleException when the module reports an exception, and get then hands back
 * that event or that exception.
 */
package com.ixtatia.ib.main.userinformation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleEventListener;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class UserInformationModuleSync
{

	static final IBProtocol logger = IBProtocol.getLogger(UserInformationModuleSync.class);

	public ModuleEvent<UserInformationModuleResult, UserData> execute() throws ControlFlowException, UserInformationModuleException {

		IAbortSupportSettableFuture<ModuleEvent<UserInformationModuleResult, UserData>> wait = new AbortSupportSettableFuture<>(true);
		UserInformationModule userInformationModule = new UserInformationModule();
		// The listener has to be registered before execute, because execute notifies listeners
		// while it runs and a result sent earlier would be lost.
		userInformationModule.addModuleListener(new UserInformationResultHandler(wait));
		userInformationModule.execute();

		return wait.get(UserInformationModuleException.class);
	}

	private static class UserInformationResultHandler implements ModuleEventListener<UserInformationModuleResult, UserData>
	{
		private final IAbortSupportSettableFuture<ModuleEvent<UserInformationModuleResult, UserData>> waitForEvent;

		public UserInformationResultHandler(IAbortSupportSettableFuture<ModuleEvent<UserInformationModuleResult, UserData>> waitForEvent)
		{
			this.waitForEvent = waitForEvent;
		}

		@Override
		public void notifyEvent(ModuleEvent<UserInformationModuleResult, UserData> moduleEvent)
		{
			waitForEvent.set(moduleEvent);
		}

		@Override
		public void notifyException(Exception e)
		{
			logger.error(e);

			// Wrapping the exception lets it reach the caller of execute as the checked
			// UserInformationModuleException through wait.get.
			waitForEvent.setException(new UserInformationModuleException(e));
		}
	}


}
