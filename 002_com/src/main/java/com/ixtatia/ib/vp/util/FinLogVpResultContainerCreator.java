/*
 * Turns one ECU's section of a FINLOG result into a VpResultContainerEcu. It first builds a flash
 * data container from the section's rate-modules value and delta-flash flag, then picks a
 * FlashwareUpdateCalculationResult from the fitting and new flashware, the error message, the
 * downgrade flag and the authoring data supplied by the context. Pipe-separated fields such as
 * "A|B" are split and matched by position, so the i-th priority, size or flash way belongs to the
 * i-th part number. The result is set in a fixed order: the main branch first, then the downgrade
 * check, then the TR-invalid check, each able to replace the one before it.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareException;
import com.ixtatia.ib.flash.datacontainer.flashware.UpdateSwCalculationFlashware;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.datacontainer.VpResultContainerEcu;
import com.ixtatia.ib.vp.types.FlashRateModulesValue;
import com.ixtatia.ib.vp.util.copy.resultcodes.VpStatusResult;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

class FinLogVpResultContainerCreator {

	private static final IBProtocol logger = IBProtocol.getLogger(FinLogVpResultContainerCreator.class);
	private static final String LOGGING_TITLE = IbProtocolTitle.VPONLINE + "_FINLOG";

	/**
	 * Fetched once in the constructor, so every getter below reads this one ECU section for the
	 * lifetime of the instance.
	 */
	private final IFinLogEcuSection finLogEcuSection;
	private final FinLogVpResultContainerCreatorContext context;

	FinLogVpResultContainerCreator(FinLogVpResultContainerCreatorContext context) throws ControlFlowException {

		this.context = context;
		// The context resolves the section by the ECU's Diogenes name through
		// FinLogUtil.getOrCreateEcuSectionForDiogenesName.
		finLogEcuSection = context.getFinLogEcuSection();
	}

	/**
	 * Writes the raw section values as one info table; null fields are passed to the table
	 * unchanged.
	 */
	void logContents() {
		final String sectionKey = finLogEcuSection.getSectionKey();

		final List<String[]> tableContent = new ArrayList<>();
		tableContent.add( new String[] { "Init for EcuSectionId:", sectionKey + " [" + finLogEcuSection.getDiogenesName() + "]" } );
		tableContent.add( new String[] { " - VpRatesModuleMethod:", finLogEcuSection.getVPRateModulesValue() } );
		tableContent.add( new String[] { " - New Flashware:", getNewFw() } );
		tableContent.add( new String[] { " - FlashWay:", finLogEcuSection.getNewFlashSwFlashweg() } );
		tableContent.add( new String[] { " - Fitting Flashware:", getStrFitFw() } );
		tableContent.add( new String[] { " - Fitting Priorities:", finLogEcuSection.getPrios() } );
		tableContent.add( new String[] { " - Fitting FwSize      :", finLogEcuSection.getFlashWareSizes() } );
		tableContent.add( new String[] { " - Paths      :", finLogEcuSection.getFlashWarePaths() } );
		tableContent.add( new String[] { " - FlashWay:", finLogEcuSection.getNewFlashSwFlashweg() } );
		tableContent.add( new String[] { " - Downgrade:", finLogEcuSection.getDowngrade() } );
		tableContent.add( new String[] { " - EtsHw:", finLogEcuSection.getEtsHW()} );
		tableContent.add( new String[] { " - ErrMsg:", finLogEcuSection.getErrMsg()} );

		logger.logInfoTable( getLoggingTitle() + " [" + finLogEcuSection.getVPRateModulesValue() + "]", tableContent );

	}

	/**
	 * specifiedNumberOfEcuFwModules of zero or less turns off the module-count check, bEtne
	 * selects the ETNE variants of the no-fitting results, and the comma-separated set lists ECU
	 * names that get the TR+EA variant; throws VPResultException when the VP status says no
	 * programming data but new flashware is present.
	 */
	VpResultContainerEcu createVpResultContainer(VpStatusResult vpStatusResult, int specifiedNumberOfEcuFwModules, boolean bEtne, CommaSeparatedValuesData emptyFittingSW_Tr_ea_combination)
			throws VPResultException, ControlFlowException  {


		final VpResultContainerEcu vpResultContainerEcu = new VpResultContainerEcu();

		// Attached before any branching because treatFitting later fills it through
		// vpResultContainerEcu.getFlashDataContainer().
		final FlashDataContainer flashDataContainer = createFlashDataContainer();
		vpResultContainerEcu.setFlashDataContainer( flashDataContainer );

		// A null or empty FINLOG error message is stored as null.
		vpResultContainerEcu.setErrMsg( getErrMsg().orElse(null) );


		// True only when this ECU's Diogenes name is in the comma-separated set, which turns the
		// no-fitting result into its TR+EA variant.
		boolean bSWTr_ea_combination = emptyFittingSW_Tr_ea_combination.contains( finLogEcuSection.getDiogenesName() );

		final boolean isFitFwAvailable = isAvailable( getStrFitFw() );
		final boolean isAuthoredProgrammingRelevant = context.isAuthoredProgrammingRelevant();

		// Only a warning: for an ECU that is not programming relevant the fitting flashware is
		// ignored and the result becomes NO_NEW_FW.
		if ( isFitFwAvailable && !isAuthoredProgrammingRelevant ) {
			logger.warn( getLoggingTitle(), "There was fitting SW " + getStrFitFw() + " in FINLOG, but the ECU is not programmable." +
					" This could happen in a hotline-generated .exf file (IB does not send ECU data of not-programmable ECUs to the VP)" );
		}

		if ( isAuthoredProgrammingRelevant ) {

			// This early return skips the downgrade and TR-invalid overrides, so in suppressed
			// seamless mode the result stays NO_NEW_FW even for an error text containing
			// "hw_not_found".
			if ( getErrMsg().isPresent() && context.shallSuppressVpErrors() ) {

				logger.warn( getLoggingTitle(), "There was an error Message" + getErrMsg().get() + " in FINLOG, but we shall interpret this message as NO_NEW_FW."+
						" This could happen, if we are in seamless mode where ecu modification shall be skipped");

				vpResultContainerEcu.setVpResult( FlashwareUpdateCalculationResult.NO_NEW_FW );
				return vpResultContainerEcu;
			}

			if ( isFitFwAvailable ) {
				final String[] aFwFitSplit = getStringArray(getStrFitFw());
				String logMessageFit = "fitting fw found -> check if hwSnr found in ets and etn";

				logger.info( getLoggingTitle(), logMessageFit );

				treatFitting(vpStatusResult, specifiedNumberOfEcuFwModules, vpResultContainerEcu, aFwFitSplit);

			} else {
				logger.warn( getLoggingTitle(), "No fitting flashware found (standard)" );

				// Set whenever no fitting flashware exists, independent of the EtsHw field that
				// treatFitting consults.
				vpResultContainerEcu.setHardwareNumberNotFoundInEtsAndEtn( true );
				final FlashwareUpdateCalculationResult hwDocState = getHwDocState( bEtne, bSWTr_ea_combination );

				logger.error( "VpError vpResult=" + hwDocState + " ecu=" + context.getDiogenesName() );
				vpResultContainerEcu.setVpResult( hwDocState );
			}
		}
		else {
			vpResultContainerEcu.setVpResult( FlashwareUpdateCalculationResult.NO_NEW_FW );
		}


		// Order matters: the TR-invalid check runs last, so a section with Downgrade=YES and an
		// error containing "unfulfillable_tr" ends as TR_INVALID, not DOWNGRADE.
		setVpResultDowngradeIfRequiredTo( vpResultContainerEcu );
		setVpResultTrInvalidIfRequiredTo( vpResultContainerEcu );
		return vpResultContainerEcu;
	}

	private void setVpResultDowngradeIfRequiredTo(VpResultContainerEcu vpResultContainerEcu) {

		// Compared case-insensitively, so "yes" and "Yes" both count; null or any other text
		// leaves the result untouched.
		boolean isDowngradeAvailable = finLogEcuSection.getDowngrade() != null && "YES".equals(finLogEcuSection.getDowngrade().toUpperCase());
		if ( isDowngradeAvailable ) {
			final String logMessage = "'Downgrade' detected.";
			logger.warn( getLoggingTitle(), logMessage );

			vpResultContainerEcu.setVpResult( FlashwareUpdateCalculationResult.DOWNGRADE );
		}
	}

	private void setVpResultTrInvalidIfRequiredTo(VpResultContainerEcu vpResultContainerEcu) {

		final Optional<FlashwareUpdateCalculationResult> vpResult = calculateVpResultForTrInvalid();
		if ( vpResult.isPresent() ) {
			vpResultContainerEcu.setVpResult( vpResult.get() );
		}
	}

	/**
	 * Plain substring checks on the error text; "hw_not_found" is tested first, so a message
	 * containing both markers yields TR_INVALID_HW_NOT_DOCUMENTED.
	 */
	private Optional<FlashwareUpdateCalculationResult> calculateVpResultForTrInvalid() {

		final Optional<String> optErrMsg = getErrMsg();
		if ( optErrMsg.isPresent() ) {

			final String errMsg = optErrMsg.get();
			if ( errMsg.contains( "hw_not_found" ) ) {
				final String logMessage = "'TR valid hardware not documented' detected.";
				logger.info( getLoggingTitle(), logMessage );

				return Optional.of( FlashwareUpdateCalculationResult.TR_INVALID_HW_NOT_DOCUMENTED );
			}

			if ( errMsg.contains( "unfulfillable_tr" ) ) {
				final String logMessage = "'TR valid' detected.";
				logger.info( getLoggingTitle(), logMessage );

				return Optional.of( FlashwareUpdateCalculationResult.TR_INVALID );
			}
		}

		return Optional.empty();
	}

	/**
	 * Four outcomes: (false,false) gives NO_FITTING_SW, (false,true)
	 * NO_FITTING_SW_TR_EA_COMBINATION, (true,false) NO_FITTING_SW_ETNE, (true,true)
	 * NO_FITTING_SW_ETNE_TR_EA_COMBINATION.
	 */
	private FlashwareUpdateCalculationResult getHwDocState( boolean bEtne, boolean bSWTr_ea_combination ) {
		FlashwareUpdateCalculationResult result = FlashwareUpdateCalculationResult.NO_FITTING_SW; // Standard: Kein SW gefunden

		if ( bSWTr_ea_combination ) {
			result = FlashwareUpdateCalculationResult.NO_FITTING_SW_TR_EA_COMBINATION; // Kein SW gefunden (TR+EA)
		}

		if ( bEtne ) {
			logger.warn( getLoggingTitle(), "No fitting flashware found (ETNE)" );
			if ( bSWTr_ea_combination ) {
				result = FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE_TR_EA_COMBINATION; // Kein SW gefunden (ETNE + TR+EA)
			}
			else {
				result = FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE; // Standard: Kein SW gefunden (ETNE)
			}
		}
		return result;
	}

	private FlashDataContainer createFlashDataContainer() {

		final FlashDataContainer flashWareContainer = context.createFlashContainer();

		final String vpRateModulesValueFromFinlog = finLogEcuSection.getVPRateModulesValue();
		// A rate-modules string that FlashRateModulesValue does not recognise is stored as null.
		final FlashRateModulesValue vpRateModulesValue = FlashRateModulesValue.getFlashRateModulesValue(vpRateModulesValueFromFinlog).orElse( null );

		flashWareContainer.setRateModulesValueUsedByUpdateSystem( vpRateModulesValue );

		final boolean useDeltaFlashModeFromFinlog = finLogEcuSection.getVpUseDeltaFlashMode();
		flashWareContainer.setUseDeltaFlashMode( useDeltaFlashModeFromFinlog );

		return flashWareContainer;
	}


	/**
	 * Each fitting part number gets the priority and size at the same position, e.g. fitting "A|B"
	 * with prios "1|2" gives A priority 1 and B priority 2.
	 */
	private void addFittingFlashwareToContainer(FlashDataContainer flashDataContainer) {

		final String[] fwFitSplit = getStringArray( finLogEcuSection.getFittingFlashSW() );

		for ( int index = 0; index < fwFitSplit.length; index++ ) {

			final String fittingFlashWareIdString = fwFitSplit[index];
			final SoftwarePartnumber fittingFlashWareId = new SoftwarePartnumber( fittingFlashWareIdString );

			final UpdateSwCalculationFlashware vpFlashWare = new UpdateSwCalculationFlashware( finLogEcuSection.getDiogenesName(), fittingFlashWareId );

			addFlashPrio( index, vpFlashWare);
			addFlashSize( index, vpFlashWare);

			flashDataContainer.putFittingFlashWare( fittingFlashWareId, vpFlashWare );
		}
	}


	/**
	 * New part numbers are looked up among the fitting entries already in the container, so
	 * addFittingFlashwareToContainer must run first; a new part number that is not fitting is
	 * logged and skipped.
	 */
	private void addNewFlashwareToContainer(FlashDataContainer flashDataContainer, String newFw) {

		final String[] fwNewSplit = getStringArray( newFw );

		for ( int index = 0; index < fwNewSplit.length; index++ ) {

			final String newFlashWareIdString = fwNewSplit[index];
			final SoftwarePartnumber newFlashWareId = new SoftwarePartnumber( newFlashWareIdString );
			try {
				UpdateSwCalculationFlashware flashWare = flashDataContainer.getFittingFlashWareVp( newFlashWareId );

				// The flash way index is the position in the new-flashware list, not in the
				// fitting list.
				addFlashWayData( index, flashWare );

				flashDataContainer.putNewFlashWare( newFlashWareId, flashWare );

			} catch ( FlashWareException e ) {
				logger.error( "new flashWare not found in fitting List key= " + newFlashWareId, e );
			}
		}
	}

	private void addFlashWayData(int index, UpdateSwCalculationFlashware flashWare) {

		// When the flash way field is null the flash way is left unset and no error flag is
		// raised.
		if ( finLogEcuSection.getNewFlashSwFlashweg() != null ) {

			String flashWay = getIndexValue( finLogEcuSection.getNewFlashSwFlashweg(), index );

			// An empty entry marks the flashware as erroneous but is still stored as the flash
			// way.
			if ( "".equals( flashWay ) ) {
				logger.warn( "flashWare flashWay is empty" );
				flashWare.setHasError( true );
			}

			flashWare.setFlashWay( flashWay );

		} else {
			logger.warn( "strFlashWay not available - NULL" );
		}
	}

	private void addFlashPrio( int index, UpdateSwCalculationFlashware flashWare) {
		final String prios = finLogEcuSection.getPrios();

		if ( prios != null ) {
			final String flashPrio = getIndexValue( prios, index );
			flashWare.setPriority( flashPrio );
			// "-1" or an empty entry marks the flashware as erroneous, yet the value is still kept
			// as its priority.
			if ( "-1".equals( flashPrio ) || "".equals( flashPrio ) ) {
				logger.warn( "flashWare Prio is not valid prio=" + flashPrio );
				flashWare.setHasError( true );
			}
		} else {
			logger.warn( "flashPrioFw not available - NULL" );
		}
	}

	private void addFlashSize( int index, UpdateSwCalculationFlashware flashWare) {
		if ( finLogEcuSection.getFlashWareSizes() != null ) {
			final String flashSizes = getIndexValue( finLogEcuSection.getFlashWareSizes(), index );
			// An empty size marks an error but is stored anyway, like the flash way.
			if ( "".equals( flashSizes ) ) {
				logger.warn( "flashWare Size is not valid size is empty");
				flashWare.setHasError( true );
			}

			flashWare.setSize( flashSizes );

		} else {
			logger.warn( "flashSizeFw not available- NULL" );
		}
	}


	/**
	 *
	 * @param splitString
	 * 			splitString
	 * @param index
	 * 			gets value at index, if index is not smaller than the length of the array, empty string is returned
	 * @return the value at index or an empty string
	 */
	private	String getIndexValue(String splitString, int index) {
		// String.split drops trailing empty entries, so "5|" splits to ["5"] and index 1 falls
		// into the catch below and returns "".
		String[] stringArray = getStringArray( splitString );
		String retVal = "";
		try {
			// A short array throws ArrayIndexOutOfBoundsException, a subclass of the caught
			// exception, so a missing position yields "" with a warning.
			retVal = stringArray[index];
		} catch (IndexOutOfBoundsException e) {
			logger.warn("No value for index=" + index + " available", e );
		}
		return retVal;
	}

	private String[] getStringArray(String splitString) {
		// The pipe is escaped because split takes a regex; "" gives one empty element, a leading
		// "|" keeps an empty first element, and a null argument throws NullPointerException.
		final String[] separatedList = splitString.split("\\|");
		return separatedList;
	}

	private boolean isAvailable( String check ) {
		// Null and "" count as missing; whitespace-only text counts as available.
		return !Strings.isNullOrEmpty( check );
	}


	private void treatFitting(VpStatusResult vpStatusResult, int specifiedNumberOfEcuFwModules, VpResultContainerEcu vpResContainer, String[] aFwFitSplit)
			throws VPResultException {

		// Fitting entries are added first so that treatNewSw can find each new part number among
		// them.
		addFittingFlashwareToContainer( vpResContainer.getFlashDataContainer() );

		addEtsHwNo2ResContainer( vpResContainer );

		final boolean isNewFwAvailable = isAvailable( getNewFw() );

		if ( isNewFwAvailable ) {
			treatNewSw( vpStatusResult, specifiedNumberOfEcuFwModules, vpResContainer, aFwFitSplit );
		} else {
			logger.info( getLoggingTitle(), "No new flashware found!" );
			vpResContainer.setVpResult( FlashwareUpdateCalculationResult.NO_NEW_FW );
		}
	}

	private void treatNewSw(VpStatusResult vpStatusResult, int specifiedNumberOfEcuFwModules, VpResultContainerEcu vpResultContainerEcu, String[] aFwFitSplit)
			throws VPResultException {

		String logMessageNewFw = "new flashware found: " + getNewFw();
		logger.info( getLoggingTitle(), logMessageNewFw );

		// The result is set before the consistency check; if the check throws, the caller gets the
		// exception instead of the container.
		setResultNewFlashWareFound( specifiedNumberOfEcuFwModules, vpResultContainerEcu, aFwFitSplit );

		// A status that claims no programming data contradicts the new flashware found, so the
		// section is treated as inconsistent.
		if (vpStatusResult == VpStatusResult.ZERO_NO_DATA_FOR_PROGRAMMING_FOUND) {

			String message = "FINLOG / FSF corrupt: VP_STATUS = 0 but New Flashware given for " + finLogEcuSection.getDiogenesName();
			logger.error(message);

			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.VPO_FINLOG_INCONSISTENT).build();
			throw new VPResultException(message, ibError);
		}

		addNewFlashwareToContainer( vpResultContainerEcu.getFlashDataContainer(), getNewFw() );

		final boolean isFlashWayAvailable = isAvailable( finLogEcuSection.getNewFlashSwFlashweg() );

		if ( isFlashWayAvailable ) {
			// Any entry equal to "2" sets the telematic flag; the loop stops at the first one.
			final String[] aFlashWay = finLogEcuSection.getNewFlashSwFlashweg().split("\\|");
			for ( final String flashWay : aFlashWay ) {
				if ( "2".equals( flashWay ) ) {
					logger.info( getLoggingTitle(), "Flashway 2 found" );
					vpResultContainerEcu.setFlashWayTelematic( true );
					break;
				}
			}
		}
	}

	private void addEtsHwNo2ResContainer(VpResultContainerEcu vpResContainer) {

		// Only "NO", in any case, sets the flag; null or other values leave it false.
		boolean isEtsHwNoAvailable = finLogEcuSection.getEtsHW() != null && "NO".equals(finLogEcuSection.getEtsHW().toUpperCase());

		if ( isEtsHwNoAvailable ) {
			logger.warn( getLoggingTitle(), "bHardwareNumberNotFoundInEtsAndEtn = true" );
			vpResContainer.setHardwareNumberNotFoundInEtsAndEtn( true );
		} else {
			logger.info( getLoggingTitle(), "bHardwareNumberNotFoundInEtsAndEtn = false" );
		}
	}


	private void setResultNewFlashWareFound(int specifiedNumberOfEcuFwModules, VpResultContainerEcu vpResContainer, String[] aFwFitSplit) {

		// PROG_RECOMMENDED when the module count matches or is not specified, otherwise DEVIATES.
		if (checkFittingModulesNumberCorrect(specifiedNumberOfEcuFwModules, aFwFitSplit)) {
			vpResContainer.setVpResult( FlashwareUpdateCalculationResult.PROG_RECOMMENDED );
		} else {
			vpResContainer.setVpResult( FlashwareUpdateCalculationResult.DEVIATES );
		}
	}


	/**
	 *
	 * @param specifiedNumberOfEcuFwModules
	 * 			fittingModulesNumberAuthoring
	 * @param aFwFitSplit
	 * 			fittingModulesNumberVp (given by finlog)
	 * @return returns true if no authored number is specified or if the fw modules fitting the ecu and authored number of module is equal
	 */
	private boolean checkFittingModulesNumberCorrect(int specifiedNumberOfEcuFwModules, String[] aFwFitSplit) {
		// Example: specified 3 with fitting "A|B" gives 2 fitting modules, the check fails and the
		// result is DEVIATES; specified 0 always passes.
		boolean resultOK = true;
		int numberOfFittingVpEcuFwModules = aFwFitSplit.length;

		boolean doFittingModulesCheck = specifiedNumberOfEcuFwModules > 0;

		if (doFittingModulesCheck) {
			logger.info("Do number of modules check ");

			if (specifiedNumberOfEcuFwModules != numberOfFittingVpEcuFwModules) {

				String logMessageNoOfModules = "FittingModulesCheck failed ! specified number Authoring  of fitting FWs= " + specifiedNumberOfEcuFwModules
						+ " != Number of vp response fitting FWs = " + numberOfFittingVpEcuFwModules;

				logger.error(logMessageNoOfModules);
				logger.error(getLoggingTitle(), logMessageNoOfModules);

				resultOK = false;
			}

		}
		return resultOK;
	}

	private String getStrFitFw() {
		return finLogEcuSection.getFittingFlashSW();
	}


	private String getNewFw() {
		return finLogEcuSection.getNewFlashSw();
	}


	/**
	 * Wraps the raw error text so that both null and "" read as absent.
	 */
	private Optional<String> getErrMsg() {
		String errMsg = finLogEcuSection.getErrMsg();

		boolean isErrMsgAvailable = isAvailable(errMsg);
		if ( isErrMsgAvailable  ) {
			return Optional.of( errMsg );
		}

		return Optional.empty();
	}

	private String getLoggingTitle() {
		return LOGGING_TITLE;
	}
}
