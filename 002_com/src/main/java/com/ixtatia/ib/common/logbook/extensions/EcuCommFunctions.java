/*
 * Names known ECU communication functions; each id equals its constant name.
 */
package com.ixtatia.ib.common.logbook.extensions;

/**
 * Defines the names of known ECU comm functions
 */
public enum EcuCommFunctions {

		Ping("Ping"),
		CanActivate("CanActivate"),
		CanDeactivate("CanDeactivate"),
		StartCom("StartCom"),
		StopCom("StopCom"),
		ReadEcuInfo("ReadEcuInfo"),
;
	
	private final String id;

	private EcuCommFunctions(String name) {
		id = name;
	}

	public String getId() {
		return id;
	}
	
	/**
	 * Returns the first constant whose id equals searchId, or null when there is none, including
	 * when searchId is null.
	 */
	static EcuCommFunctions getTypeById(String searchId) {
		EcuCommFunctions retVal = null;
		
		for (EcuCommFunctions value : EcuCommFunctions.values()) {
			if( value.getId().equals(searchId) ) {
				retVal = value;
				break;
			}
		}
		return retVal;
	}
	
	
}
