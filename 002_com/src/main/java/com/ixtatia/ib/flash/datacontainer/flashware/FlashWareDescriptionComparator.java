package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

/**
 * Compares 2 flashwaredescriptions:
 * null and invalid descriptions first, then by search key length,
 * target partnumber, source partnumber and finally by deltaversion.
 * For mbos only the main part of the partnumbers is compared.
 */
public class FlashWareDescriptionComparator {
	private final FlashWareDescription fwd1;
	private final FlashWareDescription fwd2;

	public FlashWareDescriptionComparator(final FlashWareDescription fwd1, final FlashWareDescription fwd2) {
		super();
		this.fwd1 = fwd1;
		this.fwd2 = fwd2;
	}

	/**
	 * true if compare returns zero, that means that both the partnumbers as the deltaversions are equal
	 */
	public boolean isMatch() {
		if (compare() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * rules when partnumbers do not match: - partnumber is compared first -
	 * deltaversion second
	 * 
	 */
	int compare() {
		// Order: nulls lowest, then invalid descriptions, then shorter search key, then target
		// part number, then source part number, then delta version.
		if (fwd1 == null) {
			if (fwd2 == null) {
				return 0;
			} else {
				return -1;
			}
		} else if (fwd2 == null) {
			return 1;
		}
		
		// invalid flashwaredescriptions are 'worse-off' than valid flashwaredescriptions.
		if (fwd1.isValid() == false) {
			if (fwd2.isValid() == false) {
				// Any two invalid descriptions compare as 0, so equals treats them as equal
				// whatever their other fields.
				return 0;
			} else {
				return -1;
			}
		} else if (fwd2.isValid() == false) {
			return 1;
		}

		int retVal = compareFlashKeyLength();
		if (retVal != 0) {
			return retVal;
		}

		// If either side is MBOS, both sides are compared by main part only.
		boolean isMbos = isMbos();
		
		retVal = compareTargetPartNumber(isMbos);
		if (retVal != 0) {
			return retVal;
		}

		retVal = compareSoftwarePartNumber(isMbos);
		if (retVal != 0) {
			return retVal;
		}

		retVal = compareDeltaVersion();
		return retVal;

	}
	
	private int compareFlashKeyLength() {
		// Both search keys must be non-null here. Only the lengths count, not the content.
		final Integer length1 = fwd1.getSearchFlashSessionKey().length();
		final Integer length2 = fwd2.getSearchFlashSessionKey().length();
		return length1.compareTo(length2);
	}


	private int compareTargetPartNumber(final boolean isMbos) {
		return comparePartnumbers(fwd1.getTargetPartNumber(), fwd2.getTargetPartNumber(), isMbos);
	}
	
	private int compareSoftwarePartNumber(final boolean isMbos) {
		return comparePartnumbers(fwd1.getSourcePartnumber(), fwd2.getSourcePartnumber(), isMbos);		
	}
	
	/**
	 * A null part number sorts before any non-null one.
	 */
	private static int comparePartnumbers(final SoftwarePartnumber pnr1, final SoftwarePartnumber pnr2, final boolean isMbos) {
		if (pnr1 == null) {
			if (pnr2 == null) {
				return 0;
			} else {
				return -1;
			}
		} else if (pnr2 == null) {
			return 1;
		} else {
			int r = 0;
			if (isMbos) {
				r = pnr1.getMainPart().compareTo(pnr2.getMainPart());
			} else {
				r = pnr1.compareTo(pnr2);
			}
			return r;
		}
	}

	private int compareDeltaVersion() {
		final String deltaVersion1 = fwd1.getDeltaVersion();
		final String deltaVersion2 = fwd2.getDeltaVersion();

		if (deltaVersion1 == null) {
			if (deltaVersion2 == null) {
				return 0;
			} else {
				return -1;
			}
		} else if (deltaVersion2 == null) {
			return 1;
		} else {
			// Delta versions must be decimal numbers, or Long.valueOf throws
			// NumberFormatException. They compare numerically, so "0103" equals "103" and "9"
			// sorts before "10".
			final Long long1 = Long.valueOf(deltaVersion1);
			final Long long2 = Long.valueOf(deltaVersion2);
			return long1.compareTo(long2);
		}
	}

	private boolean isMbos() {
		if (fwd1.getFlashLinkType() == FlashLinkType.MBOS || fwd2.getFlashLinkType() == FlashLinkType.MBOS) {
			return true;
		}
		return false;
	}
}
