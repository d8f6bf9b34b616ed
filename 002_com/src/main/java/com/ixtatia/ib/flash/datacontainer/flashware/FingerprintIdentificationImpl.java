/*
 * ECU context entry for a fingerprint partition: the raw status value is wrapped once in
 * FingerprintStatusInfo, which answers the CRC and mismatch queries. The ignore flag is passed
 * into every mismatch query and into fingerprint formatting, so it can change their results per
 * entry. The entry is valid only with a valid part number and a CRC-valid fingerprint, and the
 * optional YWP version appears in log output and through getSwVersionYwp.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

import java.util.Optional;

/**
 * This high abstraction level class is used for fw fingerprints in ecu context.
 * This class serves data to ViewProgramming as well as to logging.
 * 
 *
 */
public class FingerprintIdentificationImpl extends AbstractEcuContextFlashware {

	private final FingerprintStatusInfo fingerprintStatus;
	// flag if FW Mismatch (in fingerprint) based on the reProgrammingProcess state must be ignored
	private final boolean ignoreMismatchBasedOnReprogrammingProcessState;
	private final String swVersionYwp;
	
	public FingerprintIdentificationImpl(final SoftwarePartnumber partnumber, final FlashWareType fwType, 
			long lFingerPrintStatusInfo, String swVersionYwp, boolean ignoreMismatchBasedOnReprogrammingProcessState) {
		super(partnumber, fwType);
		this.fingerprintStatus = new FingerprintStatusInfo(lFingerPrintStatusInfo);
		this.swVersionYwp = swVersionYwp;
		this.ignoreMismatchBasedOnReprogrammingProcessState = ignoreMismatchBasedOnReprogrammingProcessState;
	}
	
	@Override
	public boolean hasCrcInvalidFingerprint() {
		return fingerprintStatus.hasCrcInvalidFingerprint();
	}
	
	@Override
	public boolean hasSwSwMismatch() {
		return fingerprintStatus.hasSoftwareSoftwareMismatch(ignoreMismatchBasedOnReprogrammingProcessState);
	}
	
	@Override
	public boolean hasHwSwMismatch() {
		return fingerprintStatus.hasHardwareSoftwareMismatch(ignoreMismatchBasedOnReprogrammingProcessState);
	}
	
	@Override
	public boolean isValid() {
		// A CRC-invalid fingerprint makes the entry invalid even when the part number itself is
		// valid.
		boolean useFlashwareIdForVpInput = super.isValid() && !fingerprintStatus.hasCrcInvalidFingerprint();
		return useFlashwareIdForVpInput;
	}
	
	public boolean isFingerprintOk() {
		// True only if the CRC is valid and neither mismatch holds;
		// EcuContextFlashwareList.allFingerprintsOk relies on this.
		if (!hasCrcInvalidFingerprint() 
			    && !hasHwSwMismatch()
			    && !hasSwSwMismatch()) {
			return true;
		}
		return false;
	}
	
	@Override
	public String getFlashwareIdGui() {
		return getPartnumber().getMainPart();
	}
	
	@Override
	public String getFlashwareIdLogging() {
		// The log string is the main part, then the bracketed YWP text if present, then the
		// formatted fingerprint status, joined without separators.
		final StringBuffer sbRet = new StringBuffer();	
		sbRet.append(getPartnumber().getMainPart());
		sbRet.append(formatSwVersionYwp());
		sbRet.append(fingerprintStatus.formatFingerprint(ignoreMismatchBasedOnReprogrammingProcessState));
		return sbRet.toString();
	}
	
	@Override
	public Optional<String> getSwVersionYwp(){
		// A null version from the constructor becomes an empty Optional.
		return Optional.ofNullable(swVersionYwp);
	}

	private Object formatSwVersionYwp() {
		Optional<String> swVersionYwp = getSwVersionYwp();
		if(swVersionYwp.isPresent()){
			StringBuffer sb = new StringBuffer();
			sb.append("[swVersionYwp = ");
			sb.append(swVersionYwp.get());
			sb.append("]");
			return sb.toString();
		}
		
		return "";
	}
	
}
