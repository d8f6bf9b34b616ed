/*
 * Gives SecOCDataModelListBuilder the VSM and entry-master names, plus read access to one
 * SecOcPingServiceResults object. Its methods only delegate to that object.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.cebas.ping.SecOcPingServiceResults;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class SecOCDataModelListBuilderContext {

	private final String vsmDiogenesName;
	private final String masterEntryDiogenesName;
	private final SecOcPingServiceResults secOcPingServiceResults;

	public SecOCDataModelListBuilderContext(String vsmDiogenesName, String masterEntryDiogenesName,
			SecOcPingServiceResults externalSecOcPingResult) {
		this.secOcPingServiceResults = externalSecOcPingResult;
		this.vsmDiogenesName = vsmDiogenesName;
		this.masterEntryDiogenesName = masterEntryDiogenesName;
	}

	public String getVsmDiogenesName() {
		return vsmDiogenesName;
	}

	public String getMasterEntryDiogenesName() {
		return masterEntryDiogenesName;
	}

	/**
	 * Reads the map on every call; a missing key or a null value both give an empty Optional.
	 */
	public Optional<SecOCEcuPingDataModel> getSecOCDataModelFor(String diogenesnName) {
		Map<String, SecOCEcuPingDataModel> secOCDataMap = secOcPingServiceResults.getSecOCDataMap();
		SecOCEcuPingDataModel secOCDataModel = secOCDataMap.get(diogenesnName);
		return Optional.ofNullable(secOCDataModel);
	}

	/**
	 * Returns the set the ping results give; SecOCDataModelListBuilder removes the VSM name from
	 * the set it receives here.
	 */
	public Set<String> getAllSecOcIbRelevantEcuDiogNames() {
		return secOcPingServiceResults.getAllSecOCRelevantEcusDiogName();
	}

	/**
	 * Passed through from the ping results; the builder uses it to tell gateways that are also
	 * members apart from pure gateways.
	 */
	public Set<String> getGatewayMembersDiogName() {
		return secOcPingServiceResults.getGatewayMembersDiogName();
	}

	public Set<String> getGatewaysDiogName() {
		return secOcPingServiceResults.getGatewaysDiogName();
	}
}
