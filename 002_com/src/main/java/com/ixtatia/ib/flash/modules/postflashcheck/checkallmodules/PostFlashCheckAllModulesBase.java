/*
 * Drives the post-flash check for one ECU, while subclasses decide how a context flashware matches
 * the download list, the pre-flash context or a downloaded flashware's detailed data. In
 * simulation mode checkEcu only writes log lines. Otherwise, unless the comparison is switched off
 * by authoring or a debug setting, each downloaded flashware is looked up in the post-flash ECU
 * context, and misses are marked FailedOnPostFlashComparison. If every flashware is found, context
 * entries that were neither flashed nor present before flashing are reported. The ECU-by-context
 * check then runs in every non-simulated case, and when comparing, a download list with unwritten
 * flashware raises a FlashCheckException.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.util.EcuByContextChecker;
import com.ixtatia.ib.flash.util.EcuByContextCheckerContext;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;
import java.util.stream.Collectors;

/**
 * {@code PostFlashCheckAllModulesBase} contains common stuff for checking the flash result.
 */
@SuppressWarnings({"null", "restriction", "servertag:checker:ArraysAsListWithZeroOrOneArgument"})
abstract class PostFlashCheckAllModulesBase {

	private static final IBProtocol logger = IBProtocol.getLogger(PostFlashCheckAllModulesBase.class);

	// Supplies the ECU name, mode flags, flashware lists, context maps and aqua logger used by
	// every step.
	protected final PostFlashCheckAllModulesEcuContext context;


	PostFlashCheckAllModulesBase(PostFlashCheckAllModulesEcuContext context) {
		this.context = context;

	}


	abstract boolean matchFlashWareToDownload(IEcuContextFlashware flashWareCtxt,FlashWareList flashwareToDownload);
	abstract boolean matchPreFlashWare(IEcuContextFlashware ctxtPostFlash, Map<String, IEcuContextFlashware> mapPreFlash);
	// Called only when the downloaded flashware's main part is already a key of the post-flash
	// map; it receives that key and the true result so far, and its return value becomes the
	// single-flashware result.
	abstract boolean compareMoreDetailedData(Map<String, IEcuContextFlashware> flashWaresFromContext, IFlashWare flashWareToDownload,String flashwareId,boolean res);


	void checkEcu() throws ControlFlowException, FlashCheckException {
		final String diogenesName = context.getDiogenesName();
		if (context.isSimMode()) {
			logger.info("Simulation is active.");
			logger.info("Missout Comparison of flashkeys after flash-process");
			logger.info("Missout check EcuContext/Check Fingerprint checks after flash-process");

			final String progMessage;
			if (context.isSimUnSuc(diogenesName)) {
				progMessage = "We simulate programming was nok.";
			} else {
				progMessage = "We simulate programming seems to be ok.";
			}
			logger.info(progMessage + " [ecu=" + diogenesName + "]");
		} else {
			// Both the authored setting and the per-ECU debug setting must be off for the
			// comparisons to run; the ECU-by-context check below runs either way.
			boolean shouldDoActualComparison = !context.isAuthoredMissOutComparisonAfterFlash() && !context.isMissOutComparisonAfterFlashViaDebug(diogenesName);
			if (shouldDoActualComparison) {
				boolean flashDownloadOk = doPostFlashComparison();
				// The backward comparison against the pre-flash context runs only when every
				// downloaded flashware was found and the context could be read.
				if(flashDownloadOk) {
					doPostFlashPreContextComparison();
				}
				
			}
			checkEcuByContext();
			if (shouldDoActualComparison) {
				logger.info("Comparison of flashkeys after flash-process will be done now.");
				// This runs after checkEcuByContext, so if that check throws, the comparison
				// result is never examined.
				checkComparisonResult();
			} else {
				logger.warn("Comparison of flashkeys after flash-process deactivated by author or debug.ini.");
			}
		}
	}

	private boolean doPostFlashComparison() {
		
		boolean flashOk = true;
		String dioNamePrefix = "[" + context.getDiogenesName() + "] ";
		
		try {
			Map<String,IEcuContextFlashware> postFlashWareMap = context.getFlashWaresMap();
				 
				// Every downloaded flashware is checked even after a miss, so each missing one
				// gets its status set, and flashOk stays false once any check fails.
				for (IFlashWare flashWareForDownload : context.getFlashWareToDownload()) {					
					String flashWareIdForDownload = flashWareForDownload.getPartnumber().getMainPart();
					
					String flashWareIdAndZgsForDownload = flashWareForDownload.getFlashWareIdAndZgs(); 
					
					boolean singleFlashwareResult = doPostFlashComparisonSingle(postFlashWareMap, flashWareForDownload);
					if (singleFlashwareResult) {
						logger.info(dioNamePrefix + "Download relevant flashkey found in EcuContext: " + flashWareIdForDownload + " (" + flashWareIdAndZgsForDownload + ")");
					} else {
						logger.error(dioNamePrefix + "Download relevant flashkey NOT element of EcuContext or software versions are different.");
						logger.error("Should be element of context: " + flashWareIdForDownload);
						logger.error("Actual content of context: " + postFlashWareMap.keySet());
						flashWareForDownload.setFlashingStatus(FlashingStatus.FailedOnPostFlashComparison);	
						flashOk = false;
					}
					
				}						
		} catch (EcuContextException e) {
			logger.error(dioNamePrefix + "Failed to get EcuContext! No PostFlashCheck will be done.", e);
			flashOk=false;
		}
		
		return flashOk;
	}
	
	private void doPostFlashPreContextComparison() {
						

		try {
			Map<String,IEcuContextFlashware> preFlashWareMap =  context.getPreFlashdataRequestFlashFlashWaresMap();
			Map<String,IEcuContextFlashware> postFlashWareMap = context.getFlashWaresMap();
			FlashWareList flashWareToDownload = context.getFlashWareToDownload();
			//Post-flash ECU context entries that were not part of the download
			Map<String,IEcuContextFlashware> remainingPostFlashWareMap =  postFlashWareMap.entrySet()				 
			.stream()
			.filter(e -> !matchFlashWareToDownload(e.getValue(),flashWareToDownload))
			.collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue()));
				
			// Of the post-flash entries that were not downloaded, this keeps those the subclass
			// cannot match to the pre-flash map. The keys come from a map, so toMap meets no
			// duplicate key.
			Map<String,IEcuContextFlashware> differentPostPreFlashWareMap =  remainingPostFlashWareMap.entrySet()
			.stream()
			.filter(e -> !matchPreFlashWare(e.getValue(),preFlashWareMap))
			.collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue()));
			
			
			checkBackwardsComparisonResult(differentPostPreFlashWareMap);
			
			
		} catch (EcuContextException e) {
			// A context read failure here is only logged; the flash comparison result already
			// computed stands.
			logger.error("Failed to get EcuContext! No PostFlashCheck will be done.", e);
		}
		

	}

	private boolean doPostFlashComparisonSingle(Map<String, IEcuContextFlashware> flashWareMapPostFlash, IFlashWare flashWareForDownload) {
		
		String expectedFlashWareId = flashWareForDownload.getPartnumber().getMainPart();
		// The lookup uses the main part only; for example, a download with main part X passes this
		// step whenever the post-flash map has key X, whatever its ZGS, and the subclass then
		// judges the finer data.
		boolean comparisonFlashWareIdOk = flashWareMapPostFlash.containsKey(expectedFlashWareId);
		logger.debug("comparisonFlashWareIdOk = " + comparisonFlashWareIdOk);						
		
		boolean comparisonResult;
		if (comparisonFlashWareIdOk) {
			comparisonResult = compareMoreDetailedData(flashWareMapPostFlash, flashWareForDownload, expectedFlashWareId,comparisonFlashWareIdOk);
		} else {
			comparisonResult = comparisonFlashWareIdOk;
		}
		return comparisonResult;
	}

	

	private void checkComparisonResult() throws FlashCheckException {

		FlashWareList flashWareList = context.getFlashWareToDownload();

		if (flashWareList.containsUnwrittenFlashWare()) {
			String errorMessage = "At least one flashed Flashware was not found in the post-flash ECU context";
			logger.error(errorMessage);

			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_FWCOMPARISON_FAILED)
					.withDiogenesName(context.getDiogenesName()).build();

			// The failure is reported as COMPARISON_FAILED with the POST_FLASH_FWCOMPARISON_FAILED
			// error code and this ECU's name.
			throw new FlashCheckException(errorMessage, FlashResult.COMPARISON_FAILED, ibError);
		}
	}

	//Reports context flashwares that were neither flashed nor in the pre-flash ECU context
	private void checkBackwardsComparisonResult(Map<String, IEcuContextFlashware> contextFlashwareMap) {
		// Extra partnumbers only produce a warning and an abnormality record in the aqua log; the
		// check does not fail.
		if (!contextFlashwareMap.isEmpty()) {
			String additionalFlashwares = String.join(",", contextFlashwareMap.keySet());

			String warnMessage = "At least one flashware has a software partnumber which was not flashed and not in pre-flash ECU context: " + additionalFlashwares;
			logger.warn(warnMessage);

			AquaLoggerInterface aqualogger = context.getAqualogger();
			String aquaMessage = String.format("IdentifiedAdditionalPartnumbers=%s", additionalFlashwares);
			aqualogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_POST, AquaItems.ABNORMALITIES, aquaMessage);
		}
	}


	private void checkEcuByContext() throws FlashCheckException, ControlFlowException {
		// The checker gets a context created by the module context, and any FlashCheckException it
		// throws propagates out of checkEcu.
		EcuByContextCheckerContext ecuByContextCheckerContext = context.createEcuByContextCheckerContext();
		EcuByContextChecker ecuChecker = new EcuByContextChecker(ecuByContextCheckerContext);
		ecuChecker.checkEcu();
	}

	
}
