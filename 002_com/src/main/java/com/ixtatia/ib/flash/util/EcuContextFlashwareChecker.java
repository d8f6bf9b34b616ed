/*
 * Runs the fingerprint checks on a single IEcuContextFlashware held by
 * EcuContextFlashwareCheckerContext and throws FlashCheckException on the first failure. When
 * fingerprints are activated for the ECU, it checks the hardware/software and software/software
 * mismatch flags first and then the CRC-invalid flag. Unlike EcuByContextChecker it has no
 * boot-mode check, no per-part-number loop and no EcuContextException handling.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FingerprintMismatch;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class EcuContextFlashwareChecker {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuContextFlashwareChecker.class);
	private final EcuContextFlashwareCheckerContext context;

	public EcuContextFlashwareChecker(final EcuContextFlashwareCheckerContext contextParam) {
		this.context = contextParam;
	}

	/**
	 * With fingerprints off nothing is checked and the method returns normally; a
	 * ControlFlowException from the flag query propagates to the caller.
	 */
	public void checkFlashware() throws ControlFlowException, FlashCheckException {
		final String diogenesName = context.getDiogenesName();
		final boolean doCheckFingerPrint = context.isFingerprintActivated();

		if (doCheckFingerPrint) {
			logger.info("Fingerprint is active for ecu = " + diogenesName
					+ " - check flashware fingerprints");
			checkFlashwareFingerprints();
		} else {
			logger.info("Fingerprint is not active for ecu = " + diogenesName
					+ " - no check necessary");
		}
	}

	private void checkFlashwareFingerprints() throws FlashCheckException {
		final Optional<FingerprintMismatch> mismatch = getFingerprintMismatch();

		// Both mismatch kinds use POST_FLASH_FW_MISMATCH; only the FlashResult tells them apart.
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
		// Reached only when no mismatch flag is set, so a flashware with both a mismatch and an
		// invalid CRC reports the mismatch.
		if (hasCrcInvalidFingerprint()) {
			final String errorMessage = "UDS Fingerprint with invalid flag found";
			logger.error(errorMessage);
			final IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.POST_FLASH_INVALID_FINGERPRINT)
					.withDiogenesName(context.getDiogenesName())
					.build();
			throw new FlashCheckException(errorMessage, FlashResult.FINGERPRINT_ERROR, error);
		}
	}

	/**
	 * Maps the two flags to the FingerprintMismatch form; HW-SW wins when both flags are set, and
	 * the result is empty when neither is set.
	 */
	private Optional<FingerprintMismatch> getFingerprintMismatch() {
		final IEcuContextFlashware ctxtFw = context.getCtxtFw();
		if (ctxtFw.hasHwSwMismatch()) {
			return Optional.of(FingerprintMismatch.HWSW);
		} else if (ctxtFw.hasSwSwMismatch()) {
			return Optional.of(FingerprintMismatch.SWSW);
		}
		return Optional.empty();
	}

	private boolean hasCrcInvalidFingerprint() {
		// Reads the same stored flashware instance that the mismatch check used.
		final IEcuContextFlashware ctxtFw = context.getCtxtFw();
		return ctxtFw.hasCrcInvalidFingerprint();
	}

}
