/*
 * Wraps a string as its upper-cased form so that equality and hashing ignore case, letting such
 * values serve as map or set keys.
 */
package com.ixtatia.ib.common.util;

/**
 * Case Insensitive, hash-friendly String implementation
 */
public final class CaseInsensitiveString {

	private final String uppercaseString;

	private CaseInsensitiveString(final String string) {
		// A null input stays null, and two null-wrapping instances are equal with hash 31 (31 * 1
		// + 0).
		uppercaseString = string == null ? null : string.toUpperCase();
	}

	public static CaseInsensitiveString of(final String string) {
		return new CaseInsensitiveString(string);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (uppercaseString == null ? 0 : uppercaseString.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		final CaseInsensitiveString other = (CaseInsensitiveString) obj;
		if (uppercaseString == null) {
			if (other.uppercaseString != null) return false;
		} else if (!uppercaseString.equals(other.uppercaseString)) return false;
		return true;
	}

	@Override
	public String toString() {
		// Returns the upper-cased form, not the original: "abc" gives "ABC".
		return this.uppercaseString;
	}
}
