/*
 * Joins the distinct base names of the files, in encounter order. For example, "x/a.zip", "a.log"
 * and "b.zip" give "a, b".
 */
package com.ixtatia.ib.supportpackettool;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;

class SupportPackageFilenamesToAquaSupportPackageNameConverter {

	public String convert(final Collection<String> filenameList) {
		return filenameList.stream().map(FilenameUtils::getBaseName).distinct().collect(Collectors.joining(", "));
	}

}
