/*
 * Collects the flash file formats of one or more ASAM server types as a list of extensions and
 * answers whether a file extension is among them, ignoring case. The abstract filter uses this
 * check to skip files of any other format before their names are looked at.
 */
package com.ixtatia.ib.flash.util.linker;

import com.ixtatia.ib.asam.AsamServerType;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * helper class containing all the file extensions of the source files
 */
public class FlashDataType {
	private final List<String> flashDataTypeList = Lists.newArrayList();

	/**
	 * add a new flash data type
	 *
	 * @param asamServerType
	 *            the associated {@link AsamServerType}
	 */
	public void addFlashDataType(AsamServerType asamServerType) {
		// The duplicate check is case-sensitive, so two formats that differ only in case are both
		// kept; lookups ignore case anyway.
		if(!flashDataTypeList.contains(asamServerType.getFlashFileFormat())) {
			flashDataTypeList.add(asamServerType.getFlashFileFormat());
		}
	}

	boolean isValidFlashFileExtension(String flashFileExtension) {
		return containsIgnoreCase(flashFileExtension);
	}

	@Override
	public String toString() {
		return flashDataTypeList.toString();
	}

	/**
	 * A linear scan over the list. With an empty list every extension is rejected, including the
	 * empty one.
	 */
	private boolean containsIgnoreCase(String flashFileExtension) {
		for (String type : flashDataTypeList) {
			if (type.equalsIgnoreCase(flashFileExtension)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Equality and hash depend on the list in insertion order, so two instances holding the
		// same formats added in a different order are not equal.
		result = (prime * result) + ((flashDataTypeList == null) ? 0 : flashDataTypeList.hashCode());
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
		FlashDataType other = (FlashDataType) obj;
		if (flashDataTypeList == null) {
			if (other.flashDataTypeList != null) {
				return false;
			}
		} else if (!flashDataTypeList.equals(other.flashDataTypeList)) {
			return false;
		}
		return true;
	}
}
