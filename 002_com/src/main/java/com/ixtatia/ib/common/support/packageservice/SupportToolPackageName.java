package com.ixtatia.ib.common.support.packageservice;

/**
 * Holds names of supported packages.
 */
public enum SupportToolPackageName {
	/**
	 * The constructor keeps neither argument, and createPackage sends this constant's name, so
	 * renaming it changes the mode requested from the service.
	 */
	ECU_PROGRAMMING_CODING("ECU_PROGRAMMING_CODING", "ecu-programming"),
	DIAGNOSIS("DIAGNOSIS", "diagnosis");

	/**
	 * constructor
	 *
	 * @param packageName package name
	 * @param packageMode package mode
	 */
	SupportToolPackageName(String packageName, String packageMode) {
	}
}
