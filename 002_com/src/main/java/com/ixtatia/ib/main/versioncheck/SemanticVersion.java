package com.ixtatia.ib.main.versioncheck;

import java.util.Arrays;

/**
 * Represents a semantic version consisting of dot-separated numbers.
 */
public class SemanticVersion {
	/**
	 * Stored as passed in, not copied, so callers must not change the array afterwards. Parsed
	 * versions hold two to four entries, and "*" is held as Integer.MAX_VALUE.
	 */
	private final int[] digits;

	/**
	 * Creates a new semantic version
	 *
	 * @param versionDigits the digits of the version
	 */
	SemanticVersion(int[] versionDigits) {
		digits = versionDigits;
	}

	/**
	 * Checks if the two versions are on the same branch. I.e. both versions have
	 * the same number of digits and, for two-digit versions, the same first digit,
	 * otherwise the same first three digits. Also, if the two versions are
	 * literally the same instance, they are considered to be on the same branch.
	 *
	 * @param other
	 *            the semantic version to compare with
	 * @return true if both versions are on the same same branch, false if not
	 */
	boolean isInSameBranchAs(SemanticVersion other) {
		// if both references lead to the same location, we don't need to further check
		if (this == other) {
			return true;
		}

		final boolean isSameBranch;
		if (digits.length != other.digits.length) {
			isSameBranch = false;
		} else if (digits.length == 2) {
			isSameBranch = digits[0] == other.digits[0];
		} else {
			isSameBranch = digits[0] == other.digits[0] && digits[1] == other.digits[1]
					&& digits[2] == other.digits[2];
		}
		return isSameBranch;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the array contents to match equals, so 6.0 and 6.0.0 differ in both.
		result = prime * result + Arrays.hashCode(digits);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final SemanticVersion other = (SemanticVersion) obj;
		if (digits.length != other.digits.length) {
			return false;
		}
		if (!Arrays.equals(digits, other.digits)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks if the current version is lower or equals to the specified version
	 * with regards to the semantic version number
	 * 
	 * @param other
	 *            the other version
	 * @return true if {@code this <= other}, else false.
	 */
	public boolean isLowerOrEquals(SemanticVersion other) {
		// Missing digits of other count as 0. Extra digits of other are never read, since they can
		// only keep this at or below other. So 6.1 <= 6.1.3 is true, and 6.1.3 <= 6.1 is false.
		for (int i = 0; i < this.digits.length; ++i) {
			int otherNumber = 0;
			if (other.digits.length > i) {
				otherNumber = other.digits[i];
			}
			if (this.digits[i] != otherNumber) {
				if (this.digits[i] < otherNumber) {
					return true;
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks if the current version is higher or equals to the specified version
	 * with regards to the semantic version number
	 * 
	 * @param other
	 *            the other version
	 * @return true if {@code this >= other}, else false.
	 */
	public boolean isHigherOrEquals(SemanticVersion other) {
		// Example: 6.1 against 6.1.3 gets through the first loop unchanged, and then the trailing
		// 3 makes the result false.
		for (int i = 0; i < this.digits.length; ++i) {
			int otherNumber = 0;
			if (other.digits.length > i) {
				otherNumber = other.digits[i];
			}
			if (this.digits[i] != otherNumber) {
				if (this.digits[i] > otherNumber) {
					return true;
				}
				return false;
			}
		}
		// missing digits of this version count as 0
		for (int i = this.digits.length; i < other.digits.length; ++i) {
			if (other.digits[i] > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks if the current version is higher with regards to the other version with
	 * regards to the semantic version number.
	 * 
	 * @param other
	 *            the other version
	 * @return true if {@code this > other}, else false.
	 */
	public boolean isHigherThan(SemanticVersion other) {
		// Equal versions give false. Extra digits of other are not read, because they cannot make
		// this strictly higher. So 6.1 > 6.1.0 is false, and 6.1.1 > 6.1 is true.
		for (int i = 0; i < this.digits.length; ++i) {
			int otherNumber = 0;
			if (other.digits.length > i) {
				otherNumber = other.digits[i];
			}
			if (this.digits[i] != otherNumber) {
				if (this.digits[i] > otherNumber) {
					return true;
				}
				return false;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sBuilder = new StringBuilder();
		// Needs at least one digit; [6, 0, 4] prints as 6.0.4.
		sBuilder.append(String.valueOf(digits[0]));
		for (int i = 1; i < this.digits.length; ++i) {
			sBuilder.append("." + digits[i]);
		}
		return sBuilder.toString();
	}
}
