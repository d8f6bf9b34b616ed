/*
 * Runner for the SCN MBOS state machine. On construction it keeps the MBOS context and writes SCN
 * details into the root log book entry. Its initRunner then registers the state classes the run
 * can move between: a start and a final state taken from the context, and a fixed set of states
 * from this package in between.
 */
package com.ixtatia.ib.statemachine.scn.mbos;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.ixtatia.ib.statemachine.scn.StartupRunnerScnMbosContext;

/**
 * The runner for the SCN MBOS state machine.
 * 
 */
public class StartupRunnerScnMbos extends AbstractStartupRunner {

	/**
	 * SCN Context
	 */
	private final StartupRunnerScnMbosContext scnContext;

	/**
	 * Creates the runner object for startup state mode
	 * @param scnContext            The context, storing the data objects required for the mode.
	 */
	public StartupRunnerScnMbos(final StartupRunnerScnMbosContext scnContext) {
		super(scnContext);
		this.scnContext = scnContext;
		
		// This call must stay after the field assignment because it reads scnContext; the
		// inherited context receives the master ECU flag and the Diogenes name.
		addLogBookScnInfos();
	}
	
	private void addLogBookScnInfos() {
		final boolean isMasterEcu = this.scnContext.isMasterEcu();
		final String diogenesName = this.scnContext.getDiogenesName(); 
		this.context.addScnLogBookInfos2RootEntry(isMasterEcu, diogenesName);
	}

	
	@Override
	public boolean initRunner() {
		// Start and final state classes come from the context rather than being fixed here, so
		// they can differ between runs.
		registerStateClass(this.scnContext.getDefaultStartStateClass());
		registerStateClass(State40ScnDiffPreCoding.class);
		registerStateClass(State520CheckPreconditionScn.class);
		registerStateClass(State45PreScnCodingProcessZKB.class);
		registerStateClass(State520CbPreWriteCs.class);
		registerStateClass(State520WriteCs.class);
		registerStateClass(State520CbPostWriteCs.class);
		registerStateClass(State60Reset.class);
		registerStateClass(State70GetCvnForRedoc.class);
		registerStateClass(State75CbPreScnDiff.class);
		registerStateClass(State80CheckAfterCoding.class);
		registerStateClass(State90Coding.class);
		registerStateClass(this.scnContext.getDefaultFinalStateClass());
		
		// Always returns true; this method reports no failure of its own.
		return true;
	}

	@Override
	protected void saveRunnerSpecificErrorResult() {
	}

}
