/*
 * Re-examines an ECU flash job whose overall result is a download error. If the ECU context read
 * after a single reset holds the first failed flashware's partnumber as a valid entry, and its
 * fingerprint is acceptable when fingerprint checking is on, that flashware is set to Success and
 * every DOWNLOAD_ERROR in the flash result list becomes OK. The public run collects the
 * flashwares, process data, flags and ECU context from the module context and passes them to the
 * package-private run. That run rechecks only on a download error and then maps the overall result
 * to a PostFlashCheckRetryModuleResult.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.check;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror.PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

/**
 * Post flash check module, which decides if a download error is relevant, and
 * overrides the FlashResult {@link FlashResult#DOWNLOAD_ERROR} with
 * {@link FlashResult#OK} if it is not.<br>
 * <br>
 */
public class PostFlashCheckRetryModule {


	private static final IBProtocol logger;

	static {
		logger = IBProtocol.getLogger(PostFlashCheckRetryModule.class);
	}

	/**
	 * Source of every input the public run reads; the package-private run takes these values as
	 * parameters, so it can be called without a module context.
	 */
	private final PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext moduleContext;

	public PostFlashCheckRetryModule(PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	/**
	 * Entry point to perform check after or single reset. Evaluates the
	 * FlashResult and can override it.
	 *
	 * @throws ControlFlowException
	 */
	public PostFlashCheckRetryModuleResult run() throws ControlFlowException {
		List<IFlashWare> flashwaresFromDataModel = moduleContext.getAllFlashwares();
		EcuFlashProcessData ecuFlashProcessData = moduleContext.getEcuFlashProcessData();
		boolean isUseZgsForComparison = moduleContext.isEcuUseZgsForSearch();
		boolean isFingerprintActivated = moduleContext.isEcuFingerprintActivated();
		Optional<EcuContext> ecuContext;
		try {
			// A null context and a context that cannot be obtained both end up as an empty
			// Optional. The run then continues and keeps the download error relevant instead of
			// aborting.
			ecuContext = Optional.ofNullable(moduleContext.getEcuContext());
		} catch (EcuContextException e) {
			logger.warn("No EcuContextFlashAfterSingleReset was found - flashjob error will stay marked as relevant",
					e);
			ecuContext = Optional.empty();
		}
		return run(ecuContext, flashwaresFromDataModel, ecuFlashProcessData, isUseZgsForComparison,
				isFingerprintActivated);
	}

	/**
	 * Package-private entry point to perform check after or single reset. Evaluates
	 * the FlashResult and can override it.
	 */
	PostFlashCheckRetryModuleResult run(Optional<EcuContext> ecuContext,
			Collection<IFlashWare> flashwaresFromDataModel, EcuFlashProcessData ecuFlashProcessData,
			boolean useZgsForComparison, boolean fingerprintActivated) {

		// Only a DOWNLOAD_ERROR overall result is rechecked; any other result, including other
		// error kinds, goes straight to evaluation unchanged.
		if (FlashResult.DOWNLOAD_ERROR.equals(ecuFlashProcessData.getOverallFlashResult())) {
			recheckFlashwares(flashwaresFromDataModel, ecuContext, useZgsForComparison, fingerprintActivated,
					ecuFlashProcessData);
		} else {
			logger.debug("Download error not identified as overall result, so now recheck of flashwares executed.");
		}
		// The overall result is read again rather than reusing the value tested above, because
		// recheckFlashwares may have rewritten the flash results in between.
		return evaluateResult(ecuFlashProcessData.getOverallFlashResult());
	}

	/**
	 * Checks whether the download error from the {@link EcuFlashProcessData} is
	 * relevant. The error is not relevant if the partnumber of the first failed
	 * flashware is found valid in the ECU context and, when fingerprint checking
	 * is activated, the context flashware has no invalid fingerprint. In that case
	 * the FlashResults are overridden.
	 */

	private void recheckFlashwares(Collection<IFlashWare> flashwaresFromDataModel, Optional<EcuContext> ecuContext,
			boolean useZgsForComparison, boolean fingerprintActivated, EcuFlashProcessData ecuFlashProcessData) {

		// Only the first failed flashware is judged and later failed ones are not examined, yet
		// the override still turns every DOWNLOAD_ERROR entry in the result list into OK.
		Optional<IFlashWare> firstFailedFlashware = findFirstFailedFlashware(flashwaresFromDataModel);

		if (isDownloadErrorRelevantAccordingToEcuContext(ecuContext, firstFailedFlashware, useZgsForComparison,
				fingerprintActivated
		)
		)
		{
			logger.debug("Download error deemed relevant, so not overriding it!");
		} else {
			// This branch is only reached with a present flashware, because an empty one makes the
			// error relevant; overridingFlashResults relies on that when it calls get().
			overridingFlashResults(ecuFlashProcessData, firstFailedFlashware);
		}

	}

	@SuppressWarnings("null")
	private Optional<IFlashWare> findFirstFailedFlashware(Collection<IFlashWare> flashwaresForDownload) {

		Optional<IFlashWare> firstFailedFlahware = Optional.empty();
		// The collection's iteration order decides which failed flashware counts as first; an
		// empty collection, or one with no failed status, yields an empty Optional.
		for (IFlashWare flashware : flashwaresForDownload) {
			if (flashware.getFlashingStatus().isFailed()) {
				firstFailedFlahware = Optional.ofNullable(flashware);
				break;
			}

		}
		return firstFailedFlahware;

	}

	private boolean isDownloadErrorRelevantAccordingToEcuContext(Optional<EcuContext> ecuContext,
			Optional<IFlashWare> firstFailedFlashware, boolean useZgsForComparison, boolean fingerprintActivated) {
		boolean isRelevant;
		// Without a failed flashware there is nothing to look up, so the else branch keeps the
		// error relevant.
		if (firstFailedFlashware.isPresent()) {
			isRelevant = !contextContainsPartnumberWithValidFingerprint(ecuContext,
					firstFailedFlashware.get().getPartnumber(), useZgsForComparison, fingerprintActivated
			);
		} else {
			logger.info("No FirstFailedFlashware was found - flashjob error is marked as relevant");
			isRelevant = true;
		}

		return isRelevant;
	}

	@SuppressWarnings({"null", "i18n-java:S1192"})
	private boolean contextContainsPartnumberWithValidFingerprint(Optional<EcuContext> ecuContext,
			SoftwarePartnumber partnumber, boolean useZgsForComparison, boolean fingerprintActivated) {
		// With ZGS comparison the key is the main part plus ZGS, otherwise only the main part.
		// Matching uses startsWith on the context entry's main part and ZGS, so a main-part-only
		// key matches that part with any ZGS.
		String partnumberToLookFor = useZgsForComparison ? partnumber.getMainPartAndZgs() : partnumber.getMainPart();
		if (ecuContext.isPresent()) {
			Optional<IEcuContextFlashware> ecuContextFlashware = findValidFlashwareInEcuContext(
					ecuContext.get().getFwSnrList(), partnumberToLookFor
			);
			if (ecuContextFlashware.isPresent()) {
				// This passes when fingerprint checking is off, or when it is on and the context
				// entry has no CRC-invalid fingerprint; every other path falls through to return
				// false.
				if (!fingerprintActivated || !ecuContextFlashware.get().hasCrcInvalidFingerprint()) {
					logger.info("Found valid context flashware!");
					return true;
				}
				logger.info(
						"Partnumber " + partnumberToLookFor
								+ " was found in ECU Context but had invalid fingerprint - flashjob error is marked as relevant"
				);
			} else {
				logger.info(
						"No Flashware for partnumber " + partnumberToLookFor
								+ " was found in ECU Context - flashjob error is marked as relevant"
				);
			}
		} else {
			logger.info("No EcuContextFlashAfterSingleReset was found - flashjob error is marked as relevant");
		}

		// False means the partnumber was not confirmed by the context, which the caller turns into
		// a relevant download error.
		return false;
	}

	private Optional<IEcuContextFlashware> findValidFlashwareInEcuContext(EcuContextFlashwareList fwSnrList,
			String partnumberToLookFor) {
		Optional<IEcuContextFlashware> ecuContextFlashware = Optional.empty();
		// Entries with an invalid partnumber are skipped, and the first valid prefix match wins,
		// so later matching entries are ignored.
		for (IEcuContextFlashware flashwareInContext : fwSnrList) {
			if (flashwareInContext.getPartnumber().isValid()
					&& flashwareInContext.getPartnumber().getMainPartAndZgs().startsWith(partnumberToLookFor)) {
				ecuContextFlashware = Optional.ofNullable(flashwareInContext);
				break;
			}
		}
		return ecuContextFlashware;
	}

	private void overridingFlashResults(EcuFlashProcessData ecuFlashProcessData,
			Optional<IFlashWare> firstFailedFlashware) {
		logger.warn(
				"Had FlashResult " + FlashResult.DOWNLOAD_ERROR + " but it was NOT relevant according to ECU Context. "
						+ "Replacing FlashResult " + FlashResult.DOWNLOAD_ERROR + " with " + FlashResult.OK
						+ " and overwriting the FlashingStatus of the FlashWare "
						+ firstFailedFlashware.get().getPartnumber().getFlashKeyAndZgs() + " to Success."
		);
		// the failed flashware was found in the ECU context, so its error is not
		// relevant
		firstFailedFlashware.get().setFlashingStatus(FlashingStatus.Success);
		// The results are copied before clearing so the list can be rebuilt in the same order,
		// with each DOWNLOAD_ERROR replaced by OK and every other result kept. Iterating the live
		// list while clearing it would lose the entries.
		Deque<FlashResult> copyOfFlashResults = new ArrayDeque<>(ecuFlashProcessData.getFlashResults());
		ecuFlashProcessData.clearFlashResults();
		for (FlashResult flashResultOrig : copyOfFlashResults) {
			if (flashResultOrig == FlashResult.DOWNLOAD_ERROR) {
				ecuFlashProcessData.addFlashResult(FlashResult.OK);
			} else {
				ecuFlashProcessData.addFlashResult(flashResultOrig);
			}
		}
	}

	private PostFlashCheckRetryModuleResult evaluateResult(FlashResult flashResult) {
		logger.info("FlashResult: " + flashResult.toString());

		// DOWNLOAD_ERROR, IB_ERROR_CALLBACK_CANCEL, RETRY_MODULE and CB_RESET_FAILED lead to
		// retry-or-fail evaluation. Any other value, OK included, goes on to the next flash step,
		// so a DOWNLOAD_ERROR still present here means no override took place.
		boolean isError = flashResult == FlashResult.DOWNLOAD_ERROR
				|| flashResult == FlashResult.IB_ERROR_CALLBACK_CANCEL;
		boolean isRetry = flashResult == FlashResult.RETRY_MODULE;
		boolean isFailed = flashResult == FlashResult.CB_RESET_FAILED;

		PostFlashCheckRetryModuleResult result;
		if (isError || isRetry || isFailed) {
			result = PostFlashCheckRetryModuleResult.ContinueToRetryOrFailEvaluation;
		} else {
			result = PostFlashCheckRetryModuleResult.ContinueToNextFlashStep;
		}
		return result;
	}

}
