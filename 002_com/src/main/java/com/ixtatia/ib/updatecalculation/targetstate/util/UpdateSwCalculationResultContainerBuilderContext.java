/*
 * Holds one ECU and three service clients and answers the builder's questions by querying those
 * clients on every call; it keeps no cached results. The target-state client supplies the
 * instruction response, from which come the flash instruction, the ECU response and the SCN data,
 * plus the logging title. The common client supplies the diogenes name, the module count and the
 * AQUA logger. It also creates the ECU's flash data container and writes one AQUA entry listing
 * part numbers marked for update but not marked new.
 */
package com.ixtatia.ib.updatecalculation.targetstate.util;

import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainerContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.ITsServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class UpdateSwCalculationResultContainerBuilderContext {

	private final IEcuBl ecu;

	private final ITsServiceClient tsServiceClient;

	private final ICommonServiceClient commonServiceClient;

	private final IFlashServiceClient flashServiceClient;

	public UpdateSwCalculationResultContainerBuilderContext( final IEcuBl ecu,
			final ITsServiceClient tsServiceClient,
			final ICommonServiceClient commonServiceClient,
			final IFlashServiceClient flashServiceClient) {
		this.ecu = ecu;
		this.tsServiceClient = tsServiceClient;
		this.commonServiceClient = commonServiceClient;
	    this.flashServiceClient = flashServiceClient;
	}

	/**
	 * The SCN data is looked up by the ECU's diogenes name, which is fetched again on each call.
	 */
	public Optional<IScnData> getScnData() {

		Optional<IScnData> optsScnDataFromBackend = tsServiceClient.getSwUpdateInstructionResponse().getCodingInstResp()
				.getScnData( getDiogenesName() );
		return optsScnDataFromBackend;
	}

	/**
	 * Returns a fresh container on every call; the builder calls this once, in its constructor.
	 */
	public EcuFlashDataContainer buildFlashDataContainerForEcu() {

		//create a new container for the ecu
		return new EcuFlashDataContainer( new EcuFlashDataContainerContext( ecu, commonServiceClient ));
	}

	/**
	 * A value of zero or less switches off the module-count comparison in the builder.
	 */
	public int getNumberOfModules() throws ControlFlowException {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getIbIndiaData().getNumberOfModules();
	}

	public IFlashInstructionResponse getFlashInstResp() {
		return tsServiceClient.getSwUpdateInstructionResponse().getFlashInstResp();
	}

	public EcuFlashProcessData getEcuFlashProcessData() {
		return flashServiceClient.getFlashEcuServiceClientFor( ecu ).getEcuFlashProcessData();
	}

	public String getLoggingTitle() {
		return tsServiceClient.getLoggingTitle();
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClientFor( ecu ).getDiogenesName();
	}

	/**
	 * Takes the marked entries that have metadata and removes those the full list marks new,
	 * comparing by equals(). The remainder is logged as added part numbers, each with its optional
	 * YWP version, sorted in natural order. Example: two added part numbers X and Y give
	 * "AddedPartnumbers=<X>,<Y>"; an empty remainder gives "AddedPartnumbers=<>".
	 */
	public void aquaLogNewUpdateSoftwareCount( final List<TargetStateEcuApplication> softwaresMarkedForUpdate,
	                                           final List<TargetStateEcuApplication> allSoftwares ) {
		final List<TargetStateEcuApplication> newEcuApplicationsBefore =
				allSoftwares.stream()
				            .filter( x -> x != null )
				            .filter( x -> x.getFlashwareMeta().isPresent() )
				            .filter( x -> x.getFlashwareMeta().get().isNew() )
				            .collect( Collectors.toList());
		final List<TargetStateEcuApplication> newEcuApplicationsAfter =
				softwaresMarkedForUpdate.stream()
				                        .filter( x -> x != null )
				                        .filter( x -> x.getFlashwareMeta().isPresent() )
				                        .collect( Collectors.toList());
		// removeAll modifies only the list just collected, not the caller's
		// softwaresMarkedForUpdate.
		newEcuApplicationsAfter.removeAll( newEcuApplicationsBefore );

		// Log difference for AQUA
		final AquaLoggerInterface aquaLogger = getAquaLogger();

		final List<String> newPartnumbersAfter = newEcuApplicationsAfter.stream()
		                                                                .map( x -> getPartNumberAndOptionalSwVersionYwp( x.getFlashwareMeta()
		                                                                                                                  .get()
		                                                                                                                  .getSoftwarePartNumber(), x.getYwpVersion()))
		                                                                .collect( Collectors.toList());
		newPartnumbersAfter.sort( null );
		String value = "AddedPartnumbers=<" + String.join( ">,<", newPartnumbersAfter ) + ">";
		aquaLogger.log( AquaDiagFunction.UPDATE_CALCULATION, AquaProcessStep.POST_UPDATE_REQUEST,
						getDiogenesName(),
						AquaItems.POSTUPDATEREQUEST_PROCESSINGRESPONSE_ADDPARTNUMBERSTOUPDATE, value );
	}

	/**
	 * True as soon as one application reports isFlashable(); a null or empty list, or no flashable
	 * entry, gives false.
	 */
	public boolean isFlashableUpdateSwAvailable( final String diogenesName ) {
		final List<TargetStateEcu.TargetStateEcuApplication> flashwares =
				getFlashInstResp().getUpdateApplicationFor( diogenesName );

		if ( Check.isNullOrEmpty( flashwares ) ) {
			return false;
		}

		for ( final TargetStateEcu.TargetStateEcuApplication fw : flashwares ) {
			if ( fw.isFlashable() ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Reads the flashable flag of the ECU response for the given name, a separate source from the
	 * per-application flags used in isFlashableUpdateSwAvailable.
	 */
	public boolean isFlashableEcu( final String diogenesName ) {
		return tsServiceClient.getSwUpdateInstructionResponse()
		                      .getEcuResponse( diogenesName )
		                      .isFlashable();
	}

	// private methods
	private AquaLoggerInterface getAquaLogger() {
		return commonServiceClient.getAquaLogger();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor( final IEcuBl ecu ) {
		return commonServiceClient.getCommonEcuServiceClientFor( ecu );
	}

	/**
	 * A null YWP version is passed as Optional.empty, leaving the bracket formatting to
	 * StringUtils.
	 */
	private String getPartNumberAndOptionalSwVersionYwp( final String swPartnumber,
	                                                     final String swVersionYwp ) {
		return StringUtils.concatOptionalValueInBrackets( swPartnumber,
		                                                  Optional.ofNullable( swVersionYwp ));
	}

	/**
	 * Looked up by the current diogenes name; an absent reference becomes null in the builder's
	 * container.
	 */
	public Optional<String> getCodingReferenceId() {
		return tsServiceClient.getSwUpdateInstructionResponse().getEcuResponse( getDiogenesName() ).getCodingReference();
	}
}
