/*
 * Supplies and runs diagnostic services for one functional group. Services are looked up by id,
 * either in the group's all-services folder or in its control-primitives folder. Folders are
 * resolved relative to the group's container atom through IndiaAccessWithRelativePath. Public
 * operations run on a worker thread through
 * ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread while the caller blocks. A stop/start
 * first sends the stop primitive and ignores its errors. It then sends the start primitive in a
 * separate worker call and waits STEP_DELAY afterwards.
 */
package com.ixtatia.ib.asam.softing.functional;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.ICAsam3dDiagComPrimitiveExecuter;
import com.ixtatia.ib.asam.functional.FunctionalServiceProviderBase;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.core.asam3d.Asam3dAllServicesFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagComPrimativeFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagComPrimitive;
import com.teradyne.ds.gradex.core.asam3d.Asam3dFunctionalGroup;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

public class FunctionalGroupSoftingServiceProvider extends FunctionalServiceProviderBase {
	
	private static final IBProtocol logger = IBProtocol.getLogger( FunctionalGroupSoftingServiceProvider.class );

	/**
	 * Empty when the constructor got null. Construction still succeeds, but every later folder
	 * lookup throws from getFunctionalGroup.
	 */
	private final Optional<Asam3dFunctionalGroup> optFunctionalGroup;
	
	/**
	 * Relative path of the folder holding the control primitives. The two names below are child
	 * ids looked up inside that folder by findService.
	 */
	private static final String CONTROL_PRIMITIVES_FOLDER = "Control primitives";
	private static final String STOP_COMMUNICATION = "StopCommunication";
	private static final String START_COMMUNICATION = "StartCommunication";
	
	// delay applied after a stop/start communication
	private static final int STEP_DELAY = 1000;

	/**
	 * A null group is accepted here and only reported when a folder is first resolved.
	 */
	public FunctionalGroupSoftingServiceProvider( final Asam3dFunctionalGroup functionalGroup,
			final ISubTacticExecutor subTacticExecuter ) {
		super( subTacticExecuter );
		this.optFunctionalGroup = Optional.ofNullable( functionalGroup );
	}

	/**
	 * Searches only the all-services folder. If that folder cannot be resolved, an
	 * AsamAccessException is thrown instead of returning null.
	 */
	@Override
	public ICAsam3dDiagComPrimitive getServiceFromIndiaAsync( final String id ) throws AsamAccessException
	{
		return findService( getAllServicesFolder(), id );
	}
	
	/**
	 * findChild's result is cast, so a child of another type fails with ClassCastException rather
	 * than being skipped.
	 */
	private ICAsam3dDiagComPrimitive findService( final Asam3dDiagComPrimativeFolder folder, final String id )
	{
		return (ICAsam3dDiagComPrimitive)folder.findChild( id );
	}
	
	@Override
	public DynamicPropertyField[] getDynamicPropertyFields( final String serviceId )
		throws AsamAccessException, ControlFlowException {
		
		// The lookup and the property read run on the worker thread while this thread waits for
		// the array.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread( () -> {
			final Asam3dDiagComPrimitive service = (Asam3dDiagComPrimitive)getServiceFromIndiaAsync( serviceId );
			final DynamicPropertyField[] dynamicPropertyFields = service.getDynamicPropertyFields();
			return dynamicPropertyFields;
		}, AsamAccessException.class );
	}
	
	/**
	 * Turns a missing folder into an AsamAccessException with INTERNAL_ERROR, so callers never see
	 * null from this method.
	 */
	private Asam3dAllServicesFolder getAllServicesFolder() throws AsamAccessException
	{
		final String allServicesFolderId = Asam3dAllServicesFolder.getMyIdentifier();
		final Asam3dAllServicesFolder allServicesFolder = (Asam3dAllServicesFolder)getFolderAsync( allServicesFolderId );
		if( allServicesFolder == null ) {
			logger.error( "Not All-Services available" );
			final IbError ibError = IbErrorBuilder.withDefinition( IbErrorCodesAsam.INTERNAL_ERROR ).build();
			throw new AsamAccessException( "Not All-Services available", ibError );
		}
		return allServicesFolder;
	}
	
	/**
	 * An IndiaAccessException is logged and becomes null, which callers must check. An
	 * AsamAccessException from getFunctionalGroup is not caught and propagates.
	 */
	private Asam3dDiagComPrimativeFolder getFolderAsync( final String folderId ) throws AsamAccessException
	{
		try {
			return IndiaAccessWithRelativePath.getEnabledAtom( getFunctionalGroup().asContainerAtom(), folderId, Asam3dDiagComPrimativeFolder.class );
		} catch (final IndiaAccessException e) {
			logger.error( e.getMessage(), e );
		}
		return null;
	}

	@Override
	public void stopCommunicationIgnoreException() throws ControlFlowException, AsamAccessException {
		
		// Only AsamAccessException is swallowed here. A ControlFlowException from executeService
		// still leaves this method.
		ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread( () -> {
			// If the service is not available, stopping the communication is only logged and ignored.
			try {
				final Asam3dDiagComPrimativeFolder controlPrimitivesFolder = getFolderAsync(CONTROL_PRIMITIVES_FOLDER);
				if( controlPrimitivesFolder == null ) {
					logger.warn( "Control primitives not available" );
					return null;
				}
				final ICAsam3dDiagComPrimitive stopCommService = findService( controlPrimitivesFolder, STOP_COMMUNICATION );
				executeService( stopCommService );
				// The delay follows only a successful stop; a missing folder or a caught exception
				// returns without waiting.
				ThreadUtil.doDelay( STEP_DELAY );
				
			} catch (final AsamAccessException e) {
				logger.warn( e.getMessage(), e );
			}
			return null;
			
		}, AsamAccessException.class );
	}	
	
	@Override
	public void stopStartCommunication() throws ControlFlowException, AsamAccessException {
		// Stop runs first in its own worker call, and its failures are only logged, so start is
		// attempted anyway.
		stopCommunicationIgnoreException();
		
		// Unlike the stop step, exceptions from this start step reach the caller.
		ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread( () -> {
			final Asam3dDiagComPrimativeFolder controlPrimitivesFolder = getFolderAsync(CONTROL_PRIMITIVES_FOLDER);
			final ICAsam3dDiagComPrimitive startCommService = findService( controlPrimitivesFolder, START_COMMUNICATION );
			executeService( startCommService );
			return null;
			
		}, AsamAccessException.class );
		// Waits on the calling thread after the worker call has returned.
		ThreadUtil.doDelay( STEP_DELAY );
	}		
	
	private void executeService( final ICAsam3dDiagComPrimitive service ) throws AsamAccessException, ControlFlowException
	{
		// A new executer is built for every call, bound to the sub-tactic executor held by the
		// base class.
		new ICAsam3dDiagComPrimitiveExecuter( service, getSubTacticExecutor() ).execute( null );
	}
	
	/**
	 * Reports an absent group as ECU_DIAG_SERVICE_EXE_ERROR.
	 */
	private Asam3dFunctionalGroup getFunctionalGroup() throws AsamAccessException {
		if( optFunctionalGroup.isPresent() ) {
			return optFunctionalGroup.get();
		}
		else {
			final IbError ibError = IbErrorBuilder.withDefinition( IbErrorCodesAsam.ECU_DIAG_SERVICE_EXE_ERROR ).build();
			throw new AsamAccessException("Precondition not fulfilled. FunctionalGroupFolder to search for is null.", ibError );
		}
	}
}
