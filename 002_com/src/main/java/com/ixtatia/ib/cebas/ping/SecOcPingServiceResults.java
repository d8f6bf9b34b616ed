/*
 * Mutable holder for the SecOC results of a ping run. It keeps the requested ECU, a
 * development-vehicle flag, a clear-new-DTC flag, and three maps from ECU name to ping data:
 * SecOC-relevant ECUs, gateways and gateway members. The setters replace a map by reference, and
 * each name getter returns the key set of whichever map is current.
 */
package com.ixtatia.ib.cebas.ping;

import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SecOcPingServiceResults {

	private String requestedEcu;
	private boolean developmentVehicleDetected;
	private boolean clearNewDtcUseCase;
	
	/**
	 * The maps start empty, so the name getters return empty sets before any setter runs. If null
	 * is passed to a setter, the matching name getter throws NullPointerException.
	 */
	private Map<String, SecOCEcuPingDataModel> secOCDataMap = new HashMap<>();
	private Map<String, SecOCEcuPingDataModel> secOCGatewayDataMap = new HashMap<>();
	private Map<String, SecOCEcuPingDataModel> secOCGatewayMemberDataMap = new HashMap<>();
		
	public String getRequestedEcu() {
		return requestedEcu;
	}

	public void setRequestedEcu(String requestedEcu) {
		this.requestedEcu = requestedEcu;
	}

	public boolean isDevelopmentVehicleDetected() {
		return developmentVehicleDetected;
	}

	public void setDevelopmentVehicleDetected(boolean developmentVehicleDetected) {
		this.developmentVehicleDetected = developmentVehicleDetected;
	}

	public void setClearNewDtcUseCase(boolean value){
        this.clearNewDtcUseCase = value;
    }

    public boolean isClearNewDtcUseCase(){
        return this.clearNewDtcUseCase;
    }
	
	public void setSecOCData(Map<String, SecOCEcuPingDataModel> secOCDataMap) {
		this.secOCDataMap = secOCDataMap;
	}
	
	public Map<String, SecOCEcuPingDataModel> getSecOCDataMap() {
	    return secOCDataMap;
	}
	
	public void setGatewaySecOCData(Map<String, SecOCEcuPingDataModel> secOCGatwayDataMap){
		this.secOCGatewayDataMap = secOCGatwayDataMap;
	}

	public void setGatewayMemberSecOCData(Map<String, SecOCEcuPingDataModel> secOCGatwayMemberDataMap){
		this.secOCGatewayMemberDataMap = secOCGatwayMemberDataMap;
	}	
    
	/**
	 * keySet is a view backed by the map. Later changes to the map show up in the returned set,
	 * and removing a name from the set removes that map entry.
	 */
	public Set<String> getAllSecOCRelevantEcusDiogName() {
		return secOCDataMap.keySet();
	}
	
	public Set<String> getGatewaysDiogName() {
		return secOCGatewayDataMap.keySet();
	}
	
	public Set<String> getGatewayMembersDiogName() {
        return secOCGatewayMemberDataMap.keySet();		
	}
	
}
