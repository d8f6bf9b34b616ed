/* Replacement for the maker's diagnosis services library (served by no registry): the frame service that packs the diagnosis logs of a vehicle into a support package file. */
package com.ixtatia.fusoko.services.supportpackage;

public interface SupportPackageService {

	/** Creates the package and returns its file name. */
	String createPackageWithFIN(String packageName, String fin);
}
