/*
 * Builds the update-calculation result for one ECU from the backend's flash instruction response,
 * which it reaches through the context object. The constructor creates a single flash data
 * container. build() fills that container first with fitting flashware: every application for the
 * ECU that has flashware metadata. It then adds new flashware: the subset whose metadata is marked
 * new, sorted by ascending priority. Only after both fills does it derive a verdict from the
 * container's contents, then copy the coding data. The verdict reads both the fitting and the new
 * lists, so the container must be filled before the verdict is computed.
 */
package com.ixtatia.ib.updatecalculation.targetstate.util;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.io.FileExtension;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.UpdateSwCalculationFlashware;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication.TargetStateEcuApplicationFlashwareMeta.TargetStateEcuApplicationSoftwareFile;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class UpdateSwCalculationResultContainerBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger( UpdateSwCalculationResultContainerBuilder.class );

	/**
	 * Created once per builder; each call of build() writes into this same instance.
	 */
	private final EcuFlashDataContainer flashDataContainerEcu;

	private final UpdateSwCalculationResultContainerBuilderContext context;

	/**
	 * The container is built eagerly here, so the context must already be able to reach the ECU
	 * and the common service client when the builder is constructed.
	 */
	UpdateSwCalculationResultContainerBuilder( UpdateSwCalculationResultContainerBuilderContext context ) {
		this.context = context;
		this.flashDataContainerEcu = this.context.buildFlashDataContainerForEcu();
	}

	/**
	 * @return a new {@link UpdateSwCalculationResultContainerEcu} filled with
	 *         the flash and coding contents of the ecu
	 * @throws ControlFlowException
	 */
	public UpdateSwCalculationResultContainerEcu build() throws ControlFlowException {

		final UpdateSwCalculationResultContainerEcu upCalcResContainerEcu = new UpdateSwCalculationResultContainerEcu();
		// Flash contents come first because they produce both the container and the verdict;
		// coding contents do not depend on them.
		addFlashContents( upCalcResContainerEcu );
		addCodingContents( upCalcResContainerEcu );

		return upCalcResContainerEcu;
	}

	/**
	 * Absent Optionals are stored as null, so readers of the container must handle a null SCN data
	 * object and a null coding reference id.
	 */
	private void addCodingContents( UpdateSwCalculationResultContainerEcu upCalcResContainerEcu ) {
		Optional<IScnData> optsScnDataFromBackend = context.getScnData();
		upCalcResContainerEcu.setScnDataFromBackend( optsScnDataFromBackend.orElse( null ) );

		Optional<String> codingReferenceId = context.getCodingReferenceId();
		upCalcResContainerEcu.setCodingReferenceId( codingReferenceId.orElse( null ) );
	}

	private void addFlashContents( final UpdateSwCalculationResultContainerEcu upCalcResContainerEcu )
			throws ControlFlowException {

		addFittingSwToFlashContainer();
		addNewSwToFlashContainer();

		upCalcResContainerEcu.setFlashDataContainer( flashDataContainerEcu );

		final FlashwareUpdateCalculationResult updateCalculationResult = determineUpdateFlashwareCalcResult();
		upCalcResContainerEcu.setUpdateCalculationResult( updateCalculationResult );
	}

	/**
	 * Checks run in a fixed order and the first failing one decides the result. Example: flashable
	 * ECU, a flashable update application present, 3 fitting entries, 3 specified modules and 2
	 * new entries gives PROG_RECOMMENDED. With 4 specified modules the same input gives DEVIATES,
	 * even though new entries exist. NO_NEW_FW is reached in two ways: no flashable update
	 * application at all, or every check passing but no entry marked new.
	 */
	private FlashwareUpdateCalculationResult determineUpdateFlashwareCalcResult() throws ControlFlowException {
		final String diogenesName = context.getDiogenesName();
		final boolean isFlashableEcu = context.isFlashableEcu( diogenesName );
		final boolean isFlashableUpdateSwAvailable = context.isFlashableUpdateSwAvailable( diogenesName );

		final String diogenesNameText = "[" + diogenesName + "] ";
		final FlashwareUpdateCalculationResult updateCalculationResult;
		if ( !isFlashableEcu ) {
			updateCalculationResult = FlashwareUpdateCalculationResult.ECU_NOT_FLASHABLE;
			logger.info( getLoggingTitle(), diogenesNameText + updateCalculationResult.getDescriptionForEventLog() );
		} else if ( !isFlashableUpdateSwAvailable ) {
			updateCalculationResult = FlashwareUpdateCalculationResult.NO_NEW_FW;
			logger.warn( getLoggingTitle(), diogenesNameText + updateCalculationResult.getDescriptionForEventLog() );
		} else {
			FlashWareList newFlashWares = flashDataContainerEcu.getNewFlashWares();
			if ( newFlashWares.size() > 0 ) {
				// Joiner.join uses each element's string form, separated by "|".
				String message = " [" + Joiner.on( "|" ).join( newFlashWares ) + "]";
				logger.info( getLoggingTitle(), "new flashware found: " + message + diogenesNameText );
			}

			// An empty fitting list wins over the module-count check, so DEVIATES is only reported
			// when at least one fitting entry exists.
			if ( flashDataContainerEcu.getFittingFlashWares().isEmpty() ) {
				updateCalculationResult = FlashwareUpdateCalculationResult.NO_FITTING_SW;
				logger.warn( getLoggingTitle(), diogenesNameText + updateCalculationResult.getDescriptionForEventLog() );

			} else if ( !checkSpecifiedFittingFlashWareNumbersOk() ) {
				updateCalculationResult = FlashwareUpdateCalculationResult.DEVIATES;
				logger.warn( getLoggingTitle(), diogenesNameText + updateCalculationResult.getDescriptionForEventLog() );

			} else if ( newFlashWares.size() == 0 ) {
				updateCalculationResult = FlashwareUpdateCalculationResult.NO_NEW_FW;
				logger.warn( getLoggingTitle(), diogenesNameText + updateCalculationResult.getDescriptionForEventLog() );

			} else {
				updateCalculationResult = FlashwareUpdateCalculationResult.PROG_RECOMMENDED;
				logger.info( getLoggingTitle(), diogenesNameText + updateCalculationResult.getDescriptionForEventLog() );

			}
		}
		return updateCalculationResult;
	}

	/**
	 * A specified module count of zero or less turns the check off and yields true. Otherwise the
	 * fitting count must match exactly: specified 2 with 3 fitting entries gives false.
	 */
	private boolean checkSpecifiedFittingFlashWareNumbersOk() throws ControlFlowException {
		int specifiedNumberOfEcuFwModules = context.getNumberOfModules();

		final boolean doFittingModulesCheck = specifiedNumberOfEcuFwModules > 0;
		final boolean checkSpecifiedFittingFlashWareNumbersOk;
		if ( doFittingModulesCheck ) {
			final int size = flashDataContainerEcu.getFittingFlashWares().size();

			checkSpecifiedFittingFlashWareNumbersOk = specifiedNumberOfEcuFwModules > 0
													  && size == specifiedNumberOfEcuFwModules;
		} else {
			checkSpecifiedFittingFlashWareNumbersOk = true;
		}
		return checkSpecifiedFittingFlashWareNumbersOk;
	}

	/**
	 * Every new application is converted and stored in the container keyed by its part number. An
	 * entry with an existing key depends on putNewFlashWare's handling.
	 */
	private void addNewSwToFlashContainer() throws ControlFlowException {
		final String diogenesName = context.getDiogenesName();

		List<TargetStateEcu.TargetStateEcuApplication> newFlashwaresWithFwMeta = buildNewSoftwareList();

		for ( final TargetStateEcu.TargetStateEcuApplication newSoftware : newFlashwaresWithFwMeta ) {

			final Optional<TargetStateEcuApplicationFlashwareMeta> flashwareMeta = newSoftware.getFlashwareMeta();

			// Fallbacks used when an application carries no metadata: null part number, null
			// priority and size 0.
			String softwarePartNumber = null;
			Integer priority = null;
			long size = 0;
			if ( flashwareMeta.isPresent() ) {
				softwarePartNumber = flashwareMeta.get().getSoftwarePartNumber();
				priority = flashwareMeta.get().getPriority();

				size = getTotalFileSize( flashwareMeta.get().getFiles() );
			}

			final SoftwarePartnumber newSwPartnmber = new SoftwarePartnumber( softwarePartNumber );
			final String softwareId = newSoftware.getSoftwareId();
			final String ywpVersion = newSoftware.getYwpVersion();
			final UpdateSwCalculationFlashware flashWare = buildUpdateSwCalcFlashware( diogenesName, newSwPartnmber,
			                                                                           softwareId, priority, size,
			                                                                           ywpVersion );

			// Only new entries get a flash way; the fitting entries built in
			// addFittingSwToFlashContainer leave it unset.
			flashWare.setFlashWay( "1" );

			flashDataContainerEcu.putNewFlashWare( newSwPartnmber, flashWare );
		}
	}

	/**
	 * Only files with a non-null size and a BIN or ODX_F extension count. Example: a BIN file of
	 * 100, an ODX_F file of 50 and a file with another extension of 20 give 150. A BIN file with a
	 * null size adds nothing.
	 */
	private long getTotalFileSize( final List<TargetStateEcuApplicationSoftwareFile> updateFiles ) {
		long size = 0L;
		for ( final TargetStateEcuApplicationSoftwareFile file : updateFiles ) {

			final Long fileSize = file.getSize();
			final String filename = file.getFileIdentifier().getNameWithExtension();
			if ( fileSize != null && ( FileExtension.BIN.isExtensionOf( filename ) || FileExtension.ODX_F.isExtensionOf( filename ) ) ) {
				size += fileSize.longValue();
			}
		}
		return size;
	}

	private List<TargetStateEcu.TargetStateEcuApplication> buildNewSoftwareList() {
		final String diogenesName = context.getDiogenesName();
		final IFlashInstructionResponse flashInstruction = context.getFlashInstResp();
		final List<TargetStateEcuApplication> allSoftwares = flashInstruction.getUpdateApplicationFor( diogenesName );

		// A null or empty backend list yields an empty list with a warning, so the loop in
		// addNewSwToFlashContainer simply does nothing.
		if ( Check.isNullOrEmpty( allSoftwares ) ) {
			logger.warn( "No new flashware found for DiogenesName: " + diogenesName );
			return Collections.emptyList();
		} else {
			return buildNewSwListFor( allSoftwares );
		}
	}

	private List<TargetStateEcuApplication> buildNewSwListFor( final List<TargetStateEcuApplication> allSoftwares ) {

		final List<TargetStateEcuApplication> softwaresMarkedForUpdate = calculateUpdateSw( allSoftwares );

		// Log difference for AQUA
		final int newSwCount = (int) allSoftwares.stream() //
		                                         .filter( x -> x.getFlashwareMeta().isPresent() ) //
		                                         .filter( x -> x.getFlashwareMeta().get().isNew() ) //
		                                         .count();
		if ( softwaresMarkedForUpdate.size() > newSwCount ) {
			context.aquaLogNewUpdateSoftwareCount( softwaresMarkedForUpdate, allSoftwares );
		}

		return softwaresMarkedForUpdate;
	}

	/**
	 * Filters to new-marked entries first and then sorts, so the priority sort only sees entries
	 * that have metadata.
	 */
	private List<TargetStateEcuApplication> calculateUpdateSw( final List<TargetStateEcuApplication> allSoftwares ) {

		// New software, calculation of update software
		final List<TargetStateEcuApplication> newSoftwares = determineNewSoftwares( allSoftwares );

		return sortByPriority( newSoftwares );
	}

	/**
	 * Every entry here has metadata because buildFittingSoftwareList filters on it, so the get()
	 * below cannot find an empty Optional. New-marked applications also pass that filter, so they
	 * appear among both the fitting and the new flashware.
	 */
	private void addFittingSwToFlashContainer() throws ControlFlowException {

		final String diogenesName = context.getDiogenesName();

		final List<TargetStateEcuApplication> fittingFlashwaresWithFwMeta = buildFittingSoftwareList();

		for ( final TargetStateEcuApplication fittingFlashware : fittingFlashwaresWithFwMeta ) {

			final TargetStateEcuApplicationFlashwareMeta flashwareMeta = fittingFlashware.getFlashwareMeta().get();
			final String softwarePartNumber = flashwareMeta.getSoftwarePartNumber();
			final Integer priority = flashwareMeta.getPriority();

			long size = getTotalFileSize( flashwareMeta.getFiles() );

			final SoftwarePartnumber fittingSwPartnumber = new SoftwarePartnumber( softwarePartNumber );
			final String softwareId = fittingFlashware.getSoftwareId();
			final String ywpVersion = fittingFlashware.getYwpVersion();
			final UpdateSwCalculationFlashware fittingFlashWare = buildUpdateSwCalcFlashware( diogenesName,
			                                                                                  fittingSwPartnumber,
			                                                                                  softwareId, priority,
			                                                                                  size, ywpVersion );

			flashDataContainerEcu.putFittingFlashWare( fittingSwPartnumber, fittingFlashWare );
		}
	}

	/**
	 * Shared by both the fitting and the new loops. The priority may be null here, and the size is
	 * whatever getTotalFileSize summed.
	 */
	private UpdateSwCalculationFlashware buildUpdateSwCalcFlashware( final String diogenesName,
	                                                                 final SoftwarePartnumber swPnr,
	                                                                 final String swId,
	                                                                 final Integer prio,
	                                                                 final long size,
	                                                                 final String swYwpVersion ) {
		final UpdateSwCalculationFlashware fittingFlashWare = new UpdateSwCalculationFlashware( diogenesName, swPnr,
		                                                                                        swId );

		fittingFlashWare.setPriority( prio );
		fittingFlashWare.setSize( size );
		fittingFlashWare.setYwpVersion( swYwpVersion );
		return fittingFlashWare;
	}

	/**
	 * Makes its own lookup with the same backend call as buildNewSoftwareList but keeps every
	 * application that has metadata, whether or not it is marked new.
	 */
	private List<TargetStateEcuApplication> buildFittingSoftwareList() {
		final String diogenesName = context.getDiogenesName();
		final IFlashInstructionResponse flashInstruction = context.getFlashInstResp();
		final List<TargetStateEcuApplication> allSoftwares = flashInstruction.getUpdateApplicationFor( diogenesName );

		if ( Check.isNullOrEmpty( allSoftwares ) ) {
			logger.warn( "No fitting flashware found for DiogenesName: " + diogenesName );
			return Collections.emptyList();

		} else {
			final List<TargetStateEcuApplication> allFlashwaresWithFwMeta = allSoftwares.stream()
			                                                                            .filter( sw -> sw.getFlashwareMeta()
			                                                                                             .isPresent() )
			                                                                            .collect( Collectors.toList() );

			return allFlashwaresWithFwMeta;
		}
	}

	private String getLoggingTitle() {
		return context.getLoggingTitle();
	}

	/**
	 * Ascending order: priorities 3, 1, 2 become 1, 2, 3. Stream sorting is stable on this ordered
	 * list, so equal priorities keep the backend order. Integer.compare unboxes each priority, so
	 * a null priority throws NullPointerException.
	 */
	private List<TargetStateEcuApplication> sortByPriority( final List<TargetStateEcuApplication> softwares ) {
		return softwares.stream().sorted( ( sw1, sw2 ) -> //
				Integer.compare( //
						sw1.getFlashwareMeta().get().getPriority(), //
						sw2.getFlashwareMeta().get().getPriority() //
						) ).collect( Collectors.toList() );
	}

	/**
	 * Special version of determining new software using the
	 * {@link TargetStateEcuApplicationFlashwareMeta#isNew()}
	 *
	 * @param allSoftwares
	 *          the backend's flashware list
	 * @return software that has to be updated
	 */
	private List<TargetStateEcuApplication> determineNewSoftwares( final List<TargetStateEcuApplication> allSoftwares ) {
		// Drops applications without metadata before calling get(), then keeps those whose
		// metadata reports isNew().
		final List<TargetStateEcuApplication> newSoftwares = allSoftwares //
				.stream() //
				.filter( x -> x.getFlashwareMeta().isPresent() ) //
				.filter( x -> x.getFlashwareMeta().get().isNew() ).collect( Collectors.toList() );
		return newSoftwares;
	}
}
