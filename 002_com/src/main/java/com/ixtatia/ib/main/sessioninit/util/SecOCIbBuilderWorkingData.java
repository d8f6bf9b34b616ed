/*
 * Holds the ECU name sets and the VSM name that the list builder reads; the sets are stored and
 * returned as passed in, so later changes by the caller show through.
 */
package com.ixtatia.ib.main.sessioninit.util;

import java.util.Set;

public class SecOCIbBuilderWorkingData {

	private final Set<String> allEcusDiogName;
	private final Set<String> gatewaysDiogName;
	private final Set<String> gatewayMembersDiogName;
	private final String vsmDiogenesName;
	
	/**
	 * The parameter order puts gateways before gateway members.
	 */
	public SecOCIbBuilderWorkingData(Set<String> allEcusDiogName, Set<String> gatewaysDiogName,
			Set<String> gatewayMembersDiogName, String vsmDiogenesName) {
		this.allEcusDiogName = allEcusDiogName;
		this.gatewaysDiogName = gatewaysDiogName;
		this.gatewayMembersDiogName = gatewayMembersDiogName;
		this.vsmDiogenesName = vsmDiogenesName;
	}

	public Set<String> getAllEcusDiogName() {
		return allEcusDiogName;
	}

	public Set<String> getGatewayMembersDiogName() {
		return gatewayMembersDiogName;
	}

	public Set<String> getGatewaysDiogName() {
		return gatewaysDiogName;
	}

	public String getVsmDiogenesName() {
		return vsmDiogenesName;
	}
	
	
}
