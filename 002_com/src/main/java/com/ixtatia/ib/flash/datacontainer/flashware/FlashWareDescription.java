/*
 * Holds one parsed flashware description: target and source part numbers, zgs values, software
 * stands, delta version, link type and the session search key, plus the raw string it came from.
 * The nested Builder collects these values, and build copies them into a new immutable instance.
 * Ordering and equality are handed to FlashWareDescriptionComparator, and the full, delta and
 * valid queries come from the FlashLinkType.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

import com.ixtatia.ib.common.types.SoftwarePartnumber;

/**
 * Built only through Builder, and all fields are final. equals and compareTo both go through
 * FlashWareDescriptionComparator. They look at validity, search key length, part numbers and delta
 * version. originBaseArgument is never compared. hashCode covers only the validity and the search
 * key length, which all equal descriptions share.
 */
public final class FlashWareDescription implements Comparable<FlashWareDescription> {
	/**
	 * Compared with SoftwarePartnumber.compareTo, or by getMainPart alone when either side is
	 * MBOS.
	 */
	private final SoftwarePartnumber targetPartNumber;
	private final SoftwarePartnumber sourcePartnumber;
	private final String targetZgs;
	private final String sourceZgs;
	
	/**
	 * Kept as a string but compared as a number: the comparator parses it with Long.valueOf, so 03
	 * and 3 are equal and a non-numeric value makes equals and compareTo throw
	 * NumberFormatException.
	 */
	private final String deltaVersion;
	private final String targetSwStand;
	private final String sourceSwStand;

	private final FlashLinkType flashLinkType;
	private final String searchFlashSessionKey; // A186 906 52 02 F01 12 0005-0056 1710240 => LAZ20Y
	/**
	 * Only reported by getOriginFlashwareDescriptionBase and toString; two descriptions built from
	 * different strings can still be equal.
	 */
	private final String originBaseArgument;

	private FlashWareDescription(final Builder builder) {
		this.originBaseArgument = builder.originBaseArgument;
		this.searchFlashSessionKey = builder.searchFlashSessionKey;
		this.targetPartNumber = builder.targetPartNumber;
		this.sourcePartnumber = builder.sourcePartnumber;
		this.targetSwStand = builder.targetSwStand;
		this.sourceSwStand = builder.sourceSwStand;
				
		this.deltaVersion = builder.deltaVersion;
		this.flashLinkType = builder.flashLinkType;
		this.targetZgs = builder.targetZgs;
		this.sourceZgs = builder.sourceZgs;

	}
	
	public String getOriginFlashwareDescriptionBase() {
		return this.originBaseArgument;
	}

	public String getSearchFlashSessionKey() {
		return searchFlashSessionKey;
	}

	public String getTargetSwStand() {
		return targetSwStand;
	}

	public String getSourceSwStand() {
		return sourceSwStand;
	}

	public SoftwarePartnumber getTargetPartNumber() {
		return targetPartNumber;
	}

	public String getTargetZgs() {
		return targetZgs;
	}
	
	public SoftwarePartnumber getSourcePartnumber() {
		return sourcePartnumber;
	}

	public String getSourceZgs() {
		return sourceZgs;
	}

	public String getDeltaVersion() {
		return deltaVersion;
	}

	public FlashLinkType getFlashLinkType() {
		return flashLinkType;
	}

	/**
	 * The type queries below dereference flashLinkType, so it must not be null; the Builder
	 * defaults it to UNDEFINED, so a build with no type set gives an invalid description instead
	 * of failing.
	 */
	public boolean isFullSw() {
		return this.flashLinkType.isFullSoftware();
	}

	public boolean isDeltaSw() {
		return this.flashLinkType.isDeltaSoftware();
	}

	public boolean isValid() {
		return flashLinkType.isValid();
	}

	@Override
	public int hashCode() {
		// Part numbers may match by their main part (MBOS), delta versions by number, and all
		// invalid descriptions match: only the key length of a valid one is shared by all equals.
		return isValid() ? searchFlashSessionKey.length() : 0;
	}

	/**
	 * Fields are compared only when both descriptions are valid: any two invalid ones are equal,
	 * and two valid ones need non-null search keys because the comparator reads their lengths
	 * first.
	 */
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

		return new FlashWareDescriptionComparator(this, other).isMatch();
	}

	/**
	 * Null and invalid descriptions sort first, then shorter search keys, so keys of length 6 and
	 * 8 are ordered by length before any part number is looked at.
	 */
	@Override
	public int compareTo(final FlashWareDescription other) {
		return new FlashWareDescriptionComparator(this, other).compare();
	}

	/**
	 * The key, part number and type setters are public, while the zgs, software stand and delta
	 * version setters are package-private, so only code in this package can set those.
	 */
	public static class Builder {
		private final String originBaseArgument;
		private String targetZgs;
		private String sourceZgs;
		private SoftwarePartnumber targetPartNumber;
		private SoftwarePartnumber sourcePartnumber;
		
		private String deltaVersion;
		private String targetSwStand;
		private String sourceSwStand;
		
		private String searchFlashSessionKey;
		private FlashLinkType flashLinkType = FlashLinkType.UNDEFINED;
		
		public Builder(final String originBaseArgument) {
			this.originBaseArgument = originBaseArgument;
		}
		
		Builder sourceZgs(final String sourceZgs) {
			this.sourceZgs = sourceZgs;
			return this;
		}
		
		Builder targetZgs(final String targetZgs) {
			this.targetZgs = targetZgs;
			return this;
		}
		
		public Builder searchFlashSessionKey(final String searchFlashSessionKey) {
			this.searchFlashSessionKey = searchFlashSessionKey;
			return this;
		}

		
		public Builder targetPartNumber(final SoftwarePartnumber targetPartNumber) {
			this.targetPartNumber = targetPartNumber;
			return this;
		}

		public Builder sourcePartnumber(final SoftwarePartnumber sourcePartnumber) {
			this.sourcePartnumber = sourcePartnumber;
			return this;
		}

		Builder targetSwStand(final String targetSwStand) {
			this.targetSwStand = targetSwStand;
			return this;
		}
		
		Builder sourceSwStand(final String sourceSwStand) {
			this.sourceSwStand = sourceSwStand;
			return this;
		}
		
		Builder deltaVersion(final String deltaVersion) {
			this.deltaVersion = deltaVersion;
			return this;
		}
		
		public Builder flashLinkType(final FlashLinkType flashLinkType) {
			this.flashLinkType = flashLinkType;
			return this;
		}

		/**
		 * Each call makes a new instance from the builder's current values, so one builder can
		 * produce several descriptions.
		 */
		public FlashWareDescription build() {
			return new FlashWareDescription(this);
		}

	}

	@Override
	public String toString() {
		return "FlashWareDescription [targetPartNumber=" + targetPartNumber + ", sourcePartnumber=" + sourcePartnumber
				+ ", targetZgs=" + targetZgs + ", sourceZgs=" + sourceZgs
				+ ", deltaVersion=" + deltaVersion + ", targetSwStand=" + targetSwStand + ", sourceSwStand="
				+ sourceSwStand + ", flashLinkType=" + flashLinkType + ", searchFlashSessionKey=" + searchFlashSessionKey
				+ ", originBaseArgument=" + originBaseArgument + "]";
	}

	
}
