/*
 * Plain ECU context entry that shows only the part number's main part in both GUI and log output,
 * and reports no mismatch, invalid fingerprint or YWP version.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

import java.util.Optional;

/**
 * This class represents a simple fw-id element without fingerprint or
 * bootloader specific information.
 *
 *
 */
public class DefaultIdentificationImpl extends AbstractEcuContextFlashware{

	public DefaultIdentificationImpl(SoftwarePartnumber flashwareid, FlashWareType flashWareType) {
		super(flashwareid, flashWareType);
	}

	@Override
	public String getFlashwareIdGui() {
		return getPartnumber().getMainPart();
	}
	
	@Override
	public String getFlashwareIdLogging() {
		return getPartnumber().getMainPart();
	}

	@Override
	public boolean hasSwSwMismatch() {
		return false;
	}

	@Override
	public boolean hasHwSwMismatch() {
		return false;
	}

	@Override
	public boolean hasCrcInvalidFingerprint() {
		return false;
	}

	@Override
	public Optional<String> getSwVersionYwp() {
		// Empty, so the list's GUI format with YWP shows "missing YWP" for this entry.
		return Optional.empty();
	}

}
