package com.ixtatia.flashtactic.flash.datacontainer.flashware;

import com.ixtatia.flashtactic.common.types.SoftwarePartnumber;

/**
 * Description of delta flash related data that relevant for the search.<br>
 * <br>
 */
public class FlashWareDescription implements Comparable<FlashWareDescription> {

	/**
	 * original subject to create this object.
	 */
	private final String originBaseArgument;

	/**
	 * part number of the target file.
	 */
	private SoftwarePartnumber targetPartNumber;

	/**
	 * The ZGS part of {@link #targetPartNumber}.
	 */
	private String targetZgs;

	/**
	 * part number of the source file.
	 */
	private SoftwarePartnumber sourcePartnumber;

	/**
	 * The ZGS part of {@link #sourcePartnumber}.
	 */
	private String sourceZgs;

	/**
	 * Version of the delta software.
	 */
	private String deltaVersion;

	/**
	 * Software stand of the target partnumber.
	 */
	private String targetSwStand;

	/**
	 * Software stand of the source partnumber.
	 */
	private String sourceSwStand;

	/**
	 * flash file type.
	 */
	private FlashLinkType flashLinkType;

	/**
	 * Relevant part of {@link #originBaseArgument} that is relevant for searching a file.
	 */
	private String searchFlashSessionKey;

	/**
	 * Constructor
	 *
	 * @param originBaseKey
	 *            Base for flash access.
	 */
	FlashWareDescription(final String originBaseKey) {
		// Only the origin key is fixed. All other fields are filled through the package-private
		// setters, normally once by FlashWareDescBuilder.
		this.originBaseArgument = originBaseKey;

	}

	/**
	 * @return the origin base flash string
	 */
	public String getOriginFlashwareDescriptionBase() {
		return originBaseArgument;
	}

	/**
	 * @return Relevant part of {@link #originBaseArgument} that is relevant for searching a file.
	 */
	public String getSearchFlashSessionKey() {
		return searchFlashSessionKey;
	}

	/**
	 * @param searchFlashSessionKey
	 *            the searchFlashSessionKey to set
	 */
	void setSearchFlashSessionKey(final String searchFlashSessionKey) {
		this.searchFlashSessionKey = searchFlashSessionKey;
	}

	/**
	 * Sets the targetSwStand.
	 *
	 * @param targetSwStand
	 *            the new targetSwStand
	 */
	void setTargetSwStand(final String targetSwStand) {
		this.targetSwStand = targetSwStand;
	}

	/**
	 * Sets the sourceSwStand.
	 *
	 * @param sourceSwStand
	 *            the new sourceSwStand
	 */
	void setSourceSwStand(final String sourceSwStand) {
		this.sourceSwStand = sourceSwStand;
	}

	/**
	 * @return the targetPartNumber
	 */
	public SoftwarePartnumber getTargetPartNumber() {
		return targetPartNumber;
	}

	/**
	 * @param targetPartNumber
	 *            the targetPartNumber to set
	 */
	void setTargetPartNumber(final SoftwarePartnumber targetPartNumber) {
		this.targetPartNumber = targetPartNumber;
		// A null part number leaves any earlier targetZgs in place instead of clearing it.
		if (targetPartNumber != null) {
			this.targetZgs = targetPartNumber.getZgsOrDefault();
		}
	}

	/**
	 * @return the sourcePartnumber
	 */
	public SoftwarePartnumber getSourcePartnumber() {
		return sourcePartnumber;
	}

	/**
	 * @param sourcePartnumber
	 *            the sourcePartnumber to set
	 */
	void setSourcePartnumber(final SoftwarePartnumber sourcePartnumber) {
		this.sourcePartnumber = sourcePartnumber;
		// The same rule applies to the source: null leaves sourceZgs unchanged.
		if (sourcePartnumber != null) {
			this.sourceZgs = sourcePartnumber.getZgsOrDefault();
		}
	}

	/**
	 * @return the deltaVersion
	 */
	public String getDeltaVersion() {
		return deltaVersion;
	}

	/**
	 * @param deltaVersion
	 *            the deltaVersion to set
	 */
	void setDeltaVersion(final String deltaVersion) {
		this.deltaVersion = deltaVersion;
	}

	/**
	 * @return the flashLinkType
	 */
	public FlashLinkType getFlashLinkType() {
		return flashLinkType;
	}

	/**
	 * @param flashLinkType
	 *            the flashLinkType to set
	 */
	void setFlashLinkType(final FlashLinkType flashLinkType) {
		this.flashLinkType = flashLinkType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only what compareTo (and so equals) reads alike in all equals: key length and part
		// numbers. Delta versions match by number ("05" and "5"), so their text is not hashed.
		result = prime * result + (searchFlashSessionKey == null ? 0 : searchFlashSessionKey.length());
		result = prime * result + (sourcePartnumber == null ? 0 : sourcePartnumber.hashCode());
		result = prime * result + (targetPartNumber == null ? 0 : targetPartNumber.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final FlashWareDescription other = (FlashWareDescription) obj;
		// Equality is defined as compareTo returning 0. Since compareTo gives -1 for an UNDEFINED
		// argument, an UNDEFINED argument never equals a different instance.
		if (this.compareTo(other) == 0) {
			return true;
		}
		return false;
	}

	/*
	 * Compares by key length, then target partnumber, then source partnumber, then delta version.
	 * Each step is only evaluated if the previous one returned 0.
	 */
	@Override
	public int compareTo(FlashWareDescription toCompare) {
		// A null argument gives 1.
		int retVal = 1;
		if (toCompare != null) {
			retVal=doCompareFlashKeyLength(toCompare);
		} 
		return retVal;
	}

	/**
	 * Longer keys sort first because the other length is compared to this length. A 46-char delta
	 * key comes before a 32-char one, and both come before 14- and 10-char full software keys.
	 * An invalid argument gives -1, and an invalid description gives 1 against a valid argument,
	 * so invalid descriptions sort after valid ones.
	 */
	private int doCompareFlashKeyLength(FlashWareDescription toCompare) {
		int retVal = -1;
		if(toCompare.isValid() && !isValid()){
			retVal = 1;
		} else if(toCompare.isValid()){
			Integer origin = searchFlashSessionKey.length();
			Integer other = toCompare.getSearchFlashSessionKey().length();
			retVal = other.compareTo(origin);
			if(retVal==0){
				retVal=doCompareTargetPartNumber(toCompare);
			}
		}
		return retVal;
	}

	private int doCompareTargetPartNumber(FlashWareDescription toCompare) {
		final SoftwarePartnumber otherTargetPartNumber = toCompare.getTargetPartNumber();
		// This reverses SoftwarePartnumber's order, since the other part number is compared
		// against this one. Both target part numbers must be non-null once key lengths are equal.
		int retVal = otherTargetPartNumber.compareTo(this.targetPartNumber);
		if(retVal==0){
			retVal=doCompareSoftwarePartNumber(toCompare);
		}
		return retVal;
	}

	private int doCompareSoftwarePartNumber(FlashWareDescription toCompare) {
		final SoftwarePartnumber otherSourcePartnumber = toCompare.getSourcePartnumber();
		int retVal=0;
		// A description with a source part number sorts before one without.
		if (otherSourcePartnumber != null) {
			retVal = otherSourcePartnumber.compareTo(this.sourcePartnumber);
			if(retVal==0){
				retVal=doCompareDeltaVersion(toCompare);
			}
		} else if (sourcePartnumber != null) {
			retVal = -1;
		}
		return retVal;
	}

	private int doCompareDeltaVersion(FlashWareDescription toCompare) {
		final String otherDeltaVersion = toCompare.getDeltaVersion();
		int retVal = 0;
		// Versions are compared as numbers, highest first, so "10" sorts before "9" and "05"
		// equals "5". Versions built by FlashWareDescBuilder are two digits. A non-numeric version
		// throws NumberFormatException.
		if (otherDeltaVersion != null) {
			if (this.deltaVersion != null) {
				// parsing to long may fail if there is a blob with a very long version number
				final Long otherLongVal = Long.valueOf(otherDeltaVersion);
				final Long myLongVal = Long.valueOf(this.deltaVersion);
				retVal = otherLongVal.compareTo(myLongVal);
			}
		} else if (this.deltaVersion != null) {
			retVal = -1;
		}
		return retVal;
	}

	/**
	 * @return true, if the flash link type is not {@link FlashLinkType#UNDEFINED}
	 */
	public boolean isValid() {
		// A null link type also counts as valid here; the builder always sets one.
		return !FlashLinkType.UNDEFINED.equals(getFlashLinkType());
	}
}
