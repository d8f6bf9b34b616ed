/* Replacement for the maker's ping service library (served by no registry): the SecOC ECUs found by the last ping, by key: all of them, the gateways and the gateways' members; the ECU asked for and whether a development vehicle was found. */
package com.ixtatia.fusoko.services.ping;

import java.util.LinkedHashMap;
import java.util.Map;

public class SecOcResult {

	private final Map<String, SecOcEcu> allEcus;
	private final Map<String, SecOcEcu> gateways;
	private final Map<String, SecOcEcu> gatewayMembers;
	private final String requestedEcu;
	private final boolean developmentVehicleDetected;

	public SecOcResult(Map<String, SecOcEcu> allEcus, Map<String, SecOcEcu> gateways,
			Map<String, SecOcEcu> gatewayMembers, String requestedEcu, boolean developmentVehicleDetected) {
		this.allEcus = new LinkedHashMap<>(allEcus);
		this.gateways = new LinkedHashMap<>(gateways);
		this.gatewayMembers = new LinkedHashMap<>(gatewayMembers);
		this.requestedEcu = requestedEcu;
		this.developmentVehicleDetected = developmentVehicleDetected;
	}

	public Map<String, SecOcEcu> getAllEcus() {
		return allEcus;
	}

	public Map<String, SecOcEcu> getGateways() {
		return gateways;
	}

	public Map<String, SecOcEcu> getGatewayMembers() {
		return gatewayMembers;
	}

	public String getRequestedEcu() {
		return requestedEcu;
	}

	public boolean isDevelopmentVehicleDetected() {
		return developmentVehicleDetected;
	}
}
