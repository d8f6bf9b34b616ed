/*
 * Answers per-ECU questions for redocumentation by routing each call to that ECU's service client
 * from the common, main or SCN client. It also records redoc outcomes per use case on the ECU
 * data. Its one piece of state is a cache of diogenes names for redocumentation, filled only with
 * non-empty names. getDiogenesNameForRedoc() reads that cache, then asks a communicating ECU, then
 * falls back to the last ECU context. getDiogenesNameForRedocToLog() builds on it and adds a final
 * fallback to the plain diogenes name for log output.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ITaskResultManagingServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCodableChecker;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.india.ecucomm.EcuInfoReadContext;
import com.ixtatia.ib.main.serviceclient.IMainEcuServiceClient;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContext;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContextBuilder;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class EcuRedocContext implements IEcuRedocContext {
	private static final IBProtocol logger = IBProtocol.getLogger( EcuRedocContext.class );
	/**
	 * Keyed by IEcuBl, so lookups rely on its equals and hashCode; a HashMap gives no
	 * synchronization for concurrent callers. Entries are never removed, so a cached name stays
	 * for the life of this object.
	 */
	private final Map<IEcuBl,String> diogenesNameForRedocCache = Maps.newHashMap();

	private final ICommonServiceClient commonServiceClient;
	private final IMainServiceClient mainServiceClient;
	private final IScnServiceClient scnServiceClient;

	public EcuRedocContext( final ICommonServiceClient newCommonServiceClient,
			final IMainServiceClient newMainServiceClient,
			final IScnServiceClient newScnServiceClient ) {
		commonServiceClient = newCommonServiceClient;
		mainServiceClient = newMainServiceClient;
		scnServiceClient = newScnServiceClient;
	}

	/**
	 * Same lookup as the private getEcuContext(); both go to the ECU's common service client.
	 */
	@Override
	public EcuContext getContext( final IEcuBl ecu ) throws EcuContextException {
		return getCommonEcuServiceClient( ecu ).getContext();
	}

	@Override
	public boolean isMasterEcu( final IEcuBl ecu ) {
		return getCommonEcuServiceClient( ecu ).isMasterEcu();
	}

	/**
	 * This check and wasScnCodingProcessedFor both ask the IB manager's action steps manager; the
	 * SCN variant limits the question to SCN coding.
	 */
	@Override
	public boolean wasProgrammingProcessedFor( final IEcuBl ecu ) {
		return commonServiceClient.getIbManager().getIbActionStepsManager().wasProgrammingProcessedFor( ecu );
	}

	@Override
	public boolean wasScnCodingProcessedFor( final IEcuBl ecu ) {
		return commonServiceClient.getIbManager().getIbActionStepsManager().wasCodingProcessedFor( ecu,
				EcuCodableChecker.CodingType.SCN );
	}

	@Override
	public String getDiogenesName( final IEcuBl ecu ) {
		return getCommonEcuServiceClient( ecu ).getDiogenesName();
	}

	@Override
	public boolean isPresenceStateNormal( final IEcuBl ecu ) {
		return getEcuDataCommon( ecu ).isPresenceStateEqual( EcuPresenceState.Normal );
	}

	/**
	 * Example: for an ECU that is not cached and is in communication, the name its client reports
	 * is returned and cached. A second call returns that name from the cache without checking
	 * communication again.
	 */
	@Override
	public String getDiogenesNameForRedoc( final IEcuBl ecu ) throws ControlFlowException, EcuBlServiceException {
		String diogenesNameForRedoc = getDioNameForRedoc( ecu );
		boolean isDiogenesNameValid = (diogenesNameForRedoc != null) && !diogenesNameForRedoc.isEmpty();

		// The fallback takes the name from the ECU's last context; if there is none, the
		// EcuContextException is only logged and the null or empty name stays.
		if ( !isDiogenesNameValid ) {
			EcuContext lastValidContext;
			try {
				lastValidContext = getEcuContext( ecu );
				diogenesNameForRedoc = lastValidContext.getEcuDiogenesNameForRedoc();
				logger.warn( "No diogenesname for redocumentation available - use fallback diogenesName from lastValidEcuContext diogenesNameForRedoc=" +
						diogenesNameForRedoc );
			} catch ( EcuContextException e ) {
				logger.debug( "No ecu context for getting fallback diogenesNameForRedoc available!", e );
			}

		}

		// The flag still holds its value from before the fallback. A name found in the last
		// context is therefore returned but not cached, and the summary error is still logged.
		// Only names read first-hand enter the cache, and an existing entry is never overwritten.
		if ( isDiogenesNameValid ) {
			if ( !diogenesNameForRedocCache.containsKey( ecu ) ) {
				diogenesNameForRedocCache.put( ecu, diogenesNameForRedoc );
			}
		}
		else {
			logger.error( "In summary there is no diogenesName for redocumentation available" );
		}
		return diogenesNameForRedoc;
	}

	@Override
	public boolean isEcuInCommunication( final IEcuBl ecu ) throws ControlFlowException, EcuBlServiceException {
		// Communication means the ECU's ASAM access reports its interface as connected.
		return getCommonEcuServiceClient( ecu ).getAsamAccess().isInterfaceConnected();
	}

	@Override
	public <Task extends IIbTaskDefinition, ServiceClient extends ITaskResultManagingServiceClient<Task>> EcuInfoReadContext<Task, ServiceClient> createEcuInfoReadContext(
			final IEcuBl ecu, final Task task,
			final ServiceClient serviceClient ) {
		// The caller's task and service client go into the read context together with this
		// object's common service client.
		return new EcuInfoReadContext<>( ecu, commonServiceClient, serviceClient, task );
	}

	@Override
	public EcuContextStatus getEcuContextStatus( final IEcuBl ecu ) throws EcuContextException {
		return getEcuContext( ecu ).getStatus();
	}

	@Override
	public EcuCodingDataContainer getEcuCodingDataContainer( final IEcuBl ecu ) {
		return scnServiceClient.getScnEcuServiceClientFor( ecu ).getEcuCodingDataContainer();
	}

	@Override
	public IbCvnRelevanceContext createIbCvnRelevanceContext( final IEcuBl ecu,
			final boolean backupCvnRelevance ) {
		return new IbCvnRelevanceContextBuilder( ecu, backupCvnRelevance, commonServiceClient )
				.build();
	}

	@Override
	public void setRedocumentationSucceededFor( final IEcuBl ecu, final RedocUseCase useCase ) {
		// Succeeded and invalid outcomes are stored per RedocUseCase on the ECU's common data;
		// hasInvalidRedocDataFor reads back what setIdenfifiedInvalidRedocDataFor added.
		commonServiceClient.getCommonEcuServiceClientFor( ecu ).getEcuDataCommon()
				.addSucceededRedocDataEntryFor( useCase );
	}

	@Override
	public void setIdenfifiedInvalidRedocDataFor( final IEcuBl ecu, final RedocUseCase useCase ) {
		commonServiceClient.getCommonEcuServiceClientFor( ecu ).getEcuDataCommon()
				.addInvalidRedocDataEntryFor( useCase );
	}

	@Override
	public boolean hasInvalidRedocDataFor( final IEcuBl ecu, final RedocUseCase useCase ) {
		return commonServiceClient.getCommonEcuServiceClientFor( ecu ).getEcuDataCommon()
				.existsInvalidRedocDataEntryFor( useCase );
	}

	@Override
	public void logSkipAbnormalityLoggingInvalidRedocData( final String diogenesName, final RedocUseCase redocUseCase ) {
		// Only writes an info line naming the ECU and use case; it changes no state.
		logger.info( String.format(
				"skipped logAbnormality for Ecu %s - %s invalid data was still logged before.", diogenesName,
				redocUseCase.name() ) );

	}

	@Override
	public String getDiogenesNameForRedocToLog( final IEcuBl ecu ) throws ControlFlowException, EcuBlServiceException {
		// isRedocDiogenesNameValid() has already run getDiogenesNameForRedoc(), so a name read
		// from the ECU is cached by now and this second call returns it from the cache. A name
		// from the last-context fallback is fetched again, because it is never cached.
		if ( isRedocDiogenesNameValid(ecu) ) {
			return getDiogenesNameForRedoc(ecu);
		}
		// fallback
		final String lastKnownDiogenesName = getCommonEcuServiceClient(ecu).getDiogenesName();
		logger.debug(String.format(
				"redocumentation diogenesname for ecu %s is Null - so we use the last valid known " +
						"diogenesname for logging instead.",
				lastKnownDiogenesName ));

		return lastKnownDiogenesName;
	}

	@Override
	public EcuBusinessCase getEcuBusinessCase( final IEcuBl ecu ) {
		return getEcuDataCommon( ecu ).getEcuBusinessCase();
	}

	@Override
	public boolean wasReadCvnCalled( final IEcuBl ecu ) {
		return getCommonEcuServiceClient( ecu ).wasReadCvnCalledAndIsOK();
	}

	private IEcuDataCommon getEcuDataCommon( final IEcuBl ecu ) {
		return getCommonEcuServiceClient( ecu ).getEcuDataCommon();
	}

	private EcuContext getEcuContext( final IEcuBl ecu ) throws EcuContextException {
		return getCommonEcuServiceClient( ecu ).getContext();
	}

	/**
	 * Returns the cached name if present. Otherwise it asks the ECU only while it is in
	 * communication, and returns null when it is not, which sends the caller to its fallback.
	 */
	private String getDioNameForRedoc( final IEcuBl ecu ) throws ControlFlowException, EcuBlServiceException {
		if ( diogenesNameForRedocCache.containsKey( ecu ) ) {
			final String cachedDiogenesNameForRedoc = diogenesNameForRedocCache.get( ecu );
			logger.debug(
					"use cached diogenesNameForRedoc=" + cachedDiogenesNameForRedoc );
			return cachedDiogenesNameForRedoc;
		}
		return isEcuInCommunication( ecu ) ?
				getCommonEcuServiceClient( ecu ).getDiogenesNameForRedoc() :
				null;
	}

	private boolean isRedocDiogenesNameValid( final IEcuBl ecu ) throws ControlFlowException, EcuBlServiceException {
		String diogenesNameForRedocFor = getDiogenesNameForRedoc( ecu );
		if (diogenesNameForRedocFor != null && !diogenesNameForRedocFor.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public RedocumentationDataValidator getRedocDataValidator() {
		// Returns a new validator on each call.
		return new RedocumentationDataValidator();
	}

	/**
	 * Not part of IEcuRedocContext; it is the only method here that uses the main service client.
	 */
	public IMainEcuServiceClient getMainEcuServiceClient( final IEcuBl ecu ) {
		return mainServiceClient.getMainEcuServiceClientFor( ecu );
	}

	@Override
	public IbBusinessCase getIbBusinessCase() {
		// Business case of the whole process, read from the process model, unlike the per-ECU
		// getEcuBusinessCase().
		return commonServiceClient.getProcessModel().getProcessBusinessCase();
	}

	/**
	 * Looked up again on each call; no ECU service client is kept in this object.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient( final IEcuBl ecu ) {
		return commonServiceClient.getCommonEcuServiceClientFor( ecu );
	}
}
