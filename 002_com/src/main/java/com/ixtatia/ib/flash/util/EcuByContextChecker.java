/*
 * Checks an ECU's live context after flashing and throws FlashCheckException, carrying a specific
 * FlashResult and IbError, when the context shows a problem. checkEcu runs the fingerprint checks
 * first, but only when fingerprints are activated for the ECU, and then rejects an ECU that
 * reports boot mode; the first failure ends the sequence. The fingerprint checks look at the
 * EcuContext mismatch flag and then at each written flashware part number, first for invalid
 * fingerprints that differ from that part number and then for invalid fingerprints of the part
 * number itself. All data is read through EcuByContextCheckerContext.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuByContextChecker {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuByContextChecker.class);
	private final EcuByContextCheckerContext context;

	public EcuByContextChecker(final EcuByContextCheckerContext contextParam) {
		this.context = contextParam;
	}

	/**
	 * A ControlFlowException from reading the fingerprint flag is not caught and reaches the
	 * caller unchanged; only EcuContextException is turned into a FlashCheckException.
	 */
	public void checkEcu() throws ControlFlowException, FlashCheckException {
		try {
			final String diogenesName = context.getDiogenesName();
			final boolean doCheckFingerPrint = context.isFingerprintActivated();

			if (doCheckFingerPrint) {
				logger.info("Fingerprint is active for ecu = " + diogenesName
						+ " - check ecu fingerprints");
				checkEcuFingerprints();
			} else {
				logger.info("Fingerprint is not active for ecu = " + diogenesName
						+ " - no check necessary");
			}
			// Boot mode is checked even when fingerprints are off, but only after any fingerprint
			// checks have passed, so a fingerprint error is reported instead of a boot-mode state.
			final boolean isEcuInBootmode = context.isInBootmode();
			if (isEcuInBootmode) {
				final String errorMessage = "Context reports Bootmode";
				logger.error(errorMessage);
				final IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_BOOTMODE)
						.withDiogenesName(context.getDiogenesName())
						.build();
				throw new FlashCheckException(errorMessage, FlashResult.BOOTMODE_VIA_CONTEXT, error);
			}
		} catch (final EcuContextException e) {
			final String errorMessage = "Failed to get EcuContext! No FingerPrintCheck will be done.";
			logger.error(errorMessage, e);
			// The exception's own IbError is kept when it carries one; otherwise an
			// ECU_CONTEXT_ERROR naming this ECU is used.
			throw new FlashCheckException(errorMessage, FlashResult.GET_CURRENT_CONTEXT_FAILED, e
					.getError().orElse(buildEcuContextError()));
		}
	}

	private IbError buildEcuContextError() {
		return IbErrorBuilder.withDefinition(IbErrorCodesCentral.ECU_CONTEXT_ERROR)
				.withDiogenesName(context.getDiogenesName())
				.build();
	}

	/**
	 * Lets EcuContextException pass up to checkEcu, which converts it into a FlashCheckException.
	 */
	private void checkEcuFingerprints() throws FlashCheckException, EcuContextException {
		final EcuContext ecuContext = context.getEcuContext();
		final EcuContextFlashwareList fwSnr = ecuContext.getFwSnrList();
		// Without a FwSnr list no fingerprint rule runs, not even the mismatch check; the method
		// only logs a warning and returns.
		if (fwSnr != null) {
			final Optional<FingerprintMismatch> mismatch = ecuContext.getFingerprintMismatch();

			// HWSW and SWSW share the error code POST_FLASH_FW_MISMATCH and differ only in the
			// FlashResult; an empty Optional or any other value lets the part-number checks run.
			if (mismatch.isPresent() && mismatch.get() == FingerprintMismatch.HWSW) {
				logger.info("ECU (Fingerprint-FW-Mismatch) found: HW-SW Mismatch");
				final String errorMessage = "UDS Fingerprint with FW-Mismatch flag found";
				logger.error(errorMessage);
				final IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_FW_MISMATCH)
						.withDiogenesName(context.getDiogenesName())
						.build();
				throw new FlashCheckException(errorMessage, FlashResult.FW_MISMATCH_HWSW, error);
			} else if (mismatch.isPresent() && mismatch.get() == FingerprintMismatch.SWSW) {
				logger.info("ECU (Fingerprint-FW-Mismatch) found: SW-SW Mismatch");
				final String errorMessage = "UDS Fingerprint with FW-Mismatch flag found";
				logger.error(errorMessage);
				final IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_FW_MISMATCH)
						.withDiogenesName(context.getDiogenesName())
						.build();
				throw new FlashCheckException(errorMessage, FlashResult.FW_MISMATCH_SWSW, error);
			}
			final FlashWareList writtenFlashWare = context.getWrittenFlashWare();
			// The unflashed check runs over all written flashware before the flashed check starts,
			// so when both would fail, FINGERPRINT_ERROR_UNFLASHED is the one reported.
			checkUnflashedEcuFingerprints(fwSnr, writtenFlashWare);
			checkFlashedEcuFingerprints(fwSnr, writtenFlashWare);
		} else {
			logger.warn("FingerprintCheck is not possible - no FwSnr available = NULL");
		}
	}

	private void checkUnflashedEcuFingerprints(final EcuContextFlashwareList fwSnr,
			final FlashWareList writtenFlashWare) throws FlashCheckException {
		// An empty written-flashware list passes without error; the first matching part number
		// throws and ends the loop.
		for (final IFlashWare flashWare : writtenFlashWare) {
			final SoftwarePartnumber partnumber = flashWare.getPartnumber();
			if (fwSnr.hasInvalidUdsFingerprintsDifferentToSoftwarePartnumber(partnumber)) {
				logger.info("ECU (Fingerprint-Error) found for unflashed ECU");
				final String errorMessage = "UDS Fingerprint with invalid flag found";
				logger.error(errorMessage);
				final IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_INVALID_FINGERPRINT_UNFLASHED)
						.withDiogenesName(context.getDiogenesName())
						.build();
				throw new FlashCheckException(errorMessage, FlashResult.FINGERPRINT_ERROR_UNFLASHED, error);
			}
		}
	}

	private void checkFlashedEcuFingerprints(final EcuContextFlashwareList fwSnr,
			final FlashWareList writtenFlashWare) throws FlashCheckException {
		for (final IFlashWare flashWare : writtenFlashWare) {
			final SoftwarePartnumber partnumber = flashWare.getPartnumber();
			// Fails when the FwSnr list marks the fingerprint for this written part number as
			// invalid, reported with POST_FLASH_INVALID_FINGERPRINT rather than the unflashed code
			// used above.
			if (fwSnr.isUdsFingerprintInvalidForSoftwarePartnumber(partnumber)) {
				logger.info("ECU (Fingerprint-Error) found for flashed ECU");
				final String errorMessage = "UDS Fingerprint with invalid flag found";
				logger.error(errorMessage);
				final IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_INVALID_FINGERPRINT)
						.withDiogenesName(context.getDiogenesName())
						.build();
				throw new FlashCheckException(errorMessage, FlashResult.FINGERPRINT_ERROR, error);
			}
		}
	}

}
