package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

/**
 * The key for a pair of an ECU and its variant, compared case-insensitively.
 * This is immutable.
 *
 */
public final class EcuVariantKey {

	private final String lowerCaseDiogenesName;
	private final String lowerCaseDiogenesVariant;

	private EcuVariantKey(final String diogenesName, final String diogenesVariant) {
		// Both parts are lower-cased once here, so equals and hashCode compare case-insensitively:
		// "DAS"/"0003" equals "das"/"0003". A null name or variant throws NullPointerException
		// here.
		this.lowerCaseDiogenesName = diogenesName.toLowerCase();
		this.lowerCaseDiogenesVariant = diogenesVariant.toLowerCase();
	}

	/**
	 * Create a new key for a pair of an Ecu and its variant.
	 *
	 * @param diogenesName
	 *            the ecu name (Typically something like "DAS" or "ERELAY")
	 * @param diogenesVariant
	 *            the variant in the ECU (Typically a number like 0003, 0005 .. but can be any string)
	 * @return the key for the given name and variant
	 */
	public static EcuVariantKey forNameAndVariant(final String diogenesName,
			final String diogenesVariant) {
		// Use this factory; the constructor is private.
		return new EcuVariantKey(diogenesName, diogenesVariant);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes exactly the two fields that equals compares, so equal keys always give equal
		// hashes.
		result = prime * result + ((this.lowerCaseDiogenesName == null) ? 0 : this.lowerCaseDiogenesName.hashCode());
		result = prime * result
				+ ((this.lowerCaseDiogenesVariant == null) ? 0 : this.lowerCaseDiogenesVariant.hashCode());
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
		// Exact class comparison; the class is final, so no subclass instance can match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final EcuVariantKey other = (EcuVariantKey) obj;
		if (this.lowerCaseDiogenesName == null) {
			if (other.lowerCaseDiogenesName != null) {
				return false;
			}
		} else if (!this.lowerCaseDiogenesName.equals(other.lowerCaseDiogenesName)) {
			return false;
		}
		if (this.lowerCaseDiogenesVariant == null) {
			if (other.lowerCaseDiogenesVariant != null) {
				return false;
			}
		} else if (!this.lowerCaseDiogenesVariant.equals(other.lowerCaseDiogenesVariant)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "EcuVariantKey [lowerCaseDiogenesName=" + this.lowerCaseDiogenesName + ", lowerCaseDiogenesVariant="
				+ this.lowerCaseDiogenesVariant + "]";
	}
}
