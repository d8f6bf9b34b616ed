/*
 * Sets up the startup runner for the SCN flow. The constructor passes the context to the
 * superclass, keeps it as a StartupRunnerScnContext, and then writes the master-ECU flag and the
 * diogenesName value into the root log book entry. initRunner registers three groups of state
 * classes in turn: the start class from the context, a fixed list of 27 classes, and the final
 * class from the context. If the log book step throws, the exception leaves the constructor and no
 * runner object is created.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.StartupRunnerScnContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StartupRunnerScn extends AbstractStartupRunner {
	/**
	 * The unique runner id, value: {@value}
	 */
	public static final int RUNNER_ID = 5;
	
	/**
	 * Holds the same object that was passed to super, kept with its specific type so the SCN-only
	 * getters can be called without a cast. Those getters are isMasterEcu, getDiogenesName and the
	 * default start and final state classes.
	 */
	private final StartupRunnerScnContext scnContext;
	
	
	public StartupRunnerScn(final StartupRunnerScnContext context) throws ControlFlowException, EcuBlServiceException {
		super(context);
		this.scnContext = context;
		// This call must stay after the field assignment, because addLogBookScnInfos reads
		// scnContext; if it ran first, it would dereference a null field.
		addLogBookScnInfos();
	}
	
	/**
	 * Reads both values from scnContext first and then passes them together in a single call on
	 * the inherited context field. ControlFlowException and EcuBlServiceException from either read
	 * are not caught here and go to the caller.
	 */
	private void addLogBookScnInfos() throws ControlFlowException, EcuBlServiceException {
		final boolean isMasterEcu = this.scnContext.isMasterEcu();
		final String diogenesName = this.scnContext.getDiogenesName();
		
		this.context.addScnLogBookInfos2RootEntry(isMasterEcu, diogenesName);
	}

	@Override
	protected void saveRunnerSpecificErrorResult() {
		// no further steps to be executed here
	}

	@Override
	public boolean initRunner() {
		// The start state class comes from the context rather than a constant. It is registered
		// before the fixed classes.
		registerStateClass(this.scnContext.getDefaultStartStateClass());
		registerStateClass(State10GetEcuId.class);
		registerStateClass(State101GetMbSnrByService.class);
		registerStateClass(State102GetVinByService.class);
		registerStateClass(State103GetScnByService.class);
		registerStateClass(State104GetCsByService.class);
		registerStateClass(State15GateScnCoding.class);
		registerStateClass(State20CheckDblCache.class);
		registerStateClass(State25PreScnCleanup.class);
		registerStateClass(State300GateOnlineOffline.class);
		registerStateClass(State310Online.class);
		registerStateClass(State320Offline.class);
		registerStateClass(State40ScnDiffPreCoding.class);
		registerStateClass(State520CheckPreconditionScn.class);
		registerStateClass(State45PreScnCodingProcessZKB.class);
		registerStateClass(State500GateWriteToolService.class);
		registerStateClass(State515CebasWriteFin.class);
		registerStateClass(State510WriteCbSpecialScnService.class);
		registerStateClass(State520CbPreWriteCs.class);
		registerStateClass(State520WriteCs.class);
		registerStateClass(State520CbPostWriteCs.class);
		registerStateClass(State521WriteScn.class);
		registerStateClass(State522WriteFin.class);
		registerStateClass(State60Reset.class);
		registerStateClass(State70GetCvnForRedoc.class);
		registerStateClass(State75CbPreScnDiff.class);
		registerStateClass(State80CheckAfterCoding.class);
		registerStateClass(State90Coding.class);
		// The final state class is also taken from the context and is registered after every fixed
		// class.
		registerStateClass(this.scnContext.getDefaultFinalStateClass());
		// Always reports success. Nothing in the registration calls above is checked.
		return true;
	}

}
