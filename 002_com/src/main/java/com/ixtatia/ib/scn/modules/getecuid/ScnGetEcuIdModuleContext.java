/*
 * Gives SCN modules a small set of operations bound to one ECU. Each operation forwards to one of
 * the final collaborators: the common service client, the SCN service client, an Aqua logger
 * module or a part number checker. The ECU-specific service clients are not stored. Each call
 * looks them up again from the held clients with the fixed ecu, so an operation acts on whatever
 * client is returned for that ecu at that moment. Besides forwarding, it writes per-ECU data such
 * as the pre-SCN context and presence state, clears a session flag and registers a shutdown hook.
 */
package com.ixtatia.ib.scn.modules.getecuid;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.ScnShutDownHookContext;
import com.ixtatia.ib.scn.util.ScnShutdownHook;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ScnGetEcuIdModuleContext {

	/**
	 * The key for every per-ECU lookup below; it is set once by the constructor and never
	 * replaced.
	 */
	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;
	private final IScnServiceClient scnServiceClient;
	private final ScnContextAquaLoggerModule aquaLoggerModule;
	private final ContextPartnumberChecker checker;
	
	/**
	 * Package-private, so only code in this package can create one. Arguments are stored without
	 * null checks, so a null collaborator fails only when a method that uses it runs.
	 */
	ScnGetEcuIdModuleContext (
			final IEcuBl ecu,
			final ICommonServiceClient commonServiceClient, 
			final IScnServiceClient scnServiceClient,
			final ScnContextAquaLoggerModule aquaLoggerModule,
			final ContextPartnumberChecker checker) {

		this.ecu = ecu;
		this.commonServiceClient = commonServiceClient;
		this.scnServiceClient = scnServiceClient;
		this.aquaLoggerModule = aquaLoggerModule;
		this.checker = checker;
	}

	public void setCodingResultToAuthoringSystem() throws DataAccessException, ControlFlowException{
		getScnEcuServiceClient().setCodingResultToAuthoringSystem();
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}


	public void setTabChangeAllowedToFalse() {
		getIbSession().setTabChangeAllowed(false);
		
	}


	/**
	 * Asks for the context with status PRE_CODING; the ControlFlowException, EcuContextException
	 * and EcuBlServiceException from that read reach the caller unchanged.
	 */
	public EcuContextResult readPreCodingEcuContext() throws ControlFlowException, EcuContextException, EcuBlServiceException{
		return getCommonEcuServiceClient().readEcuContext(EcuContextStatus.PRE_CODING);
	}


	/**
	 * Builds the hook from the same ecu and both service clients, plus an error statistics handler
	 * over the logbook provider current at this call. It then registers the hook with the
	 * session's hook manager under the fixed key "SCN_SHUTDOWN_HOOK". What a second registration
	 * under that key does is up to the manager.
	 */
	public void addShutdownHook() {

		final LogBookProvider logBookProvider = getLogBookProvider();
		final ScnShutDownHookContext shutDownHookContext = 
				new ScnShutDownHookContext(ecu, commonServiceClient, scnServiceClient, 
						new ErrorStatisticsLogbookHandler(logBookProvider));
		final ScnShutdownHook shutdownHook = new ScnShutdownHook(shutDownHookContext);
		getShutDownHookManager().addShutdownHook("SCN_SHUTDOWN_HOOK", shutdownHook);
		
	}

	/**
	 * Sets this ECU's SCN result to BOOTMODE; whether an existing result may be overwritten is
	 * checked inside ScnResultEcu, not here.
	 */
	public void setAndCheckOverwriteCurrentScnResult_BOOT() {
		getScnEcuServiceClient().getScnResultEcu().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.BOOTMODE);
		
	}
	
	/**
	 * Same step as the BOOTMODE variant, but with READ_ECU_CONTEXT.
	 */
	public void setAndCheckOverwriteCurrentScnResult_READ() {
		getScnEcuServiceClient().getScnResultEcu().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.READ_ECU_CONTEXT);
		
	}

	public void setEcuContextPreScn(final EcuContext ecuContext) {
		 getEcuDataCommon().setEcuContextPreScn(ecuContext);
		
	}

	/**
	 * The Optional comes straight from the per-ECU data, so callers must handle the case where no
	 * post-VP context is present.
	 */
	public Optional<EcuContext> getEcuContextPostVp() {
		return getEcuDataCommon().getEcuContextPostVp();
	
	}

	/**
	 * Only the presence state of this ECU's common data changes, to Disabled; nothing else is
	 * reset.
	 */
	public void disableTool() {
		getEcuDataCommon().setPresenceState(EcuPresenceState.Disabled);
		
	}

	private LogBookProvider getLogBookProvider() {
		return commonServiceClient.getLogBookProvider();
	}

	private IEcuDataCommon getEcuDataCommon() {
		return getCommonEcuServiceClient().getEcuDataCommon();
	}


	private IbSession getIbSession() {
		return commonServiceClient.getIbSession();
	}


	private IShutdownHookManager getShutDownHookManager() {
		return commonServiceClient.getShutdownHookManager();
	}


	/**
	 * Looked up on every call rather than cached, which is why the getters above always reach the
	 * client currently mapped to ecu.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * The Aqua logging methods pass their arguments unchanged to the logger module. When built by
	 * ScnGetEcuIdModuleContextBuilder, that module holds the same Diogenes name and checker
	 * instance as this context.
	 */
	public void logAquaScnRequestDataOK() {
		aquaLoggerModule.logAquaScnRequestDataOK();
		
	}

	public void logAquaScnRequestDataNOK() {
		aquaLoggerModule.logAquaScnRequestDataNOK();
		
	}

	public void logAquaEcuContextBeforeCallback(final EcuContext context) {
		aquaLoggerModule.logAquaEcuContextBeforeCallback(context);
		
	}

	public void logAquaEcuContextDifferences(final EcuContext contextPre, final EcuContext ecuContextBeforeCallback) {
		aquaLoggerModule.logAquaEcuContextDifferences(contextPre, ecuContextBeforeCallback);
		
	}

	public void logAquaEcuContext(final EcuContext contextPre) {
		aquaLoggerModule.logAquaEcuContext(contextPre);
		
	}

	/**
	 * Both difference checks delegate to the checker instance shared with the logger module. They
	 * are package-private, so only module code in this package uses them.
	 */
	boolean checkHasSwPartNumberDifferences(final EcuContext context1, final EcuContext context2) {
		return checker.checkHasSwPartNumberDifferences(context1, context2);
	}

	boolean checkHasMbSnrDifferences(final EcuContext context1, final EcuContext context2) {
		return checker.checkHasMbSnrDifferences(context1, context2);
	}

	/**
	 * Spells out the SCN ECU client lookup inline, with the same expression getScnEcuServiceClient
	 * uses, then asks its coding data container.
	 */
	boolean hasAdditionalCodingDemandDetected() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu).getEcuCodingDataContainer().hasAdditionalCodingDemandDetected();
	}



	/**
	 * Records the module result for the given task on the SCN ECU client; the overload below
	 * records the task without a result.
	 */
	void addTaskResult(ScnTask task, ModuleResult moduleResult) {
		getScnEcuServiceClient().addTaskResult(task, moduleResult);
	}

	void addTaskResult(ScnTask task) {
		getScnEcuServiceClient().addTaskResult(task);		
	}

	/**
	 * Resolved per call, like the common ECU client.
	 */
	private IScnEcuServiceClient getScnEcuServiceClient() {
		return scnServiceClient.getScnEcuServiceClientFor(ecu);
	}

	
}
