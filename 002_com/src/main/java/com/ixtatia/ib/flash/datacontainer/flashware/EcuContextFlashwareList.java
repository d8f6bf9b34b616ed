package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

/**
 * Internal list of various fw-partitions read from ECU.
 *
 */
public class EcuContextFlashwareList extends AbstractFlashwareList<IEcuContextFlashware>{
	
	/**
	 * @return true if one or more invalid uds fingerprints are found in flashware list,
	 *         otherwise false.
	 */
	public boolean hasInvalidUdsFingerprints() {
		boolean isInvalidUDSFingerprint = false;
		for (IEcuContextFlashware fw : this) {
			// Only fingerprint entries are counted here. The partnumber-based checks below ask
			// every entry, but in the shown classes only fingerprints can report an invalid CRC.
			if (fw instanceof FingerprintIdentificationImpl 
					&& fw.hasCrcInvalidFingerprint()) {
				isInvalidUDSFingerprint = true;
				break;
			}
		}
		return isInvalidUDSFingerprint;
	}
	
	/**
	 * @return true if all fingerprints found in flashware list are ok, otherwise false.
	 */
	public boolean allFingerprintsOk() {
		// An empty list, or one without fingerprint entries, counts as all ok.
		boolean areFingerprintsOk = true;
		for (IEcuContextFlashware fw : this) {
			if (fw instanceof FingerprintIdentificationImpl 
					&& !((FingerprintIdentificationImpl) fw).isFingerprintOk()) {
				areFingerprintsOk = false;
				break;
			}
		}
		return areFingerprintsOk;
	}
	
	/**
	 * @param partNumberToCheck partnumber whose fingerprints are not considered.
	 * @return true if any invalid UDS fingerprint is found, whose partnumber does not equal given partnumber.
	 */
	public boolean hasInvalidUdsFingerprintsDifferentToSoftwarePartnumber(SoftwarePartnumber partNumberToCheck) {
		boolean hasInvalidUDSFingerprint = false;
		for (IEcuContextFlashware fw : this) {
			// Entries whose partnumber equals the given one are excluded; every other entry is
			// checked.
			if (!fw.getPartnumber().equals(partNumberToCheck)
					&& fw.hasCrcInvalidFingerprint()) {
				hasInvalidUDSFingerprint = true;
				break;
			}
		}
		return hasInvalidUDSFingerprint;
	}
	
	/**
	 * @param partNumberToCheck to check if invalid fingerprint for this partnumber available
	 * @return true if isUds-Fingerprint invalid for given partnumber
	 */
	public boolean isUdsFingerprintInvalidForSoftwarePartnumber(SoftwarePartnumber partNumberToCheck) {
		boolean isUdsFingerprintInvalid = false;
		for (IEcuContextFlashware fw : this) {
			// Only entries with an equal partnumber are checked, so duplicates of that partnumber
			// are all considered.
			if (fw.getPartnumber().equals(partNumberToCheck)
					&& fw.hasCrcInvalidFingerprint()) {
				isUdsFingerprintInvalid = true;
				break;
			}
		}
		return isUdsFingerprintInvalid;
	}

}
