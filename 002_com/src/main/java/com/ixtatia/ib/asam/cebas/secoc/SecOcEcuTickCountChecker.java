package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.SecOcEcuTickCountReaderData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class SecOcEcuTickCountChecker {

	/** Hex value of the first tick count byte that marks a synchron state */
	private static final String SYNC_BYTE = "80";

	/**
	 * Masking turns the signed byte into an int from 0 to 255 before formatting, so 0x80 prints as
	 * "80".
	 */
	private static final int FF = 0xff;

	private static final IBProtocol logger = IBProtocol.getLogger(SecOcEcuTickCountChecker.class);

	private final IAsamService asamServiceAdapter;

	public SecOcEcuTickCountChecker(final IAsamService asamServiceAdapter) {
		this.asamServiceAdapter = asamServiceAdapter;
	}

	/**
	 * Check if the TickCount is in synchron state.
	 *
	 * @return true, if the first byte is the sync byte; false otherwise; empty if
	 *         the tick count could not be read or is invalid.
	 */
	public Optional<Boolean> checkTickCountSynchron() throws ControlFlowException {
		try {
			final SecOcEcuTickCountReader ecuTickCountReader = new SecOcEcuTickCountReader(asamServiceAdapter);
			final SecOcEcuTickCountReaderData tickCountData = ecuTickCountReader.read();
			final byte[] tickCount = tickCountData.getTickCount();

			final Optional<Boolean> result = isTickCountSynchron(tickCount);
			logger.info("Ecu tick count synchron = " + result);
			return result;
		} catch (final AsamAccessException e) {
			logger.error("Could not read ecu tick count", e);
		}
		return Optional.empty();
	}

	/**
	 * Only the first byte is checked and the remaining bytes are ignored. Returns empty for null
	 * or zero-length input, and the caller passes that on unchanged.
	 */
	private Optional<Boolean> isTickCountSynchron(final byte[] tickCount) {
		Optional<Boolean> result = Optional.empty();
		if (tickCount != null) {
			if (tickCount.length > 0) {
				final String value = String.format("%02X", tickCount[0] & FF);
				if (SYNC_BYTE.equals(value)) {
					logger.info("Tick count sync byte indicates true");
					result = Optional.of(Boolean.TRUE);
				} else {
					logger.info("Tick count sync byte indicates false");
					result = Optional.of(Boolean.FALSE);
				}
			} else {
				logger.error("Tick count is not valid (invalid length)");
			}
		} else {
			logger.error("Tick count is not valid (null)");
		}
		return result;
	}
}
