/*
 * Immutable record that pairs the inherited diogenes name with an SSA version string. The
 * constructor builds that string once from the three version parts of an
 * SSAVersionInformationResult, and after that it is only read.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.asam.cebas.models.SSAVersionInformationResult;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;

public class CebasEtmEcuRedocData extends CommonRedocData {

	private final String ssaVersion;

	public CebasEtmEcuRedocData(String diogenesName, SSAVersionInformationResult ssaVersionInformationResult) {
		super(diogenesName);
		this.ssaVersion = buildSSAVersion(ssaVersionInformationResult);
	}

	public String getSSAVersion() {
		return ssaVersion;
	}

	/**
	 * Prints only ssaVersion; the diogenes name is left out.
	 */
	@Override
	public String toString() {
		return "CebasEtmEcuRedocData [ssaVersion=" + ssaVersion + "]";
	}

	/**
	 * Converts major, minor and patch with String.valueOf and joins them in that order with dots,
	 * so parts 3, 1 and 7 give "3.1.7". A null result argument makes the constructor throw
	 * NullPointerException.
	 */
	private String buildSSAVersion(SSAVersionInformationResult ssaVersionInformationResult) {
		String majorVersion = String.valueOf(ssaVersionInformationResult.getSsaMajorVersion());
		String minorVersion = String.valueOf(ssaVersionInformationResult.getSsaMinorVersion());
		String patchLevel = String.valueOf(ssaVersionInformationResult.getSsaPatchLevel());
		List<String> versions = Lists.newArrayList(majorVersion, minorVersion, patchLevel);
		return Joiner.on(".").join(versions);
	}
}
