/*
 * Reads the battery voltage from the active Caesar server's MCD project. fetch wraps a
 * BatteryCallable and lets ThreadUtil run it on a worker thread while the caller blocks; the
 * callable navigates active link, server and project.
 */
package com.ixtatia.ib.asam.caesar;

import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.concurrent.Callable;

class AsamCaesarBatteryVoltageProvider {

	/**
	 * Non-static so it reaches the outer asamCaesarImpl; diogenesName is used only to tag the
	 * error.
	 */
	private final class BatteryCallable implements Callable<Float> {

		private final String diogenesName;

		private BatteryCallable(final String diogenesName) {
			this.diogenesName = diogenesName;
		}

		@Override
		public Float call() throws AsamAccessException {
			try {
				// Both the link lookup and the project read sit inside the try, though only
				// MCDException is mapped; an AsamAccessException from the link passes through.
				final Asam3dServer asamServer = asamCaesarImpl.getActiveAsam3dLink().getAsam3dServer();
				return asamServer.getMCDProject().getBatteryVoltage();
			}
			catch (final MCDException e) {
				logger.error("Could not retrieve battery voltage", e);
				// Failures are reported as VOLTAGE_MEASUREMENT_FAILED with the caller's
				// diogenesName attached.
				final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.VOLTAGE_MEASUREMENT_FAILED)
						.withDiogenesName(diogenesName).build();
				throw new AsamAccessException("Could not retrieve battery voltage", ibError, e);
			}
		}
	}

	private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarBatteryVoltageProvider.class);

	private final AsamCaesarImpl asamCaesarImpl;

	AsamCaesarBatteryVoltageProvider(final AsamCaesarImpl asamCaesarImpl) {
		this.asamCaesarImpl = asamCaesarImpl;
	}

	float fetch(final String diogenesName) throws ControlFlowException, AsamAccessException {
		// The callable's Float result is unboxed into this method's float return value.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(new BatteryCallable(diogenesName),
				AsamAccessException.class);
	}
}
