/*
 * Reads the cable name from the active Caesar server's MCD project. fetch wraps a
 * CabelTypeReaderCallable and lets ThreadUtil run it on a worker thread while the caller blocks.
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

class AsamCaesarCableTypeProvider {

	/**
	 * Non-static so it reaches the outer asam3dCaesarLink field; diogenesName serves only to tag
	 * the error.
	 */
	private final class CabelTypeReaderCallable implements Callable<String> {

		private final String diogenesName;

		private CabelTypeReaderCallable(final String diogenesName) {
			this.diogenesName = diogenesName;
		}

		@Override
		public String call() throws AsamAccessException {
			// Resolved outside the try, so an AsamAccessException from the link lookup propagates
			// without the MULTIPLEXER_COMM_ERROR mapping.
			final Asam3dServer asamServer = asam3dCaesarLink.getActiveAsam3dLink().getAsam3dServer();
			try {
				return asamServer.getMCDProject().getCableName();
			}
			catch (final MCDException e) {
				logger.warn("Failed to get Cable Type!", e);
				// Only an MCDException from reading the cable name becomes MULTIPLEXER_COMM_ERROR,
				// tagged with the caller's diogenesName.
				final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.MULTIPLEXER_COMM_ERROR)
						.withDiogenesName(diogenesName).build();
				throw new AsamAccessException("Failed to get Cable Type!", ibError, e);
			}
		}
	}

	private static final IBProtocol logger = IBProtocol.getLogger(AsamCaesarCableTypeProvider.class);

	private final AsamCaesarImpl asam3dCaesarLink;

	AsamCaesarCableTypeProvider(final AsamCaesarImpl asamSoftingImpl) {
		this.asam3dCaesarLink = asamSoftingImpl;
	}

	public String fetch(final String diogenesName) throws ControlFlowException, AsamAccessException {
		// Blocks until the worker thread finishes; an AsamAccessException raised there is rethrown
		// as that type.
		return ThreadUtil
				.ensureOnWorkerThreadAndBlockingCurrentThread(new CabelTypeReaderCallable(diogenesName),
						AsamAccessException.class);
	}
}
