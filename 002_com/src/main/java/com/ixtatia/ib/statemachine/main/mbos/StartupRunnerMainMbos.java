/*
 * Builds the MBOS startup runner by registering its state classes with the AbstractStartupRunner
 * base in one hand-written sequence. initRunner opens the list with the context's default start
 * state class. It then adds the fixed pre-exchange, exchange, post-exchange, sequence, cleanup and
 * documentation states, and closes with the context's default final state class. The constructor
 * only passes the main context to the base; initRunner later reads the two defaults through the
 * inherited context field.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.ixtatia.ib.main.StartupRunnerMainMbosContext;

/**
 * Main File for Implementation Set MBOS - state class sequence is given manually
 */
public class StartupRunnerMainMbos extends AbstractStartupRunner
{

	/**
	 * The context given here is the source of the start and final state classes that initRunner
	 * registers.
	 */
	public StartupRunnerMainMbos(StartupRunnerMainMbosContext mainContext)
	{
		super(mainContext);
	}


	@Override
	protected void saveRunnerSpecificErrorResult()
	{

	}


	@Override
	public boolean initRunner()
	{
		// The start state is taken from the context rather than fixed here, so the context decides
		// which class opens the sequence.
		registerStateClass((context.getDefaultStartStateClass()));
		registerStateClass(State01SaveAndLogUserData.class);
		registerStateClass(State01OnlineOfflineGetFdok.class);
		registerStateClass(State02Init.class);
		registerStateClass(State04CbBeforeEntireProcessMasterEcu.class);
		registerStateClass(State045CbInitMasterEcuResetVariables.class);
		registerStateClass(State05PreExchangeGate.class);
		registerStateClass(State05PreExchangeReadMasterEcuContext.class);
		registerStateClass(State08PreExchangeSaveCodingMasterEcu.class);
		registerStateClass(State10DoExchange.class);
		// Both ignition-check variants, after exchange and without exchange, are registered one
		// after the other.
		registerStateClass(State201CheckIgnitionOnAfterExchange.class);
		registerStateClass(State201CheckIgnitionOnWithoutExchange.class);
		registerStateClass(State21PostExchangePing.class);
		registerStateClass(State25CheckExchangedEcus.class);
		registerStateClass(State28EnableVehicleAccessAfterExchange.class);
		registerStateClass(State29DetermineTargetBackendSKIds.class);
		registerStateClass(State32InitializeRelevantEcus.class);
		registerStateClass(State35DoCebasMethodsIfRequired.class);
		registerStateClass(State40GatePreFlash.class);
		registerStateClass(State50TargetState.class);
		registerStateClass(State58ScnCodingMismatchCheck.class);
		registerStateClass(State59CheckPreconditionPreActionSteps.class);
		registerStateClass(State60CreateSequence.class);
		registerStateClass(State61ExecuteCbPreFlashwareCopy.class);
		registerStateClass(State62CopyFlashFiles.class);
		registerStateClass(State63DtlUpdate.class);
		registerStateClass(State65RunSequence.class);
		registerStateClass(State70SpecialEcuHandling.class);
		registerStateClass(State71CompareTargetStateWithCurrentState.class);
		registerStateClass(State72CacheMbosRelease.class);
		registerStateClass(State73SetCache.class);
		// State73SetCache and State73DoRedocAsync share a number prefix; both are registered, in
		// this order.
		registerStateClass(State73DoRedocAsync.class);
		registerStateClass(State74ClearDTCsPrep.class);
		registerStateClass(State75ClearDTCs.class);
		registerStateClass(State76PreJobDocumentation.class);
		registerStateClass(State78PreJobDocumentationFinalPing.class);
		registerStateClass(State80JobDocu.class);
		registerStateClass(State90CbAfterEntireProcess.class);
		registerStateClass(State95FinalPing.class);
		// The final state is also supplied by the context and is registered last, after
		// State95FinalPing.
		registerStateClass(context.getDefaultFinalStateClass());
		// No registration outcome is checked, so this method returns true unconditionally.
		return true;
	}
}
