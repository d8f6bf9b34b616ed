/*
 * Installs one session-wide pub comm error check executor. It reads the global pub comm error
 * check tree from the central tool and wraps it in a PubCommErrorCheckExecutor that shares the
 * India sub-tactic executor. If the tree cannot be read, it uses a DummyPubCommErrorCheckExecutor
 * over the same sub-tactic executor instead, so the session still gets an executor. Only a
 * ControlFlowException leaves the session without one.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.asam.pubcommerrorcheck.DummyPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckExecutor;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;

final class InitGlobalPubCommErrorCheckExecutorTask extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(InitGlobalPubCommErrorCheckExecutorTask.class);

	private final IbSession ibSession;
	private final ISubTacticExecutor subTacticExecutor;

	private final IIbCentralToolAccess centralToolAccess;

	InitGlobalPubCommErrorCheckExecutorTask(IbSession ibSession, IndiaAccessSession indiaAccess,
			IIbCentralToolAccess centralToolAccess) {
		super("Initialize globalPubCommErrorCheckExecutor");
		this.ibSession = ibSession;
		this.centralToolAccess = centralToolAccess;
		// Taken from indiaAccess at construction, so a null indiaAccess fails here with
		// NullPointerException, not in checkPreconditions, which only sees the extracted executor.
		this.subTacticExecutor = indiaAccess.getSubTacticExecutor();
	}

	@Override
	protected void checkPreconditions() {
		Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
		Preconditions.checkNotNull(centralToolAccess,
				new IllegalArgumentException("central tool access must not be null"));
		Preconditions.checkNotNull(subTacticExecutor,
				new IllegalArgumentException("subtactic executor must not be null"));
	}

	@Override
	protected void run() throws ControlFlowException {
		IPubCommErrorCheckExecutor globalPubCommErrorCheckExecutor;
		try {
			TreeAdapter pubCommErrorCheckGlobal = centralToolAccess.getPubCommErrorCheckGlobal();
			// For the global executor, only the tree and the sub-tactic executor are given; the
			// second and fourth arguments stay null.
			globalPubCommErrorCheckExecutor = new PubCommErrorCheckExecutor(pubCommErrorCheckGlobal, null,
					subTacticExecutor, null);
		} catch (DataAccessException e) {
			logger.debug(e.getMessage(), e);
			globalPubCommErrorCheckExecutor = new DummyPubCommErrorCheckExecutor(subTacticExecutor);
		}
		// Reached from both branches, so the session never keeps a stale executor after this task
		// returns normally.
		ibSession.setGlobalPubCommErrorCheckExecutor(globalPubCommErrorCheckExecutor);
	}
}
