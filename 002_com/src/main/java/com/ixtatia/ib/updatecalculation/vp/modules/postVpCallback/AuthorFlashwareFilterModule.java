/*
 * Applies an author's manual flashkey selection to one ECU's download plan. Unless MBos is
 * running, the entry point reads the author's '|' separated keys and checks them first for format
 * and then for membership in the fitting flashwares. Only if both checks pass does it set each
 * download flashware whose key is absent to NotToBeFlashed. If that leaves nothing planned where
 * something was planned before, the VP result becomes NO_NEW_FW. The closing table of fitting, new
 * and download flashwares is logged unless validation throws.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashingStatus;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This module checks if the author selected some flashwares manually. The logic is as follows:
 * <ol>
 * <li>in case of MBos the author's data is ignored</li>
 * <li>an empty String or "---" provided by the author is treated as an empty list of flashkeys</li>
 * <li>otherwise a list of flashkeys provided by the author is created from the '|' separated String</li>
 * <li>the keys are checked for a valid format and for being contained in the fitting flashwares</li>
 * <li>if a validation fails an exception is thrown and the flashware planning stays untouched</li>
 * <li>if no validation fails all flashwares for download whose key was not provided are unplanned</li>
 * <li>in any case the results of the evaluation are logged</li>
 * </ol>
 */
class AuthorFlashwareFilterModule {

	private static final IBProtocol logger = IBProtocol.getLogger(AuthorFlashwareFilterModule.class);
	private final IAuthorFlashwareFilterContextEcu moduleContext;
	private final String title;

	AuthorFlashwareFilterModule(IAuthorFlashwareFilterContextEcu ctEcu, String title) {
		this.moduleContext = ctEcu;
		this.title = title;
	}

	/**
	 * A null key string means the author gave nothing and leaves the plan unchanged. An empty or
	 * "---" string differs: it passes validation trivially and then unplans every download
	 * flashware. On a validation exception nothing has been unplanned yet.
	 */
	void checkAndUseAuthorsSelectedKeys() throws AuthorFlashwareFilterException, ControlFlowException {
		String flashkeysForDownloadProvidedByAuthor = null;
		if (moduleContext.isMbos()) {
			logger.info(title,
					"Running MBos! Author can't provide keys for modification of flashkeys for download. Using unmodified previous value.");
		} else {
			flashkeysForDownloadProvidedByAuthor = moduleContext.getFlashkeysForDownloadProvidedByAuthor();
			if (flashkeysForDownloadProvidedByAuthor != null) {
				logger.info(title, "Author provided keys for modification of flashkeys for download.");
				validateInputAndModifyFlashwareList(flashkeysForDownloadProvidedByAuthor);
			} else {
				logger.info(title,
						"Author didn't provided keys for modification of flashkeys for download. Using unmodified previous value.");
			}
		}

		// Reached only when validation did not throw, so no results table is logged for an ECU
		// whose keys were rejected.
		logResults(flashkeysForDownloadProvidedByAuthor);
	}

	/**
	 * Validation finishes before any status change, which keeps the planning untouched when a key
	 * is rejected.
	 */
	private void validateInputAndModifyFlashwareList(String rawKeysProvidedByAuthor)
			throws AuthorFlashwareFilterException {
		logger.debug("Raw value of keys provided by the author: " + rawKeysProvidedByAuthor);

		List<String> keysProvidedByAuthor = createFlashKeyList(rawKeysProvidedByAuthor);

		logger.debug("Validate keys provided by the author.");
		validateFlashKeysProvidedByAuthor(keysProvidedByAuthor);

		// Captured before unplanning so that a change from planned to not planned can be detected
		// afterwards.
		final boolean atLeastOneFwPlannedBeforeEvaluation = moduleContext.isAtLeastOneFwPlanned();

		FlashWareList flashwaresForDownloadBeforeModification = moduleContext.getFlashWaresForDownload();
		logger.debug("Unplanning all flashwares, whose key is not provided by the author.");
		// Only the download list is walked, and statuses are only ever lowered, so a fitting
		// flashware the author names that is not already for download does not become planned.
		unplanFlashwareWhoseKeyIsNotProvidedByAuthor(flashwaresForDownloadBeforeModification, keysProvidedByAuthor);

		final boolean atLeastOneFwPlannedAfterEvaluation = moduleContext.isAtLeastOneFwPlanned();

		// Example: two flashwares are planned and the author lists neither, so before is true,
		// after is false and NO_NEW_FW is set; if nothing was planned beforehand, the VP result is
		// left as it was.
		if (atLeastOneFwPlannedBeforeEvaluation && !atLeastOneFwPlannedAfterEvaluation) {
			logger.info(title, "Result - no new flashkey(s)/ no new software");
			moduleContext.setVpResult(FlashwareUpdateCalculationResult.NO_NEW_FW);
		}

		logger.info(title, "Result: No errors occurred, using flashkeys provided by author: " + keysProvidedByAuthor);
	}

	private List<String> createFlashKeyList(final String rawKeysProvidedByAuthor) {
		List<String> flashKeys;
		// Both "" and "---" mean no keys; the explicit check matters because splitting "" would
		// give a list holding one empty key rather than an empty list.
		boolean seemsEmpty = "".equals(rawKeysProvidedByAuthor) || "---".equals(rawKeysProvidedByAuthor);
		if (seemsEmpty) {
			flashKeys = Lists.newArrayList();
			logger.debug("Keys provided by the author seem empty. Using empy list for further processing.");
		} else {
			// String.split takes a regex, so the bar is escaped. "A|B" gives [A, B], "A||B" keeps
			// an empty middle key, and trailing empties as in "A|" are dropped. Keys are not
			// trimmed, so spaces stay part of a key.
			flashKeys = Lists.newArrayList(rawKeysProvidedByAuthor.split("\\|"));
		}
		return flashKeys;
	}

	/**
	 * Format errors take precedence: the fitting-list check runs only when every key has a valid
	 * format, so one call reports either format failures or membership failures, never both. Each
	 * error is tagged with this ECU's name from the context.
	 */
	private void validateFlashKeysProvidedByAuthor(List<String> keysProvidedByAuthor)
			throws AuthorFlashwareFilterException {
		List<String> keysWithWrongFormat = searchForKeysWithWrongFormat(keysProvidedByAuthor);

		if (keysWithWrongFormat.isEmpty()) {
			logger.debug("No keys with wrong format found. Moving on.");
			FlashWareList fittingFlashWares = moduleContext.getFittingFlashWares();

			List<String> keysNotContainedInFittingList = searchForKeysNotContainedInFittingList(keysProvidedByAuthor,
					fittingFlashWares);

			if (keysNotContainedInFittingList.isEmpty()) {
				logger.debug("No keys missing in fitting list found. Moving on.");
			} else {
				String message = "Invalid Flashkeys: " + keysNotContainedInFittingList;

				IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.AUTHOR_WRONG_FLASHKEY)
						.withDiogenesName(moduleContext.getDiogenesName())
						.build();

				logger.error("AUTHOR_WRONG_FLASHKEY " + message);
				throw new AuthorFlashwareFilterException(message, error);
			}
		} else {
			String message = "Defect Flashkeys: " + keysWithWrongFormat;

			IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.AUTHOR_WRONG_FLASHKEY_FORMAT)
					.withDiogenesName(moduleContext.getDiogenesName())
					.build();

			logger.error("AUTHOR_WRONG_FLASHKEY_FORMAT - " + message);
			throw new AuthorFlashwareFilterException(message, error);
		}
	}

	/**
	 * Keys are matched by exact string equality against getFlashWareIdAndZgs, the same form the
	 * fitting check uses; flashwares whose key matches keep their current status.
	 */
	private void unplanFlashwareWhoseKeyIsNotProvidedByAuthor(FlashWareList flashWares,
			List<String> keysProvidedByAuthor) {
		for (IFlashWare flashWare : flashWares) {
			final String flashWareIdAndZgs = flashWare.getFlashWareIdAndZgs();
			boolean keyAccepted = keysProvidedByAuthor.contains(flashWareIdAndZgs);
			if (!keyAccepted) {
				logger.debug("Unplanning flashware: " + flashWareIdAndZgs);
				flashWare.setFlashingStatus(FlashingStatus.NotToBeFlashed);
			}
		}
	}

	/**
	 * A key that matches a flashware already in the ECU context is judged by that instance's part
	 * number and reported by its logging id. Otherwise a new SoftwarePartnumber is built from the
	 * key and reported verbatim. An empty input list yields an empty result.
	 */
	private List<String> searchForKeysWithWrongFormat(List<String> keysProvidedByAuthor) {
		List<String> keysWithWrongFormat = Lists.newArrayList();

		for (String keyProvidedByAuthor : keysProvidedByAuthor) {

			SoftwarePartnumber flashwareId = new SoftwarePartnumber(keyProvidedByAuthor);

			IEcuContextFlashware existingFlashWareInContext = moduleContext
					.getExistingFlashWareFromContext(flashwareId);

			if (existingFlashWareInContext == null) {
				// flashware id was created here from the author's key
				if (!flashwareId.isValid()) {
					String invalidFlashkey = flashwareId.getVerbatimPartnumber();
					keysWithWrongFormat.add(invalidFlashkey);
					logger.error("Invalid flashkey (created instance): " + flashwareId);
				}
			} else {
				// flashware instance was retrieved from the ECU context
				if (!existingFlashWareInContext.getPartnumber().isValid()) {
					String flashwareIdLogging = existingFlashWareInContext.getFlashwareIdLogging();
					keysWithWrongFormat.add(flashwareIdLogging);
					logger.error("Invalid flashkey (instance from ECU context): " + flashwareIdLogging);
				}
			}
		}

		return keysWithWrongFormat;
	}

	/**
	 * Keeps the author's order and duplicates, so a key that is listed twice and missing from the
	 * fitting list appears twice in the error message.
	 */
	private List<String> searchForKeysNotContainedInFittingList(List<String> keysProvidedByAuthor,
			FlashWareList fittingFlashkeys) {
		List<String> keysNotInFittingList = Lists.newArrayList();
		for (String keyProvidedByAuthor : keysProvidedByAuthor) {
			boolean isKeyElementOfList = isKeyElementOfList(keyProvidedByAuthor, fittingFlashkeys);
			if (!isKeyElementOfList) {
				keysNotInFittingList.add(keyProvidedByAuthor);
			}
		}
		return keysNotInFittingList;
	}

	/**
	 * Linear scan that stops at the first flashware whose getFlashWareIdAndZgs value equals the
	 * key.
	 */
	private boolean isKeyElementOfList(String keyToSearchFor, FlashWareList flashwareList) {
		for (IFlashWare flashwareWithKeyToCompareWith : flashwareList) {
			if (keyToSearchFor.equals(flashwareWithKeyToCompareWith.getFlashWareIdAndZgs())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the three lists after any unplanning, so the download row shows the final plan; the
	 * raw author string is appended only when one was read.
	 */
	private void logResults(String flashkeysForDownloadProvidedByAuthor) {
		final FlashWareList allFittingFlashkeys = moduleContext.getFittingFlashWares();
		final FlashWareList newFlashkeys = moduleContext.getNewFlashWares();
		final FlashWareList downloadFlashkeys = moduleContext.getFlashWaresForDownload();

		List<String[]> logMsgs = new ArrayList<>();
		logMsgs.add(new String[] { "Fittings: ", allFittingFlashkeys.getFwSnrAsStringHttpLog() });
		logMsgs.add(new String[] { "New Flashware : ", newFlashkeys.getFwSnrAsStringHttpLog() });
		logMsgs.add(new String[] { "Download FlashKeys: ", downloadFlashkeys.getFwSnrAsStringHttpLog() });
		logger.logInfoTable(title, logMsgs);

		if (flashkeysForDownloadProvidedByAuthor != null) {
			logger.info(title, "Flashkeys provided by the author: " + flashkeysForDownloadProvidedByAuthor);
		}
	}

}
