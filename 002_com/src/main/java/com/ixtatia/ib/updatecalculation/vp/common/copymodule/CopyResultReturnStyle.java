package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

/**
 * Controls how {@link Copymodule#copy} should behave when some files are missing or have invalid checksums
 *
 */
public enum CopyResultReturnStyle {
	/**
	 * If missing files exist throw CopyModuleException, if invalid checksums exist throw InvalidChecksumException
	 */
	THROW_IF_MISSING,
	/**
	 * Instead of throwing an exception return the working files and the non-working files
	 */
	RETURN_COPY_AND_MISSING;
}
