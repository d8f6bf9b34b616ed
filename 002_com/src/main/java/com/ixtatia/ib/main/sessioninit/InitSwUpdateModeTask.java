/*
 * Chooses the software update mode, writes it into the context and records a Success entry naming
 * the chosen value. The decision has two levels: without MBOS the result is STANDARD_UPDATE, and
 * with MBOS the optional debug ini decides between update via VUM and update via the standard
 * path. checkPreconditions covers only the result collector; the context is dereferenced from the
 * constructor on without a check.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.sessioninit.context.InitSwUpdateModeTaskContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Determines swUpdateMode based on the context settings and the debug ini.
 */
public class InitSwUpdateModeTask extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(InitSwUpdateModeTask.class);
	/**
	 * Simple name of the runtime class, used as the title of the info log line.
	 */
	private final String title = getClass().getSimpleName();

	private final InitSwUpdateModeTaskContext context;
	private final InitResultCollector initResultCollector;

	public InitSwUpdateModeTask(InitResultCollector initResultCollector,
			InitSwUpdateModeTaskContext context) {
		super(context.getTaskDescription());
		this.initResultCollector = initResultCollector;
		this.context = context;
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(
				initResultCollector, new IllegalArgumentException("InitSwUpdateModeTask "
						+ "initResultCollector must not be null"));
	}

	@Override
	protected void run() throws ControlFlowException, DataAccessException {

		SwUpdateMode swUpdateMode = buildSwUpdateMode();

		logger.info(title, "Identified sw update mode=" + swUpdateMode.name());

		context.setSwUpdateMode(swUpdateMode);

		initResultCollector.addInitResult(getDescription(), InitResultType.Success, "value swUpdateMode=" + swUpdateMode);
	}

	/**
	 * Cases: useMbos false gives STANDARD_UPDATE whatever the debug ini says; useMbos true with
	 * the debug ini flag true gives MBOS_UPDATE_VIA_VUM; useMbos true with no debug ini, or with
	 * the flag absent or false, gives MBOS_UPDATE_VIA_STANDARD.
	 */
	SwUpdateMode buildSwUpdateMode() throws ControlFlowException, DataAccessException {

		SwUpdateMode mode;
		if (context.isUseMbos()) {
			mode = isUseVum() ? SwUpdateMode.MBOS_UPDATE_VIA_VUM : SwUpdateMode.MBOS_UPDATE_VIA_STANDARD;
		} else {
			mode = SwUpdateMode.STANDARD_UPDATE;
		}

		return mode;
	}

	private boolean isUseVum() {

		Optional<DebugIni> optDebugIni = context.getDebugIni();

		// An absent debug ini counts as false.
		if (optDebugIni.isPresent()) {
			return isMbosTransferVuiToVumViaDebugIni(optDebugIni.get());
        }

		return false;
	}

	private boolean isMbosTransferVuiToVumViaDebugIni(DebugIni debugIni) {

		// An unset flag also defaults to false, so VUM is used only when the flag is explicitly
		// true.
		return debugIni.isMbosTransferVuiToVum().orElse(false);
	}

}
