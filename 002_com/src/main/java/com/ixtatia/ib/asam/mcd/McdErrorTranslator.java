/*
 * Converts an MCDError into a CommunicationException by running FuSoKoComm's translation on the
 * worker thread while the calling thread blocks until it finishes.
 */
package com.ixtatia.ib.asam.mcd;

import asam.d.MCDError;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.concurrent.Callable;

public final class McdErrorTranslator {

	private McdErrorTranslator() {
	}

	public static CommunicationException translate(ICAsam3dLink asam3dServer, MCDError error) throws ControlFlowException {

		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(createCallable(asam3dServer, error));
	}

	/**
	 * The lambda only captures both arguments, so FuSoKoComm.translateMCDError is not called until
	 * the worker thread runs the callable.
	 */
	private static Callable<CommunicationException> createCallable(ICAsam3dLink asam3dServer, MCDError mcdError) {
		return () -> FuSoKoComm.translateMCDError(asam3dServer, mcdError);
	}
}
