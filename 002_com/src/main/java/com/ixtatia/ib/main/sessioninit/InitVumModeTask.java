/*
 * Decides during session init whether vehicle update (VUM) mode is turned on. The context answers
 * whether VUM should be used and whether it is available, and the mode is added only when both are
 * true. Every outcome that reaches the end is recorded as Success with the chosen flag, so a
 * failed availability check falls back to legacy mode instead of failing init.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.main.sessioninit.context.InitVumModeTaskContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class InitVumModeTask extends SessionInitTask
{
	private static final IBProtocol logger = IBProtocol.getLogger(InitVumModeTask.class);
	private final InitVumModeTaskContext context;
	private final InitResultCollector initResultCollector;

	public InitVumModeTask(InitResultCollector initResultCollector, InitVumModeTaskContext context) {
		// The context is used here, before checkPreconditions runs, so a null context fails as
		// soon as the task is built.
		super(context.getTaskDescription());
		this.initResultCollector = initResultCollector;
		this.context = context;
	}

	@Override
	protected void checkPreconditions() {
	    Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitVumModeTask initResultCollector must not be null"));
	    // The master ECU has to be set before run.
	    Preconditions.checkNotNull(context.getInitialMasterEcu(), new IllegalArgumentException("InitVumModeTask masterEcu must not be null"));
	}

	@Override
	protected void run() throws InitException, ControlFlowException
	{
		boolean useVum = false;
		final boolean shallUseVum = context.checkUseVum();
		if (shallUseVum)
		{
			// Availability is checked only when VUM should be used; otherwise the check is
			// skipped.
			final boolean canUseVum = context.checkVumAvailability();
			if (canUseVum)
			{
				logger.info("Identified IB vehicle update/ VUM_Mode");
				context.addVumMode();
				useVum = true;
			}
			else
			{
				logger.warn("Identified IB vehicle update/ VUM_Mode shall be used " +
						"but availability check failed - fallback to LEGACY IB mode");
			}
		}
		// For example, should-use true and availability false records "value vumMode=false" as
		// Success.
		initResultCollector.addInitResult(getDescription(), InitResultType.Success, "value vumMode=" + useVum);
	}
}
