package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

import com.google.common.base.Strings;

import java.util.Optional;

/**
 * The software redocumentation data of an ecu in the users vehicle: the
 * partnumber of a software and its optional zgs.
 *
 *
 */
public class SoftwareData implements RedocEcuSoftware {

	private final String partnumber;
	private final String zgs;

	/**
	 * Constructor for the SoftwareData.
	 *
	 * @param partnumber
	 *            partnumber of the software
	 *
	 */
	public SoftwareData(final String partnumber, final String zgs) {
		this.partnumber = partnumber;
		this.zgs = zgs;
	}

	/**
	 * returns the software's partnumber of the software
	 *
	 * @return the software's partnumber of the software
	 */
	@Override
	public String getPartNumber() {
		return partnumber;
	}

	/**
	 * returns the software's zgs
	 *
	 * @return the software's zgs
	 */
	@Override
	public Optional<String> getZgs() {
		// An empty zgs gives a present Optional holding "", not Optional.empty().
		return Optional.ofNullable(zgs);
	}

	/**
	 * Returns the partnumber in the form:
	 * 123456 (w/o zgs)
	 * 123456_89 (w zgs)
	 */
	@Override
	public String getPartNumberForValidation() {
		// Example: partnumber "123456" with zgs "89" gives "123456_89". With zgs null or "", the
		// part number is returned unchanged, which may be null.
		String partNumber = getPartNumber();

		if (!Strings.isNullOrEmpty(zgs)) {
			// String.valueOf turns a null part number into "null", so a null part number with zgs
			// "89" yields "null_89".
			partNumber = new StringBuilder(String.valueOf(getPartNumber())).append("_").append(zgs).toString();
		}
		return partNumber;
	}

	@Override
	public String toString() {
		return "SoftwareData [partnumber=" + partnumber + ", zgs=" + zgs + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// hashCode and equals use the same two fields, both null-aware, so equal objects hash
		// equally. An empty zgs and a null zgs count as different here, although both give the
		// same validation string.
		result = prime * result + ( ( partnumber == null ) ? 0 : partnumber.hashCode() );
		result = prime * result + ( ( zgs == null ) ? 0 : zgs.hashCode() );
		return result;
	}

	/**
	 * Compares an instance of the SoftwareData with an object.
	 * @param obj
	 * @return boolean, true: equal,  false: not equal
	 */
	@Override
	public boolean equals( final Object obj ) {
		if ( this == obj ) {
			return true;
		}
		if ( obj == null ) {
			return false;
		}
		// Comparing getClass means a subclass instance never equals a SoftwareData, even with
		// identical fields.
		if ( getClass() != obj.getClass() ) {
			return false;
		}
		final SoftwareData other = (SoftwareData) obj;
		if ( partnumber == null ) {
			if ( other.partnumber != null ) {
				return false;
			}
		} else if ( !partnumber.equals( other.partnumber ) ) {
			return false;
		}
		if ( zgs == null ) {
			if ( other.zgs != null ) {
				return false;
			}
		} else if ( !zgs.equals( other.zgs ) ) {
			return false;
		}
		return true;
	}
}
